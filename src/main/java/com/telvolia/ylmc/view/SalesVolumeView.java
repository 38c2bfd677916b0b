package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;

/**
 * Sales volume form; it inherits product display and adds submit-state toggles.
 */
public interface SalesVolumeView extends ProductVolumeView {
    void showSalesVolume(SalesVolume salesVolume);

    void showSubmitRule(SalesVolumeSubmitRule submitRule);

    void enableSubmit();

    void disableSubmit();

    void resetForm();
}

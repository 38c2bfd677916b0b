package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;

/**
 * Sales volume form; it inherits product display and adds the add, delete and submit results.
 */
public interface SalesVolumeView extends ProductVolumeView {
    void showSalesVolume(SalesVolume salesVolume);

    void showSubmitRule(SalesVolumeSubmitRule submitRule);

    void onDeleted();

    void onAdded();

    void onSubmitted();
}

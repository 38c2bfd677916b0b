package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.PublishDetail;

import java.util.ArrayList;

/**
 * Order cart screen: the retailer's deductible balance (as JSON) and the publish details.
 */
public interface RecordView extends BaseView {
    void showDeductible(String deductible);

    void showPublishDetails(ArrayList<PublishDetail> publishDetails);
}

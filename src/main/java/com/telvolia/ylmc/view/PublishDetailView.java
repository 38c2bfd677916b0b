/*
 * Screen contract that receives a list of publish details to display.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.PublishDetail;

import java.util.ArrayList;

public interface PublishDetailView extends BaseView {
    void showPublishDetails(ArrayList<PublishDetail> publishDetails);
}

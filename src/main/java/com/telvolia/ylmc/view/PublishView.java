/*
 * Screen contract for publish items, passed either alone or together with the DicDataItem list
 * given alongside them in showPublishData.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.PublishDetail;

import java.util.ArrayList;

public interface PublishView extends BaseView {
    void showPublishItems(ArrayList<PublishDetail> publishDetails);

    void showPublishData(ArrayList<DicDataItem> dicDataItems, ArrayList<PublishDetail> publishDetails);
}

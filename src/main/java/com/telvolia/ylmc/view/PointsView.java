/*
 * Screen contract that receives a list of member points change details to show.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.MemberPointsChangeDetail;

import java.util.ArrayList;

public interface PointsView extends BaseView {
    void showPointsChanges(ArrayList<MemberPointsChangeDetail> memberPointsChangeDetailArrayList);
}

/*
 * Loads the point change details for one customer and point type over a date range and shows them
 * in a PointsView.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.model.impl.SalesVolumeService;
import com.telvolia.ylmc.view.PointsView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class SalesVolumePresenter3 extends BasePresenter<PointsView> {
    public SalesVolumePresenter3(PointsView view) {
        attachView(view);
    }

    public void loadPointsChanges(int customerId,int pointType,String startDate, String endDate) {
        // When DateUtils.compareDate gives a positive result for the start date against the end
        // date, only a toast is shown and no request is sent.
        if (DateUtils.compareDate(startDate, endDate, DateUtils.DATE_PATTERN) > 0) {
            getView().showToast("结束日期大于开始，请重新输入");
            return;
        }
        showMessage(R.string.loading);
        SalesVolumeService.getInstance().GetPointsChangeDetailByCustomerID(1058, customerId,pointType,startDate,endDate, this);
    }


    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        hideLoading();
        if (requestCode == 1058) {
            // The response data is handed to the view as a raw list.
            getView().showPointsChanges((ArrayList) data);
        }
    }
}

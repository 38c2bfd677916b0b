/*
 * Sends an updated warehouse address, given as province, city and region for an address ID,
 * through EBMIFService under code 1209. Every reply hides the loading message, and code 1209 calls
 * showSuccess, which receives no data from the reply.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.SuccessView;
import com.telvolia.ylnmc.R;

public class WarehousePresenter extends BasePresenter<SuccessView> {
    public WarehousePresenter(SuccessView v) {
        attachView(v);
    }

    public void updateWarehouse(int addressId, String province, String city, String region) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().UpdateWareHouse(1209, addressId, province, city, region, this);
    }

    @Override
    public void handleSuccess(int code, Object resObj, String errorCode, int connkey) {
        hideLoading();
        switch (code) {
            case 1209:
                getView().showSuccess();
                break;
        }
    }
}

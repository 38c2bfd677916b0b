/*
 * Loads client details and order-related lists for a ClientListView through EBMIFService and
 * RMIFServiceImpl. Each request goes out under its own tag, and handleSuccess routes the reply to
 * the matching show method. On failure the view gets the tag and error code, except for code -100,
 * which sends the user back to login.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.view.ClientListView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class ClientInfoPresenter extends BasePresenter<ClientListView> {

    public ClientInfoPresenter(ClientListView mView) {
        attachView(mView);
    }

    @Override
    public void handleSuccess(int tag, Object object, String msg, int extra) {
        hideLoading();
        switch (tag) {
            case 1200:
                getView().showClientDetail((ClientInfo) object);
                break;
            case 1501:
                getView().showSuppliers((ArrayList) object);
                break;
            case 1201:
                getView().showAccountMonths((ArrayList) object);
                break;
            case 1202:
                getView().showClassifyList((ArrayList) object);
                break;
            case 1203:
                getView().showPayModes((ArrayList) object);
                break;
            case 1204:
                getView().showPublishList((ArrayList) object);
                break;
            case 1222:
                getView().showActivityText((String) object);
                break;
        }
    }

    @Override
    public void onFailure(int reqId, int errorCode, String errorMsg) {
        if (!isViewAttached())
            return;
        if (errorCode == -100) {
            getView().showToast("长时间未操作，请重新登录！");
            getView().startActivityAndFinish(LoginActivity.class);
        } else
            getView().onLoadFailed(reqId, errorCode);
    }

    /**
     * The dicId doubles as the request tag; e.g. loadDictionary(1203, code) returns through
     * showPayModes.
     */
    public void loadDictionary(int dicId, String code) {
        showMessage(R.string.loading);
        RMIFServiceImpl.getInstance().GetDicByTableNameJson(dicId, code, this);
    }

    public void loadClientInfo(int clientId) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().Client_GetClientInfo(1200, clientId, this);
    }

    public void loadSuppliers() {
        showMessage(R.string.loading);
        RMIFServiceImpl.getInstance().Client_GetSupplierListJson(1501, this);
    }

    public void loadAccountMonth() {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GetOrderAccountMonth(1201, this);
    }

    public void loadRetailers() {
        showMessage(R.string.loading);
        // The reply comes back under 1222 as a String for showActivityText.
        EBMIFService.getInstance().RetailerQueryActivity(1222, this);
    }

    public void loadOrderPublish(int payMode, int supplierId) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GetOrderPublish(1204, payMode, supplierId, this);
    }
}

/*
 * Looks up put-in records by scanned codes (tag 1), signs in a delivery sheet with those codes
 * (tag 2) and loads suppliers (tag 1501) for a ClientPickView. Both code-based replies end in the
 * same showSignInResult call.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.view.ClientPickView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class PutInPresenter extends BasePresenter<ClientPickView> {

    public PutInPresenter(ClientPickView mView) {
        attachView(mView);
    }

    public void loadPutInByCode(int deliveryId, ArrayList<String> codeLst) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GetBatPutInByCode(1, deliveryId, codeLst, this);
    }

    public void signInDeliverySheet(int deliveryId, int accountId, int mobileSignInBy, ArrayList<String> codeList) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().SignInnoDeliverySheetJson(2, deliveryId, accountId, mobileSignInBy, codeList, this);
    }

    public void loadSuppliers() {
        showMessage(R.string.loading);
        RMIFServiceImpl.getInstance().Client_GetSupplierListJson(1501, this);
    }

    @Override
    public void handleSuccess(int tag, Object object, String msg, int extra) {
        hideLoading();
        switch (tag) {
            // Tag 2 falls through to tag 1, and both pass the list, the extra value and the server
            // message to the view.
            case 2:
                //签收
            case 1:
                if (getView() == null) return;
                getView().showSignInResult((ArrayList) object, extra, msg);
                break;
            case 1501:
                // The supplier list is shown through showClients.
                getView().showClients((ArrayList) object);
                break;
        }
    }
}

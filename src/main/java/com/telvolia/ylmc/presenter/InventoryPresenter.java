/*
 * Fetches the current client's inventory under tag 1210 and passes the returned list to an
 * InventoryView; any reply hides the loading tip first.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.InventoryView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class InventoryPresenter extends BasePresenter<InventoryView> {

    public InventoryPresenter(InventoryView mView) {
        attachView(mView);
    }

    @Override
    public void handleSuccess(int tag, Object object, String msg, int extra) {
        hideLoading();
        // Replies with any other tag only hide the tip.
        switch (tag) {
            case 1210:
                getView().showInventory((ArrayList) object);
                break;
        }
    }

    public void loadInventory() {
        showMessage(R.string.loading);
        EBMIFService.getInstance().Inventory_GetCurrentClientInventory(1210, this);
    }


}

/*
 * Loads a retailer's sell-out list for a client, month offset, card and type, and passes the
 * product list to the view when a reply with task ID 1190 arrives. handleSuccess hides the loading
 * message for any task but forwards a list only for that ID.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.SellOutView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class SellOutListPresenter extends BasePresenter<SellOutView> {

    public SellOutListPresenter(SellOutView view) {
        attachView(view);
    }

    public void loadSellOutList(int clientID, int monthOffset, String card, String type) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GetRetailerSellOutList(clientID, monthOffset, card, type, this);
    }

    @Override
    public void handleSuccess(int taskId, Object result, String resultDesc, int PageCount) {
        hideLoading();
        switch (taskId){
            case 1190:
                ArrayList products = (ArrayList) result;
                getView().showSellOutList(products);
                break;
        }
    }
}

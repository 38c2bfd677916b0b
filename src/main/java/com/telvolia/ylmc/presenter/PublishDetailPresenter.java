/*
 * Loads publish data for a publish screen in two ways: detail rows for one client and account
 * month, and a combined shopping JSON holding account months and publish details. handleSuccess
 * hides the loading message first and skips the view update if the view is already gone.
 */
package com.telvolia.ylmc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.PublishView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class PublishDetailPresenter extends BasePresenter<PublishView> {


    public PublishDetailPresenter(PublishView view) {
        attachView(view);
    }

    public void loadOrderPublishDetail(int publishId, int clientId, int accountMonth, int classify) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().GetOrderPublishDetail(1211, publishId, clientId, accountMonth, classify, this);
    }


    public void loadShoppingJson() {
        showMessage(R.string.loading);
        // This request uses task ID 0, which handleSuccess matches in its second case.
        EBMIFService.getInstance().GetRetailerShoppingJson(0, this);
    }

    @Override
    public void handleSuccess(int taskId, Object result, String resultDesc, int PageCount) {
        hideLoading();
        switch (taskId) {
            case 1211:
                if (getView() == null)
                    return;

                getView().showPublishItems((ArrayList) result);
                break;
            case 0:
                if (getView() == null)
                    return;

                String jsonData = (String) result;


                try {
                    // The reply is one JSON object. Its AccountMonth and PublishDetail members are
                    // each turned back into text and parsed by Gson into typed lists.
                    JSONObject data = new JSONObject(jsonData);
                    ArrayList<DicDataItem> monthInfos = new Gson().fromJson(data.get("AccountMonth").toString(), new TypeToken<ArrayList<DicDataItem>>() {
                    }.getType());
                    ArrayList<PublishDetail> publishDetails = new Gson().fromJson(data.get("PublishDetail").toString(), new TypeToken<ArrayList<PublishDetail>>() {
                    }.getType());
                    getView().showPublishData(monthInfos, publishDetails);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}

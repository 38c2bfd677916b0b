/*
 * Drives a client-status screen through two server calls: looking up a client's allocation by a
 * unique code, and signing in codes that have no allocation. Each request shows a loading message
 * and tags itself with a task ID. handleSuccess matches the same IDs, hides the message and
 * forwards the cast result to the view.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.view.ClientStatusView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.List;

public class ClientAllocationPresenter extends BasePresenter<ClientStatusView> {

    public ClientAllocationPresenter(ClientStatusView view) {
        attachView(view);
    }

    public void loadClientAllocation(String uniqueCode) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().Client_Allocation(1182, uniqueCode, this);
    }

    public void signInNoAllocation(int clientId, int supplierId, List<String> codes) {
        showMessage(R.string.loading);
        EBMIFService.getInstance().SignInNoAllocationDeliverySheet(1183, clientId, supplierId, codes, this);
    }

    @Override
    public void handleSuccess(int taskId, Object result, String resultDesc, int extra) {
        switch (taskId) {
            case 1182:
                hideLoading();
                // Task 1182 hands the view all three parts of the reply: the ClientInfo, the extra
                // number and the description text.
                getView().showClientStatus((ClientInfo) result, extra,resultDesc);
                break;
            case 1183:
                hideLoading();
                getView().onSubmitted((ArrayList) result);
                break;
        }
    }
}

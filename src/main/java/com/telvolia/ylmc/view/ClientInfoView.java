package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

/**
 * Order detail screen: the client info, then the results of saving, submitting and applying the order.
 */
public interface ClientInfoView extends BaseView {
    void showClientInfo(ClientInfo clientInfo);

    void onOrderSaved(String result);

    void onOrderSubmitted(String result);

    void onOrderApplied(String result);
}

package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

/**
 * Client detail screen; phone, name and address can be pushed separately.
 */
public interface ClientInfoView extends BaseView {
    void showClientInfo(ClientInfo clientInfo);

    void showPhone(String phone);

    void showName(String name);

    void showAddress(String address);
}

package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

import java.util.ArrayList;

/**
 * The filtered call passes names, an index and the keyword used.
 */
public interface ClientPickView extends BaseView {
    void showClients(ArrayList<ClientInfo> clients);

    void showClientsFiltered(ArrayList<String> names, int index, String keyword);
}

package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

import java.util.ArrayList;

/**
 * Multi-select client picker; showSelectedItems passes the names with a separate count.
 */
public interface ClientSelectView extends BaseView {
    void showClientResult(ArrayList<ClientInfo> client);

    void showSelectedItems(ArrayList<String> items, int size);

    void clearSelection();

    void refreshList();

    void onLoadEnd();

    void showMessageCode(String errMsg, int code);
}

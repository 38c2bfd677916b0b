package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;

import java.util.ArrayList;

/**
 * Client list with its filter lists; showClientCount takes the maximum first, then the total.
 */
public interface ClientListView extends BaseView {
    void showClientList(ArrayList<ClientInfo> clients);

    void showClientDetail(ClientInfo clientInfo);

    void showKeyword(String keyword);

    void showClientCount(int maximum, int total);

    void showProvinceList(ArrayList<DicDataItem> provinces);

    void showCityList(ArrayList<DicDataItem> cities);

    void showTypeList(ArrayList<DicDataItem> types);

    void showLevelList(ArrayList<DicDataItem> levels);
}

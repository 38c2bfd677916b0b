package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.DicDataItem;

import java.util.ArrayList;

/**
 * Implementers must also handle onDone, since this extends RefreshView.
 */
public interface DicDataView extends RefreshView {
    void showDicItems(ArrayList<DicDataItem> dicDataItems);
}

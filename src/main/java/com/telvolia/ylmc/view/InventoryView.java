/*
 * Screen contract that receives a list of Inventory entries to display.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.Inventory;

import java.util.ArrayList;

public interface InventoryView extends BaseView {
    void showInventory(ArrayList<Inventory> inventories);
}

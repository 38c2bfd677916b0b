/*
 * Groups the inventory check lines for one job and client, with a remark. The detail list is
 * created empty, getItems returns that same list for in-place edits, and setItems replaces it with
 * the caller's reference.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitWorkItem_InventoryCheck implements Serializable {
    private int Job;
    private int Client = 0;
    private String Remark = "";
    private ArrayList<VisitWorkItem_InventoryCheckDetail> Items = new ArrayList<>();

    public int getClient() {
        return Client;
    }

    public ArrayList<VisitWorkItem_InventoryCheckDetail> getItems() {
        return Items;
    }

    public int getJob() {
        return Job;
    }

    public String getRemark() {
        return Remark;
    }

    public void setClient(int client) {
        Client = client;
    }

    public void setItems(ArrayList<VisitWorkItem_InventoryCheckDetail> items) {
        Items = items;
    }

    public void setJob(int job) {
        Job = job;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}

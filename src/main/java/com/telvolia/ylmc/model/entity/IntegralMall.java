/*
 * Groups two lists handed around together, AccountMonth and PublishDetail entries. Both start null
 * until their setters run, and the getters return the stored lists themselves.
 */
package com.telvolia.ylmc.model.entity;

import java.util.ArrayList;

public class IntegralMall {
    private ArrayList<AccountMonth> AccountMonth;
    private ArrayList<PublishDetail> PublishDetail;

    public ArrayList<AccountMonth> getAccountMonth() {
        return AccountMonth;
    }

    public ArrayList<PublishDetail> getPublishDetail() {
        return PublishDetail;
    }


    public void setAccountMonth(ArrayList<AccountMonth> accountMonth) {
        AccountMonth = accountMonth;
    }

    public void setPublishDetail(ArrayList<PublishDetail> publishDetail) {
        PublishDetail = publishDetail;
    }
}

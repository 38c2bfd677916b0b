package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

import java.util.ArrayList;

/**
 * Client status arrives as a numeric code with a display string; onSubmitted gets the results of
 * the submitted codes.
 */
public interface ClientStatusView extends BaseView {
    void showClientStatus(ClientInfo clientInfo, int status, String statusString);

    void onSubmitted(ArrayList<String> results);
}

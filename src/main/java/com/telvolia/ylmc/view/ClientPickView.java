package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

import java.util.ArrayList;

/**
 * The sign-in result passes the signed codes, a status (negative on failure) and the message.
 */
public interface ClientPickView extends BaseView {
    void showClients(ArrayList<ClientInfo> clients);

    void showSignInResult(ArrayList<String> signedCodes, int status, String message);
}

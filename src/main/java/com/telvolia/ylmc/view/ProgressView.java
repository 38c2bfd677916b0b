package com.telvolia.ylmc.view;

/**
 * Staff registration screen: the verified code's login name and email, the code sent and the
 * registration done.
 */
public interface ProgressView extends BaseView {
    void onRegistered();

    void onCodeVerified(String loginName, String email);

    void onCodeSent();
}

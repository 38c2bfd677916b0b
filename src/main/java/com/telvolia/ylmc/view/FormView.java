package com.telvolia.ylmc.view;

/**
 * The presenter reads the phone, verify code and new password back from this form.
 */
public interface FormView extends BaseView {
    void onCodeSent();

    void onFormEvent(int eventType, Object data);

    String getPhone();

    String getVerifyCode();

    String getNewPassword();
}

/*
 * Takes a new staff member through registration: sending a text verification code or a voice call,
 * checking the code, then registering. The verification ID returned by the first send is kept in
 * verifyId. Later resends and checkVerifyCode reuse it, so a code must be sent before it can be
 * checked.
 */
package com.telvolia.ylmc.presenter;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;

import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.model.impl.VCIFServiceImpl;
import com.telvolia.ylmc.view.ProgressView;
import com.telvolia.ylnmc.R;

public class StaffRegisterPresenter extends BasePresenter<ProgressView> {
    /**
     * Zero until task 1010 succeeds; a positive value switches sendVerifyCode to the resend path.
     */
    private int verifyId;
    private UserLoginImpl userLogin;
    private VCIFServiceImpl verifyCodeService;

    public StaffRegisterPresenter(ProgressView view) {
        attachView(view);
        userLogin = UserLoginImpl.getInstance();
        verifyCodeService = VCIFServiceImpl.getInstance();
    }

    public void checkVerifyCode(String mobile, String verifyCode) {
        showMessage(R.string.loading);
        userLogin.StaffRegister_CheckVerifyCode(1011, verifyId, mobile, verifyCode, this);
    }

    public void sendVerifyCode(String staffName, String mobile) {
        showMessage(R.string.loading);
        // After a code has been issued, staffName and mobile are ignored and the same code ID
        // is resent.
        if (verifyId > 0)
            resendVerifyCode();
        else
            userLogin.StaffRegister_SendVerifyCode(1010, staffName, mobile, this);
    }

    public void resendVerifyCode() {
        // Shows no loading message of its own. When reached through sendVerifyCode, the message
        // shown there is cleared by handleSuccess.
        verifyCodeService.ReSendVerifyCode(1018, verifyId, this);
    }

    public void sendVoiceVerifyCode(String linkTel) {
        showMessage(R.string.loading);
        verifyCodeService.ExtCallVerifyCode(2900, linkTel, this);
    }

    public void register(String mobile, String loginName, String password, String email) {
        showMessage(R.string.loading);
        // Registration sends the mobile number again with the chosen login name, password and
        // email; it does not use verifyId.
        userLogin.StaffRegister(1012, mobile, loginName, password, email, this);
    }

    @Override
    public void handleSuccess(int taskId, Object result, String resultDesc, int extra) {
        hideLoading();
        switch (taskId) {
            case 1011:
                SimpleArrayMap resultMap = (ArrayMap) result;
                // Missing LoginName or Email keys are passed to the view as empty strings.
                String loginName = resultMap.containsKey("LoginName") ? (String) resultMap.get("LoginName") : "";
                String email = resultMap.containsKey("Email") ? ((String) resultMap.get("Email")).toString() : "";
                ((ProgressView) getView()).onCodeVerified(loginName, email);
                break;
            case 1010:
                // The send call returns the new verification ID in extra.
                verifyId = extra;
                // falls through: a first send also reports that the code was sent
            case 1018:
                getView().showToast("验证码已发送，请注意查收！");
                getView().onCodeSent();
                break;
            case 1012:
                getView().onRegistered();
                break;
            case 2900:
                // The voice request only shows a toast; it does not touch verifyId or call
                // onCodeSent.
                getView().showToast("语音验证码发送成功，请注意接听电话！");
                break;
        }
    }
}

/*
 * Sends SMS and voice verification codes through VCIFServiceImpl and checks them for an
 * EmptyStateView. The first send uses request code 1016, and its reply stores verifyId from the
 * extra argument. After that, every send call becomes resendCode with that id. verifyCode sends
 * the id with the mobile and code the user entered, and handleSuccess maps each request code to a
 * toast or a view callback.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.impl.VCIFServiceImpl;
import com.telvolia.ylmc.view.EmptyStateView;
import com.telvolia.ylnmc.R;

public class EmptyStatePresenter extends BasePresenter<EmptyStateView> {

    VCIFServiceImpl verifyService;
    /**
     * Stays 0 until a 1016 reply arrives. A positive value turns later send calls into resends.
     */
    int verifyId;

    public EmptyStatePresenter(EmptyStateView view){
        attachView(view);
        verifyService = VCIFServiceImpl.getInstance();
    }

    public void sendCode(int type, String value) {
        showMessage(R.string.loading);
        // On the resend path resendCode calls showMessage again, so the loading message is
        // requested twice.
        if (verifyId > 0)
            resendCode();
        else
            verifyService.SendVerifyCodeJson(1016, type,
                    value, "", this);
    }

    public void resendCode() {
        showMessage(R.string.loading);
        verifyService.ReSendVerifyCode(1018,
                verifyId, this);
    }

    /**
     * 发送带扩展参数的验证码
     *
     * @param type   验证码开始类别
     * @param value  验证码接收值
     * @param extVal 扩展参数
     */
    public void sendCodeWithParam(int type, String value, String extVal) {
        showMessage(R.string.loading);
        if (verifyId > 0)
            resendCode();
        else
            verifyService.SendVerifyCodeWithParam(1016, type,
                    value, extVal, this);
    }

    /**
     * 发送语音验证码信息
     *
     * @param value 发送值
     */
    public void sendVoiceCode(String value) {
        showMessage(R.string.loading);
        // Voice codes neither read nor set verifyId.
        verifyService.ExtCallVerifyCode(2900,
                value, this);
    }

    public void verifyCode(String mobile, String code) {
        // Shows no loading message. If no 1016 reply has arrived yet, verifyId 0 is sent.
        verifyService.VerifyCode(1019, verifyId, mobile, code, "", this);
    }


    @Override
    public void handleSuccess(int code, Object responseObject, String msg, int extra) {
        // hideLoading runs for every code, including codes not matched below.
        hideLoading();
        switch (code) {
            case 1016:
                // Falls through to 1018 on purpose, so a first send and a resend show the same
                // toast and start the countdown.
                verifyId = extra;
            case 1018:
                getView().showToast("验证码已发送，请注意查收！");
                getView().onCodeSent();
                break;
            case 1019:
                getView().onCodeVerified();
                break;
            case 2900:
                getView().showToast("语音验证码发送成功，请注意接听电话！");
                break;
        }
    }

}

package com.telvolia.ylmc.presenter;

import android.content.Context;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.model.impl.VCIFServiceImpl;
import com.telvolia.ylmc.view.FormView;
import com.telvolia.ylnmc.R;

import java.util.List;

public class LoginPresenter extends BasePresenter<FormView> {

    private VCIFServiceImpl verifyService;
    private UserLoginImpl loginService;
    private int verifyId;
    private PreferenceCache cache;

    public LoginPresenter(FormView view, Context context) {
        attachView(view);
        verifyService = VCIFServiceImpl.getInstance();
        loginService = UserLoginImpl.getInstance();
        cache = PreferenceCache.getInstance();
    }

    /**
     * 登陆验证
     *
     * @param userName 用户名
     * @param userPwd  密码
     */
    public void login(String userName, String userPwd) {
        showMessage(R.string.loading);
        loginService.LoginEX(1012, userName, userPwd, "", "", this);
    }

    public void verifyCode(String accountType) {
        // The view supplies the phone and verify code, and verifyId comes from the last 1016
        // reply.
        verifyService.VerifyCode(1019, verifyId, getView().getPhone(),getView().getVerifyCode(), accountType, this);
    }

    public void sendVoiceCode() {
        showMessage(R.string.loading);
        verifyService.ExtCallVerifyCode(2900,
                getView().getPhone(), this);
    }

    public void resendCode() {
        showMessage(R.string.loading);
        verifyService.ReSendVerifyCode(1018, verifyId, this);
    }

    public void sendCode(int type, String accountType) {
        showMessage(R.string.loading);
        // After a 1016 reply has set verifyId, later sends become resends, and type and accountType
        // are ignored.
        if (verifyId > 0)
            resendCode();
        else
            verifyService.SendVerifyCodeJson(1016, type,
                    getView().getPhone(), accountType, this);
    }

    public void resetPassword(String accountType) {
        showMessage(R.string.loading);
        // Needs the verifyId from an earlier 1016 reply. The form's verify code, phone and new
        // password are sent as they stand.
        loginService.ResetPassword(1013, verifyId, getView().getVerifyCode(),
                getView().getPhone(), getView().getNewPassword(), accountType, this);
    }

    @Override
    public void handleSuccess(int code, Object responseObject, String msg, int extra) {
        hideLoading();
        switch (code) {
            case 1012:
                // The auth key from the 1012 login reply is cached for 120 under "AuthKey". The
                // login then goes on to load dictionaries (3008).
                cache.putCached("AuthKey", responseObject.toString(), 120);
                PublicService.getInstance().GetDicByTableNamesJson(3008, this);
                break;
            case 1013:
                getView().onFormEvent(code, 0);
                break;
            case 1016:
                getView().showToast("验证码已发送，请注意查收！");
                getView().onCodeSent();
                // Falls through to 1018, which does nothing, so only the first send shows a toast
                // and starts the countdown.
                verifyId = extra;
            case 1018:
                break;
            case 1019:
                getView().onFormEvent(code, 0);
                break;
            case 2900:
                getView().showToast("语音验证码发送成功，请注意接听电话！");
                break;
            case 3008:
                List<DicDataItem> dicDataItems = (List<DicDataItem>) responseObject;
                //只保留账户类型的字典项
                for (int i = dicDataItems.size() - 1; i > -1; i--) {
                    if (!dicDataItems.get(i)
                            .getDicTableName()
                            .equals("SYS_AccountType")) {
                        dicDataItems.remove(i);
                    }
                }
                getView().onFormEvent(code, dicDataItems);
                break;

        }
    }
}

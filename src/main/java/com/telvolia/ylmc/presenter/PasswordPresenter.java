/*
 * Runs password recovery and password change through the verification and login services, and
 * reports each step by passing the request code to the view's selectTab. Recovery runs in order: a
 * successful sendVerifyCode stores the reply's connection key as a token, which verifyCode and
 * resetPassword then send back. changePassword checks its inputs locally and calls the service
 * only when every check passes.
 */
package com.telvolia.ylmc.presenter;

import android.text.TextUtils;

import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.model.impl.VCIFServiceImpl;
import com.telvolia.ylmc.view.TabView;
import com.telvolia.ylnmc.R;

public class PasswordPresenter extends BasePresenter<TabView> {

    /**
     * Holds the connkey of the last successful 1017 reply; it is 0 until a code has been sent.
     */
    private int verifyToken;
    private VCIFServiceImpl verifyService;
    private UserLoginImpl loginService;

    public PasswordPresenter(TabView v) {
        attachView(v);
        verifyService = VCIFServiceImpl.getInstance();
        loginService = UserLoginImpl.getInstance();
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(int type, String account) {
        showMessage(R.string.loading);
        verifyService.SendVerifyCodeJson(1017, type, account, "", this);
    }

    /**
     * 重置密码
     */
    public void resetPassword(String account, String verifyCode, String newPwd) {
        showMessage(R.string.loading);
        loginService.ResetPassword(1013, verifyToken, verifyCode, account, newPwd, "", this);
    }

    /**
     * 提交验证码
     */
    public void verifyCode(String account, String verifyCode) {
        // This call shows no loading message, and the 1019 branch in handleSuccess hides none.
        verifyService.VerifyCode(1019, verifyToken, account, verifyCode, "", this);
    }

    //修改密码
    public void changePassword(String oldPassword, String newPassword, String confirmPassword) {
        // The checks run in order, and the first failure shows its toast and returns without a
        // request. For example, a five-character new password stops at the length rule, and a new
        // password equal to the old one is caught only after the confirmation matches. The last
        // check compares against the fixed initial-password literal.
        if (TextUtils.isEmpty(oldPassword)) {
            getView().showToast("请输入原密码!");
            return;

        } else if (TextUtils.isEmpty(newPassword)) {
            getView().showToast("请输入新密码!");
            return;
        } else if (newPassword.length() < 6) {
            getView().showToast("密码长度必须大于等于六位!");
            return;
        } else if (TextUtils.isEmpty(confirmPassword)) {
            getView().showToast("请输入确认密码!");
            return;
        } else if (!newPassword.equals(confirmPassword)) {
            getView().showToast("密码不一致，请重新输入!");
            return;
        } else if (newPassword.equals(oldPassword)) {
            getView().showToast("新密码不能与原密码相同！");
            return;
        } else if (newPassword.equals("<INITIAL_PASSWORD>")) {
            getView().showToast("新密码不能为初始密码！");
            return;
        }
        showMessage(R.string.loading);
        //发送修改密码请求
        loginService.ChangePassword(1014, oldPassword, newPassword, this);
    }


    @Override
    public void handleSuccess(int code, Object resObj, String errorCode, int connkey) {
        switch (code) {
            case 1017:
                hideLoading();
                getView().showToast("验证码已发送，请注意查收！");
                getView().selectTab(code);
                verifyToken = connkey;
                break;
            case 1019:
                getView().selectTab(code);
                break;
            case 1013:
            case 1014:
                hideLoading();
                getView().selectTab(code);
                break;
        }
    }
}

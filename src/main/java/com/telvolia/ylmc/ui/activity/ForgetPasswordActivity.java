/*
 * Runs a two-step password reset: the user picks an account type, enters a phone number or store
 * code and requests a verification code. Once the code is accepted, the user enters a new password
 * twice. Clicks arrive through onViewClicked and go to LoginPresenter, which reports back through
 * onCodeSent and onFormEvent; onFormEvent also supplies the account types and switches the form to
 * its second step. The countdown field is shared by the chronometer tick handler and
 * onInputChanged, which enables the get-code button only when no countdown is running.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.RegexUtils;
import com.telvolia.ylmc.component.FieldTextWatcher;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.presenter.LoginPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.FormView;
import com.telvolia.ylnmc.R;

import java.util.List;

public class ForgetPasswordActivity extends BaseActivity<LoginPresenter> implements FormView, FieldTextWatcher.InputChangedListener {
    AppCompatEditText etPhone;
    TextInputLayout tlPhone;
    AppCompatEditText etVerifyCode;
    Chronometer chrGetVerify;
    TextInputLayout tlVerifyCode;
    Button btNext;
    Button btVoiceCode;
    AppCompatEditText etPassWord;
    TextInputLayout tlPassWord;
    AppCompatEditText etReptPassWord;
    TextInputLayout tlReptPassWord;
    AppCompatEditText etAccount;
    String phoneNumber;
    /**
     * 30 marks a countdown that has not started or was just reset, and values at or below 0 mark
     * one that has ended; any value in between blocks re-enabling the get-code button.
     */
    private int countdownSeconds = 30;
    private List<DicDataItem> accountTypes;
    /**
     * Stays empty until an account type is chosen, and is passed as is to the verify, reset and
     * send-code requests.
     */
    private String accountValue ="";

    /**
     * Installs the countdown handler only. Nothing runs until onCodeSent() calls start(), and each
     * tick comes about once a second.
     */
    private void initCodeCountdown(){
        this.chrGetVerify.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // After a reset to 30, the ticks show 29 down to 0. The tick after 0 stops the
                // chronometer, relabels it "get again", re-enables it and reveals the voice-code
                // button.
                if (countdownSeconds <= 0) {
                    chrGetVerify.stop();
                    chrGetVerify.setText("再次获取");
                    setGetCodeEnabled(true);
                    btVoiceCode.setVisibility(View.VISIBLE);
                } else {
                    countdownSeconds--;
                    chrGetVerify.setText("已发送(" + countdownSeconds + ")");
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    protected void initView() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.forgetpsd_title);
        this.chrGetVerify.setText(R.string.forgetpsd_getVerifycode);
        this.btNext.setSelected(false);
        etPhone.addTextChangedListener(new FieldTextWatcher(R.id.et_Phone, this));
        etVerifyCode.addTextChangedListener(new FieldTextWatcher(R.id.et_VerifyCode, this));
        // With no key listener the field cannot be typed into, so the account type can only be set
        // through the selector dialog opened on click.
        etAccount.setKeyListener(null);
        initCodeCountdown();
    }

    @Override
    protected void initData() {
        // Logs in with the anonymity account name and password taken from resources as soon as
        // data loading starts.
        presenter.login(getResources().getString(R.string.anonymity_UserName), getResources().getString(R.string.anonymity_PWD));
    }

    public void onViewClicked(View view) {
        super.debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                this.onBackPressed();
                break;
            case R.id.et_account:
                SelectorDialog selectorDialog = new SelectorDialog<>(ForgetPasswordActivity.this, R.color.red, "请选择账号类型", "Name", accountTypes,true, new SelectorDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        etAccount.setText(accountTypes.get(position).getName());
                        accountValue = accountTypes.get(position).getValue();
                        // An item whose ID is 20 switches the first field to store-code entry by
                        // changing its hint, and any other item restores the phone hint. Later
                        // code compares the hint text with phoneNumber to tell the two modes
                        // apart.
                        if(accountTypes.get(position).getID() == 20){
                            tlPhone.setHint("门店编码");
                        }else{
                            tlPhone.setHint(phoneNumber);
                        }
                        // Re-evaluates the current input under the new hint, since a store code
                        // that passed before may not be a valid phone number.
                        onInputChanged(R.id.et_Phone,etPhone.getText().toString().trim());
                    }
                });
                selectorDialog.show();
                break;
            case R.id.bt_Next:
                // The button label selects the step. While it reads the "next" text, a click
                // checks the code; once onFormEvent has relabelled it for reset, a click validates
                // the new passwords.
                if(!btNext.getText().equals(getString(R.string.forgetpsd_next))){
                    // Checks run in order and stop at the first failure: an empty password, a
                    // mismatch with the repeat field, then equality with the initial password
                    // after trimming. The reset is requested only when all three pass.
                    if(TextUtils.isEmpty(etPassWord.getText().toString())){
                        tlPassWord.setErrorEnabled(true);
                        tlPassWord.setError(getResources().getString(R.string.error_invalid_password));
                    }else if(!etPassWord.getText().toString().equals(etReptPassWord.getText().toString())){
                        tlReptPassWord.setErrorEnabled(true);
                        tlReptPassWord.setError(getResources().getString(R.string.register_error_VerifyPWD));
                    }else if(etPassWord.getText().toString().trim().equals("<INITIAL_PASSWORD>")){
                        ConfirmDialog confirmDialog = new ConfirmDialog(ForgetPasswordActivity.this, "提示", "新密码不能为初始密码！");
                        confirmDialog.show();
                    }else{
                        presenter.resetPassword(accountValue);
                    }
                }else{
                    presenter.verifyCode(accountValue);
                }
                break;
            case R.id.chr_getVerify:
                // The phone-format error applies only while the hint is the phone hint; in
                // store-code mode any input is sent.
                if (!RegexUtils.isMobile(this.etPhone.getText().toString().trim()) && String.valueOf(this.tlPhone.getHint()).equals(phoneNumber)) {
                    this.tlPhone.setErrorEnabled(true);
                    this.tlPhone.setError(this.getResources().getString(R.string.register_error_invalid));
                } else {
                    // Disabling the button before the request keeps repeated clicks from sending
                    // more codes while the presenter works.
                    this.setGetCodeEnabled(false);
                    presenter.sendCode(3, accountValue);
                }
                break;
            case R.id.bt_VoiceCode:
                presenter.sendVoiceCode();
                break;
            default:
                break;
        }

    }

    /**
     * Each getter returns the trimmed field text, so surrounding spaces never reach the caller.
     */
    @Override
    public String getPhone() {
        return this.etPhone.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return this.etVerifyCode.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return this.etPassWord.getText().toString().trim();
    }

    @Override
    public void onCodeSent() {
        // Resetting to 30 before start makes the first tick show 29, and onInputChanged keeps the
        // button disabled until the countdown ends.
        countdownSeconds = 30;
        chrGetVerify.start();
        setGetCodeEnabled(false);
        this.btNext.setEnabled(true);
        this.btNext.setSelected(true);
        this.btNext.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onFormEvent(int eventId, Object data) {
        switch (eventId) {
            case 3008://接收账号类型
                this.accountTypes =  (List) data;
                break;
            case 1013://重置密码成功
                showToast(getString(R.string.forgetpsd_resetSuc));
                this.finish();
                break;
            case 1019://验证码正确,进行下一页输入新密码
                // Hides the first-step views and shows the two password fields; the relabelled
                // button then takes the reset branch in onViewClicked.
                this.findViewById(R.id.tl_account).setVisibility(View.GONE);
                this.tlPhone.setVisibility(View.GONE);
                this.tlVerifyCode.setVisibility(View.GONE);
                this.btVoiceCode.setVisibility(View.GONE);

                this.tlPassWord.setVisibility(View.VISIBLE);
                this.tlReptPassWord.setVisibility(View.VISIBLE);
                this.btNext.setText(R.string.forgetpsd_reset);
                this.btNext.setEnabled(true);
                this.btNext.setSelected(true);
                break;
        }
    }

    @Override
    public void onInputChanged(int id, String s) {
        boolean canClick = false;
        switch (id) {
            case R.id.et_Phone:
                // Enabled only when the text is a valid mobile number, or is non-empty in
                // store-code mode, and no countdown is running. For example, typing a valid number
                // while the counter shows 12 still leaves the button disabled.
                canClick = (RegexUtils.isMobile(s) || (!this.tlPhone.getHint().equals(phoneNumber) && s.length()>0)) &&
                        (this.countdownSeconds == 30 ||
                                this.countdownSeconds <= 0) &&
                        !TextUtils.isEmpty(this.etPhone.getText());
                break;
            // Any other field id, including the verification-code field, disables the get-code
            // button.
            default:
                canClick = false;
                break;
        }

        this.setGetCodeEnabled(canClick);
    }

    /**
     * Enabled, selected and white text go together, as do disabled, unselected and gray text, so
     * the button's look matches whether it can be clicked.
     */
    private void setGetCodeEnabled(boolean canClick) {
        this.chrGetVerify.setEnabled(canClick);
        this.chrGetVerify.setSelected(canClick);
        if (canClick) {
            this.chrGetVerify.setTextColor(getResources().getColor(R.color.white));
        } else {
            this.chrGetVerify.setTextColor(getResources().getColor(R.color.gray9));
        }

    }
}

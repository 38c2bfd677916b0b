/*
 * Drives a two-step sign-up screen: the first page takes a name and mobile number, requests an SMS
 * or voice code through the presenter and checks that code, and the second page sets a password
 * and registers. Clicks route through onClick, which validates input before calling the presenter.
 * The presenter reports back through onCodeSent, onCodeVerified and onRegistered. The secondsLeft
 * counter is shared by two handlers: the chronometer tick handler counts the resend delay down,
 * and onInputChanged enables the get-code button only when that countdown is not running.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.utils.RegexUtils;
import com.telvolia.ylmc.component.FieldTextWatcher;
import com.telvolia.ylmc.presenter.StaffRegisterPresenter;
import com.telvolia.ylmc.view.ProgressView;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

/**
 * 功能：注册（先验证手机号，再设置登录密码）
 */
public class RegisterActivity extends BaseActivity<StaffRegisterPresenter> implements ProgressView, FieldTextWatcher.InputChangedListener {

    /**
     * These view fields are package-private and are never assigned in this class;
     * RegisterActivity_ViewBinding assigns them all.
     */
    Chronometer chr_getVerify;
    Button bt_VoiceCode;
    AppCompatEditText etUserName;
    TextInputLayout tlUserName;
    AppCompatEditText etPhone;
    TextInputLayout tlPhone;
    AppCompatEditText etVerifyCode;
    TextInputLayout tlVerifyCode;
    Button btVerify;
    AppCompatEditText etLoginName;
    AppCompatEditText etPassWord;
    TextInputLayout tlPassWord;
    AppCompatEditText etReptPassWord;
    TextInputLayout tlReptPassWord;
    AppCompatEditText etEmail;
    ViewFlipper vf_ViewFlipper;

    // 验证码重发倒计时（秒），30 表示尚未开始计时
    private int secondsLeft = 30;

    /**
     * Hooks the resend countdown to the chronometer's tick and subscribes to text changes, so the
     * get-code button state follows the input; initView calls it.
     */
    private void initCodeCountdownAndWatchers() {
        chr_getVerify.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Each tick lowers secondsLeft by one and shows it, so 30 becomes 29 and the label
                // reads 已发送(29). Once the count is 0, the next tick stops the clock, re-enables
                // the button as a resend and reveals the voice-code option.
                if (secondsLeft <= 0) {
                    chr_getVerify.stop();

                    chr_getVerify.setText("再次获取");
                    chr_getVerify.setEnabled(true);
                    bt_VoiceCode.setVisibility(View.VISIBLE);
                } else {
                    --secondsLeft;
                    chr_getVerify.setText("已发送(" + secondsLeft + ")");
                }
            }
        });

        // Only the name and phone fields feed onInputChanged, since these are the two fields the
        // get-code rule depends on.
        etUserName.addTextChangedListener(new FieldTextWatcher(R.id.et_UserName, this));
        etPhone.addTextChangedListener(new FieldTextWatcher(R.id.et_Phone, this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText("注册");
        chr_getVerify.setText(R.string.register_getVerifycode);
        initCodeCountdownAndWatchers();
    }

    public void onClick(View view) {
        super.debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.chr_getVerify:
                // Requesting a code needs a non-empty name and a number that RegexUtils accepts as
                // mobile. The first check that fails puts its message on the matching
                // TextInputLayout, and nothing is sent.
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    tlUserName.setErrorEnabled(true);
                    tlUserName.setError(getResources().getString(R.string.register_error_invalid_name));
                } else if (!RegexUtils.isMobile(etPhone.getText().toString())) {
                    tlPhone.setErrorEnabled(true);
                    tlPhone.setError(getResources().getString(R.string.register_error_invalid_phone));
                } else
                    presenter.sendVerifyCode(etUserName.getText().toString(), etPhone.getText().toString());
                break;
            case R.id.bt_VoiceCode:
                // The voice code is requested with the phone text as entered, without the name or
                // mobile checks used for the SMS code.
                presenter.sendVoiceVerifyCode(etPhone.getText().toString());
                break;
            case R.id.bt_Verify:
                // Only emptiness is checked here; whether the code is correct is left to the
                // presenter, which answers through onCodeVerified.
                if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    tlVerifyCode.setErrorEnabled(true);
                    tlVerifyCode.setError(getResources().getString(R.string.error_invalid_VoiceCode));
                } else
                    presenter.checkVerifyCode(etPhone.getText().toString(), etVerifyCode.getText().toString());
                break;
            case R.id.bt_Register:
                // Registration needs a non-empty password typed identically twice. The phone comes
                // from the first page, where onCodeVerified has locked it.
                if (TextUtils.isEmpty(etPassWord.getText().toString())) {
                    tlPassWord.setErrorEnabled(true);
                    tlPassWord.setError(getResources().getString(R.string.error_invalid_password));
                } else if (!etPassWord.getText().toString().equals(etReptPassWord.getText().toString())) {
                    tlReptPassWord.setErrorEnabled(true);
                    tlReptPassWord.setError(getResources().getString(R.string.register_error_VerifyPWD));
                } else
                    presenter.register(etPhone.getText().toString(), etLoginName.getText().toString(), etPassWord.getText().toString(), etEmail.getText().toString());
                break;
        }
    }

    // 姓名不为空、手机号有效且未在倒计时中时，才允许获取验证码
    @Override
    public void onInputChanged(int fieldId, String text) {
        // Only the field that changed arrives as text; the other field is read from its view, so
        // either typing order reaches the same result. For example, a valid phone with an empty
        // name leaves the button disabled and grey.
        boolean checkEnabled = false;
        switch (fieldId) {
            case R.id.et_Phone:
                if (!RegexUtils.isMobile(text))
                    break;
                // A count of 30 or of 0 and below is treated as not counting down.
                if ((secondsLeft == 30 || secondsLeft <= 0) && !TextUtils.isEmpty(etUserName.getText()))
                    checkEnabled = true;
                break;
            case R.id.et_UserName:
                if (!RegexUtils.isMobile(etPhone.getText().toString()))
                    break;
                if ((secondsLeft == 30 || secondsLeft <= 0) && !TextUtils.isEmpty(text))
                    checkEnabled = true;
                break;
        }
        if (checkEnabled) {
            chr_getVerify.setEnabled(true);
            chr_getVerify.setTextColor(getResources().getColor(R.color.white));
            chr_getVerify.setBackgroundResource(R.drawable.register_verification_icon);
        } else {
            chr_getVerify.setEnabled(false);
            chr_getVerify.setTextColor(getResources().getColor(R.color.gray9));
            chr_getVerify.setBackgroundResource(R.drawable.register_verification_icon_n);
        }
    }

    @Override
    protected StaffRegisterPresenter createPresenter() {
        return new StaffRegisterPresenter(this);
    }

    @Override
    public void onCodeVerified(String loginName, String email) {
        // Disabling name and phone keeps the number sent to register equal to the one just
        // verified. Login name and email are prefilled from the presenter's result before the
        // flipper shows child 1, the password page.
        etUserName.setEnabled(false);
        etPhone.setEnabled(false);
        etLoginName.setText(loginName);
        etEmail.setText(email);
        vf_ViewFlipper.setDisplayedChild(1);
        etPassWord.requestFocus();
    }

    @Override
    public void onCodeSent() {
        // Resets the counter and starts ticking. The get-code button stays disabled until the tick
        // handler reaches 0, and the verify button is switched on.
        secondsLeft = 30;
        chr_getVerify.start();
        chr_getVerify.setEnabled(false);
        btVerify.setEnabled(true);
        btVerify.setBackgroundResource(R.drawable.login_land_icon_h);
        btVerify.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onRegistered() {
        showToast("注册成功,请注意接收短信");
        openActivity(LoginActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Drops the cached AuthKey entry before leaving the screen.
        PreferenceCache.getInstance().remove("AuthKey");
        super.onBackPressed();
    }
}

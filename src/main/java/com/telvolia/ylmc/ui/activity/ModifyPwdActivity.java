/*
 * Two-step password reset by phone. First the number is checked and a verification code is
 * requested. The presenter answers through selectTab codes: one swaps the phone panel for the
 * password panel and changes the button label, one triggers the reset, and one ends at login. The
 * same button serves both steps, and its current label decides which step a click runs. Back is
 * blocked when the screen was opened with the "Login" extra.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolia.mcsappframework.utils.RegexUtils;
import com.telvolia.ylmc.presenter.PasswordPresenter;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.view.TabView;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.Objects;

public class ModifyPwdActivity extends BaseActivity<PasswordPresenter> implements TabView {


    EditText etTel;
    LinearLayout llPhone;
    EditText etVerifycode;
    EditText etPwd;
    EditText etAgainPwd;
    LinearLayout llPwd;
    Button funBtn;



    @Override
    protected void initView() {

        ((TextView)findViewById(R.id.txtTitle)).setText(R.string.modify_title);
        // The label starts as modify_next; onViewClicked compares against it to know it is on the
        // first step.
        funBtn.setText(R.string.modify_next);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Called by the presenter with a result code; unknown codes do nothing.
     */
    @Override
    public void selectTab(int position) {
        switch (position) {
            case 1017:
                // Switching to the password panel also changes the label, so later clicks take the
                // second-step branch.
                llPhone.setVisibility(View.GONE);
                llPwd.setVisibility(View.VISIBLE);
                funBtn.setText(R.string.modify_ok);
                break;
            case 1013:
                showToast(this.getString(R.string.forgetpsd_resetSuc));
                openActivity(LoginActivity.class);
                finish();
                break;
            case 1019:
                // The reset is sent only after the presenter reports the code check, with trimmed
                // values.
                presenter.resetPassword(etTel.getText().toString().trim(), etVerifycode.getText().toString().trim(), etPwd.getText().toString().trim());
                break;
            default:
                break;
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                //通过文本判断当前点击的是下一步按钮还是确认按钮
                if (funBtn.getText().toString().trim().equals(getString(R.string.modify_next))) {
                    // The phone number is validated before any code is requested; a bad number
                    // stops with a dialog.
                    if (!RegexUtils.isMobile(etTel.getText().toString().trim())) {
                        new ConfirmDialog(this, "提示", getString(R.string.modify_tip_telNumber)).show();
                        return;
                    }
                   // The literal 3 is passed through to the presenter unchanged.
                   presenter.sendVerifyCode(3, etTel.getText().toString().trim());
                } else {
                    // Checks run in order: empty fields, mismatch, same as the stored "P" value,
                    // equal to a fixed literal. The first failure shows a dialog and returns. The
                    // emptiness test uses untrimmed text, so whitespace-only input passes it.
                    if (TextUtils.isEmpty(etPwd.getText().toString()) || TextUtils.isEmpty(etVerifycode.getText().toString())) {
                        new ConfirmDialog(this, "提示", getString(R.string.modify_invalid_input)).show();
                        return;
                    } else if (!etAgainPwd.getText().toString().trim().equals(etPwd.getText().toString().trim())) {
                        new ConfirmDialog(this, "提示", getString(R.string.modify_error_VerifyPWD)).show();
                        return;
                    } else if (etPwd.getText().toString().trim().equals(prefs.getString("P"))) {
                        new ConfirmDialog(this, "提示", "新密码不能与原密码相同！").show();
                        return;
                    } else if (etPwd.getText().toString().trim().equals("INITIAL_PASSWORD_PLACEHOLDER")) {
                        new ConfirmDialog(this, "提示", "新密码不能为初始密码！").show();
                        return;
                    } else {
                        // Only the code is verified here; resetPassword follows when the presenter
                        // calls selectTab with 1019.
                        presenter.verifyCode(etTel.getText().toString().trim(), etVerifycode.getText().toString().trim());
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Objects.equals tolerates a missing extra, so back works normally unless the extra is
        // exactly "Login".
        if (Objects.equals(getIntent().getStringExtra("Login"), "Login")) {
            new ConfirmDialog(this, "提示", "当前账号必须修改密码").show();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Change-password screen with old, new and confirm-new fields. Three checkboxes share one listener
 * that toggles each field between masked and visible text. The confirm button passes all three
 * values to PasswordPresenter.changePassword. The presenter reports back through selectTab, which
 * shows the success toast and opens the login screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.telvolia.ylmc.presenter.PasswordPresenter;
import com.telvolia.ylmc.view.TabView;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

public class ModifyPwd2Activity extends BaseActivity<PasswordPresenter> implements TabView {
    EditText et_OldPassword;
    EditText userPwd;
    EditText confirmUserPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd2;
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    /**
     * Shared by all three checkboxes and dispatched on the checkbox id. Checked shows plain text;
     * unchecked restores text input with password masking.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_showoldPwd:
                    et_OldPassword.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    break;
                case R.id.cb_showPwd:
                    userPwd.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    break;
                case R.id.cb_shownewPwd:
                    confirmUserPwd.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    break;
            }
        }
    };

    /**
     * The title, button label and checkbox listeners are set here; the EditText fields themselves
     * are assigned by ModifyPwd2Activity_ViewBinding.
     */
    @Override
    protected void initView() {

        ((TextView) findViewById(R.id.txtTitle)).setText("修改密码");
        ((CheckBox) findViewById(R.id.cb_showPwd)).setOnCheckedChangeListener(checkedListener);
        ((CheckBox) findViewById(R.id.cb_showoldPwd)).setOnCheckedChangeListener(checkedListener);
        ((CheckBox) findViewById(R.id.cb_shownewPwd)).setOnCheckedChangeListener(checkedListener);
        ((Button) findViewById(R.id.funBtn)).setText("确定");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void selectTab(int position) {

        // The position is ignored: any call is treated as success, and this screen is replaced by
        // login.
        showToast(getString(R.string.forgetpsd_resetSuc));
        startActivityAndFinish(LoginActivity.class);

    }

    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:

                // The raw, untrimmed text of all three fields is passed on.
                presenter.changePassword(et_OldPassword.getText().toString(), userPwd.getText().toString(), confirmUserPwd.getText().toString());
                break;
            default:
                break;
        }
    }

}

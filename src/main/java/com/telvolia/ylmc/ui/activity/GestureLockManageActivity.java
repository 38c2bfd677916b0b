/*
 * Lets the user turn a gesture lock on or off, or change it, by opening GestureLockActivity in the
 * matching lock mode. Clicks arrive through the generated binding, which also sets the switch
 * field. Each time the screen resumes, the switch is set from whether a saved pattern exists, so
 * it always reflects stored state rather than the last tap.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.gesturelockview.CustomLockView;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

/**
 * "手势密码管理"界面
 */
public class GestureLockManageActivity extends BaseActivity {


    /**
     * Assigned by GestureLockManageActivity_ViewBinding. It stays null until that binding has run.
     */
    Switch swGestureLock;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_lock_manage;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {


        ((TextView) findViewById(R.id.txtTitle)).setText("手势密码管理");
    }

    /**
     * For the switch, Android toggles the checked state before the click reaches here, so
     * isChecked() already gives the state the user asked for.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sw_gestureLock:
                if (this.swGestureLock.isChecked()) {
                    startActivity(GestureLockActivity.createIntent(GestureLockManageActivity.this, CustomLockView.LockMode.SETTING_PASSWORD));
                } else {
                    startActivity(GestureLockActivity.createIntent(GestureLockManageActivity.this, CustomLockView.LockMode.CLEAR_PASSWORD));
                }
                break;
            case R.id.ll_modify:
                // Editing is refused unless the switch shows a saved pattern.
                if (!this.swGestureLock.isChecked()) {
                    showToast("手势密码未开启");
                    return;
                } else {
                    startActivity(GestureLockActivity.createIntent(GestureLockManageActivity.this, CustomLockView.LockMode.EDIT_PASSWORD));
                }
                break;
            case R.id.navBack:
                onBackPressed();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock is counted as on when the preference under the lock key holds a non-empty
        // string. If the user backs out of setting a pattern, the switch therefore flips back on
        // return.
        boolean ischecked = !TextUtils.isEmpty(PreferenceCache.getInstance().getString(CustomLockView.getSaveLockKey()));
        this.swGestureLock.setChecked(ischecked);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed because this screen does no loading of its own.
        return null;
    }
}

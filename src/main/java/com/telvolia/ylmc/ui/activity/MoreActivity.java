/*
 * Shows a tools screen for the cached login user and routes its button clicks. initData reads the
 * user stored in PreferenceCache under "ui". initView uses that user to fill the title and the
 * client and user labels. onClick then opens another activity, asks the CacheClearPresenter to
 * clear the cache directory, or logs out after a confirm dialog. initView and onClick both read
 * the loginUser field, so they depend on initData having set it first.
 */
package com.telvolia.ylmc.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.presenter.CacheClearPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.SimpleView;
import com.telvolia.ylnmc.R;

public class MoreActivity extends BaseActivity<CacheClearPresenter> implements SimpleView
{
    @Override
    protected void initView()
    {

        ((TextView) findViewById(R.id.txtTitle)).setText("快捷工具");
        // With no cached user, the client and user labels keep whatever text the layout gives
        // them.
        if(loginUser!=null){
            ((TextView) findViewById(R.id.tv_clientName)).setText(loginUser.getClientCode() + "/" + loginUser.getClientName());
            ((TextView) findViewById(R.id.tv_userName)).setText(loginUser.getUserName());
            // This switch overwrites the client label set just above. Type 1 shows the real name,
            // type 2 shows code and name, and type 3 shows code, name and real name. Cases 2 and 3
            // join with a full-width slash. Any other type keeps the ASCII-slash text, e.g. code
            // "A1", name "B", real name "C" gives "A1／B／C" for type 3 and "A1/B" for type 5.
            switch (loginUser.getAccountType())
            {
                case 1:
                    ((TextView) findViewById(R.id.tv_clientName)).setText(loginUser.getRealName());
                    break;
                case 2:
                    ((TextView) findViewById(R.id.tv_clientName)).setText(loginUser.getClientCode() + "／" + loginUser.getClientName());
                    break;
                case 3:
                    ((TextView) findViewById(R.id.tv_clientName)).setText(loginUser.getClientCode() + "／" + loginUser.getClientName()+"／"+loginUser.getRealName());
                    break;
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.bt_changePWD:
                // Account type 2 goes to ModifyPwd2Activity and every other type to
                // ModifyPwdActivity. This relies on loginUser having been set by initData.
                openActivity(loginUser.getAccountType() == 2 ? ModifyPwd2Activity.class : ModifyPwdActivity.class);
                break;
            case R.id.bt_clientGPS:
                openActivity(ClientLocationActivity.class);
                break;
            case R.id.bt_feedBack:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.bt_clearCache:
                // Hands the app's private cache directory and the click time in milliseconds to
                // the presenter.
                presenter.clearCache(getCacheDir(),System.currentTimeMillis());
                break;
            case R.id.bt_gestureLock:
                openActivity(GestureLockManageActivity.class);
                break;
            case R.id.bt_LogOut:
                // Logging out waits for the dialog's confirm callback; dismissing the dialog any
                // other way runs nothing here.
                new ConfirmDialog(this, "退出APP", "请确认是否退出应用？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The presenter's logout is requested before every activity on the
                        // ActivityStack is finished, so this activity is still alive when it is
                        // called.
                        presenter.logout();
                        ActivityStack.getInstance().finishAll();
                    }
                }).show();
                break;
            case R.id.bt_Question:
                openActivity(HelperActivity.class);
                break;
        }
    }

    /**
     * Filled by initData; stays null when nothing is stored under "ui".
     */
    private LoginUser loginUser;
    @Override
    protected void initData() {
        // The cast throws ClassCastException if the object stored under "ui" is not a LoginUser.
        loginUser= (LoginUser) PreferenceCache.getInstance().getObject("ui");
    }

    @Override
    protected CacheClearPresenter createPresenter() {
        return new CacheClearPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }
}

/*
 * Drives the login screen. A ViewFlipper switches between a gesture-lock page and a
 * username/password page, and every login path ends in an AppInitPresenter call whose outcome
 * comes back through openNextScreen or showDeviceChangeDialog. initData finishes other activities,
 * reads the stored name, binds LocationService and starts the presenter. The service connection
 * then begins location updates, and the latest fix is cached and returned by getLocation.
 * Preference values under "N" and "P" prefill the fields and decide whether switching accounts
 * first wipes local hospital, doctor and visit data.
 */
package com.telvolia.ylmc.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.IBinder;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.gesturelockview.CustomLockView;
import com.telvolia.mcsappframework.f.ActivityStack;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.db.DoctorDao;
import com.telvolia.ylmc.db.HospitalDao;
import com.telvolia.ylmc.db.VisitWorkDao;
import com.telvolia.ylmc.db.VisitWorkItemDao;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.presenter.AppInitPresenter;
import com.telvolia.ylmc.service.LocationService;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.LocationView2;
import com.telvolia.ylnmc.R;

import java.io.File;

public class LoginActivity extends BaseActivity<AppInitPresenter> implements LocationView2 {
    /**
     * Package-private so LoginActivity_ViewBinding can assign them directly; they are null before
     * binding and after unbind().
     */
    TextView tvHint;
    AppCompatEditText etUserName;
    TextInputLayout tlUserName;
    AppCompatEditText etPassWord;
    TextInputLayout tlPassWord;
    ViewFlipper vfViewFlipper;
    CustomLockView lvLock;
    /**
     * Set only once the bound service connects; onDestroy unbinds only when this is non-null.
     */
    private LocationService locationService;
    /**
     * Latest fix from the location listener; it stays null until the first update arrives, so
     * getLocation() can return null.
     */
    private AMapLocation lastLocation;
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission
            .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission
            .RECORD_AUDIO, Manifest.permission.CAMERA};

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.b(this, getResources().getColor(R.color.colorPrimary), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initView() {
        // savedUserName is filled in initData; while it is still null, TextUtils.isEmpty treats it
        // as empty and the field is left blank.
        if (!TextUtils.isEmpty(this.savedUserName))
            etUserName.setText(savedUserName);
        // An empty gesture password means none is set, so the flipper goes straight to child 1,
        // the account page that tv_changeLogin also shows. Otherwise the lock view is put in
        // verify mode and the password field is prefilled from the value stored under "P".
        if(TextUtils.isEmpty(lvLock.getPassWord())){
            vfViewFlipper.clearAnimation();
            vfViewFlipper.setDisplayedChild(1);
        }else {
            lvLock.setMode(CustomLockView.LockMode.VERIFY_PASSWORD);
            etPassWord.setText(prefs.getString("P"));
        }
    }

    /**
     * Single handler for all six click targets bound in LoginActivity_ViewBinding; any other id
     * falls to default and is ignored.
     */
    public void onClick(View v) {
        this.debounce(v);
        switch (v.getId()) {
            case R.id.bt_OffLine:
                // Offline mode is offered only if offline.zip exists in the WebPath folder under
                // external storage. The zip is only checked for; the page opened is the index.html
                // URL passed under the "TOURL" key.
                String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getResources().getString(R
                        .string.WebPath);
                File file = new File(root + File.separator + "offline.zip");
                if (!file.exists()) {
                    showToast("未能获取到离线包，请退出后重试");
                } else {
                    String url = "file://" + root + "offline/index.html";
                    Bundle bundle = new Bundle();
                    bundle.putString("TOURL", url);
                    openActivity(OffilineLoadURLActivity.class, bundle);
                }
                break;
            case R.id.bt_gesture:
                // Gesture login needs a stored pattern; when one exists, child 0, the lock page,
                // is shown.
                if (TextUtils.isEmpty(lvLock.getPassWord())) {
                    showToast("手势密码未设置");
                } else {
                    vfViewFlipper.setDisplayedChild(0);
                }
                break;
            case R.id.bt_login:
                // Username is checked before password, so at most one error shows at a time. The
                // emptiness checks use the untrimmed text, while the values sent to the presenter
                // are trimmed.
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    tlUserName.setErrorEnabled(true);
                    tlUserName.setError(getResources().getString(R.string.error_invalid_username));
                } else if (TextUtils.isEmpty(etPassWord.getText().toString())) {
                    tlPassWord.setErrorEnabled(true);
                    tlPassWord.setError(getResources().getString(R.string.error_invalid_password));
                } else {
                    // Both error states are cleared only once both fields are non-empty.
                    tlPassWord.setErrorEnabled(false);
                    tlUserName.setErrorEnabled(false);
                    // A stored name under "N" that differs from the trimmed typed name counts as
                    // an account switch, and the user must confirm it. With no stored name, or the
                    // same name, login goes ahead directly.
                    if (!TextUtils.isEmpty(prefs.getString("N")) && !etUserName.getText().toString().trim().equals(prefs.getString("N"))) {
                        ConfirmDialog dialog = new ConfirmDialog(this, "提示", "切换账号将导致原账号数据丢失，是否继续？", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // All rows in the four local DAOs and the gesture password are
                                // removed before the login request starts, so they are gone even
                                // if the new login then fails.
                                HospitalDao.getInstance().deleteAll();
                                DoctorDao.getInstance().deleteAll();
                                VisitWorkDao.getInstance().deleteAll();
                                VisitWorkItemDao.getInstance().deleteAll();
                                lvLock.clearPassword();
                                presenter.loginWithDeviceInfo(etUserName.getText().toString().trim(), etPassWord.getText().toString().trim());
                            }
                        });
                        dialog.show();
                    } else {
                        presenter.loginWithDeviceInfo(etUserName.getText().toString().trim(), etPassWord.getText().toString().trim());
                    }
                }
                break;
            case R.id.bt_ForgetPassword:
                openActivity(ForgetPasswordActivity.class);
                break;
            case R.id.bt_register:
                // bt_register logs in through loginWithPassword with the anonymous credentials
                // from resources, not through the device-info login.
                presenter.loginWithPassword(getResources().getString(R.string.anonymity_UserName), getResources().getString(R.string
                        .anonymity_PWD));
                break;
            case R.id.tv_changeLogin:
                // Clears the password that initView or the lock callback may have prefilled from
                // "P", then shows the account page.
                etPassWord.setText("");
                vfViewFlipper.setDisplayedChild(1);
                break;
            default:
                break;
        }


    }

    /**
     * Returns the raw, untrimmed text, unlike the trimmed values that onClick passes to
     * loginWithDeviceInfo.
     */
    @Override
    public String getPassword() {
        return etPassWord.getText().toString();
    }

    @Override
    public String getUserName() {
        return etUserName.getText().toString();
    }

    /**
     * Does not call super. Leaving this screen removes the stored "AuthKey" and exits the whole
     * app through ActivityStack instead of returning to a previous screen.
     */
    @Override
    public void onBackPressed() {
        prefs.remove("AuthKey");
        ActivityStack.getInstance().exitApp();
    }


    private String savedUserName;

    /**
     * Unbinds only if the connection has already delivered a service.
     */
    @Override
    protected void onDestroy() {
        if (locationService != null) {
            unbindService(serviceConnection);
            locationService = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public AMapLocation getLocation() {
        return lastLocation;
    }

    /**
     * Closes every other activity on the stack first, so this screen becomes the only one left.
     * BIND_AUTO_CREATE creates LocationService if it is not running, and the "Login" extra goes
     * with the intent. The connection callback runs later on the main thread, after
     * presenter.initialize() has been called.
     */
    @Override
    protected void initData() {
        ActivityStack.getInstance().finishAllExcept(getLocalClassName());
        savedUserName = prefs.getString("N");
        Intent intent = new Intent(this, LocationService.class);
        intent.putExtra("Login", true);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        this.presenter.initialize();
    }

    @Override
    protected void initEvents() {
        // A completed pattern copies the password stored under "P" into the field and logs in with
        // the trimmed typed name and that stored password.
        lvLock.setOnCompleteListener(new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(CustomLockView.LockMode mode) {
                etPassWord.setText(prefs.getString("P"));
                presenter.loginWithDeviceInfo(etUserName.getText().toString().trim(), prefs.getString("P"));
            }

            @Override
            public void onLeftTime(int leftTime) {

            }

            @Override
            public void onFirstInput(CustomLockView.LockMode mode, String passWord, int[] indexs) {

            }

            // Starts a 60-second countdown with 1-second ticks, and each tick shows the whole
            // seconds left; for example, 45300 ms remaining shows 45. When it finishes, the hint
            // is restored and the lock view is reset so drawing can start again.
            @Override
            public void onErrorLimit() {
                tvHint.setText("错误次数超过限制，请使用账号登录");
                CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvHint.setText("错误次数超过限制，请" + millisUntilFinished / 1000 + "秒后再试");
                    }

                    @Override
                    public void onFinish() {
                        tvHint.setText("绘制您的解锁图案");
                        lvLock.reset();
                    }
                };
                downTimer.start();
            }

            @Override
            public void onStartDraw() {

            }

            @Override
            public void onEndDraw() {

            }

            @Override
            public void onError(String errorMsg) {
                // Drawing errors only update the hint text here.
                tvHint.setText("绘制错误，请重新绘制");
            }
        });
    }

    /**
     * Result codes from the presenter: 0 opens the main tabs and finishes this screen, and 1012
     * opens registration while keeping this screen. Any other code leaves the screen as is.
     */
    @Override
    public void openNextScreen(int code) {
        switch (code) {
            case 0:
                startActivityAndFinish(MainTabActivity.class);
                break;
            case 1012:
                openActivity(RegisterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showDeviceChangeDialog(String message) {
        // Confirming reuses this activity's own intent, so any extras it already carries go along
        // to LoadURLActivity.
        ConfirmDialog dialog = new ConfirmDialog(this, "提示", message, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = getIntent();
                // The URL is derived from the stored "ws" value: AppSwitch.aspx is replaced by
                // DeviceCodeChangeVerify.aspx, then the title JSON, the device id and the raw
                // username as Mobile are appended. For example, …/AppSwitch.aspx becomes
                // …/DeviceCodeChangeVerify.aspx?titleinfo=…&DeviceCode=<id>&Mobile=<name>.
                String changeUrl = prefs.getString("ws").replace("AppSwitch.aspx", "DeviceCodeChangeVerify" +
                        ".aspx");
                changeUrl += "?titleinfo={'MiddleTitle':'手机验证','RightTitle':''}&DeviceCode=" + DeviceInfo.getDeviceId
                        (LoginActivity.this) + "&Mobile=" + etUserName.getText().toString();
                intent.putExtra("TOURL", changeUrl);
                intent.setClass(LoginActivity.this, LoadURLActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    protected AppInitPresenter createPresenter() {
        // The activity is passed as both constructor arguments.
        return new AppInitPresenter(this, this);
    }

    /**
     * The binder is cast to LocationService.LocationBinder, so the service must return that type.
     * The listener only stores each update; nothing else here reacts to location changes.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationService = ((LocationService.LocationBinder) service).getService();
            if (locationService != null) {
                locationService.startLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        lastLocation = aMapLocation;
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService.stopLocation();
            locationService = null;
        }
    };
}

/*
 * Runs as the launch screen: it clears some cached session entries, asks for a fixed set of
 * runtime permissions and moves on to LoginActivity only once all of them are held. Request
 * results pass through EasyPermissions, which re-invokes checkPermission on a full grant or calls
 * onPermissionsDenied. The settings dialog that follows a denial returns through onActivityResult
 * with request code 102. With permissions held, checkPermission may move two stored values into
 * new files. startInitFlow then waits for a city download or a short timer, and gotoLogin closes
 * this screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.ylmc.common.StoragePaths;
import com.telvolia.ylmc.presenter.OfficialCityPresenter;
import com.telvolia.ylnmc.R;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class InitActivity extends Activity implements EasyPermissions.PermissionCallbacks {

    /**
     * The gate checks in checkPermission and onActivityResult use the whole array, so a single
     * missing permission blocks the way to login.
     */
    String[] permissions = { //位置信息
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            //存储
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            //电话信息
            Manifest.permission.READ_PHONE_STATE,
            // 录制音频
            Manifest.permission.RECORD_AUDIO,
            //相机
            Manifest.permission.CAMERA
    };

    private void startInitFlow() {
        PreferenceCache cache = PreferenceCache.getInstance();
        // getInt returns 0 when the OCV entry is absent, so a first run takes the download branch;
        // at 3 or more the download is skipped.
        if (cache.getInt("OCV", 0) < 3) {
            OfficialCityPresenter presenter = new OfficialCityPresenter(this);
            // gotoLogin runs only from this callback, so login waits until downloadCityInfo calls
            // back.
            presenter.downloadCityInfo(new ListCallback<Void, Void>() {
                @Override
                public Void call(Void aVoid) {
                    gotoLogin();
                    return null;
                }
            });
        } else {
            // Total time and tick interval are both 600 ms, so onTick has no work and onFinish
            // fires once after about 600 ms.
            CountDownTimer timer = new CountDownTimer(600, 600) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    gotoLogin();
                }
            };
            timer.start();
        }
    }

    /**
     * @Title: showPermissionSettingsDialog
     * @Description: 显示权限提示框
     */
    private void showPermissionSettingsDialog() {
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        {
            builder.setTitle("无相关权限");
            builder.setRationale("可能会导致登录人信息无法验证," + "前往设置打开权限");
            builder.setPositiveButton("前往设置");
            builder.setNegativeButton("取消");
            // Request code 102 matches the one checked in onActivityResult, so coming back from
            // the settings screen re-checks permissions.
            builder.setRequestCode(102);
        }
        builder.build().show();
    }

    /**
     * @Title: checkPermission
     * @Description: 运行时权限申请
     */
    @AfterPermissionGranted(102)
    private void checkPermission() {
        if (!EasyPermissions.hasPermissions(this, permissions))
            EasyPermissions.requestPermissions(this, "当前需要用户允许必要的权限！", 102, permissions);
        else {
            // Runs only on API level 29 when the file at txtFilePath exists. Each value prefers
            // its preference entry and falls back to reading its file. Both files are then deleted
            // and the values are written Base64-encoded to the documents paths.
            if (new File(StoragePaths.txtFilePath).exists() && Build.VERSION.SDK_INT == 29) {
                try {
                    String vgd = TextUtils.isEmpty(PreferenceCache.getInstance().getString("VGD")) ? CommonUtils.readFileFromBase64(StoragePaths.txtFilePath) : PreferenceCache.getInstance().getString("VGD");
                    String deviceid = TextUtils.isEmpty(PreferenceCache.getInstance().getString("deviceid")) ? CommonUtils.readFileFromBase64(StoragePaths.deviceIdFilePath) : PreferenceCache.getInstance().getString("deviceid");
                    File file0 = new File(StoragePaths.txtFilePath);
                    if (file0.exists()) {
                        if (file0.isFile()) {
                            file0.delete();
                        }
                    }
                    File file1 = new File(StoragePaths.deviceIdFilePath);
                    if (file1.exists()) {
                        if (file1.isFile()) {
                            file1.delete();
                        }
                    }
                    CommonUtils.writeStringToFile(Base64.encodeToString(vgd.getBytes(), Base64.DEFAULT), StoragePaths.documentsTxtPath);
                    CommonUtils.writeStringToFile(Base64.encodeToString(deviceid.getBytes(), Base64.DEFAULT), StoragePaths.documentsDeviceIdPath);
                } catch (Exception exception) {
                }
            }
            // startInitFlow runs whether the file move above completed or threw.
            startInitFlow();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reached on return from the settings dialog. If any permission is still missing, a toast
        // names each missing group and the activity finishes; otherwise checkPermission continues
        // the flow.
        if (requestCode == 102) {
            if (!EasyPermissions.hasPermissions(this, permissions))
            {
                if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}))
                    ToastUtil.show("位置信息权限未被允许！");
                if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}))
                    ToastUtil.show("存储权限未被允许！");
                if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE})) ToastUtil.show("电话权限未被允许！");
                if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO})) ToastUtil.show("录制音频权限未被允许！");
                if (!EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA})) ToastUtil.show("相机权限未被允许！");
                finish();
            }
            else
                checkPermission();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        com.jaeger.library.StatusBarUtil.b(this, getResources().getColor(R.color.white), 0);
        PreferenceCache cache = PreferenceCache.getInstance();
        // Records the launch time and removes the AuthKey, WillLost and CU entries before
        // permissions are checked, so each launch starts without them.
        cache.putLong("LastActiveTime", System.currentTimeMillis());
        cache.remove("AuthKey");
        cache.remove("WillLost");
        cache.remove("CU");
        checkPermission();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches to onPermissionsGranted,
        // onPermissionsDenied and the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial shows the settings dialog, whichever permissions were refused.
        showPermissionSettingsDialog();
    }

    /**
     * overridePendingTransition(0, 0) turns off the transition animation, and finish removes this
     * screen so Back from login does not return to it.
     */
    private void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}

/*
 * Drives app start-up and login for a LocationView2 screen through tagged web-service calls whose
 * replies come back through handleSuccess and onFailure. initialize() sends an RSA public key to
 * request an AES key (tag 1015). That reply is decrypted and saved, then triggers the version
 * query (tag 999), whose reply stores service URLs and starts the offline-package download
 * followed by the city-info download. Login goes either through LoginEX (tag 1012) or through
 * Login with device details (tag 974), which caches the user, menus and modules and then routes to
 * a password change or the update check. State is shared through PreferenceCache keys and the
 * initialized flag.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.crypto.AesCipher;
import com.telvolia.mcsappframework.crypto.RsaCipher;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.util.FileUtil;
import com.telvolia.mcsappframework.http.download.DownLoadCallBack;
import com.telvolia.mcsappframework.http.download.DownManager;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.common.StoragePaths;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.dialog.UpdateDialog;
import com.telvolia.ylmc.model.entity.AppMenu;
import com.telvolia.ylmc.model.entity.AppVersion;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.model.entity.ExtParams;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.AppUpdateServiceImpl;
import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.ui.activity.ModifyPwd2Activity;
import com.telvolia.ylmc.ui.activity.ModifyPwdActivity;
import com.telvolia.ylmc.view.LocationView2;
import com.telvolia.ylnmc.R;

import java.io.File;
import java.io.IOException;
import java.security.PrivateKey;
import java.util.ArrayList;

public class AppInitPresenter extends BasePresenter<LocationView2> {

    private AppUpdateServiceImpl updateService;
    private UserLoginImpl loginService;
    /**
     * Preference-backed store shared with other code: login results go under "ui", "mu" and "ml"
     * (ModuleCache reads "ml"), and the saved package versions "OL" and "OCV" decide whether a
     * download is repeated.
     */
    private PreferenceCache cache;
    private Context context;
    /**
     * Starts false and becomes true when the tag 999 reply is handled; until then a failure with
     * request id -888888 is treated as an initialization failure and offers a retry.
     */
    private boolean initialized;

    public AppInitPresenter(LocationView2 view, Context context) {
        initialized = false;
        attachView(view);
        this.context = context;
        cache = PreferenceCache.getInstance();
        updateService = AppUpdateServiceImpl.getInstance();
        loginService = UserLoginImpl.getInstance();
    }

    /**
     * Shows a non-cancellable loading tip and reuses the RSA key pair in RsaCipher.Keys if a
     * private key is already there. The public modulus and exponent go out with the device id, so
     * the server's tag 1015 reply can carry an AES key that only that private key decrypts.
     */
    public void initialize() {
        showMessage(R.string.loading_init, false);
        try {
            if (RsaCipher.Keys.privateKey == null)
                RsaCipher.generateKeys();
            String MEID = DeviceInfo.getDeviceId(context);
            loginService.ApplyAESEncryptKey(1015, MEID, RsaCipher.Keys.publicModulus,
                    RsaCipher.Keys.publicExponent, this);
        } catch (Exception e) {
            // If key generation or the request throws, the tip is hidden and no retry dialog is
            // shown on this path.
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public void onFailure(int reqId, int errorCode, String errorMsg) {
        if (!isViewAttached())
            return;
        if (reqId == 1015 || reqId == 999 || (reqId == -888888 && !initialized)) {
            hideLoading();
            ConfirmDialog dialog = new ConfirmDialog(context, "提示",
                    "初始化失败将不能正常使用APP，错误原因:" + errorMsg + "，是否重试？",
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            initialize();
                        }
                    }, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClose() {
                }
            });
            dialog.show();
        } else if (reqId == 974 && errorCode == -1109) {
            hideLoading();
            getView().showDeviceChangeDialog(errorMsg);
        } else
            super.onFailure(reqId, errorCode, errorMsg);
    }

    /**
     * Plain login under tag 1012; its success only caches the returned auth key and opens the next
     * screen, without the user, menu and module caching done for tag 974.
     */
    public void loginWithPassword(String userName, String password) {
        showMessage(R.string.loading);
        loginService.LoginEX(1012, userName, password, "", "", this);
    }

    /**
     * Called automatically once the AES key is saved; the reply (tag 999) carries URLs and package
     * versions.
     */
    public void checkVersion(String appCode) {
        updateService.GetRMAPKVersion2Json(999, appCode, Build.MODEL, this);
    }

    /**
     * Login under tag 974 that sends app and device details as ExtParams JSON, along with a value
     * read from the "VGD" cache or from files.
     */
    public void loginWithDeviceInfo(String userName, String password) {
        showMessage(R.string.loading);
        ExtParams extParam = new ExtParams();
        int verCode = CommonUtils.getCurrentPackageInfo(context).versionCode;
        extParam.setAppVersion(String.valueOf(verCode));
        extParam.setAppVersionName(CommonUtils.getCurrentPackageInfo(context).versionName);
        extParam.setDeviceMOdel(Build.MODEL);
        extParam.setAppCode(context.getResources().getString(R.string.app_code));
        extParam.setOSVersion(Build.VERSION.RELEASE);
        extParam.setNetworkType(CommonUtils.getNetworkType(context));
        extParam.setIPAddress(CommonUtils.getLocalIpAddress());
        extParam.setDeviceIDs(DeviceInfo.getDeviceId(context));
        extParam.setMock(CommonUtils.isMockLocationEnabled(context));
        // The GIS text is added only when the view has a location; e.g. latitude 30.5 and
        // longitude 114.3 give "Latitude:30.5, Longitude:114.3,Address:..." followed by the
        // address.
        if (getView().getLocation() != null) {
            extParam.setGISAddress("Latitude:" + getView().getLocation().getLatitude() + ", Longitude:" + getView().getLocation().getLongitude()
                    + ",Address:" + getView().getLocation().getAddress());
        }
        // Stays empty if any step below throws, so the login request is still sent.
        String fileContent = "";
        // The cached value wins; the files are read only while it is empty.
        String vgd = cache.getString("VGD");
        try {
            // Below API 29 (Android 10) the value is looked for in the log file and then the txt
            // file; from API 29 on, only the documents path is read.
            if (Build.VERSION.SDK_INT < 29) {
                if (TextUtils.isEmpty(vgd))
                    vgd = CommonUtils.readFileFromBase64(StoragePaths.logFilePath);
                if (TextUtils.isEmpty(vgd))
                    vgd = CommonUtils.readFileFromBase64(StoragePaths.txtFilePath);
                // A value that was found is written back to the cache and, if the txt file is
                // missing, saved there Base64-encoded, so the next run finds it in either place.
                if (!TextUtils.isEmpty(vgd)) {
                    cache.putString("VGD", vgd);
                    if (!new File(StoragePaths.txtFilePath).exists()) {
                        CommonUtils.writeStringToFile(new String(Base64.encodeToString(vgd.getBytes(), Base64.DEFAULT)), StoragePaths.txtFilePath);
                    }
                }
            } else {
                if (TextUtils.isEmpty(vgd))
                    vgd = CommonUtils.readFileFromBase64(StoragePaths.documentsTxtPath);
                if (!TextUtils.isEmpty(vgd)) {
                    cache.putString("VGD", vgd);
                    if (!new File(StoragePaths.documentsTxtPath).exists()) {
                        CommonUtils.writeStringToFile(new String(Base64.encodeToString(vgd.getBytes(), Base64.DEFAULT)), StoragePaths.documentsTxtPath);
                    }
                }
            }
            fileContent = vgd;
        } catch (Exception e) {
        }
        loginService.Login(974, userName, password, fileContent, DeviceInfo.getDeviceId(context), new Gson().toJson(extParam), this);
    }

    /**
     * Only reached through BasePresenter.onSucceed, so the view was attached when the reply
     * arrived; each case matches the tag used when the request was sent.
     */
    @Override
    public void handleSuccess(int tag, Object object, String msg, int extra) {
        switch (tag) {
            case 1012:
                hideLoading();
                cache.putCached("AuthKey", object.toString(), 120);
                getView().openNextScreen(tag);
                break;
            case 1015:
                try {
                    // The 1015 reply holds the AES key and IV encrypted under the public key from
                    // initialize(). Both are decrypted with the stored private key and saved in
                    // AesCipher before the version query goes out.
                    ArrayMap<String, String> rt = (ArrayMap<String, String>) object;
                    PrivateKey key = RsaCipher.loadPrivateKey(RsaCipher.Keys.privateKey);
                    AesCipher.saveKeys(RsaCipher.decrypt(key, rt.get("CryptAESKey")),
                            RsaCipher.decrypt(key, rt.get("CryptAESIV")));
                    checkVersion(context.getResources().getString(R.string.app_code));
                } catch (Exception e) {
                    // A failure while casting, decrypting or saving shows the server message and
                    // ends the start-up chain, because checkVersion is not reached and no retry
                    // dialog appears.
                    e.printStackTrace();
                    getView().showToast(msg);
                }
                break;
            case 974:
                // The 974 reply map holds JSON strings for the user, the menus, the modules and
                // the app version, each decoded with Gson.
                ArrayMap<String, String> rt = (ArrayMap<String, String>) object;
                LoginUser user = new Gson().fromJson(rt.get("UserInfo"), LoginUser.class);
                // Only account types 1 to 3 may log in. For example, type 0 or 4 goes to onFailure
                // with code -1, which ends in the base toast of the message, and nothing is
                // cached.
                if (user.getAccountType() > 3 || user.getAccountType() < 1) {
                    onFailure(tag, -1, "系统未维护您的信息,您不能登录此APP！");
                    return;
                }
                ArrayList<AppMenu> menus = new Gson().fromJson(rt.get("AppMenuList"),
                        new TypeToken<ArrayList<AppMenu>>() {
                        }.getType());
                ArrayList<AppModule> modules = new Gson().fromJson(rt.get("ActivityModuleList"),
                        new TypeToken<ArrayList<AppModule>>() {
                        }.getType());
                // The auth key gets the same 120 lifetime argument as in case 1012; the entered
                // password and user name are read back from the view.
                cache.putCached("AuthKey", rt.get("Authkey"), 120);
                cache.putObject("ui", user);
                cache.putObject("mu", menus);
                cache.putObject("ml", modules);
                cache.putString("P", getView().getPassword());
                cache.putString("N", getView().getUserName());
                // When extra is 1, the user first goes to a password-change screen
                // (ModifyPwd2Activity for account type 2, ModifyPwdActivity otherwise) and this
                // screen closes, so the update check is skipped.
                if (extra == 1) {
                    getView().startActivityWithIntent(user.getAccountType() == 2 ? ModifyPwd2Activity.class : ModifyPwdActivity.class,
                            new Intent().putExtra("Login", "Login"));
                    getView().close();
                } else
                    checkAppUpdate(new Gson().fromJson(rt.get("AppVersion"), AppVersion.class));
                break;
            case 999:
                ArrayMap<String, String> maps = (ArrayMap<String, String>) object;
                cache.putString("ws", maps.get("WebSiteURL"));
                cache.putString("DownLoadUrl", maps.get("ATMTDownloadURL"));
                // The offline version is a decimal string scaled by ten and rounded so it compares
                // as an int; e.g. "1.2" gives 12 and "1.25" gives 13.
                int offLineVersion = Math.round(Float.parseFloat(maps.get("OffLine_Version")) * 10);
                final int cityVersion = Integer.parseInt(maps.get("CityJson_Version"));
                // The city download sits in the callback, so it starts only after the
                // offline-package step has finished, failed or been found current.
                downloadOfflinePackage(offLineVersion, maps.get("OffLine_UpdateURL"), new ListCallback<Void, Void>() {
                    @Override
                    public Void call(Void object) {
                        downloadCityInfo(cityVersion, maps.get("CityJson_UpdateURL"));
                        return null;
                    }
                });
                // Set as soon as the download chain is started; after this, a -888888 failure goes
                // to the base handling instead of the retry dialog.
                initialized = true;
                break;
        }
    }

    /**
     * Downloads officialcityinfo.zip into the FilePath folder when the server version is above the
     * saved "OCV" value (0 if never saved) or the zip is missing; e.g. server 3 against saved 2
     * downloads. OfficialCityPresenter imports the file, and "OCV" is saved only after the import
     * and only while the view is attached. If nothing is needed, the loading tip is just hidden.
     */
    private void downloadCityInfo(final int cityInfoVersion, String downloadUrl) {
        String ZipPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                context.getResources().getString(R.string.FilePath);

        File file = new File(ZipPath + File.separator + "officialcityinfo.zip");
        if (cityInfoVersion > cache.getInt("OCV", 0) || !file.exists()) {
            showMessage(R.string.loading_offline);
            DownManager.getInstance().download(downloadUrl, ZipPath, "officialcityinfo.zip", new DownLoadCallBack() {
                @Override
                public void onError(Throwable error) {
                    if (!isViewAttached()) return;
                    hideLoading();
                    getView().showToast("离线包下载失败");
                }

                @Override
                public void onResponse(File file) {
                    new OfficialCityPresenter(context).importCityFileAsync(file, new ListCallback<Void, Void>() {
                        @Override
                        public Void call(Void object) {
                            if (isViewAttached()) {
                                hideLoading();
                                cache.putInt("OCV", cityInfoVersion);
                            }
                            return null;
                        }
                    });
                }
            });
        } else
            hideLoading();
    }

    /**
     * Applies the same version test to offline.zip in the WebPath folder, keyed by "OL". A
     * download is unzipped there, and "OL" is saved only if unzipping succeeds; an unzip error is
     * only logged. The callback runs on success, on unzip failure, on download error and when the
     * package is current, but not when an error arrives after the view is gone.
     */
    private void downloadOfflinePackage(final int offLineVersion, String downloadUrl, final ListCallback<Void, Void> callback) {
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                context.getResources().getString(R.string.WebPath);

        File file = new File(path + File.separator + "offline.zip");
        if (offLineVersion > cache.getInt("OL", 0) || !file.exists()) {
            showMessage(R.string.loading_offline);
            DownManager.getInstance().download(downloadUrl, path, "offline.zip", new DownLoadCallBack() {
                @Override
                public void onResponse(File file) {
                    try {
                        FileUtil.unzip(file, path);
                        cache.putInt("OL", offLineVersion);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    callback.call(null);
                }

                @Override
                public void onError(Throwable error) {
                    if (getView() == null) return;
                    hideLoading();
                    getView().showToast("离线包下载失败");
                    callback.call(null);
                }
            });
        } else
            callback.call(null);
    }

    /**
     * Compares the server's version code with the installed one. For example, server 35 against
     * installed 34 shows UpdateDialog, and cancelling it opens the next screen with tag 0; an
     * equal or lower server version opens that screen at once.
     */
    private void checkAppUpdate(AppVersion appVersion) {
        hideLoading();
        int currentVersion = CommonUtils.getCurrentPackageInfo(context.getApplicationContext()).versionCode;
        if (appVersion.getCurrentVersion() > currentVersion) {
            UpdateDialog dialog = new UpdateDialog(context, appVersion, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    getView().openNextScreen(0);
                }
            });
            dialog.show();
        } else
            getView().openNextScreen(0);
    }

}

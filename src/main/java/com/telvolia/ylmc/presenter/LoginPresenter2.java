/*
 * Signs a user in and checks the account type in the response. login gathers app and device
 * details into ExtParams and resolves a value stored under the "VGD" cache key. If the cache is
 * empty, it falls back to files whose locations depend on the Android version. It then sends
 * request 974 with these details and the credentials. handleSuccess reads the user info JSON from
 * the response map and accepts only account types 1 to 3; other types go to onFailure.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.common.StoragePaths;
import com.telvolia.ylmc.model.entity.ExtParams;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

import java.io.File;

public class LoginPresenter2 extends BasePresenter<CallbackView> {

    private Context context;
    private PreferenceCache cache;

    public LoginPresenter2(CallbackView view, Context context) {
        attachView(view);
        this.context = context;
        cache = PreferenceCache.getInstance();
    }

    public void login(String userName,String password){
        showMessage(R.string.loading);
        ExtParams param=new ExtParams();
        int versionCode=CommonUtils.getCurrentPackageInfo(context).versionCode;
        // This stays empty unless the lookup below completes without throwing. Any exception is
        // swallowed, and login goes ahead with the empty value.
        String ni="";
        param.setAppVersion(""+versionCode);
        param.setAppVersionName(CommonUtils.getCurrentPackageInfo(context).versionName);
        param.setDeviceMOdel(Build.MODEL);
        param.setAppCode(context.getResources().getString(R.string.app_code));
        param.setOSVersion(Build.VERSION.RELEASE);
        param.setNetworkType(CommonUtils.getNetworkType(context));
        param.setIPAddress(CommonUtils.getLocalIpAddress());
        param.setDeviceIDs(DeviceInfo.getDeviceId(context));
        param.setMock(CommonUtils.isMockLocationEnabled(context));

        String temp = cache.getString("VGD");

        //针对安卓Q和安卓Q以上做区分
        try {
            // Below API level 29 the value may come from the log file or the txt file. From 29 on,
            // only the documents path is read.
            if (Build.VERSION.SDK_INT < 29) {
                // 缓存为空时从第一个文件读取
                if (TextUtils.isEmpty(temp)) {
                    temp = CommonUtils.readFileFromBase64(StoragePaths.logFilePath);
                }

                // 仍为空时从第二个文件读取
                if (TextUtils.isEmpty(temp)) {
                    temp = CommonUtils.readFileFromBase64(StoragePaths.txtFilePath);
                }

                // 保存到sp
                if (!TextUtils.isEmpty(temp)) {
                    // Once found, the value is cached, so later logins skip the files. The txt
                    // copy is written only when that file is absent, so an existing file is never
                    // overwritten. For example, a value read from the log file on an empty cache
                    // is cached and also copied to the txt file.
                    cache.putString("VGD", temp);
                    // 写入文本文件中
                    if (!new File(StoragePaths.txtFilePath).exists()) {
                        CommonUtils.writeStringToFile(new String(Base64.encodeToString(temp.getBytes(), Base64.DEFAULT)), StoragePaths.txtFilePath);
                    }
                }
            } else {
                if (TextUtils.isEmpty(temp)) {
                    temp = CommonUtils.readFileFromBase64(StoragePaths.documentsTxtPath);
                }

                if (!TextUtils.isEmpty(temp)) {
                    cache.putString("VGD", temp);
                    // 写入文本文件中
                    if (!new File(StoragePaths.documentsTxtPath).exists()) {
                        CommonUtils.writeStringToFile(new String(Base64.encodeToString(temp.getBytes(), Base64.DEFAULT)), StoragePaths.documentsTxtPath);
                    }
                }
            }
            ni = temp;
        } catch (Exception e) {
        }



        // The device ID is sent as its own argument and also inside the ExtParams JSON.
        UserLoginImpl.getInstance().Login(974, userName,password,ni, DeviceInfo.getDeviceId(context),new Gson().toJson(param),  this);
    }

    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        getView().hideLoading();
        if (requestCode==974){
            // The response data is expected to be an ArrayMap whose "UserInfo" entry is the user
            // as a JSON string.
            SimpleArrayMap m = (ArrayMap) data;
            LoginUser loginUser=new Gson().fromJson((String)m.get("UserInfo"), LoginUser.class);
            // Example: account type 2 passes, and onResult receives 0. Type 0 or 4 is sent to
            // onFailure with error code -1 and a message that refuses the login.
            if(loginUser.getAccountType()<=3 &&loginUser.getAccountType()>=1){
                getView().onResult(requestCode, 0);
            }
            else {
                onFailure(requestCode,-1,"系统未维护您的信息,您不能登录此APP！");
            }

        }
    }
}

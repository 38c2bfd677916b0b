/*
 * Static holder for device and app values shared across the app. Its main job is a stable device
 * id: it is cached in a static field, taken from the system where possible, and otherwise
 * recovered from preferences or a Base64 file. As a last resort a random UUID is generated and
 * persisted to both places. It also keeps settable app name, server URL and location, and a
 * download URL read once from preferences.
 */
package com.telvolia.ylmc.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.amap.api.maps2d.model.LatLng;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.mcsappframework.f.PreferenceCache;

import java.io.File;
import java.util.UUID;

public class DeviceInfo {

    /**
     * Empty means not yet resolved; once it is set, later calls return it without touching the
     * system, preferences or files.
     */
    private static String deviceId = "";

    public static String getDeviceId(Context context) {
        try {
            if (TextUtils.isEmpty(deviceId)) {
                // Only on API 29 exactly is the Base64 file in the app documents folder tried
                // first, falling back to CommonUtils.getDeviceId when that file read is empty.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    deviceId = TextUtils.isEmpty(CommonUtils.readFileFromBase64(StoragePaths.documentsDeviceIdPath)) ? CommonUtils.getDeviceId(context) : CommonUtils.readFileFromBase64(StoragePaths.documentsDeviceIdPath);
                } else
                    deviceId =CommonUtils.getDeviceId(context);
                // An empty id or Build.UNKNOWN counts as unusable and starts the fallback chain:
                // first the saved preference, then the version-specific file.
                if (TextUtils.isEmpty(deviceId) || deviceId.equals(Build.UNKNOWN)) {
                    deviceId = PreferenceCache.getInstance().getString("deviceid");
                    // Below API 29 the file lives in external storage; from API 29 on, it lives
                    // under the app's documents folder.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        deviceId = TextUtils.isEmpty(deviceId) ? CommonUtils.readFileFromBase64(StoragePaths.deviceIdFilePath): deviceId;
                    } else
                        deviceId = TextUtils.isEmpty(deviceId) ? CommonUtils.readFileFromBase64(StoragePaths.documentsDeviceIdPath): deviceId;

                    // If nothing is recovered, a fresh UUID is saved both in preferences and as
                    // Base64 in the file, so the next lookup finds it.
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = UUID.randomUUID().toString();
                        PreferenceCache.getInstance().putString("deviceid", deviceId);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            CommonUtils.writeStringToFile(Base64.encodeToString(deviceId.getBytes(), Base64.DEFAULT), StoragePaths.deviceIdFilePath);
                        } else
                            CommonUtils.writeStringToFile(Base64.encodeToString(deviceId.getBytes(), Base64.DEFAULT), StoragePaths.documentsDeviceIdPath);
                        return deviceId;
                    } else {
                        // A recovered id is written back to preferences, and to the file only if
                        // the file does not exist yet, so an existing file is never overwritten.
                        PreferenceCache.getInstance().putString("deviceid", deviceId);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            if (!new File(StoragePaths.deviceIdFilePath).exists()) {
                                CommonUtils.writeStringToFile(Base64.encodeToString(deviceId.getBytes(), Base64.DEFAULT), StoragePaths.deviceIdFilePath);
                            }
                        } else {
                            if (!new File(StoragePaths.documentsDeviceIdPath).exists()) {
                                CommonUtils.writeStringToFile(Base64.encodeToString(deviceId.getBytes(), Base64.DEFAULT), StoragePaths.documentsDeviceIdPath);
                            }
                        }
                        return deviceId;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception falls back to a random UUID saved only in preferences, not in the
            // file.
            deviceId = UUID.randomUUID().toString();
            PreferenceCache.getInstance().putString("deviceid", deviceId);
        }
        // Reached when the cached or system id was usable, or after an exception.
        return deviceId;
    }

    private static String appName = "";

    private static String downloadUrl;

    private static String serverUrl = "";

    private static LatLng location;

    public static void setAppName(String appName) {
        DeviceInfo.appName = appName;
    }

    public static String getDownloadUrl() {
        // Read from preferences once and then cached; a null preference gives a fixed fallback
        // string, and later preference changes are not seen.
        if (downloadUrl == null) {
            downloadUrl = PreferenceCache.getInstance().getString(
                    "DownLoadUrl") != null ? PreferenceCache.getInstance().getString(
                    "DownLoadUrl") : "-----------------------------------";
        }
        return downloadUrl;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static LatLng getLocation() {
        return location;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setLocation(LatLng location) {
        DeviceInfo.location = location;
    }

    public static void setServerUrl(String serverUrl) {
        DeviceInfo.serverUrl = serverUrl;
    }


    public static String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }

    public static String getWxPayAppId() {
        return "YOUR_WX_PAY_APP_ID";
    }

}

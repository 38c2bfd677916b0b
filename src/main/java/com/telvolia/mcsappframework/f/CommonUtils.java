package com.telvolia.mcsappframework.f;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.View;

import com.telvolia.mcsappframework.util.FileUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Device, network and file helpers.
 */
public class CommonUtils {

    /** Draws a view that is not on screen (a map marker layout) into a bitmap of its own size. */
    public static Bitmap captureView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A new fragment of the named class, or null when there is no such fragment class. */
    public static Fragment createFragment(String className) {
        try {
            return (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The address this device is reached at: a public (not site-local) address of the given family
     * (0 IPv4, otherwise IPv6) when it has one, else its first address of that family.
     */
    public static String fetchPublicIp(int family) {
        String first = "";
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()
                            || (address instanceof Inet4Address) != (family == 0))
                        continue;
                    if (!address.isSiteLocalAddress())
                        return address.getHostAddress();
                    if (first.isEmpty())
                        first = address.getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return first;
    }

    /** This month as "yyyy-MM", the form of the account month names. */
    public static String getCurrentMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
    }

    public static PackageInfo getCurrentPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The phone's IMEI where the platform gives it, else the hardware serial (may be "unknown"). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            if (id != null && id.length() > 0)
                return id;
        } catch (Exception e) {
            // not permitted on this platform version
        }
        return Build.SERIAL;
    }

    /** The first IPv4 address of this device that is not the loopback one, or "". */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** "WIFI", the mobile network's kind (e.g. "LTE"), or "NONE" without a connection. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return "NONE";
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return "WIFI";
        return info.getSubtypeName() != null && info.getSubtypeName().length() > 0 ? info.getSubtypeName() : info.getTypeName();
    }

    public static boolean isMockLocationEnabled(Context context) {
        String mock = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        return mock != null && !"0".equals(mock);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String optString(String key, JSONObject json) {
        return json.optString(key);
    }

    /** The file's bytes as Base64 text (a picture for upload), or "" when it cannot be read. */
    public static String readFileAsBase64(String path) {
        try {
            return Base64.encodeToString(readBytes(path), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The text kept Base64-encoded in the file (see writeStringToFile callers), or "". */
    public static String readFileFromBase64(String path) {
        try {
            return new String(Base64.decode(readBytes(path), Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** The name of the process with this id, or null when it cannot be read. */
    public static String readProcessCmdline(int pid) {
        try {
            String cmdline = new String(readBytes("/proc/" + pid + "/cmdline"), "UTF-8");
            int end = cmdline.indexOf('\0');
            return (end >= 0 ? cmdline.substring(0, end) : cmdline).trim();
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeStringToFile(String content, String path) {
        File file = new File(path);
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] readBytes(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileUtil.copyStream(in, out);
        in.close();
        return out.toByteArray();
    }
}

// Stand-in for the AMap location SDK (a location device/service, absent here). It reports the position the
// system properties give: amap.latitude / amap.longitude (default 39.9087, 116.3975), amap.accuracy (metres,
// default 10), amap.address (default: made from the coordinates), amap.errorCode (default 0 = success).
// Fixes go to the listener on the main looper: one after startLocation, then one per interval unless once-location.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation && !option.onceLocationLatest)
                handler.postDelayed(this, option.interval);
            if (listener != null) listener.onLocationChanged(fix());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stopLocation() {
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation fix() {
        AMapLocation loc = new AMapLocation("gps");
        loc.errorCode = Integer.parseInt(System.getProperty("amap.errorCode", "0"));
        if (loc.errorCode != 0) {
            loc.errorInfo = "location failed";
            return loc;
        }
        loc.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "39.9087")));
        loc.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "116.3975")));
        loc.setAccuracy(Float.parseFloat(System.getProperty("amap.accuracy", "10")));
        loc.setTime(System.currentTimeMillis());
        if (option.needAddress)
            loc.address = System.getProperty("amap.address",
                    String.format(Locale.US, "%.6f,%.6f", loc.getLatitude(), loc.getLongitude()));
        return loc;
    }
}

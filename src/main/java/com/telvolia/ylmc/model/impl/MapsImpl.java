/*
 * Shows the user's position on an AMap map and passes location fixes on to the app. initMap stores
 * the map, context and app listener, styles the position marker and registers this object as the
 * map's location source. Through that registration the map calls activate, which starts an
 * AMapLocationClient whose fixes arrive in onLocationChanged; deactivate stops the client again.
 * Every fix goes to the app's LonLatListener, but only error-free fixes reach the map's own
 * listener. getInfoWindow and render supply one custom info-window view filled from a marker's
 * title and snippet. initMap must run first, because activate and getInfoWindow both use the
 * stored context.
 */
package com.telvolia.ylmc.model.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.telvolia.mcsappframework.f.CommonUtils;
import com.telvolia.ylnmc.R;

/**
 * 内容:地图管理
 */

public class MapsImpl implements AMap.InfoWindowAdapter, AMapLocationListener, LocationSource {

    private static MapsImpl INSTANCE;

    /**
     * 获取SinglentObject
     *
     * @return INSTANCE
     */
    public static MapsImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (MapsImpl.class) {
                if (INSTANCE == null) {

                    INSTANCE = new MapsImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 地图
     */
    private AMap aMap;
    /**
     * Set only by initMap and null until then; it is used to build the location client and to
     * inflate the info window.
     */
    private Context context;
    /**
     * May be null; onLocationChanged checks it before every call.
     */
    private LonLatListener listener;

    /**
     * Receives every fix, including ones with a nonzero error code, so implementations must check
     * getErrorCode themselves.
     */
    public interface LonLatListener {
        void onLocationChanged(AMapLocation amapLocation);
    }


    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Inflated once, on first use, and shared by all markers. render overwrites its title and
     * snippet each time, so it only reflects the marker most recently asked for.
     */
    View infoWindow = null;


    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(
                    R.layout.custom_info_window, null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }

    public void initMap(AMap mMap, Context context, LonLatListener listener) {
        this.aMap = mMap;
        this.context = context;
        this.listener = listener;
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(6);
        // The marker icon is built by filling view_marker with an icon and the label, then
        // capturing that view into a bitmap with CommonUtils.captureView.
        View view = View.inflate(this.context, R.layout.view_marker, null);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        iv_icon.setImageResource(R.mipmap.location_user);
        tv_name.setText("我的位置");
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(CommonUtils.captureView(view)));
        // Requests a location-layer update every 1000 ms.
        myLocationStyle.interval(1000);
        // Alpha 0 makes the accuracy circle's outline and fill invisible, so only the custom icon
        // shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Registering as the location source is what makes the map call activate and deactivate on
        // this object.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Zoom level 15 is applied once here; later fixes do not reset it.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (listener != null)
            listener.onLocationChanged(amapLocation);
        // mListener is null before activate and after deactivate, so fixes in those windows reach
        // only the app listener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Only fixes with error code 0 are handed to the map's listener.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        titleUi.setText(title);
        String snippet = marker.getSnippet();
        TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
        snippetUi.setText(snippet);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is created only when none exists, so repeated activate calls do not start a
        // second client; the map listener is still replaced each time.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Cleared so that the next activate builds a new client, instead of reusing one that
        // onDestroy has already released.
        mlocationClient = null;
    }


    //定位需要的数据
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created in activate and stopped, destroyed and cleared in deactivate.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private MyLocationStyle myLocationStyle;
}

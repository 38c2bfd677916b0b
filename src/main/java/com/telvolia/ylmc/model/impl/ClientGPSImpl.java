/*
 * Connects an AMap 2D map to the AMap location client and reverse geocoder, reporting positions
 * and addresses to a LonLatListener. getLonLat must run first: it stores the map, context and
 * listener and registers this object as the map's location source and as its click, marker and
 * info-window handler. The map then calls activate, which starts a single high-accuracy fix. A fix
 * is shown as the location dot and passed to the listener together with its address. Tapping the
 * map instead places a marker, reports that point, and starts a reverse geocode whose address
 * arrives later in onRegeocodeSearched. Because this is a singleton, each getLonLat call replaces
 * the map, context and listener used by all later callbacks.
 */
package com.telvolia.ylmc.model.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.telvolia.ylnmc.R;

public class ClientGPSImpl implements LocationSource, AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, DistrictSearch.OnDistrictSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Inflated on first use and reused for every marker; render rewrites its text each time.
     */
    View infoWindow = null;
    /**
     * Map-side listener supplied in activate; it is null after deactivate, and later fixes are
     * then reported as errors.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created in activate and set to null in deactivate, so an activate after deactivate builds a
     * new client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocoderSearch;

    private MyLocationStyle myLocationStyle;
    private LonLatListener listener;
    private AMap aMap;
    private Context context;

    private static ClientGPSImpl INSTANCE;

    private void getAddress(final LatLonPoint latLonPoint) {
        // A new GeocodeSearch is built on each call with this object as its listener, so the
        // result lands in onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // Searches within 100 metres of the point, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    public static ClientGPSImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (ClientGPSImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ClientGPSImpl();
                }
            }

        }

        return INSTANCE;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        @SuppressLint("CheckResult")
        public void onLocationChanged(AMapLocation amapLocation) {

            if (mListener != null && amapLocation != null) {
                // Error code 0 is the only case treated as success; any other code reports a null
                // position with the error string.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息

                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                    if (listener != null) {
                        listener.getLatLon(latLng, context.getResources().getString(R.string.client_gps_lonlat_ok));
                        // The address comes from the fix itself, because activate sets
                        // setNeedAddress(true).
                        listener.onAddress(amapLocation.getAddress());

                    }
                } else {
                    if (listener != null) {
                        listener.getLatLon(null, context.getResources().getString(R.string.client_gps_lonlat_error));
                    }
                }
            } else {
                // A null location, or a map listener that has been detached, is also reported as a
                // failure.
                if (listener != null) {
                    listener.getLatLon(null, context.getResources().getString(R.string.client_gps_lonlat_error));
                }
            }

        }
    };

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // Client and options are built only once; later activate calls only restart location.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            // The options ask for one high-accuracy fix with an address, waiting for fresh Wi-Fi
            // data, so each startLocation produces a single fix.
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(locationListener);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //setOnceLocation(true)提供一次定位服务，默认为false
            mLocationOption.setOnceLocation(true);
            //设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
            mLocationOption.setOnceLocationLatest(true);

            //设置_地址信息
            mLocationOption.setNeedAddress(true);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);

        }
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // onDestroy releases the client, so the field must be set to null for activate to
            // rebuild it.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(
                    R.layout.custom_info_window, null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * Returns no contents view, because getInfoWindow already supplies the whole window view.
     */
    @Override
    public View getInfoContents(Marker marker) {

        return null;
    }

    //定位获取经纬度
    public void getLonLat(AMap map, Context c, LonLatListener listener) {
        // Must run before the map activates location, since activate and the click handlers read
        // these fields.
        aMap = map;
        context = c;
        this.listener = listener;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // Has no effect here, because activate requests a single fix.
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_current_position)));//设置定位的图标
        //设置定位蓝点的展示模式
        myLocationStyle.myLocationType(2);
        //使用aMap.setMyLocationStyle()方法设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置定位监听
        aMap.setLocationSource(this);
        // 启用定位图层
        aMap.setMyLocationEnabled(true);
        //添加点的监听事件
        aMap.setOnMapClickListener(this);
        // 添加marker的点击事件监听
        aMap.setOnMarkerClickListener(this);
        //设置显示地图上显示的自定义view
        aMap.setInfoWindowAdapter(this);
        // Starts at zoom level 20 before any fix arrives.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(20));

    }

    @Override
    public void onMapClick(LatLng latLng) {// 取消上次的显示
        // Removes every marker and overlay added earlier before the new marker is added.
        aMap.clear();
        MarkerOptions option = new MarkerOptions();
        option.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_current_position)));
        option.position(latLng);
        option.title("经纬度");
        // The snippet shows longitude first; for example, a tap at latitude 39.9, longitude 116.4
        // shows "116.4，39.9" in the info window.
        option.snippet(latLng.longitude + "，" + latLng.latitude);
        aMap.addMarker(option);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // The tapped point is reported at once; its address follows asynchronously from the
        // reverse geocode started below.
        if (listener != null) {
            listener.getLatLon(latLng, context.getResources().getString(R.string.client_gps_lonlat_ok));
        }
        // LatLonPoint takes latitude first, the same order as LatLng.
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    // 当点击在上面的marker上时，显示信息窗口
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning true consumes the click, so the map skips its default marker handling.
        return true;
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only success code 1000 produces an address; any other code is ignored without notifying
        // the listener.
        if (rCode == 1000) {
            String formatAddress = result.getRegeocodeAddress().getFormatAddress();
            if (listener != null) {
                listener.onAddress(formatAddress);
            }
            String address = "formatAddress:" + formatAddress;
            String bb = "rCode:" + rCode;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Copies the marker's title and snippet into the title and snippet TextViews of the inflated
     * custom_info_window layout.
     */
    public void render(Marker marker, View view) {
        ((TextView) view.findViewById(R.id.title)).setText(marker
                .getTitle());
        String snippet = marker.getSnippet();
        ((TextView) view.findViewById(R.id.snippet)).setText(snippet);
    }

    //设置获取经纬度的回调函数
    public interface LonLatListener {
        /**
         * Called with a null position and the error string when a fix fails.
         */
        void getLatLon(LatLng latLng, String msg);

        /**
         * Called either after a location fix or after a reverse geocode started by a map tap.
         */
        void onAddress(String msg);
    }
}

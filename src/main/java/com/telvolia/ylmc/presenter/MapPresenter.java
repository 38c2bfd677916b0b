/*
 * Binds an AMap to MapsImpl and, on the first location update, frames the map around both the
 * device position and the stored coordinates of the cached user. followLocation is true only until
 * the first onLocationChanged call, so later updates leave the camera alone. bindMap must run
 * first so that map is set.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.MapsImpl;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

public class MapPresenter extends BasePresenter<CallbackView> implements MapsImpl.LonLatListener {
    private MapsImpl mapModel;
    private Context context;
    private AMap map;
    /**
     * Cleared after the first update, whether or not the camera moved.
     */
    private boolean followLocation = true;

    public MapPresenter(CallbackView view, Context context) {
        attachView(view);
        this.context = context;
        mapModel = MapsImpl.getInstance();
    }

    public void bindMap(AMap map) {
        showMessage(R.string.loading);
        this.map = map;
        mapModel.initMap(map, context, this);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Every update hides loading, including those after the first.
        hideLoading();
        if(followLocation && map!=null && location!=null) {
            // Centers on the device first; the bounds move below then replaces this view.
            map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            LatLngBounds.Builder boundBuilder = new LatLngBounds.Builder();
            boundBuilder.include(new LatLng(location.getLatitude(), location.getLongitude()));
            // Reads the LoginUser cached under "ui", the key GpsPresenter writes.
            LoginUser user = (LoginUser) PreferenceCache.getInstance().getObject("ui");
            boundBuilder.include(new LatLng(user.getLatitude(), user.getLongitude()));
            LatLngBounds bounds = boundBuilder.build();
            // Fits both points into view, with a padding of 120 passed to newLatLngBounds.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 120));
        }
        // Set outside the if, so even a null location or a missing map ends following.
        followLocation = false;
    }

    @Override
    public void handleSuccess(int code, Object responseObject, String msg, int remark) {

    }
}

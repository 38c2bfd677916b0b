/*
 * Asks ClientGPSImpl for a location on an AMap and passes the results to an AddressView through
 * the LonLatListener callbacks. getLatLon decides success by comparing the returned text with a
 * string resource. onAddress passes address text on unchanged. handleSuccess reacts to request
 * code 1170 by caching loginUser under "ui" and reporting the upload-success string.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.ClientGPSImpl;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.view.AddressView;
import com.telvolia.ylnmc.R;

public class GpsPresenter extends BasePresenter<AddressView> implements ClientGPSImpl.LonLatListener {
    private ClientGPSImpl gpsClient;
    private PreferenceCache cache;
    /**
     * Used for string resources in getLatLon and handleSuccess, and passed to the GPS client in
     * locate.
     */
    private Context context;
    private LoginUser loginUser;


    public GpsPresenter(AddressView view, Context context) {
        attachView(view);
        this.context = context;
        gpsClient = ClientGPSImpl.getInstance();
        // The instance is fetched but not kept in a field.
        RMIFServiceImpl.getInstance();
        cache = PreferenceCache.getInstance();
    }


    public void locate(AMap amap) {
        // Results come back asynchronously through getLatLon and onAddress on this presenter.
        gpsClient.getLonLat(amap, context, this);
    }

    @Override
    public void getLatLon(LatLng latLng, String address) {

        // Only the reply whose text equals the client_gps_lonlat_ok string counts as a fix. Only
        // that reply calls onLocated and stores the location in DeviceInfo.
        if (address.equals(context.getResources().getString(R.string.client_gps_lonlat_ok))) {
            getView().onLocated(address);
            DeviceInfo.setLocation(latLng);
        } else {
            // Any other text, including error messages, goes to onLocateFailed as it stands.
            getView().onLocateFailed(address);
        }
    }

    @Override
    public void onAddress(String msg) {
        getView().onAddress(msg);
    }

    @Override
    public void handleSuccess(int code, Object obj, String msg, int callIndex) {
        hideLoading();
        if (code == 1170) {
            // Written under the "ui" key that MapPresenter reads its LoginUser from.
            cache.putObject("ui", loginUser);
            this.getView().onLocated(context.getString(R.string.client_gps_upsuccess));
        }
    }

}

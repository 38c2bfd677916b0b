package com.telvolia.ylmc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationService extends Service
{
    private AMapLocationClient locationClient;//Location Service Object
    private List<AMapLocationClient> earlierClients = new ArrayList<>();//still serving the screens that started them
    private AMapLocationClientOption clientOption;//Location Option
    private boolean loggedIn;
    private IBinder binder = new LocationBinder();
    /**
     * Builds a new client on every call; the earlier ones run on until the service is destroyed.
     * The interval depends on how the service was bound: 2000
     * ms when logged in, 5000 ms otherwise.
     */
    private void applyOption()
    {
        if (null != locationClient)
            earlierClients.add(locationClient);
        locationClient = new AMapLocationClient(this);
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//Hight Accuracy mode
        clientOption.setNeedAddress(true);// need address info
        // Continuous updates by default; startOnceLocation switches this after the call.
        clientOption.setOnceLocation(false);
        // get last location from other service
        if (clientOption.isOnceLocationLatest())
        {
            clientOption.setOnceLocationLatest(true);
        }
        // wifi active scan, refresh the wifi list
        clientOption.setWifiActiveScan(true);
        // disallow mock locations
        clientOption.setMockEnable(false);
        // set location interval
        if (loggedIn)
            clientOption.setInterval(2000);
        else
            clientOption.setInterval(5000);
    }
    public class LocationBinder extends Binder
    {
        public LocationService getService()
        {
            return LocationService.this;
        }
    }

    /**
     * Always rebuilds the client and options, so earlier option changes are discarded.
     */
    public void startLocation(AMapLocationListener listener)
    {
        applyOption();
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
        locationClient.setLocationListener(listener);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Read before any start call, so applyOption picks the interval from the binding intent.
        loggedIn = intent.getBooleanExtra("Login", false);
        return binder;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The client exists only after a start call or onStartCommand, hence the null check.
        if (null != locationClient)
        {
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
        for (AMapLocationClient client : earlierClients)
            client.onDestroy();
        earlierClients.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        applyOption();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Stops updates but keeps the client.
     */
    public void stopLocation()
    {
        if (locationClient != null)
        {
            locationClient.stopLocation();
        }

    }

    public void startOnceLocation(AMapLocationListener listener)
    {
        applyOption();
        // Must follow applyOption, which resets the option to continuous updates.
        clientOption.setOnceLocation(true);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
        locationClient.setLocationListener(listener);
    }
}

// Stand-in for the AMap location SDK (a location device/service, absent here): listener for fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

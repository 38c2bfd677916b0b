// Stand-in for the AMap 2D map SDK (a map renderer, absent here): map controls.
package com.amap.api.maps2d;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}

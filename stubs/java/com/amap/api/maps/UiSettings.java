// Stand-in for the AMap 3D map SDK (a map renderer, absent here): map controls.
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}

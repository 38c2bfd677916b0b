// Stand-in for the AMap 2D map SDK (a map renderer, absent here): a marker icon (not drawn).
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}

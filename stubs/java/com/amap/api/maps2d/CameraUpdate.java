// Stand-in for the AMap 2D map SDK (a map renderer, absent here): a camera move (the map draws nothing, so it holds nothing).
package com.amap.api.maps2d;

public class CameraUpdate {
    CameraUpdate() {
    }
}

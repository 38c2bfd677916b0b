// Stand-in for the AMap 3D map SDK (a map renderer, absent here): the box around a set of points (the map draws nothing, so it holds nothing).
package com.amap.api.maps.model;

public class LatLngBounds {
    LatLngBounds() {
    }

    public static class Builder {
        public Builder include(LatLng point) {
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds();
        }
    }
}

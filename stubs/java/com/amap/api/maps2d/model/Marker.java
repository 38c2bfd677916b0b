// Stand-in for the AMap 2D map SDK (a map renderer, absent here): a marker on the map; showInfoWindow() asks the map's InfoWindowAdapter for its window.
package com.amap.api.maps2d.model;

import android.view.View;

public class Marker {
    private final MarkerOptions options;
    private final InfoWindowSource windows;

    /** What the map gives a marker to build its info window. */
    public interface InfoWindowSource {
        View windowFor(Marker marker);
    }

    public Marker(MarkerOptions options, InfoWindowSource windows) {
        this.options = options;
        this.windows = windows;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void showInfoWindow() {
        windows.windowFor(this);
    }

    public void destroy() {
    }
}

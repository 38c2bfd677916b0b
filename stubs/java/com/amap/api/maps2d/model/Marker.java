// Stand-in for the AMap 2D map SDK (a map renderer, absent here): a marker on the map; destroy() takes it off, showInfoWindow() asks the map's InfoWindowAdapter for its window.
package com.amap.api.maps2d.model;

import android.view.View;

import java.util.List;

public class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;
    private final InfoWindowSource windows;

    /** What the map gives a marker to build its info window. */
    public interface InfoWindowSource {
        View windowFor(Marker marker);
    }

    public Marker(MarkerOptions options, List<Marker> owner, InfoWindowSource windows) {
        this.options = options;
        this.owner = owner;
        this.windows = windows;
    }

    public LatLng getPosition() {
        return options.position;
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
        owner.remove(this);
    }
}

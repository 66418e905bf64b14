// Stand-in for the map library's MapController (the map renderer is not available here).
package com.google.android.maps;

/** Moves and zooms its MapView; nothing is drawn. */
public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * No clamping here; the library keeps zoom within its range.
     */
    public int setZoom(int zoomLevel) {
        mapView.zoomLevel = zoomLevel;
        return zoomLevel;
    }

    public void animateTo(GeoPoint point) {
        mapView.center = point;
    }
}

// Stand-in for the map library's MapView (the map renderer is not available here): a FrameLayout
// that holds a centre, a zoom level and overlays, draws no map, and hands touch events to its
// overlays.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    GeoPoint center = new GeoPoint(0, 0);
    int zoomLevel = 1;
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setBuiltInZoomControls(boolean on) {
    }

    public void setStreetView(boolean on) {
    }

    /**
     * Ignored here; the library switches to satellite tiles.
     */
    public void setSatellite(boolean on) {
    }

    public void setTraffic(boolean on) {
    }

    /** Each overlay sees the event first; the first that handles it ends the dispatch. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike the library's MapView, drags never pan and taps never reach onTap; every event is
        // consumed.
        for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
            if (overlay.onTouchEvent(event, this)) return true;
        }
        return true;
    }
}

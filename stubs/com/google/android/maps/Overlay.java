// Stand-in for the map library's Overlay (the map renderer is not available here).
package com.google.android.maps;

import android.view.MotionEvent;

public abstract class Overlay {

    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        return false;
    }

    public boolean onTrackballEvent(MotionEvent event, MapView mapView) {
        return false;
    }
}

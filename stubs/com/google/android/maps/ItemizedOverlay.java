// Stand-in for the map library's ItemizedOverlay (the map renderer is not available here): it
// keeps the items that populate() reads and turns a tap on an item's point into onTap(index).
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay extends Overlay {
    private final List<OverlayItem> populated = new ArrayList<OverlayItem>();

    /**
     * Marker ignored here; the map library draws it for each item.
     */
    public ItemizedOverlay(Drawable defaultMarker) {
    }

    /** Puts the marker's bottom centre on the item's point. */
    protected static Drawable boundCenterBottom(Drawable marker) {
        int width = marker.getIntrinsicWidth();
        int height = marker.getIntrinsicHeight();
        marker.setBounds(-width / 2, -height, width - width / 2, 0);
        return marker;
    }

    protected abstract OverlayItem createItem(int i);

    public abstract int size();

    protected final void populate() {
        populated.clear();
        for (int i = 0; i < size(); i++) {
            populated.add(createItem(i));
        }
    }

    protected boolean onTap(int index) {
        return false;
    }

    /** A tap on the point of a populated item reaches onTap with that item's index. */
    public boolean onTap(GeoPoint point, MapView mapView) {
        for (int i = 0; i < populated.size(); i++) {
            GeoPoint p = populated.get(i).getPoint();
            if (p.getLatitudeE6() == point.getLatitudeE6() && p.getLongitudeE6() == point.getLongitudeE6()) {
                return onTap(i);
            }
        }
        return false;
    }
}

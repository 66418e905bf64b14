/*
 * Holds the markers drawn on a Google Maps MapView. addItem appends an OverlayItem and calls
 * populate(), after which ItemizedOverlay reads size() and createItem() to draw each marker. Taps
 * are consumed with no action.
 */
package com.dortevan.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * Overlay class to display items on the map.
 */
final class MapOverlay extends ItemizedOverlay {

	 private ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();   
	
	private Context context;
	
	private MapScreen mapScreen;    
	
	public MapOverlay(MapScreen ms, Drawable defaultMarker, Context c) {
        // boundCenterBottom anchors the marker image so that its bottom centre sits on the point.
        super(ItemizedOverlay.boundCenterBottom(defaultMarker));
        mapScreen = ms;
        context = c;
    }
	
	

    public final void addItem(OverlayItem item) {
    	items.add(item);
        // populate() must follow each change to the list, or the overlay keeps drawing the old
        // set.
        populate();
    }

    @Override
    final protected OverlayItem createItem(int i) {
    	
        return items.get(i);
    }
    

    @Override
    final protected boolean onTap(int index) {
        return true;
    }

    @Override
    final public int size() {
        return items.size();
    }
}

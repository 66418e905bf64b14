/*
 * Inflates a layout as a popup owned by MapListScreen, takes layout parameters from the map view's
 * parent, and removes the view from its parent on hide().
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Popup view inflated into the map view's parent.
 */
final class PopupView {
	
	final MapListScreen owner;
	
	// whether the popup view is currently shown
	boolean visible;
	
	View view;	
	
	PopupView(MapListScreen thisOwner, Context context, int layout) {
		owner = thisOwner;
		visible = false;
		
		ViewGroup parent = (ViewGroup) owner.mapView.getParent();
		final LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		// With attachToRoot false, the view is only sized for the parent and is not yet shown.
		view = inflater.inflate(layout, parent, false);
		view.setOnClickListener(new ActionClickListener(this));
	}
	
	final void hide() {
		// The visible flag guards removal, so calling hide() on a popup that is not shown does
		// nothing.
		if (visible) {
			visible = false;
			((ViewGroup)view.getParent()).removeView(view);
		}
	}
}

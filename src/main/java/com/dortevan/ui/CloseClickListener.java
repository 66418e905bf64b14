/*
 * Forwards a click on the callout's text button to the marker overlay, which hides the callout it
 * currently shows.
 */
package com.dortevan.ui;

import android.view.View;

/**
 * The popup's text button: hides the callout.
 */
final class CloseClickListener implements View.OnClickListener
{
	private MapMarkerOverlay overlay;

	CloseClickListener(MapMarkerOverlay overlay)
	{
		this.overlay = overlay;
	}

	@Override
	public final void onClick(View button)
	{
		overlay.hideCallout();
	}
}

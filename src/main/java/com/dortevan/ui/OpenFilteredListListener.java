/*
 * Handles the popup's image button. It reads the title and snippet back from the overlay's current
 * callout view and starts this app's Main2 activity with them as the list title and filter.
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

/**
 * The popup's image button: opens this app's Main2 activity for the place the popup shows.
 */
final class OpenFilteredListListener implements View.OnClickListener
{
	private MapMarkerOverlay overlay;

	OpenFilteredListListener(MapMarkerOverlay overlay)
	{
		this.overlay = overlay;
	}

	@Override
	public final void onClick(View button)
	{
		Context context = button.getContext();
		// The values come from the callout view, not from the clicked button, so they are whatever
		// the popup last displayed.
		View popupView = overlay.callout.view;

		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.setClassName(context, context.getPackageName()+".Main2");

		// The snippet holds the tapped place's id, as the list rows' rowID1 does.
		intent.putExtra("Title_txt", ((TextView)popupView.findViewById(ViewIds.popupTitleText)).getText().toString());
		// FilterStr is a condition fragment with a leading space: a snippet of 42 gives " c6=42".
		intent.putExtra("FilterStr", " c6="+((TextView)popupView.findViewById(ViewIds.snippetText)).getText());

		context.startActivity(intent);
	}
}

/*
 * Handles the home button on the filtered list screen by setting isHome to true in KMValueStore
 * and asking the FilteredListView instance to finish the activity if requested.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class HomeNavClickListener implements View.OnClickListener
{
	private FilteredListView exitScreen;
	
	HomeNavClickListener(FilteredListView exitScreen)
	{
		this.exitScreen = exitScreen;
	}
	
	@Override
	public final void onClick(View button)
	{
		// The view's context must be an Activity because it is cast and passed on; any other
		// context throws ClassCastException.
		Activity context = (Activity)button.getContext();
		SharedPreferences.Editor editor = context.getSharedPreferences("KMValueStore", Context.MODE_PRIVATE).edit();
		editor.putBoolean("isHome", true);
		// Committed before finishIfRequested so the flag is stored before the exit starts.
		editor.commit();
		exitScreen.finishIfRequested(context);
	}
}

/*
 * Home button of the search form. It stores a home request in KMValueStore and then runs the
 * search screen's finish check, so the form closes at once.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

final class HomeClickListener implements View.OnClickListener {

	private MainScreenController owner;

	HomeClickListener(MainScreenController owner) {
		this.owner = owner;
	}

	/**
	 * Sets the home flag and then finishes the search screen.
	 */
	@Override
	public final void onClick(View src) {
		Activity act = (Activity) src.getContext();
		// The clicked view's context must be the host Activity, or this cast fails.
		SharedPreferences prefs = act.getSharedPreferences(
                "KMValueStore",
                Activity.MODE_PRIVATE);

        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("isHome", true);
        // commit writes synchronously, so finishIfDone below already sees isHome as true.
        edit.commit();

        MainScreenController.finishIfDone(act);
	}
}

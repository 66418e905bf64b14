/*
 * Sets the isHome flag in the shared preference store and then lets ItemDetail finish the current
 * activity.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

final class HomeButtonListener implements View.OnClickListener {

	private ItemDetail owner;

	HomeButtonListener(ItemDetail owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View src) {
		Activity act = (Activity) src.getContext();
		SharedPreferences prefs = act.getSharedPreferences(
                "KMValueStore",
                Activity.MODE_PRIVATE);
		
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("isHome", true);
        // The flag is written synchronously before the finish check runs.
        edit.commit();
        
        ItemDetail.finishIfRequested(act);
        
		
	}
}

package com.dortevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

final class HomeClickListener2 implements View.OnClickListener {

	private CopyrightScreen owner;

	HomeClickListener2(CopyrightScreen owner) {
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
        // The flag stays set after this activity finishes, because nothing here clears it.
        edit.commit();
        
        CopyrightScreen.finishIfRequested(act);
        
		
	}
}

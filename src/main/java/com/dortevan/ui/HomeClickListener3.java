/*
 * Handles the home button on the about screen: it stores isHome as true and then lets
 * AboutUsScreen decide whether to finish the current activity.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class HomeClickListener3 implements View.OnClickListener
{
	private AboutUsScreen menu;
	
    HomeClickListener3(AboutUsScreen menu)
    {
    	this.menu = menu;
    }
    
    @Override
	public final void onClick(View button)
	{
		Activity context = (Activity)button.getContext();
		
		SharedPreferences prefs = context.getSharedPreferences("KMValueStore", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isHome", true);
		// commit is synchronous, so the flag is already saved when finishIfRequested runs.
		editor.commit();
		
		AboutUsScreen.finishIfRequested(context);
	}

}

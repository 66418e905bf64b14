/*
 * Lowers the stored font size by two and restyles the screen, but only while the stored fsize is
 * above min_fsize.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

final class FontSizeDecreaseListener implements View.OnClickListener
{
	private FilteredListView screen;
	
    FontSizeDecreaseListener(FilteredListView screen)
    {
    	this.screen = screen;
    }
    
    @Override
    public final void onClick(View v)
    {
    	Context context = v.getContext();
    	SharedPreferences prefs = context.getSharedPreferences("KMValueStore", Context.MODE_PRIVATE);
    	int oldFontSize = prefs.getInt("fsize", 0);
    	
    	int min_fsize = prefs.getInt("min_fsize",0);
    	// Both keys default to 0, so with nothing stored the check fails and nothing changes; with
    	// fsize 14 and min_fsize 10 the new size is 12.
    	if (oldFontSize > min_fsize)
    	{
    		int newFontSize = oldFontSize - 2;
    		SharedPreferences.Editor editor = prefs.edit();
    		editor.putInt("fsize", newFontSize);
    		// commit writes synchronously, so the value is already stored when the call returns.
    		editor.commit();
    		
    		// Runs after commit so applyStyle reads the new fsize.
    		screen.applyStyle((Activity)context);
    	}
    }
}

/*
 * Opens a share chooser with the app title as the subject and a message built from ItemDetail's
 * texts array.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class ShareListener implements View.OnClickListener {

	private ItemDetail owner;

	ShareListener(ItemDetail parentActivity) {
		owner = parentActivity;
	}

	@Override
	public final void onClick(View src) {	
		
		Context context = src.getContext();
		
		final SharedPreferences prefs = context.getSharedPreferences("KMValueStore",
                Activity.MODE_PRIVATE);
        String title = prefs.getString("AppTitle", "");
        
		// The message is texts[7], a blank line, then texts[5], the title and texts[6], so texts
		// must hold at least eight entries.
		String msg = owner.texts[7] + "\n\n" + owner.texts[5] + " - " + title + " " + owner.texts[6];
		                
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);              
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        // The chooser appears on every share and uses the title as its heading.
        context.startActivity(Intent.createChooser(sendIntent, title));
                  
	}
}

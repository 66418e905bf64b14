/*
 * Opens the phone dialer prefilled with the number shown in the phone text view of the detail
 * screen.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

final class DialListener implements View.OnClickListener {

	private ItemDetail owner;

	DialListener(ItemDetail owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View src) {
		
		final Context context = src.getContext();
		
		// The context is cast to Activity to find the phone field, so any other context type would
		// throw ClassCastException.
		Activity act = (Activity)context;
		
		TextView tv = (TextView)act.findViewById(ViewIds.phoneText);
		
        context.startActivity(new Intent(Intent.ACTION_DIAL, 
        		Uri.parse("tel:" + tv.getText())));
                    
	}
}

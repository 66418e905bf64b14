/*
 * Click handler built by ItemDetail that opens this app's Search activity, found through the
 * clicked view's context.
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SearchMenuListener implements View.OnClickListener {

	private ItemDetail owner;

	SearchMenuListener(ItemDetail parentActivity) {
		owner = parentActivity;
	}

	@Override
	public final void onClick(View src) {	
		
		Context context = src.getContext();
		
        // An explicit intent limited to this package and class, so only that activity receives it.
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setClassName(context, context.getPackageName() + ".Search");
               
        context.startActivity(intent);
                  
	}
}

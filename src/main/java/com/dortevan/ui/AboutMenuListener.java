/*
 * Click handler built by ItemDetail that starts the AboutUs activity, finding it through the
 * clicked view's context and package name.
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class AboutMenuListener implements View.OnClickListener {

	private ItemDetail owner;

	AboutMenuListener(ItemDetail parentActivity) {
		owner = parentActivity;
	}

	@Override
	public final void onClick(View src) {	
		
		Context context = src.getContext();
		
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        // The target is the package name plus ".AboutUs", so the activity must be declared under
        // that exact name.
        intent.setClassName(context, context.getPackageName() + ".AboutUs");
               
        context.startActivity(intent);
                  
	}
}

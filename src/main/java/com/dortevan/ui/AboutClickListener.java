package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class AboutClickListener implements View.OnClickListener {

	private CopyrightScreen owner;

	AboutClickListener(CopyrightScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View src) {
		
		Context context = src.getContext();        
        
        Intent myIntent = new Intent();
        // Limiting the intent to this package keeps resolution within the app itself.
        myIntent.setPackage(context.getPackageName());
        myIntent.setClassName(context, context.getPackageName() + ".AboutUs");            
		        
        context.startActivity(myIntent);
	}
}

package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SearchClickListener3 implements View.OnClickListener {

	private CopyrightScreen owner;

	SearchClickListener3(CopyrightScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View src) {
		
		Context context = src.getContext();        
		
        Intent myIntent = new Intent();
        myIntent.setPackage(context.getPackageName());
        // The class name is the runtime package plus ".Search".
        myIntent.setClassName(context, context.getPackageName() + ".Search");            
            
        context.startActivity(myIntent);	        			
		
	}
}

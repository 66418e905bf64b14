/*
 * Opens the app's Search activity on click, using an explicit intent whose class name is the app
 * package name plus ".Search".
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SearchClickListener4 implements View.OnClickListener
{
	private AboutUsScreen menu;
	
	SearchClickListener4(AboutUsScreen menu)
    {
    	this.menu = menu;
    }
    
    @Override
	public final void onClick(View button)
	{
		Context context = button.getContext();
		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.setClassName(context, context.getPackageName()+".Search");
		context.startActivity(intent); 
	}
}

package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class CopyRightClickListener3 implements View.OnClickListener
{
	private AboutUsScreen menu;
	
    CopyRightClickListener3(AboutUsScreen menu)
    {
    	this.menu = menu;
    }
    
    @Override
	public final void onClick(View button)
	{
		Context context = button.getContext();
		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.setClassName(context, context.getPackageName()+".CopyRight");       
		context.startActivity(intent); 
	}
	
}

package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class CopyrightButtonListener implements View.OnClickListener {

	private ItemDetail owner;

	CopyrightButtonListener(ItemDetail parentActivity) {
		owner = parentActivity;
	}

	@Override
	public final void onClick(View src) {	
		
		Context context = src.getContext();
		
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setClassName(context, context.getPackageName() + ".CopyRight");
               
        context.startActivity(intent);
                  
	}
}

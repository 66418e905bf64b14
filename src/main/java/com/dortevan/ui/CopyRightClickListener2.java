package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class CopyRightClickListener2 implements OnClickListener {
	private MapListScreen owner;

	CopyRightClickListener2(MapListScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Context context = v.getContext();
		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.setClassName(context, context.getPackageName() + ".CopyRight");
		context.startActivity(intent);
	}
}

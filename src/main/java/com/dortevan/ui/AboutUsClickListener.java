package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class AboutUsClickListener implements OnClickListener {
	private MapListScreen owner;

	AboutUsClickListener(MapListScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Context l_context = v.getContext();
		Intent lIntent = new Intent();
		lIntent.setPackage(l_context.getPackageName());
		lIntent.setClassName(l_context, (new StringBuilder(String.valueOf(l_context.getPackageName())))
				.append(".AboutUs").toString());
		l_context.startActivity(lIntent);
	}
}

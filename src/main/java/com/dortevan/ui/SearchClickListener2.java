package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class SearchClickListener2 implements OnClickListener {
	private MapListScreen owner;

	SearchClickListener2(MapListScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Context l_context = view.getContext();
		Intent lintent = new Intent();
		lintent.setPackage(l_context.getPackageName());
		lintent.setClassName(l_context, (new StringBuilder(String.valueOf(l_context.getPackageName()))).append(".Search")
				.toString());
		l_context.startActivity(lintent);
	}
}

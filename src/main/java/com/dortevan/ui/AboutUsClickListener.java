/*
 * Handles a click by starting the AboutUs activity of the app's own package, using an explicit
 * intent built from the clicked view's context.
 */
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
		Context context = v.getContext();
		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.setClassName(context, context.getPackageName() + ".AboutUs");
		context.startActivity(intent);
	}
}

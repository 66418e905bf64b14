/*
 * Handles a click by starting the Search activity of the app's own package, using an explicit
 * intent built from the clicked view's context.
 */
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
		Context context = view.getContext();
		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		intent.setClassName(context, context.getPackageName() + ".Search");
		context.startActivity(intent);
	}
}

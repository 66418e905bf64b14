/*
 * Info button of the home map-and-list screen. It starts AboutUs through an explicit intent built
 * from the running application's package name, launched from the clicked view's context.
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class InfoClickListener implements View.OnClickListener {

	private MapListScreen owner;

	InfoClickListener(MapListScreen owner) {
		this.owner = owner;
	}

	/**
	 * Opens the AboutUs activity in this app's package by explicit class name.
	 */
	@Override
	public final void onClick(View src) {

		Context context = src.getContext();

		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		// The activity resolves only while the application id matches the Java package that holds
		// AboutUs.
		intent.setClassName(context, context.getPackageName() + ".AboutUs");

		context.startActivity(intent);
	}
}

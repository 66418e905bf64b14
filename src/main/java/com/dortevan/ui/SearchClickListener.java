/*
 * Search button of the filtered list. It starts this app's Search activity through an explicit
 * intent, whose class name is the running application's package name plus ".Search".
 */
package com.dortevan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {

	private FilteredListView owner;

	SearchClickListener(FilteredListView owner) {
		this.owner = owner;
	}

	/**
	 * Opens the Search activity in this app's package by explicit class name.
	 */
	@Override
	public final void onClick(View src) {

		Context context = src.getContext();

		Intent intent = new Intent();
		intent.setPackage(context.getPackageName());
		// Resolves only while the application id matches the Java package that holds Search.
		intent.setClassName(context, context.getPackageName() + ".Search");

		context.startActivity(intent);
	}
}

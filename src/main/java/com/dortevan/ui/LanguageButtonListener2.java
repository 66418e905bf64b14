/*
 * Click listener for the second language button. It passes the clicked view's activity and
 * language number 2 to the home screen's setLanguage.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class LanguageButtonListener2 implements OnClickListener {
	private MapListScreen owner;

	LanguageButtonListener2(MapListScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Activity target = (Activity) view.getContext();
		owner.setLanguage(target, 2);
	}
}

/*
 * Holds the popup it was built for and calls hide on any click, so a tap anywhere on it dismisses
 * it.
 */
package com.dortevan.ui;

import android.view.View;

/**
 * A click on the popup itself hides it.
 */
final class ActionClickListener implements View.OnClickListener
{
	private PopupView popup;

	ActionClickListener(PopupView popup)
	{
		this.popup = popup;
	}

	@Override
	public final void onClick(View view)
	{
		popup.hide();
	}
}

/*
 * On click, applies language value 1 to the screen, casting the view's context to the Activity
 * that setLanguage needs.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.view.View;

final class LanguageButtonListener implements View.OnClickListener {
    private MapListScreen screen;

    LanguageButtonListener(MapListScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        this.screen.setLanguage((Activity) v.getContext(), 1);
    }
}

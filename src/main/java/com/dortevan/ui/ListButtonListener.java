/*
 * On click, asks the screen for view mode 0, which setViewMode uses to show the map and hide the
 * list.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.view.View;

final class ListButtonListener implements View.OnClickListener {
    private MapListScreen screen;

    ListButtonListener(MapListScreen screen2) {
        this.screen = screen2;
    }

    @Override
    public final void onClick(View v) {
        this.screen.setViewMode((Activity) v.getContext(), 0);
    }

}

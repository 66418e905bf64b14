/*
 * On click, asks the screen for view mode 1, which setViewMode uses to hide the map and show the
 * list.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.view.View;

final class MapButtonListener implements View.OnClickListener {
    private MapListScreen screen;

    MapButtonListener(MapListScreen screen2) {
        this.screen = screen2;
    }

    @Override
    public final void onClick(View v) {
        this.screen.setViewMode((Activity) v.getContext(), 1);
    }

}

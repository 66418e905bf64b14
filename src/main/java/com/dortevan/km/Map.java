/*
 * Activity that hosts the single-point map screen. It overrides no onResume, so it runs no finish
 * or home check when the user returns to it.
 */
package com.dortevan.km;

import android.app.Activity;
import android.os.Bundle;

import com.dortevan.ui.MapScreen;

/**
 * One point, given by the intent's LocX and LocY, on a map.
 */
public class Map extends Activity {
    private MapScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new MapScreen(this);
    }

    @Override
    protected void onDestroy() {
        screen.release();
        super.onDestroy();
    }
}

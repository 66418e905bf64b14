/*
 * Home activity that hosts the map-and-list screen. The screen's saved state is handed back across
 * a configuration change and passed into the rebuilt screen. Pause, resume and destroy are
 * forwarded to the screen.
 */
package com.dortevan.km;

import android.app.Activity;
import android.os.Bundle;

import com.dortevan.ui.MapListScreen;

/**
 * Home: the places on a map or as a list.
 */
public class Main1b extends Activity {
    private MapListScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first launch there is no retained instance, so the screen is given null state.
        screen = new MapListScreen(this, getLastNonConfigurationInstance());
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return screen.saveState();
    }

    @Override
    protected void onPause() {
        screen.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is home: the screens above it have finished.
        getSharedPreferences("KMValueStore", 0).edit().putBoolean("isHome", false).commit();
        screen.onResume(this);
    }

    @Override
    protected void onDestroy() {
        screen.releaseWebView();
        super.onDestroy();
    }
}

/*
 * Launcher activity. It writes the font-size bounds, font alpha and English flag to KMValueStore
 * first, then builds the startup screen, and hands back that screen's state across a configuration
 * change.
 */
package com.dortevan.km;

import android.app.Activity;
import android.os.Bundle;

import com.dortevan.ui.StartupScreen;

/**
 * Launcher: seeds the font and language settings, then hosts the startup screen.
 */
public class Splash extends Activity {
    private StartupScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every onCreate, rotation included, so these four keys are overwritten each
        // time. commit finishes before StartupScreen is constructed.
        getSharedPreferences("KMValueStore", 0).edit()
                .putInt("min_fsize", 10)
                .putInt("max_fsize", 24)
                .putInt("fAlpha", 255)
                .putBoolean("ShowLangEng", true)
                .commit();
        screen = new StartupScreen(this, "km");
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return screen.saveState(this);
    }

    @Override
    protected void onDestroy() {
        // The startup screen's timers are cancelled before the activity is torn down.
        screen.cancelTimers();
        super.onDestroy();
    }
}

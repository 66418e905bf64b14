/*
 * Activity that hosts the about screen. onCreate builds the screen, and every onResume lets it
 * close the activity when a finish or home request is stored. onDestroy releases the screen before
 * the framework teardown.
 */
package com.dortevan.km;

import android.app.Activity;
import android.os.Bundle;

import com.dortevan.ui.AboutUsScreen;

/**
 * About the app.
 */
public class AboutUs extends Activity {
    private AboutUsScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new AboutUsScreen(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AboutUsScreen.finishIfRequested(this);
    }

    @Override
    protected void onDestroy() {
        screen.release();
        super.onDestroy();
    }
}

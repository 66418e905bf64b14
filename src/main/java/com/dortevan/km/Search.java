/*
 * Activity that hosts the search form. On each resume MainScreenController.finishIfDone may close
 * it, and destroy calls closeResources before the framework teardown runs.
 */
package com.dortevan.km;

import android.app.Activity;
import android.os.Bundle;

import com.dortevan.ui.MainScreenController;

/**
 * The search form.
 */
public class Search extends Activity {
    private MainScreenController screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new MainScreenController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainScreenController.finishIfDone(this);
    }

    @Override
    protected void onDestroy() {
        screen.closeResources();
        super.onDestroy();
    }
}

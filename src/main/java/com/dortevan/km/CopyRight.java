package com.dortevan.km;

import android.app.Activity;
import android.os.Bundle;

import com.dortevan.ui.CopyrightScreen;

/**
 * The copyright notice.
 */
public class CopyRight extends Activity {
    private CopyrightScreen screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new CopyrightScreen(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CopyrightScreen.finishIfRequested(this);
    }

    @Override
    protected void onDestroy() {
        // The screen is set in onCreate, so it is non-null here.
        screen.release();
        super.onDestroy();
    }
}

/*
 * Activity that hosts the filtered doctor list. On each resume the list screen may finish it,
 * through an instance call unlike the sibling screens. On destroy the list's web view is released.
 */
package com.dortevan.km;

import android.app.Activity;
import android.os.Bundle;

import com.dortevan.ui.FilteredListView;

/**
 * The doctors that match the intent's FilterStr.
 */
public class Main2 extends Activity {
    private FilteredListView screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new FilteredListView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen.finishIfRequested(this);
    }

    @Override
    protected void onDestroy() {
        screen.releaseWebView();
        super.onDestroy();
    }
}

/*
 * Activity that hosts the detail screen, which reads rowID1 from this activity's intent. Each
 * resume may close it, and destroy cancels the screen's ad timer through release.
 */
package com.dortevan.km;

import android.app.Activity;
import android.os.Bundle;

import com.dortevan.ui.ItemDetail;

/**
 * One doctor's details.
 */
public class Main3 extends Activity {
    private ItemDetail screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new ItemDetail(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ItemDetail.finishIfRequested(this);
    }

    @Override
    protected void onDestroy() {
        screen.release();
        super.onDestroy();
    }
}

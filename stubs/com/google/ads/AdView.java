// Stand-in for the banner ad library's AdView (an ad service: not available here). It asks for
// an ad and gets none, so it shows nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for an ad; none comes. */
    public void loadAd(AdRequest request) {
    }
}

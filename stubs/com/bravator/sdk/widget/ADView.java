// Stand-in for the ad SDK's ADView (an ad service: not available here). Init reads the ads' font
// and sets an AdLoader going; with no ad server no ad comes, so the view stays blank.
package com.bravator.sdk.widget;

import android.content.Context;
import android.view.View;

import com.bravator.sdk.loader.AdLoader;

import java.io.IOException;
import java.io.InputStream;

public class ADView extends View {
    private byte[] font;
    private AdLoader loader;

    public ADView(Context context) {
        super(context);
    }

    public void Init(InputStream fontStream) {
        try {
            font = fontStream.readAllBytes();
            fontStream.close();
        } catch (IOException e) {
            font = null;
        }
        loader = new AdLoader(getContext(), this);
    }

    /** The server's status reply for this view's ad has come: the view is drawn again. */
    public void onResultReceived() {
        invalidate();
    }
}

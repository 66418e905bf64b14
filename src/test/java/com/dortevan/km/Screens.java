/*
 * Helpers that every test here uses to reach a screen: home runs the splash, open launches the
 * activity that a screen started last, and click and clickRow press a view or a list row before
 * calling open. open reads the next started intent from the screen's shadow. Each click must
 * therefore be followed by open before the next click on the same screen, or the queued intents
 * are read out of order and the class check fails. prefs reads KMValueStore, the preferences file
 * that the screens write.
 */
package com.dortevan.km;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Walks the app as a user does: from the launcher, through the screens' own buttons. */
final class Screens {

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("KMValueStore", 0);
    }

    /** Runs the launcher and lets the splash time out; returns the home screen it opens. */
    static ActivityController<Main1b> home() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Three seconds of main-looper time lets the splash's delay run out so that it starts
        // home.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return open(splash, Main1b.class);
    }

    /** Launches the activity that was started last, after checking that it is of the given type. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the returned screen is
        // laid out and ready for clicks.
        return Robolectric.buildActivity(type, next).setup();
    }

    static <T extends Activity> ActivityController<T> click(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return open(from, type);
    }

    /** Clicks a row of the screen's list and launches the screen that it opens. */
    static <T extends Activity> ActivityController<T> clickRow(Activity from, int id, int row, Class<T> type) {
        ListView list = (ListView) from.findViewById(id);
        // A fresh row view is built from the adapter for the click, and the row is passed as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return open(from, type);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

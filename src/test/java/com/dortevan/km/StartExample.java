/*
 * Prints the screen the launcher lands on and its list of places. It follows the same steps as
 * Screens.home: build Splash, advance the main looper three seconds so that its delay runs out,
 * then build the activity from the intent it started. It has no assertions, so it fails only if a
 * step throws, such as on a null intent when the splash has started nothing.
 */
package com.dortevan.km;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dortevan.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Map;

/**
 * The start: Robolectric runs the launcher, the clock passes the splash, and the activity that it
 * starts is launched. Prints where it landed and what that screen shows. Not a test: run it with
 * mvn test -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Main1b.class, next).setup().get();
        System.out.println("Landed on " + home.getClass().getSimpleName() + ": "
                + ((TextView) home.findViewById(ViewIds.titleText)).getText());
        ListAdapter places = ((ListView) home.findViewById(ViewIds.itemList)).getAdapter();
        for (int i = 0; i < places.getCount(); i++) {
            Map<?, ?> row = (Map<?, ?>) places.getItem(i);
            // Each row prints the place name and its male and female counts, from the same keys
            // that HomeScreenTest reads.
            System.out.println("  " + row.get("txt12") + "  " + row.get("txt22") + "  " + row.get("txt32"));
        }
    }
}

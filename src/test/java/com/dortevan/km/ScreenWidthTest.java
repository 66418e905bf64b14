/*
 * Lays out each screen at a 320dp portrait mdpi size and walks every view tree. It checks that
 * each visible button, image button and zoom control has a width and lies fully within the window.
 * The screens are reached through Screens as a user reaches them, so the layouts tested are the
 * ones actually inflated.
 */
package com.dortevan.km;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ZoomControls;

import com.dortevan.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every button and zoom control of each screen lies inside a phone's portrait width. */
@RunWith(RobolectricTestRunner.class)
public class ScreenWidthTest {

    private static void fits(View view, int width, String where) {
        // Hidden views are skipped together with their children, so the buttons of a gone layout
        // are not measured.
        if (view.getVisibility() != View.VISIBLE) return;
        // Matched views are checked themselves and not descended into, so a ZoomControls and its
        // inner buttons are checked once, as the whole control.
        if (view instanceof Button || view instanceof ImageButton || view instanceof ZoomControls) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // The message names the screen and the view's resource entry so that a failure points
            // at the view; getResourceEntryName throws for a view without an id.
            String name = where + " " + view.getResources().getResourceEntryName(view.getId());
            assertTrue(name, view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= width);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fits(((ViewGroup) view).getChildAt(i), width, where);
            }
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-port-mdpi")
    public void everyButtonAndZoomControlFitsA320dpWideScreen() {
        Main1b home = Screens.home().get();
        Main2 results = Screens.clickRow(home, ViewIds.itemList, 0, Main2.class).get();
        Activity[] screens = {home, results,
            Screens.clickRow(results, ViewIds.itemList, 0, Main3.class).get(),
            Screens.click(home, ViewIds.searchButton, Search.class).get(),
            Screens.click(home, ViewIds.copyRightButton, CopyRight.class).get(),
            Screens.click(home, ViewIds.aboutUsButton, AboutUs.class).get()};
        for (Activity screen : screens) {
            View root = screen.getWindow().getDecorView();
            // The decor view's width is the window width, 320 pixels at mdpi, where one dp is one
            // pixel.
            fits(root, root.getWidth(), screen.getClass().getSimpleName());
        }
    }
}

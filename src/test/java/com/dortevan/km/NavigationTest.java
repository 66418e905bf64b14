package com.dortevan.km;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dortevan.ui.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Each pair is a button and the activity it opens. */
    private static void opens(Activity screen, Object... buttons) {
        // Arguments alternate between id and class, so an odd count fails on buttons[i + 1];
        // Screens.open checks each click against the class of the started intent.
        for (int i = 0; i < buttons.length; i += 2) {
            Screens.click(screen, (Integer) buttons[i], (Class<? extends Activity>) buttons[i + 1]);
        }
    }

    private static String copyrightPage(Activity screen) {
        return shadowOf((WebView) screen.findViewById(ViewIds.copyrightWebView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theCopyrightAndAboutScreensShowTheirTexts() {
        Main1b home = Screens.home().get();
        CopyRight copyright = Screens.click(home, ViewIds.copyRightButton, CopyRight.class).get();
        // After the switch to simplified below, 版權 becomes 版权 both in this text view and in the
        // page.
        assertEquals("版權所有 2026 Dortevan。", Screens.text(copyright, ViewIds.copyrightText));
        assertTrue(copyrightPage(copyright).contains("版權所有"));
        AboutUs about = Screens.click(home, ViewIds.aboutUsButton, AboutUs.class).get();
        assertEquals("關於我們：醫生及診所名錄。", Screens.text(about, ViewIds.aboutText));
        assertEquals("醫生名錄", Screens.text(about, ViewIds.titleText));

        home.findViewById(ViewIds.languageButton3).performClick();
        copyright = Screens.click(home, ViewIds.copyRightButton, CopyRight.class).get();
        assertEquals("版权所有 2026 Dortevan。", Screens.text(copyright, ViewIds.copyrightText));
        assertTrue(copyrightPage(copyright).contains("版权所有"));
    }

    @Test
    public void everyAboutCopyrightSearchAndInfoButtonOpensItsScreen() {
        Main1b home = Screens.home().get();
        opens(home, ViewIds.copyRightButton, CopyRight.class, ViewIds.aboutUsButton, AboutUs.class,
                ViewIds.searchButton, Search.class, ViewIds.infoButton, AboutUs.class);
        Main2 results = Screens.clickRow(home, ViewIds.itemList, 0, Main2.class).get();
        opens(results, ViewIds.copyRightButton, CopyRight.class, ViewIds.aboutButton, AboutUs.class,
                ViewIds.searchButton, Search.class);
        Main3 detail = Screens.clickRow(results, ViewIds.itemList, 0, Main3.class).get();
        opens(detail, ViewIds.copyRightButton, CopyRight.class, ViewIds.aboutButton, AboutUs.class,
                ViewIds.searchButton, Search.class);
        Search search = Screens.click(home, ViewIds.searchButton, Search.class).get();
        opens(search, ViewIds.copyrightButton, CopyRight.class, ViewIds.aboutUsButton, AboutUs.class);
        CopyRight copyright = Screens.click(home, ViewIds.copyRightButton, CopyRight.class).get();
        opens(copyright, ViewIds.aboutButton, AboutUs.class, ViewIds.searchButton, Search.class);
        AboutUs about = Screens.click(home, ViewIds.aboutUsButton, AboutUs.class).get();
        opens(about, ViewIds.copyRightButton, CopyRight.class, ViewIds.searchButton, Search.class);
    }

    @Test
    public void homeButtonsFinishTheScreensAboveHomeUntilHomeResumes() {
        ActivityController<Main1b> home = Screens.home();
        ActivityController<Main2> results = Screens.clickRow(home.get(), ViewIds.itemList, 0, Main2.class);
        // Each screen is opened from home or from the results list, and none is finished before
        // its home button is pressed.
        Activity[] screens = {
            results.get(),
            Screens.clickRow(results.get(), ViewIds.itemList, 0, Main3.class).get(),
            Screens.click(home.get(), ViewIds.searchButton, Search.class).get(),
            Screens.click(home.get(), ViewIds.copyRightButton, CopyRight.class).get(),
            Screens.click(home.get(), ViewIds.aboutUsButton, AboutUs.class).get()};
        for (Activity screen : screens) {
            // The flag is cleared before each click, so the assertion after the click proves that
            // this button set it.
            Screens.prefs().edit().putBoolean("isHome", false).commit();
            screen.findViewById(ViewIds.homeButton).performClick();
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
            assertTrue(Screens.prefs().getBoolean("isHome", false));
        }

        ActivityController<Main2> above = Screens.clickRow(home.get(), ViewIds.itemList, 1, Main2.class);
        // Pausing and resuming Main2 while isHome is still true makes it finish on resume.
        above.pause().resume();
        assertTrue(above.get().isFinishing());
        // Home clears the flag when it resumes, so screens opened afterwards stay open.
        home.pause().resume();
        assertFalse(Screens.prefs().getBoolean("isHome", true));
        assertFalse(Screens.click(home.get(), ViewIds.searchButton, Search.class).get().isFinishing());
    }
}

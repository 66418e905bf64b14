/*
 * Robolectric tests of the ad strip that AdController runs on the about screen. They check which
 * page it loads, how a timer swaps the banner and the page, and how links and load results are
 * handled. They also check which cache mode is chosen when there is no network. Each test reaches
 * the about screen from home by clicking aboutUsButton.
 */
package com.dortevan.km;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortevan.ui.ViewIds;
import com.dortevan.webad.AdController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdStripTest {

    private static ActivityController<AboutUs> about() {
        Main1b home = Screens.home().get();
        // RndKey2 is stored before the click, and the expected page name ad_3_9.html below carries
        // that 9.
        Screens.prefs().edit().putString("RndKey2", "9").commit();
        return Screens.click(home, ViewIds.aboutUsButton, AboutUs.class);
    }

    @Test
    public void theStripLoadsItsPageAndSwapsBannerAndPageOnTheTimerUntilReleased() {
        ActivityController<AboutUs> controller = about();
        WebView page = (WebView) controller.get().findViewById(ViewIds.adWebView);
        // The banner is the second child of the page's parent.
        View banner = ((ViewGroup) page.getParent()).getChildAt(1);
        // At first the page is loaded but hidden, and the banner is shown.
        assertEquals(AdController.baseUrl + "ad_3_9.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, page.getVisibility());

        // After 120 s of main-looper time the two swap; 30 s later they swap back.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, page.getVisibility());

        // After destroy, 100 s pass without the page reappearing, which shows that release stopped
        // the timer.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void outsideLinksGoToABrowserAndAFailedLoadDropsThePadding() {
        AboutUs about = about().get();
        WebView page = (WebView) about.findViewById(ViewIds.adWebView);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // A URL under baseUrl stays in the WebView, so no activity is started.
        client.shouldOverrideUrlLoading(page, AdController.baseUrl + "next.html");
        assertNull(shadowOf(about).getNextStartedActivity());
        // Any other URL is handed to an ACTION_VIEW intent that carries the same address as its
        // data.
        client.shouldOverrideUrlLoading(page, "http://shop.example/");
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://shop.example/", browser.getDataString());

        View strip = (View) page.getParent();
        // A normal finish gives the strip a top padding of 4. After a received error, the next
        // finish sets it to 0.
        client.onPageFinished(page, AdController.baseUrl);
        assertEquals(4, strip.getPaddingTop());
        client.onReceivedError(page, -2, "no host", AdController.baseUrl);
        client.onPageFinished(page, AdController.baseUrl);
        assertEquals(0, strip.getPaddingTop());
    }

    @Test
    public void withoutANetworkThePageComesFromTheCacheOnly() {
        Main1b home = Screens.home().get();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is removed only after home was built, so home's strip was set up
        // while online.
        shadowOf(manager).setActiveNetworkInfo(null);
        AboutUs about = Screens.click(home, ViewIds.aboutUsButton, AboutUs.class).get();
        WebView page = (WebView) about.findViewById(ViewIds.adWebView);
        assertEquals(WebSettings.LOAD_CACHE_ONLY, page.getSettings().getCacheMode());
        // Home keeps LOAD_NORMAL because the cache mode is set when each screen's strip is built.
        assertEquals(WebSettings.LOAD_NORMAL,
                ((WebView) home.findViewById(ViewIds.adWebView)).getSettings().getCacheMode());
    }
}

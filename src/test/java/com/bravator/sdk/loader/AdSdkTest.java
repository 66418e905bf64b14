/*
 * Robolectric tests of how the ad loader handles replies. Each test starts from cleared static
 * queues and a fresh loader, feeds replies straight into the loader's client, and checks where ads
 * end up. Those places are the pending online queue, the offline cache and the image cache on
 * disk. The tests also check how status replies and handler messages are routed.
 */
package com.bravator.sdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Message;

import com.bravator.sdk.model.AdvertisementProperties;
import com.bravator.sdk.protocol.response.AdResponse;
import com.bravator.sdk.protocol.response.StatusResponse;
import com.bravator.sdk.widget.ADView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdLoader loader;

    /**
     * Builds a successful ad reply whose JSON carries the given id and isOffline flag, and whose
     * image list holds the one given byte array.
     */
    private static AdResponse ad(String id, String offline, byte[] image) {
        String json = "{\"adID\":\"" + id + "\",\"type\":\"image\",\"isOffline\":\"" + offline
                + "\",\"action\":{\"actionType\":\"url\"}}";
        return new AdResponse(true, json, Arrays.asList(image));
    }

    @Before
    public void loader() {
        // pendingAds and offlineAdCache are static, so they are reset before each test; otherwise
        // ads from an earlier test would carry over.
        AdLoader.pendingAds.clear();
        AdLoader.offlineAdCache = null;
        loader = new AdLoader(app, new ADView(app));
        // Runs the main-looper work posted while the loader was constructed, before the test body
        // starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlineAdsAreQueuedOfflineAdsCachedAndAdsWithoutAnImageDropped() {
        assertTrue(AdLoader.pendingAds.isEmpty());
        loader.client.deliver(ad("a1", "N", new byte[] {1, 2, 3}));
        assertEquals("a1", ((AdvertisementProperties) AdLoader.pendingAds.get(0)).getAdID());
        // The image is written to the per-ad cache path: three bytes are delivered and three bytes
        // are found on disk.
        assertTrue(new File(AdLoader.imageCachePath(app, "a1")).length() == 3);

        // isOffline "Y" sends the ad to the offline cache instead of the pending queue, and marks
        // the loader offline-ready.
        loader.client.deliver(ad("a2", "Y", new byte[] {4}));
        assertEquals("a2", AdLoader.offlineAdCache.get(0).getAdID());
        assertTrue(loader.offlineReady);

        // An ad with an empty image and a failed reply are both dropped, so each list still holds
        // one ad.
        loader.client.deliver(ad("a3", "N", new byte[0]));
        loader.client.deliver(new AdResponse(false, "{}", new ArrayList<byte[]>()));
        assertEquals(1, AdLoader.pendingAds.size());
        assertEquals(1, AdLoader.offlineAdCache.size());
    }

    @Test
    public void aStatusReplyGoesToTheFirstWaitingViewWhichLeavesTheQueue() {
        ADView second = new ADView(app);
        // Two views are now waiting: the loader's own and this second one.
        loader.imageAdViews.add(second);
        // A failed status leaves both views in the queue.
        loader.client.deliver(new StatusResponse(false));
        assertEquals(2, loader.imageAdViews.size());
        loader.client.deliver(new StatusResponse(true));
        // A successful status removes the first waiting view, leaving only the second.
        assertEquals(Arrays.asList(second), loader.imageAdViews);
    }

    @Test
    public void messageOneLoadsTheNextAd() {
        List<Object> replies = new ArrayList<Object>();
        loader.client.addObserver((observable, reply) -> replies.add(reply));
        // The handler drives the loader's scheduler. Message 2 yields no client reply, while
        // message 1 starts an ad load.
        AdMessageHandler handler = new AdMessageHandler(loader.scheduler);
        handler.handleMessage(Message.obtain(handler, 2));
        assertTrue(replies.isEmpty());
        handler.handleMessage(Message.obtain(handler, 1));
        // In the test environment, that load reply reports failure and nothing is queued.
        assertFalse(((AdResponse) replies.get(0)).isSuccess());
        assertTrue(AdLoader.pendingAds.isEmpty());
    }
}

// Stand-in for the ad SDK's AdLoader (an ad service: not available here). It registers an
// AdObserver on its ProtocolClient and makes an AdScheduler, whose handler asks for the next ad.
package com.bravator.sdk.loader;

import android.content.Context;
import android.util.Log;

import com.bravator.sdk.model.CacheOfflineADs;
import com.bravator.sdk.protocol.ProtocolClient;
import com.bravator.sdk.widget.ADView;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class AdLoader {
    private static final String TAG = "AdLoader";

    /** Online ads waiting to be shown. */
    static final List pendingAds = new ArrayList();
    static CacheOfflineADs offlineAdCache;

    final Context requestContext;
    /** Views waiting for the server's status reply, in the order they asked. */
    final List imageAdViews = new ArrayList();
    final PropertyFactory propertyFactory = new PropertyFactory();
    PojoMapper pojoMapper;
    boolean offlineReady;
    final ProtocolClient client = new ProtocolClient();
    final AdScheduler scheduler;

    public AdLoader(Context context, ADView view) {
        requestContext = context;
        imageAdViews.add(view);
        client.addObserver(new AdObserver(this));
        scheduler = new AdScheduler(this);
    }

    void loadNextAd(Context context) {
        client.requestAd(context);
    }

    void onOfflineAdAdded() {
        logInfo("offline ads: " + offlineAdCache.size());
    }

    static String imageCachePath(Context context, String adId) {
        return new File(context.getCacheDir(), "ad_" + adId).getPath();
    }

    static void logDebug(String message) {
        Log.d(TAG, message);
    }

    static void logInfo(String message) {
        Log.i(TAG, message);
    }

    static final class PropertyFactory {
        PojoMapper CreateAdvertisementProperties() {
            return new PojoMapper();
        }
    }

    /** Maps an ad's JSON onto its properties class. */
    static final class PojoMapper {
        private final Gson gson = new Gson();

        Object getPojo(String json, Class type) {
            return gson.fromJson(json, type);
        }
    }
}

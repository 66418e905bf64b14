// Stand-in for the ad SDK's CacheOfflineADs (an ad service: not available here): the ads kept
// for showing without a network.
package com.bravator.sdk.model;

import java.util.ArrayList;

public class CacheOfflineADs extends ArrayList<AdvertisementProperties> {

    public void addOfflineAD(AdvertisementProperties ad) {
        add(ad);
    }
}

// Stand-in for the ad SDK's AdScheduler (an ad service: not available here): its handler gets
// message 1, which loads the next ad.
package com.bravator.sdk.loader;

final class AdScheduler {
    final AdLoader loader;
    private final AdMessageHandler handler;

    AdScheduler(AdLoader loader) {
        this.loader = loader;
        handler = new AdMessageHandler(this);
        handler.sendEmptyMessage(1);
    }
}

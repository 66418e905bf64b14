// Stand-in for the ad SDK's AdResponse (an ad service: not available here): the ad's JSON and
// its images.
package com.bravator.sdk.protocol.response;

import android.content.Context;

import java.util.List;

public class AdResponse {
    private final boolean success;
    private final String content;
    private final List<byte[]> images;

    public AdResponse(boolean success, String content, List<byte[]> images) {
        this.success = success;
        this.content = content;
        this.images = images;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getContent() {
        return content;
    }

    public List getImageList(Context context) {
        return images;
    }

    /** The images as they are cached: the same bytes here. */
    public List getCacheImageList(Context context) {
        return images;
    }
}

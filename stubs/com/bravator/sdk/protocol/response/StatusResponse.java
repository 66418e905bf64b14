// Stand-in for the ad SDK's StatusResponse (an ad service: not available here).
package com.bravator.sdk.protocol.response;

public class StatusResponse {
    private final boolean success;

    public StatusResponse(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}

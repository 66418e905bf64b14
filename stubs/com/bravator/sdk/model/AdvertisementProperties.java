// Stand-in for the ad SDK's AdvertisementProperties (an ad service: not available here): an ad as
// its JSON describes it.
package com.bravator.sdk.model;

import java.util.List;

public class AdvertisementProperties {
    private String adID;
    private String type;
    private String isOffline;
    private Action action;
    private transient List imageList;

    public String getAdID() {
        return adID;
    }

    public String getType() {
        return type;
    }

    public String getIsOffline() {
        return isOffline;
    }

    public Action getAction() {
        return action;
    }

    public void setImageList(List imageList) {
        this.imageList = imageList;
    }

    /** What a tap on the ad does. */
    public static class Action {
        private String actionType;

        public String getActionType() {
            return actionType;
        }
    }
}

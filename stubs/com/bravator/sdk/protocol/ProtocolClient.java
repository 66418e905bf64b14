// Stand-in for the ad SDK's ProtocolClient (an ad service: there is no ad server here). A request
// answers unsuccessful; deliver hands a server's reply to the observers.
package com.bravator.sdk.protocol;

import android.content.Context;

import com.bravator.sdk.protocol.response.AdResponse;

import java.util.ArrayList;
import java.util.Observable;

public class ProtocolClient extends Observable {

    public void requestAd(Context context) {
        deliver(new AdResponse(false, "", new ArrayList<byte[]>()));
    }

    public void deliver(Object reply) {
        setChanged();
        notifyObservers(reply);
    }
}

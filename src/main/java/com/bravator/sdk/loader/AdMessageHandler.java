/*
 * Handles messages for AdScheduler: code 1 asks the scheduler's loader to load its next ad with
 * the loader's own request context, then logs it; any other code is ignored.
 */
package com.bravator.sdk.loader;

import android.os.Handler;
import android.os.Message;

final class AdMessageHandler extends Handler {

	private AdScheduler owner;
	
	AdMessageHandler(AdScheduler scheduler){
		this.owner = scheduler;
	}
	
	@Override
    public void handleMessage(Message message) {
		
    	switch(message.what){
    		case 1:   
    			this.owner.loader.loadNextAd(this.owner.loader.requestContext);
    			AdLoader.logInfo("get new message");
    			break;
    			
    	}
    }

}

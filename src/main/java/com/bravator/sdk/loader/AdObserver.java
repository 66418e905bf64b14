/*
 * Receives ProtocolClient notifications and sorts what they carry. A successful AdResponse whose
 * first image is non-empty becomes an AdvertisementProperties object and has that image cached on
 * disk. It then goes either to the shared offline cache or to the static pendingAds queue. A
 * successful StatusResponse goes to the first image ad view in the loader's list, which is then
 * removed, so results reach views in list order.
 */
package com.bravator.sdk.loader;

import com.bravator.sdk.model.AdvertisementProperties;
import com.bravator.sdk.model.CacheOfflineADs;
import com.bravator.sdk.protocol.ProtocolClient;
import com.bravator.sdk.protocol.response.AdResponse;
import com.bravator.sdk.protocol.response.StatusResponse;
import com.bravator.sdk.util.FileUtils;
import com.bravator.sdk.widget.ADView;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

final class AdObserver implements Observer {
	
	private AdLoader owner;
	
	AdObserver(AdLoader loader){
		this.owner = loader;
	}
	
	@Override
	public void update(Observable observable, Object data) {

		AdLoader.logDebug("got the ads ");

		if(observable instanceof ProtocolClient){
			if(data instanceof AdResponse){
				
				AdResponse result = (AdResponse) data;
				if(result.isSuccess()){
					if(result.getContent().length() > 0){
						List images = result.getImageList(this.owner.requestContext);
						// An ad is kept only when the image list exists, has at least one entry
						// and that first entry is a non-empty byte array; otherwise the response
						// is dropped silently.
						if(images != null && images.size() != 0 && images.get(0) != null && ((byte[]) (images.get(0))).length != 0){
							
							// A fresh mapper from the factory is stored on the loader for each
							// accepted response before the JSON content is mapped.
							this.owner.pojoMapper = this.owner.propertyFactory.CreateAdvertisementProperties();
							AdvertisementProperties property = (AdvertisementProperties)owner.pojoMapper.getPojo(result.getContent(), AdvertisementProperties.class);
							property.setImageList(images);

							// cache the first image on disk; failures are ignored
							try {
                                ByteArrayInputStream imageStream = new ByteArrayInputStream(((byte[])result.getCacheImageList(this.owner.requestContext).get(0)));
                                FileUtils.saveStream(imageStream, AdLoader.imageCachePath(this.owner.requestContext, property.getAdID()));
    	          			} catch (Exception ex) {
    	          			}

							AdLoader.logInfo("AdID:" + property.getAdID() + " Type:" + property.getType() + "  ActionType:" + property.getAction().getActionType() + 
									"  offline:" + property.getIsOffline() + "  ImageList count:" + result.getImageList(this.owner.requestContext).size());

							// Only the exact string Y marks an offline ad, and the shared offline
							// cache is created on the first one.
							if(property.getIsOffline().equals("Y")){

								if(AdLoader.offlineAdCache == null)
									AdLoader.offlineAdCache = new CacheOfflineADs();

								AdLoader.offlineAdCache.addOfflineAD(property);
								this.owner.onOfflineAdAdded();
								this.owner.offlineReady = true;

							}else{
								// The static queue is guarded by its own monitor.
								synchronized(AdLoader.pendingAds){
									AdLoader.pendingAds.add(property);
								}
							}
						}
					}
				}
				
			}else if(data instanceof StatusResponse && ((StatusResponse) data).isSuccess()){
				
				AdLoader.logInfo("Got IA result");
				
				ADView adView = (ADView) this.owner.imageAdViews.get(0);
				adView.onResultReceived();
				this.owner.imageAdViews.remove(0);
				
			}
		}
		
	}

}

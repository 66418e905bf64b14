/*
 * Finds the activity's ad view by resource id and loads it with a default request; the current
 * layout must already contain that view.
 */
package com.dortevan.ads;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public final class AdBannerLoader {

	private AdView adView;

	public AdBannerLoader(Activity activity) {

		adView = (AdView) activity.findViewById(AdViewIds.adViewId);
	
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
		
	}
	
}

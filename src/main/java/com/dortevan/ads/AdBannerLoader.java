package com.dortevan.ads;

import android.app.Activity;

import com.google.ads.AdView;
import com.google.ads.ai;

public final class AdBannerLoader {

	private AdView adView;

	public AdBannerLoader(Activity activity) {

		// The activity's layout must already be set, or no view is found here.
		adView = (AdView) activity.findViewById(AdViewIds.adViewId);
	
	    ai adRequest = new ai();
	    adView.a(adRequest);
		
	}
	
}

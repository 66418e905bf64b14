/*
 * Exposes the layout's ad view resource id, which AdBannerLoader looks up.
 */
package com.dortevan.ads;

public final class AdViewIds {
	
	public static final int adViewId = R.id.adView;
	
}

/*
 * Exposes the raw font resource id that AdController passes to ADView.Init.
 */
package com.dortevan.webad;

public final class RawResourceIds {
	
	public static final int adFontId = R.raw.ad_font;
	
}

/*
 * Sets up a rotating ad slot. A hidden WebView loads an HTML ad page named from two keys in the
 * KMValueStore preferences. A native ADView is added to the same parent and shown first. An
 * AdCountdownTimer then swaps the two views in a repeating two-minute cycle until cancelTimer
 * stops it, while the web client reports load errors through the package-visible loadFailed flag.
 */
package com.dortevan.webad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dortevan.data.NetworkUtils;
import com.bravator.sdk.widget.ADView;

import java.io.InputStream;

public final class AdController {

	public static String baseUrl = "http://www.ads.example/ad/android/";
	
	ADView adView;
	private String key1;
	private String key2;
	private Boolean adShown;
	private CountDownTimer refreshTimer = null;
	WebView webView;
	boolean loadFailed;
	
	public AdController(Activity activity, WebView view){
		
		webView = view;
		
		webView.setVisibility(View.GONE);
		
		webView.setWebViewClient(new AdWebViewClient(this));
		
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		
		
		// Without a network the page is served from the WebView cache only.
		if(!NetworkUtils.isNetworkAvailable(activity))
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY); 
		else
			webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL); 
			
		
		SharedPreferences values = activity.getSharedPreferences("KMValueStore", Activity.MODE_PRIVATE);
		key1 = values.getString("RndKey1", "");
		key2 = values.getString("RndKey2", "");
		
		// For keys a and b the page is baseUrl followed by ad_a_b.html.
		String pageUrl = baseUrl + "ad_" + key1 + "_" + key2 + ".html";
		
		loadFailed = false;
		webView.loadUrl(pageUrl);
		
		this.adView = new ADView(activity);
		InputStream is = activity.getResources().openRawResource(RawResourceIds.adFontId);
		this.adView.Init(is);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 60);
		((ViewGroup)webView.getParent()).addView(adView, params);
		((ViewGroup)webView.getParent()).bringToFront();
		
		webView.setVisibility(View.GONE);
		adView.setVisibility(View.VISIBLE);
		adShown = false;
			
		refreshTimer = new AdCountdownTimer(this);
		refreshTimer.start();
		
	}
	
	public void cancelTimer(){
		refreshTimer.cancel();
	}
	
}

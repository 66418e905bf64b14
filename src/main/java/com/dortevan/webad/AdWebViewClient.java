/*
 * Reacts to WebView events for AdController: load errors stop and blank the view and set
 * loadFailed, and a page that then finishes drops the parent's padding.
 */
package com.dortevan.webad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient{

	private AdController controller;

	AdWebViewClient(AdController controller){
		this.controller = controller;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		try{ 
			view.stopLoading();
		}catch(Exception e){}
		
		try{ view.clearView(); 
		}catch(Exception e){}
		
		controller.loadFailed = true;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView wb, String url) {
		
		// links leaving the ad pages open in an external browser
		if(!url.contains(AdController.baseUrl)){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			wb.getContext().startActivity(intent);
		}
		
		// Returning true stops the WebView from navigating on its own, so links under baseUrl are
		// swallowed rather than loaded.
		return true;
		
	}
	
	@Override
	public void onPageFinished(WebView wb, String url) {
		
		if(controller.loadFailed)
			((View) wb.getParent()).setPadding(0, 0, 0, 0);
		
	}
        
}

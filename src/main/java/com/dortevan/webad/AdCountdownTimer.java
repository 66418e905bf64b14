/*
 * Swaps the views for AdController: each two-minute run ends by showing the WebView and
 * restarting, and the first 12-second tick below 108 seconds remaining, about 12 seconds later,
 * switches back to the ADView.
 */
package com.dortevan.webad;

import android.os.CountDownTimer;
import android.view.View;

final class AdCountdownTimer extends CountDownTimer{

	private AdController controller;
	
	AdCountdownTimer(AdController controller) {
		super(1000L * 60 * 2, 1000L * 12);
		this.controller = controller;
	}

	@Override
	public void onFinish() {
		
		controller.adView.setVisibility(View.GONE);
		controller.webView.setVisibility(View.VISIBLE);
		
		start();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		if(millisUntilFinished < 1000L * 108){
			
				controller.webView.setVisibility(View.GONE);
				controller.adView.setVisibility(View.VISIBLE);
			
		}
		
	}
	
}

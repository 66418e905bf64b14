package com.dortevan.webad;

import android.os.CountDownTimer;
import android.view.View;

final class AdCountdownTimer extends CountDownTimer{

	private AdController localAd;
	
	AdCountdownTimer(AdController v) {
		// Two-minute cycle ticking every 12 s; onFinish restarts it, so it repeats until
		// cancelled.
		super((long) 1000 * 60 * 2, (long) 1000 * 12);
		localAd = v;
	}

	@Override
	public void onFinish() {
		
		localAd.adView.setVisibility(View.GONE);
		localAd.webView.setVisibility(View.VISIBLE);
		
		start();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		// From about 12 s into each cycle, the banner replaces the web page.
		if(millisUntilFinished < (long) 1000 * 108){
			
				localAd.webView.setVisibility(View.GONE);
				localAd.adView.setVisibility(View.VISIBLE);
			
		}
		
	}
	
}

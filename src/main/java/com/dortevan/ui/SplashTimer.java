package com.dortevan.ui;

import android.os.CountDownTimer;

/**
 * Countdown that moves on to the next screen, or starts a further delay
 * while loading is still in progress.
 */
final class SplashTimer extends CountDownTimer {
	
	final StartupScreen owner;
	
	SplashTimer(StartupScreen thisOwner) {		
		// Runs for 3 seconds in total and ticks every 500 ms.
		super(3000L, 500L);
		owner = thisOwner;		
	}
	
	/**
	 * If loading is still in progress, a further delay starts instead of the next screen.
	 */
	@Override
    final public void onFinish() {    	
    	if(owner.loading) {
    		owner.delayTimer = new SplashTimer2(this).start();
    	} else {
    		StartupScreen.openMainScreen(owner); 
    	}         
    } 
    
    @Override
    final public void onTick(long millisUntilFinished) {    	
    	// While loading, the first tick at about 500 ms hands over to the delay timer and stops
    	// this one, so later ticks do not start more delays.
    	if(owner.loading == true) {
    		onFinish();
    		cancel();
    	}        	
    } 
}

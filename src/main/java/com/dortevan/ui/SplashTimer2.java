/*
 * Waits three seconds, then opens the main screen for the splash's owner; ticks do nothing.
 */
package com.dortevan.ui;

import android.os.CountDownTimer;

final class SplashTimer2 extends CountDownTimer
{
	private SplashTimer splash;
	
	SplashTimer2(SplashTimer splash) { super(3000L, 3000L); this.splash = splash; }

	@Override
	public final void onFinish()
    { StartupScreen.openMainScreen(splash.owner); }

    @Override
    public final void onTick(long millisUntilFinished)
    {
    }
}

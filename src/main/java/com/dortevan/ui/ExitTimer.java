/*
 * Waits two seconds after start() and then finishes the given activity; ticks do nothing, so the
 * delayed finish is the timer's only effect.
 */
package com.dortevan.ui;

import android.app.Activity;
import android.os.CountDownTimer;

final class ExitTimer extends CountDownTimer {
    private final Activity activity;
    private SearchSubmitListener owner;

    ExitTimer(SearchSubmitListener owner, Activity activity) {
        super(2000, 2000);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}

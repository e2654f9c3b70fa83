/*
 * Shows a full-screen mask layout for one second during a night mode change, then closes itself
 * with a fade-out.
 */
package com.dratavan.erban.home.activity;

import android.os.Bundle;

import com.solnobex.android.asmr.R;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.base.BaseActivity;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import scheduler.SchedulerProvider;

public class NightModeChangeMaskActivity extends BaseActivity {

    @Override
    protected int getStatusBarColorRes() {
        return R.color.night_mode_mask_color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_night_mode_change_mask);

        // The one-second timer runs on the io scheduler and is bound to the DESTROY event, so if
        // the activity is destroyed first, the timer is dropped and finish is not called.
        Single.timer(1000, TimeUnit.MILLISECONDS, SchedulerProvider.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::finishOnTimer);
    }

    /**
     * Ignores the timer's tick value and only closes the activity.
     */
    private void finishOnTimer(Long num) throws Throwable {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 gives the screen below no enter animation, while this activity leaves with
        // alpha_out.
        overridePendingTransition(0, R.anim.alpha_out);
    }
}

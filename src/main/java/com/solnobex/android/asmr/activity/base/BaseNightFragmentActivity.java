/*
 * Night overlay for fragment activities: the "is_night" preference, read on every start and on
 * IndexPair events whose position equals PLAY_STATE_PAUSED, decides whether a translucent black
 * view sits on top of the content root. Hiding the overlay also resets the background of
 * contentView, set by a subclass, to transparent. nightMask being non-null means the overlay is
 * attached.
 */
package com.solnobex.android.asmr.activity.base;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.app.AppConstants;
import com.solnobex.android.asmr.bean.IndexPair;

import app.prefs.UidPrefs;

public class BaseNightFragmentActivity extends BaseFragmentActivity {
    protected View nightMask;

    @Override
    public void onEvent(IndexPair indexPair) {
        super.onEvent(indexPair);
        if (indexPair.getPosition() == AppConstants.PLAY_STATE_PAUSED) {
            updateNightMode();
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, so a preference changed on another page is applied on return.
        updateNightMode();
        super.onStart();
    }

    public void hideNightMask() { // 隐藏暗黑模式的层
        // This early return also skips the contentView reset, so the background is cleared only
        // when a mask was actually removed.
        if (nightMask == null) return;
        ViewGroup rootView = findView(android.R.id.content);
        rootView.removeView(nightMask);
        nightMask = null;

        if (null != contentView) {
            // Applies only when a subclass has assigned contentView.
            contentView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    public void showNightMask() {// 显示暗黑模式蒙层
        // The guard keeps repeated calls from stacking several masks.
        if (nightMask == null) {
            nightMask = new View(this);
            nightMask.setBackgroundColor(Color.parseColor("#66000000"));
            ViewGroup rootView = findView(android.R.id.content);
            rootView.addView(nightMask);
        }
    }

    public void updateNightMode() { // 更新暗黑模式显示
        // Defaults to false, so a missing preference hides the mask.
        boolean isNight = UidPrefs.getBoolean(VoiceApplication.getInstance(), "is_night", false);
        if (isNight) {
            showNightMask();
        } else {
            hideNightMask();
        }
    }
}

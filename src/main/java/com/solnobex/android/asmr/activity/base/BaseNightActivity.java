/*
 * Dims the page by laying a translucent black view over the activity content when the "is_night"
 * preference is set, and removes it otherwise. The preference is read again each time the activity
 * starts and whenever an IndexPair event arrives whose position equals PLAY_STATE_PAUSED.
 * nightMask doubles as state: non-null means the overlay is attached.
 */
package com.solnobex.android.asmr.activity.base;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.app.AppConstants;
import com.solnobex.android.asmr.bean.IndexPair;

import app.prefs.UidPrefs;

public class BaseNightActivity extends BaseActivity {
    protected View nightMask;

    public void hideNightMask() { // 隐藏暗黑模式的层
        // With no mask attached there is nothing to remove.
        if (nightMask == null) return;
        ViewGroup rootView = (ViewGroup) getViewById(android.R.id.content);
        rootView.removeView(nightMask);
        nightMask = null;
    }

    public void showNightMask() {// 显示暗黑模式蒙层
        if (nightMask == null) {
            nightMask = new View(this);
            // ARGB string with alpha 0x66, so about 40% black over whatever lies beneath.
            nightMask.setBackgroundColor(Color.parseColor("#66000000"));
            ViewGroup rootView = (ViewGroup) getViewById(android.R.id.content);
            // Added as the last child of the content root, so it draws above the existing content.
            rootView.addView(nightMask);
        }
    }

    public void updateNightMode() { // 更新暗黑模式显示
        // A missing preference counts as day mode and hides the mask.
        boolean isNight = UidPrefs.getBoolean(VoiceApplication.getInstance(), "is_night", false);
        if (isNight) {
            showNightMask();
        } else {
            hideNightMask();
        }
    }

    @Override
    public void onEvent(IndexPair indexPair) {
        super.onEvent(indexPair);
        if (indexPair.getPosition() == AppConstants.PLAY_STATE_PAUSED) {
            updateNightMode();
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, including a return from another page, so a preference changed
        // elsewhere takes effect.
        updateNightMode();
        super.onStart();
    }
}

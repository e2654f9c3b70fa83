package com.dratavan.xchat_android_library.utils;

import android.widget.SeekBar;

/**
 * A SeekBar listener whose callbacks do nothing, so a subclass overrides only the ones it needs.
 */
public class OnSeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

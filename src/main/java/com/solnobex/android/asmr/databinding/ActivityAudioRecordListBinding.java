/*
 * Declares a view binding for the audio-record list screen whose getRoot returns a
 * ConstraintLayout field.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 音频录音列表页 ActivityAudioRecordListBinding
 */
public final class ActivityAudioRecordListBinding implements ViewBinding {
    /**
     * getRoot returns this field as it stands.
     */
    @NonNull private ConstraintLayout root;

    @Override
    @NonNull public ConstraintLayout getRoot() { return root; }
}

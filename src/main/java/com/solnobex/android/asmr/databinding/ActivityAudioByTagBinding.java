/*
 * Declares a view binding whose getRoot returns a LinearLayout field.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAudioByTagBinding implements ViewBinding {
    @NonNull private LinearLayout root;

    @Override
    @NonNull public LinearLayout getRoot() { return root; }
}

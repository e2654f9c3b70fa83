/*
 * Implements ViewBinding for a FrameLayout root, where getRoot returns the rootLayout field; the
 * class has no inflate or bind method.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentRoundimageBinding implements ViewBinding {

    @NonNull
    private FrameLayout rootLayout;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

}

/*
 * Binding whose getRoot returns the RelativeLayout kept in rootView; it tracks no child views and
 * provides no inflate or bind methods.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutNotifyMediaControllerBigBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

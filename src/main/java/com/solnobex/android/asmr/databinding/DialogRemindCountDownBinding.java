package com.solnobex.android.asmr.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only declares rootView and tvCountdown; this class neither inflates nor binds views.
 */
public final class DialogRemindCountDownBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public TextView tvCountdown;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

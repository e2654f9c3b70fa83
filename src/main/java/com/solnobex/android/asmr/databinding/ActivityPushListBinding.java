/*
 * Exposes a ConstraintLayout as the root required by ViewBinding, through getRoot. It declares no
 * child view fields and no inflate or bind methods.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityPushListBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootLayout;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

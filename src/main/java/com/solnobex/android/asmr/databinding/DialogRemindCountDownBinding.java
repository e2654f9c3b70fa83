/*
 * Binds the dialog_remind_count_down layout, whose ConstraintLayout root holds one countdown
 * TextView. Both inflate overloads end in bind. bind finds tv_countdown by id and throws a
 * NullPointerException naming it if it is absent.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.solnobex.android.asmr.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogRemindCountDownBinding implements ViewBinding {
    /**
     * Not final, but in this class only the constructor assigns it.
     */
    @NonNull
    private ConstraintLayout rootView;

    @NonNull
    public TextView tvCountdown;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private DialogRemindCountDownBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.tvCountdown = tvCountdown;
    }

    @NonNull
    public static DialogRemindCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRemindCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so the returned root, not the parent, reaches bind. A
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_remind_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRemindCountDownBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root. A different root type throws
            // ClassCastException.
            return new DialogRemindCountDownBinding((ConstraintLayout) rootView, tvCountdown);
        }
        // The resource name, for example package:id/tv_countdown, makes the exception message
        // identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

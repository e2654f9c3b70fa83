/*
 * Binds the dialog_my_pretty_no_explain layout to three typed TextView fields plus its
 * ConstraintLayout root. inflate and inflateAndAttach both inflate the layout and pass the result
 * to bind, which checks for tv_confirm, tv_rule and tv_title in that order. The first missing id
 * aborts binding with an exception that names it.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogMyPrettyNoExplainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after all three lookups succeeded, so none of the fields is
     * ever null.
     */
    private DialogMyPrettyNoExplainBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final TextView tvConfirm, @NonNull final TextView tvRule, @NonNull final TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.tvConfirm = tvConfirm;
        this.tvRule = tvRule;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogMyPrettyNoExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogMyPrettyNoExplainBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is given to the inflater as false so the returned root is the layout's
        // root, not the parent; the parent only supplies layout params here.
        View root = inflater.inflate(R.layout.dialog_my_pretty_no_explain, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMyPrettyNoExplainBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup, so that after the labeled block it names the missing view.
        int id;
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm != null) {
                id = R.id.tv_rule;
                TextView tvRule = ViewBindings.findChildViewById(rootView, id);
                if (tvRule != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        // A root that is not a ConstraintLayout fails here with
                        // ClassCastException.
                        return new DialogMyPrettyNoExplainBinding((ConstraintLayout) rootView, tvConfirm, tvRule, tvTitle);
                    }
                }
            }
            // Only reached when one of the three lookups returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

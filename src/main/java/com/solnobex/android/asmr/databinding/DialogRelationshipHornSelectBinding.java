/*
 * Holds typed references to the views of the dialog_relationship_horn_select layout: a
 * ConstraintLayout root with a TextView, an ImageView and a RecyclerView. Callers can use either
 * inflate overload or call bind on a root that is already inflated. Both inflate overloads end in
 * bind. bind looks up each child by id and throws if one is absent, so a returned instance has
 * every field set.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogRelationshipHornSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAll;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RecyclerView rvSelectType;

    private DialogRelationshipHornSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAll,
            @NonNull ImageView btnClose, @NonNull RecyclerView rvSelectType) {
        this.rootView = rootView;
        this.btnAll = btnAll;
        this.btnClose = btnClose;
        this.rvSelectType = rvSelectType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRelationshipHornSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout's own root layout params are not applied and the view is
        // not attached, so the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRelationshipHornSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches by hand afterward. With true, LayoutInflater
        // would return the parent instead of the inflated root, and bind would then cast and
        // search the wrong view. If attachToParent is true, parent must not be null, or addView
        // fails.
        View root = inflater.inflate(R.layout.dialog_relationship_horn_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRelationshipHornSelectBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path. id holds the id of the
        // last lookup tried, so the message names the first missing view; if btnClose is absent,
        // id is still R.id.btnClose when the block is left.
        missingId: {
            id = R.id.btnAll;
            TextView btnAll = ViewBindings.findChildViewById(rootView, id);
            if (btnAll == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.rvSelectType;
            RecyclerView rvSelectType = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectType == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new DialogRelationshipHornSelectBinding((ConstraintLayout) rootView, btnAll, btnClose,
                    rvSelectType);
        }
        // Turns the numeric id into its resource name, in the package:type/entry form, so the
        // exception text names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

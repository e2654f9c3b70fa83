/*
 * Binds the dialog_online_game layout to a RecyclerView, a SmartRefreshLayout from the smart
 * refresh library and its ConstraintLayout root. inflate and inflateAndAttach inflate the layout
 * and pass its root to bind. bind checks recycler_view first, then smart_refresh_layout, and
 * throws naming the first id with no view.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogOnlineGameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Private and called from bind only when both lookups found a view, so neither field is null.
     */
    private DialogOnlineGameBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final RecyclerView recyclerView, @NonNull final SmartRefreshLayout smartRefreshLayout) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogOnlineGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogOnlineGameBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so root is the layout's own root and the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_online_game, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOnlineGameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // recycler_view is searched first; if both views are absent, the exception names
            // recycler_view and smart_refresh_layout is never looked up.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.smart_refresh_layout;
                SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (smartRefreshLayout != null) {
                    // Requires the layout's root element to be a ConstraintLayout; otherwise the
                    // cast throws ClassCastException.
                    return new DialogOnlineGameBinding((ConstraintLayout) rootView, recyclerView, smartRefreshLayout);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the full resource name of the missing id, taken from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

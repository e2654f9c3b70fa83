/*
 * Binds the dialog_room_game_list layout, whose ConstraintLayout root also serves as the container
 * field, together with a RecyclerView and a title TextView. Both inflate overloads end in bind.
 * bind checks only rv_opt_list and tv_title by id and throws a NullPointerException naming the
 * first one missing.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogRoomGameListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, exposed under a second name. bind fills it by casting the root
     * instead of by an id lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView rvOptList;

    @NonNull
    public final TextView tvTitle;

    private DialogRoomGameListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull RecyclerView rvOptList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.rvOptList = rvOptList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomGameListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomGameListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives the layout's root; with attach set to true the
        // inflater would return the parent.
        View root = inflater.inflate(R.layout.dialog_room_game_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomGameListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // No lookup and no null check. A root that is not a ConstraintLayout throws
            // ClassCastException here, before any id is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // id is first assigned here, so the error path after the block can only see
            // rv_opt_list or tv_title in id.
            id = R.id.rv_opt_list;
            RecyclerView rvOptList = ViewBindings.findChildViewById(rootView, id);
            if (rvOptList == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as container.
            return new DialogRoomGameListBinding((ConstraintLayout) rootView, container, rvOptList, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

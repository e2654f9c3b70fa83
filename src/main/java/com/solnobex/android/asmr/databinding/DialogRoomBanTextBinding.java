/*
 * Binds the dialog_room_ban_text layout: a ConstraintLayout root with a button TextView, a
 * RecyclerView and a title TextView. Callers can use either inflate overload or call bind on a
 * view they already have. bind checks btn_ok, recycler_view and tv_title_ban in that order. A
 * missing one ends the lookups and raises a NullPointerException that carries its resource name.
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

public final class DialogRoomBanTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTitleBan;

    private DialogRoomBanTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvTitleBan) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.recyclerView = recyclerView;
        this.tvTitleBan = tvTitleBan;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomBanTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomBanTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches. Attaching is done with addView afterward, so bind always
        // receives the inflated root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_room_ban_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomBanTextBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block. id keeps the failing id; if recycler_view is
        // missing, tv_title_ban is never looked up and the message names recycler_view.
        missingId: {
            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title_ban;
            TextView tvTitleBan = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleBan == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new DialogRoomBanTextBinding((ConstraintLayout) rootView, btnOk, recyclerView, tvTitleBan);
        }
        // getResourceName converts the int id into a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_room_drawer layout: a ConstraintLayout root with three ImageView and TextView
 * pairs for exit, minimize and share, plus a RecyclerView and a recommend TextView. Callers can
 * use either inflate overload or call bind with a view they already have. bind resolves the eight
 * child ids one by one and throws a NullPointerException for the first one not found. An instance
 * is constructed only after all eight resolve.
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

public final class DialogRoomDrawerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields are declared, looked up in bind and passed to the constructor in the same order.
     * Adding a view means keeping all three lists aligned.
     */
    @NonNull
    public final ImageView ivRoomExit;

    @NonNull
    public final ImageView ivRoomMinimize;

    @NonNull
    public final ImageView ivRoomShare;

    @NonNull
    public final RecyclerView rvRoom;

    @NonNull
    public final TextView tvRecommend;

    @NonNull
    public final TextView tvRoomExit;

    @NonNull
    public final TextView tvRoomMinimize;

    @NonNull
    public final TextView tvRoomShare;

    /**
     * Nine positional parameters, most of them sharing a type. Swapping two ImageView or two
     * TextView arguments compiles but binds the wrong view to a field.
     */
    private DialogRoomDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRoomExit,
            @NonNull ImageView ivRoomMinimize, @NonNull ImageView ivRoomShare, @NonNull RecyclerView rvRoom,
            @NonNull TextView tvRecommend, @NonNull TextView tvRoomExit, @NonNull TextView tvRoomMinimize,
            @NonNull TextView tvRoomShare) {
        this.rootView = rootView;
        this.ivRoomExit = ivRoomExit;
        this.ivRoomMinimize = ivRoomMinimize;
        this.ivRoomShare = ivRoomShare;
        this.rvRoom = rvRoom;
        this.tvRecommend = tvRecommend;
        this.tvRoomExit = tvRoomExit;
        this.tvRoomMinimize = tvRoomMinimize;
        this.tvRoomShare = tvRoomShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller places the root view
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is never inflated attached: attaching with the inflater would return the
        // parent, which bind would then wrongly search and cast. addView does the attaching
        // instead.
        View root = inflater.inflate(R.layout.dialog_room_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomDrawerBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block. id always names the lookup that failed,
        // because it is reassigned before each search.
        missingId: {
            id = R.id.iv_room_exit;
            // The generic lookup casts to ImageView on assignment, so a view of another class with
            // this id throws ClassCastException here.
            ImageView ivRoomExit = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomExit == null) {
                break missingId;
            }

            id = R.id.iv_room_minimize;
            ImageView ivRoomMinimize = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomMinimize == null) {
                break missingId;
            }

            id = R.id.iv_room_share;
            ImageView ivRoomShare = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomShare == null) {
                break missingId;
            }

            id = R.id.rv_room;
            RecyclerView rvRoom = ViewBindings.findChildViewById(rootView, id);
            if (rvRoom == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_room_exit;
            TextView tvRoomExit = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomExit == null) {
                break missingId;
            }

            id = R.id.tv_room_minimize;
            TextView tvRoomMinimize = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomMinimize == null) {
                break missingId;
            }

            id = R.id.tv_room_share;
            TextView tvRoomShare = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomShare == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root, and the arguments follow the constructor's
            // parameter order exactly.
            return new DialogRoomDrawerBinding((ConstraintLayout) rootView, ivRoomExit, ivRoomMinimize, ivRoomShare,
                    rvRoom, tvRecommend, tvRoomExit, tvRoomMinimize, tvRoomShare);
        }
        // Reached only when a lookup returns null. If iv_room_share is absent, rv_room and the
        // five later ids are never searched and the message names iv_room_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

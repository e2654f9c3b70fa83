/*
 * Binds the dialog_room_card_upgrade layout: a ConstraintLayout root with a CircleImageView, two
 * ImageViews, a Space and two TextViews. Both inflate overloads end in bind. bind looks up
 * iv_avatar, iv_background, iv_level, space, tv_nick and tv_tip in that order. It stops at the
 * first id that returns null and throws a NullPointerException naming it. A returned instance has
 * all six child fields set.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class DialogRoomCardUpgradeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivLevel;

    /**
     * Bound like the visible views even though a Space draws nothing. bind requires it, so
     * removing the space id from the layout makes bind throw.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvTip;

    private DialogRoomCardUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivAvatar,
            @NonNull ImageView ivBackground, @NonNull ImageView ivLevel, @NonNull Space space,
            @NonNull TextView tvNick, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBackground = ivBackground;
        this.ivLevel = ivLevel;
        this.space = space;
        this.tvNick = tvNick;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomCardUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomCardUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false so bind gets the layout's root and not the parent.
        // Attaching, when requested, happens with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_room_card_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomCardUpgradeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all six lookups one failure exit, and id records which lookup
        // failed.
        missingId: {
            id = R.id.iv_avatar;
            // findChildViewById is generic, so the result is cast to CircleImageView at this
            // assignment. A view with this id but of another class throws ClassCastException
            // rather than taking the missing-view path.
            CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_level;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Argument order must match the constructor's positional parameters. Swapping the two
            // ImageViews or the two TextViews still compiles but binds the wrong view.
            return new DialogRoomCardUpgradeBinding((ConstraintLayout) rootView, ivAvatar, ivBackground, ivLevel,
                    space, tvNick, tvTip);
        }
        // For example, if tv_nick is absent, id still holds R.id.tv_nick here and the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

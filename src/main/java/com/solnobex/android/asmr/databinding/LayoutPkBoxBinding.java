/*
 * Gives typed access to the layout_pk_box views: a ConstraintLayout root holding an avatar image,
 * a background image and a countdown text. inflate builds the view tree and passes its root to
 * bind. bind looks up each required child in turn and either builds the binding or throws, naming
 * the first child it could not find.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class LayoutPkBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final AppCompatTextView countDownTimer;

    private LayoutPkBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
                               @NonNull CircleImageView avatarImage, @NonNull AppCompatImageView backgroundImage,
                               @NonNull AppCompatTextView countDownTimer) {
        this.rootView = rootView;
        this.layout = layout;
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.countDownTimer = countDownTimer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPkBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root rather than the parent, while parent
        // still supplies layout params. Attaching is then done by hand, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_pk_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPkBoxBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given root is not a ConstraintLayout.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // id always holds the ID about to be looked up. For example, if the avatar is found but
        // the background is absent, id stays at iv_pk_box_background, and that ID is the one
        // reported.
        int id = R.id.iv_pk_box_avatar;
        CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.iv_pk_box_avatar);
        if (avatarImage != null) {
            id = R.id.iv_pk_box_background;
            AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.iv_pk_box_background);
            if (backgroundImage != null) {
                id = R.id.tv_pk_box_count_down_timer;
                AppCompatTextView countDownTimer = ViewBindings.findChildViewById(rootView, R.id.tv_pk_box_count_down_timer);
                if (countDownTimer != null) {
                    return new LayoutPkBoxBinding(layout, layout, avatarImage, backgroundImage, countDownTimer);
                }
            }
        }
        // Reached only after a lookup returned null; the tracked id is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

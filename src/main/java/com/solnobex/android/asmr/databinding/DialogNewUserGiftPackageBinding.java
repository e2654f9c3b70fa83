/*
 * Binds the dialog_new_user_gift_package layout: two AppCompatImageView fields, a plain View and
 * the ConstraintLayout root. inflate uses a null parent, while inflateAndAttach can use a parent's
 * layout params and add the root to it. Both paths end in bind, which looks up iv_background,
 * iv_confirm and view_close in that order. A missing id stops binding with an exception naming
 * that id.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogNewUserGiftPackageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView ivBackground;
    @NonNull
    public final AppCompatImageView ivConfirm;
    @NonNull
    public final View viewClose;

    /**
     * Private and called only from bind once every lookup has returned a view.
     */
    private DialogNewUserGiftPackageBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final AppCompatImageView ivBackground, @NonNull final AppCompatImageView ivConfirm, @NonNull final View viewClose) {
        this.rootLayout = rootLayout;
        this.ivBackground = ivBackground;
        this.ivConfirm = ivConfirm;
        this.viewClose = viewClose;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogNewUserGiftPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserGiftPackageBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.dialog_new_user_gift_package, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserGiftPackageBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; if iv_confirm is absent it ends as
        // R.id.iv_confirm and iv_background, checked first, has already passed.
        int id;
        missingId: {
            id = R.id.iv_background;
            AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground != null) {
                id = R.id.iv_confirm;
                AppCompatImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
                if (ivConfirm != null) {
                    id = R.id.view_close;
                    View viewClose = ViewBindings.findChildViewById(rootView, id);
                    if (viewClose != null) {
                        // The cast requires the layout's root element to be a ConstraintLayout.
                        return new DialogNewUserGiftPackageBinding((ConstraintLayout) rootView, ivBackground, ivConfirm, viewClose);
                    }
                }
            }
            // Reached only after a lookup returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the dialog_noble_level_up_push layout to nine typed child views and its ConstraintLayout
 * root. The children include an AnimView from the animplayer library, a FlexboxLayout and three
 * NobleLevelUpRewardItemView instances. inflate and inflateAndAttach inflate the layout and pass
 * its root to bind. bind resolves every child in a fixed order and throws for the first id it
 * cannot find, so a returned binding always has all nine children.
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

import com.google.android.flexbox.FlexboxLayout;
import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;
import com.dratavan.erban.noble.view.NobleLevelUpRewardItemView;

public final class DialogNobleLevelUpPushBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Unlike the other fields, this name does not follow its id: bind fills it from R.id.action,
     * not from an action_text id.
     */
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AnimView animView;
    @NonNull
    public final FlexboxLayout flexBoxLayout;
    @NonNull
    public final AppCompatImageView ivBackground;
    @NonNull
    public final AppCompatImageView ivBanner;
    @NonNull
    public final AppCompatImageView ivClose;
    /**
     * The layout must hold exactly these three ids for reward items; there is one field per id,
     * and bind requires each of them.
     */
    @NonNull
    public final NobleLevelUpRewardItemView rewardItemView1;
    @NonNull
    public final NobleLevelUpRewardItemView rewardItemView2;
    @NonNull
    public final NobleLevelUpRewardItemView rewardItemView3;

    /**
     * Private and reached only from bind after all nine lookups succeeded, so no field is ever
     * null.
     */
    private DialogNobleLevelUpPushBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final AppCompatTextView actionText, @NonNull final AnimView animView, @NonNull final FlexboxLayout flexBoxLayout, @NonNull final AppCompatImageView ivBackground, @NonNull final AppCompatImageView ivBanner, @NonNull final AppCompatImageView ivClose, @NonNull final NobleLevelUpRewardItemView rewardItemView1, @NonNull final NobleLevelUpRewardItemView rewardItemView2, @NonNull final NobleLevelUpRewardItemView rewardItemView3) {
        this.rootLayout = rootLayout;
        this.actionText = actionText;
        this.animView = animView;
        this.flexBoxLayout = flexBoxLayout;
        this.ivBackground = ivBackground;
        this.ivBanner = ivBanner;
        this.ivClose = ivClose;
        this.rewardItemView1 = rewardItemView1;
        this.rewardItemView2 = rewardItemView2;
        this.rewardItemView3 = rewardItemView3;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogNobleLevelUpPushBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without layout params from a container, so layout_*
        // attributes on its root element are not applied.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogNobleLevelUpPushBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only supplies layout params here; attaching is done below so
        // root is always the layout's root.
        View root = inflater.inflate(R.layout.dialog_noble_level_up_push, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNobleLevelUpPushBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception below can name whichever child was absent.
        int id;
        missingId: {
            // The first lookup uses the id action; a layout that renames it to action_text fails
            // here and reports R.id.action.
            id = R.id.action;
            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText != null) {
                id = R.id.anim_view;
                AnimView animView = ViewBindings.findChildViewById(rootView, id);
                if (animView != null) {
                    id = R.id.flex_box_layout;
                    FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
                    if (flexBoxLayout != null) {
                        id = R.id.iv_background;
                        AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
                        if (ivBackground != null) {
                            id = R.id.iv_banner;
                            AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
                            if (ivBanner != null) {
                                id = R.id.iv_close;
                                AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                                if (ivClose != null) {
                                    // The reward items are checked in order 1, 2, 3, so if both
                                    // reward_item_view_2 and reward_item_view_3 are missing, only
                                    // reward_item_view_2 is reported.
                                    id = R.id.reward_item_view_1;
                                    NobleLevelUpRewardItemView rewardItemView1 = ViewBindings.findChildViewById(rootView, id);
                                    if (rewardItemView1 != null) {
                                        id = R.id.reward_item_view_2;
                                        NobleLevelUpRewardItemView rewardItemView2 = ViewBindings.findChildViewById(rootView, id);
                                        if (rewardItemView2 != null) {
                                            id = R.id.reward_item_view_3;
                                            NobleLevelUpRewardItemView rewardItemView3 = ViewBindings.findChildViewById(rootView, id);
                                            if (rewardItemView3 != null) {
                                                // Throws ClassCastException when the root is not a
                                                // ConstraintLayout, even after every child was
                                                // found.
                                                return new DialogNobleLevelUpPushBinding((ConstraintLayout) rootView, actionText, animView, flexBoxLayout, ivBackground, ivBanner, ivClose, rewardItemView1, rewardItemView2, rewardItemView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nine lookups returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown with the missing id's resource name, for example one
        // ending in id/anim_view when the AnimView is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

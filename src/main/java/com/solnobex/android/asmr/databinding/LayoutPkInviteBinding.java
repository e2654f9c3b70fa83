/*
 * Gives typed access to the views of layout_pk_invite: ten required children plus topTitleView,
 * all under one ConstraintLayout root. inflate builds the view tree and passes its root to bind.
 * bind looks up the ten children in a fixed order and stops at the first one that is missing,
 * throwing with that child's resource name. When all ten are found, bind calls the private
 * constructor, which fetches top_title_view with its own separate lookup.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView;

public final class LayoutPkInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind passes the cast root for both parameters.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatImageView expandImage;

    @NonNull
    public final ImageView helpImage;

    @NonNull
    public final AppCompatImageView titleInviteImage;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final BetterMarqueeView pkLeftDownTipsView;

    @NonNull
    public final AppCompatImageView rankImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView pkTipsText;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final View emptyView;

    /**
     * Not among the views bind checks. The constructor fills it through its own lookup, so a
     * missing top_title_view never triggers the missing-view exception.
     */
    @NonNull
    public final android.view.View topTitleView;

    private LayoutPkInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
                                  @NonNull AppCompatImageView expandImage, @NonNull ImageView helpImage,
                                  @NonNull AppCompatImageView titleInviteImage, @NonNull TextView cancelButton,
                                  @NonNull BetterMarqueeView pkLeftDownTipsView, @NonNull AppCompatImageView rankImage,
                                  @NonNull TextView timeText, @NonNull TextView pkTipsText,
                                  @NonNull View backgroundView, @NonNull View emptyView) {
        this.rootView = rootView;
        // Searches the root's subtree here instead of receiving the view as an argument like every
        // other child.
        this.topTitleView = ViewBindings.findChildViewById(rootView, R.id.top_title_view);
        this.layout = layout;
        this.expandImage = expandImage;
        this.helpImage = helpImage;
        this.titleInviteImage = titleInviteImage;
        this.cancelButton = cancelButton;
        this.pkLeftDownTipsView = pkLeftDownTipsView;
        this.rankImage = rankImage;
        this.timeText = timeText;
        this.pkTipsText = pkTipsText;
        this.backgroundView = backgroundView;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPkInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the inflated root instead of the parent, and the
        // parent's layout params still apply. The view is attached manually afterwards, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_pk_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPkInviteBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout fails here with ClassCastException before any
        // child lookup.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // id is updated before each lookup, so after a null result it names the view that failed.
        // For example, if img_expand, iv_help and iv_title_invite are found but
        // tv_invite_cancel_btn is not, id is left at tv_invite_cancel_btn.
        int id = R.id.img_expand;
        // Each result is assigned to its declared widget type. A view found under the right ID but
        // with an incompatible class throws ClassCastException instead of reaching the
        // missing-view error.
        AppCompatImageView expandImage = ViewBindings.findChildViewById(rootView, R.id.img_expand);
        if (expandImage != null) {
            id = R.id.iv_help;
            ImageView helpImage = ViewBindings.findChildViewById(rootView, R.id.iv_help);
            if (helpImage != null) {
                id = R.id.iv_title_invite;
                AppCompatImageView titleInviteImage = ViewBindings.findChildViewById(rootView, R.id.iv_title_invite);
                if (titleInviteImage != null) {
                    id = R.id.tv_invite_cancel_btn;
                    TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.tv_invite_cancel_btn);
                    if (cancelButton != null) {
                        id = R.id.tv_pk_left_down_tips_invite;
                        BetterMarqueeView pkLeftDownTipsView = ViewBindings.findChildViewById(rootView, R.id.tv_pk_left_down_tips_invite);
                        if (pkLeftDownTipsView != null) {
                            id = R.id.tv_rank;
                            AppCompatImageView rankImage = ViewBindings.findChildViewById(rootView, R.id.tv_rank);
                            if (rankImage != null) {
                                id = R.id.tv_time;
                                TextView timeText = ViewBindings.findChildViewById(rootView, R.id.tv_time);
                                if (timeText != null) {
                                    id = R.id.tv_tips_invite_pk;
                                    TextView pkTipsText = ViewBindings.findChildViewById(rootView, R.id.tv_tips_invite_pk);
                                    if (pkTipsText != null) {
                                        id = R.id.view_background;
                                        View backgroundView = ViewBindings.findChildViewById(rootView, R.id.view_background);
                                        if (backgroundView != null) {
                                            id = R.id.view_empty;
                                            View emptyView = ViewBindings.findChildViewById(rootView, R.id.view_empty);
                                            if (emptyView != null) {
                                                // All ten lookups succeeded, and the root goes in as
                                                // both rootView and layout.
                                                return new LayoutPkInviteBinding(layout, layout, expandImage, helpImage, titleInviteImage, cancelButton, pkLeftDownTipsView, rankImage, timeText, pkTipsText, backgroundView, emptyView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. getResourceName turns the tracked id into a readable
        // name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

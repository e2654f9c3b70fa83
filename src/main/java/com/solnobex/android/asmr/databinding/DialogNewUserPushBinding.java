/*
 * Binds the dialog_new_user_push layout to eight typed child views and its ConstraintLayout root.
 * The children include AppCompat image and text views, a RoundedImageView from the
 * roundedimageview library and a VoiceBar. inflate and inflateAndAttach inflate the layout and
 * pass its root to bind. bind checks each child in a fixed order and either returns a fully
 * populated binding or throws for the first id that has no view.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.widget.VoiceBar;

public final class DialogNewUserPushBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView imgClose;
    /**
     * Typed as RoundedImageView, so the round_avatar element in the layout must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final RoundedImageView roundAvatar;
    @NonNull
    public final AppCompatTextView tvContent;
    @NonNull
    public final AppCompatTextView tvNick;
    @NonNull
    public final AppCompatTextView tvReply;
    @NonNull
    public final View viewBg;
    @NonNull
    public final View viewRedPoint;
    /**
     * The voice_bar element must be a VoiceBar or a subclass for the typed lookup in bind to
     * succeed.
     */
    @NonNull
    public final VoiceBar voiceBar;

    /**
     * Private so that bind is the only creator; by the time bind calls it, each of the eight
     * lookups has returned a view.
     */
    private DialogNewUserPushBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final AppCompatImageView imgClose, @NonNull final RoundedImageView roundAvatar, @NonNull final AppCompatTextView tvContent, @NonNull final AppCompatTextView tvNick, @NonNull final AppCompatTextView tvReply, @NonNull final View viewBg, @NonNull final View viewRedPoint, @NonNull final VoiceBar voiceBar) {
        this.rootLayout = rootLayout;
        this.imgClose = imgClose;
        this.roundAvatar = roundAvatar;
        this.tvContent = tvContent;
        this.tvNick = tvNick;
        this.tvReply = tvReply;
        this.viewBg = viewBg;
        this.viewRedPoint = viewRedPoint;
        this.voiceBar = voiceBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogNewUserPushBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot apply layout_* attributes on the root element;
        // pass a parent through inflateAndAttach to keep them.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserPushBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handed to the inflater as false so root stays the layout's own root;
        // adding to the parent is done below.
        View root = inflater.inflate(R.layout.dialog_new_user_push, parent, false);
        if (attachToParent) {
            // parent must be non-null here whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserPushBinding bind(@NonNull View rootView) {
        // Updated before every lookup so it names the failing child once the labeled block is
        // left.
        int id;
        missingId: {
            // Lookup order is img_close, round_avatar, tv_content, tv_nick, tv_reply, view_bg,
            // view_red_point, voice_bar; if tv_nick and voice_bar are both absent, only tv_nick is
            // reported.
            id = R.id.img_close;
            AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose != null) {
                id = R.id.round_avatar;
                RoundedImageView roundAvatar = ViewBindings.findChildViewById(rootView, id);
                if (roundAvatar != null) {
                    id = R.id.tv_content;
                    AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
                    if (tvContent != null) {
                        id = R.id.tv_nick;
                        AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
                        if (tvNick != null) {
                            id = R.id.tv_reply;
                            AppCompatTextView tvReply = ViewBindings.findChildViewById(rootView, id);
                            if (tvReply != null) {
                                id = R.id.view_bg;
                                View viewBg = ViewBindings.findChildViewById(rootView, id);
                                if (viewBg != null) {
                                    id = R.id.view_red_point;
                                    View viewRedPoint = ViewBindings.findChildViewById(rootView, id);
                                    if (viewRedPoint != null) {
                                        id = R.id.voice_bar;
                                        VoiceBar voiceBar = ViewBindings.findChildViewById(rootView, id);
                                        if (voiceBar != null) {
                                            // Casting the root throws ClassCastException when the
                                            // layout's root element is not a ConstraintLayout.
                                            return new DialogNewUserPushBinding((ConstraintLayout) rootView, imgClose, roundAvatar, tvContent, tvNick, tvReply, viewBg, viewRedPoint, voiceBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null; a full match returns before this
            // point.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name from getResourceName, so the missing child
        // can be found without mapping raw ids.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

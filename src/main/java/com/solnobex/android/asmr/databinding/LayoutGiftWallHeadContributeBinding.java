/*
 * Binds a ConstraintLayout with four AppCompatImageView children and three AppCompatTextView
 * children, each held in a final field. Either inflate method builds the tree from
 * layout_gift_wall_head_contribute and passes its root to bind. bind resolves the seven children
 * in the order the fields are declared and builds the binding only when all of them are present.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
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

public final class LayoutGiftWallHeadContributeBinding implements ViewBinding {
    /**
     * Private and returned by getRoot, so other code reaches the root only through the ViewBinding
     * interface.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView avatarCard;
    @NonNull
    public final AppCompatImageView champion;
    @NonNull
    public final AppCompatImageView headwear;
    @NonNull
    public final AppCompatTextView cardNick;
    @NonNull
    public final AppCompatTextView giftValue;
    @NonNull
    public final AppCompatTextView tips;
    @NonNull
    public final AppCompatImageView card;

    /**
     * Private, so bind is the only way to create a binding, which guarantees that every field is
     * non-null.
     */
    private LayoutGiftWallHeadContributeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarCard, @NonNull AppCompatImageView champion, @NonNull AppCompatImageView headwear, @NonNull AppCompatTextView cardNick, @NonNull AppCompatTextView giftValue, @NonNull AppCompatTextView tips, @NonNull AppCompatImageView card) {
        this.rootView = rootView;
        this.avatarCard = avatarCard;
        this.champion = champion;
        this.headwear = headwear;
        this.cardNick = cardNick;
        this.giftValue = giftValue;
        this.tips = tips;
        this.card = card;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutGiftWallHeadContributeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static LayoutGiftWallHeadContributeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating, so parent must be non-null whenever
        // it is true.
        View root = inflater.inflate(R.layout.layout_gift_wall_head_contribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutGiftWallHeadContributeBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, and a null result breaks out with id still
        // naming that view. For example, if the first three images are found but tv_card_nick is
        // absent, the message names tv_card_nick and the later ids are never searched.
        missingId: {
            id = R.id.img_avatar_card;
            AppCompatImageView avatarCard = ViewBindings.findChildViewById(rootView, id);
            if (avatarCard == null) {
                break missingId;
            }

            id = R.id.img_champion;
            AppCompatImageView champion = ViewBindings.findChildViewById(rootView, id);
            if (champion == null) {
                break missingId;
            }

            id = R.id.img_headwear;
            AppCompatImageView headwear = ViewBindings.findChildViewById(rootView, id);
            if (headwear == null) {
                break missingId;
            }

            id = R.id.tv_card_nick;
            AppCompatTextView cardNick = ViewBindings.findChildViewById(rootView, id);
            if (cardNick == null) {
                break missingId;
            }

            id = R.id.tv_gift_value;
            AppCompatTextView giftValue = ViewBindings.findChildViewById(rootView, id);
            if (giftValue == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.view_card;
            AppCompatImageView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new LayoutGiftWallHeadContributeBinding((ConstraintLayout)rootView, avatarCard, champion, headwear, cardNick, giftValue, tips, card);
        }

        // getResourceName turns the numeric id into its package, type and entry name, so the error
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an inflated reward layout and its four child views in typed, final fields so callers can
 * reach them without repeated lookups. The inflate factory builds the view tree from
 * R.layout.item_noble_level_up_reward, optionally attaches it to a parent, and then hands the root
 * to bind. bind resolves each required child by id in a fixed order, constructs the binding only
 * when all four are found, and otherwise throws a NullPointerException naming the first id that
 * could not be resolved.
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

public final class ItemNobleLevelUpRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView giftBadge;

  @NonNull
  public final AppCompatImageView giftPic;

  @NonNull
  public final AppCompatTextView rewardName;

  @NonNull
  public final AppCompatImageView viewBackground;

  /**
   * Private, so instances only come from bind, which guarantees every argument was found in the
   * view tree before construction.
   */
  private ItemNobleLevelUpRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView giftBadge, @NonNull AppCompatImageView giftPic,
      @NonNull AppCompatTextView rewardName, @NonNull AppCompatImageView viewBackground) {
    this.rootView = rootView;
    this.giftBadge = giftBadge;
    this.giftPic = giftPic;
    this.rewardName = rewardName;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNobleLevelUpRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root's layout attributes.
    View root = inflater.inflate(R.layout.item_noble_level_up_reward, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNobleLevelUpRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    // A break from this labeled block skips the constructor and leaves id holding the lookup that
    // failed; for example, if gift_badge resolves but gift_pic does not, id is R.id.gift_pic when
    // the block exits.
    missingId: {
      id = R.id.gift_badge;
      AppCompatImageView giftBadge = ViewBindings.findChildViewById(rootView, id);
      if (giftBadge == null) {
        break missingId;
      }

      id = R.id.gift_pic;
      AppCompatImageView giftPic = ViewBindings.findChildViewById(rootView, id);
      if (giftPic == null) {
        break missingId;
      }

      id = R.id.reward_name;
      AppCompatTextView rewardName = ViewBindings.findChildViewById(rootView, id);
      if (rewardName == null) {
        break missingId;
      }

      id = R.id.view_background;
      AppCompatImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root view itself to be
      // a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new ItemNobleLevelUpRewardBinding((ConstraintLayout) rootView, giftBadge, giftPic,
          rewardName, viewBackground);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message reads as a resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

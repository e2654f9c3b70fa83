/*
 * Builds a ViewBinding for the item_user_return_reward layout, a ConstraintLayout root holding one
 * AppCompatTextView, four AppCompatImageViews and a plain View. inflate inflates the layout
 * detached, adds it to the parent if asked, and then hands it to bind. bind looks up the six
 * children by id in a fixed order and builds the instance from them. The first child that is not
 * found stops the search, and a NullPointerException names its resource.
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

public final class ItemUserReturnRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView giftName;

  @NonNull
  public final AppCompatImageView giftPic;

  @NonNull
  public final AppCompatImageView giftPicMask;

  @NonNull
  public final AppCompatImageView receivedMask;

  @NonNull
  public final AppCompatImageView rewardBadge;

  /**
   * This field is typed only as View, so a widget of any kind with id view_holder is accepted.
   */
  @NonNull
  public final View viewHolder;

  private ItemUserReturnRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView giftName, @NonNull AppCompatImageView giftPic,
      @NonNull AppCompatImageView giftPicMask, @NonNull AppCompatImageView receivedMask,
      @NonNull AppCompatImageView rewardBadge, @NonNull View viewHolder) {
    this.rootView = rootView;
    this.giftName = giftName;
    this.giftPic = giftPic;
    this.giftPicMask = giftPicMask;
    this.receivedMask = receivedMask;
    this.rewardBadge = rewardBadge;
    this.viewHolder = viewHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserReturnRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.item_user_return_reward, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserReturnRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id still names the missing view. For
    // example, if gift_pic_mask is absent, giftName and giftPic are found and the message names
    // gift_pic_mask.
    missingId: {
      id = R.id.gift_name;
      AppCompatTextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_pic;
      AppCompatImageView giftPic = ViewBindings.findChildViewById(rootView, id);
      if (giftPic == null) {
        break missingId;
      }

      id = R.id.gift_pic_mask;
      AppCompatImageView giftPicMask = ViewBindings.findChildViewById(rootView, id);
      if (giftPicMask == null) {
        break missingId;
      }

      id = R.id.received_mask;
      AppCompatImageView receivedMask = ViewBindings.findChildViewById(rootView, id);
      if (receivedMask == null) {
        break missingId;
      }

      id = R.id.reward_badge;
      AppCompatImageView rewardBadge = ViewBindings.findChildViewById(rootView, id);
      if (rewardBadge == null) {
        break missingId;
      }

      id = R.id.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException,
      // but only after all six lookups succeed.
      return new ItemUserReturnRewardBinding((ConstraintLayout) rootView, giftName, giftPic,
          giftPicMask, receivedMask, rewardBadge, viewHolder);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

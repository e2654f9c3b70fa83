/*
 * Binds the dialog_user_return layout, exposing its action, background and close images, an
 * animation view, a flexbox container, a banner text and three reward item views as typed fields.
 * Both inflate overloads end in bind, which checks nine children one after another and throws with
 * the resource name of the first absent one. When all nine are present, bind hands them and the
 * root, cast to ConstraintLayout, to the private constructor. The three reward items are separate
 * fields found by distinct ids, not a list, so changing their count means changing the fields,
 * constructor and bind together.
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
import com.valvaza.melrevik.user_return.view.UserReturnRewardItemView;
import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;

/** The type Dialog user return binding. */
public final class DialogUserReturnBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast rather than looked up.
   */
  @NonNull private final ConstraintLayout rootView;

  /** The 弹窗按钮. */
  @NonNull public final AppCompatImageView actionImage;

  /** The Anim view. */
  @NonNull
  public final AnimView animView;

  /** The Flex layout. */
  @NonNull
  public final FlexboxLayout flexLayout;

  /** The 背景图片. */
  @NonNull public final AppCompatImageView backgroundImage;

  /** The Banner text. */
  @NonNull
  public final AppCompatTextView bannerText;

  /** The Close image. */
  @NonNull
  public final AppCompatImageView closeImage;

  /** The Reward item one. */
  @NonNull
  public final UserReturnRewardItemView rewardItemOne;

  /** The Reward item two. */
  @NonNull
  public final UserReturnRewardItemView rewardItemTwo;

  /** The Reward item three. */
  @NonNull
  public final UserReturnRewardItemView rewardItemThree;

  /**
   * Private so instances come only from bind, which has already checked that no argument is null.
   */
  private DialogUserReturnBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionImage,
      @NonNull AnimView animView,
      @NonNull FlexboxLayout flexLayout,
      @NonNull AppCompatImageView backgroundImage,
      @NonNull AppCompatTextView bannerText,
      @NonNull AppCompatImageView closeImage,
      @NonNull UserReturnRewardItemView rewardItemOne,
      @NonNull UserReturnRewardItemView rewardItemTwo,
      @NonNull UserReturnRewardItemView rewardItemThree) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.animView = animView;
    this.flexLayout = flexLayout;
    this.backgroundImage = backgroundImage;
    this.bannerText = bannerText;
    this.closeImage = closeImage;
    this.rewardItemOne = rewardItemOne;
    this.rewardItemTwo = rewardItemTwo;
    this.rewardItemThree = rewardItemThree;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate dialog user return binding.
   *
   * @param inflater the inflater
   * @return the dialog user return binding
   */
  @NonNull
  public static DialogUserReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate dialog user return binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the dialog user return binding
   */
  @NonNull
  public static DialogUserReturnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root keeps parent-derived layout params. With
    // attachToParent true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_user_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind dialog user return binding.
   *
   * @param rootView the root view
   * @return the dialog user return binding
   */
  @NonNull
  public static DialogUserReturnBinding bind(@NonNull View rootView) {
    // Lookup order decides which id a failure reports: id is reassigned before each search, and
    // the first null breaks out. For a layout lacking both iv_close and reward_item_view_2, the
    // break happens at iv_close, and only that name appears in the message.
    int id;
    missingId:
    {
      id = R.id.action;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.anim_view;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.flex_box_layout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      AppCompatTextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The numbered ids map to fields in order: reward_item_view_1 to rewardItemOne,
      // reward_item_view_2 to rewardItemTwo and reward_item_view_3 to rewardItemThree.
      id = R.id.reward_item_view_1;
      UserReturnRewardItemView rewardItemOne = ViewBindings.findChildViewById(rootView, id);
      if (rewardItemOne == null) {
        break missingId;
      }

      id = R.id.reward_item_view_2;
      UserReturnRewardItemView rewardItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (rewardItemTwo == null) {
        break missingId;
      }

      id = R.id.reward_item_view_3;
      UserReturnRewardItemView rewardItemThree = ViewBindings.findChildViewById(rootView, id);
      if (rewardItemThree == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Three arguments are
      // AppCompatImageView and three are UserReturnRewardItemView, so swapping two of the same
      // type would still compile but attach fields to the wrong views.
      return new DialogUserReturnBinding(
          (ConstraintLayout) rootView,
          actionImage,
          animView,
          flexLayout,
          backgroundImage,
          bannerText,
          closeImage,
          rewardItemOne,
          rewardItemTwo,
          rewardItemThree);
    }
    // Builds the message from the id left by the failed check, so exactly one missing view is
    // reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

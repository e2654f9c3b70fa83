/*
 * Gives typed access to the nineteen views of the activity_blind_box_macth layout: images, two
 * RoundedImageViews, a Space, text views, two plain Views and an AnimView. inflate produces the
 * view tree and passes its root to bind. bind resolves each id in declaration order and either
 * returns a fully populated binding or throws on the first id it cannot find. Fields are final and
 * assigned once, so one binding stays tied to one tree for its lifetime.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Implements ViewBinding, exposing the ConstraintLayout root through getRoot; every other view is
 * a public final field.
 */
public final class ActivityBlindBoxMacthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutImage;

  @NonNull
  public final ImageView checkBoxImage;

  @NonNull
  public final ImageView downBackgroundImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView matchImage;

  @NonNull
  public final ImageView matchStateImage;

  @NonNull
  public final ImageView upBackgroundImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RoundedImageView leftRoundImage;

  @NonNull
  public final RoundedImageView rightRoundImage;

  /**
   * A Space draws nothing, yet bind still requires it, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final TextView matchSuccessTipsText;

  @NonNull
  public final TextView normalPriceText;

  @NonNull
  public final TextView specialPriceText;

  /**
   * bottomView and priceView are typed as plain View, so any element with these ids passes the
   * assignment, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final View priceView;

  /**
   * Filled from the constructor parameter fastMatchingAnim. The field carries the id's name while
   * the parameter and the local in bind use another, so a rename must cover both.
   */
  @NonNull
  public final AnimView vpaFastMatching;

  /**
   * Private, so every instance passes through bind's nineteen non-null checks first.
   */
  private ActivityBlindBoxMacthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aboutImage, @NonNull ImageView checkBoxImage,
      @NonNull ImageView downBackgroundImage, @NonNull ImageView giftImage,
      @NonNull ImageView matchImage, @NonNull ImageView matchStateImage,
      @NonNull ImageView upBackgroundImage, @NonNull ImageView backImage,
      @NonNull RoundedImageView leftRoundImage, @NonNull RoundedImageView rightRoundImage,
      @NonNull Space spaceView, @NonNull TextView agreementText, @NonNull TextView giftNameText,
      @NonNull TextView matchSuccessTipsText, @NonNull TextView normalPriceText,
      @NonNull TextView specialPriceText, @NonNull View bottomView, @NonNull View priceView,
      @NonNull AnimView fastMatchingAnim) {
    this.rootView = rootView;
    this.aboutImage = aboutImage;
    this.checkBoxImage = checkBoxImage;
    this.downBackgroundImage = downBackgroundImage;
    this.giftImage = giftImage;
    this.matchImage = matchImage;
    this.matchStateImage = matchStateImage;
    this.upBackgroundImage = upBackgroundImage;
    this.backImage = backImage;
    this.leftRoundImage = leftRoundImage;
    this.rightRoundImage = rightRoundImage;
    this.spaceView = spaceView;
    this.agreementText = agreementText;
    this.giftNameText = giftNameText;
    this.matchSuccessTipsText = matchSuccessTipsText;
    this.normalPriceText = normalPriceText;
    this.specialPriceText = specialPriceText;
    this.bottomView = bottomView;
    this.priceView = priceView;
    // The one assignment whose field and parameter names differ; the value is the AnimView found
    // under vpa_fast_matching.
    this.vpaFastMatching = fastMatchingAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlindBoxMacthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into LayoutParams and are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlindBoxMacthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs. A
    // given parent still produces LayoutParams for the root, and addView below attaches it only
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_blind_box_macth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and whose descendants carry all nineteen
   * ids, whether or not this class inflated it.
   */
  @NonNull
  public static ActivityBlindBoxMacthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Any failed lookup breaks out to the throw after the block. Only when every lookup succeeds
    // does the return inside run.
    missingId: {
      id = R.id.img_about;
      ImageView aboutImage = ViewBindings.findChildViewById(rootView, id);
      if (aboutImage == null) {
        break missingId;
      }

      id = R.id.img_check_box;
      ImageView checkBoxImage = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImage == null) {
        break missingId;
      }

      id = R.id.img_down_background;
      ImageView downBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (downBackgroundImage == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.img_match;
      ImageView matchImage = ViewBindings.findChildViewById(rootView, id);
      if (matchImage == null) {
        break missingId;
      }

      id = R.id.img_match_state;
      ImageView matchStateImage = ViewBindings.findChildViewById(rootView, id);
      if (matchStateImage == null) {
        break missingId;
      }

      id = R.id.img_up_background;
      ImageView upBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (upBackgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.round_img_left;
      // RoundedImageView must match the layout element's type here. A mismatch throws
      // ClassCastException at this assignment instead of the missing-view error.
      RoundedImageView leftRoundImage = ViewBindings.findChildViewById(rootView, id);
      if (leftRoundImage == null) {
        break missingId;
      }

      id = R.id.round_img_right;
      RoundedImageView rightRoundImage = ViewBindings.findChildViewById(rootView, id);
      if (rightRoundImage == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.tv_match_success_tips;
      TextView matchSuccessTipsText = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessTipsText == null) {
        break missingId;
      }

      id = R.id.tv_normal_price;
      TextView normalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (normalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_special_price;
      TextView specialPriceText = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceText == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // Plain View lookups accept any widget type, so these two cannot fail on type, only on
      // absence.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.view_price;
      View priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.vpa_fast_matching;
      AnimView fastMatchingAnim = ViewBindings.findChildViewById(rootView, id);
      if (fastMatchingAnim == null) {
        break missingId;
      }

      // Reached only after all nineteen views are found. The root cast throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new ActivityBlindBoxMacthBinding((ConstraintLayout) rootView, aboutImage,
          checkBoxImage, downBackgroundImage, giftImage, matchImage, matchStateImage,
          upBackgroundImage, backImage, leftRoundImage, rightRoundImage, spaceView, agreementText,
          giftNameText, matchSuccessTipsText, normalPriceText, specialPriceText, bottomView,
          priceView, fastMatchingAnim);
    }
    // Example: if img_about and img_check_box exist but img_down_background does not, id is
    // R.id.img_down_background when the break happens, so the message names that id. The sixteen
    // views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

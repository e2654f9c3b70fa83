/*
 * Binds the dialog_couple_match_condition layout to nineteen typed fields: images, texts, a
 * RecyclerView inside or beside a NestedScrollView, a SegmentTabLayout tab switch and a plain
 * background View. inflate builds the view tree and hands it to bind, and bind checks every
 * required id in a fixed order before it constructs the object. The result is all or nothing:
 * either every field is a found view or a NullPointerException names the first id that failed.
 * After binding, callers work only through the fields and getRoot, and no further tree lookups are
 * needed.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.solnobex.android.asmr.R;

public final class DialogCoupleMatchConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final AppCompatImageView titleBgImage;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final AppCompatImageView giftBubbleImage;

  @NonNull
  public final AppCompatImageView matchingGuideImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as the tab library's SegmentTabLayout. The view found under tab_switch is cast to this
   * type when it is assigned in bind, so a different widget under that id throws
   * ClassCastException.
   */
  @NonNull
  public final SegmentTabLayout tabSwitch;

  @NonNull
  public final AppCompatTextView carBenefitsText;

  @NonNull
  public final AppCompatTextView carBenefitsContentText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatTextView guideText;

  @NonNull
  public final AppCompatTextView otherInstructionsText;

  @NonNull
  public final AppCompatTextView otherInstructionsContentText;

  @NonNull
  public final AppCompatTextView ruleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Declared as a plain View, so any widget type under view_background binds here and only View
   * methods are available to callers.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Arguments are matched by position. Many share a type, so swapping two of them, such as
   * emptyText and guideText in the call from bind, would still compile but wire the wrong views.
   */
  private DialogCoupleMatchConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView emptyImage,
      @NonNull AppCompatImageView titleBgImage, @NonNull AppCompatImageView giftImage,
      @NonNull AppCompatImageView giftBubbleImage, @NonNull AppCompatImageView matchingGuideImage,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull SegmentTabLayout tabSwitch, @NonNull AppCompatTextView carBenefitsText,
      @NonNull AppCompatTextView carBenefitsContentText, @NonNull AppCompatTextView confirmText,
      @NonNull AppCompatTextView emptyText, @NonNull AppCompatTextView guideText,
      @NonNull AppCompatTextView otherInstructionsText,
      @NonNull AppCompatTextView otherInstructionsContentText, @NonNull AppCompatTextView ruleText,
      @NonNull AppCompatTextView titleText, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.emptyImage = emptyImage;
    this.titleBgImage = titleBgImage;
    this.giftImage = giftImage;
    this.giftBubbleImage = giftBubbleImage;
    this.matchingGuideImage = matchingGuideImage;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tabSwitch = tabSwitch;
    this.carBenefitsText = carBenefitsText;
    this.carBenefitsContentText = carBenefitsContentText;
    this.confirmText = confirmText;
    this.emptyText = emptyText;
    this.guideText = guideText;
    this.otherInstructionsText = otherInstructionsText;
    this.otherInstructionsContentText = otherInstructionsContentText;
    this.ruleText = ruleText;
    this.titleText = titleText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoupleMatchConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the layout_
    // attributes on the root element are not applied; callers must size the view some other way.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleMatchConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_couple_match_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupleMatchConditionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. If img_close through iv_gift are found
    // but iv_gift_bubble is missing, id still holds iv_gift_bubble when the block is left, and
    // none of the later twelve ids are checked.
    missingId: {
      id = R.id.img_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.img_empty;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.img_title_bg;
      AppCompatImageView titleBgImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBgImage == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.iv_gift_bubble;
      AppCompatImageView giftBubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (giftBubbleImage == null) {
        break missingId;
      }

      id = R.id.iv_matching_guide;
      AppCompatImageView matchingGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (matchingGuideImage == null) {
        break missingId;
      }

      // The lookup is limited to views under rootView, so an id name such as recycler_view that
      // other layouts also use resolves only to this layout's view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_switch;
      SegmentTabLayout tabSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitch == null) {
        break missingId;
      }

      id = R.id.tv_car_benefits;
      AppCompatTextView carBenefitsText = ViewBindings.findChildViewById(rootView, id);
      if (carBenefitsText == null) {
        break missingId;
      }

      id = R.id.tv_car_benefits_content;
      AppCompatTextView carBenefitsContentText = ViewBindings.findChildViewById(rootView, id);
      if (carBenefitsContentText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      AppCompatTextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.tv_other_instructions;
      AppCompatTextView otherInstructionsText = ViewBindings.findChildViewById(rootView, id);
      if (otherInstructionsText == null) {
        break missingId;
      }

      id = R.id.tv_other_instructions_content;
      AppCompatTextView otherInstructionsContentText = ViewBindings.findChildViewById(rootView, id);
      if (otherInstructionsContentText == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same view_background id is read as an AppCompatImageView in DialogCoupleTaskBinding.
      // The declared type here decides which cast applies, so each layout must hold a compatible
      // widget.
      id = R.id.view_background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      return new DialogCoupleMatchConditionBinding((ConstraintLayout) rootView, closeImage,
          emptyImage, titleBgImage, giftImage, giftBubbleImage, matchingGuideImage, recyclerView,
          scrollView, tabSwitch, carBenefitsText, carBenefitsContentText, confirmText, emptyText,
          guideText, otherInstructionsText, otherInstructionsContentText, ruleText, titleText,
          backgroundView);
    }
    // getResourceName turns the int id into its package:id/name form for the message. Throwing
    // instead of returning null keeps callers from ever seeing a half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the thirty-three child views of the dialog_match_rule layout, seven of
 * which are ConstraintLayout Group objects. Both inflate overloads create the hierarchy from that
 * layout and delegate to bind. bind resolves each child by id in field-name order and passes the
 * results, with the root cast to ConstraintLayout, to the private constructor. No instance exists
 * unless every lookup succeeded, because bind throws a NullPointerException naming the first
 * absent id instead of returning, so callers never need null checks on the public fields.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/**
 * The fields are final and looked up once, so if a caller later swaps a child view out of the
 * hierarchy, the field keeps pointing at the old one.
 */
public final class DialogMatchRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group draws nothing itself; it applies its own visibility and elevation to the views it
   * references. Setting visibility on one of these seven fields therefore shows or hides a whole
   * set of views together.
   */
  @NonNull
  public final Group groupCar;

  @NonNull
  public final Group groupGift;

  @NonNull
  public final Group groupGuide;

  @NonNull
  public final Group groupHowToMatch;

  @NonNull
  public final Group groupOtherInstructions;

  @NonNull
  public final Group groupRuleDescription;

  @NonNull
  public final Group groupTab;

  /**
   * R.id.img_close is one id shared by every layout that uses that name, including
   * dialog_match_edit and dialog_match_tips. Lookups never clash because each bind searches only
   * under its own rootView.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ImageView imgTopBg;

  /**
   * A separate id from imgGift (iv_gift versus img_gift), so the two fields refer to different
   * views even though their names are close.
   */
  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftBubble;

  @NonNull
  public final ImageView ivGiftBubbleRight;

  @NonNull
  public final ImageView ivGiftRight;

  @NonNull
  public final ImageView ivMatchingGuide;

  @NonNull
  public final TextView tvCarBenefits;

  @NonNull
  public final TextView tvCarBenefitsContent;

  @NonNull
  public final TextView tvDayLovers;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftRule;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvHowToMatch;

  @NonNull
  public final TextView tvHowToMatchContent;

  @NonNull
  public final TextView tvMatchRule;

  @NonNull
  public final TextView tvOtherInstructions;

  @NonNull
  public final TextView tvOtherInstructionsContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRuleDescription;

  @NonNull
  public final TextView tvRuleDescriptionContent;

  /**
   * Plain View fields carry no widget type, so the layout may use any view class for
   * view_background, view_gift_background and view_tab.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewGiftBackground;

  @NonNull
  public final View viewTab;

  /**
   * Private, so instances come only from bind; the constructor stores the thirty-four references,
   * root included, without checking them.
   */
  private DialogMatchRuleBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupCar,
      @NonNull Group groupGift, @NonNull Group groupGuide, @NonNull Group groupHowToMatch,
      @NonNull Group groupOtherInstructions, @NonNull Group groupRuleDescription,
      @NonNull Group groupTab, @NonNull ImageView imgClose, @NonNull ImageView imgGift,
      @NonNull ImageView imgTitle, @NonNull ImageView imgTopBg, @NonNull ImageView ivGift,
      @NonNull ImageView ivGiftBubble, @NonNull ImageView ivGiftBubbleRight,
      @NonNull ImageView ivGiftRight, @NonNull ImageView ivMatchingGuide,
      @NonNull TextView tvCarBenefits, @NonNull TextView tvCarBenefitsContent,
      @NonNull TextView tvDayLovers, @NonNull TextView tvGiftName, @NonNull TextView tvGiftRule,
      @NonNull TextView tvGuide, @NonNull TextView tvHowToMatch,
      @NonNull TextView tvHowToMatchContent, @NonNull TextView tvMatchRule,
      @NonNull TextView tvOtherInstructions, @NonNull TextView tvOtherInstructionsContent,
      @NonNull TextView tvPrice, @NonNull TextView tvRuleDescription,
      @NonNull TextView tvRuleDescriptionContent, @NonNull View viewBackground,
      @NonNull View viewGiftBackground, @NonNull View viewTab) {
    this.rootView = rootView;
    this.groupCar = groupCar;
    this.groupGift = groupGift;
    this.groupGuide = groupGuide;
    this.groupHowToMatch = groupHowToMatch;
    this.groupOtherInstructions = groupOtherInstructions;
    this.groupRuleDescription = groupRuleDescription;
    this.groupTab = groupTab;
    this.imgClose = imgClose;
    this.imgGift = imgGift;
    this.imgTitle = imgTitle;
    this.imgTopBg = imgTopBg;
    this.ivGift = ivGift;
    this.ivGiftBubble = ivGiftBubble;
    this.ivGiftBubbleRight = ivGiftBubbleRight;
    this.ivGiftRight = ivGiftRight;
    this.ivMatchingGuide = ivMatchingGuide;
    this.tvCarBenefits = tvCarBenefits;
    this.tvCarBenefitsContent = tvCarBenefitsContent;
    this.tvDayLovers = tvDayLovers;
    this.tvGiftName = tvGiftName;
    this.tvGiftRule = tvGiftRule;
    this.tvGuide = tvGuide;
    this.tvHowToMatch = tvHowToMatch;
    this.tvHowToMatchContent = tvHowToMatchContent;
    this.tvMatchRule = tvMatchRule;
    this.tvOtherInstructions = tvOtherInstructions;
    this.tvOtherInstructionsContent = tvOtherInstructionsContent;
    this.tvPrice = tvPrice;
    this.tvRuleDescription = tvRuleDescription;
    this.tvRuleDescriptionContent = tvRuleDescriptionContent;
    this.viewBackground = viewBackground;
    this.viewGiftBackground = viewGiftBackground;
    this.viewTab = viewTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout handed to bind; adding it to a window or parent is what makes
    // these views visible.
    return rootView;
  }

  @NonNull
  public static DialogMatchRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no LayoutParams are generated from the root's XML layout_
    // attributes and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than parent, which bind needs. At this point parent only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.dialog_match_rule, parent, false);
    // Attaching by hand keeps the return value the root; this requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does its lookups whether or not the root was attached, so a missing view throws after
    // the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogMatchRuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Groups are found through the same id lookup as ordinary views because Group is a View
      // subclass placed in the hierarchy. A layout without group_car fails here even though the
      // group has no visible content.
      id = R.id.group_car;
      Group groupCar = ViewBindings.findChildViewById(rootView, id);
      if (groupCar == null) {
        break missingId;
      }

      id = R.id.group_gift;
      Group groupGift = ViewBindings.findChildViewById(rootView, id);
      if (groupGift == null) {
        break missingId;
      }

      id = R.id.group_guide;
      Group groupGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide == null) {
        break missingId;
      }

      id = R.id.group_how_to_match;
      Group groupHowToMatch = ViewBindings.findChildViewById(rootView, id);
      if (groupHowToMatch == null) {
        break missingId;
      }

      id = R.id.group_other_instructions;
      Group groupOtherInstructions = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherInstructions == null) {
        break missingId;
      }

      id = R.id.group_rule_description;
      Group groupRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupRuleDescription == null) {
        break missingId;
      }

      id = R.id.group_tab;
      Group groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.img_top_bg;
      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_bubble;
      ImageView ivGiftBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBubble == null) {
        break missingId;
      }

      // The right-side gift views get their own ids, so a layout that drops only the right-hand
      // bubble still fails bind at this step.
      id = R.id.iv_gift_bubble_right;
      ImageView ivGiftBubbleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBubbleRight == null) {
        break missingId;
      }

      id = R.id.iv_gift_right;
      ImageView ivGiftRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftRight == null) {
        break missingId;
      }

      id = R.id.iv_matching_guide;
      ImageView ivMatchingGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchingGuide == null) {
        break missingId;
      }

      id = R.id.tv_car_benefits;
      TextView tvCarBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvCarBenefits == null) {
        break missingId;
      }

      id = R.id.tv_car_benefits_content;
      TextView tvCarBenefitsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCarBenefitsContent == null) {
        break missingId;
      }

      id = R.id.tv_day_lovers;
      TextView tvDayLovers = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLovers == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_rule;
      TextView tvGiftRule = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftRule == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_how_to_match;
      TextView tvHowToMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToMatch == null) {
        break missingId;
      }

      id = R.id.tv_how_to_match_content;
      TextView tvHowToMatchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToMatchContent == null) {
        break missingId;
      }

      // tv_match_rule is also bound by DialogMatchEditBinding; the shared constant resolves to
      // different TextView objects in the two hierarchies.
      id = R.id.tv_match_rule;
      TextView tvMatchRule = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchRule == null) {
        break missingId;
      }

      id = R.id.tv_other_instructions;
      TextView tvOtherInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInstructions == null) {
        break missingId;
      }

      id = R.id.tv_other_instructions_content;
      TextView tvOtherInstructionsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInstructionsContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rule_description;
      TextView tvRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDescription == null) {
        break missingId;
      }

      id = R.id.tv_rule_description_content;
      TextView tvRuleDescriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDescriptionContent == null) {
        break missingId;
      }

      // Each lookup's id stays in id until the next assignment, so a break here reports
      // view_background, and no later lookup runs.
      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_gift_background;
      View viewGiftBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftBackground == null) {
        break missingId;
      }

      // view_tab is the last lookup, so its absence is reported only when all thirty-two earlier
      // views were found.
      id = R.id.view_tab;
      View viewTab = ViewBindings.findChildViewById(rootView, id);
      if (viewTab == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeed; the root cast throws
      // ClassCastException if the top element of dialog_match_rule is not a ConstraintLayout.
      return new DialogMatchRuleBinding((ConstraintLayout) rootView, groupCar, groupGift,
          groupGuide, groupHowToMatch, groupOtherInstructions, groupRuleDescription, groupTab,
          imgClose, imgGift, imgTitle, imgTopBg, ivGift, ivGiftBubble, ivGiftBubbleRight,
          ivGiftRight, ivMatchingGuide, tvCarBenefits, tvCarBenefitsContent, tvDayLovers,
          tvGiftName, tvGiftRule, tvGuide, tvHowToMatch, tvHowToMatchContent, tvMatchRule,
          tvOtherInstructions, tvOtherInstructionsContent, tvPrice, tvRuleDescription,
          tvRuleDescriptionContent, viewBackground, viewGiftBackground, viewTab);
    }
    // Converts the numeric id left by the failed step into its package:type/entry name, so the
    // exception text names the missing view, for example ending in id/group_car if the first
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

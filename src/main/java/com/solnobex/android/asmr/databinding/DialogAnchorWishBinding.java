/*
 * Binds the views of the dialog_anchor_wish layout to typed fields, so callers reach each child
 * without repeated lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind, which also accepts a tree inflated elsewhere. bind looks up each required
 * child by id in a fixed order. It stops at the first one missing and throws a
 * NullPointerException naming its resource, so a returned binding has every field set. The root is
 * cast to ConstraintLayout and kept alongside the children in final fields.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/**
 * Holds one reference per required child view; instances come only from bind, since the
 * constructor is private.
 */
public final class DialogAnchorWishBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind fills it by casting the view it is given
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCompleteSelect;

  @NonNull
  public final ImageView btnJoinSelect;

  @NonNull
  public final ImageView btnOpenSelect;

  @NonNull
  public final ImageView btnRewardSelect;

  @NonNull
  public final ImageView btnWaySelect;

  /**
   * Declared as AppCompatTextView, so the view with R.id.btnWish must be of that type or a
   * subclass for the assignment in bind to hold.
   */
  @NonNull
  public final AppCompatTextView btnWish;

  @NonNull
  public final ImageView btnWishRule;

  @NonNull
  public final AppCompatEditText etWishCount;

  @NonNull
  public final AppCompatEditText etWishName;

  @NonNull
  public final View innerView;

  @NonNull
  public final ScrollView mainLayout;

  /**
   * A child found by R.id.rootLayout, separate from the root field; getRoot returns the top view,
   * not this one.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final TextView tvCompleteNum;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvJoinCrowd;

  @NonNull
  public final TextView tvJoinWay;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvWishCompleteCondition;

  @NonNull
  public final TextView tvWishJoin;

  @NonNull
  public final TextView tvWishOpenPrize;

  @NonNull
  public final TextView tvWishReward;

  @NonNull
  public final TextView tvWishTitleEms;

  @NonNull
  public final TextView tvWishWay;

  /**
   * Typed as ScrollView, so the layout view with R.id.wishExplainImg must be a ScrollView or a
   * subclass.
   */
  @NonNull
  public final ScrollView wishExplainImg;

  /**
   * Stores the looked-up views unchanged; bind has already checked that none of them is null
   * before calling it.
   */
  private DialogAnchorWishBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack,
      @NonNull ImageView btnClose, @NonNull ImageView btnCompleteSelect,
      @NonNull ImageView btnJoinSelect, @NonNull ImageView btnOpenSelect,
      @NonNull ImageView btnRewardSelect, @NonNull ImageView btnWaySelect,
      @NonNull AppCompatTextView btnWish, @NonNull ImageView btnWishRule,
      @NonNull AppCompatEditText etWishCount, @NonNull AppCompatEditText etWishName,
      @NonNull View innerView, @NonNull ScrollView mainLayout, @NonNull View rootLayout,
      @NonNull TextView tvCompleteNum, @NonNull TextView tvCondition, @NonNull TextView tvJoinCrowd,
      @NonNull TextView tvJoinWay, @NonNull TextView tvReward,
      @NonNull TextView tvWishCompleteCondition, @NonNull TextView tvWishJoin,
      @NonNull TextView tvWishOpenPrize, @NonNull TextView tvWishReward,
      @NonNull TextView tvWishTitleEms, @NonNull TextView tvWishWay,
      @NonNull ScrollView wishExplainImg) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnCompleteSelect = btnCompleteSelect;
    this.btnJoinSelect = btnJoinSelect;
    this.btnOpenSelect = btnOpenSelect;
    this.btnRewardSelect = btnRewardSelect;
    this.btnWaySelect = btnWaySelect;
    this.btnWish = btnWish;
    this.btnWishRule = btnWishRule;
    this.etWishCount = etWishCount;
    this.etWishName = etWishName;
    this.innerView = innerView;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
    this.tvCompleteNum = tvCompleteNum;
    this.tvCondition = tvCondition;
    this.tvJoinCrowd = tvJoinCrowd;
    this.tvJoinWay = tvJoinWay;
    this.tvReward = tvReward;
    this.tvWishCompleteCondition = tvWishCompleteCondition;
    this.tvWishJoin = tvWishJoin;
    this.tvWishOpenPrize = tvWishOpenPrize;
    this.tvWishReward = tvWishReward;
    this.tvWishTitleEms = tvWishTitleEms;
    this.tvWishWay = tvWishWay;
    this.wishExplainImg = wishExplainImg;
  }

  /**
   * Satisfies ViewBinding by returning the ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static DialogAnchorWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; if attachToParent is true, parent must be non-null, because
   * addView is called on it directly.
   */
  @NonNull
  public static DialogAnchorWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false keeps
    // the inflater from attaching it; attaching is done on the next line instead.
    View root = inflater.inflate(R.layout.dialog_anchor_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose children carry the ids below, whether inflated here or elsewhere.
   * Throws NullPointerException when a required child is absent and ClassCastException when
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static DialogAnchorWishBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // error at the end; only reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches only below rootView, so a view with this id on the root itself
      // is not found. It returns null when rootView is not a ViewGroup, so such a root fails here
      // at btnBack.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCompleteSelect;
      ImageView btnCompleteSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteSelect == null) {
        break missingId;
      }

      id = R.id.btnJoinSelect;
      ImageView btnJoinSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinSelect == null) {
        break missingId;
      }

      id = R.id.btnOpenSelect;
      ImageView btnOpenSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSelect == null) {
        break missingId;
      }

      id = R.id.btnRewardSelect;
      ImageView btnRewardSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardSelect == null) {
        break missingId;
      }

      id = R.id.btnWaySelect;
      ImageView btnWaySelect = ViewBindings.findChildViewById(rootView, id);
      if (btnWaySelect == null) {
        break missingId;
      }

      id = R.id.btnWish;
      AppCompatTextView btnWish = ViewBindings.findChildViewById(rootView, id);
      if (btnWish == null) {
        break missingId;
      }

      id = R.id.btnWishRule;
      ImageView btnWishRule = ViewBindings.findChildViewById(rootView, id);
      if (btnWishRule == null) {
        break missingId;
      }

      id = R.id.etWishCount;
      AppCompatEditText etWishCount = ViewBindings.findChildViewById(rootView, id);
      if (etWishCount == null) {
        break missingId;
      }

      id = R.id.etWishName;
      AppCompatEditText etWishName = ViewBindings.findChildViewById(rootView, id);
      if (etWishName == null) {
        break missingId;
      }

      id = R.id.innerView;
      View innerView = ViewBindings.findChildViewById(rootView, id);
      if (innerView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvCompleteNum;
      TextView tvCompleteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteNum == null) {
        break missingId;
      }

      id = R.id.tvCondition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tvJoinCrowd;
      TextView tvJoinCrowd = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCrowd == null) {
        break missingId;
      }

      id = R.id.tvJoinWay;
      TextView tvJoinWay = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinWay == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvWishCompleteCondition;
      TextView tvWishCompleteCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvWishCompleteCondition == null) {
        break missingId;
      }

      id = R.id.tvWishJoin;
      TextView tvWishJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvWishJoin == null) {
        break missingId;
      }

      id = R.id.tvWishOpenPrize;
      TextView tvWishOpenPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvWishOpenPrize == null) {
        break missingId;
      }

      id = R.id.tvWishReward;
      TextView tvWishReward = ViewBindings.findChildViewById(rootView, id);
      if (tvWishReward == null) {
        break missingId;
      }

      id = R.id.tvWishTitleEms;
      TextView tvWishTitleEms = ViewBindings.findChildViewById(rootView, id);
      if (tvWishTitleEms == null) {
        break missingId;
      }

      id = R.id.tvWishWay;
      TextView tvWishWay = ViewBindings.findChildViewById(rootView, id);
      if (tvWishWay == null) {
        break missingId;
      }

      id = R.id.wishExplainImg;
      ScrollView wishExplainImg = ViewBindings.findChildViewById(rootView, id);
      if (wishExplainImg == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the cast assumes the layout's top element is a
      // ConstraintLayout.
      return new DialogAnchorWishBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnCompleteSelect, btnJoinSelect, btnOpenSelect, btnRewardSelect, btnWaySelect, btnWish,
          btnWishRule, etWishCount, etWishName, innerView, mainLayout, rootLayout, tvCompleteNum,
          tvCondition, tvJoinCrowd, tvJoinWay, tvReward, tvWishCompleteCondition, tvWishJoin,
          tvWishOpenPrize, tvWishReward, tvWishTitleEms, tvWishWay, wishExplainImg);
    }
    // Turns the numeric id into its full resource name in Android's package:id/name form. Only the
    // first missing view is reported, since the block stops at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

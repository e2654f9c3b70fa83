/*
 * Binds the children of one inflated layout to typed, final fields, so callers reach a banner, a
 * list, several images and some text views without repeated id lookups. Both inflate methods end
 * in bind. A caller may also pass an already inflated root to bind directly. bind looks up every
 * child by id and builds an instance only when all of them are found. The root view must be a
 * ConstraintLayout, and getRoot hands it back as the ViewBinding root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.youth.banner.Banner;

/**
 * Every field is final and is set once in the private constructor. An instance therefore keeps
 * pointing at the tree it was bound to, and binding a different tree needs another call to bind.
 */
public final class ActivityBlindBoxShopMacthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Banner bannerMatchSuccess;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final ImageView imgDownBackground;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgEmptyBackground;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgGiftBackground;

  @NonNull
  public final ImageView imgJoin;

  @NonNull
  public final ImageView imgRule;

  @NonNull
  public final ImageView imgUpBackground;

  @NonNull
  public final ImageView imgUpBackground1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View viewBottom;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected any
   * null view before reaching it.
   */
  private ActivityBlindBoxShopMacthBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Banner bannerMatchSuccess, @NonNull ImageView imgChange,
      @NonNull ImageView imgDownBackground, @NonNull ImageView imgEdit,
      @NonNull ImageView imgEmptyBackground, @NonNull ImageView imgGift,
      @NonNull ImageView imgGiftBackground, @NonNull ImageView imgJoin, @NonNull ImageView imgRule,
      @NonNull ImageView imgUpBackground, @NonNull ImageView imgUpBackground1,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty,
      @NonNull TextView tvGiftName, @NonNull TextView tvPrice, @NonNull View viewBottom) {
    this.rootLayout = rootLayout;
    this.bannerMatchSuccess = bannerMatchSuccess;
    this.imgChange = imgChange;
    this.imgDownBackground = imgDownBackground;
    this.imgEdit = imgEdit;
    this.imgEmptyBackground = imgEmptyBackground;
    this.imgGift = imgGift;
    this.imgGiftBackground = imgGiftBackground;
    this.imgJoin = imgJoin;
    this.imgRule = imgRule;
    this.imgUpBackground = imgUpBackground;
    this.imgUpBackground1 = imgUpBackground1;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvGiftName = tvGiftName;
    this.tvPrice = tvPrice;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityBlindBoxShopMacthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlindBoxShopMacthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. A given parent only supplies
    // layout parameters here, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_blind_box_shop_macth, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlindBoxShopMacthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each search the step stores the id it is about to look up. A break therefore leaves
    // id naming the failed view, and views later in the sequence are never checked. For example,
    // if only img_gift is absent, the first five lookups succeed, id becomes R.id.img_gift, and
    // the thrown message names that resource.
    missingId: {
      id = R.id.banner_match_success;
      // The lookup returns null when no view under rootView carries this id, and that null is what
      // ends the block.
      Banner bannerMatchSuccess = ViewBindings.findChildViewById(rootView, id);
      if (bannerMatchSuccess == null) {
        break missingId;
      }

      id = R.id.img_change;
      ImageView imgChange = ViewBindings.findChildViewById(rootView, id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.img_down_background;
      ImageView imgDownBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgDownBackground == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_empty_background;
      ImageView imgEmptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyBackground == null) {
        break missingId;
      }

      id = R.id.img_gift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.img_gift_background;
      ImageView imgGiftBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftBackground == null) {
        break missingId;
      }

      id = R.id.img_join;
      ImageView imgJoin = ViewBindings.findChildViewById(rootView, id);
      if (imgJoin == null) {
        break missingId;
      }

      id = R.id.img_rule;
      ImageView imgRule = ViewBindings.findChildViewById(rootView, id);
      if (imgRule == null) {
        break missingId;
      }

      id = R.id.img_up_background;
      ImageView imgUpBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgUpBackground == null) {
        break missingId;
      }

      id = R.id.img_up_background_1;
      ImageView imgUpBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (imgUpBackground1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root fails
      // here with a ClassCastException instead of the missing-view error.
      return new ActivityBlindBoxShopMacthBinding((ConstraintLayout) rootView, bannerMatchSuccess,
          imgChange, imgDownBackground, imgEdit, imgEmptyBackground, imgGift, imgGiftBackground,
          imgJoin, imgRule, imgUpBackground, imgUpBackground1, ivBack, recyclerView, tvEmpty,
          tvGiftName, tvPrice, viewBottom);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, which makes
    // the message readable. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

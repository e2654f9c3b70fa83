/*
 * Binds the send-gift rank list layout, R.layout.activity_send_gift_rank_list, to sixteen typed,
 * non-null child view fields plus its ConstraintLayout root. The inflate overloads build the view
 * tree and pass it to bind. bind looks up each view by id in a fixed order and calls the private
 * constructor only when every lookup succeeds. The first id that comes back null ends binding with
 * a NullPointerException naming it, so the layout file and this class must agree on ids and view
 * types.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.widget.ShadowFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.common.widget.CircleImageView;

/**
 * Instances come only from bind, and every field is final and set once, so each field holds a view
 * that was actually found in the tree.
 */
public final class ActivitySendGiftRankListBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object as the View passed to bind,
   * after a cast.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView cirImgBottom;

  @NonNull
  public final CircleImageView cirImgLeft;

  @NonNull
  public final CircleImageView cirImgRight;

  /**
   * A ConstraintLayout Group, which applies the visibility it is given to the views it references
   * in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imgGiftValue;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvGiftValue;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final ShadowFrameLayout viewBottom;

  @NonNull
  public final View viewListBackground;

  @NonNull
  public final View viewNight;

  /**
   * Stores the views exactly as bind found them; being private, it cannot be reached with views
   * that skipped the null checks.
   */
  private ActivitySendGiftRankListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CircleImageView cirImgBottom, @NonNull CircleImageView cirImgLeft,
      @NonNull CircleImageView cirImgRight, @NonNull Group group, @NonNull ImageView imgGiftValue,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvBottomTitle,
      @NonNull TextView tvGiftValue, @NonNull TextView tvGive, @NonNull TextView tvNick,
      @NonNull TextView tvRank, @NonNull ShadowFrameLayout viewBottom,
      @NonNull View viewListBackground, @NonNull View viewNight) {
    this.rootLayout = rootLayout;
    this.cirImgBottom = cirImgBottom;
    this.cirImgLeft = cirImgLeft;
    this.cirImgRight = cirImgRight;
    this.group = group;
    this.imgGiftValue = imgGiftValue;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBottomTitle = tvBottomTitle;
    this.tvGiftValue = tvGiftValue;
    this.tvGive = tvGive;
    this.tvNick = tvNick;
    this.tvRank = tvRank;
    this.viewBottom = viewBottom;
    this.viewListBackground = viewListBackground;
    this.viewNight = viewNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no parent, the root is neither attached anywhere nor given LayoutParams from a parent, so
   * the caller decides where it goes.
   */
  @NonNull
  public static ActivitySendGiftRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendGiftRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build the root's LayoutParams;
    // attaching, when asked for, happens on the next lines through addView.
    View root = inflater.inflate(R.layout.activity_send_gift_rank_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as rootView is a ConstraintLayout holding
   * every id below; a root of another type fails with a ClassCastException at the constructor
   * call.
   */
  @NonNull
  public static ActivitySendGiftRankListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the lookup, so after a break id still names the view that
    // failed; e.g. if cir_img_bottom is found but cir_img_left is not, the block stops at the
    // second step and the message names cir_img_left.
    missingId: {
      id = R.id.cir_img_bottom;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no child has the id; a view with the id but an incompatible type fails with a
      // ClassCastException instead.
      CircleImageView cirImgBottom = ViewBindings.findChildViewById(rootView, id);
      if (cirImgBottom == null) {
        break missingId;
      }

      id = R.id.cir_img_left;
      CircleImageView cirImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (cirImgLeft == null) {
        break missingId;
      }

      id = R.id.cir_img_right;
      CircleImageView cirImgRight = ViewBindings.findChildViewById(rootView, id);
      if (cirImgRight == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_gift_value;
      ImageView imgGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftValue == null) {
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

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_value;
      TextView tvGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftValue == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      ShadowFrameLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_list_background;
      View viewListBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewListBackground == null) {
        break missingId;
      }

      id = R.id.view_night;
      View viewNight = ViewBindings.findChildViewById(rootView, id);
      if (viewNight == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null; several neighbouring parameters
      // share a type, so the argument order must follow the constructor exactly, as a swap would
      // still compile.
      return new ActivitySendGiftRankListBinding((ConstraintLayout) rootView, cirImgBottom,
          cirImgLeft, cirImgRight, group, imgGiftValue, ivBack, recyclerView, smartRefreshLayout,
          tvBottomTitle, tvGiftValue, tvGive, tvNick, tvRank, viewBottom, viewListBackground,
          viewNight);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no throws clause or catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

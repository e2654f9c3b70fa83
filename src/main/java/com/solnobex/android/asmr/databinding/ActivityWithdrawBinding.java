/*
 * Holds direct references to the views of the activity_withdraw layout, so callers can use them
 * without their own lookups. inflate builds the tree and passes its root to bind, which finds each
 * of the 20 child views by id in a fixed order and hands them to the private constructor. The
 * first view that cannot be found ends binding with a NullPointerException naming its resource id,
 * so an instance is never built with a view missing. getRoot returns the ConstraintLayout that
 * bind received.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWithdrawUn;

  @NonNull
  public final ImageView imgZfb;

  @NonNull
  public final ImageView ivWalletDecibelBackground;

  @NonNull
  public final ImageView ivWalletNoteIcon;

  /**
   * Filled from the id recyclerView, which, unlike the other ids, is not in snake case.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDecibelBalance;

  @NonNull
  public final TextView tvDecibelBalanceTitle;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvLimitTip;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserNumber;

  @NonNull
  public final TextView tvWithdrawExactly;

  @NonNull
  public final TextView tvWithdrawFees;

  @NonNull
  public final TextView tvWithdrawFinally;

  /**
   * viewBinder, viewHolder and viewWithdraw are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View viewBinder;

  @NonNull
  public final View viewHolder;

  @NonNull
  public final View viewWithdraw;

  /**
   * Called only from bind once every view is found. Eleven parameters are TextView, so a reordered
   * argument list would still compile but attach the wrong text view to a field.
   */
  private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWithdrawUn, @NonNull ImageView imgZfb,
      @NonNull ImageView ivWalletDecibelBackground, @NonNull ImageView ivWalletNoteIcon,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvDecibelBalance, @NonNull TextView tvDecibelBalanceTitle,
      @NonNull TextView tvEmptyTips, @NonNull TextView tvLimitTip, @NonNull TextView tvNick,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvUserNumber,
      @NonNull TextView tvWithdrawExactly, @NonNull TextView tvWithdrawFees,
      @NonNull TextView tvWithdrawFinally, @NonNull View viewBinder, @NonNull View viewHolder,
      @NonNull View viewWithdraw) {
    this.rootView = rootView;
    this.btnWithdrawUn = btnWithdrawUn;
    this.imgZfb = imgZfb;
    this.ivWalletDecibelBackground = ivWalletDecibelBackground;
    this.ivWalletNoteIcon = ivWalletNoteIcon;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvDecibelBalance = tvDecibelBalance;
    this.tvDecibelBalanceTitle = tvDecibelBalanceTitle;
    this.tvEmptyTips = tvEmptyTips;
    this.tvLimitTip = tvLimitTip;
    this.tvNick = tvNick;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUserNumber = tvUserNumber;
    this.tvWithdrawExactly = tvWithdrawExactly;
    this.tvWithdrawFees = tvWithdrawFees;
    this.tvWithdrawFinally = tvWithdrawFinally;
    this.viewBinder = viewBinder;
    this.viewHolder = viewHolder;
    this.viewWithdraw = viewWithdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because that parent receives the root.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than the parent, which is
    // what bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated ConstraintLayout root; any other root type fails the cast at the
   * end with ClassCastException, but only after every lookup succeeds.
   */
  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first and breaks out on null, so the error path below always sees the id
    // of the first missing view. For example, a tree lacking tv_nick stops at the eleventh lookup,
    // and the later views are never searched.
    missingId: {
      id = R.id.btn_withdraw_un;
      // findChildViewById searches beneath rootView only, and the result is taken as the declared
      // type without an explicit cast.
      Button btnWithdrawUn = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawUn == null) {
        break missingId;
      }

      id = R.id.img_zfb;
      ImageView imgZfb = ViewBindings.findChildViewById(rootView, id);
      if (imgZfb == null) {
        break missingId;
      }

      id = R.id.iv_wallet_decibel_background;
      ImageView ivWalletDecibelBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletDecibelBackground == null) {
        break missingId;
      }

      id = R.id.iv_wallet_note_icon;
      ImageView ivWalletNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletNoteIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_decibel_balance;
      TextView tvDecibelBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDecibelBalance == null) {
        break missingId;
      }

      id = R.id.tv_decibel_balance_title;
      TextView tvDecibelBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDecibelBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_limit_tip;
      TextView tvLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTip == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_number;
      TextView tvUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNumber == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_exactly;
      TextView tvWithdrawExactly = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawExactly == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_fees;
      TextView tvWithdrawFees = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawFees == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_finally;
      TextView tvWithdrawFinally = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawFinally == null) {
        break missingId;
      }

      id = R.id.view_binder;
      View viewBinder = ViewBindings.findChildViewById(rootView, id);
      if (viewBinder == null) {
        break missingId;
      }

      id = R.id.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      id = R.id.view_withdraw;
      View viewWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (viewWithdraw == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned non-null.
      return new ActivityWithdrawBinding((ConstraintLayout) rootView, btnWithdrawUn, imgZfb,
          ivWalletDecibelBackground, ivWalletNoteIcon, recyclerView, titleBar, tvDecibelBalance,
          tvDecibelBalanceTitle, tvEmptyTips, tvLimitTip, tvNick, tvTip, tvTitle, tvUserNumber,
          tvWithdrawExactly, tvWithdrawFees, tvWithdrawFinally, viewBinder, viewHolder, viewWithdraw);
    }
    // Converts the numeric id into its package:type/entry name for the message; getResourceName
    // throws Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

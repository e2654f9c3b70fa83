/*
 * Gives typed access to the twelve children of the dialog_send_red_bag layout. inflate builds the
 * tree without attaching, attaches by hand if asked, and passes the root to bind. bind looks up
 * each child in a fixed order, and fills the final fields through the private constructor only
 * when all twelve are found. Otherwise it throws a NullPointerException carrying the resource name
 * of the first absent ID.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.solnobex.android.asmr.R;

public final class DialogSendRedBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivRedBagBackground;

  @NonNull
  public final ImageView ivRedBagSend;

  @NonNull
  public final ImageView ivRedBagTop;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivWalletNoteIcon;

  /**
   * Comes from the imported CommonTabLayout library. The stl_send_red_bag element must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CommonTabLayout stlSendRedBag;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTips;

  /**
   * Held as a plain View, so the layout may use any view class for view_input_red_bag_amount.
   */
  @NonNull
  public final View viewInputRedBagAmount;

  /**
   * Called only from bind, after every lookup succeeded. Many parameters are ImageViews, so the
   * argument order in bind must match this list, or views would be bound to the wrong fields
   * without any compile error.
   */
  private DialogSendRedBagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull EditText etAmount, @NonNull ImageView ivHelp, @NonNull ImageView ivRedBagBackground,
      @NonNull ImageView ivRedBagSend, @NonNull ImageView ivRedBagTop, @NonNull ImageView ivSend,
      @NonNull ImageView ivWalletNoteIcon, @NonNull CommonTabLayout stlSendRedBag,
      @NonNull TextView tvAmount, @NonNull TextView tvTips,
      @NonNull View viewInputRedBagAmount) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.etAmount = etAmount;
    this.ivHelp = ivHelp;
    this.ivRedBagBackground = ivRedBagBackground;
    this.ivRedBagSend = ivRedBagSend;
    this.ivRedBagTop = ivRedBagTop;
    this.ivSend = ivSend;
    this.ivWalletNoteIcon = ivWalletNoteIcon;
    this.stlSendRedBag = stlSendRedBag;
    this.tvAmount = tvAmount;
    this.tvTips = tvTips;
    this.viewInputRedBagAmount = viewInputRedBagAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendRedBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendRedBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root and takes layout params from
    // parent. With true, it would return parent, which bind cannot use.
    View root = inflater.inflate(R.layout.dialog_send_red_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendRedBagBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id set to the failing lookup. The normal path returns from
    // inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_red_bag_background;
      ImageView ivRedBagBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBagBackground == null) {
        break missingId;
      }

      id = R.id.iv_red_bag_send;
      ImageView ivRedBagSend = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBagSend == null) {
        break missingId;
      }

      id = R.id.iv_red_bag_top;
      ImageView ivRedBagTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBagTop == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_wallet_note_icon;
      ImageView ivWalletNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletNoteIcon == null) {
        break missingId;
      }

      // If this lookup fails, the eight before it have already succeeded, and the error reports
      // stl_send_red_bag.
      id = R.id.stl_send_red_bag;
      CommonTabLayout stlSendRedBag = ViewBindings.findChildViewById(rootView, id);
      if (stlSendRedBag == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The last lookup. Passing it means all twelve children were found.
      id = R.id.view_input_red_bag_amount;
      View viewInputRedBagAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewInputRedBagAmount == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws a ClassCastException
      // here.
      return new DialogSendRedBagBinding((ConstraintLayout) rootView, closeBtn, etAmount, ivHelp,
          ivRedBagBackground, ivRedBagSend, ivRedBagTop, ivSend, ivWalletNoteIcon, stlSendRedBag,
          tvAmount, tvTips, viewInputRedBagAmount);
    }
    // getResourceName yields the package:type/entry form of the failing ID. It throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

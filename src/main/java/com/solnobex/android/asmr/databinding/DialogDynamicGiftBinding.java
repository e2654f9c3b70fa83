/*
 * Binds the views of a gift dialog layout whose root is a ConstraintLayout. inflate creates the
 * view tree from R.layout.dialog_dynamic_gift and passes it to bind. bind looks up twelve child
 * views by id in a fixed order and hands them, with the root, to the private constructor, so every
 * instance comes out of bind with all fields non-null. The first id that is not found ends the
 * lookup and raises a NullPointerException naming that id.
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
import com.dratavan.erban.common.widget.CircleImageView;

public final class DialogDynamicGiftBinding implements ViewBinding {

  /**
   * Root of the inflated tree, returned by getRoot; the other fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final TextView giftNumberText;

  @NonNull
  public final ImageView giftNumberOptions;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView walletOverage;

  @NonNull
  public final TextView giveTitle;

  @NonNull
  public final TextView goldTips;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView remainingSum;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final ImageView viewBackground;

  /**
   * Declared as a plain View, so any view type carrying view_send_background passes the lookup.
   */
  @NonNull
  public final View sendBackground;

  @NonNull
  public static DialogDynamicGiftBinding bind(@NonNull View root) {
    // Holds the id of the current lookup, so that after a break the exception can name the view
    // that was missing.
    int id;
    // Every break leaves this block before the return, so execution falls through to the throw
    // below; only a full pass of all twelve lookups reaches the return.
    missingId: {
      id = R.id.cir_img;
      CircleImageView circleImage = ViewBindings.findChildViewById(root, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.gift_number_text;
      TextView giftNumberText = ViewBindings.findChildViewById(root, id);
      if (giftNumberText == null) {
        break missingId;
      }

      id = R.id.iv_gift_number_options;
      ImageView giftNumberOptions = ViewBindings.findChildViewById(root, id);
      if (giftNumberOptions == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_gift_wallet_overage;
      TextView walletOverage = ViewBindings.findChildViewById(root, id);
      if (walletOverage == null) {
        break missingId;
      }

      id = R.id.tv_give_title;
      TextView giveTitle = ViewBindings.findChildViewById(root, id);
      if (giveTitle == null) {
        break missingId;
      }

      id = R.id.tv_gold_tips;
      TextView goldTips = ViewBindings.findChildViewById(root, id);
      if (goldTips == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView nickText = ViewBindings.findChildViewById(root, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.tv_remaining_sum;
      TextView remainingSum = ViewBindings.findChildViewById(root, id);
      if (remainingSum == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView sendText = ViewBindings.findChildViewById(root, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.view_background;
      ImageView viewBackground = ViewBindings.findChildViewById(root, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_send_background;
      View sendBackground = ViewBindings.findChildViewById(root, id);
      if (sendBackground == null) {
        break missingId;
      }

      // Casts root to ConstraintLayout; a root of another type fails here with ClassCastException
      // even when every child was found.
      return new DialogDynamicGiftBinding((ConstraintLayout) root, circleImage, giftNumberText,
          giftNumberOptions, recyclerView, walletOverage, giveTitle, goldTips, nickText,
          remainingSum, sendText, viewBackground, sendBackground);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, for
    // example ending in id/tv_send when the send text is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @NonNull
  public static DialogDynamicGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no parent is available to supply layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so a given parent still supplies layout
    // params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dynamic_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same id checks as for an existing view, so a layout missing any of the twelve
    // ids throws here.
    return bind(root);
  }

  private DialogDynamicGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImage, @NonNull TextView giftNumberText,
      @NonNull ImageView giftNumberOptions, @NonNull RecyclerView recyclerView,
      @NonNull TextView walletOverage, @NonNull TextView giveTitle, @NonNull TextView goldTips,
      @NonNull TextView nickText, @NonNull TextView remainingSum, @NonNull TextView sendText,
      @NonNull ImageView viewBackground, @NonNull View sendBackground) {
    this.rootView = rootView;
    this.circleImage = circleImage;
    this.giftNumberText = giftNumberText;
    this.giftNumberOptions = giftNumberOptions;
    this.recyclerView = recyclerView;
    this.walletOverage = walletOverage;
    this.giveTitle = giveTitle;
    this.goldTips = goldTips;
    this.nickText = nickText;
    this.remainingSum = remainingSum;
    this.sendText = sendText;
    this.viewBackground = viewBackground;
    this.sendBackground = sendBackground;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

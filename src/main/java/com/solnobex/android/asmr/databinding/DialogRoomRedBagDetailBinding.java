/*
 * Binds the dialog_room_red_bag_detail layout: inflate builds the views and forwards the root to
 * bind, which finds six required children (three ImageViews, one RecyclerView and two TextViews)
 * and keeps them with the ConstraintLayout root. Binding is all or nothing: the first child not
 * found ends it with a NullPointerException carrying that child's resource name, so every field of
 * a returned instance is set.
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

public final class DialogRoomRedBagDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView ivRedBagBackground;

  @NonNull
  public final ImageView ivWalletNoteIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTips;

  private DialogRoomRedBagDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView ivRedBagBackground,
      @NonNull ImageView ivWalletNoteIcon, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAmount, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ivRedBagBackground = ivRedBagBackground;
    this.ivWalletNoteIcon = ivWalletNoteIcon;
    this.recyclerView = recyclerView;
    this.tvAmount = tvAmount;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogRoomRedBagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomRedBagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the view is added by the explicit addView
    // below and the parent only supplies layout params. A true flag with a null parent fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_room_red_bag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomRedBagDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing child.
    // Lookups run in the order close_btn, iv_red_bag_background, iv_wallet_note_icon,
    // recycler_view, tv_amount, tv_tips.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.iv_red_bag_background;
      ImageView ivRedBagBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBagBackground == null) {
        break missingId;
      }

      id = R.id.iv_wallet_note_icon;
      ImageView ivWalletNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletNoteIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Throws ClassCastException if the root of the inflated layout is not a ConstraintLayout.
      return new DialogRoomRedBagDetailBinding((ConstraintLayout) rootView, closeBtn,
          ivRedBagBackground, ivWalletNoteIcon, recyclerView, tvAmount, tvTips);
    }
    // Turns the numeric id into the "package:type/entry" form, for example
    // "com.solnobex.android.asmr:id/tv_amount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

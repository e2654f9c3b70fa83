/*
 * Binds the seven required children of the head_view_msg_list layout, whose root must be a
 * ConstraintLayout, to final fields. inflate inflates the layout detached, adds it to the parent
 * when asked, then calls bind. bind looks up each ID in turn and, on the first null, throws a
 * NullPointerException carrying that ID's resource name; otherwise it builds the binding through
 * the private constructor.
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

/**
 * Exposes the root privately through getRoot and each child as a public final field fixed at
 * construction.
 */
public final class HeadViewMsgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final RecyclerView recyclerMsg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewItem;

  private HeadViewMsgListBinding(@NonNull ConstraintLayout root, @NonNull ImageView imgHead,
      @NonNull RecyclerView recyclerMsg, @NonNull TextView tvContent, @NonNull TextView tvNick,
      @NonNull TextView tvTips, @NonNull View viewBackground, @NonNull View viewItem) {
    this.root = root;
    this.imgHead = imgHead;
    this.recyclerMsg = recyclerMsg;
    this.tvContent = tvContent;
    this.tvNick = tvNick;
    this.tvTips = tvTips;
    this.viewBackground = viewBackground;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeadViewMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadViewMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than the parent,
    // which is the view bind expects; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.head_view_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadViewMsgListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // A failed lookup breaks out with id still set, so the code after the block knows which view
    // was absent. If only tv_tips is missing, the first four lookups pass and the message names
    // tv_tips.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.recycler_msg;
      RecyclerView recyclerMsg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMsg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_item;
      View viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires head_view_msg_list's top
      // view to be a ConstraintLayout.
      return new HeadViewMsgListBinding((ConstraintLayout) rootView, imgHead, recyclerMsg,
          tvContent, tvNick, tvTips, viewBackground, viewItem);
    }
    // Converts the failed numeric ID into its package:id/name resource name, so the exception
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

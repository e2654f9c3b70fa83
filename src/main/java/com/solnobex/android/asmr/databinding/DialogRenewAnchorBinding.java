/*
 * Holds typed references to the views of the dialog_renew_anchor layout: three images and two text
 * views under a LinearLayout root. Both inflate overloads end in bind, which looks up each child
 * by id and builds an instance only when all five are found. The fields are final, so an instance
 * stays tied to the views found at bind time.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogRenewAnchorBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivMatchAvatar;

  @NonNull
  public final android.widget.TextView tvChat;

  @NonNull
  public final android.widget.TextView tvContent;

  private DialogRenewAnchorBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView ivAvatar,
      @NonNull android.widget.ImageView ivClose,
      @NonNull android.widget.ImageView ivMatchAvatar,
      @NonNull android.widget.TextView tvChat,
      @NonNull android.widget.TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivMatchAvatar = ivMatchAvatar;
    this.tvChat = tvChat;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenewAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given. The parent then only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.dialog_renew_anchor, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenewAnchorBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching. Leaving the block early therefore keeps the id of
    // the first view that is missing, in the order below.
    missingId: {
      id = R.id.iv_avatar;
      android.widget.ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_match_avatar;
      android.widget.ImageView ivMatchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchAvatar == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      android.widget.TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_content;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogRenewAnchorBinding((android.widget.LinearLayout) rootView, ivAvatar, ivClose, ivMatchAvatar, tvChat, tvContent);
    }
    // Converts the numeric id to its resource name, so a missing tv_chat is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

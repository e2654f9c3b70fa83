/*
 * Binds the dialog_all_service_red_packet layout. Its RelativeLayout root holds a ConstraintLayout
 * with an avatar, a Group, a close image, a content text and a nick text. inflate builds the tree,
 * attaches it only on request, and then calls bind. bind looks up the six children in a fixed
 * order and throws on the first one that is missing, so every field of a returned binding is set.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class DialogAllServiceRedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nickText;

  private DialogAllServiceRedPacketBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ConstraintLayout rootLayout,
      @NonNull Group group, @NonNull ImageView closeImage, @NonNull TextView contentText,
      @NonNull TextView nickText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
    this.group = group;
    this.closeImage = closeImage;
    this.contentText = contentText;
    this.nickText = nickText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllServiceRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and takes no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllServiceRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a true attachToParent requires a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.dialog_all_service_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllServiceRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups run civ_avatar, cl_root, group, img_close, tv_content, tv_nick; for example, if
    // group and tv_nick are both absent, the message names group.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cl_root;
      // cl_root is a ConstraintLayout found inside the RelativeLayout root, so it is a separate
      // object from the view that getRoot returns.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.group;
      // The Group is a ConstraintLayout helper view, looked up like any other child and required
      // in the same way.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with another root type throws
      // ClassCastException here.
      return new DialogAllServiceRedPacketBinding((RelativeLayout) rootView, avatarImage,
          rootLayout, group, closeImage, contentText, nickText);
    }
    // getResourceName expands the saved id into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

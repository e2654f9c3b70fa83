/*
 * Maps a dialog layout with a LinearLayout root to typed references for an avatar image, a
 * ConstraintLayout and a content text. The inflate overloads create the view tree and then call
 * bind. bind resolves the three ids in order and either builds the binding or throws for the first
 * absent view.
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

public final class DialogPkBoxNotifyBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  /**
   * Typed as ConstraintLayout, so if the layout uses another container under layout_content, the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;

  @NonNull
  public final android.widget.TextView tvContent;

  private DialogPkBoxNotifyBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView ivAvatar,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutContent,
      @NonNull android.widget.TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkBoxNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkBoxNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root even when the caller wants it
    // attached.
    View root = inflater.inflate(R.layout.dialog_pk_box_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkBoxNotifyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path can report the view that was not found.
    // Here the order is avatar, content container, then text.
    missingId: {
      id = R.id.iv_avatar;
      android.widget.ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      androidx.constraintlayout.widget.ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new DialogPkBoxNotifyBinding((android.widget.LinearLayout) rootView, ivAvatar, layoutContent, tvContent);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to six views inside a dialog layout with a LinearLayout root: three texts and
 * three images. inflate creates the tree detached, adds it to the parent only when asked, and
 * passes the layout root to bind. bind finds each view by id under that root and throws naming the
 * first id it cannot find. Two fields have names that differ from their layout ids, so searching
 * the layout by field name will miss them.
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

public final class DialogOpenRedBagBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView allServiceTag;

  @NonNull
  public final android.widget.ImageView avatarImage;

  /**
   * Filled from the id close_btn, which does not match the field name.
   */
  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.TextView nickText;

  /**
   * Filled from the id iv_open, which does not match the field name.
   */
  @NonNull
  public final android.widget.ImageView openButton;

  @NonNull
  public final android.widget.TextView tipsText;

  private DialogOpenRedBagBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView allServiceTag,
      @NonNull android.widget.ImageView avatarImage,
      @NonNull android.widget.ImageView closeButton,
      @NonNull android.widget.TextView nickText,
      @NonNull android.widget.ImageView openButton,
      @NonNull android.widget.TextView tipsText) {
    this.rootView = rootView;
    this.allServiceTag = allServiceTag;
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
    this.nickText = nickText;
    this.openButton = openButton;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenRedBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenRedBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than passed here, so this call always returns the
    // inflated root.
    View root = inflater.inflate(R.layout.dialog_open_red_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenRedBagBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the field names. That order decides which id is
    // reported when several views are missing, since only the first miss is reported.
    missingId: {
      id = R.id.all_service_tag;
      android.widget.TextView allServiceTag = ViewBindings.findChildViewById(rootView, id);
      if (allServiceTag == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      android.widget.ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.close_btn;
      android.widget.ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nick_text;
      android.widget.TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.iv_open;
      android.widget.ImageView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.tips_text;
      android.widget.TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Argument order matches the private constructor's parameters, and all six views are
      // non-null at this point.
      return new DialogOpenRedBagBinding((android.widget.LinearLayout) rootView, allServiceTag, avatarImage, closeButton, nickText, openButton, tipsText);
    }
    // For a missing open image, the message names iv_open rather than openButton, because it
    // reports the resource name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

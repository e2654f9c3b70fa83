/*
 * Binds the dialog_cp_topic_tip layout to a heart image, tips and title texts, and a background
 * View under a ConstraintLayout root. inflate builds the tree and calls bind, which searches for
 * the four ids in order and constructs the object only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogCpTopicTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View backgroundView;

  private DialogCpTopicTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView heartImage,
      @NonNull TextView tipsText, @NonNull TextView titleText, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.heartImage = heartImage;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpTopicTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpTopicTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cp_topic_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpTopicTipBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so a break reports the right view. If img_heart
    // exists but tv_tips does not, the message names tv_tips and the last two ids are not checked.
    missingId: {
      id = R.id.img_heart;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new DialogCpTopicTipBinding((ConstraintLayout) rootView, heartImage, tipsText,
          titleText, backgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

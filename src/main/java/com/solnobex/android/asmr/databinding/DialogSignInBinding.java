/*
 * Binds the dialog_sign_in layout to typed fields: two images, a content LinearLayout, a
 * RecyclerView and a text view under a ConstraintLayout root. inflate builds the layout and hands
 * it to bind, which looks up each child in a fixed order and only then calls the private
 * constructor, so every field of a returned instance is non-null. A missing child stops the lookup
 * and raises a NullPointerException that names that child's resource id.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSign;

  private DialogSignInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgClose, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout root, which bind needs; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The field is named recyclerView but the layout id is recyclerview; renaming either one
      // means updating this lookup.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogSignInBinding((ConstraintLayout) rootView, imgBg, imgClose, llContent,
          recyclerView, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

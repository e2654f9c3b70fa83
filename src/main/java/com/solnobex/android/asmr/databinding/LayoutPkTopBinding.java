/*
 * Binds the layout_pk_top view tree, which holds three ImageViews, a RoundedImageView and two
 * TextViews under a ConstraintLayout root. inflate expands the layout without attaching it,
 * optionally adds it to the parent, and delegates to bind. bind resolves the six children in a
 * fixed order and either returns a holder whose final fields never change or throws on the first
 * miss. Each field name is its layout ID with underscores turned to camel case.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;

public final class LayoutPkTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMvpMask;

  @NonNull
  public final ImageView imgPkMvpBg;

  @NonNull
  public final ImageView imgPkTitle;

  @NonNull
  public final RoundedImageView imgUserMvp;

  @NonNull
  public final TextView tvMvpNick;

  @NonNull
  public final TextView tvPkTime;

  private LayoutPkTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMvpMask,
      @NonNull ImageView imgPkMvpBg, @NonNull ImageView imgPkTitle,
      @NonNull RoundedImageView imgUserMvp, @NonNull TextView tvMvpNick,
      @NonNull TextView tvPkTime) {
    this.rootView = rootView;
    this.imgMvpMask = imgMvpMask;
    this.imgPkMvpBg = imgPkMvpBg;
    this.imgPkTitle = imgPkTitle;
    this.imgUserMvp = imgUserMvp;
    this.tvMvpNick = tvMvpNick;
    this.tvPkTime = tvPkTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding it; attachToParent then decides the add, so it needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.layout_pk_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each lookup stores its ID in id before searching, so a break carries out exactly the ID that
    // failed; once one child is missing, the later children are not searched.
    missingId: {
      id = R.id.img_mvp_mask;
      ImageView imgMvpMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMvpMask == null) {
        break missingId;
      }

      id = R.id.img_pk_mvp_bg;
      ImageView imgPkMvpBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPkMvpBg == null) {
        break missingId;
      }

      id = R.id.img_pk_title;
      ImageView imgPkTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgPkTitle == null) {
        break missingId;
      }

      id = R.id.img_user_mvp;
      RoundedImageView imgUserMvp = ViewBindings.findChildViewById(rootView, id);
      if (imgUserMvp == null) {
        break missingId;
      }

      id = R.id.tv_mvp_nick;
      TextView tvMvpNick = ViewBindings.findChildViewById(rootView, id);
      if (tvMvpNick == null) {
        break missingId;
      }

      id = R.id.tv_pk_time;
      TextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutPkTopBinding((ConstraintLayout) rootView, imgMvpMask, imgPkMvpBg,
          imgPkTitle, imgUserMvp, tvMvpNick, tvPkTime);
    }
    // getResourceName yields a package:id/name string; e.g. when img_user_mvp is missing, the
    // error text ends with id/img_user_mvp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the topics square layout, R.layout.activity_topics_square, to six child views and its
 * ConstraintLayout root. Either inflate overload inflates the tree and passes it to bind. bind
 * looks up each view by id in field order and builds the binding only when every lookup succeeds.
 * The first id not found becomes a NullPointerException whose message holds that id's resource
 * name.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/**
 * Every field is final and assigned once by the private constructor, so a binding never refers to
 * a view other than the one bind found.
 */
public final class ActivityTopicsSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewAlpha;

  @NonNull
  public final View viewBackground;

  private ActivityTopicsSquareBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout container, @NonNull ImageView imgHelp, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle, @NonNull View viewAlpha, @NonNull View viewBackground) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.imgHelp = imgHelp;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.viewAlpha = viewAlpha;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * No parent is given: the root is neither attached nor sized from parent LayoutParams, so the
   * caller decides where it goes.
   */
  @NonNull
  public static ActivityTopicsSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicsSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topics_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicsSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if container and img_help are present but iv_close is not, id holds
    // R.id.iv_close when the block is left, and the lookups from tv_title onward never run.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_help;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_alpha;
      // Declared as plain View, so any view class carrying view_alpha satisfies this lookup.
      View viewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewAlpha == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ActivityTopicsSquareBinding((ConstraintLayout) rootView, container, imgHelp,
          ivClose, tvTitle, viewAlpha, viewBackground);
    }
    // Runs only after a break; when every view is present, the return inside the block ends the
    // method first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

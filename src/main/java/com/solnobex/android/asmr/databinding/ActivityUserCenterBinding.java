/*
 * Binds the activity_user_center layout, exposing a FrameLayout container and a title bar over a
 * ConstraintLayout root. inflate builds the view tree, and bind checks the two children in order,
 * fragment_container first and then title_bar. bind either returns a complete binding or throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TitleBar titleBar;

  private ActivityUserCenterBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull TitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the returned root detached for the caller to place, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // If fragment_container is missing, id still holds its value when the block is left, and the
    // title bar is never looked up.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any other root class makes this line throw.
      return new ActivityUserCenterBinding((ConstraintLayout) rootView, fragmentContainer,
          titleBar);
    }
    // Only a break from the block above reaches here, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

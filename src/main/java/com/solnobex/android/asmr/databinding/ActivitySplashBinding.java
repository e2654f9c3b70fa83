/*
 * Binds the splash layout, R.layout.activity_splash: inflate or inflateWithParent builds the tree,
 * and bind finds the two child views by id and wraps them with the root. The root is cast to
 * ConstraintLayout and stored twice, as rootLayout and as contentLayout, so both refer to one view
 * object. If a child id is not found, bind throws a NullPointerException carrying that id's
 * resource name.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView splashImg;

  @NonNull
  public final TextView tvSkip;

  /**
   * Not looked up by id; bind sets it to the root itself, so layout changes made through it apply
   * to the view getRoot returns as well.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView splashImg,
      @NonNull TextView tvSkip, @NonNull ConstraintLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.splashImg = splashImg;
    this.tvSkip = tvSkip;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * immediate decides whether the inflated root is added to parent; when it is true, parent must
   * be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivitySplashBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean immediate) {
    View rootView = inflater.inflate(R.layout.activity_splash, parent, false);
    if (immediate) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.splash_img;
      ImageView splashImg = ViewBindings.findChildViewById(rootView, id);
      if (splashImg == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by an id lookup, since findChildViewById only
      // searches the root's children.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, splashImg, tvSkip,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_my_wallet_view_pager layout root; the inflate overloads build
 * the view and delegate to bind, which performs the only type check.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root ConstraintLayout and declares no child view fields; inflates and binds its layout.
 */
public final class ActivityMyWalletViewPagerBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityMyWalletViewPagerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityMyWalletViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R is fully qualified because it is not imported; inflation stays unattached so bind receives
    // the layout root.
    View root = inflater.inflate(com.solnobex.android.asmr.R.layout.activity_my_wallet_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletViewPagerBinding bind(@NonNull View rootView) {
    // No child lookups happen, so no missing-view error can arise; a root that is not a
    // ConstraintLayout throws ClassCastException instead.
    return new ActivityMyWalletViewPagerBinding((ConstraintLayout) rootView);
  }
}

/*
 * Wraps an inflated list_item_div_1 layout whose root is a LinearLayout and exposes only that
 * root. The binding holds no child views and no data.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnobex.android.asmr.R;

public final class ListItemDiv1Binding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ListItemDiv1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ListItemDiv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added to the parent when requested. The
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_div_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiv1Binding bind(@NonNull View rootView) {
    // The cast throws if the given view is not a LinearLayout.
    return new ListItemDiv1Binding((LinearLayout) rootView);
  }
}

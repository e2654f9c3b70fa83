/*
 * Implements ViewBinding whose root is a RecyclerView, returned directly by getRoot, and exposes
 * no further child views.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentProductionBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @NonNull
  @Override
  public RecyclerView getRoot() {
    return rootView;
  }
}

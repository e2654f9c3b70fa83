/*
 * Exposes a RecyclerView as the root through the ViewBinding contract; getRoot returns whatever
 * rootView holds, with no inflate or bind factory.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutRecyclerBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}

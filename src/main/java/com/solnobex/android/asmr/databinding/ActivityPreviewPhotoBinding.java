/*
 * Implements ViewBinding with a RecyclerView as the root returned by getRoot, and exposes no other
 * views.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

}

/*
 * Implements ViewBinding by returning an ImageView held in one private field; it has no child
 * views or factory methods.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFastMatchBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}

/*
 * Returns the ImageView held in rootView from getRoot, as ViewBinding requires; the root is the
 * only view.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemAttentionUserBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}

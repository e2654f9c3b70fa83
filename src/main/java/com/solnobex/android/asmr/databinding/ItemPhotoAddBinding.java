package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.common.widget.RectRoundImageView;

/**
 * View binding whose root is a RectRoundImageView; it declares no child view fields.
 */
public final class ItemPhotoAddBinding implements ViewBinding {
  @NonNull
  private RectRoundImageView rootView;

  @Override
  @NonNull
  public RectRoundImageView getRoot() {
    return rootView;
  }
}

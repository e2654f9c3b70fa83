/*
 * Exposes this room item layout, whose root is a RectLayout, through ViewBinding; getRoot returns
 * the stored rootView.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.ui.widget.RectLayout;

public final class ItemKtvTypeRoomBinding implements ViewBinding {

  @NonNull
  private RectLayout rootView;

  @Override
  @NonNull
  public RectLayout getRoot() {
    return rootView;
  }
}

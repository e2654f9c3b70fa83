/*
 * View binding whose root is a GiftView widget, handed back unchanged by getRoot as required by
 * the ViewBinding interface.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.avroom.widget.GiftView;

public final class CommonGift2ViewLayoutBinding implements ViewBinding {
  @NonNull
  private GiftView rootView;

  @Override
  @NonNull
  public GiftView getRoot() {
    return this.rootView;
  }
}

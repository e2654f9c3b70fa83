/*
 * Exposes this banner layout, whose root is a RollPagerView, through ViewBinding; getRoot returns
 * the stored rootView field.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jude.rollviewpager.RollPagerView;

public final class ItemHomeVideoBannerBinding implements ViewBinding {

  @NonNull
  private RollPagerView rootView;

  @Override
  @NonNull
  public RollPagerView getRoot() {
    return rootView;
  }
}

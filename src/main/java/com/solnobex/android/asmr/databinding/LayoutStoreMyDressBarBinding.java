/*
 * Exposes a ShadowFrameLayout as a ViewBinding root; getRoot() hands back the private rootView
 * field, which is its only state.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnobex.android.asmr.widget.ShadowFrameLayout;

public final class LayoutStoreMyDressBarBinding implements ViewBinding {
  @NonNull
  private ShadowFrameLayout rootView;

  @Override
  @NonNull
  public ShadowFrameLayout getRoot() {
    return rootView;
  }
}

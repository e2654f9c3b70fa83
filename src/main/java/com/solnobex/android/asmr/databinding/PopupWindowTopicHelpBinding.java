/*
 * Keeps a ShadowFrameLayout root in a private field and returns it from getRoot, the only method
 * ViewBinding requires.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solnobex.android.asmr.widget.ShadowFrameLayout;

public final class PopupWindowTopicHelpBinding implements ViewBinding {
  @NonNull
  private ShadowFrameLayout rootView;

  @Override
  @NonNull
  public ShadowFrameLayout getRoot() {
    return rootView;
  }
}

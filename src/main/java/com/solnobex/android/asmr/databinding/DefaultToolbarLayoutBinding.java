/*
 * View binding whose root is a Toolbar, which getRoot returns as required by the ViewBinding
 * interface.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class DefaultToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private Toolbar rootView;

  @Override
  @NonNull
  public Toolbar getRoot() {
    return this.rootView;
  }
}

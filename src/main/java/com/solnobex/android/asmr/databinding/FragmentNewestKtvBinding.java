/*
 * Implements ViewBinding by returning its private StatusLayout field from getRoot, typed as the
 * common widget StatusLayout rather than View.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.common.widget.StatusLayout;

public final class FragmentNewestKtvBinding implements ViewBinding {
  @NonNull private StatusLayout rootLayout;

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootLayout;
  }
}

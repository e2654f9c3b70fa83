/*
 * Exposes a ConstraintLayout root through ViewBinding's getRoot, with no child view fields,
 * inflate or bind.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogAudioListManageBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull 
  public ConstraintLayout getRoot() {
    return root;
  }
}

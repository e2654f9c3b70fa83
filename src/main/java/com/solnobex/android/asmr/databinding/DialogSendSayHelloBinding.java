/*
 * Exposes a ConstraintLayout root through getRoot, with no child fields and no inflate or bind
 * helpers.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogSendSayHelloBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

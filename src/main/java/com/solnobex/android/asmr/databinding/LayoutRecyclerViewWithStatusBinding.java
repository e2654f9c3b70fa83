/*
 * Exposes a StatusLayout root through the ViewBinding contract; getRoot returns whatever rootView
 * holds, and the class offers no inflate or bind factory.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.common.widget.StatusLayout;

public final class LayoutRecyclerViewWithStatusBinding implements ViewBinding {
  @NonNull
  private StatusLayout rootView;

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }
}

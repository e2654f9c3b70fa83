/*
 * Keeps a SwipeMenuLayout root in a private field and returns it from getRoot, the only method
 * ViewBinding requires.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.ui.widget.SwipeMenuLayout;

public final class NimRecentContactListItemNewBinding implements ViewBinding {
  @NonNull
  private SwipeMenuLayout rootView;

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }
}

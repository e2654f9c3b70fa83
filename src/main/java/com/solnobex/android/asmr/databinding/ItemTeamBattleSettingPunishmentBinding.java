/*
 * Implements ViewBinding for a list item whose root is an AppCompatTextView, which getRoot returns
 * from the rootView field.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemTeamBattleSettingPunishmentBinding implements ViewBinding {
  @NonNull
  private AppCompatTextView rootView;

  @NonNull
  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }
}

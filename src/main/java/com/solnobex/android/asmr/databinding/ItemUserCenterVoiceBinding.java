/*
 * Implements ViewBinding for a list item whose root is a VoiceBar, which getRoot returns as
 * stored.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratavan.erban.audio.widget.VoiceBar;

public final class ItemUserCenterVoiceBinding implements ViewBinding {
  @NonNull
  private VoiceBar root;

  @NonNull
  @Override
  public VoiceBar getRoot() {
    return root;
  }
}

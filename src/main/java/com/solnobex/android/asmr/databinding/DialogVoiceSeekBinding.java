/*
 * Exposes a LinearLayout root through ViewBinding's getRoot; the class declares no constructor,
 * inflate or bind method.
 */
package com.solnobex.android.asmr.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The type Dialog voice seek binding. */
public final class DialogVoiceSeekBinding implements ViewBinding {
  @NonNull private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

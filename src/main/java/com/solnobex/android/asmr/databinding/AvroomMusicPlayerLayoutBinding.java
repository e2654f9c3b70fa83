/*
 * Gives typed access to a layout whose root is a MusicPlayerView; getRoot returns the stored
 * rootView field.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dratavan.tutu.music.widget.MusicPlayerView;

public final class AvroomMusicPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private MusicPlayerView rootView;

  @Override
  @NonNull
  public MusicPlayerView getRoot() {
    return rootView;
  }
}

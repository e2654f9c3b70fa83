/*
 * Binds a view whose root is itself a MomentAudioLayout and exposes it both through getRoot and as
 * momentView. bind only casts the given view and looks up no children.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralavan.melrevik.moments.widget.MomentAudioLayout;

public final class ItemDynamicDetailAudioBinding implements ViewBinding {
  @NonNull
  private final MomentAudioLayout rootView;

  @NonNull
  public final MomentAudioLayout momentView;

  private ItemDynamicDetailAudioBinding(@NonNull MomentAudioLayout rootView,
      @NonNull MomentAudioLayout layout) {
    this.rootView = rootView;
    this.momentView = layout;
  }

  @Override
  @NonNull
  public MomentAudioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicDetailAudioBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MomentAudioLayout; a null view has already
    // failed above with a NullPointerException whose message is rootView.
    MomentAudioLayout layout = (MomentAudioLayout) rootView;

    return new ItemDynamicDetailAudioBinding((MomentAudioLayout) rootView, layout);
  }
}

/*
 * Binds a view whose root is itself a MomentVoiceLayout and exposes it both through getRoot and as
 * momentView. bind only casts the given view and looks up no children.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralavan.melrevik.moments.widget.MomentVoiceLayout;

public final class ItemDynamicDetailBottleBinding implements ViewBinding {
  @NonNull
  private final MomentVoiceLayout rootView;

  @NonNull
  public final MomentVoiceLayout momentView;

  private ItemDynamicDetailBottleBinding(@NonNull MomentVoiceLayout rootView,
      @NonNull MomentVoiceLayout layout) {
    this.rootView = rootView;
    this.momentView = layout;
  }

  @Override
  @NonNull
  public MomentVoiceLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicDetailBottleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MomentVoiceLayout; a null view has already
    // failed above with a NullPointerException whose message is rootView.
    MomentVoiceLayout layout = (MomentVoiceLayout) rootView;

    return new ItemDynamicDetailBottleBinding((MomentVoiceLayout) rootView, layout);
  }
}

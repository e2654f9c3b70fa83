/*
 * Binds a view whose root is itself a MomentVideoLayout and exposes it both through getRoot and as
 * momentView. bind only casts the given view and looks up no children.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralavan.melrevik.moments.widget.MomentVideoLayout;

public final class ItemDynamicDetailVideoBinding implements ViewBinding {
  @NonNull
  private final MomentVideoLayout rootView;

  @NonNull
  public final MomentVideoLayout momentView;

  private ItemDynamicDetailVideoBinding(@NonNull MomentVideoLayout rootView,
      @NonNull MomentVideoLayout layout) {
    this.rootView = rootView;
    this.momentView = layout;
  }

  @Override
  @NonNull
  public MomentVideoLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicDetailVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MomentVideoLayout; a null view has already
    // failed above with a NullPointerException whose message is rootView.
    MomentVideoLayout layout = (MomentVideoLayout) rootView;

    return new ItemDynamicDetailVideoBinding((MomentVideoLayout) rootView, layout);
  }
}

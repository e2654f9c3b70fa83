/*
 * Declares a data binding that holds three CircleImageView avatars and their FrameLayout container
 * as final fields. A concrete subclass finds the views and passes them to the protected
 * constructor, which forwards the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dratavan.erban.common.widget.CircleImageView;

public abstract class LayoutFlickerAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final CircleImageView avatar3;

  @NonNull
  public final FrameLayout container;

  protected LayoutFlickerAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar1, CircleImageView avatar2, CircleImageView avatar3,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.container = container;
  }
}

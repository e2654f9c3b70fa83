/*
 * Declares the three views of the withdraw-bills screen that callers use directly; a subclass
 * supplies them after mapping the layout. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding, then stores the views.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dratavan.erban.base.TitleBar;

public abstract class ActivityWithdrawBillsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivGotoTop;

  @NonNull
  public final TitleBar titleBar;

  protected ActivityWithdrawBillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ImageView ivGotoTop, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.ivGotoTop = ivGotoTop;
    this.titleBar = titleBar;
  }
}

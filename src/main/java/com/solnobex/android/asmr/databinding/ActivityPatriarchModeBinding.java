/*
 * Serves as the abstract data-binding base for the patriarch mode screen. It holds four view
 * references and forwards the binding component, root and local field count to ViewDataBinding.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dratavan.erban.base.TitleBar;

public abstract class ActivityPatriarchModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView planText;

  /**
   * Subclasses find the four views and pass them in here.
   */
  protected ActivityPatriarchModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TitleBar titleBar, TextView openText, TextView planText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleBar = titleBar;
    this.openText = openText;
    this.planText = planText;
  }
}

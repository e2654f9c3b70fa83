/*
 * Declares the four view references of the bill-date item as final public fields, filled once by
 * the protected constructor that a subclass calls after resolving the views. The first three
 * arguments go straight to ViewDataBinding, which handles the binding component, the root view and
 * the count of observed fields.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBillDateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView todaySelectIcon;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView selectorIcon;

  protected LayoutBillDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView todaySelectIcon, RelativeLayout rootLayout, TextView dateText,
      ImageView selectorIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.todaySelectIcon = todaySelectIcon;
    this.rootLayout = rootLayout;
    this.dateText = dateText;
    this.selectorIcon = selectorIcon;
  }
}

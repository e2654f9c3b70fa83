/*
 * Abstract ViewDataBinding base for the divider layout; its constructor only forwards its three
 * arguments to the superclass.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutCommonDividerBinding extends ViewDataBinding {
  protected LayoutCommonDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

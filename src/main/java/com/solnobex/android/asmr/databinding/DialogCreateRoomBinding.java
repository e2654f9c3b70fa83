/*
 * Abstract data-binding base that holds three TextViews for title, confirm and cancel. Its
 * protected constructor passes the binding component, root view and local field count to
 * ViewDataBinding and keeps the TextViews that subclasses supply.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCreateRoomBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  protected DialogCreateRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView confirmText, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }
}

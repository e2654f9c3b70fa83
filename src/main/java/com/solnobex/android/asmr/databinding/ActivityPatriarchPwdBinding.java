/*
 * Keeps final references to six views of one layout for a ViewDataBinding subclass: a
 * PinEntryEditText, a TitleBar and four TextViews. The views are set once in the protected
 * constructor and never change after that.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPatriarchPwdBinding extends ViewDataBinding {
  @NonNull
  public final com.dratavan.erban.ui.widget.PinEntryEditText passwordInput;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final com.dratavan.erban.base.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView parentModeHint;

  @NonNull
  public final android.widget.TextView confirmButton;

  @NonNull
  public final android.widget.TextView tipsText;

  /**
   * The base class gets the binding component, the root view and the local field count before any
   * field is set. The views are then assigned in parameter order. Four of them share the TextView
   * type, so a caller that swaps two of those arguments gets no compile error and ends up with
   * mislabelled fields.
   */
  protected ActivityPatriarchPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dratavan.erban.ui.widget.PinEntryEditText passwordInput, android.widget.TextView titleText, com.dratavan.erban.base.TitleBar titleBar, android.widget.TextView parentModeHint, android.widget.TextView confirmButton, android.widget.TextView tipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
    this.titleText = titleText;
    this.titleBar = titleBar;
    this.parentModeHint = parentModeHint;
    this.confirmButton = confirmButton;
    this.tipsText = tipsText;
  }

}

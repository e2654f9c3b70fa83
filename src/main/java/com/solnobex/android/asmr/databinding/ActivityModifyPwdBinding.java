/*
 * Holds references to a password form's views: a submit button, three SuperEditText inputs, a
 * TitleBar and two text views. As a ViewDataBinding subclass it passes the binding component, root
 * and local field count to the superclass and stores each view in a final field. The click
 * listener is the one variable the layout can read; a concrete subclass must implement
 * setClickListener to store it in mClickListener.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.ui.widget.SuperEditText;

public abstract class ActivityModifyPwdBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mClickListener;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final SuperEditText oldPwdInput;

  @NonNull
  public final SuperEditText newPwdInput;

  @NonNull
  public final SuperEditText confirmPwdInput;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView errorText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track, so the value a
   * subclass passes must match what its binding logic uses.
   */
  protected ActivityModifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TextView hintText, SuperEditText oldPwdInput,
      SuperEditText newPwdInput, SuperEditText confirmPwdInput, TitleBar titleBar,
      TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.oldPwdInput = oldPwdInput;
    this.newPwdInput = newPwdInput;
    this.confirmPwdInput = confirmPwdInput;
    this.titleBar = titleBar;
    this.errorText = errorText;
  }

  /**
   * Abstract so the concrete binding can store the listener and request a rebind; a null value is
   * allowed.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

/*
 * Abstract data-binding base for a filter dialog. It holds three RadioButtons, a LinearLayout
 * container and a TextView as final fields set once in the constructor, plus a bindable click
 * listener that a subclass stores and applies.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFiltrateBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final RadioButton optionThree;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView actionText;

  /**
   * Set through setClickListener; DialogFiltrateBindingImpl attaches it to the three options and
   * the action text during executeBindings.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected DialogFiltrateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, LinearLayout container,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.container = container;
    this.actionText = actionText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

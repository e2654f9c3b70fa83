/*
 * Serves as the abstract data-binding base for a layout with a button, an image and a text view.
 * It keeps typed references to those views and a bindable click listener, which a subclass must
 * store and apply.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBoxHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageView content;

  @NonNull
  public final TextView title;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ActivityBoxHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton button, ImageView content, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.content = content;
    this.title = title;
  }

  /**
   * An implementation stores the listener, marks it dirty and requests a rebind. Null is accepted
   * and clears the button's listener on the next pass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

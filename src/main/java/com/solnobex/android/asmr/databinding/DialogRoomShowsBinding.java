/*
 * Declares the data-binding base for a dialog: a non-null close ImageView and a bindable click
 * listener, both supplied by a subclass through the protected constructor.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRoomShowsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @Bindable
  protected View.OnClickListener clickListener;

  protected DialogRoomShowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
  }
}

/*
 * Declares the data-binding base for a dialog layout that has a message text and two tappable
 * texts. It holds typed references to those three views and a bindable click listener, which a
 * concrete subclass applies through setClickListener.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogKeyDeficiencyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView stvBuy;

  @NonNull
  public final android.widget.TextView stvClose;

  /**
   * The listener is stored here but reaches the views only through the subclass's binding pass.
   * Writing this field directly skips the dirty flag and rebind request that setClickListener
   * performs.
   */
  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * The local field count goes straight to the framework; the subclass passes 0, as it observes no
   * fields.
   */
  protected DialogKeyDeficiencyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView message, android.widget.TextView stvBuy, android.widget.TextView stvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.stvBuy = stvBuy;
    this.stvClose = stvClose;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}

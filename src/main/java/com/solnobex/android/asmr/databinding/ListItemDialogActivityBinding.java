/*
 * Abstract data-binding base for an item row with an image, a title and a divider, plus a
 * FirstChargeItem field marked @Bindable so data binding can track changes to it. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then stores the
 * three views.
 */
package com.solnobex.android.asmr.databinding;

import app.dialog.item.FirstChargeItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemDialogActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @Bindable
  protected FirstChargeItem dialogData;

  protected ListItemDialogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.divider = divider;
  }
}

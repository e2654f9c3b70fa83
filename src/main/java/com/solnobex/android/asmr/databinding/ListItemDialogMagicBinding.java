/*
 * Base type for the magic list row binding. It holds the five child views as final fields plus the
 * bindable MagicItem that a subclass sets and renders.
 */
package com.solnobex.android.asmr.databinding;

import app.dialog.item.MagicItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemDialogMagicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView magicIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View divider;

  /**
   * A subclass assigns this field in its setter before requesting a rebind. Its bindings read it
   * only during a binding pass.
   */
  @Bindable
  protected MagicItem magicItem;

  protected ListItemDialogMagicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coinIcon, ImageView magicIcon, TextView titleText, TextView nameText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinIcon = coinIcon;
    this.magicIcon = magicIcon;
    this.titleText = titleText;
    this.nameText = nameText;
    this.divider = divider;
  }
}

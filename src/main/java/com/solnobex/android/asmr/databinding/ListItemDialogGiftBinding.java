/*
 * Declares the view fields and the bindable giftItem variable of a data-binding layout for one
 * gift list item. The class is abstract and its constructor protected, so instances come from a
 * concrete subclass that passes the found views and the binding bookkeeping to it. The views are
 * fixed at construction, while giftItem is the value the layout's expressions read.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemDialogGiftBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.ImageView giftIcon;

  @NonNull
  public final android.widget.RelativeLayout rootLayout;

  @NonNull
  public final android.widget.TextView giftNameText;

  @NonNull
  public final android.widget.TextView effectText;

  @NonNull
  public final android.widget.ImageView iconGiftExclusive;

  @NonNull
  public final android.widget.ImageView timeLimitBadge;

  @NonNull
  public final android.widget.ImageView latestBadge;

  @NonNull
  public final android.widget.ImageView specialIcon;

  @NonNull
  public final android.widget.ImageView coinIcon;

  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.view.View exclusiveMark;

  /**
   * Protected and marked Bindable, so it is a data-binding variable whose changes can be observed,
   * not a plain cache; subclasses set it.
   */
  @Bindable
  protected app.dialog.item.GiftItem giftItem;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, which uses them
   * to manage the root and the observed fields; the remaining arguments become the final view
   * fields in the same order.
   */
  protected ListItemDialogGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView priceText, android.widget.ImageView giftIcon, android.widget.RelativeLayout rootLayout, android.widget.TextView giftNameText, android.widget.TextView effectText, android.widget.ImageView iconGiftExclusive, android.widget.ImageView timeLimitBadge, android.widget.ImageView latestBadge, android.widget.ImageView specialIcon, android.widget.ImageView coinIcon, android.widget.TextView countText, android.view.View exclusiveMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.giftIcon = giftIcon;
    this.rootLayout = rootLayout;
    this.giftNameText = giftNameText;
    this.effectText = effectText;
    this.iconGiftExclusive = iconGiftExclusive;
    this.timeLimitBadge = timeLimitBadge;
    this.latestBadge = latestBadge;
    this.specialIcon = specialIcon;
    this.coinIcon = coinIcon;
    this.countText = countText;
    this.exclusiveMark = exclusiveMark;
  }

}

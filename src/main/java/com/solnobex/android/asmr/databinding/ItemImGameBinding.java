/*
 * Declares the data-binding base for a game item layout, with six final view fields and a bindable
 * GameInfo. Being abstract, it leaves rebinding to a subclass, which passes the found views into
 * the constructor.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImg;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.view.View shade;

  @NonNull
  public final android.widget.TextView labelText;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView outlinedText;

  @Bindable
  protected com.dratavan.xchat_android_core.room.game.GameInfo mGameInfo;

  /**
   * Stores the six views in constructor order. Three share the TextView type, so a swapped
   * argument among labelText, tvStatus and outlinedText would still compile.
   */
  protected ItemImGameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivImg, androidx.cardview.widget.CardView cardView, android.view.View shade, android.widget.TextView labelText, android.widget.TextView tvStatus, android.widget.TextView outlinedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.cardView = cardView;
    this.shade = shade;
    this.labelText = labelText;
    this.tvStatus = tvStatus;
    this.outlinedText = outlinedText;
  }

}

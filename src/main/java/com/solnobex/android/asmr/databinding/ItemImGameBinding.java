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
  public final android.widget.ImageView a;

  @NonNull
  public final androidx.cardview.widget.CardView b;

  @NonNull
  public final android.view.View c;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView f;

  @Bindable
  protected com.dratavan.xchat_android_core.room.game.GameInfo mGameInfo;

  protected ItemImGameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView a, androidx.cardview.widget.CardView b, android.view.View c, android.widget.TextView d, android.widget.TextView e, android.widget.TextView f) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }

}

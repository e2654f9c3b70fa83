/*
 * Declares the data-binding base for a user game item. It holds the ImageView named image, which a
 * subclass constructor passes in, and the bindable UserGameInfo variable that subclasses set and
 * then read when binding.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratavan.xchat_android_core.user.bean.UserGameInfo;

public abstract class ItemUserGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @Bindable
  protected UserGameInfo mUserGameInfo;

  protected ItemUserGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}

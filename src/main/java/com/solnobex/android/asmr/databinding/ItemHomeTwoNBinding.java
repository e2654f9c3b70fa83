/*
 * Abstract base for a room item binding: it holds seven view references and the bindable HomeRoom
 * that the implementing class reads when it writes values onto those views. The constructor passes
 * the binding component, root and local field count to ViewDataBinding and then stores each view.
 * Its parameter order differs from the field order, so a caller must supply views by position
 * exactly as the constructor lists them, not as the fields are declared.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dratavan.erban.ui.widget.LivingIconView;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

public abstract class ItemHomeTwoNBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarFrame;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LivingIconView livingIcon;

  @NonNull
  public final TextView onlineText;

  @NonNull
  public final TextView titleText;

  /**
   * Set by the subclass's setRoom and read at the start of each binding pass; it stays null until
   * a room is set.
   */
  @Bindable
  protected HomeRoom mRoom;

  protected ItemHomeTwoNBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, ImageView badgeImage, LivingIconView livingIcon,
      LinearLayout container, RoundedImageView avatarFrame, TextView onlineText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.livingIcon = livingIcon;
    this.container = container;
    this.avatarFrame = avatarFrame;
    this.onlineText = onlineText;
    this.titleText = titleText;
  }
}

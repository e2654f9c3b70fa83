/*
 * Abstract data binding for a screen whose fourteen named views are handed in once through the
 * constructor and kept in public final fields. A generated subclass looks the views up and passes
 * them here, while ViewDataBinding keeps the root and the rebind machinery.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAddMusicListBinding extends ViewDataBinding {
  /**
   * Fields are public so callers reach views directly, and final so a binding never swaps a view
   * after construction.
   */
  @NonNull
  public final RelativeLayout animationView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final RelativeLayout emptyBackground;

  @NonNull
  public final ImageView animationImage;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView optionRightImage;

  @NonNull
  public final RelativeLayout musicBoxLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView shareMusicOptionText;

  @NonNull
  public final TextView emptyTipsText;

  @NonNull
  public final TextView scanningTipsText;

  /**
   * The int passed on to ViewDataBinding is the count of observable fields it must track. Each
   * view argument is stored unchanged, so the parameter order must match the order in which the
   * subclass passes the views.
   */
  protected ActivityAddMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout animationView, ImageView backButton, Button actionButton,
      AppCompatCheckBox selectAllCheckBox, RelativeLayout emptyBackground, ImageView animationImage,
      ImageView emptyImage, ImageView optionRightImage, RelativeLayout musicBoxLayout,
      RecyclerView recyclerView, RelativeLayout titleLayout, TextView shareMusicOptionText,
      TextView emptyTipsText, TextView scanningTipsText) {
    // The super call runs first and records the root view before the view fields below are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.selectAllCheckBox = selectAllCheckBox;
    this.emptyBackground = emptyBackground;
    this.animationImage = animationImage;
    this.emptyImage = emptyImage;
    this.optionRightImage = optionRightImage;
    this.musicBoxLayout = musicBoxLayout;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.shareMusicOptionText = shareMusicOptionText;
    this.emptyTipsText = emptyTipsText;
    this.scanningTipsText = scanningTipsText;
  }
}

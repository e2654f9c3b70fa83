/*
 * Declares the data-binding base for an empty-state layout with a ConstraintLayout, an image and
 * three TextViews, all exposed as final fields. It is abstract and holds no bindable variables, so
 * a subclass supplies the view references and any rebinding.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBgMusicEmptyBinding extends ViewDataBinding {
  /**
   * A named ConstraintLayout child kept as its own field, separate from the root passed to the
   * super constructor.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.ImageView ivEmptyImg;

  @NonNull
  public final android.widget.TextView tvEmptyOption;

  @NonNull
  public final android.widget.TextView tvShareMusicOption;

  @NonNull
  public final android.widget.TextView tvTipsEmpty;

  /**
   * Parameter order fixes which view each field gets. tvEmptyOption, tvShareMusicOption and
   * tvTipsEmpty are all TextViews, so their order is not type-checked.
   */
  protected LayoutBgMusicEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView ivEmptyImg, android.widget.TextView tvEmptyOption, android.widget.TextView tvShareMusicOption, android.widget.TextView tvTipsEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivEmptyImg = ivEmptyImg;
    this.tvEmptyOption = tvEmptyOption;
    this.tvShareMusicOption = tvShareMusicOption;
    this.tvTipsEmpty = tvTipsEmpty;
  }

}

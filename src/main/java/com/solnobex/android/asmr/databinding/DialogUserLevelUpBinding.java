/*
 * Wraps the dialog_user_level_up layout so callers reach its background image, close image, level
 * text and tip text as typed fields instead of repeated lookups. Both inflate overloads funnel
 * into bind. bind resolves the four children in a fixed order and builds the binding through the
 * private constructor, which is the only way to create an instance. Every field is final, so a
 * binding always points at the views of the one tree it was built from.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/** The type Dialog user level up binding. */
public final class DialogUserLevelUpBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, so callers get the same ConstraintLayout that
   * bind cast from its argument.
   */
  @NonNull private final ConstraintLayout rootView;

  /** The 背景图片. */
  @NonNull public final AppCompatImageView bgImage;

  /** The 关闭图片. */
  @NonNull public final AppCompatImageView closeImage;

  /** The 用户等级. */
  @NonNull public final AppCompatTextView levelText;

  /** The 提升提示. */
  @NonNull public final AppCompatTextView upTipsText;

  private DialogUserLevelUpBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage,
      @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatTextView levelText,
      @NonNull AppCompatTextView upTipsText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.closeImage = closeImage;
    this.levelText = levelText;
    this.upTipsText = upTipsText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The 静态构造器. */
  @NonNull
  public static DialogUserLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** The 静态构造器. */
  @NonNull
  public static DialogUserLevelUpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater apply the parent's layout
    // params to the root without adding it. Adding happens separately below, so bind runs on the
    // same tree either way.
    View root = inflater.inflate(R.layout.dialog_user_level_up, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The one-argument overload
      // passes null with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /** The 静态构造器. */
  @NonNull
  public static DialogUserLevelUpBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the lookup last tried, so a break leaves it naming the
    // missing view. For example, a layout lacking tv_level exits at the third check, and the
    // message names tv_level rather than tv_up_tips.
    int id;
    missingId:
    {
      id = R.id.iv_bg_img;
      // findChildViewById searches the views below rootView and returns null when none of them has
      // this id.
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.tv_up_tips;
      AppCompatTextView upTipsText = ViewBindings.findChildViewById(rootView, id);
      if (upTipsText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogUserLevelUpBinding(
          (ConstraintLayout) rootView, bgImage, closeImage, levelText, upTipsText);
    }
    // Turns the numeric id into its resource name so the failure message is readable rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

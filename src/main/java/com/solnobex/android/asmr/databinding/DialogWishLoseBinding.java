package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/** The type Dialog wish lose binding. */
public final class DialogWishLoseBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /** The Close button. */
  @NonNull
  public final AppCompatImageView closeButton;

  /** The Root layout. */
  @NonNull
  public final View rootLayout;

  /** The Title text. */
  @NonNull
  public final TextView titleText;

  private DialogWishLoseBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton,
      @NonNull View rootLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate dialog wish lose binding.
   *
   * @param inflater the inflater
   * @return the dialog wish lose binding
   */
  @NonNull
  public static DialogWishLoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate dialog wish lose binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the dialog wish lose binding
   */
  @NonNull
  public static DialogWishLoseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params. The view is
    // added by hand below, then bound.
    View root = inflater.inflate(R.layout.dialog_wish_lose, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind dialog wish lose binding.
   *
   * @param rootView the root view
   * @return the dialog wish lose binding
   */
  @NonNull
  public static DialogWishLoseBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id is assigned before each lookup so that a break leaves it naming the missing view.
      id = R.id.btnClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // Found by id among the root's children and kept in its own field, apart from rootView.
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new DialogWishLoseBinding(
          (ConstraintLayout) rootView, closeButton, rootLayout, titleText);
    }
    // Reached only through a break. The message names the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_first_charge layout by looking up its six required child views (four
 * ImageViews, a TextView and a RecyclerView) beneath a LinearLayout root. Both inflate methods end
 * in bind, and bind can also be called on a view inflated elsewhere. bind either returns a
 * complete binding or throws, so every public view field is non-null once an instance exists.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogFirstChargeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.TextView nameView;

  @NonNull
  public final android.widget.ImageView priceView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView prizeRecycler;

  @NonNull
  public final android.widget.ImageView treasureButton;

  private DialogFirstChargeBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView closeButton,
      @NonNull android.widget.ImageView iconView,
      @NonNull android.widget.TextView nameView,
      @NonNull android.widget.ImageView priceView,
      @NonNull androidx.recyclerview.widget.RecyclerView prizeRecycler,
      @NonNull android.widget.ImageView treasureButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.prizeRecycler = prizeRecycler;
    this.treasureButton = treasureButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // params and the view is added by hand afterwards. When attachToParent is true, the parent
    // must be non-null, or the addView call throws.
    View root = inflater.inflate(R.layout.dialog_first_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstChargeBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and set before each lookup. After a break it still
    // holds the id that was not found. For example, if close_button is found but icon_view is
    // missing, id holds R.id.icon_view and the message names icon_view. Only the first missing
    // view in this order is reported.
    int id;
    missingId: {
      id = R.id.close_button;
      android.widget.ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon_view;
      android.widget.ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.name_view;
      android.widget.TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.price_view;
      android.widget.ImageView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.prize_recycler;
      androidx.recyclerview.widget.RecyclerView prizeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (prizeRecycler == null) {
        break missingId;
      }

      id = R.id.treasure_button;
      android.widget.ImageView treasureButton = ViewBindings.findChildViewById(rootView, id);
      if (treasureButton == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new DialogFirstChargeBinding((android.widget.LinearLayout) rootView, closeButton, iconView, nameView, priceView, prizeRecycler, treasureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resource name, instead
    // of leaving a null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

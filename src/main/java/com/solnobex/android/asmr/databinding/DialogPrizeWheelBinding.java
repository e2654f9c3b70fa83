/*
 * Holds typed references for a dialog layout with a close image, two plain View fields for rule
 * and spin, and a PrizeWheelView, all under a LinearLayout root. inflate and bind work as a pair:
 * inflate builds the tree detached and optionally adds it to a parent. bind then resolves the four
 * ids in order and throws naming the first one it cannot find.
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

public final class DialogPrizeWheelBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView closeButton;

  /**
   * Typed as plain View, so only View methods are available without a cast; any view type in the
   * layout is accepted for this id.
   */
  @NonNull
  public final android.view.View ruleButton;

  @NonNull
  public final android.view.View spinButton;

  /**
   * Bound to the wheel_view id; its behavior lives in PrizeWheelView, and bind only locates it.
   */
  @NonNull
  public final com.dratavan.erban.radish.signin.view.PrizeWheelView wheelView;

  private DialogPrizeWheelBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView closeButton,
      @NonNull android.view.View ruleButton,
      @NonNull android.view.View spinButton,
      @NonNull com.dratavan.erban.radish.signin.view.PrizeWheelView wheelView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ruleButton = ruleButton;
    this.spinButton = spinButton;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrizeWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrizeWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns the layout root; the add happens below
    // only on request.
    View root = inflater.inflate(R.layout.dialog_prize_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrizeWheelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, rule, spin, wheel, and a break at any step leaves id set to that step's
    // view.
    missingId: {
      id = R.id.close_button;
      android.widget.ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rule_button;
      android.view.View ruleButton = ViewBindings.findChildViewById(rootView, id);
      if (ruleButton == null) {
        break missingId;
      }

      id = R.id.spin_button;
      android.view.View spinButton = ViewBindings.findChildViewById(rootView, id);
      if (spinButton == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      // The found view is cast to PrizeWheelView on assignment. A view of another type under
      // wheel_view throws ClassCastException here rather than failing the null check.
      com.dratavan.erban.radish.signin.view.PrizeWheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // All four views are non-null here, and the root is cast to LinearLayout.
      return new DialogPrizeWheelBinding((android.widget.LinearLayout) rootView, closeButton, ruleButton, spinButton, wheelView);
    }
    // The numeric id is turned into its resource name so the exception states which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

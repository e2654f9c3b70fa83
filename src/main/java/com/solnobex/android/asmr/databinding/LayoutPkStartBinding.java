/*
 * Gives typed access to the views of the layout_pk_start layout, which holds radio buttons, two
 * radio groups, a text button and a BetterMarqueeView. The inflate overloads create the tree and
 * delegate to bind. bind resolves twelve ids in field-name order and constructs the binding only
 * when every one is present; a missing view stops it at that id with an exception naming it. The
 * root is cast to LinearLayout.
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

public final class LayoutPkStartBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; its LinearLayout type is checked by the cast in bind.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentPanel;

  @NonNull
  public final android.widget.RadioButton defaultTime;

  @NonNull
  public final android.widget.RadioButton inviteMode;

  @NonNull
  public final android.widget.RadioButton matchMode;

  @NonNull
  public final android.widget.RadioGroup modeGroup;

  @NonNull
  public final android.widget.TextView rank;

  @NonNull
  public final android.widget.ImageView rules;

  @NonNull
  public final android.widget.RadioButton secondTime;

  @NonNull
  public final android.widget.TextView startButton;

  @NonNull
  public final android.widget.RadioButton thirdTime;

  @NonNull
  public final android.widget.RadioGroup timeGroup;

  @NonNull
  public final com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView tipsFlipper;

  /**
   * Only bind calls this, and only with non-null views, which keeps each public field non-null for
   * the life of the object.
   */
  private LayoutPkStartBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout contentPanel,
      @NonNull android.widget.RadioButton defaultTime,
      @NonNull android.widget.RadioButton inviteMode,
      @NonNull android.widget.RadioButton matchMode,
      @NonNull android.widget.RadioGroup modeGroup,
      @NonNull android.widget.TextView rank,
      @NonNull android.widget.ImageView rules,
      @NonNull android.widget.RadioButton secondTime,
      @NonNull android.widget.TextView startButton,
      @NonNull android.widget.RadioButton thirdTime,
      @NonNull android.widget.RadioGroup timeGroup,
      @NonNull com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView tipsFlipper) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.defaultTime = defaultTime;
    this.inviteMode = inviteMode;
    this.matchMode = matchMode;
    this.modeGroup = modeGroup;
    this.rank = rank;
    this.rules = rules;
    this.secondTime = secondTime;
    this.startButton = startButton;
    this.thirdTime = thirdTime;
    this.timeGroup = timeGroup;
    this.tipsFlipper = tipsFlipper;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must add getRoot to a container and
   * supply its LayoutParams.
   */
  @NonNull
  public static LayoutPkStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static LayoutPkStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching, if asked for, happens in the
    // next step.
    View root = inflater.inflate(R.layout.layout_pk_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast with NullPointerException on the first missing id, or ClassCastException if the
   * root is not a LinearLayout.
   */
  @NonNull
  public static LayoutPkStartBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tips_flipper alone is absent, eleven lookups succeed, the twelfth breaks out
    // with id equal to R.id.tips_flipper, and no binding is built.
    missingId: {
      id = R.id.content_panel;
      androidx.constraintlayout.widget.ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.default_time;
      // Lookups search the whole subtree below the root, so buttons placed inside a RadioGroup are
      // found directly by their own ids.
      android.widget.RadioButton defaultTime = ViewBindings.findChildViewById(rootView, id);
      if (defaultTime == null) {
        break missingId;
      }

      id = R.id.invite_mode;
      android.widget.RadioButton inviteMode = ViewBindings.findChildViewById(rootView, id);
      if (inviteMode == null) {
        break missingId;
      }

      id = R.id.match_mode;
      android.widget.RadioButton matchMode = ViewBindings.findChildViewById(rootView, id);
      if (matchMode == null) {
        break missingId;
      }

      id = R.id.mode_group;
      android.widget.RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.rank;
      android.widget.TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rules;
      android.widget.ImageView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.second_time;
      android.widget.RadioButton secondTime = ViewBindings.findChildViewById(rootView, id);
      if (secondTime == null) {
        break missingId;
      }

      id = R.id.start_button;
      android.widget.TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.third_time;
      android.widget.RadioButton thirdTime = ViewBindings.findChildViewById(rootView, id);
      if (thirdTime == null) {
        break missingId;
      }

      id = R.id.time_group;
      android.widget.RadioGroup timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.tips_flipper;
      // The declared type must match the view the layout creates for this id, or using the field
      // throws ClassCastException.
      com.dratavan.erban.ui.widget.marqueeview.BetterMarqueeView tipsFlipper = ViewBindings.findChildViewById(rootView, id);
      if (tipsFlipper == null) {
        break missingId;
      }

      // The constructor is reached only after all twelve null checks pass.
      return new LayoutPkStartBinding((android.widget.LinearLayout) rootView, contentPanel, defaultTime, inviteMode, matchMode, modeGroup, rank, rules, secondTime, startButton, thirdTime, timeGroup, tipsFlipper);
    }
    // getResourceName turns the stored id into package:id/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a dialog layout that holds four option texts and a cancel text under a LinearLayout root,
 * exposing them as typed fields instead of repeated view lookups. Callers either inflate through
 * one of the two overloads or hand an existing view tree to bind. Both paths end in bind, which
 * looks up every child by id and stops at the first one it cannot find. A returned binding has all
 * five fields non-null and holds the same view instances as the tree.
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

public final class DialogLayoutMomentMoreBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView cancelButton;

  @NonNull
  public final android.widget.TextView optionFour;

  @NonNull
  public final android.widget.TextView optionOne;

  @NonNull
  public final android.widget.TextView optionThree;

  @NonNull
  public final android.widget.TextView optionTwo;

  private DialogLayoutMomentMoreBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView cancelButton,
      @NonNull android.widget.TextView optionFour,
      @NonNull android.widget.TextView optionOne,
      @NonNull android.widget.TextView optionThree,
      @NonNull android.widget.TextView optionTwo) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.optionFour = optionFour;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutMomentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the layout's root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutMomentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching is requested. This uses
    // the parent's layout parameters while keeping the return value as the layout root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_layout_moment_more, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutMomentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view that
    // was not found. Lookups run in the order cancel, option four, one, three, two; only the first
    // miss is reported.
    missingId: {
      id = R.id.cancel_button;
      android.widget.TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.option_four;
      android.widget.TextView optionFour = ViewBindings.findChildViewById(rootView, id);
      if (optionFour == null) {
        break missingId;
      }

      id = R.id.option_one;
      android.widget.TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_three;
      android.widget.TextView optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.option_two;
      android.widget.TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogLayoutMomentMoreBinding((android.widget.LinearLayout) rootView, cancelButton, optionFour, optionOne, optionThree, optionTwo);
    }
    // Converts the numeric id into its resource name, in the form package:id/option_one, so the
    // exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

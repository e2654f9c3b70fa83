package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/** The type Dialog user regression reward binding. */
public final class DialogUserRegressionRewardBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /** The 弹窗按钮. */
  @NonNull public final AppCompatImageView actionImage;

  /** The recycler view. */
  @NonNull public final RecyclerView recyclerView;

  /** The Tips text. */
  @NonNull
  public final AppCompatTextView tipsText;

  private DialogUserRegressionRewardBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionImage,
      @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tipsText) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.recyclerView = recyclerView;
    this.tipsText = tipsText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate dialog user regression reward binding.
   *
   * @param inflater the inflater
   * @return the dialog user regression reward binding
   */
  @NonNull
  public static DialogUserRegressionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate dialog user regression reward binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the dialog user regression reward binding
   */
  @NonNull
  public static DialogUserRegressionRewardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only supplies layout params. Attaching
    // happens by hand below, before bind.
    View root = inflater.inflate(R.layout.dialog_user_regression_reward, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind dialog user regression reward binding.
   *
   * @param rootView the root view
   * @return the dialog user regression reward binding
   */
  @NonNull
  public static DialogUserRegressionRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id is assigned before each lookup so that a break leaves it naming the missing view. The
      // search stops at the first miss.
      id = R.id.action;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tips_regression;
      AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new DialogUserRegressionRewardBinding(
          (ConstraintLayout) rootView,
          actionImage,
          recyclerView,
          tipsText);
    }
    // Reached only through a break. The message reports the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

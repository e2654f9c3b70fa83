/*
 * Inflates or wraps the activity_hobby_setting layout and exposes nine required child views as
 * final fields beside the ConstraintLayout root. inflate always delegates to bind. bind searches
 * for each id in turn and stops at the first one missing, throwing with that id's resource name;
 * otherwise it passes every found view to the private constructor in one call. Nothing is looked
 * up again after construction, so the fields reflect the views present at bind time.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class ActivityHobbySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies visibility to the views it references. Its id is
   * searched first, so if it is absent, it is what the exception names, even when later views are
   * also missing.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView tipsImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from view_background_color as a plain View, so only base View methods are reachable
   * without a cast.
   */
  @NonNull
  public final View backgroundView;

  private ActivityHobbySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull ImageView tipsImage, @NonNull ImageView backButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView confirmButton,
      @NonNull TextView skipButton, @NonNull TextView tipsText, @NonNull TextView titleText,
      @NonNull View backgroundView) {
    this.rootView = rootView;
    this.group = group;
    this.tipsImage = tipsImage;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.skipButton = skipButton;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHobbySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHobbySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating. An attachToParent of true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_hobby_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHobbySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each of the nine lookups must succeed for the return to run. For example, if img_tips and
    // iv_back are both missing, the break at img_tips wins and the message names img_tips.
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_tips;
      ImageView tipsImage = ViewBindings.findChildViewById(rootView, id);
      if (tipsImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_confirm_select;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_background_color;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four of them are TextViews and
      // two are ImageViews, so swapping two of the same type still compiles but binds the wrong
      // field.
      return new ActivityHobbySettingBinding((ConstraintLayout) rootView, group, tipsImage,
          backButton, recyclerView, confirmButton, skipButton, tipsText, titleText,
          backgroundView);
    }
    // Reached only through a break, with id still holding the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

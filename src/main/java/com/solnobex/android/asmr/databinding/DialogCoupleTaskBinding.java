/*
 * Binds the dialog_couple_task layout to eight views: left and right round images, a title
 * RecyclerView, a title image, receive and tips texts, a background image and a receive background
 * View. Both inflate overloads end in bind, which resolves each id in order and builds the object
 * only once all eight are found. A missing view stops the search at that id and raises a
 * NullPointerException carrying its resource name, so a binding never has a null field. Callers
 * then use the fields and getRoot instead of searching the tree again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogCoupleTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leftRoundImage;

  @NonNull
  public final AppCompatImageView rightRoundImage;

  @NonNull
  public final RecyclerView titleList;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final AppCompatTextView receiveText;

  @NonNull
  public final AppCompatTextView tipsText;

  /**
   * Comes from view_background, which DialogCoupleMatchConditionBinding and
   * DialogCpTopicTipBinding read as a plain View. Here the widget under that id must be an
   * AppCompatImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Only View methods are available here, since the type is not narrowed.
   */
  @NonNull
  public final View receiveBackground;

  private DialogCoupleTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leftRoundImage, @NonNull AppCompatImageView rightRoundImage,
      @NonNull RecyclerView titleList, @NonNull AppCompatImageView titleImage,
      @NonNull AppCompatTextView receiveText, @NonNull AppCompatTextView tipsText,
      @NonNull AppCompatImageView backgroundImage, @NonNull View receiveBackground) {
    this.rootView = rootView;
    this.leftRoundImage = leftRoundImage;
    this.rightRoundImage = rightRoundImage;
    this.titleList = titleList;
    this.titleImage = titleImage;
    this.receiveText = receiveText;
    this.tipsText = tipsText;
    this.backgroundImage = backgroundImage;
    this.receiveBackground = receiveBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoupleTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_couple_task, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException. The inflater
    // received false so the view is attached exactly once, here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupleTaskBinding bind(@NonNull View rootView) {
    int id;
    // The search order follows the constructor order. If round_img_left and round_img_right are
    // found but ry_title is not, id holds ry_title at the break and the remaining five views are
    // never searched.
    missingId: {
      id = R.id.round_img_left;
      AppCompatImageView leftRoundImage = ViewBindings.findChildViewById(rootView, id);
      if (leftRoundImage == null) {
        break missingId;
      }

      id = R.id.round_img_right;
      AppCompatImageView rightRoundImage = ViewBindings.findChildViewById(rootView, id);
      if (rightRoundImage == null) {
        break missingId;
      }

      id = R.id.ry_title;
      RecyclerView titleList = ViewBindings.findChildViewById(rootView, id);
      if (titleList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      AppCompatTextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.view_background;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.view_receive_bg;
      View receiveBackground = ViewBindings.findChildViewById(rootView, id);
      if (receiveBackground == null) {
        break missingId;
      }

      // Arguments go by position and several share AppCompatImageView, so swapping titleImage and
      // backgroundImage would compile but bind each field to the other's view.
      return new DialogCoupleTaskBinding((ConstraintLayout) rootView, leftRoundImage, rightRoundImage,
          titleList, titleImage, receiveText, tipsText, backgroundImage, receiveBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

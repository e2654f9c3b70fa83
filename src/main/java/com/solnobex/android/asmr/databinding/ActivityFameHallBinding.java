/*
 * Wraps the activity_fame_hall layout, whose root is a ScrollView, in an object with 14 typed
 * child references: image views, two circular image views, a RecyclerView, two text views and a
 * plain View. inflate builds the tree and passes it to bind, which can also take an existing tree.
 * bind finds every child by id in a fixed order, throws on the first one absent, and only then
 * calls the private constructor, so every field of a live instance is set.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class ActivityFameHallBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView centerFirstMedalImg;

  @NonNull
  public final ImageView centerRightImg;

  @NonNull
  public final ImageView centerSecondMedalImg;

  @NonNull
  public final ImageView centerThirdMedalImg;

  @NonNull
  public final ImageView fameCenterImg;

  @NonNull
  public final ImageView fameTopImg;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final ImageView rightImg;

  /**
   * Read from the rvFameInfo id but named fameInfoList here. Nothing in this class sets its
   * adapter or layout manager, so the caller must do that before it can show rows.
   */
  @NonNull
  public final RecyclerView fameInfoList;

  /**
   * secondHallImg, thirdHallImg, tvSecondName and tvThirdName are each read from an id of the same
   * name, unlike fameInfoList.
   */
  @NonNull
  public final CircleImageView secondHallImg;

  @NonNull
  public final CircleImageView thirdHallImg;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvThirdName;

  /**
   * Takes the root and 14 children in bind's order. Eight consecutive ImageView parameters mean a
   * swap among them compiles but binds the wrong image.
   */
  private ActivityFameHallBinding(@NonNull ScrollView rootView, @NonNull View bottomView,
      @NonNull ImageView centerFirstMedalImg, @NonNull ImageView centerRightImg,
      @NonNull ImageView centerSecondMedalImg, @NonNull ImageView centerThirdMedalImg,
      @NonNull ImageView fameCenterImg, @NonNull ImageView fameTopImg, @NonNull ImageView leftImg,
      @NonNull ImageView rightImg, @NonNull RecyclerView rvFameInfo,
      @NonNull CircleImageView secondHallImg, @NonNull CircleImageView thirdHallImg,
      @NonNull TextView tvSecondName, @NonNull TextView tvThirdName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.centerFirstMedalImg = centerFirstMedalImg;
    this.centerRightImg = centerRightImg;
    this.centerSecondMedalImg = centerSecondMedalImg;
    this.centerThirdMedalImg = centerThirdMedalImg;
    this.fameCenterImg = fameCenterImg;
    this.fameTopImg = fameTopImg;
    this.leftImg = leftImg;
    this.rightImg = rightImg;
    this.fameInfoList = rvFameInfo;
    this.secondHallImg = secondHallImg;
    this.thirdHallImg = thirdHallImg;
    this.tvSecondName = tvSecondName;
    this.tvThirdName = tvThirdName;
  }

  /**
   * Returns the ScrollView itself. The children above live inside its single direct child, since a
   * ScrollView accepts only one.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFameHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always false inside the inflater, so the manual addView is the only attach. A true
   * flag with a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityFameHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fame_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, so each id must belong to a descendant; the root's
   * own id is never matched.
   */
  @NonNull
  public static ActivityFameHallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.centerFirstMedalImg;
      ImageView centerFirstMedalImg = ViewBindings.findChildViewById(rootView, id);
      if (centerFirstMedalImg == null) {
        break missingId;
      }

      id = R.id.centerRightImg;
      ImageView centerRightImg = ViewBindings.findChildViewById(rootView, id);
      if (centerRightImg == null) {
        break missingId;
      }

      id = R.id.centerSecondMedalImg;
      ImageView centerSecondMedalImg = ViewBindings.findChildViewById(rootView, id);
      if (centerSecondMedalImg == null) {
        break missingId;
      }

      id = R.id.centerThirdMedalImg;
      ImageView centerThirdMedalImg = ViewBindings.findChildViewById(rootView, id);
      if (centerThirdMedalImg == null) {
        break missingId;
      }

      id = R.id.fameCenterImg;
      ImageView fameCenterImg = ViewBindings.findChildViewById(rootView, id);
      if (fameCenterImg == null) {
        break missingId;
      }

      id = R.id.fameTopImg;
      ImageView fameTopImg = ViewBindings.findChildViewById(rootView, id);
      if (fameTopImg == null) {
        break missingId;
      }

      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.rvFameInfo;
      RecyclerView rvFameInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvFameInfo == null) {
        break missingId;
      }

      id = R.id.secondHallImg;
      CircleImageView secondHallImg = ViewBindings.findChildViewById(rootView, id);
      if (secondHallImg == null) {
        break missingId;
      }

      id = R.id.thirdHallImg;
      CircleImageView thirdHallImg = ViewBindings.findChildViewById(rootView, id);
      if (thirdHallImg == null) {
        break missingId;
      }

      id = R.id.tvSecondName;
      TextView tvSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondName == null) {
        break missingId;
      }

      id = R.id.tvThirdName;
      TextView tvThirdName = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdName == null) {
        break missingId;
      }

      // The ScrollView cast is the last check. A root of another type throws ClassCastException
      // here even though every child was found.
      return new ActivityFameHallBinding((ScrollView) rootView, bottomView, centerFirstMedalImg,
          centerRightImg, centerSecondMedalImg, centerThirdMedalImg, fameCenterImg, fameTopImg,
          leftImg, rightImg, rvFameInfo, secondHallImg, thirdHallImg, tvSecondName, tvThirdName);
    }
    // id names the first lookup that failed. If centerRightImg is absent, for example, the search
    // stops after bottomView and centerFirstMedalImg succeed, and the message names
    // centerRightImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

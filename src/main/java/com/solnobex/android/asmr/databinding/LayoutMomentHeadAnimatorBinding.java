/*
 * Holds typed references to the 22 child views of layout_moment_head_animator: a nested
 * ConstraintLayout, a Group, five rounded and four AppCompat image views, a progress bar, two
 * recycler views, four text views and four plain views. Callers reach a binding through either
 * inflate overload or by passing an existing root to bind. Both paths end in bind, which resolves
 * every id in a fixed order and only then calls the private constructor. Construction is
 * all-or-nothing, so a returned binding carries no null field. A layout that lacks any one id
 * produces an exception naming that id instead of a partial binding.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.widget.coverflow.RecyclerCoverFlow;
import com.dratavan.erban.widget.InterceptRecyclerView;

public final class LayoutMomentHeadAnimatorBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested below the root and found by id in the same way as every other child.
   */
  @NonNull
  public final ConstraintLayout clBox;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * setting visibility on this one field shows or hides all of those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RoundedImageView imgAvatarCenter;

  @NonNull
  public final RoundedImageView imgAvatarLeft;

  @NonNull
  public final RoundedImageView imgAvatarRight;

  @NonNull
  public final AppCompatImageView imgBox;

  @NonNull
  public final AppCompatImageView imgLid;

  @NonNull
  public final AppCompatImageView imgLight;

  @NonNull
  public final AppCompatImageView imgStars;

  @NonNull
  public final ProgressBar playingProgress;

  @NonNull
  public final RoundedImageView roundImgLeft;

  @NonNull
  public final RoundedImageView roundImgRight;

  @NonNull
  public final RecyclerCoverFlow rvRightAvatar;

  @NonNull
  public final InterceptRecyclerView ryNotice;

  @NonNull
  public final AppCompatTextView tvLeftMatch;

  @NonNull
  public final AppCompatTextView tvLeftTitle;

  @NonNull
  public final AppCompatTextView tvMomentTitle;

  @NonNull
  public final AppCompatTextView tvRightNumber;

  /**
   * This field and the three after it are typed only as View, so any widget carrying these ids
   * satisfies bind without a cast failure.
   */
  @NonNull
  public final View viewLeftTitle;

  @NonNull
  public final View viewRightTitle;

  @NonNull
  public final View viewWallBackground;

  @NonNull
  public final View viewWallTextBackground;

  private LayoutMomentHeadAnimatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBox, @NonNull Group group,
      @NonNull RoundedImageView imgAvatarCenter, @NonNull RoundedImageView imgAvatarLeft,
      @NonNull RoundedImageView imgAvatarRight, @NonNull AppCompatImageView imgBox,
      @NonNull AppCompatImageView imgLid, @NonNull AppCompatImageView imgLight,
      @NonNull AppCompatImageView imgStars, @NonNull ProgressBar playingProgress,
      @NonNull RoundedImageView roundImgLeft, @NonNull RoundedImageView roundImgRight,
      @NonNull RecyclerCoverFlow rvRightAvatar, @NonNull InterceptRecyclerView ryNotice,
      @NonNull AppCompatTextView tvLeftMatch, @NonNull AppCompatTextView tvLeftTitle,
      @NonNull AppCompatTextView tvMomentTitle, @NonNull AppCompatTextView tvRightNumber,
      @NonNull View viewLeftTitle, @NonNull View viewRightTitle,
      @NonNull View viewWallBackground, @NonNull View viewWallTextBackground) {
    this.rootView = rootView;
    this.clBox = clBox;
    this.group = group;
    this.imgAvatarCenter = imgAvatarCenter;
    this.imgAvatarLeft = imgAvatarLeft;
    this.imgAvatarRight = imgAvatarRight;
    this.imgBox = imgBox;
    this.imgLid = imgLid;
    this.imgLight = imgLight;
    this.imgStars = imgStars;
    this.playingProgress = playingProgress;
    this.roundImgLeft = roundImgLeft;
    this.roundImgRight = roundImgRight;
    this.rvRightAvatar = rvRightAvatar;
    this.ryNotice = ryNotice;
    this.tvLeftMatch = tvLeftMatch;
    this.tvLeftTitle = tvLeftTitle;
    this.tvMomentTitle = tvMomentTitle;
    this.tvRightNumber = tvRightNumber;
    this.viewLeftTitle = viewLeftTitle;
    this.viewRightTitle = viewRightTitle;
    this.viewWallBackground = viewWallBackground;
    this.viewWallTextBackground = viewWallTextBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentHeadAnimatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes are not turned
    // into layout parameters. Use the three-argument form when the view will go into a known
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentHeadAnimatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater would return parent instead of the
    // new view, and bind needs the layout's own root; any parent still supplies the layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_moment_head_animator, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentHeadAnimatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path
    // with id still holding the failed lookup. For example, if img_box through img_stars exist but
    // img_lid does not, the loop breaks at the seventh lookup with id equal to R.id.img_lid. The
    // lookups after that one are never tried.
    missingId: {
      id = R.id.cl_box;
      // findChildViewById takes its return type from the assignment, so an id that exists but
      // names a different widget type fails here with ClassCastException rather than at the null
      // check.
      ConstraintLayout clBox = ViewBindings.findChildViewById(rootView, id);
      if (clBox == null) {
        break missingId;
      }

      id = R.id.group;
      // A Group is a View subclass, so it is found by id and checked for null exactly like the
      // visible widgets.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_avatar_center;
      RoundedImageView imgAvatarCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarCenter == null) {
        break missingId;
      }

      id = R.id.img_avatar_left;
      RoundedImageView imgAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarLeft == null) {
        break missingId;
      }

      id = R.id.img_avatar_right;
      RoundedImageView imgAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatarRight == null) {
        break missingId;
      }

      id = R.id.img_box;
      AppCompatImageView imgBox = ViewBindings.findChildViewById(rootView, id);
      if (imgBox == null) {
        break missingId;
      }

      id = R.id.img_lid;
      AppCompatImageView imgLid = ViewBindings.findChildViewById(rootView, id);
      if (imgLid == null) {
        break missingId;
      }

      id = R.id.img_light;
      AppCompatImageView imgLight = ViewBindings.findChildViewById(rootView, id);
      if (imgLight == null) {
        break missingId;
      }

      id = R.id.img_stars;
      AppCompatImageView imgStars = ViewBindings.findChildViewById(rootView, id);
      if (imgStars == null) {
        break missingId;
      }

      id = R.id.playing_progress;
      ProgressBar playingProgress = ViewBindings.findChildViewById(rootView, id);
      if (playingProgress == null) {
        break missingId;
      }

      id = R.id.round_img_left;
      RoundedImageView roundImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (roundImgLeft == null) {
        break missingId;
      }

      id = R.id.round_img_right;
      RoundedImageView roundImgRight = ViewBindings.findChildViewById(rootView, id);
      if (roundImgRight == null) {
        break missingId;
      }

      id = R.id.rv_right_avatar;
      RecyclerCoverFlow rvRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvRightAvatar == null) {
        break missingId;
      }

      id = R.id.ry_notice;
      InterceptRecyclerView ryNotice = ViewBindings.findChildViewById(rootView, id);
      if (ryNotice == null) {
        break missingId;
      }

      id = R.id.tv_left_match;
      AppCompatTextView tvLeftMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMatch == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      AppCompatTextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_moment_title;
      AppCompatTextView tvMomentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_number;
      AppCompatTextView tvRightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNumber == null) {
        break missingId;
      }

      id = R.id.view_left_title;
      View viewLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftTitle == null) {
        break missingId;
      }

      id = R.id.view_right_title;
      View viewRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewRightTitle == null) {
        break missingId;
      }

      id = R.id.view_wall_background;
      View viewWallBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewWallBackground == null) {
        break missingId;
      }

      id = R.id.view_wall_text_background;
      View viewWallTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewWallTextBackground == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; every
      // child lookup has already succeeded by this point.
      return new LayoutMomentHeadAnimatorBinding((ConstraintLayout) rootView, clBox, group,
          imgAvatarCenter, imgAvatarLeft, imgAvatarRight, imgBox, imgLid, imgLight, imgStars,
          playingProgress, roundImgLeft, roundImgRight, rvRightAvatar, ryNotice, tvLeftMatch,
          tvLeftTitle, tvMomentTitle, tvRightNumber, viewLeftTitle, viewRightTitle,
          viewWallBackground, viewWallTextBackground);
    }
    // getResourceName turns the saved id into its package:type/entry name, so the message ends in
    // id/ plus the entry of the first lookup that failed, such as id/cl_box when the nested layout
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing has been assigned to a binding before this throw, so no half-built instance reaches
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

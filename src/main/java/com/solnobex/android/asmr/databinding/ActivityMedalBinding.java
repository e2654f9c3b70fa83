/*
 * Binds the views of the activity_medal layout: an image, a back button, five text views, four
 * plain views and a ViewPager. inflate builds the tree from R.layout.activity_medal and passes its
 * root to bind, which looks up each required id in turn. The private constructor runs only after
 * all twelve are found, so each public field is non-null. If any id is missing, bind throws an
 * exception naming it, and getRoot returns the ConstraintLayout that forms the top of the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class ActivityMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView criImg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMedalAchievement;

  @NonNull
  public final TextView tvMedalHonor;

  @NonNull
  public final TextView tvMedalMore;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewMiddle;

  @NonNull
  public final View viewNight;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewRadiusBg;

  @NonNull
  public final View viewTop;

  /**
   * Reached only from bind, after each argument was checked for null; several parameters share the
   * TextView and View types, so their order must match the field they fill.
   */
  private ActivityMedalBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView criImg,
      @NonNull ImageView ivBack, @NonNull TextView tvMedalAchievement,
      @NonNull TextView tvMedalHonor, @NonNull TextView tvMedalMore, @NonNull TextView tvNick,
      @NonNull TextView tvTips, @NonNull View viewMiddle, @NonNull View viewNight,
      @NonNull ViewPager viewPager, @NonNull View viewRadiusBg, @NonNull View viewTop) {
    this.rootView = rootView;
    this.criImg = criImg;
    this.ivBack = ivBack;
    this.tvMedalAchievement = tvMedalAchievement;
    this.tvMedalHonor = tvMedalHonor;
    this.tvMedalMore = tvMedalMore;
    this.tvNick = tvNick;
    this.tvTips = tvTips;
    this.viewMiddle = viewMiddle;
    this.viewNight = viewNight;
    this.viewPager = viewPager;
    this.viewRadiusBg = viewRadiusBg;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no layout params from a parent and no
   * attachment.
   */
  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params, but attachment is
    // left to the check below so it happens at most once; with attachToParent true a null parent
    // causes a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path with id set
    // to the lookup that failed. Lookups go in the order written, so if tv_nick and view_pager are
    // both missing, cri_img through tv_medal_more succeed and only tv_nick is reported.
    missingId: {
      id = R.id.cri_img;
      CircleImageView criImg = ViewBindings.findChildViewById(rootView, id);
      if (criImg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_medal_achievement;
      TextView tvMedalAchievement = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalAchievement == null) {
        break missingId;
      }

      id = R.id.tv_medal_honor;
      TextView tvMedalHonor = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalHonor == null) {
        break missingId;
      }

      id = R.id.tv_medal_more;
      TextView tvMedalMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalMore == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_middle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      id = R.id.view_night;
      View viewNight = ViewBindings.findChildViewById(rootView, id);
      if (viewNight == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Like the other lookups, this searches below rootView and casts to the declared type, so a
      // non-ViewPager with this id throws ClassCastException rather than breaking out.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_radius_bg;
      View viewRadiusBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRadiusBg == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a ConstraintLayout or this
      // throws ClassCastException after all lookups pass.
      return new ActivityMedalBinding((ConstraintLayout) rootView, criImg, ivBack,
          tvMedalAchievement, tvMedalHonor, tvMedalMore, tvNick, tvTips, viewMiddle, viewNight,
          viewPager, viewRadiusBg, viewTop);
    }
    // Resolves the numeric id to a readable name, for example package:id/tv_nick, so the
    // NullPointerException message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the rank-details layout and exposes sixteen of its child views as typed final fields, next
 * to the ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both routes end in bind, which looks up each
 * child by id in a fixed order and only then calls the private constructor. If any lookup returns
 * null, no binding is created and a NullPointerException naming the first missing id is thrown, so
 * every public field of a returned instance holds a view.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.solnobex.android.asmr.R;

public final class ActivityRankDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Group groupBottom;

  @NonNull
  public final RelativeLayout imgBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBottomCollection;

  @NonNull
  public final TextView tvBottomDownload;

  @NonNull
  public final TextView tvBottomNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLineLeft;

  @NonNull
  public final View viewLineRight;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when
   * stored.
   */
  private ActivityRankDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull Group groupBottom, @NonNull RelativeLayout imgBack, @NonNull ImageView imgBg,
      @NonNull ImageView imgTitle, @NonNull SlidingTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvBottomCollection, @NonNull TextView tvBottomDownload,
      @NonNull TextView tvBottomNext, @NonNull TextView tvTitle, @NonNull View viewBottom,
      @NonNull View viewLineLeft, @NonNull View viewLineRight, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.groupBottom = groupBottom;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgTitle = imgTitle;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvBottomCollection = tvBottomCollection;
    this.tvBottomDownload = tvBottomDownload;
    this.tvBottomNext = tvBottomNext;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.viewLineLeft = viewLineLeft;
    this.viewLineRight = viewLineRight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere; same as inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityRankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only supplies layout params.
    // Attaching is done by hand below, so bind always receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_rank_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Views are tried in the order below, and the first missing one ends the search; if both
    // toolbar and tv_title were absent, the error would name only toolbar.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.group_bottom;
      Group groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = R.id.img_back;
      RelativeLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_collection;
      TextView tvBottomCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCollection == null) {
        break missingId;
      }

      id = R.id.tv_bottom_download;
      TextView tvBottomDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDownload == null) {
        break missingId;
      }

      id = R.id.tv_bottom_next;
      TextView tvBottomNext = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_line_left;
      View viewLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLeft == null) {
        break missingId;
      }

      id = R.id.view_line_right;
      View viewLineRight = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRight == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type raises
      // ClassCastException here, after all lookups have passed.
      return new ActivityRankDetailsBinding((ConstraintLayout) rootView, appBarLayout,
          constraintLayout, groupBottom, imgBack, imgBg, imgTitle, tabLayout, toolbar,
          tvBottomCollection, tvBottomDownload, tvBottomNext, tvTitle, viewBottom, viewLineLeft,
          viewLineRight, viewPager);
    }
    // id still holds the last id tried, which is the missing one because each failure breaks out
    // right after assigning it. getResourceName turns it into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of a layout built around a collapsing app bar with a toolbar, a sliding tab
 * strip above a ViewPager, header images and text, and a bottom row of three text actions. Callers
 * get an instance by inflating the layout or by binding an existing root. In both cases bind
 * resolves all sixteen children by id in a fixed order and refuses to build a partial object.
 * getRoot exposes the ConstraintLayout root for use as the ViewBinding root.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnobex.android.asmr.R;

/**
 * Every field is final and set only in the private constructor, so each instance is tied for life
 * to the view tree passed to bind.
 */
public final class ActivityCategoryTagItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBarLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgMask;

  @NonNull
  public final LinearLayout llBottom;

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
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private to keep construction behind bind, which guarantees each argument is
   * non-null.
   */
  private ActivityCategoryTagItemListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolBarLayout, @NonNull ImageView imgBack,
      @NonNull ImageView imgBg, @NonNull ImageView imgMask, @NonNull LinearLayout llBottom,
      @NonNull SlidingTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvBottomCollection, @NonNull TextView tvBottomDownload,
      @NonNull TextView tvBottomNext, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull TextView tvToolbarTitle, @NonNull View viewLine, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.collapsingToolBarLayout = collapsingToolBarLayout;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgMask = imgMask;
    this.llBottom = llBottom;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvBottomCollection = tvBottomCollection;
    this.tvBottomDownload = tvBottomDownload;
    this.tvBottomNext = tvBottomNext;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCategoryTagItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root receives no container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryTagItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The optional parent only influences layout parameters,
    // and any attaching happens explicitly just after.
    View root = inflater.inflate(R.layout.activity_category_tag_item_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryTagItemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each assignment to id comes before its lookup, so the block exits with the id of the first
    // view that is not found. For example, with tv_desc absent and everything before it present,
    // eleven lookups succeed and the message names tv_desc. The remaining four views are not
    // checked.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById returns null when nothing under rootView has this id, and that null is
      // the signal to leave the block.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_tool_bar_layout;
      CollapsingToolbarLayout collapsingToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_mask;
      ImageView imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout. Any other root type fails with a
      // ClassCastException here, after every child lookup has already succeeded.
      return new ActivityCategoryTagItemListBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolBarLayout, imgBack, imgBg, imgMask, llBottom, tabLayout, toolbar,
          tvBottomCollection, tvBottomDownload, tvBottomNext, tvDesc, tvTitle, tvToolbarTitle,
          viewLine, viewPager);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message. It throws Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException ends the call in place of a null result, so inflate and bind either
    // return a complete binding or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

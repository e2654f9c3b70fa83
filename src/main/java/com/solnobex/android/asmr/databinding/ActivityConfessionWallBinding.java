/*
 * Binds the confession wall layout by inflating its resource and resolving four children by ID: a
 * rounded rank image, a sliding tab strip, the title bar and a ViewPager. These are held with the
 * ConstraintLayout root in final fields. bind checks them in declaration order and throws a
 * NullPointerException naming the first ID that has no matching view.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;

/**
 * {@link ViewBinding} for {@code activity_confession_wall.xml}.
 */
public final class ActivityConfessionWallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivRank;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityConfessionWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivRank, @NonNull SlidingTabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfessionWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfessionWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so the returned view is the layout root and the optional parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_confession_wall, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    // bind runs after the root was already added to the parent, so a missing child fails with the
    // view already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityConfessionWallBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block to the exception below, skipping construction.
    missingId: {
      id = R.id.iv_rank;
      RoundedImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast relies on a ConstraintLayout root; any other root type throws ClassCastException
      // after the four lookups.
      return new ActivityConfessionWallBinding((ConstraintLayout) rootView, ivRank, tabLayout,
          titleBar, viewPager);
    }
    // Example: with iv_rank and tab_layout present but title_bar missing, id holds R.id.title_bar.
    // getResourceName then supplies its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

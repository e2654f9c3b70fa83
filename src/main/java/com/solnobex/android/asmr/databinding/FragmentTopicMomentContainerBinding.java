/*
 * Binds the fragment_topic_moment_container layout, rooted in a LinearLayout, to typed fields for
 * a plain View, a SlidingTabLayout and a ViewPager. Either inflate overload hands the fresh tree
 * to bind. bind finds each child by id in a fixed order and builds the binding only when all three
 * exist; otherwise it throws, naming the first missing id.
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

public final class FragmentTopicMomentContainerBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Typed only as View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View fillView;

  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Private constructor; bind is the sole caller and passes views already checked for null.
   */
  private FragmentTopicMomentContainerBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.view.View fillView,
      @NonNull com.flyco.tablayout.SlidingTabLayout tabLayout,
      @NonNull androidx.viewpager.widget.ViewPager viewPager) {
    this.rootView = rootView;
    this.fillView = fillView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicMomentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicMomentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is done by addView below. A
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_topic_moment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicMomentContainerBinding bind(@NonNull View rootView) {
    int id;
    // Order is fill_view, tab_layout, then view_pager. The first null breaks out, so later ids are
    // not looked up, and id names the one that failed.
    missingId: {
      id = R.id.fill_view;
      android.view.View fillView = ViewBindings.findChildViewById(rootView, id);
      if (fillView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      com.flyco.tablayout.SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      androidx.viewpager.widget.ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException at this cast rather than
      // with the missing-view error.
      return new FragmentTopicMomentContainerBinding((android.widget.LinearLayout) rootView, fillView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_video_hot_ranking layout, a LinearLayout root with a SlidingTabLayout and a
 * ViewPager, to typed fields. Inflation routes through bind, which finds both children by id and
 * returns a binding only when both are present. A missing child is reported by its resource name.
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

public final class FragmentVideoHotRankingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Looked up under ranking_time_tab_layout and not a generic tab id, so the layout must use that
   * exact id.
   */
  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout rankingTimeTabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  private FragmentVideoHotRankingBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull com.flyco.tablayout.SlidingTabLayout rankingTimeTabLayout,
      @NonNull androidx.viewpager.widget.ViewPager viewPager) {
    this.rootView = rootView;
    this.rankingTimeTabLayout = rankingTimeTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoHotRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoHotRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives correct layout params while returning the
    // layout root; attaching is then done manually.
    View root = inflater.inflate(R.layout.fragment_video_hot_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoHotRankingBinding bind(@NonNull View rootView) {
    int id;
    // ranking_time_tab_layout is checked first, so if both views are missing the error names it
    // and not view_pager.
    missingId: {
      id = R.id.ranking_time_tab_layout;
      com.flyco.tablayout.SlidingTabLayout rankingTimeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingTimeTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      androidx.viewpager.widget.ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every field is assigned here with a value already checked for null, matching the @NonNull
      // annotations.
      return new FragmentVideoHotRankingBinding((android.widget.LinearLayout) rootView, rankingTimeTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_home_rank layout, a ConstraintLayout root holding a guideline, a segment tab
 * switch, audio and video text tabs and a ViewPager, to final typed fields. inflate builds the
 * tree and passes it to bind, which finds each child by ID or throws. The private constructor then
 * stores the results.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.solnobex.android.asmr.R;

public final class FragmentHomeRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SegmentTabLayout slideSwitch;

  @NonNull
  public final TextView audioTab;

  @NonNull
  public final TextView videoTab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind creates instances, and only after all five children were found.
   */
  private FragmentHomeRankBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull SegmentTabLayout slideSwitch, @NonNull TextView audioTab,
      @NonNull TextView videoTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.slideSwitch = slideSwitch;
    this.audioTab = audioTab;
    this.videoTab = videoTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent supplies layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_rank, parent, false);
    // attachToParent true needs a non-null parent. The view is added before bind runs, so it stays
    // attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRankBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out with id set to that view's ID. Because the block returns on
    // success, the code after it runs only on failure.
    missingId: {
      id = R.id.guid_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.slide_switch;
      SegmentTabLayout slideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (slideSwitch == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView audioTab = ViewBindings.findChildViewById(rootView, id);
      if (audioTab == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView videoTab = ViewBindings.findChildViewById(rootView, id);
      if (videoTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root is another type, but
      // only after all five lookups have succeeded.
      return new FragmentHomeRankBinding((ConstraintLayout) rootView, guideline, slideSwitch,
          audioTab, videoTab, viewPager);
    }
    // Converts the ID to its full resource name for the message, for example one ending in
    // id/view_pager when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

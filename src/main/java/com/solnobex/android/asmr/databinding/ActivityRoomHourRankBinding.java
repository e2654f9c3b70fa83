/*
 * Binds the room hour-rank layout: a SlidingTabLayout, a ViewPager and two plain Views under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds the four
 * children by id and throws a NullPointerException naming the first one missing, so it never
 * returns a partial binding.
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
import com.solnobex.android.asmr.R;

public final class ActivityRoomHourRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Kept as a plain View, like viewTouch, so only the base View API is available without a cast.
   */
  @NonNull
  public final View viewBackground;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewTouch;

  private ActivityRoomHourRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull View viewBackground,
      @NonNull ViewPager viewPager, @NonNull View viewTouch) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewBackground = viewBackground;
    this.viewPager = viewPager;
    this.viewTouch = viewTouch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomHourRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomHourRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does when attachToParent is true, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_room_hour_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomHourRankBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Tried as tab_layout, view_background, view_pager, view_touch; a layout lacking both
    // view_pager and view_touch reports view_pager.
    missingId: {
      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_touch;
      View viewTouch = ViewBindings.findChildViewById(rootView, id);
      if (viewTouch == null) {
        break missingId;
      }

      // Casts the root, so it must be a ConstraintLayout.
      return new ActivityRoomHourRankBinding((ConstraintLayout) rootView, tabLayout,
          viewBackground, viewPager, viewTouch);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

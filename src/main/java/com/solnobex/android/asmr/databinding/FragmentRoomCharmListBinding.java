/*
 * Binds the views of the fragment_room_charm_list layout, whose root is a ConstraintLayout.
 * inflate builds the layout without attaching it, adds it to the parent only when asked, and
 * passes the root to bind. bind looks up layout_frame and then tab_layout, throwing on the first
 * absent view with its resource name.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.solnobex.android.asmr.R;

public final class FragmentRoomCharmListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final SegmentTabLayout tabLayout;

  private FragmentRoomCharmListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutFrame, @NonNull SegmentTabLayout tabLayout) {
    this.rootView = rootView;
    this.layoutFrame = layoutFrame;
    this.tabLayout = tabLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomCharmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root that bind expects. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_charm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomCharmListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with id set, so its name can be reported.
    int id;
    missingId: {
      id = R.id.layout_frame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentRoomCharmListBinding((ConstraintLayout) rootView, layoutFrame, tabLayout);
    }
    // Converts the id that failed to resolve into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_room_contribute layout. inflate creates the view tree, and bind resolves a
 * frame layout and two SegmentTabLayout children by id. bind checks each id in turn. The
 * constructor receives only the frame layout and the view indicator, and finds tab_layout from the
 * root itself.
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

/**
 * View binding for fragment_room_contribute. All child views are required, and bind() throws if
 * any one is absent.
 */
public final class FragmentRoomContributeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SegmentTabLayout viewIndicator;

  @NonNull
  public final com.flyco.tablayout.SegmentTabLayout tabLayout;

  private FragmentRoomContributeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull SegmentTabLayout viewIndicator) {
    this.rootView = rootView;
    // tabLayout is not a constructor parameter. It is found here by R.id.tab_layout on the root
    // view, which bind has already confirmed exists.
    this.tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
    this.frameLayout = frameLayout;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout parameters. Attaching
    // is done by the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_contribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomContributeBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves this block with id still holding the missing view's id,
    // which is then turned into a resource name for the exception message.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      SegmentTabLayout viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout.
      return new FragmentRoomContributeBinding((ConstraintLayout) rootView, frameLayout,
          viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

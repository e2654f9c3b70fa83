/*
 * Turns the room rank list layout into a set of typed view fields. inflate builds the view tree
 * from the layout and passes it to bind. bind looks up each required child by ID and builds the
 * binding, or throws, naming the first ID it could not find. The root view is stored twice, as
 * root and as container, so both fields refer to the same ConstraintLayout.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.widget.RoomTopThreeRankView;

public final class ActivityRoomRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final SlidingTabLayout stlRoomRank;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RoomTopThreeRankView viewTopRank;

  private ActivityRoomRankListBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView imgHelp,
      @NonNull SlidingTabLayout stlRoomRank, @NonNull ViewPager viewPager,
      @NonNull RoomTopThreeRankView viewTopRank) {
    this.root = root;
    this.container = container;
    this.imgHelp = imgHelp;
    this.stlRoomRank = stlRoomRank;
    this.viewPager = viewPager;
    this.viewTopRank = viewTopRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRoomRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root can be attached by hand below. When parent is
    // given it still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_room_rank_list, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomRankListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a ConstraintLayout makes
      // bind throw ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_help;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        // Leaving the labeled block on the first missing view keeps id holding that view's ID for
        // the error message below.
        break missingId;
      }

      id = R.id.stl_room_rank;
      SlidingTabLayout stlRoomRank = ViewBindings.findChildViewById(rootView, id);
      if (stlRoomRank == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_top_rank;
      RoomTopThreeRankView viewTopRank = ViewBindings.findChildViewById(rootView, id);
      if (viewTopRank == null) {
        break missingId;
      }

      return new ActivityRoomRankListBinding((ConstraintLayout) rootView, container, imgHelp,
          stlRoomRank, viewPager, viewTopRank);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // missing layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

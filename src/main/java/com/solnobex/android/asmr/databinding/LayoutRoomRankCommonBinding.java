/*
 * Ties a ranking list layout, rooted in a SmartRefreshLayout, to typed fields: a RecyclerView, a
 * nested binding for an included bottom section, and the refresh layout itself. inflate builds the
 * tree and calls bind. bind resolves the included section first, then the recycler view, and
 * throws with the resource name of the first ID it cannot find.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutRoomRankCommonBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LayoutRoomSelfBottomRankBinding bottomRankBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LayoutRoomRankCommonBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LayoutRoomSelfBottomRankBinding bottomRankBinding,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bottomRankBinding = bottomRankBinding;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is never
   * attached.
   */
  @NonNull
  public static LayoutRoomRankCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static LayoutRoomRankCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_rank_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomRankCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included section is found as a plain View, and its own binding class binds the
      // children inside it. This happens before recycler_view is checked, so the included part is
      // handled first.
      id = R.id.cl_bottom;
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }
      LayoutRoomSelfBottomRankBinding bindingClBottom = LayoutRoomSelfBottomRankBinding.bind(clBottom);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so refreshLayout and getRoot return the same
      // object. A root of another class makes this cast throw ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new LayoutRoomRankCommonBinding((SmartRefreshLayout) rootView, bindingClBottom,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

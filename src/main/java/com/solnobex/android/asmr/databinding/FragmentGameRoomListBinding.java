/*
 * Gives typed access to the views of the fragment_game_room_list layout, whose root is a
 * SmartRefreshLayout. inflate inflates the layout and hands the root to bind. bind looks up each
 * child by id and builds the binding through the private constructor. refreshLayout is not looked
 * up: it is the root itself, so the root doubles as the pull-to-refresh container. The first
 * missing child ends in a NullPointerException that names its id.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentGameRoomListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewMatch;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvFastMatch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewFlipper vfHotSearch;

  @NonNull
  public final View viewSearch;

  private FragmentGameRoomListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewMatch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvFastMatch,
      @NonNull TextView tvSearch, @NonNull TextView tvTitle, @NonNull ViewFlipper vfHotSearch,
      @NonNull View viewSearch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.recyclerViewMatch = recyclerViewMatch;
    this.refreshLayout = refreshLayout;
    this.tvFastMatch = tvFastMatch;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.vfHotSearch = vfHotSearch;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form is offered; a caller without a parent passes null with
   * attachToParent false.
   */
  @NonNull
  public static FragmentGameRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; a true attachToParent adds the root by hand and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameRoomListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_match;
      RecyclerView recyclerViewMatch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMatch == null) {
        break missingId;
      }

      // Cast before any lookup that could fail for it; a root that is not a SmartRefreshLayout
      // throws ClassCastException here instead of the missing-view exception.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_fast_match;
      TextView tvFastMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvFastMatch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vf_hot_search;
      ViewFlipper vfHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (vfHotSearch == null) {
        break missingId;
      }

      id = R.id.view_search;
      View viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      // Reached only when all nine child lookups found their views; rootView and refreshLayout are
      // passed as the same instance.
      return new FragmentGameRoomListBinding((SmartRefreshLayout) rootView, appBar, ivSearch,
          recyclerView, recyclerViewMatch, refreshLayout, tvFastMatch, tvSearch, tvTitle,
          vfHotSearch, viewSearch);
    }
    // getResourceName gives the package:type/name form of the id, such as "...:id/tv_title", so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

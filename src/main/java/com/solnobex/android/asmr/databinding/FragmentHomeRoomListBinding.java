/*
 * Wraps an inflated fragment_home_room_list layout in a holder of typed, final references to the
 * root and sixteen child views, so callers skip repeated lookups. Both inflate methods inflate the
 * layout and pass the root to bind. bind looks up each child by ID in a fixed order and stops at
 * the first one that is absent. A successful bind builds one immutable holder whose rootView and
 * contentLayout are the same ConstraintLayout object. A failed bind throws instead of returning a
 * partly filled holder.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.jude.rollviewpager.RollPagerView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeRoomListBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind stores the same object here and in contentLayout, so both
   * fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View backgroundView;

  /**
   * This view is never looked up by ID: bind casts the root itself into this field, so it is
   * identical to the result of getRoot().
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound to R.id.vf_hot_search.
   */
  @NonNull
  public final ViewFlipper hotSearchFlipper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final View searchView;

  @NonNull
  public final Space space;

  /**
   * Bound to R.id.recycler_view_anchor, an ID that differs from this field's name, so searching
   * the layout for the field name will not find it.
   */
  @NonNull
  public final RecyclerView anchorRecyclerView;

  @NonNull
  public final ImageView openRoomIcon;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final CircleImageView rankAvatar;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final RollPagerView rollImage;

  /**
   * Bound to R.id.smart_refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The arguments are positional and several share a type (two RecyclerViews,
   * three ImageViews, two TextViews, two plain Views), so a swapped pair still compiles but wires
   * the wrong view to a field.
   */
  private FragmentHomeRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View backgroundView,
      @NonNull ConstraintLayout contentLayout, @NonNull ViewFlipper hotSearchFlipper,
      @NonNull RecyclerView recyclerView, @NonNull ImageView searchIcon, @NonNull View searchView,
      @NonNull Space space, @NonNull RecyclerView recyclerViewAnchor,
      @NonNull ImageView openRoomIcon, @NonNull ImageView rankIcon,
      @NonNull CircleImageView rankAvatar, @NonNull TextView rankText, @NonNull TextView searchText,
      @NonNull RollPagerView rollImage, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backgroundView = backgroundView;
    this.contentLayout = contentLayout;
    this.hotSearchFlipper = hotSearchFlipper;
    this.recyclerView = recyclerView;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.space = space;
    this.anchorRecyclerView = recyclerViewAnchor;
    this.openRoomIcon = openRoomIcon;
    this.rankIcon = rankIcon;
    this.rankAvatar = rankAvatar;
    this.rankText = rankText;
    this.searchText = searchText;
    this.rollImage = rollImage;
    this.refreshLayout = smartRefreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflater has no parent to build layout parameters
    // from, and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters here.
    // Attaching happens in the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRoomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // A break leaves this labeled block as soon as one lookup returns null, and id still holds
    // that lookup's ID for the error after the block. For example, if both R.id.iv_rank and
    // R.id.tv_search are missing, only iv_rank is reported, because it is checked earlier.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up. This runs only after app_bar was found. A root
      // that is not a ConstraintLayout fails here with ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_open_room;
      ImageView openRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (openRoomIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank_avatar;
      CircleImageView rankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatar == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_anchor;
      RecyclerView recyclerViewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAnchor == null) {
        break missingId;
      }

      id = R.id.roll_img;
      RollPagerView rollImage = ViewBindings.findChildViewById(rootView, id);
      if (rollImage == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.vf_hot_search;
      ViewFlipper hotSearchFlipper = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchFlipper == null) {
        break missingId;
      }

      id = R.id.view_background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_search;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is cast again for the rootView
      // argument, giving the same object already held in contentLayout.
      return new FragmentHomeRoomListBinding((ConstraintLayout) rootView, appBar, backgroundView,
          contentLayout, hotSearchFlipper, recyclerView, searchIcon, searchView, space,
          recyclerViewAnchor, openRoomIcon, rankIcon, rankAvatar, rankText, searchText, rollImage,
          smartRefreshLayout, viewPager);
    }
    // getResourceName turns the recorded integer ID into its full resource name, so the exception
    // text names the view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

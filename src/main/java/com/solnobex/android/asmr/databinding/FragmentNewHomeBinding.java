/*
 * Maps R.layout.fragment_new_home onto twenty-two public view fields plus a private
 * ConstraintLayout root returned by getRoot. Either inflate overload produces the tree and passes
 * its root to bind. bind resolves each child by ID in a fixed sequence and builds the binding only
 * when all are present; at the first absent one it throws with that ID's resource name. Many field
 * names differ from the layout IDs, so the mapping lives in bind. Each widget in the layout must
 * be the declared class or a subclass, or the assignment in bind throws ClassCastException.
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
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.rollviewpager.RollPagerView;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.solnobex.android.asmr.R;

public final class FragmentNewHomeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.app_bar_layout; this field, like every public field here, is non-null once
   * constructed, because bind never builds a binding with a lookup unresolved.
   */
  @NonNull public final AppBarLayout appBarLayout;

  /**
   * Bound from R.id.cl_search, while tabContainer below comes from R.id.cl_tab; both are
   * ConstraintLayouts nested under the root, separate from rootLayout.
   */
  @NonNull public final ConstraintLayout searchLayout;

  @NonNull public final ConstraintLayout tabContainer;

  /**
   * Bound from R.id.group_rank. A ConstraintLayout Group applies its visibility to the views it
   * references, so one setVisibility call on it toggles them together.
   */
  @NonNull public final Group rankGroup;

  @NonNull public final ImageView collectionImage;

  /**
   * Bound from R.id.img_historical; collectionImage above comes from R.id.img_collection.
   */
  @NonNull public final ImageView historyImage;

  @NonNull public final ImageView redPacketImage;

  /**
   * Bound from R.id.img_red_packet_tips, a separate view from redPacketImage, which uses
   * R.id.img_red_packet.
   */
  @NonNull public final ImageView redPacketTipsImage;

  @NonNull public final ImageView rankImage;

  /**
   * Bound from R.id.iv_rank_avatar and typed as the UI kit's CircleImageView, so the layout must
   * declare that class or a subclass there; rankImage above uses R.id.iv_rank.
   */
  @NonNull public final CircleImageView rankAvatar;

  @NonNull public final ImageView searchImage;

  /**
   * Bound from R.id.layout_coordinator; this is a child found below the root, not the root itself.
   */
  @NonNull public final CoordinatorLayout coordinatorLayout;

  /**
   * Bound from R.id.rpv_recommend_room and typed as the RollPagerView library class.
   */
  @NonNull public final RollPagerView recommendRoomPager;

  /**
   * Bound from R.id.space; Space here is the androidx.legacy widget, so the layout entry must be
   * that class or a subclass.
   */
  @NonNull public final Space space;

  @NonNull public final SlidingTabLayout tabLayout;

  @NonNull public final TextView rankText;

  @NonNull public final TextView searchText;

  /**
   * Bound from R.id.vf_hot_search; rankText and searchText above come from R.id.tv_rank and
   * R.id.tv_search.
   */
  @NonNull public final ViewFlipper hotSearchFlipper;

  @NonNull public final View lineView;

  /**
   * Bound from R.id.viewPager in camel case, unlike the view_pager ID the moments container layout
   * uses; tabLayout above comes from R.id.tabLayout.
   */
  public final @NonNull ViewPager viewPager;

  @NonNull public final View searchView;

  /**
   * Bound from R.id.view_top_background; searchView above uses R.id.view_search and lineView uses
   * R.id.view_line.
   */
  @NonNull public final View topBackgroundView;

  private FragmentNewHomeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout searchLayout,
      @NonNull ConstraintLayout tabContainer, @NonNull Group rankGroup,
      @NonNull ImageView collectionImage, @NonNull ImageView historyImage,
      @NonNull ImageView redPacketImage, @NonNull ImageView redPacketTipsImage,
      @NonNull ImageView rankImage, @NonNull CircleImageView rankAvatar,
      @NonNull ImageView searchImage, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RollPagerView recommendRoomPager, @NonNull Space space,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView rankText,
      @NonNull TextView searchText, @NonNull ViewFlipper hotSearchFlipper, @NonNull View lineView,
      @NonNull ViewPager viewPager, @NonNull View searchView, @NonNull View topBackgroundView) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.searchLayout = searchLayout;
    this.tabContainer = tabContainer;
    this.rankGroup = rankGroup;
    this.collectionImage = collectionImage;
    this.historyImage = historyImage;
    this.redPacketImage = redPacketImage;
    this.redPacketTipsImage = redPacketTipsImage;
    this.rankImage = rankImage;
    this.rankAvatar = rankAvatar;
    this.searchImage = searchImage;
    this.coordinatorLayout = coordinatorLayout;
    this.recommendRoomPager = recommendRoomPager;
    this.space = space;
    this.tabLayout = tabLayout;
    this.rankText = rankText;
    this.searchText = searchText;
    this.hotSearchFlipper = hotSearchFlipper;
    this.lineView = lineView;
    this.viewPager = viewPager;
    this.searchView = searchView;
    this.topBackgroundView = topBackgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's
    // layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as this layout's root, which bind needs, and
    // parent, if given, still supplies LayoutParams; attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up, so a break exits with id naming the view
    // that came back null. Lookups go from app_bar_layout to view_top_background in the listed
    // order. If space and viewPager are both absent, the break at space comes first, only space is
    // reported, and the later views are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.cl_tab;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.group_rank;
      Group rankGroup = ViewBindings.findChildViewById(rootView, id);
      if (rankGroup == null) {
        break missingId;
      }

      id = R.id.img_collection;
      ImageView collectionImage = ViewBindings.findChildViewById(rootView, id);
      if (collectionImage == null) {
        break missingId;
      }

      id = R.id.img_historical;
      ImageView historyImage = ViewBindings.findChildViewById(rootView, id);
      if (historyImage == null) {
        break missingId;
      }

      id = R.id.img_red_packet;
      ImageView redPacketImage = ViewBindings.findChildViewById(rootView, id);
      if (redPacketImage == null) {
        break missingId;
      }

      id = R.id.img_red_packet_tips;
      ImageView redPacketTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTipsImage == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.iv_rank_avatar;
      CircleImageView rankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatar == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.layout_coordinator;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.rpv_recommend_room;
      RollPagerView recommendRoomPager = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomPager == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_search;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view_top_background;
      View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundView == null) {
        break missingId;
      }

      // rootView is cast rather than searched, since the lookups only reach views below it; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentNewHomeBinding((ConstraintLayout) rootView, appBarLayout, searchLayout,
          tabContainer, rankGroup, collectionImage, historyImage, redPacketImage,
          redPacketTipsImage, rankImage, rankAvatar, searchImage, coordinatorLayout,
          recommendRoomPager, space, tabLayout, rankText, searchText, hotSearchFlipper, lineView,
          viewPager, searchView, topBackgroundView);
    }
    // The message carries the full resource name, e.g. "com.solnobex.android.asmr:id/space".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

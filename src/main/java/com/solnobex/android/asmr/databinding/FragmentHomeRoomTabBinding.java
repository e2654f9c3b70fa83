/*
 * Wraps an inflated fragment_home_room_tab layout in a holder of typed, final references to the
 * root and seven child views. The inflate methods inflate the layout and hand the root to bind.
 * bind resolves children by ID in a fixed order, casts the root into contentLayout, and either
 * returns a complete holder or throws, naming the first ID it could not find.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jude.rollviewpager.RollPagerView;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.ui.widget.InterceptTouchLayout;

public final class FragmentHomeRoomTabBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object bind also stores in contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from R.id.recycler_view_anchor, not from an ID spelled like the field.
   */
  @NonNull
  public final RecyclerView anchorRecyclerView;

  @NonNull
  public final RollPagerView rollImage;

  /**
   * Typed as InterceptTouchLayout, so a layout that declares R.id.tab_layout_frame with another
   * class makes the typed lookup fail with a cast error rather than a missing-view error.
   */
  @NonNull
  public final InterceptTouchLayout tabLayoutFrame;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The constructor is private and its arguments are positional. The two RecyclerView arguments
   * are interchangeable to the compiler, so their order must match the recycler_view and
   * recycler_view_anchor lookups.
   */
  private FragmentHomeRoomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View backgroundView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewAnchor, @NonNull RollPagerView rollImage,
      @NonNull InterceptTouchLayout tabLayoutFrame,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backgroundView = backgroundView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.anchorRecyclerView = recyclerViewAnchor;
    this.rollImage = rollImage;
    this.tabLayoutFrame = tabLayoutFrame;
    this.refreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRoomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent-derived layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRoomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here. Attaching is done separately by addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_room_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRoomTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id set to the ID just tried, so the
    // exception below reports the earliest missing view in this order: app_bar, recycler_view,
    // recycler_view_anchor, roll_img, smart_refresh_layout, tab_layout_frame, view_background.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, and this runs only after app_bar was found. A root of
      // another class throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      id = R.id.tab_layout_frame;
      InterceptTouchLayout tabLayoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFrame == null) {
        break missingId;
      }

      id = R.id.view_background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      return new FragmentHomeRoomTabBinding((ConstraintLayout) rootView, appBar, backgroundView,
          contentLayout, recyclerView, recyclerViewAnchor, rollImage, tabLayoutFrame,
          smartRefreshLayout);
    }
    // Converts the integer ID left by the break into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

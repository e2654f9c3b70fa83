/*
 * Binds the seven child views of R.layout.fragment_moments_container to public fields: a floating
 * button, a tab strip, a ViewPager, two images and two plain Views. The ConstraintLayout root is
 * kept privately for getRoot. inflate builds the tree and hands its root to bind. bind resolves
 * the children in a fixed order and builds the binding only when none is missing; otherwise it
 * throws, naming the first absent ID.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.solnobex.android.asmr.R;

/**
 * @Description: 动态容器
 */

public final class FragmentMomentsContainerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final FloatingActionButton fab;

  /**
   * Bound from R.id.fill_view and held only as View, so any widget class in the layout satisfies
   * it.
   */
  @NonNull public final View fillView;

  @NonNull public final ImageView redPacketImage;

  @NonNull public final CircleImageView avatarImage;

  @NonNull public final SlidingTabLayout tabLayout;

  /**
   * Bound from R.id.v_red_point, also typed as plain View.
   */
  @NonNull public final View redPointView;

  public final @NonNull ViewPager viewPager;

  private FragmentMomentsContainerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FloatingActionButton fab, @NonNull View fillView,
      @NonNull ImageView redPacketImage, @NonNull CircleImageView avatarImage,
      @NonNull SlidingTabLayout tabLayout, @NonNull View redPointView,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.fab = fab;
    this.fillView = fillView;
    this.redPacketImage = redPacketImage;
    this.avatarImage = avatarImage;
    this.tabLayout = tabLayout;
    this.redPointView = redPointView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMomentsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the inflater returns this layout's root rather than parent, while
    // parent, when present, still supplies layout params; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_moments_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentsContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fab, fill_view, img_red_packet, iv_avatar, tabLayout, v_red_point, view_pager,
    // and id tracks the current one; if iv_avatar and view_pager are both absent, the break at
    // iv_avatar leaves id there, so only iv_avatar is reported.
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fill_view;
      View fillView = ViewBindings.findChildViewById(rootView, id);
      if (fillView == null) {
        break missingId;
      }

      id = R.id.img_red_packet;
      ImageView redPacketImage = ViewBindings.findChildViewById(rootView, id);
      if (redPacketImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The generic lookup is cast to CircleImageView at this assignment, so a different widget
      // under iv_avatar throws ClassCastException instead of yielding null.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_red_point;
      View redPointView = ViewBindings.findChildViewById(rootView, id);
      if (redPointView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast, not looked up, because the lookups only search below it; a root that is
      // not a ConstraintLayout throws ClassCastException.
      return new FragmentMomentsContainerBinding((ConstraintLayout) rootView, fab, fillView,
          redPacketImage, avatarImage, tabLayout, redPointView, viewPager);
    }
    // getResourceName gives the full form, e.g. "com.solnobex.android.asmr:id/fab", so the message
    // tells which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

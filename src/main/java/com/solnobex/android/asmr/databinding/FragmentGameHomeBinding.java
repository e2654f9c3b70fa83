/*
 * Gives typed access to the views of the fragment_game_home layout. The inflate methods inflate
 * that layout and pass the root to bind. bind looks up each child by id and builds the binding
 * through the private constructor, which sets every field once. If a child is absent, bind names
 * the first missing id in a NullPointerException. The root must be a ConstraintLayout, because
 * both bind and getRoot use it as one.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.widget.InterceptRecyclerView;

public final class FragmentGameHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ImageView imgCreateGameRoom;

  @NonNull
  public final ImageView imgRedPacketTips;

  @NonNull
  public final InterceptRecyclerView recyclerViewGuide;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewFull;

  @NonNull
  public final ViewPager viewPager;

  private FragmentGameHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull ImageView imgCreateGameRoom,
      @NonNull ImageView imgRedPacketTips, @NonNull InterceptRecyclerView recyclerViewGuide,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvTips, @NonNull View viewFull,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.imgCreateGameRoom = imgCreateGameRoom;
    this.imgRedPacketTips = imgRedPacketTips;
    this.recyclerViewGuide = recyclerViewGuide;
    this.tabLayout = tabLayout;
    this.tvTips = tvTips;
    this.viewFull = viewFull;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated view is left unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true the root is added by
    // hand. That path needs a non-null parent, since a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_game_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any bound child fails right after inflation
    // rather than on first use.
    return bind(root);
  }

  @NonNull
  public static FragmentGameHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.cl_guide;
      ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
      if (clGuide == null) {
        break missingId;
      }

      id = R.id.img_create_game_room;
      ImageView imgCreateGameRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateGameRoom == null) {
        break missingId;
      }

      id = R.id.img_red_packet_tips;
      ImageView imgRedPacketTips = ViewBindings.findChildViewById(rootView, id);
      if (imgRedPacketTips == null) {
        break missingId;
      }

      id = R.id.recycler_view_guide;
      InterceptRecyclerView recyclerViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGuide == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.view_full;
      View viewFull = ViewBindings.findChildViewById(rootView, id);
      if (viewFull == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentGameHomeBinding((ConstraintLayout) rootView, clGuide, imgCreateGameRoom,
          imgRedPacketTips, recyclerViewGuide, tabLayout, tvTips, viewFull, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // like "...: com.example:id/tv_tips" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

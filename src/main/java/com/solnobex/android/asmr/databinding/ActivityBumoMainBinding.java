/*
 * Holds typed references to every child the main layout needs: a drag container, tab bar, fragment
 * container, room control bar views, a floating music view and two view stubs. The binding can be
 * built from a LayoutInflater or from an already inflated root. Both paths end in bind, which
 * resolves each child by id in a fixed order and throws on the first one that is absent. The
 * result is immutable, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.widget.VoicePlayingIcon;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.common.widget.DragLayout;
import com.dratavan.erban.ui.widget.MainTabLayout;
import com.dratavan.erban.widget.FloatingMusicPrecessView;

/**
 * Fields are final and filled once by the private constructor. Re-inflating the layout means
 * calling inflate or bind again, not updating this object.
 */
public final class ActivityBumoMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final DragLayout dragLayout;

  @NonNull
  public final Group groupRoomControlBar;

  @NonNull
  public final ImageView ivCloseMusic;

  @NonNull
  public final ImageView ivCloseRoom;

  @NonNull
  public final CircleImageView ivCover;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final FrameLayout mainFragment;

  @NonNull
  public final MainTabLayout mainTabLayout;

  @NonNull
  public final FloatingMusicPrecessView floatingMusicPrecessView;

  @NonNull
  public final View vLine;

  @NonNull
  public final VoicePlayingIcon vPlayingIcon;

  @NonNull
  public final View vRoomControlBar;

  @NonNull
  public final ViewStub viewStubGuide;

  @NonNull
  public final ViewStub vsHomeGuide;

  /**
   * The constructor is reachable only from bind, after every argument has been checked to be
   * non-null.
   */
  private ActivityBumoMainBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull DragLayout dragLayout, @NonNull Group groupRoomControlBar,
      @NonNull ImageView ivCloseMusic, @NonNull ImageView ivCloseRoom,
      @NonNull CircleImageView ivCover, @NonNull ImageView ivSound,
      @NonNull FrameLayout mainFragment, @NonNull MainTabLayout mainTabLayout,
      @NonNull FloatingMusicPrecessView floatingMusicPrecessView, @NonNull View vLine,
      @NonNull VoicePlayingIcon vPlayingIcon, @NonNull View vRoomControlBar,
      @NonNull ViewStub viewStubGuide, @NonNull ViewStub vsHomeGuide) {
    this.rootLayout = rootLayout;
    this.dragLayout = dragLayout;
    this.groupRoomControlBar = groupRoomControlBar;
    this.ivCloseMusic = ivCloseMusic;
    this.ivCloseRoom = ivCloseRoom;
    this.ivCover = ivCover;
    this.ivSound = ivSound;
    this.mainFragment = mainFragment;
    this.mainTabLayout = mainTabLayout;
    this.floatingMusicPrecessView = floatingMusicPrecessView;
    this.vLine = vLine;
    this.vPlayingIcon = vPlayingIcon;
    this.vRoomControlBar = vRoomControlBar;
    this.viewStubGuide = viewStubGuide;
    this.vsHomeGuide = vsHomeGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityBumoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload gives the root no container layout parameters and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBumoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attachment here. The parent, when
    // present, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.activity_bumo_main, parent, false);
    // This branch dereferences parent, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBumoMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id currently being searched. On a failed lookup the break carries that
    // value out. For example, if main_tab_layout is the only missing view, seven lookups succeed,
    // and the error then names main_tab_layout while the later views go unchecked.
    missingId: {
      id = R.id.drag_layout;
      DragLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.group_room_control_bar;
      Group groupRoomControlBar = ViewBindings.findChildViewById(rootView, id);
      if (groupRoomControlBar == null) {
        break missingId;
      }

      id = R.id.iv_close_music;
      ImageView ivCloseMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMusic == null) {
        break missingId;
      }

      id = R.id.iv_close_room;
      ImageView ivCloseRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRoom == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CircleImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.main_fragment;
      FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.main_tab_layout;
      MainTabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.v_floating_music_precess;
      FloatingMusicPrecessView floatingMusicPrecessView = ViewBindings.findChildViewById(rootView, id);
      if (floatingMusicPrecessView == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_playing_icon;
      VoicePlayingIcon vPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (vPlayingIcon == null) {
        break missingId;
      }

      id = R.id.v_room_control_bar;
      View vRoomControlBar = ViewBindings.findChildViewById(rootView, id);
      if (vRoomControlBar == null) {
        break missingId;
      }

      id = R.id.view_stub_guide;
      // A ViewStub removes itself from the tree once it is inflated. bind must therefore run
      // before either stub is inflated, or these lookups find nothing and bind throws.
      ViewStub viewStubGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubGuide == null) {
        break missingId;
      }

      id = R.id.vs_home_guide;
      ViewStub vsHomeGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsHomeGuide == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root element. A different root gives a
      // ClassCastException at this point.
      return new ActivityBumoMainBinding((ConstraintLayout) rootView, dragLayout,
          groupRoomControlBar, ivCloseMusic, ivCloseRoom, ivCover, ivSound, mainFragment,
          mainTabLayout, floatingMusicPrecessView, vLine, vPlayingIcon, vRoomControlBar,
          viewStubGuide, vsHomeGuide);
    }
    // The numeric id is converted to its full resource name so the exception says which view is
    // missing. An id unknown to these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so no caller ever sees a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

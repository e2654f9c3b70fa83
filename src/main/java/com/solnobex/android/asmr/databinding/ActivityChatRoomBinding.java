/*
 * Binds the chat room layout: inflate builds the view tree from its layout resource and passes the
 * root to bind. bind looks up eight child views by ID and stores them, together with the
 * ConstraintLayout root, in final fields. The lookups run in a fixed order, and the first one that
 * finds nothing stops the chain. bind then throws a NullPointerException that names that ID's
 * resource. Callers reach the child views through the public fields and the root through getRoot.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;

/**
 * {@link ViewBinding} for {@code activity_chat_room.xml}.
 */
public final class ActivityChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flWebView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final SVGAImageView svgaImageViewBg;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBackground;

  /**
   * The three ViewStub fields keep the stubs found during bind. Once a ViewStub is inflated it
   * replaces itself in its parent, so these fields then point at detached stubs rather than the
   * inflated content.
   */
  @NonNull
  public final ViewStub viewStubGuide;

  @NonNull
  public final ViewStub vsGiftValueTips;

  @NonNull
  public final ViewStub vsRoomOffline;

  private ActivityChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWebView, @NonNull FrameLayout mainContainer,
      @NonNull SVGAImageView svgaImageViewBg, @NonNull View view, @NonNull View viewBackground,
      @NonNull ViewStub viewStubGuide, @NonNull ViewStub vsGiftValueTips,
      @NonNull ViewStub vsRoomOffline) {
    this.rootView = rootView;
    this.flWebView = flWebView;
    this.mainContainer = mainContainer;
    this.svgaImageViewBg = svgaImageViewBg;
    this.view = view;
    this.viewBackground = viewBackground;
    this.viewStubGuide = viewStubGuide;
    this.vsGiftValueTips = vsGiftValueTips;
    this.vsRoomOffline = vsRoomOffline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root is not attached and gets no layout params generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so inflate returns the layout's own root
    // rather than the parent. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Labeled block: any lookup that returns null breaks out to the error path below and never
    // reaches the constructor.
    missingId: {
      id = R.id.fl_web_view;
      // Searches the descendants of rootView for the ID and yields null when no view carries it.
      FrameLayout flWebView = ViewBindings.findChildViewById(rootView, id);
      if (flWebView == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.svga_image_view_bg;
      SVGAImageView svgaImageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageViewBg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_stub_guide;
      ViewStub viewStubGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubGuide == null) {
        break missingId;
      }

      id = R.id.vs_gift_value_tips;
      ViewStub vsGiftValueTips = ViewBindings.findChildViewById(rootView, id);
      if (vsGiftValueTips == null) {
        break missingId;
      }

      id = R.id.vs_room_offline;
      ViewStub vsRoomOffline = ViewBindings.findChildViewById(rootView, id);
      if (vsRoomOffline == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A view of another type passed to
      // bind throws ClassCastException here, after all eight lookups have succeeded.
      return new ActivityChatRoomBinding((ConstraintLayout) rootView, flWebView, mainContainer,
          svgaImageViewBg, view, viewBackground, viewStubGuide, vsGiftValueTips, vsRoomOffline);
    }
    // Example: if view_background is absent, the four lookups before it succeed and id is left at
    // R.id.view_background. The message then ends with that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

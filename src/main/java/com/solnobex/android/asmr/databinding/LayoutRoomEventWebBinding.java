/*
 * Binds layout_room_event_web, a ConstraintLayout root holding three AppCompatImageViews and a
 * WebView. inflate expands the resource without attaching, adds it to the parent only on request,
 * then calls bind. bind resolves close, thumbnail_view, view_holder and web_view in that order and
 * builds a holder whose fields are fixed for its lifetime. The first absent ID stops the lookups
 * and is reported in a NullPointerException.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutRoomEventWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView thumbnailView;

  @NonNull
  public final AppCompatImageView viewHolder;

  @NonNull
  public final WebView webView;

  private LayoutRoomEventWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView thumbnailView,
      @NonNull AppCompatImageView viewHolder, @NonNull WebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.thumbnailView = thumbnailView;
    this.viewHolder = viewHolder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomEventWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only reads layout params from parent;
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_room_event_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomEventWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id is overwritten before each lookup, so after a break it names the child that was not
    // found; e.g. a layout without web_view passes the three image checks and then reports
    // web_view.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      AppCompatImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.view_holder;
      AppCompatImageView viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LayoutRoomEventWebBinding((ConstraintLayout) rootView, close, thumbnailView,
          viewHolder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_room_box_notify, a ConstraintLayout holding a HorizontalScrollView and a
 * NimEmojiTextView from the NIM UI kit. inflate expands the layout, attaches it only when asked,
 * and delegates to bind. bind resolves content_layout before tv_content and either returns a
 * holder with final fields or throws a NullPointerException naming the first missing ID.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.business.session.widget.NimEmojiTextView;
import com.solnobex.android.asmr.R;

public final class LayoutRoomBoxNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView contentLayout;

  @NonNull
  public final NimEmojiTextView tvContent;

  private LayoutRoomBoxNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView contentLayout, @NonNull NimEmojiTextView tvContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomBoxNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_box_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomBoxNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.content_layout;
      // findChildViewById searches the descendants of the root, so tv_content is found even if it
      // sits inside the scroll view and not directly under the root.
      HorizontalScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      NimEmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new LayoutRoomBoxNotifyBinding((ConstraintLayout) rootView, contentLayout, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

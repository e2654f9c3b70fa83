/*
 * Binds layout_room_enter_room: inflate expands the layout, optionally attaches it, and calls
 * bind. bind checks for the VIP icon and the tips text, then returns a holder or throws naming the
 * first absent ID. The layout field is not looked up by ID; it is the root itself, so layout and
 * getRoot return the same ConstraintLayout object.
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

import com.solnobex.android.asmr.R;

public final class LayoutRoomEnterRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the cast root and not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivIconVip;

  @NonNull
  public final TextView tvEnterRoomTips;

  private LayoutRoomEnterRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivIconVip,
      @NonNull TextView tvEnterRoomTips) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivIconVip = ivIconVip;
    this.tvEnterRoomTips = tvEnterRoomTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomEnterRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_enter_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomEnterRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_icon_vip;
      ImageView ivIconVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVip == null) {
        break missingId;
      }

      id = R.id.tv_enter_room_tips;
      TextView tvEnterRoomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRoomTips == null) {
        break missingId;
      }

      return new LayoutRoomEnterRoomBinding((ConstraintLayout) rootView, layout, ivIconVip,
          tvEnterRoomTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

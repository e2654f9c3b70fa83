/*
 * Binds layout_room_level_up_tips: inflate expands the resource and calls bind, which looks up the
 * background image, avatar, message and nickname children by ID and returns a holder with final
 * fields. The layout field is the root itself and not a looked-up child, so it and getRoot refer
 * to the same ConstraintLayout. Some field names differ from their IDs: avatar, msg and nick come
 * from iv_avatar, tv_msg and tv_nick.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutRoomLevelUpTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  /**
   * Same instance as rootView; bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView nick;

  private LayoutRoomLevelUpTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull ConstraintLayout layout,
      @NonNull ImageView avatar, @NonNull TextView msg, @NonNull TextView nick) {
    this.rootView = rootView;
    this.background = background;
    this.layout = layout;
    this.avatar = avatar;
    this.msg = msg;
    this.nick = nick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomLevelUpTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_level_up_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomLevelUpTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // This cast runs only after background was found, so a missing background is reported before
      // a wrong root type would throw ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      return new LayoutRoomLevelUpTipsBinding((ConstraintLayout) rootView, background, layout,
          avatar, msg, nick);
    }
    // Reached by break; e.g. with background and iv_avatar present but tv_msg absent, id is
    // R.id.tv_msg and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

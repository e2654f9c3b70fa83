/*
 * Ties the views of the room owner avatar header to typed fields. inflate builds the layout and
 * hands its root to bind. bind finds thirteen child views by ID, one after another, and gives them
 * to the private constructor. The first view that cannot be found ends binding with a
 * NullPointerException naming its resource. Each field is final and only mirrors a view inside the
 * tree returned by getRoot.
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
import com.dratavan.erban.avroom.widget.FixRoomTitleTextView;

/**
 * Only bind can create an instance, so every non-null field has passed a lookup before a caller
 * sees it.
 */
public final class LayoutRoomOwnerAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final ImageView ivCloseGift;

  @NonNull
  public final ImageView ivRoomLock;

  @NonNull
  public final ImageView leaveModeView;

  /**
   * roomId and roomTitle are typed as FixRoomTitleTextView, so the layout must declare that view
   * class at those IDs. The typed assignments in bind fail with ClassCastException if it does not.
   */
  @NonNull
  public final FixRoomTitleTextView roomId;

  @NonNull
  public final ImageView roomOwnerFace;

  @NonNull
  public final FixRoomTitleTextView roomTitle;

  @NonNull
  public final TextView tvAttention;

  /**
   * Typed as ImageView, so callers can use only image APIs on it.
   */
  @NonNull
  public final ImageView tvLabelPrettyNum;

  @NonNull
  public final TextView tvLiveDuration;

  @NonNull
  public final TextView tvRoomHeat;

  /**
   * Looked up as a plain View, so any view class declared under this ID is accepted.
   */
  @NonNull
  public final View viewRoomOwner;

  /**
   * Stores the already-checked views; it performs no validation itself.
   */
  private LayoutRoomOwnerAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView avatarBg, @NonNull ImageView ivCloseGift, @NonNull ImageView ivRoomLock,
      @NonNull ImageView leaveModeView, @NonNull FixRoomTitleTextView roomId,
      @NonNull ImageView roomOwnerFace, @NonNull FixRoomTitleTextView roomTitle,
      @NonNull TextView tvAttention, @NonNull ImageView tvLabelPrettyNum,
      @NonNull TextView tvLiveDuration, @NonNull TextView tvRoomHeat, @NonNull View viewRoomOwner) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.ivCloseGift = ivCloseGift;
    this.ivRoomLock = ivRoomLock;
    this.leaveModeView = leaveModeView;
    this.roomId = roomId;
    this.roomOwnerFace = roomOwnerFace;
    this.roomTitle = roomTitle;
    this.tvAttention = tvAttention;
    this.tvLabelPrettyNum = tvLabelPrettyNum;
    this.tvLiveDuration = tvLiveDuration;
    this.tvRoomHeat = tvRoomHeat;
    this.viewRoomOwner = viewRoomOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static LayoutRoomOwnerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from the parent.
    // The explicit addView below then attaches it only when requested.
    View root = inflater.inflate(R.layout.layout_room_owner_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup so that, after a break out of missingId, it holds the ID that
   * returned null. With all views present control reaches the return; otherwise it falls through
   * to the error path with the first failing ID.
   */
  @NonNull
  public static LayoutRoomOwnerAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      ImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.iv_close_gift;
      ImageView ivCloseGift = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseGift == null) {
        break missingId;
      }

      id = R.id.iv_room_lock;
      ImageView ivRoomLock = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLock == null) {
        break missingId;
      }

      id = R.id.leave_mode_view;
      ImageView leaveModeView = ViewBindings.findChildViewById(rootView, id);
      if (leaveModeView == null) {
        break missingId;
      }

      id = R.id.room_id;
      FixRoomTitleTextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_owner_face;
      ImageView roomOwnerFace = ViewBindings.findChildViewById(rootView, id);
      if (roomOwnerFace == null) {
        break missingId;
      }

      id = R.id.room_title;
      FixRoomTitleTextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_label_pretty_num;
      ImageView tvLabelPrettyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrettyNum == null) {
        break missingId;
      }

      id = R.id.tv_live_duration;
      TextView tvLiveDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDuration == null) {
        break missingId;
      }

      id = R.id.tv_room_heat;
      TextView tvRoomHeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomHeat == null) {
        break missingId;
      }

      id = R.id.view_room_owner;
      View viewRoomOwner = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomOwner == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups have succeeded; a root that is not a ConstraintLayout
      // makes this cast throw.
      return new LayoutRoomOwnerAvatarBinding((ConstraintLayout) rootView, avatar, avatarBg,
          ivCloseGift, ivRoomLock, leaveModeView, roomId, roomOwnerFace, roomTitle, tvAttention,
          tvLabelPrettyNum, tvLiveDuration, tvRoomHeat, viewRoomOwner);
    }
    // The resource name, not the raw integer, goes into the message, so a missing view appears as
    // package:id/tv_room_heat and not as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

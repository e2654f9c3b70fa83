/*
 * Binds the bottom bar layout to typed fields. inflate() builds the view tree from
 * R.layout.layout_bottom_view and hands its root to bind(), which looks up twelve required
 * children by id and passes them, with the ConstraintLayout root, to the private constructor. The
 * fields are final and set once, so a binding holds exactly the views found at bind time.
 * iconRoomSendGift is an SVGAImageView from the svgaplayer library; the others are ImageView or
 * TextView.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;

public final class LayoutBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconRoomFace;

  @NonNull
  public final ImageView iconRoomMoreOperation;

  @NonNull
  public final ImageView iconRoomOpenMic;

  @NonNull
  public final ImageView iconRoomOpenRemoteMic;

  @NonNull
  public final SVGAImageView iconRoomSendGift;

  @NonNull
  public final ImageView iconRoomSendMsg;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final ImageView ivRoomMessage;

  @NonNull
  public final TextView msgNumber;

  @NonNull
  public final TextView tvFirstChargeTips;

  @NonNull
  public final TextView tvRewardTime;

  @NonNull
  public final TextView tvRoomSendMsgInput;

  /**
   * Private, so instances come only from bind(), which passes only views it actually found under
   * rootView.
   */
  private LayoutBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconRoomFace, @NonNull ImageView iconRoomMoreOperation,
      @NonNull ImageView iconRoomOpenMic, @NonNull ImageView iconRoomOpenRemoteMic,
      @NonNull SVGAImageView iconRoomSendGift, @NonNull ImageView iconRoomSendMsg,
      @NonNull ImageView imgReward, @NonNull ImageView ivRoomMessage, @NonNull TextView msgNumber,
      @NonNull TextView tvFirstChargeTips, @NonNull TextView tvRewardTime,
      @NonNull TextView tvRoomSendMsgInput) {
    this.rootView = rootView;
    this.iconRoomFace = iconRoomFace;
    this.iconRoomMoreOperation = iconRoomMoreOperation;
    this.iconRoomOpenMic = iconRoomOpenMic;
    this.iconRoomOpenRemoteMic = iconRoomOpenRemoteMic;
    this.iconRoomSendGift = iconRoomSendGift;
    this.iconRoomSendMsg = iconRoomSendMsg;
    this.imgReward = imgReward;
    this.ivRoomMessage = ivRoomMessage;
    this.msgNumber = msgNumber;
    this.tvFirstChargeTips = tvFirstChargeTips;
    this.tvRewardTime = tvRewardTime;
    this.tvRoomSendMsgInput = tvRoomSendMsgInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent but still return the inflated root, not the parent that attaching inside inflate()
    // would return. addView then does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order and stops at the first absent view, so the exception names
   * only that first missing id even when later ones are missing too.
   */
  @NonNull
  public static LayoutBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a forward jump: any break skips the return and reaches the error path
    // with id still holding the id that failed.
    missingId: {
      id = R.id.icon_room_face;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // of another type under this id throws ClassCastException instead of breaking out.
      ImageView iconRoomFace = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomFace == null) {
        break missingId;
      }

      id = R.id.icon_room_more_operation;
      ImageView iconRoomMoreOperation = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomMoreOperation == null) {
        break missingId;
      }

      id = R.id.icon_room_open_mic;
      ImageView iconRoomOpenMic = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomOpenMic == null) {
        break missingId;
      }

      id = R.id.icon_room_open_remote_mic;
      ImageView iconRoomOpenRemoteMic = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomOpenRemoteMic == null) {
        break missingId;
      }

      id = R.id.icon_room_send_gift;
      SVGAImageView iconRoomSendGift = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomSendGift == null) {
        break missingId;
      }

      id = R.id.icon_room_send_msg;
      ImageView iconRoomSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomSendMsg == null) {
        break missingId;
      }

      id = R.id.img_reward;
      ImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.iv_room_message;
      ImageView ivRoomMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomMessage == null) {
        break missingId;
      }

      id = R.id.msg_number;
      TextView msgNumber = ViewBindings.findChildViewById(rootView, id);
      if (msgNumber == null) {
        break missingId;
      }

      id = R.id.tv_first_charge_tips;
      TextView tvFirstChargeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstChargeTips == null) {
        break missingId;
      }

      id = R.id.tv_reward_time;
      TextView tvRewardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTime == null) {
        break missingId;
      }

      id = R.id.tv_room_send_msg_input;
      TextView tvRoomSendMsgInput = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSendMsgInput == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new LayoutBottomViewBinding((ConstraintLayout) rootView, iconRoomFace,
          iconRoomMoreOperation, iconRoomOpenMic, iconRoomOpenRemoteMic, iconRoomSendGift,
          iconRoomSendMsg, imgReward, ivRoomMessage, msgNumber, tvFirstChargeTips, tvRewardTime,
          tvRoomSendMsgInput);
    }
    // For example, if img_reward is absent, the first six lookups succeed and the seventh breaks
    // with id equal to R.id.img_reward; getResourceName turns that id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the nim_msg_fragment layout to typed public fields. Both inflate methods end
 * in bind, and a caller can also pass an existing view tree straight to bind. bind looks up each
 * required child by id and checks it for null. Only when every lookup succeeds does it call the
 * private constructor, so a returned object has all its public fields filled. A layout that lacks
 * any of them fails at once with a NullPointerException naming the first missing id. The root must
 * be a KeyboardLayout, and it is stored twice: once as the root and once as messageActivityLayout.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.business.session.helper.MsgBkImageView;
import com.netease.nim.uikit.business.session.module.input.KeyboardLayout;
import com.solnobex.android.asmr.R;

public final class NimMsgFragmentBinding implements ViewBinding {
  @NonNull
  private final KeyboardLayout rootView;

  @NonNull
  public final AppCompatImageView imgCoupleTask;

  @NonNull
  public final AppCompatImageView ivInviteGame;

  @NonNull
  public final FrameLayout layoutPlayAudio;

  @NonNull
  public final MsgBkImageView messageActivityBackground;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the root under a second name.
   */
  @NonNull
  public final KeyboardLayout messageActivityLayout;

  /**
   * Filled from the child with id message_activity_list_view_container; the field name is shorter
   * than that id.
   */
  @NonNull
  public final ConstraintLayout listViewContainer;

  @NonNull
  public final RecyclerView messageListView;

  @NonNull
  public final RecyclerView ryCoupleTask;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final AppCompatTextView timerTip;

  @NonNull
  public final LinearLayout timerTipContainer;

  /**
   * Private, so bind is the only way to get an instance, and every argument has been null-checked
   * before it gets here.
   */
  private NimMsgFragmentBinding(@NonNull KeyboardLayout rootView,
      @NonNull AppCompatImageView imgCoupleTask, @NonNull AppCompatImageView ivInviteGame,
      @NonNull FrameLayout layoutPlayAudio, @NonNull MsgBkImageView messageActivityBackground,
      @NonNull KeyboardLayout messageActivityLayout,
      @NonNull ConstraintLayout messageActivityListViewContainer,
      @NonNull RecyclerView messageListView, @NonNull RecyclerView ryCoupleTask,
      @NonNull Chronometer timer, @NonNull AppCompatTextView timerTip,
      @NonNull LinearLayout timerTipContainer) {
    this.rootView = rootView;
    this.imgCoupleTask = imgCoupleTask;
    this.ivInviteGame = ivInviteGame;
    this.layoutPlayAudio = layoutPlayAudio;
    this.messageActivityBackground = messageActivityBackground;
    this.messageActivityLayout = messageActivityLayout;
    // The parameter and the field have different names; this is the only such pairing in the
    // class.
    this.listViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
    this.ryCoupleTask = ryCoupleTask;
    this.timer = timer;
    this.timerTip = timerTip;
    this.timerTipContainer = timerTipContainer;
  }

  @Override
  @NonNull
  public KeyboardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMsgFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMsgFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the inflater can build layout params
    // that fit the parent without adding the view to it. Attaching is done by hand below, which
    // means attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_msg_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through the same checks as a tree passed in by a caller.
    return bind(root);
  }

  @NonNull
  public static NimMsgFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Labeled block: each break skips the return and falls through to the throw below, with id
    // still holding the lookup that failed. For example, if img_couple_task is found but
    // iv_invite_game is not, id is R.id.iv_invite_game when the block exits, and that name appears
    // in the message. When several views are missing, the order of the checks decides which one is
    // reported.
    missingId: {
      id = R.id.img_couple_task;
      AppCompatImageView imgCoupleTask = ViewBindings.findChildViewById(rootView, id);
      if (imgCoupleTask == null) {
        break missingId;
      }

      id = R.id.iv_invite_game;
      AppCompatImageView ivInviteGame = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteGame == null) {
        break missingId;
      }

      id = R.id.layoutPlayAudio;
      FrameLayout layoutPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayAudio == null) {
        break missingId;
      }

      id = R.id.message_activity_background;
      MsgBkImageView messageActivityBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityBackground == null) {
        break missingId;
      }

      // This cast, like the one in the return, throws ClassCastException if the root is not a
      // KeyboardLayout. Because it sits before the list container lookup, a wrong root type is
      // reported ahead of any later missing id.
      KeyboardLayout messageActivityLayout = (KeyboardLayout) rootView;

      id = R.id.message_activity_list_view_container;
      ConstraintLayout messageActivityListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      id = R.id.messageListView;
      RecyclerView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.ry_couple_task;
      RecyclerView ryCoupleTask = ViewBindings.findChildViewById(rootView, id);
      if (ryCoupleTask == null) {
        break missingId;
      }

      id = R.id.timer;
      Chronometer timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_tip;
      AppCompatTextView timerTip = ViewBindings.findChildViewById(rootView, id);
      if (timerTip == null) {
        break missingId;
      }

      id = R.id.timer_tip_container;
      LinearLayout timerTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerTipContainer == null) {
        break missingId;
      }

      return new NimMsgFragmentBinding((KeyboardLayout) rootView, imgCoupleTask, ivInviteGame,
          layoutPlayAudio, messageActivityBackground, messageActivityLayout,
          messageActivityListViewContainer, messageListView, ryCoupleTask, timer, timerTip,
          timerTipContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

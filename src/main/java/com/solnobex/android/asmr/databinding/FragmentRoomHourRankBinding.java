/*
 * Gives typed access to the views of the fragment_room_hour_rank layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree and hands its root to bind. bind finds eighteen
 * required children by id and throws, naming the first one it cannot find. Only when all are found
 * does bind call the private constructor, which stores them and also looks up eleven more ids
 * under the root that bind never checks. Callers read the public final fields and get the tree
 * itself through getRoot.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qgame.animplayer.AnimView;

public final class FragmentRoomHourRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final Group group;

  @NonNull
  public final AnimView imgLiveIcon;

  /**
   * Filled from R.id.img_mark, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView markImage;

  /**
   * Filled from R.id.iv_rank_position, passed in as rankPositionIcon; search the layout by that
   * id, not by this name.
   */
  @NonNull
  public final AppCompatImageView imgRankTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from R.id.tv_count_down and checked in bind. It is a different view from tvCountdown,
   * whose name differs only in case and which comes from R.id.tv_countdown.
   */
  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownTime;

  @NonNull
  public final TextView tvCountDownTips;

  @NonNull
  public final TextView tvNumber;

  /**
   * Filled from R.id.tv_rank, passed in as tvRank.
   */
  @NonNull
  public final TextView tvRankStatus;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewBottom;

  /**
   * This field and the ten after it are found by id in the constructor rather than in bind, so a
   * layout without one of these ids still binds without an exception.
   */
  @NonNull
  public final android.view.View countdownIcon;

  @NonNull
  public final android.widget.ImageView imgAvatar;

  @NonNull
  public final android.view.View imgLiveBg;

  @NonNull
  public final android.view.View layoutMyRank;

  @NonNull
  public final android.view.View liveTag;

  @NonNull
  public final android.view.View myRankBg;

  @NonNull
  public final android.widget.TextView tvCountdown;

  @NonNull
  public final android.widget.TextView tvDiff;

  @NonNull
  public final android.widget.TextView tvNick;

  @NonNull
  public final android.widget.TextView tvRanking;

  @NonNull
  public final android.widget.TextView tvRoomTag;

  /**
   * Private, so every instance comes from bind after each required child was found. The arguments
   * are positional and many share the TextView type, so swapping two of them in bind would still
   * compile but fill the wrong fields.
   */
  private FragmentRoomHourRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarView, @NonNull Group group, @NonNull AnimView liveIcon,
      @NonNull ImageView markImage, @NonNull AppCompatImageView rankPositionIcon,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvCountDown, @NonNull TextView tvCountDownTime,
      @NonNull TextView tvCountDownTips, @NonNull TextView tvNumber, @NonNull TextView tvRank,
      @NonNull TextView tvSendGift, @NonNull TextView tvState, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull View viewBottom) {
    this.rootView = rootView;
    // Searches only the descendants of rootView, so these ids have to sit inside the root that was
    // given to bind.
    this.countdownIcon = ViewBindings.findChildViewById(rootView, R.id.countdown_icon);
    this.imgAvatar = ViewBindings.findChildViewById(rootView, R.id.img_avatar);
    this.imgLiveBg = ViewBindings.findChildViewById(rootView, R.id.img_live_bg);
    this.layoutMyRank = ViewBindings.findChildViewById(rootView, R.id.layout_my_rank);
    this.liveTag = ViewBindings.findChildViewById(rootView, R.id.live_tag);
    this.myRankBg = ViewBindings.findChildViewById(rootView, R.id.my_rank_bg);
    this.tvCountdown = ViewBindings.findChildViewById(rootView, R.id.tv_countdown);
    this.tvDiff = ViewBindings.findChildViewById(rootView, R.id.tv_diff);
    this.tvNick = ViewBindings.findChildViewById(rootView, R.id.tv_nick);
    this.tvRanking = ViewBindings.findChildViewById(rootView, R.id.tv_ranking);
    this.tvRoomTag = ViewBindings.findChildViewById(rootView, R.id.tv_room_tag);
    this.avatarView = avatarView;
    this.group = group;
    this.imgLiveIcon = liveIcon;
    this.markImage = markImage;
    this.imgRankTop = rankPositionIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCountDown = tvCountDown;
    this.tvCountDownTime = tvCountDownTime;
    this.tvCountDownTips = tvCountDownTips;
    this.tvNumber = tvNumber;
    this.tvRankStatus = tvRank;
    this.tvSendGift = tvSendGift;
    this.tvState = tvState;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomHourRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. When attaching is wanted, the root is added afterwards with addView, and bind still
    // receives the layout root it expects.
    View root = inflater.inflate(R.layout.fragment_room_hour_rank, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomHourRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      // id is set before each lookup, so after any break it still holds the id that was not found.
      // For example, if avatar_view exists but group does not, id equals R.id.group when control
      // leaves the block.
      id = R.id.avatar_view;
      RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_live_icon;
      AnimView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.img_mark;
      ImageView markImage = ViewBindings.findChildViewById(rootView, id);
      if (markImage == null) {
        break missingId;
      }

      id = R.id.iv_rank_position;
      AppCompatImageView rankPositionIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankPositionIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_count_down_time;
      TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTime == null) {
        break missingId;
      }

      id = R.id.tv_count_down_tips;
      TextView tvCountDownTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTips == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast needs the root given to
      // bind to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new FragmentRoomHourRankBinding((ConstraintLayout) rootView, avatarView, group,
          liveIcon, markImage, rankPositionIcon, recyclerView, refreshLayout, tvCountDown,
          tvCountDownTime, tvCountDownTips, tvNumber, tvRank, tvSendGift, tvState, tvTips, tvTitle,
          tvType, viewBottom);
    }
    // getResourceName turns the int id into its package:type/entry name, so in the example above
    // the message ends in id/group instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; the ids after it are never looked up once one
    // fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the head_moment_detail layout's child views to typed final fields, so callers reach each
 * child without repeated lookups. The inflate methods inflate that layout, optionally add it to a
 * parent, and pass the result to bind. bind looks up every required child by ID, in a fixed order,
 * inside a labeled block. The first lookup that returns null breaks out of the block, and its ID
 * becomes the resource name in a NullPointerException; only when every lookup succeeds is the
 * private constructor called. Three child layouts are wrapped in their own nested bindings, and
 * the root must be a ConstraintLayout because bind casts it.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.business.session.widget.NimEmojiTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.moments.topic.MomentTopicLayout;
import com.bralavan.melrevik.moments.widget.ExpandableTextView;
import com.bralavan.melrevik.moments.widget.GridImageWidget;
import com.bralavan.melrevik.moments.widget.MomentConfessionLayout;
import com.bralavan.melrevik.moments.widget.MomentFirstLayout;
import com.bralavan.melrevik.moments.widget.MomentLocalVideoLayout;
import com.dratavan.erban.audio.widget.VoiceBar;
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.home.widget.HeadWearView;

/**
 * Holds one final reference per bound child, so an instance stays tied to the view tree it was
 * built from for its whole life.
 */
public final class HeadMomentDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the incoming view to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException once all lookups
   * have passed.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ExpandableTextView etvContent;

  @NonNull
  public final TextView expandCollapse;

  @NonNull
  public final NimEmojiTextView expandableText;

  @NonNull
  public final MomentFirstLayout firstMomentLayout;

  @NonNull
  public final Group groupCpHeadWear;

  @NonNull
  public final Group groupUserState;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivAvatarCp;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final HeadWearView ivHeadWear;

  @NonNull
  public final HeadWearView ivHeadWearCp;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTopping;

  @NonNull
  public final ImageView ivUserOfficial;

  /**
   * Nested binding built by ItemDynamicDetailAudioBinding.bind on the layout_audio child, so that
   * layout's own views are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final ItemDynamicDetailAudioBinding layoutAudio;

  /**
   * Nested binding built from the layout_bottle child in the same way as layoutAudio.
   */
  @NonNull
  public final ItemDynamicDetailBottleBinding layoutBottle;

  /**
   * Unlike layoutVideo, this child is held as its own view type rather than wrapped in a nested
   * binding.
   */
  @NonNull
  public final MomentLocalVideoLayout layoutLocalVideo;

  /**
   * Nested binding built from the layout_video child by ItemDynamicDetailVideoBinding.bind.
   */
  @NonNull
  public final ItemDynamicDetailVideoBinding layoutVideo;

  @NonNull
  public final MomentConfessionLayout mlConfession;

  @NonNull
  public final MomentTopicLayout momentTopicView;

  @NonNull
  public final SVGAImageView playingProgress;

  @NonNull
  public final RecyclerView recyclerViewRank;

  @NonNull
  public final RecyclerView ryHotComment;

  @NonNull
  public final TextView tvAllComment;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCheckAboveHotComment;

  @NonNull
  public final TextView tvCheckMoreHotComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftRankSum;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvHotComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLiveAnimation;

  @NonNull
  public final View viewState;

  @NonNull
  public final VoiceBar voiceBar;

  @NonNull
  public final GridImageWidget widgetImage;

  /**
   * Declared as a plain View and filled in by the constructor rather than passed in from bind, so
   * bind runs no missing-ID check for layout_photos.
   */
  @NonNull
  public final android.view.View layoutPhotos;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * every argument is stored as given, and layoutPhotos is the one field looked up here instead.
   */
  private HeadMomentDetailBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull ExpandableTextView etvContent, @NonNull TextView expandCollapse,
      @NonNull NimEmojiTextView expandableText, @NonNull MomentFirstLayout firstMomentLayout,
      @NonNull Group groupCpHeadWear, @NonNull Group groupUserState,
      @NonNull CircleImageView ivAvatar, @NonNull CircleImageView ivAvatarCp,
      @NonNull ImageView ivGender, @NonNull HeadWearView ivHeadWear,
      @NonNull HeadWearView ivHeadWearCp, @NonNull ImageView ivMore, @NonNull ImageView ivTopping,
      @NonNull ImageView ivUserOfficial, @NonNull ItemDynamicDetailAudioBinding layoutAudio,
      @NonNull ItemDynamicDetailBottleBinding layoutBottle,
      @NonNull MomentLocalVideoLayout layoutLocalVideo,
      @NonNull ItemDynamicDetailVideoBinding layoutVideo,
      @NonNull MomentConfessionLayout mlConfession, @NonNull MomentTopicLayout momentTopicView,
      @NonNull SVGAImageView playingProgress, @NonNull RecyclerView recyclerViewRank,
      @NonNull RecyclerView ryHotComment, @NonNull TextView tvAllComment,
      @NonNull TextView tvAttention, @NonNull TextView tvCheckAboveHotComment,
      @NonNull TextView tvCheckMoreHotComment, @NonNull TextView tvComment,
      @NonNull TextView tvGiftCount, @NonNull TextView tvGiftRankSum, @NonNull TextView tvGiftTitle,
      @NonNull TextView tvHotComment, @NonNull TextView tvLike, @NonNull TextView tvNick,
      @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull View viewBackground,
      @NonNull View viewLine, @NonNull View viewLiveAnimation, @NonNull View viewState,
      @NonNull VoiceBar voiceBar, @NonNull GridImageWidget widgetImage) {
    this.root = root;
    // Searched for below the root by ID, because no constructor parameter carries it; the result
    // is stored without a null check.
    this.layoutPhotos = ViewBindings.findChildViewById(root, R.id.layout_photos);
    this.barrier = barrier;
    this.etvContent = etvContent;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.firstMomentLayout = firstMomentLayout;
    this.groupCpHeadWear = groupCpHeadWear;
    this.groupUserState = groupUserState;
    this.ivAvatar = ivAvatar;
    this.ivAvatarCp = ivAvatarCp;
    this.ivGender = ivGender;
    this.ivHeadWear = ivHeadWear;
    this.ivHeadWearCp = ivHeadWearCp;
    this.ivMore = ivMore;
    this.ivTopping = ivTopping;
    this.ivUserOfficial = ivUserOfficial;
    this.layoutAudio = layoutAudio;
    this.layoutBottle = layoutBottle;
    this.layoutLocalVideo = layoutLocalVideo;
    this.layoutVideo = layoutVideo;
    this.mlConfession = mlConfession;
    this.momentTopicView = momentTopicView;
    this.playingProgress = playingProgress;
    this.recyclerViewRank = recyclerViewRank;
    this.ryHotComment = ryHotComment;
    this.tvAllComment = tvAllComment;
    this.tvAttention = tvAttention;
    this.tvCheckAboveHotComment = tvCheckAboveHotComment;
    this.tvCheckMoreHotComment = tvCheckMoreHotComment;
    this.tvComment = tvComment;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftRankSum = tvGiftRankSum;
    this.tvGiftTitle = tvGiftTitle;
    this.tvHotComment = tvHotComment;
    this.tvLike = tvLike;
    this.tvNick = tvNick;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.viewBackground = viewBackground;
    this.viewLine = viewLine;
    this.viewLiveAnimation = viewLiveAnimation;
    this.viewState = viewState;
    this.voiceBar = voiceBar;
    this.widgetImage = widgetImage;
  }

  /**
   * Returns the top-level view that the ViewBinding interface requires, the same object bind
   * received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the layout's own layout_* attributes on its root have no parent to produce
   * layout params from, and nothing is attached.
   */
  @NonNull
  public static HeadMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root instead of the parent; bind needs that root. The parent is still passed so the root
    // gets layout params suited to it.
    View root = inflater.inflate(R.layout.head_moment_detail, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the same lookups happen whether or not the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. IDs are checked in the order below, so the
   * exception names the earliest one missing: with both tv_like and tv_nick absent, the tv_like
   * check fails first and the message names tv_like.
   */
  @NonNull
  public static HeadMomentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    // The success path returns from inside this block, so reaching the code after it means a check
    // broke out and id still holds the ID that failed.
    missingId: {
      // Each ID is assigned before its lookup so that a failure leaves the right value in id;
      // findChildViewById searches the views below rootView, so children may sit at any depth.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.etv_content;
      ExpandableTextView etvContent = ViewBindings.findChildViewById(rootView, id);
      if (etvContent == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      TextView expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      NimEmojiTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.first_moment_layout;
      MomentFirstLayout firstMomentLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstMomentLayout == null) {
        break missingId;
      }

      id = R.id.group_cp_head_wear;
      Group groupCpHeadWear = ViewBindings.findChildViewById(rootView, id);
      if (groupCpHeadWear == null) {
        break missingId;
      }

      id = R.id.group_user_state;
      Group groupUserState = ViewBindings.findChildViewById(rootView, id);
      if (groupUserState == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_cp;
      CircleImageView ivAvatarCp = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCp == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_head_wear;
      HeadWearView ivHeadWear = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadWear == null) {
        break missingId;
      }

      id = R.id.iv_head_wear_cp;
      HeadWearView ivHeadWearCp = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadWearCp == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_topping;
      ImageView ivTopping = ViewBindings.findChildViewById(rootView, id);
      if (ivTopping == null) {
        break missingId;
      }

      id = R.id.iv_user_official;
      ImageView ivUserOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivUserOfficial == null) {
        break missingId;
      }

      // The included layout is first found as a plain View, so that its absence is reported under
      // layout_audio itself.
      id = R.id.layout_audio;
      View layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }
      // Wrapping happens only after the null check passes; the nested bind then handles that
      // layout's own children.
      ItemDynamicDetailAudioBinding binding_layoutAudio = ItemDynamicDetailAudioBinding.bind(layoutAudio);

      id = R.id.layout_bottle;
      View layoutBottle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottle == null) {
        break missingId;
      }
      // Same order as layoutAudio: the null check on layout_bottle first, then the nested bind.
      ItemDynamicDetailBottleBinding binding_layoutBottle = ItemDynamicDetailBottleBinding.bind(layoutBottle);

      id = R.id.layout_local_video;
      MomentLocalVideoLayout layoutLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocalVideo == null) {
        break missingId;
      }

      id = R.id.layout_video;
      View layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }
      // layout_video is checked, then wrapped by its own binding, as with the other two included
      // layouts.
      ItemDynamicDetailVideoBinding binding_layoutVideo = ItemDynamicDetailVideoBinding.bind(layoutVideo);

      id = R.id.ml_confession;
      MomentConfessionLayout mlConfession = ViewBindings.findChildViewById(rootView, id);
      if (mlConfession == null) {
        break missingId;
      }

      id = R.id.moment_topic_view;
      MomentTopicLayout momentTopicView = ViewBindings.findChildViewById(rootView, id);
      if (momentTopicView == null) {
        break missingId;
      }

      id = R.id.playing_progress;
      SVGAImageView playingProgress = ViewBindings.findChildViewById(rootView, id);
      if (playingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view_rank;
      RecyclerView recyclerViewRank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRank == null) {
        break missingId;
      }

      id = R.id.ry_hot_comment;
      RecyclerView ryHotComment = ViewBindings.findChildViewById(rootView, id);
      if (ryHotComment == null) {
        break missingId;
      }

      id = R.id.tv_all_comment;
      TextView tvAllComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAllComment == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_check_above_hot_comment;
      TextView tvCheckAboveHotComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAboveHotComment == null) {
        break missingId;
      }

      id = R.id.tv_check_more_hot_comment;
      TextView tvCheckMoreHotComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMoreHotComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_gift_rank_sum;
      TextView tvGiftRankSum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftRankSum == null) {
        break missingId;
      }

      id = R.id.tv_gift_title;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment;
      TextView tvHotComment = ViewBindings.findChildViewById(rootView, id);
      if (tvHotComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_live_animation;
      View viewLiveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveAnimation == null) {
        break missingId;
      }

      id = R.id.view_state;
      View viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      id = R.id.voice_bar;
      VoiceBar voiceBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceBar == null) {
        break missingId;
      }

      id = R.id.widget_image;
      GridImageWidget widgetImage = ViewBindings.findChildViewById(rootView, id);
      if (widgetImage == null) {
        break missingId;
      }

      // Reached only when all lookups above succeeded; the cast requires head_moment_detail's top
      // view to be a ConstraintLayout.
      return new HeadMomentDetailBinding((ConstraintLayout) rootView, barrier, etvContent,
          expandCollapse, expandableText, firstMomentLayout, groupCpHeadWear, groupUserState,
          ivAvatar, ivAvatarCp, ivGender, ivHeadWear, ivHeadWearCp, ivMore, ivTopping,
          ivUserOfficial, binding_layoutAudio, binding_layoutBottle, layoutLocalVideo,
          binding_layoutVideo, mlConfession, momentTopicView, playingProgress, recyclerViewRank,
          ryHotComment, tvAllComment, tvAttention, tvCheckAboveHotComment, tvCheckMoreHotComment,
          tvComment, tvGiftCount, tvGiftRankSum, tvGiftTitle, tvHotComment, tvLike, tvNick, tvState,
          tvTime, viewBackground, viewLine, viewLiveAnimation, viewState, voiceBar, widgetImage);
    }
    // Turns the numeric ID left by the failed check into its full resource name, of the form
    // package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception and no partly filled binding, since the constructor was never
    // reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

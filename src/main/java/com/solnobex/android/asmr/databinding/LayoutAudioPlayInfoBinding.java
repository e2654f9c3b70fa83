/*
 * Binds the views of the layout_audio_play_info layout to typed, final fields so callers can reach
 * them without their own id lookups. The inflate methods create the view tree and hand its root to
 * bind, which looks up every required id beneath that root in a fixed order. bind stops at the
 * first id it cannot find and throws, naming that id, so a binding only ever exists with all
 * fields set. One child, the layout_audio_operation view, is wrapped in its own
 * LayoutAudioPlayerOperationBinding rather than stored as a raw view.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.labels.LabelsView;
import com.jude.rollviewpager.RollPagerView;
import com.kuaishou.akdanmaku.ui.DanmakuView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.audio.player.widget.IndicatorSeekBar;
import com.dratavan.xchat_android_library.widget.DrawableCenterTextView;

/**
 * The constructor is private, so instances come only from bind (directly or through inflate).
 * Every field is final and assigned once, so a binding records the views that were present at bind
 * time and does not follow later changes to the tree.
 */
public final class LayoutAudioPlayInfoBinding implements ViewBinding {
  /**
   * The inflated root. bind passes the same instance here and to rootLayout, so the two fields
   * always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView; bind casts whatever view carries this id to TextView, so the layout
   * must declare a TextView or a subclass here.
   */
  @NonNull
  public final TextView attentionImg;

  @NonNull
  public final ConstraintLayout audioAlbumLayout;

  @NonNull
  public final ConstraintLayout audioAuthorLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backgroundMask;

  /**
   * Typed as the library's DanmakuView, so the view with id barrage_view must be that class for
   * the cast in bind to succeed.
   */
  @NonNull
  public final DanmakuView barrageView;

  /** The root layout, exposed publicly. */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clChange;

  @NonNull
  public final EditText etBarrage;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to all the views it
   * references at once, so setting its visibility affects every view it references.
   */
  @NonNull
  public final Group groupInputBarrage;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final RoundedImageView ivAlbumCover;

  @NonNull
  public final ImageView ivAnchorLabel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSwitchBarrageBg;

  @NonNull
  public final ImageView ivWriteComment;

  @NonNull
  public final LabelsView labelsView;

  /**
   * Not a view but a nested binding built from the view with id layout_audio_operation. Views
   * inside that included layout are reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutAudioPlayerOperationBinding layoutAudioOperation;

  @NonNull
  public final LinearLayoutCompat llcContent;

  @NonNull
  public final RollPagerView pvRecommendRoom;

  /**
   * Bound from id recycler_view; ryHotComment is a second, separate RecyclerView bound from id
   * ry_hot_comment.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBarrage;

  @NonNull
  public final RecyclerView ryHotComment;

  /**
   * Typed as IndicatorSeekBar, so the layout must declare that class for this id or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final IndicatorSeekBar seek;

  @NonNull
  public final TextView tvAllComment;

  @NonNull
  public final TextView tvAudioAlbumCollectNum;

  @NonNull
  public final TextView tvAudioAuthorTitle;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvBelongAlbum;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCheckAboveHotComment;

  @NonNull
  public final TextView tvCheckMoreHotComment;

  @NonNull
  public final TextView tvCollectAlbum;

  @NonNull
  public final TextView tvCollectCount;

  @NonNull
  public final TextView tvHotComment;

  /**
   * Must be a DrawableCenterTextView in the layout; a plain TextView under id tv_like would fail
   * the cast in bind.
   */
  @NonNull
  public final DrawableCenterTextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSimilarList;

  @NonNull
  public final TextView tvUserFansCount;

  @NonNull
  public final TextView tvUserName;

  /**
   * viewHolderAudioTitle through viewWriteComment are typed only as View, so only base View
   * methods are available on them without a further cast.
   */
  @NonNull
  public final View viewHolderAudioTitle;

  @NonNull
  public final View viewHolderBottom;

  @NonNull
  public final View viewHolderTop;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewWriteComment;

  /**
   * Takes the root twice, once as rootView and once as rootLayout. The argument order must match
   * the field list, since many parameters share a type and a swap would still compile.
   */
  private LayoutAudioPlayInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attentionImg, @NonNull ConstraintLayout audioAlbumLayout,
      @NonNull ConstraintLayout audioAuthorLayout, @NonNull ImageView background,
      @NonNull ImageView backgroundMask, @NonNull DanmakuView barrageView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clChange, @NonNull EditText etBarrage,
      @NonNull Group groupInputBarrage, @NonNull ImageView imgChange,
      @NonNull RoundedImageView ivAlbumCover, @NonNull ImageView ivAnchorLabel,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCover, @NonNull ImageView ivSwitchBarrageBg,
      @NonNull ImageView ivWriteComment, @NonNull LabelsView labelsView,
      @NonNull LayoutAudioPlayerOperationBinding layoutAudioOperation,
      @NonNull LinearLayoutCompat llcContent, @NonNull RollPagerView pvRecommendRoom,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBarrage,
      @NonNull RecyclerView ryHotComment, @NonNull IndicatorSeekBar seek,
      @NonNull TextView tvAllComment, @NonNull TextView tvAudioAlbumCollectNum,
      @NonNull TextView tvAudioAuthorTitle, @NonNull TextView tvAudioTitle,
      @NonNull TextView tvBelongAlbum, @NonNull TextView tvChange,
      @NonNull TextView tvCheckAboveHotComment, @NonNull TextView tvCheckMoreHotComment,
      @NonNull TextView tvCollectAlbum, @NonNull TextView tvCollectCount,
      @NonNull TextView tvHotComment, @NonNull DrawableCenterTextView tvLike,
      @NonNull TextView tvName, @NonNull TextView tvPlayCount, @NonNull TextView tvSimilarList,
      @NonNull TextView tvUserFansCount, @NonNull TextView tvUserName,
      @NonNull View viewHolderAudioTitle, @NonNull View viewHolderBottom,
      @NonNull View viewHolderTop, @NonNull View viewLine, @NonNull View viewWriteComment) {
    this.rootView = rootView;
    this.attentionImg = attentionImg;
    this.audioAlbumLayout = audioAlbumLayout;
    this.audioAuthorLayout = audioAuthorLayout;
    this.background = background;
    this.backgroundMask = backgroundMask;
    this.barrageView = barrageView;
    this.rootLayout = rootLayout;
    this.clChange = clChange;
    this.etBarrage = etBarrage;
    this.groupInputBarrage = groupInputBarrage;
    this.imgChange = imgChange;
    this.ivAlbumCover = ivAlbumCover;
    this.ivAnchorLabel = ivAnchorLabel;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivSwitchBarrageBg = ivSwitchBarrageBg;
    this.ivWriteComment = ivWriteComment;
    this.labelsView = labelsView;
    this.layoutAudioOperation = layoutAudioOperation;
    this.llcContent = llcContent;
    this.pvRecommendRoom = pvRecommendRoom;
    this.recyclerView = recyclerView;
    this.rlBarrage = rlBarrage;
    this.ryHotComment = ryHotComment;
    this.seek = seek;
    this.tvAllComment = tvAllComment;
    this.tvAudioAlbumCollectNum = tvAudioAlbumCollectNum;
    this.tvAudioAuthorTitle = tvAudioAuthorTitle;
    this.tvAudioTitle = tvAudioTitle;
    this.tvBelongAlbum = tvBelongAlbum;
    this.tvChange = tvChange;
    this.tvCheckAboveHotComment = tvCheckAboveHotComment;
    this.tvCheckMoreHotComment = tvCheckMoreHotComment;
    this.tvCollectAlbum = tvCollectAlbum;
    this.tvCollectCount = tvCollectCount;
    this.tvHotComment = tvHotComment;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
    this.tvSimilarList = tvSimilarList;
    this.tvUserFansCount = tvUserFansCount;
    this.tvUserName = tvUserName;
    this.viewHolderAudioTitle = viewHolderAudioTitle;
    this.viewHolderBottom = viewHolderBottom;
    this.viewHolderTop = viewHolderTop;
    this.viewLine = viewLine;
    this.viewWriteComment = viewWriteComment;
  }

  /**
   * Returns the ConstraintLayout root that an activity or fragment passes to setContentView or
   * returns as its view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore have no parent to resolve
   * against, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static LayoutAudioPlayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioPlayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root and not the parent. Attaching
    // is done by hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_audio_play_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw after the root has already been added to parent, which would leave the view
    // attached with no binding returned.
    return bind(root);
  }

  /**
   * Works on an already inflated tree, for example a view from an include or from a fragment.
   * Throws NullPointerException if any required id is absent and ClassCastException if a view's
   * class does not match its field type.
   */
  @NonNull
  public static LayoutAudioPlayInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the id that
    // failed. Example: if et_barrage is absent, lookups stop at that id, the message names
    // R.id.et_barrage, and later ids such as img_change are never checked.
    missingId: {
      id = R.id.attention_img;
      // ViewBindings.findChildViewById searches beneath rootView, and the result is cast to the
      // declared variable type at assignment.
      TextView attentionImg = ViewBindings.findChildViewById(rootView, id);
      if (attentionImg == null) {
        break missingId;
      }

      id = R.id.audio_album_layout;
      ConstraintLayout audioAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioAlbumLayout == null) {
        break missingId;
      }

      id = R.id.audio_author_layout;
      ConstraintLayout audioAuthorLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioAuthorLayout == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_mask;
      ImageView backgroundMask = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMask == null) {
        break missingId;
      }

      id = R.id.barrage_view;
      DanmakuView barrageView = ViewBindings.findChildViewById(rootView, id);
      if (barrageView == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so a layout whose root is not a
      // ConstraintLayout fails here. This happens only after the six lookups above have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cl_change;
      ConstraintLayout clChange = ViewBindings.findChildViewById(rootView, id);
      if (clChange == null) {
        break missingId;
      }

      id = R.id.et_barrage;
      EditText etBarrage = ViewBindings.findChildViewById(rootView, id);
      if (etBarrage == null) {
        break missingId;
      }

      id = R.id.group_input_barrage;
      Group groupInputBarrage = ViewBindings.findChildViewById(rootView, id);
      if (groupInputBarrage == null) {
        break missingId;
      }

      id = R.id.img_change;
      ImageView imgChange = ViewBindings.findChildViewById(rootView, id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      RoundedImageView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.iv_anchor_label;
      ImageView ivAnchorLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorLabel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_switch_barrage_bg;
      ImageView ivSwitchBarrageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchBarrageBg == null) {
        break missingId;
      }

      id = R.id.iv_write_comment;
      ImageView ivWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (ivWriteComment == null) {
        break missingId;
      }

      id = R.id.labels_view;
      LabelsView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.layout_audio_operation;
      // First found as a plain View so that a missing include is reported through the same
      // missing-id path as the other lookups.
      View layoutAudioOperation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioOperation == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind, which looks up that included layout's children
      // beneath this view.
      LayoutAudioPlayerOperationBinding binding_layoutAudioOperation = LayoutAudioPlayerOperationBinding.bind(layoutAudioOperation);

      id = R.id.llc_content;
      LinearLayoutCompat llcContent = ViewBindings.findChildViewById(rootView, id);
      if (llcContent == null) {
        break missingId;
      }

      id = R.id.pv_recommend_room;
      RollPagerView pvRecommendRoom = ViewBindings.findChildViewById(rootView, id);
      if (pvRecommendRoom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_barrage;
      RelativeLayout rlBarrage = ViewBindings.findChildViewById(rootView, id);
      if (rlBarrage == null) {
        break missingId;
      }

      id = R.id.ry_hot_comment;
      RecyclerView ryHotComment = ViewBindings.findChildViewById(rootView, id);
      if (ryHotComment == null) {
        break missingId;
      }

      id = R.id.seek;
      IndicatorSeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.tv_all_comment;
      TextView tvAllComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAllComment == null) {
        break missingId;
      }

      id = R.id.tv_audio_album_collect_num;
      TextView tvAudioAlbumCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioAlbumCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_audio_author_title;
      TextView tvAudioAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioAuthorTitle == null) {
        break missingId;
      }

      id = R.id.tv_audio_title;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tv_belong_album;
      TextView tvBelongAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvBelongAlbum == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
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

      id = R.id.tv_collect_album;
      TextView tvCollectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectAlbum == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectCount == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment;
      TextView tvHotComment = ViewBindings.findChildViewById(rootView, id);
      if (tvHotComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      DrawableCenterTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_similar_list;
      TextView tvSimilarList = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarList == null) {
        break missingId;
      }

      id = R.id.tv_user_fans_count;
      TextView tvUserFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFansCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_holder_audio_title;
      View viewHolderAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderAudioTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_bottom;
      View viewHolderBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderBottom == null) {
        break missingId;
      }

      id = R.id.view_holder_top;
      View viewHolderTop = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderTop == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_write_comment;
      View viewWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (viewWriteComment == null) {
        break missingId;
      }

      // rootLayout is passed both as the root and as the public rootLayout field, so getRoot() and
      // rootLayout return the same object.
      return new LayoutAudioPlayInfoBinding(rootLayout, attentionImg,
          audioAlbumLayout, audioAuthorLayout, background, backgroundMask, barrageView, rootLayout,
          clChange, etBarrage, groupInputBarrage, imgChange, ivAlbumCover, ivAnchorLabel, ivAvatar,
          ivCover, ivSwitchBarrageBg, ivWriteComment, labelsView, binding_layoutAudioOperation,
          llcContent, pvRecommendRoom, recyclerView, rlBarrage, ryHotComment, seek, tvAllComment,
          tvAudioAlbumCollectNum, tvAudioAuthorTitle, tvAudioTitle, tvBelongAlbum, tvChange,
          tvCheckAboveHotComment, tvCheckMoreHotComment, tvCollectAlbum, tvCollectCount, tvHotComment,
          tvLike, tvName, tvPlayCount, tvSimilarList, tvUserFansCount, tvUserName,
          viewHolderAudioTitle, viewHolderBottom, viewHolderTop, viewLine, viewWriteComment);
    }
    // Reached only through a break. getResourceName turns the stored int id back into its
    // package:type/entry name so the error names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means callers never receive a partly filled binding,
    // which keeps the @NonNull fields non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to every view of the album audio info layout that code uses.
 * inflate builds the tree from R.layout.fragment_album_audio_info without attaching it, adds it to
 * the parent only on request, and hands the root to bind. bind looks up each required child by id
 * in a fixed order and wraps the child layout_root in a LayoutMaybeYouLikeBinding. It builds the
 * binding only once every lookup succeeds; the first id that cannot be found aborts with a
 * NullPointerException naming that resource. The root itself must be a ConstraintLayout, since
 * bind casts it.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.common.widget.CircleImageView;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so an instance never changes after creation.
 */
public final class FragmentAlbumAudioInfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and exposed through getRoot, so the ViewBinding
   * contract returns the layout's own top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Bound from id cir_img; field names here often differ from their ids, so check bind before
   * renaming either.
   */
  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final RoundedImageView headImage;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final ImageView imgMask;

  @NonNull
  public final ImageView imgRedPacket;

  @NonNull
  public final ImageView imgSort;

  /**
   * Bound from iv_play_all; the playAll field below is a separate TextView, bound from
   * tv_play_all.
   */
  @NonNull
  public final ImageView playAllIcon;

  /**
   * Holds the binding built from the child with id layout_root, not that View itself.
   */
  @NonNull
  public final LayoutMaybeYouLikeBinding layoutRoot;

  /**
   * Bound from ll_bottom; the bottomCollection, bottomDelete, bottomDownload and bottomNext text
   * views come from their own tv_bottom ids.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from rl_collection and typed ConstraintLayout, so code must not treat it as any other
   * layout class.
   */
  @NonNull
  public final ConstraintLayout collectionLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Text views from here on are bound from ids with the tv_ prefix dropped, for example
   * albumContent from tv_album_content.
   */
  @NonNull
  public final TextView albumContent;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final TextView bottomCollection;

  @NonNull
  public final TextView bottomDelete;

  @NonNull
  public final TextView bottomDownload;

  @NonNull
  public final TextView bottomNext;

  @NonNull
  public final TextView collection;

  @NonNull
  public final TextView collectionIcon;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView live;

  @NonNull
  public final TextView multipleChoice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView playAll;

  @NonNull
  public final TextView playNum;

  @NonNull
  public final TextView playingTips;

  @NonNull
  public final TextView share;

  /**
   * The one text view that keeps its prefix, bound from tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding can only come from bind, which passes arguments already checked as
   * non-null in the same order as this parameter list; the parameter names follow the ids, not the
   * field names.
   */
  private FragmentAlbumAudioInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CircleImageView cirImg,
      @NonNull CollapsingToolbarLayout collLayout, @NonNull RoundedImageView headImg,
      @NonNull ImageView imgBack, @NonNull ImageView imgBg, @NonNull ImageView imgEdit,
      @NonNull ImageView imgHeadBg, @NonNull ImageView imgMask, @NonNull ImageView imgRedPacket,
      @NonNull ImageView imgSort, @NonNull ImageView ivPlayAll,
      @NonNull LayoutMaybeYouLikeBinding layoutRoot, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rlCollection,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvAlbumContent, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvBottomCollection, @NonNull TextView tvBottomDelete,
      @NonNull TextView tvBottomDownload, @NonNull TextView tvBottomNext,
      @NonNull TextView tvCollection, @NonNull TextView tvCollectionIcon,
      @NonNull TextView tvComment, @NonNull TextView tvComplete, @NonNull TextView tvDownload,
      @NonNull TextView tvLive, @NonNull TextView tvMultipleChoice, @NonNull TextView tvName,
      @NonNull TextView tvPlayAll, @NonNull TextView tvPlayNum, @NonNull TextView tvPlayingTips,
      @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.circleImage = cirImg;
    this.collapsingLayout = collLayout;
    this.headImage = headImg;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.imgEdit = imgEdit;
    this.imgHeadBg = imgHeadBg;
    this.imgMask = imgMask;
    this.imgRedPacket = imgRedPacket;
    this.imgSort = imgSort;
    this.playAllIcon = ivPlayAll;
    this.layoutRoot = layoutRoot;
    this.bottomLayout = llBottom;
    this.recyclerView = recyclerView;
    this.collectionLayout = rlCollection;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.albumContent = tvAlbumContent;
    this.albumTitle = tvAlbumTitle;
    this.bottomCollection = tvBottomCollection;
    this.bottomDelete = tvBottomDelete;
    this.bottomDownload = tvBottomDownload;
    this.bottomNext = tvBottomNext;
    this.collection = tvCollection;
    this.collectionIcon = tvCollectionIcon;
    this.comment = tvComment;
    this.complete = tvComplete;
    this.download = tvDownload;
    this.live = tvLive;
    this.multipleChoice = tvMultipleChoice;
    this.name = tvName;
    this.playAll = tvPlayAll;
    this.playNum = tvPlayNum;
    this.playingTips = tvPlayingTips;
    this.share = tvShare;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding with a covariant ConstraintLayout return, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent, the inflated root gets no layout params from a
   * container, and the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentAlbumAudioInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static FragmentAlbumAudioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it makes
    // inflate return the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_album_audio_info, parent, false);
    if (attachToParent) {
      // Adding after inflation has the same effect as attaching during inflate, while root still
      // points at the new view.
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through bind, so a layout that lacks any required id fails
    // here rather than later.
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumAudioInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. id still holds the
    // id just tried, so the code after the block can name it.
    missingId: {
      // Lookups run in this order, so if several ids are missing, only the first in this sequence
      // appears in the error, starting with app_bar_layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cir_img;
      CircleImageView cirImg = ViewBindings.findChildViewById(rootView, id);
      if (cirImg == null) {
        break missingId;
      }

      id = R.id.coll_layout;
      CollapsingToolbarLayout collLayout = ViewBindings.findChildViewById(rootView, id);
      if (collLayout == null) {
        break missingId;
      }

      id = R.id.head_img;
      RoundedImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.img_head_bg;
      ImageView imgHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadBg == null) {
        break missingId;
      }

      id = R.id.img_mask;
      ImageView imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      id = R.id.img_red_packet;
      ImageView imgRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (imgRedPacket == null) {
        break missingId;
      }

      id = R.id.img_sort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.iv_play_all;
      ImageView ivPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayAll == null) {
        break missingId;
      }

      id = R.id.layout_root;
      // Fetched as a plain View because it is wrapped by LayoutMaybeYouLikeBinding below rather
      // than used directly.
      View layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }
      // The child is wrapped as soon as it is found, and the result is what the layoutRoot field
      // receives.
      LayoutMaybeYouLikeBinding binding_layoutRoot = LayoutMaybeYouLikeBinding.bind(layoutRoot);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_collection;
      ConstraintLayout rlCollection = ViewBindings.findChildViewById(rootView, id);
      if (rlCollection == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_album_content;
      TextView tvAlbumContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumContent == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_collection;
      TextView tvBottomCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCollection == null) {
        break missingId;
      }

      id = R.id.tv_bottom_delete;
      TextView tvBottomDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDelete == null) {
        break missingId;
      }

      id = R.id.tv_bottom_download;
      TextView tvBottomDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDownload == null) {
        break missingId;
      }

      id = R.id.tv_bottom_next;
      TextView tvBottomNext = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNext == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_collection_icon;
      TextView tvCollectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionIcon == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_multiple_choice;
      TextView tvMultipleChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleChoice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_all;
      TextView tvPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAll == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_playing_tips;
      TextView tvPlayingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingTips == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new FragmentAlbumAudioInfoBinding((ConstraintLayout) rootView, appBarLayout, cirImg,
          collLayout, headImg, imgBack, imgBg, imgEdit, imgHeadBg, imgMask, imgRedPacket, imgSort,
          ivPlayAll, binding_layoutRoot, llBottom, recyclerView, rlCollection, smartRefreshLayout,
          toolbar, tvAlbumContent, tvAlbumTitle, tvBottomCollection, tvBottomDelete,
          tvBottomDownload, tvBottomNext, tvCollection, tvCollectionIcon, tvComment, tvComplete,
          tvDownload, tvLive, tvMultipleChoice, tvName, tvPlayAll, tvPlayNum, tvPlayingTips,
          tvShare, tvTitle);
    }
    // The name has the form package:type/entry. For example, a missing tv_title gives
    // "com.solnobex.android.asmr:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate or bind are not forced to handle
    // it; it signals a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the children of a list item whose root is a ConstraintLayout: two circular
 * avatars, three images and eight text views, plus three more plain views. The static bind method
 * looks up thirteen required children by id in a fixed order, stops at the first one that is
 * absent and otherwise passes them all to the private constructor. The constructor looks up three
 * further children itself, without checking that they exist. Callers get an instance only through
 * bind and then read the public final fields. getRoot returns the same view that bind received,
 * cast to ConstraintLayout. A missing required child ends in a NullPointerException that names its
 * id resource.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class ItemConfessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view that bind found under iv_avatar_left; loverAvatarImage below holds
   * iv_avatar_right.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CircleImageView loverAvatarImage;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgContent;

  /**
   * Holds the view found under iv_gift.
   */
  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView tvCommentConfession;

  @NonNull
  public final TextView tvConfession;

  /**
   * Holds the view found under tv_content.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView tvGiftConfession;

  @NonNull
  public final TextView tvLikeConfession;

  /**
   * Holds tv_nick_from; loverNickText below holds tv_nick_to and publishTimeText holds tv_time.
   */
  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView loverNickText;

  @NonNull
  public final TextView publishTimeText;

  @NonNull
  public final android.view.View heartIcon;

  @NonNull
  public final android.view.View statusIcon;

  @NonNull
  public final android.view.View tagText;

  /**
   * Private, so instances come only from bind. The parameter names follow the layout ids, while
   * the fields they fill use other names: for example, ivAvatarLeft is stored in avatarImage.
   */
  private ItemConfessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatarLeft, @NonNull CircleImageView ivAvatarRight,
      @NonNull ImageView ivBg, @NonNull ImageView ivBgContent, @NonNull ImageView ivGift,
      @NonNull TextView tvCommentConfession, @NonNull TextView tvConfession,
      @NonNull TextView tvContent, @NonNull TextView tvGiftConfession,
      @NonNull TextView tvLikeConfession, @NonNull TextView tvNickFrom, @NonNull TextView tvNickTo,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    // These three lookups run only after bind has found every required child. Their results are
    // stored as returned, so their absence does not stop binding.
    this.heartIcon = ViewBindings.findChildViewById(rootView, R.id.heart_icon);
    this.statusIcon = ViewBindings.findChildViewById(rootView, R.id.status_icon);
    this.tagText = ViewBindings.findChildViewById(rootView, R.id.tag_text);
    this.avatarImage = ivAvatarLeft;
    this.loverAvatarImage = ivAvatarRight;
    this.ivBg = ivBg;
    this.ivBgContent = ivBgContent;
    this.giftImage = ivGift;
    this.tvCommentConfession = tvCommentConfession;
    this.tvConfession = tvConfession;
    this.contentText = tvContent;
    this.tvGiftConfession = tvGiftConfession;
    this.tvLikeConfession = tvLikeConfession;
    this.nickText = tvNickFrom;
    this.loverNickText = tvNickTo;
    this.publishTimeText = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each assignment to id comes just before its lookup, so id always names the view being searched
   * for when the block is left.
   */
  @NonNull
  public static ItemConfessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_avatar_left;
      CircleImageView ivAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.iv_avatar_right;
      CircleImageView ivAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_content;
      ImageView ivBgContent = ViewBindings.findChildViewById(rootView, id);
      if (ivBgContent == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_comment_confession;
      TextView tvCommentConfession = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentConfession == null) {
        break missingId;
      }

      id = R.id.tv_confession;
      TextView tvConfession = ViewBindings.findChildViewById(rootView, id);
      if (tvConfession == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_confession;
      TextView tvGiftConfession = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftConfession == null) {
        break missingId;
      }

      id = R.id.tv_like_confession;
      TextView tvLikeConfession = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeConfession == null) {
        break missingId;
      }

      id = R.id.tv_nick_from;
      TextView tvNickFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvNickFrom == null) {
        break missingId;
      }

      id = R.id.tv_nick_to;
      TextView tvNickTo = ViewBindings.findChildViewById(rootView, id);
      if (tvNickTo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemConfessionBinding((ConstraintLayout) rootView, ivAvatarLeft, ivAvatarRight,
          ivBg, ivBgContent, ivGift, tvCommentConfession, tvConfession, tvContent,
          tvGiftConfession, tvLikeConfession, tvNickFrom, tvNickTo, tvTime);
    }
    // Example: if iv_avatar_left and iv_avatar_right are found but iv_bg is not, id still holds
    // R.id.iv_bg, and its full resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

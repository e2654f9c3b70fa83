/*
 * Builds a typed holder for a comment row whose root is a LinearLayout. bind resolves thirteen
 * child views by id in a fixed order and passes them to the private constructor, which stores them
 * in final fields. The constructor also looks up tv_nick itself, so that view is optional while
 * the other thirteen are required. Callers obtain the row's root view themselves and pass it to
 * bind.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.business.session.widget.NimEmojiTextView;
import com.solnobex.android.asmr.R;

public final class ListItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final NimEmojiTextView tvContent;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * Bound from line_view as a plain View, so any view type with that id satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView tvAnchorTag;

  /**
   * This field is filled by the constructor's own lookup of tv_nick, not by bind. As a result,
   * bind does not fail when the row lacks that id, and the field then holds null, the value
   * findChildViewById returns when nothing matches.
   */
  @NonNull
  public final android.widget.TextView tvNick;

  /**
   * Parameter names differ from the field names and layout ids. For example, contentText goes to
   * tvContent (content_tv), likeText to tvLikeCount (like_tv), replyCountText to tvReplyCount, and
   * anchorIconText to tvAnchorTag (tv_icon_anchor). Keep this pairing when renaming.
   */
  private ListItemCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clLike,
      @NonNull NimEmojiTextView contentText, @NonNull ImageView headImage,
      @NonNull ImageView likeImage, @NonNull ImageView vipImage, @NonNull TextView likeText,
      @NonNull View lineView, @NonNull TextView nameText, @NonNull TextView replyCountText,
      @NonNull TextView timeText, @NonNull TextView deleteText, @NonNull TextView anchorIconText) {
    this.rootView = rootView;
    this.tvNick = ViewBindings.findChildViewById(rootView, R.id.tv_nick);
    this.clContainer = clContainer;
    this.clLike = clLike;
    this.tvContent = contentText;
    this.headImg = headImage;
    this.ivLike = likeImage;
    this.ivVip = vipImage;
    this.tvLikeCount = likeText;
    this.lineView = lineView;
    this.nameText = nameText;
    this.tvReplyCount = replyCountText;
    this.tvTime = timeText;
    this.deleteText = deleteText;
    this.tvAnchorTag = anchorIconText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The lookup order matches the constructor's parameter order, and id always holds the last id
    // tried. With cl_container present and cl_like absent, for example, the remaining eleven
    // lookups are skipped and the message names cl_like.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_like;
      ConstraintLayout clLike = ViewBindings.findChildViewById(rootView, id);
      if (clLike == null) {
        break missingId;
      }

      id = R.id.content_tv;
      NimEmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.like_tv;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_count;
      TextView replyCountText = ViewBindings.findChildViewById(rootView, id);
      if (replyCountText == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_icon_anchor;
      TextView anchorIconText = ViewBindings.findChildViewById(rootView, id);
      if (anchorIconText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all thirteen lookups succeed, and throws
      // ClassCastException if the given root is another view type.
      return new ListItemCommentBinding((LinearLayout) rootView, clContainer, clLike, contentText,
          headImage, likeImage, vipImage, likeText, lineView, nameText, replyCountText, timeText,
          deleteText, anchorIconText);
    }
    // The absent id is turned into its full resource name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of layout_head_reply_dynamic to typed fields so callers need not call
 * findViewById themselves. Both inflate overloads inflate the layout and hand its root to bind.
 * Bind looks up fifteen child views by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. The private constructor runs only after every lookup
 * succeeds, so a built instance holds sixteen non-null public view references plus the root.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.business.session.widget.NimEmojiTextView;
import com.solnobex.android.asmr.R;

public final class LayoutHeadReplyDynamicBinding implements ViewBinding {
  /**
   * Holds the same object as container: bind passes the root view for both, so getRoot and
   * container return one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout likeHeadLayout;

  @NonNull
  public final NimEmojiTextView contentText;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView likeHeadImage;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView replyCountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView anchorIconText;

  @NonNull
  public final TextView tvTitleComment;

  @NonNull
  public final TextView tvTitleReplyComment;

  @NonNull
  public final TextView titleReplyCountText;

  /**
   * Private, so instances come only from bind, after each child is known to be non-null. The
   * parameters carry the layout's id-based names and are stored under different field names, for
   * example clLikeHead into likeHeadLayout and tvTitleReplyCommentCount into titleReplyCountText.
   */
  private LayoutHeadReplyDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout clLikeHead,
      @NonNull NimEmojiTextView contentTvHead, @NonNull Group group, @NonNull ImageView imgHead,
      @NonNull ImageView imgLikeHead, @NonNull ImageView ivVipHead, @NonNull TextView likeTvHead,
      @NonNull View lineView, @NonNull TextView nameTvHead, @NonNull TextView tvCommentReplyCount,
      @NonNull TextView tvCommentTime, @NonNull TextView tvIconAnchorHead,
      @NonNull TextView tvTitleComment, @NonNull TextView tvTitleReplyComment,
      @NonNull TextView tvTitleReplyCommentCount) {
    this.rootView = rootView;
    this.container = container;
    this.likeHeadLayout = clLikeHead;
    this.contentText = contentTvHead;
    this.group = group;
    this.headImage = imgHead;
    this.likeHeadImage = imgLikeHead;
    this.vipIcon = ivVipHead;
    this.likeText = likeTvHead;
    this.lineView = lineView;
    this.nameText = nameTvHead;
    this.replyCountText = tvCommentReplyCount;
    this.timeText = tvCommentTime;
    this.anchorIconText = tvIconAnchorHead;
    this.tvTitleComment = tvTitleComment;
    this.tvTitleReplyComment = tvTitleReplyComment;
    this.titleReplyCountText = tvTitleReplyCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static LayoutHeadReplyDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadReplyDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachToRoot false makes
    // inflate return the layout's own root rather than the parent. That root is what bind needs,
    // and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.layout_head_reply_dynamic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadReplyDynamicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The id variable is set before each lookup, so on any break it still holds the id that
    // failed. The return at the end of the block is the only normal exit.
    missingId: {
      // The root itself is the container, so this cast throws ClassCastException before any child
      // lookup if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is reported. For example, if img_head and line_view are both absent, the three
      // views before img_head are found and the exception names img_head.
      id = R.id.cl_like_head;
      ConstraintLayout clLikeHead = ViewBindings.findChildViewById(rootView, id);
      if (clLikeHead == null) {
        break missingId;
      }

      id = R.id.content_tv_head;
      NimEmojiTextView contentTvHead = ViewBindings.findChildViewById(rootView, id);
      if (contentTvHead == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_like_head;
      ImageView imgLikeHead = ViewBindings.findChildViewById(rootView, id);
      if (imgLikeHead == null) {
        break missingId;
      }

      id = R.id.iv_vip_head;
      ImageView ivVipHead = ViewBindings.findChildViewById(rootView, id);
      if (ivVipHead == null) {
        break missingId;
      }

      id = R.id.like_tv_head;
      TextView likeTvHead = ViewBindings.findChildViewById(rootView, id);
      if (likeTvHead == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.name_tv_head;
      TextView nameTvHead = ViewBindings.findChildViewById(rootView, id);
      if (nameTvHead == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_count;
      TextView tvCommentReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_icon_anchor_head;
      TextView tvIconAnchorHead = ViewBindings.findChildViewById(rootView, id);
      if (tvIconAnchorHead == null) {
        break missingId;
      }

      id = R.id.tv_title_comment;
      TextView tvTitleComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleComment == null) {
        break missingId;
      }

      id = R.id.tv_title_reply_comment;
      TextView tvTitleReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReplyComment == null) {
        break missingId;
      }

      id = R.id.tv_title_reply_comment_count;
      TextView tvTitleReplyCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReplyCommentCount == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as container.
      return new LayoutHeadReplyDynamicBinding((ConstraintLayout) rootView, container, clLikeHead,
          contentTvHead, group, imgHead, imgLikeHead, ivVipHead, likeTvHead, lineView, nameTvHead,
          tvCommentReplyCount, tvCommentTime, tvIconAnchorHead, tvTitleComment,
          tvTitleReplyComment, tvTitleReplyCommentCount);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/img_head. getResourceName itself throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

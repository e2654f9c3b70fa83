/*
 * Binds the views of a reply-comment dialog layout with a ConstraintLayout root. inflate builds
 * the tree from R.layout.dialog_dynamic_reply_comment and calls bind. bind finds seven child views
 * by id in order, among them a SlideRecyclerView and a SmartRefreshLayout, and passes them to the
 * private constructor. A missing id stops the search at that point and throws a
 * NullPointerException with the resource name of that id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.ui.widget.recyclerview.SlideRecyclerView;

public final class DialogDynamicReplyCommentBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Typed as SlideRecyclerView, so the view with id recycler_view must be that class or the
   * assignment from the generic lookup fails with ClassCastException.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView replyTitle;

  @NonNull
  public final TextView writeComment;

  @NonNull
  public final View replyTopView;

  @NonNull
  public final View writeCommentHolder;

  @NonNull
  public static DialogDynamicReplyCommentBinding bind(@NonNull View root) {
    // Records the id being searched, so the throw after the labeled block reports the one that was
    // absent.
    int id;
    // A break from any check jumps past the return to the throw; the return is reached only when
    // all seven views exist.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(root, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_reply_comment;
      TextView replyTitle = ViewBindings.findChildViewById(root, id);
      if (replyTitle == null) {
        break missingId;
      }

      id = R.id.tv_write_comment;
      TextView writeComment = ViewBindings.findChildViewById(root, id);
      if (writeComment == null) {
        break missingId;
      }

      id = R.id.view_reply_comment_top;
      View replyTopView = ViewBindings.findChildViewById(root, id);
      if (replyTopView == null) {
        break missingId;
      }

      id = R.id.view_write_comment_holder;
      View writeCommentHolder = ViewBindings.findChildViewById(root, id);
      if (writeCommentHolder == null) {
        break missingId;
      }

      // Root is cast to ConstraintLayout; any other root type throws ClassCastException here.
      return new DialogDynamicReplyCommentBinding((ConstraintLayout) root, closeIcon, recyclerView,
          refreshLayout, replyTitle, writeComment, replyTopView, writeCommentHolder);
    }
    // The message names the id in package:type/entry form, for example ending in id/iv_close if
    // the close icon is missing, since that is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @NonNull
  public static DialogDynamicReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment happens only below, while a given parent still
    // supplies layout params. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_dynamic_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogDynamicReplyCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull SlideRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView replyTitle,
      @NonNull TextView writeComment, @NonNull View replyTopView,
      @NonNull View writeCommentHolder) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.replyTitle = replyTitle;
    this.writeComment = writeComment;
    this.replyTopView = replyTopView;
    this.writeCommentHolder = writeCommentHolder;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}

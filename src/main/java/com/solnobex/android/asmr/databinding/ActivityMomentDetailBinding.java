/*
 * Gives typed access to the activity_moment_detail layout by inflating it and looking up five
 * child views by id, failing fast if any is absent. inflate never attaches during inflation; it
 * adds the root to the parent afterwards when asked. It then hands the root to bind, which builds
 * the holder with all final fields.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.base.TitleBar;

public final class ActivityMomentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvWriteComment;

  /**
   * Bound as a plain View, so callers get only the base View API for it.
   */
  @NonNull
  public final View viewWriteCommentHolder;

  /**
   * Private, so instances come only from bind, which ensures every field is non-null.
   */
  private ActivityMomentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewComment, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvWriteComment,
      @NonNull View viewWriteCommentHolder) {
    this.rootView = rootView;
    this.recyclerViewComment = recyclerViewComment;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvWriteComment = tvWriteComment;
    this.viewWriteCommentHolder = viewWriteCommentHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent is present to resolve the root element's layout parameters
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and bind
    // needs that root; attaching is done by hand below. Passing attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_moment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each successful lookup falls through to the next one; a break skips the constructor and
    // lands on the error code after the block.
    missingId: {
      id = R.id.recycler_view_comment;
      RecyclerView recyclerViewComment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComment == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_write_comment;
      TextView tvWriteComment = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteComment == null) {
        break missingId;
      }

      id = R.id.view_write_comment_holder;
      View viewWriteCommentHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewWriteCommentHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new ActivityMomentDetailBinding((ConstraintLayout) rootView, recyclerViewComment,
          refreshLayout, titleBar, tvWriteComment, viewWriteCommentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

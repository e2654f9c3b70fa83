/*
 * Binds the item_dynamic_comment_empty layout and exposes its ConstraintLayout root twice, through
 * getRoot and as layout, plus one image view and one text view. Both inflate overloads end in
 * bind. bind checks the two children by id and throws a NullPointerException naming the first one
 * that is missing.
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

public final class ItemDynamicCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final TextView tvCheckMoreHotComment;

  private ItemDynamicCommentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView noDataIcon,
      @NonNull TextView tvCheckMoreHotComment) {
    this.rootView = rootView;
    this.layout = layout;
    this.noDataIcon = noDataIcon;
    this.tvCheckMoreHotComment = tvCheckMoreHotComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards only when asked. Either way, a given
    // parent still supplies the layout params used during inflation.
    View root = inflater.inflate(R.layout.item_dynamic_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicCommentEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This is the root itself, cast, rather than a separate child, so layout and getRoot refer
      // to the same view.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.no_data_icon;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.tv_check_more_hot_comment;
      TextView tvCheckMoreHotComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMoreHotComment == null) {
        break missingId;
      }

      return new ItemDynamicCommentEmptyBinding((ConstraintLayout) rootView, layout, noDataIcon,
          tvCheckMoreHotComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

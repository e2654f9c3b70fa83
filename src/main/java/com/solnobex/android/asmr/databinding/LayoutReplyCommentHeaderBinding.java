/*
 * Binds layout_reply_comment_header, whose LinearLayoutCompat root wraps an included comment item.
 * bind finds the include's root view by ID and hands it to ListItemCommentBinding.bind, so that
 * nested binding's own child checks also run here. The result exposes the nested binding as
 * itemComment. The one-argument inflate delegates with no parent and no attachment.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutReplyCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ListItemCommentBinding itemComment;

  private LayoutReplyCommentHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListItemCommentBinding itemComment) {
    this.rootView = rootView;
    this.itemComment = itemComment;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout params from a parent, and the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reply_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyCommentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the missing child view.
    int id;
    missingId: {
      id = R.id.include_item_comment;
      View itemComment = ViewBindings.findChildViewById(rootView, id);
      if (itemComment == null) {
        break missingId;
      }
      // Failures inside the nested bind propagate from there and not through the missingId block,
      // since only the include itself is checked here.
      ListItemCommentBinding binding_itemComment = ListItemCommentBinding.bind(itemComment);

      return new LayoutReplyCommentHeaderBinding((LinearLayoutCompat) rootView,
          binding_itemComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

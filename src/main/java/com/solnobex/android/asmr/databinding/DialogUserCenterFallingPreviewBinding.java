/*
 * Binds the dialog_user_center_falling_preview layout: a close image and an AnimView from the
 * animplayer library under a LinearLayout root. Inflating and binding an existing view both
 * resolve the two children by id in bind and fail with a named id if either is missing.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogUserCenterFallingPreviewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * Typed as the library's AnimView, so the view with id v_vap must be that class or a subclass.
   */
  @NonNull
  public final com.tencent.qgame.animplayer.AnimView vVap;

  private DialogUserCenterFallingPreviewBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView ivClose,
      @NonNull com.tencent.qgame.animplayer.AnimView vVap) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vVap = vVap;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserCenterFallingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserCenterFallingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never passed as the attach target. Attachment, if requested, is done by
    // addView below.
    View root = inflater.inflate(R.layout.dialog_user_center_falling_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserCenterFallingPreviewBinding bind(@NonNull View rootView) {
    int id;
    // iv_close is looked up before v_vap. If both are missing, the error names iv_close.
    missingId: {
      id = R.id.iv_close;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_vap;
      com.tencent.qgame.animplayer.AnimView vVap = ViewBindings.findChildViewById(rootView, id);
      if (vVap == null) {
        break missingId;
      }

      // Both children were found. The root is cast to LinearLayout, which the layout must use as
      // its root.
      return new DialogUserCenterFallingPreviewBinding((android.widget.LinearLayout) rootView, ivClose, vVap);
    }
    // Reports the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

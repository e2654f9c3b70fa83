/*
 * Binds the dialog_room_live_warning layout to typed references: the inflate methods build the
 * view tree and hand its root to bind, which looks up five required children by id and stores them
 * with the ConstraintLayout root. A missing child stops binding with a NullPointerException naming
 * its resource, so the fields of a constructed instance are never null.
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

public final class DialogRoomLiveWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvLiveWarningContent;

  @NonNull
  public final TextView tvTitleWarning;

  private DialogRoomLiveWarningBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk,
      @NonNull ImageView ivClose, @NonNull ImageView ivWarning,
      @NonNull TextView tvLiveWarningContent, @NonNull TextView tvTitleWarning) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.ivWarning = ivWarning;
    this.tvLiveWarningContent = tvLiveWarningContent;
    this.tvTitleWarning = tvTitleWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomLiveWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params that suit it; the
   * root is attached only when attachToParent is true, and passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogRoomLiveWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_live_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomLiveWarningBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves this block, id still holds
    // the first child that was not found, checked in the order btn_ok, iv_close, iv_warning,
    // tv_live_warning_content, tv_title_warning.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_live_warning_content;
      TextView tvLiveWarningContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveWarningContent == null) {
        break missingId;
      }

      id = R.id.tv_title_warning;
      TextView tvTitleWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogRoomLiveWarningBinding((ConstraintLayout) rootView, btnOk, ivClose, ivWarning,
          tvLiveWarningContent, tvTitleWarning);
    }
    // getResourceName returns the "package:type/entry" form, so a missing iv_close is reported as
    // "com.solnobex.android.asmr:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

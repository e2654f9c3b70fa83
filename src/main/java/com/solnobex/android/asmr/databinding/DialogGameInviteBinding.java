/*
 * Binds dialog_game_invite, whose root is a ConstraintLayout. It looks up six required views: four
 * TextViews, an ImageView and a ConstraintLayout Group. Both inflate overloads pass the inflated
 * root to bind, which returns a binding only after every lookup succeeds and throws otherwise. The
 * private constructor means instances come only from bind.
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

public final class DialogGameInviteBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView btnAgree;

  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.TextView btnReject;

  /**
   * The Group is a ConstraintLayout helper that holds no content of its own. bind still requires
   * it like every other view here.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group group;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView waitingView;

  private DialogGameInviteBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull android.widget.TextView btnAgree,
      @NonNull android.widget.ImageView btnClose,
      @NonNull android.widget.TextView btnReject,
      @NonNull androidx.constraintlayout.widget.Group group,
      @NonNull android.widget.TextView tvMessage,
      @NonNull android.widget.TextView waitingView) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnClose = btnClose;
    this.btnReject = btnReject;
    this.group = group;
    this.tvMessage = tvMessage;
    this.waitingView = waitingView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The result is a detached root
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The view is added to the parent only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameInviteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id in this variable before searching. A failed lookup therefore
    // leaves the id of the first missing view, in the order btn_agree, btn_close, btn_reject,
    // group, tv_message, waiting_view. For example, if only tv_message is absent, the exception
    // names tv_message.
    int id;
    missingId: {
      id = R.id.btn_agree;
      android.widget.TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_close;
      android.widget.ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      android.widget.TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.group;
      androidx.constraintlayout.widget.Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.tv_message;
      android.widget.TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.waiting_view;
      android.widget.TextView waitingView = ViewBindings.findChildViewById(rootView, id);
      if (waitingView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and fails with ClassCastException
      // if it is not.
      return new DialogGameInviteBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnAgree, btnClose, btnReject, group, tvMessage, waitingView);
    }
    // The int id is turned into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog's OK and Cancel button row under a ConstraintLayout root. bind requires
 * btn_cancel and btn_ok and throws naming the first one it cannot find. The constructor looks up
 * btn_confirm on its own.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class IncludeDialogCommonOkCancelBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final android.view.View btnConfirm;

  private IncludeDialogCommonOkCancelBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk) {
    this.rootView = rootView;
    // Because btn_confirm is looked up here and not in bind, its absence never reaches the
    // missingId branch; the field simply holds whatever findChildViewById returns.
    this.btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDialogCommonOkCancelBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Only the two required buttons are passed in; btn_confirm is resolved from the root inside
      // the constructor.
      return new IncludeDialogCommonOkCancelBtnBinding((ConstraintLayout) rootView, btnCancel,
          btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eight children of the dialog_send_horn layout. The inflate overloads
 * build the tree and delegate to bind. bind looks up each child by ID, stores them with the root
 * in final fields, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogSendHornBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSend;

  /**
   * Typed as AppCompatEditText, not plain EditText. The etHornDetail element must be that class or
   * a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etHornDetail;

  @NonNull
  public final TextView hornDetail;

  @NonNull
  public final RecyclerView rvSelectType;

  @NonNull
  public final TextView tvHornType;

  @NonNull
  public final TextView tvInfoLength;

  @NonNull
  public final TextView tvSendTimesRest;

  /**
   * Called only by bind, with every lookup already non-null. The argument order must match this
   * parameter list, because several parameters are TextViews.
   */
  private DialogSendHornBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnSend, @NonNull AppCompatEditText etHornDetail,
      @NonNull TextView hornDetail, @NonNull RecyclerView rvSelectType,
      @NonNull TextView tvHornType, @NonNull TextView tvInfoLength,
      @NonNull TextView tvSendTimesRest) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.etHornDetail = etHornDetail;
    this.hornDetail = hornDetail;
    this.rvSelectType = rvSelectType;
    this.tvHornType = tvHornType;
    this.tvInfoLength = tvInfoLength;
    this.tvSendTimesRest = tvSendTimesRest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendHornBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendHornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false, so the returned view is the layout root rather than parent. It is
    // added to parent separately below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_send_horn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendHornBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id holds the last ID tried when a break happens. For example, if tvInfoLength is missing,
    // the first six lookups succeed, and the error names tvInfoLength.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etHornDetail;
      AppCompatEditText etHornDetail = ViewBindings.findChildViewById(rootView, id);
      if (etHornDetail == null) {
        break missingId;
      }

      id = R.id.hornDetail;
      TextView hornDetail = ViewBindings.findChildViewById(rootView, id);
      if (hornDetail == null) {
        break missingId;
      }

      id = R.id.rvSelectType;
      RecyclerView rvSelectType = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectType == null) {
        break missingId;
      }

      id = R.id.tvHornType;
      TextView tvHornType = ViewBindings.findChildViewById(rootView, id);
      if (tvHornType == null) {
        break missingId;
      }

      id = R.id.tvInfoLength;
      TextView tvInfoLength = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoLength == null) {
        break missingId;
      }

      id = R.id.tvSendTimesRest;
      TextView tvSendTimesRest = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTimesRest == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type fails at
      // this point with a ClassCastException.
      return new DialogSendHornBinding((ConstraintLayout) rootView, btnClose, btnSend, etHornDetail,
          hornDetail, rvSelectType, tvHornType, tvInfoLength, tvSendTimesRest);
    }
    // Turns the failing integer ID back into its resource name for the message. An ID with no name
    // would instead raise Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

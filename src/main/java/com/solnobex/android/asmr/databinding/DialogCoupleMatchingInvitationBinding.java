package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

/**
 * Holds the three text views of dialog_couple_matching_invitation. After bind, all are non-null.
 */
public final class DialogCoupleMatchingInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final android.widget.TextView tvMatchInvitation;

  private DialogCoupleMatchingInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreeText, @NonNull TextView contentText, @NonNull TextView refuseText) {
    this.rootView = rootView;
    this.tvMatchInvitation = ViewBindings.findChildViewById(rootView, R.id.tv_match_invitation);
    this.tvAgree = agreeText;
    this.contentText = contentText;
    this.tvRefuse = refuseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoupleMatchingInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleMatchingInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. Attaching happens below so the returned view is this
    // layout's root.
    View root = inflater.inflate(R.layout.dialog_couple_matching_invitation, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupleMatchingInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in this order. The first absent one is named in the exception and the rest
    // are skipped.
    missingId: {
      id = R.id.tv_agree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView refuseText = ViewBindings.findChildViewById(rootView, id);
      if (refuseText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new DialogCoupleMatchingInvitationBinding((ConstraintLayout) rootView, agreeText,
          contentText, refuseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

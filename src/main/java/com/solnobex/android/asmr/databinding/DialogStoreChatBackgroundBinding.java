/*
 * Binds the dialog_store_chat_background layout to typed fields: a note image, a RoundedImageView
 * picture and four text views under a ConstraintLayout root. inflate builds the view tree and
 * passes it to bind, which finds the six children in a fixed order before constructing the
 * binding. Construction happens only after all six lookups succeed, so callers can use every field
 * without null checks. If any child is absent, bind throws a NullPointerException that names the
 * missing id.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;

public final class DialogStoreChatBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNote;

  /**
   * The lookup for this field is typed to RoundedImageView, so a view of another class under
   * iv_pic would fail with ClassCastException during bind.
   */
  @NonNull
  public final RoundedImageView ivPic;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGiving;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private DialogStoreChatBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNote, @NonNull RoundedImageView ivPic, @NonNull TextView tvBuy,
      @NonNull TextView tvGiving, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivNote = ivNote;
    this.ivPic = ivPic;
    this.tvBuy = tvBuy;
    this.tvGiving = tvGiving;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the result the layout root, so bind sees the
    // expected ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_store_chat_background, parent, false);
    // Attaching by hand needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreChatBackgroundBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order; the first one that returns null sets the id that is reported.
    missingId: {
      id = R.id.iv_note;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      RoundedImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_giving;
      TextView tvGiving = ViewBindings.findChildViewById(rootView, id);
      if (tvGiving == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This runs only when all six lookups found their view; the root must also be a
      // ConstraintLayout for the cast.
      return new DialogStoreChatBackgroundBinding((ConstraintLayout) rootView, ivNote, ivPic,
          tvBuy, tvGiving, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

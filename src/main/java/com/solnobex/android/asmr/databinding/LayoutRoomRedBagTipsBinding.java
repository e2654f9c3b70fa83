/*
 * Ties the red bag tip layout to typed fields: two images, a rounded avatar, and the count and
 * timer text views. inflate builds the tree from its layout resource and passes the root to bind.
 * bind looks up the five IDs in order, builds the binding when all are present, and otherwise
 * throws a NullPointerException naming the first missing resource.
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

public final class LayoutRoomRedBagTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCountBg;

  @NonNull
  public final ImageView ivRedBagTop;

  /**
   * The layout must declare a RoundedImageView at riv_avatar; the typed assignment in bind fails
   * with ClassCastException otherwise.
   */
  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTimer;

  private LayoutRoomRedBagTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCountBg, @NonNull ImageView ivRedBagTop,
      @NonNull RoundedImageView rivAvatar, @NonNull TextView tvCount, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivCountBg = ivCountBg;
    this.ivRedBagTop = ivRedBagTop;
    this.rivAvatar = rivAvatar;
    this.tvCount = tvCount;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must not be null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static LayoutRoomRedBagTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_room_red_bag_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before every lookup so that a break out of missingId leaves the failing ID in
   * place. For example, if only tv_timer is absent, four lookups pass and the error names
   * tv_timer.
   */
  @NonNull
  public static LayoutRoomRedBagTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_count_bg;
      ImageView ivCountBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCountBg == null) {
        break missingId;
      }

      id = R.id.iv_red_bag_top;
      ImageView ivRedBagTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBagTop == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a ConstraintLayout for this cast
      // to succeed.
      return new LayoutRoomRedBagTipsBinding((ConstraintLayout) rootView, ivCountBg, ivRedBagTop,
          rivAvatar, tvCount, tvTimer);
    }
    // Turns the stored ID into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view tree of R.layout.layout_single_micro_view to typed fields. inflate builds the
 * tree and hands its root to bind, which looks up ten required descendants by id, one after
 * another. It then passes them with the root to the private constructor. Callers work with the
 * image and text views through the public final fields and place getRoot() on screen. There is no
 * partial result: the first id that cannot be found ends bind with an exception naming that id.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class LayoutSingleMicroViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final AppCompatImageView imgHeart;

  /**
   * The only child typed as CircleImageView rather than an AppCompat widget. The view with id
   * img_mask must be that class or a subclass, or the typed assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView imgMask;

  @NonNull
  public final AppCompatImageView imgTag;

  @NonNull
  public final AppCompatImageView ivHat;

  @NonNull
  public final AppCompatImageView ivHeadWear;

  @NonNull
  public final AppCompatImageView ivLightCircle;

  @NonNull
  public final AppCompatImageView roomOwnerFace;

  @NonNull
  public final AppCompatTextView tvGiftValue;

  @NonNull
  public final AppCompatTextView tvNick;

  private LayoutSingleMicroViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull AppCompatImageView imgHeart,
      @NonNull CircleImageView imgMask, @NonNull AppCompatImageView imgTag,
      @NonNull AppCompatImageView ivHat, @NonNull AppCompatImageView ivHeadWear,
      @NonNull AppCompatImageView ivLightCircle, @NonNull AppCompatImageView roomOwnerFace,
      @NonNull AppCompatTextView tvGiftValue, @NonNull AppCompatTextView tvNick) {
    // Only bind calls this constructor, and only after every lookup succeeded, so each stored
    // reference is non-null.
    this.rootView = rootView;
    this.avatar = avatar;
    this.imgHeart = imgHeart;
    this.imgMask = imgMask;
    this.imgTag = imgTag;
    this.ivHat = ivHat;
    this.ivHeadWear = ivHeadWear;
    this.ivLightCircle = ivLightCircle;
    this.roomOwnerFace = roomOwnerFace;
    this.tvGiftValue = tvGiftValue;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleMicroViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a given parent only supplies layout params and inflate returns
    // the layout's own root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_single_micro_view, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleMicroViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the views below rootView, and its generic result is assigned
      // straight to the declared type.
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.img_heart;
      AppCompatImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.img_mask;
      CircleImageView imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      id = R.id.img_tag;
      AppCompatImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.iv_hat;
      AppCompatImageView ivHat = ViewBindings.findChildViewById(rootView, id);
      if (ivHat == null) {
        break missingId;
      }

      id = R.id.iv_head_wear;
      AppCompatImageView ivHeadWear = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadWear == null) {
        break missingId;
      }

      id = R.id.iv_light_circle;
      AppCompatImageView ivLightCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivLightCircle == null) {
        break missingId;
      }

      id = R.id.room_owner_face;
      AppCompatImageView roomOwnerFace = ViewBindings.findChildViewById(rootView, id);
      if (roomOwnerFace == null) {
        break missingId;
      }

      id = R.id.tv_gift_value;
      AppCompatTextView tvGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftValue == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      return new LayoutSingleMicroViewBinding((ConstraintLayout) rootView, avatar, imgHeart,
          imgMask, imgTag, ivHat, ivHeadWear, ivLightCircle, roomOwnerFace, tvGiftValue, tvNick);
    }
    // Example: if avatar, img_heart and img_mask are found but img_tag is not, the break leaves id
    // = R.id.img_tag and the message ends with the full resource name of id/img_tag. Views later
    // in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

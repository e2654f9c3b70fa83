/*
 * Binds the views of one inflated layout to typed fields so callers reach them without repeated
 * lookups. Callers can call inflate, which inflates the layout resource and hands the result to
 * bind. Or they can call bind on a view they already hold. bind looks up each required child by id
 * and throws if any is absent; otherwise it passes the found views to the private constructor. The
 * root view serves both as getRoot's result and as the container field.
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
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class LayoutRoomRelationLevelUpTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Placeholder headPlaceHolder;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView avatarRelationView;

  @NonNull
  public final AppCompatImageView headWearView;

  @NonNull
  public final AppCompatImageView headWearRelationView;

  /**
   * bind does not pass this view in. The constructor fetches it from the root by id, and bind has
   * already checked that this id resolves under the same root.
   */
  @NonNull
  public final android.widget.ImageView avatarView;

  @NonNull
  public final AppCompatTextView msgText;

  private LayoutRoomRelationLevelUpTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull ConstraintLayout container,
      @NonNull Placeholder headPlaceHolder, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivAvatarRelation, @NonNull AppCompatImageView ivHeadWear,
      @NonNull AppCompatImageView ivHeadWearRelation, @NonNull AppCompatTextView tvMsg) {
    this.rootView = rootView;
    // This is looked up here rather than taken as an argument, so the field holds whatever the
    // root returns for avatar_view at construction time.
    this.avatarView = ViewBindings.findChildViewById(rootView, R.id.avatar_view);
    this.background = background;
    this.container = container;
    this.headPlaceHolder = headPlaceHolder;
    this.ivAvatar = ivAvatar;
    this.avatarRelationView = ivAvatarRelation;
    this.headWearView = ivHeadWear;
    this.headWearRelationView = ivHeadWearRelation;
    this.msgText = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomRelationLevelUpTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and, when asked, added with addView
    // afterwards. The returned root is therefore the inflated view and not the parent, while
    // parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.layout_room_relation_level_up_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required child makes bind throw, so inflate returns only a fully bound object.
    return bind(root);
  }

  @NonNull
  public static LayoutRoomRelationLevelUpTipsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root itself serves as container, so this cast throws ClassCastException for a root
      // that is not a ConstraintLayout. Because it comes after the background check, a root that
      // also lacks background reports the missing id instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.head_place_holder;
      Placeholder headPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (headPlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_relation;
      AppCompatImageView ivAvatarRelation = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRelation == null) {
        break missingId;
      }

      id = R.id.iv_head_wear;
      AppCompatImageView ivHeadWear = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadWear == null) {
        break missingId;
      }

      id = R.id.iv_head_wear_relation;
      AppCompatImageView ivHeadWearRelation = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadWearRelation == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // This is checked last, so a layout missing both tv_msg and avatar_view reports tv_msg. The
      // found view is dropped here and not passed to the constructor.
      id = R.id.avatar_view;
      android.widget.ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      return new LayoutRoomRelationLevelUpTipsBinding((ConstraintLayout) rootView, background,
          container, headPlaceHolder, ivAvatar, ivAvatarRelation, ivHeadWear, ivHeadWearRelation,
          tvMsg);
    }
    // This line is reached only through a break. At that point id holds the last id assigned,
    // which is the first one found missing, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers typed access to the 33 required child views of a ConstraintLayout root. These
 * cover three sets each of level, noble, card, gender, avatar, medal, label and click views.
 * Callers use inflate, which inflates the layout resource and passes the root to bind, or call
 * bind directly on an existing root. bind looks up every child by id in a fixed order and throws
 * on the first one missing; otherwise it passes all of them with the root to the private
 * constructor, which stores each argument in a final field. No field is looked up again after
 * construction.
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
import com.dratavan.erban.common.widget.CircleImageView;
import com.dratavan.erban.room.widget.MedalView;

public final class LayoutRoomTopThreeRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id cl_room_rank_bottom. The field name differs from the id, so search the layout by
   * the id when changing it.
   */
  @NonNull
  public final ConstraintLayout rankBottomLayout;

  /**
   * Bound from img_level. Unlike imgLevelTwo and imgLevelThree it carries no number suffix, while
   * all three noble views carry one, two and three.
   */
  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgLevelThree;

  @NonNull
  public final ImageView imgLevelTwo;

  @NonNull
  public final ImageView imgNobleOne;

  @NonNull
  public final ImageView imgNobleThree;

  @NonNull
  public final ImageView imgNobleTwo;

  /**
   * The three card views come from iv_room_card, iv_room_card_2 and iv_room_card_3; only the first
   * has no suffix.
   */
  @NonNull
  public final ImageView ivRoomCard;

  @NonNull
  public final ImageView ivRoomCard2;

  @NonNull
  public final ImageView ivRoomCard3;

  @NonNull
  public final ImageView ivRoomRankGenderOne;

  @NonNull
  public final ImageView ivRoomRankGenderThree;

  @NonNull
  public final ImageView ivRoomRankGenderTwo;

  /**
   * Each avatar field is paired with a plain ImageView bound from the id ending in _default. The
   * pairs are top 1, top 2 and top 3, and the default fields use the renamed forms topOne, topTwo
   * and topThree.
   */
  @NonNull
  public final CircleImageView ivRoomRankTop1Avatar;

  @NonNull
  public final ImageView topOneAvatarDefault;

  @NonNull
  public final CircleImageView ivRoomRankTop2Avatar;

  @NonNull
  public final ImageView topTwoAvatarDefault;

  @NonNull
  public final CircleImageView ivRoomRankTop3Avatar;

  @NonNull
  public final ImageView topThreeAvatarDefault;

  /**
   * The three MedalView fields are bound from mv_one, mv_three and mv_two.
   */
  @NonNull
  public final MedalView medalOne;

  @NonNull
  public final MedalView medalThree;

  @NonNull
  public final MedalView medalTwo;

  /**
   * Bound from tv_label_no_1, which sits beside the three tv_label_number ids but is a separate
   * view.
   */
  @NonNull
  public final TextView labelNoOneText;

  @NonNull
  public final TextView tvLabelNumberOne;

  @NonNull
  public final TextView tvLabelNumberThree;

  @NonNull
  public final TextView tvLabelNumberTwo;

  /**
   * Bound from tv_three_to_last; twoToLastText below comes from tv_two_to_last.
   */
  @NonNull
  public final TextView threeToLastText;

  @NonNull
  public final TextView twoToLastText;

  /**
   * Plain View fields offer only View methods, and any view class with the matching id satisfies
   * them. backgroundView is bound from view_background.
   */
  @NonNull
  public final View backgroundView;

  /**
   * clickView is bound from view_click. The three fields below come from view_click_one,
   * view_click_three and view_click_two.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final View viewClickOne;

  @NonNull
  public final View viewClickThree;

  @NonNull
  public final View viewClickTwo;

  /**
   * Takes its arguments in the same order bind finds them. Most parameters share a type with their
   * neighbours, so swapping two ImageView or View arguments still compiles but binds the wrong
   * view to a field.
   */
  private LayoutRoomTopThreeRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoomRankBottom, @NonNull ImageView imgLevel,
      @NonNull ImageView imgLevelThree, @NonNull ImageView imgLevelTwo,
      @NonNull ImageView imgNobleOne, @NonNull ImageView imgNobleThree,
      @NonNull ImageView imgNobleTwo, @NonNull ImageView ivRoomCard,
      @NonNull ImageView ivRoomCard2, @NonNull ImageView ivRoomCard3,
      @NonNull ImageView ivRoomRankGenderOne, @NonNull ImageView ivRoomRankGenderThree,
      @NonNull ImageView ivRoomRankGenderTwo, @NonNull CircleImageView ivRoomRankTop1Avatar,
      @NonNull ImageView ivRoomRankTop1AvatarDefault,
      @NonNull CircleImageView ivRoomRankTop2Avatar,
      @NonNull ImageView ivRoomRankTop2AvatarDefault,
      @NonNull CircleImageView ivRoomRankTop3Avatar,
      @NonNull ImageView ivRoomRankTop3AvatarDefault, @NonNull MedalView mvOne,
      @NonNull MedalView mvThree, @NonNull MedalView mvTwo, @NonNull TextView tvLabelNo1,
      @NonNull TextView tvLabelNumberOne, @NonNull TextView tvLabelNumberThree,
      @NonNull TextView tvLabelNumberTwo, @NonNull TextView tvThreeToLast,
      @NonNull TextView tvTwoToLast, @NonNull View viewBackground, @NonNull View viewClick,
      @NonNull View viewClickOne, @NonNull View viewClickThree, @NonNull View viewClickTwo) {
    this.rootView = rootView;
    // Several fields are renamed from their parameters: clRoomRankBottom becomes rankBottomLayout,
    // the _default avatars become topOne, topTwo and topThree, the medals become medalOne,
    // medalTwo and medalThree, and tvLabelNo1, tvThreeToLast, tvTwoToLast, viewBackground and
    // viewClick are also renamed.
    this.rankBottomLayout = clRoomRankBottom;
    this.imgLevel = imgLevel;
    this.imgLevelThree = imgLevelThree;
    this.imgLevelTwo = imgLevelTwo;
    this.imgNobleOne = imgNobleOne;
    this.imgNobleThree = imgNobleThree;
    this.imgNobleTwo = imgNobleTwo;
    this.ivRoomCard = ivRoomCard;
    this.ivRoomCard2 = ivRoomCard2;
    this.ivRoomCard3 = ivRoomCard3;
    this.ivRoomRankGenderOne = ivRoomRankGenderOne;
    this.ivRoomRankGenderThree = ivRoomRankGenderThree;
    this.ivRoomRankGenderTwo = ivRoomRankGenderTwo;
    this.ivRoomRankTop1Avatar = ivRoomRankTop1Avatar;
    this.topOneAvatarDefault = ivRoomRankTop1AvatarDefault;
    this.ivRoomRankTop2Avatar = ivRoomRankTop2Avatar;
    this.topTwoAvatarDefault = ivRoomRankTop2AvatarDefault;
    this.ivRoomRankTop3Avatar = ivRoomRankTop3Avatar;
    this.topThreeAvatarDefault = ivRoomRankTop3AvatarDefault;
    // The medal parameters arrive in one, three, two order, matching the lookup order. Each must
    // therefore go to the field with the same number, not to the next field by position.
    this.medalOne = mvOne;
    this.medalThree = mvThree;
    this.medalTwo = mvTwo;
    this.labelNoOneText = tvLabelNo1;
    this.tvLabelNumberOne = tvLabelNumberOne;
    this.tvLabelNumberThree = tvLabelNumberThree;
    this.tvLabelNumberTwo = tvLabelNumberTwo;
    this.threeToLastText = tvThreeToLast;
    this.twoToLastText = tvTwoToLast;
    this.backgroundView = viewBackground;
    this.clickView = viewClick;
    this.viewClickOne = viewClickOne;
    this.viewClickThree = viewClickThree;
    this.viewClickTwo = viewClickTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomTopThreeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and then added with addView when
    // asked. The root handed to bind is therefore the inflated view and not the parent.
    View root = inflater.inflate(R.layout.layout_room_top_three_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns only when every required child is present, since bind throws otherwise.
    return bind(root);
  }

  @NonNull
  public static LayoutRoomTopThreeRankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id of the view just
    // found missing.
    missingId: {
      // For example, if a root lacks both img_noble_two and mv_one, the search stops at
      // img_noble_two, the seventh id, and the message names only that id.
      id = R.id.cl_room_rank_bottom;
      ConstraintLayout clRoomRankBottom = ViewBindings.findChildViewById(rootView, id);
      if (clRoomRankBottom == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.img_level_three;
      ImageView imgLevelThree = ViewBindings.findChildViewById(rootView, id);
      if (imgLevelThree == null) {
        break missingId;
      }

      id = R.id.img_level_two;
      ImageView imgLevelTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgLevelTwo == null) {
        break missingId;
      }

      id = R.id.img_noble_one;
      ImageView imgNobleOne = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleOne == null) {
        break missingId;
      }

      id = R.id.img_noble_three;
      ImageView imgNobleThree = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleThree == null) {
        break missingId;
      }

      id = R.id.img_noble_two;
      ImageView imgNobleTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgNobleTwo == null) {
        break missingId;
      }

      id = R.id.iv_room_card;
      ImageView ivRoomCard = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCard == null) {
        break missingId;
      }

      id = R.id.iv_room_card_2;
      ImageView ivRoomCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCard2 == null) {
        break missingId;
      }

      id = R.id.iv_room_card_3;
      ImageView ivRoomCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomCard3 == null) {
        break missingId;
      }

      // Gender views are checked in one, three, two order, as the noble and medal views are. Among
      // views missing from the same group, that order decides which id is reported.
      id = R.id.iv_room_rank_gender_one;
      ImageView ivRoomRankGenderOne = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankGenderOne == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_gender_three;
      ImageView ivRoomRankGenderThree = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankGenderThree == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_gender_two;
      ImageView ivRoomRankGenderTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankGenderTwo == null) {
        break missingId;
      }

      // Each avatar is checked before its _default view, so a root missing both top-2 views
      // reports iv_room_rank_top_2_avatar.
      id = R.id.iv_room_rank_top_1_avatar;
      CircleImageView ivRoomRankTop1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop1Avatar == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_top_1_avatar_default;
      ImageView ivRoomRankTop1AvatarDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop1AvatarDefault == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_top_2_avatar;
      CircleImageView ivRoomRankTop2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop2Avatar == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_top_2_avatar_default;
      ImageView ivRoomRankTop2AvatarDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop2AvatarDefault == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_top_3_avatar;
      CircleImageView ivRoomRankTop3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop3Avatar == null) {
        break missingId;
      }

      id = R.id.iv_room_rank_top_3_avatar_default;
      ImageView ivRoomRankTop3AvatarDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRankTop3AvatarDefault == null) {
        break missingId;
      }

      // findChildViewById is generic over the view type, so a view of another class under this id
      // fails with ClassCastException at this assignment instead of the missing-view exception.
      id = R.id.mv_one;
      MedalView mvOne = ViewBindings.findChildViewById(rootView, id);
      if (mvOne == null) {
        break missingId;
      }

      id = R.id.mv_three;
      MedalView mvThree = ViewBindings.findChildViewById(rootView, id);
      if (mvThree == null) {
        break missingId;
      }

      id = R.id.mv_two;
      MedalView mvTwo = ViewBindings.findChildViewById(rootView, id);
      if (mvTwo == null) {
        break missingId;
      }

      id = R.id.tv_label_no_1;
      TextView tvLabelNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNo1 == null) {
        break missingId;
      }

      id = R.id.tv_label_number_one;
      TextView tvLabelNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNumberOne == null) {
        break missingId;
      }

      id = R.id.tv_label_number_three;
      TextView tvLabelNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNumberThree == null) {
        break missingId;
      }

      id = R.id.tv_label_number_two;
      TextView tvLabelNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNumberTwo == null) {
        break missingId;
      }

      id = R.id.tv_three_to_last;
      TextView tvThreeToLast = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeToLast == null) {
        break missingId;
      }

      id = R.id.tv_two_to_last;
      TextView tvTwoToLast = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoToLast == null) {
        break missingId;
      }

      // The last five children are plain Views, so only their absence stops the block; their class
      // is never checked.
      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.view_click_one;
      View viewClickOne = ViewBindings.findChildViewById(rootView, id);
      if (viewClickOne == null) {
        break missingId;
      }

      id = R.id.view_click_three;
      View viewClickThree = ViewBindings.findChildViewById(rootView, id);
      if (viewClickThree == null) {
        break missingId;
      }

      id = R.id.view_click_two;
      View viewClickTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewClickTwo == null) {
        break missingId;
      }

      // The root cast runs only here, after all 33 lookups succeed. A root of another type
      // therefore throws ClassCastException instead of the missing-view exception.
      return new LayoutRoomTopThreeRankBinding((ConstraintLayout) rootView, clRoomRankBottom,
          imgLevel, imgLevelThree, imgLevelTwo, imgNobleOne, imgNobleThree, imgNobleTwo, ivRoomCard,
          ivRoomCard2, ivRoomCard3, ivRoomRankGenderOne, ivRoomRankGenderThree, ivRoomRankGenderTwo,
          ivRoomRankTop1Avatar, ivRoomRankTop1AvatarDefault, ivRoomRankTop2Avatar,
          ivRoomRankTop2AvatarDefault, ivRoomRankTop3Avatar, ivRoomRankTop3AvatarDefault, mvOne,
          mvThree, mvTwo, tvLabelNo1, tvLabelNumberOne, tvLabelNumberThree, tvLabelNumberTwo,
          tvThreeToLast, tvTwoToLast, viewBackground, viewClick, viewClickOne, viewClickThree,
          viewClickTwo);
    }
    // Reached only through a break; getResourceName expands the saved id to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

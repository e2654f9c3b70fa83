/*
 * Holds typed references to the children of a ConstraintLayout root, and instances come from bind.
 * bind checks all required ids and passes eleven of the found views to the private constructor,
 * which looks up the remaining three again by id. Several public fields are second names for the
 * same view objects, because the constructor assigns both from one argument. Either field of such
 * a pair refers to the same view, so changes made through one show through the other.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.widget.CircleImageView;

public final class LayoutRoomSelfBottomRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imgNoble;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRankTips;

  @NonNull
  public final TextView tvSendGift;

  @NonNull
  public final TextView tvTips;

  /**
   * Holds the same view as ivSex, since both are assigned from one constructor argument.
   */
  @NonNull
  public final ImageView genderIconView;

  /**
   * Holds the same view as imgLevel.
   */
  @NonNull
  public final ImageView levelIconView;

  /**
   * Holds the same view as imgNoble.
   */
  @NonNull
  public final ImageView nobleIconView;

  /**
   * Holds the same view as tvNick.
   */
  @NonNull
  public final TextView nickView;

  /**
   * Holds the same view as coinText, so text set through either field shows in the one view.
   */
  @NonNull
  public final TextView scoreText;

  /**
   * Filled by the constructor's own lookup of income_label, not from a bind argument; rankIconView
   * and unrankedView below are filled the same way.
   */
  @NonNull
  public final android.widget.TextView incomeLabel;

  @NonNull
  public final ImageView rankIconView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View unrankedView;

  private LayoutRoomSelfBottomRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarView, @NonNull TextView coinText, @NonNull Group group,
      @NonNull ImageView imgLevel, @NonNull ImageView imgNoble, @NonNull ImageView ivSex,
      @NonNull TextView tvNick, @NonNull TextView tvNumber, @NonNull TextView tvRankTips,
      @NonNull TextView tvSendGift, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.genderIconView = ivSex;
    this.levelIconView = imgLevel;
    this.nobleIconView = imgNoble;
    this.nickView = tvNick;
    this.scoreText = coinText;
    // bind checks each of these three ids under this root before calling the constructor, and
    // these lookups search the same root for the same ids.
    this.incomeLabel = ViewBindings.findChildViewById(rootView, R.id.income_label);
    this.rankIconView = ViewBindings.findChildViewById(rootView, R.id.rank_icon_view);
    this.unrankedView = ViewBindings.findChildViewById(rootView, R.id.unranked_view);
    this.avatarView = avatarView;
    this.coinText = coinText;
    this.group = group;
    this.imgLevel = imgLevel;
    this.imgNoble = imgNoble;
    this.ivSex = ivSex;
    this.tvNick = tvNick;
    this.tvNumber = tvNumber;
    this.tvRankTips = tvRankTips;
    this.tvSendGift = tvSendGift;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomSelfBottomRankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // All fourteen children are required. The first null in this order ends the block, and the views
    // after it are not checked.
    missingId: {
      id = R.id.avatar_view;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.img_noble;
      ImageView imgNoble = ViewBindings.findChildViewById(rootView, id);
      if (imgNoble == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_rank_tips;
      TextView tvRankTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTips == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The last three ids are only checked for presence. The found views are discarded, and the
      // constructor fetches them again.
      id = R.id.income_label;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.rank_icon_view;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.unranked_view;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every id is found, so a root of
      // another type throws ClassCastException rather than the missing-view exception.
      return new LayoutRoomSelfBottomRankBinding((ConstraintLayout) rootView, avatarView, coinText,
          group, imgLevel, imgNoble, ivSex, tvNick, tvNumber, tvRankTips, tvSendGift, tvTips);
    }
    // For example, if tv_rank_tips and unranked_view are both missing, the block breaks at
    // tv_rank_tips and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

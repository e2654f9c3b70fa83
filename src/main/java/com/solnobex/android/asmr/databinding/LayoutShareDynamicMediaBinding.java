/*
 * Wraps a ConstraintLayout root and its seven required children in typed fields. bind casts the
 * root, checks each child id in a fixed order and throws on the first missing one. Otherwise it
 * passes six of the children to the private constructor, which looks up share_content_text again
 * itself. The root also serves as the shareLayout field.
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
import com.dratavan.erban.common.widget.RectRoundImageView;

public final class LayoutShareDynamicMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RectRoundImageView shareCoverImage;

  @NonNull
  public final TextView shareTypeText;

  @NonNull
  public final TextView tvNick;

  /**
   * Filled by the constructor's own lookup of share_content_text rather than from a bind argument.
   */
  @NonNull
  public final android.widget.TextView shareContentText;

  @NonNull
  public final TextView shareTitleText;

  /**
   * Parameter names follow the ids and differ from the fields: imgPlay becomes playIcon, ivAvatar
   * becomes shareCoverImage, tvLabel becomes shareTypeText and tvTitle becomes shareTitleText.
   */
  private LayoutShareDynamicMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group group, @NonNull ImageView imgPlay,
      @NonNull RectRoundImageView ivAvatar, @NonNull TextView tvLabel, @NonNull TextView tvNick,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // bind has already found this id under the same root before calling the constructor.
    this.shareContentText = ViewBindings.findChildViewById(rootView, R.id.share_content_text);
    this.shareLayout = container;
    this.group = group;
    this.playIcon = imgPlay;
    this.shareCoverImage = ivAvatar;
    this.shareTypeText = tvLabel;
    this.tvNick = tvNick;
    this.shareTitleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDynamicMediaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // All seven children are required. The first null in this order ends the block and is the only
      // id reported.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RectRoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is checked last and then discarded. If both tv_title and share_content_text are
      // missing, only tv_title is reported.
      id = R.id.share_content_text;
      TextView shareContentText = ViewBindings.findChildViewById(rootView, id);
      if (shareContentText == null) {
        break missingId;
      }

      return new LayoutShareDynamicMediaBinding((ConstraintLayout) rootView, container, group,
          imgPlay, ivAvatar, tvLabel, tvNick, tvTitle);
    }
    // id holds the first id found missing, and getResourceName turns it into its full name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

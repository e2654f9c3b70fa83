/*
 * Binds the dialog_all_service_lucky_gift layout, a ConstraintLayout holding an avatar, its frame,
 * a background, a header, a content text and a LuckyGiftTextView. inflate builds the tree,
 * attaches it only on request, and then hands it to bind. bind looks up the six children in order
 * and stops at the first one that is missing, throwing with that view's resource name. A returned
 * binding therefore has every public field non-null.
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
import com.dratavan.erban.ui.widget.view.LuckyGiftTextView;

public final class DialogAllServiceLuckyGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView avatarFrameImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LuckyGiftTextView timesText;

  private DialogAllServiceLuckyGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView avatarFrameImage,
      @NonNull ImageView backgroundImage, @NonNull ImageView headerImage,
      @NonNull TextView contentText, @NonNull LuckyGiftTextView timesText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarFrameImage = avatarFrameImage;
    this.backgroundImage = backgroundImage;
    this.headerImage = headerImage;
    this.contentText = contentText;
    this.timesText = timesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllServiceLuckyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllServiceLuckyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by hand, so a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_all_service_lucky_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllServiceLuckyGiftBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Lookups follow field order from iv_avatar to tv_times; for example, if iv_header and
    // tv_times are both absent, id holds iv_header when the block is left and the message names
    // it.
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById is generic, so the result is cast to CircleImageView here; a view with
      // this id of another type throws ClassCastException.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      ImageView avatarFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameImage == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_times;
      // The same generic cast applies: the view under tv_times must be a LuckyGiftTextView.
      LuckyGiftTextView timesText = ViewBindings.findChildViewById(rootView, id);
      if (timesText == null) {
        break missingId;
      }

      // All six views are non-null by this point; the root is cast to ConstraintLayout.
      return new DialogAllServiceLuckyGiftBinding((ConstraintLayout) rootView, avatarImage,
          avatarFrameImage, backgroundImage, headerImage, contentText, timesText);
    }
    // The saved id is turned into its full resource name so the exception names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

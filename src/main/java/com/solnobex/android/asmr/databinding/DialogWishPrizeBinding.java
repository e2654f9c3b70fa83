/*
 * Provides the views of the dialog_wish_prize layout: a close image and two text views for a
 * reward's name and count, under a LinearLayout root. Both inflate overloads delegate to bind,
 * which searches for each child in turn. bind returns an instance only when all three children are
 * present.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogWishPrizeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView closeButton;

  /**
   * Looked up by reward_count_text, separate from reward_name_text. Each text view is bound to its
   * own id.
   */
  @NonNull
  public final android.widget.TextView rewardCountText;

  @NonNull
  public final android.widget.TextView rewardNameText;

  private DialogWishPrizeBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView closeButton,
      @NonNull android.widget.TextView rewardCountText,
      @NonNull android.widget.TextView rewardNameText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rewardCountText = rewardCountText;
    this.rewardNameText = rewardNameText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent. Attachment is handled by the explicit addView
    // call.
    View root = inflater.inflate(R.layout.dialog_wish_prize, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishPrizeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id holding that view's id. The exception below then
    // reports the first missing view in the order close_button, reward_count_text,
    // reward_name_text.
    missingId: {
      id = R.id.close_button;
      android.widget.ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reward_count_text;
      android.widget.TextView rewardCountText = ViewBindings.findChildViewById(rootView, id);
      if (rewardCountText == null) {
        break missingId;
      }

      id = R.id.reward_name_text;
      android.widget.TextView rewardNameText = ViewBindings.findChildViewById(rootView, id);
      if (rewardNameText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, otherwise the cast throws.
      return new DialogWishPrizeBinding((android.widget.LinearLayout) rootView, closeButton, rewardCountText, rewardNameText);
    }
    // Resolves the id to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

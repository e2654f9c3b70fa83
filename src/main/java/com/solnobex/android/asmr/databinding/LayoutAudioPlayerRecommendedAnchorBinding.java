/*
 * Binds the recommended-anchor overlay of the audio player. bind casts the root to
 * ConstraintLayout, looks up six child views by id, and passes them to the private constructor,
 * which stores them in final fields. The root is stored twice, as rootView and as contentLayout,
 * and both refer to the same object. A missing child ends the lookups early and raises a
 * NullPointerException naming the first absent id.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.audio.player.widget.WavingView;
import com.dratavan.erban.ui.widget.MarqueeTextView;

public final class LayoutAudioPlayerRecommendedAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, exposed publicly so callers can reach the root as a named field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group; setting its visibility changes the visibility of every view it
   * references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView closeTextIcon;

  @NonNull
  public final ImageView anchorIcon;

  @NonNull
  public final ImageView backgroundIcon;

  @NonNull
  public final MarqueeTextView anchorNameText;

  @NonNull
  public final WavingView wavingView;

  private LayoutAudioPlayerRecommendedAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Group group,
      @NonNull ImageView closeTextIcon, @NonNull ImageView anchorIcon,
      @NonNull ImageView backgroundIcon, @NonNull MarqueeTextView anchorNameText,
      @NonNull WavingView wavingView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.group = group;
    this.closeTextIcon = closeTextIcon;
    this.anchorIcon = anchorIcon;
    this.backgroundIcon = backgroundIcon;
    this.anchorNameText = anchorNameText;
    this.wavingView = wavingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioPlayerRecommendedAnchorBinding bind(@NonNull View rootView) {
    // Casting before any lookup means a root of another type throws ClassCastException at once,
    // before the missing-view check. The same cast object is reused as contentLayout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this block jumps past the return to the error lines below, with id set to the
    // view that was not found. For example, id is R.id.iv_recommended_anchor if the anchor image
    // is absent.
    missingId: {
      id = R.id.group_recommended_anchor;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_close_recommended_anchor_text;
      ImageView closeTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeTextIcon == null) {
        break missingId;
      }

      id = R.id.iv_recommended_anchor;
      ImageView anchorIcon = ViewBindings.findChildViewById(rootView, id);
      if (anchorIcon == null) {
        break missingId;
      }

      id = R.id.iv_recommended_anchor_background;
      ImageView backgroundIcon = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIcon == null) {
        break missingId;
      }

      id = R.id.tv_recommended_anchor_text;
      MarqueeTextView anchorNameText = ViewBindings.findChildViewById(rootView, id);
      if (anchorNameText == null) {
        break missingId;
      }

      id = R.id.view_recommended_anchor_holder;
      WavingView wavingView = ViewBindings.findChildViewById(rootView, id);
      if (wavingView == null) {
        break missingId;
      }

      return new LayoutAudioPlayerRecommendedAnchorBinding((ConstraintLayout) rootView,
          contentLayout, group, closeTextIcon, anchorIcon, backgroundIcon, anchorNameText,
          wavingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

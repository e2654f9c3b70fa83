/*
 * Binds layout_moment_voice, which has a rounded cover image and a VoiceBar. The root
 * ConstraintLayout is exposed both through getRoot and as the public container field. inflate
 * builds the view and passes its root to bind. bind resolves the two ids in order and throws an
 * exception naming the first one that is absent.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.widget.VoiceBar;

public final class LayoutMomentVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView ivVoiceCover;

  @NonNull
  public final VoiceBar voiceBar;

  private LayoutMomentVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivVoiceCover, @NonNull VoiceBar voiceBar,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.ivVoiceCover = ivVoiceCover;
    this.voiceBar = voiceBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that LayoutInflater returns this root rather than parent, while
    // parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.layout_moment_voice, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break skips the return and reaches the error path with id still set; a missing
    // voice_bar, for example, leaves id at R.id.voice_bar.
    missingId: {
      id = R.id.iv_voice_cover;
      RoundedImageView ivVoiceCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCover == null) {
        break missingId;
      }

      id = R.id.voice_bar;
      VoiceBar voiceBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceBar == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, because findChildViewById
      // searches only below rootView; it needs no null check and cannot be reported missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The same object goes in twice, so container and getRoot() are one view. The constructor's
      // order is root, cover, bar, container, which differs from the field order.
      return new LayoutMomentVoiceBinding(container, ivVoiceCover, voiceBar, container);
    }
    // getResourceName gives the package:type/entry name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

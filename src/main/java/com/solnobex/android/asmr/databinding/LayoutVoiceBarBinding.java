/*
 * Builds a typed holder for layout_voice_bar. inflate creates the tree and passes it to bind,
 * which resolves eight child views by id: three image views, two SVGA views, a VoiceLine and two
 * text views. Each field is final and set once in the private constructor, which only bind calls
 * after every lookup succeeds. container is not a separate child: it is the root cast to
 * ConstraintLayout, so container and getRoot() return the same view.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.audio.widget.VoiceLine;

public final class LayoutVoiceBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeartbeat;

  @NonNull
  public final AppCompatImageView ivSvagLine;

  @NonNull
  public final SVGAImageView ivSvga;

  @NonNull
  public final SVGAImageView ivSvgaRight;

  @NonNull
  public final AppCompatImageView ivVoiceBarPlay;

  @NonNull
  public final VoiceLine voiceLine;

  /**
   * Refers to the root view itself rather than to a child found by id, so layout or visibility
   * changes made through it apply to the whole bar.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvLeftDuration;

  @NonNull
  public final AppCompatTextView tvVoiceDuration;

  private LayoutVoiceBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHeartbeat, @NonNull AppCompatImageView ivSvagLine,
      @NonNull SVGAImageView ivSvga, @NonNull SVGAImageView ivSvgaRight,
      @NonNull AppCompatImageView ivVoiceBarPlay, @NonNull VoiceLine voiceLine,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView tvLeftDuration,
      @NonNull AppCompatTextView tvVoiceDuration) {
    this.rootView = rootView;
    this.ivHeartbeat = ivHeartbeat;
    this.ivSvagLine = ivSvagLine;
    this.ivSvga = ivSvga;
    this.ivSvgaRight = ivSvgaRight;
    this.ivVoiceBarPlay = ivVoiceBarPlay;
    this.voiceLine = voiceLine;
    this.container = container;
    this.tvLeftDuration = tvLeftDuration;
    this.tvVoiceDuration = tvVoiceDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and addView below does the attaching. parent may be null
    // only when attachToParent is false; otherwise addView on a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_voice_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order, and id is reassigned before each one. If iv_svga is absent,
    // for example, the four later lookups are skipped and the error names iv_svga.
    missingId: {
      id = R.id.iv_heartbeat;
      AppCompatImageView ivHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartbeat == null) {
        break missingId;
      }

      id = R.id.iv_svag_line;
      AppCompatImageView ivSvagLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSvagLine == null) {
        break missingId;
      }

      id = R.id.iv_svga;
      SVGAImageView ivSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivSvga == null) {
        break missingId;
      }

      id = R.id.iv_svga_right;
      SVGAImageView ivSvgaRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSvgaRight == null) {
        break missingId;
      }

      id = R.id.iv_voice_bar_play;
      AppCompatImageView ivVoiceBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBarPlay == null) {
        break missingId;
      }

      id = R.id.layout_voice_line;
      VoiceLine voiceLine = ViewBindings.findChildViewById(rootView, id);
      if (voiceLine == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast directly, which throws ClassCastException if the
      // root is not a ConstraintLayout. id still holds layout_voice_line at this point, but it is
      // reassigned before any later break.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_left_duration;
      AppCompatTextView tvLeftDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDuration == null) {
        break missingId;
      }

      id = R.id.tv_voice_duration;
      AppCompatTextView tvVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDuration == null) {
        break missingId;
      }

      return new LayoutVoiceBarBinding((ConstraintLayout) rootView, ivHeartbeat, ivSvagLine, ivSvga,
          ivSvgaRight, ivVoiceBarPlay, voiceLine, container, tvLeftDuration, tvVoiceDuration);
    }
    // getResourceName gives the full package:type/entry name of the absent id, which is appended
    // to the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the six children of the dialog_audio_player_timer layout, one SeekBar and five TextViews,
 * to final fields. inflate builds the tree without letting the inflater attach it, adds it to the
 * parent only when asked, then calls bind. bind resolves each id in order and throws a
 * NullPointerException naming the first one not found, so a returned binding never holds a null
 * child.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;

public final class DialogAudioPlayerTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTimerMax;

  @NonNull
  public final TextView tvTimerMin;

  /**
   * Called only from bind, after every lookup has returned a view.
   */
  private DialogAudioPlayerTimerBinding(@NonNull ConstraintLayout root, @NonNull SeekBar seek,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTimer,
      @NonNull TextView tvTimerMax, @NonNull TextView tvTimerMin) {
    this.root = root;
    this.seek = seek;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTimer = tvTimer;
    this.tvTimerMax = tvTimerMax;
    this.tvTimerMin = tvTimerMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAudioPlayerTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DialogAudioPlayerTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_player_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioPlayerTimerBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps past the return to the error below, with id still set
    // to the view that failed.
    missingId: {
      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      // Resource ids here use underscores while the fields are camelCase, so renaming a field does
      // not change which layout id is looked up.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_timer_max;
      TextView tvTimerMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerMax == null) {
        break missingId;
      }

      id = R.id.tv_timer_min;
      TextView tvTimerMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerMin == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new DialogAudioPlayerTimerBinding((ConstraintLayout) rootView, seek, tvCancel,
          tvConfirm, tvTimer, tvTimerMax, tvTimerMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

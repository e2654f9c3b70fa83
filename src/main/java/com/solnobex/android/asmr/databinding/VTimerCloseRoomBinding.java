/*
 * Binds the v_timer_close_room layout to typed fields: a SeekBar and five TextViews under a
 * ConstraintLayout root. Both inflate methods inflate the layout and then hand the tree to bind.
 * bind looks up the six children in a fixed order and returns an instance only when every one of
 * them is found. Otherwise it throws a NullPointerException that names the first missing id.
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

public final class VTimerCloseRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the child with id sb_time; the field name does not match the id.
   */
  @NonNull
  public final SeekBar timeSeekBar;

  /**
   * Filled from the child with id tv_time, not from an id named after this field.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeEndLabel;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Private, so every instance comes from bind, after all six children have passed the null check.
   */
  private VTimerCloseRoomBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar sbTime,
      @NonNull TextView tvTime, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeEndLabel,
      @NonNull TextView tvTimeLabel, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.timeSeekBar = sbTime;
    this.timeText = tvTime;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeEndLabel = tvTimeEndLabel;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VTimerCloseRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VTimerCloseRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, since attach is always false here; attaching
    // happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.v_timer_close_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VTimerCloseRoomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The order of the lookups decides which id is reported when several are missing. For example,
    // if both tv_time and tv_time_start are absent, the block breaks at tv_time first, and only
    // that name reaches the exception.
    missingId: {
      id = R.id.sb_time;
      SeekBar sbTime = ViewBindings.findChildViewById(rootView, id);
      if (sbTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_end_label;
      TextView tvTimeEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEndLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and this throws ClassCastException if it is not a
      // ConstraintLayout.
      return new VTimerCloseRoomBinding((ConstraintLayout) rootView, sbTime, tvTime, tvTimeEnd,
          tvTimeEndLabel, tvTimeLabel, tvTimeStart);
    }
    // getResourceName gives the full name of the failing id, so the message identifies the missing
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_team_battle_setting layout: an EditText for a
 * custom entry, a duration row, two RecyclerViews and four text views under a LinearLayout root.
 * Callers can inflate the layout through either inflate overload or pass an already inflated view
 * to bind. Every path ends in bind, which resolves all eight children before creating the
 * instance. If any child cannot be found, no instance is produced and a NullPointerException names
 * the absent id.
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

public final class DialogTeamBattleSettingBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.EditText etCustomPunishment;

  @NonNull
  public final android.widget.LinearLayout layoutDuration;

  /**
   * Resolved from recycler_view, which is a different id from rv_punishment below. The two lists
   * are not interchangeable.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPunishment;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.TextView tvLastPunishment;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvTextCount;

  private DialogTeamBattleSettingBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.EditText etCustomPunishment,
      @NonNull android.widget.LinearLayout layoutDuration,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
      @NonNull androidx.recyclerview.widget.RecyclerView rvPunishment,
      @NonNull android.widget.TextView tvDuration,
      @NonNull android.widget.TextView tvLastPunishment,
      @NonNull android.widget.TextView tvStart,
      @NonNull android.widget.TextView tvTextCount) {
    this.rootView = rootView;
    this.etCustomPunishment = etCustomPunishment;
    this.layoutDuration = layoutDuration;
    this.recyclerView = recyclerView;
    this.rvPunishment = rvPunishment;
    this.tvDuration = tvDuration;
    this.tvLastPunishment = tvLastPunishment;
    this.tvStart = tvStart;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeamBattleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeamBattleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given it only contributes layout params,
    // and adding the view is done explicitly in the next step.
    View root = inflater.inflate(R.layout.dialog_team_battle_setting, parent, false);
    // A true flag with a null parent cannot work, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeamBattleSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // If both tv_duration and tv_start were absent, tv_duration would be reported because it is
    // checked first.
    missingId: {
      id = R.id.et_custom_punishment;
      android.widget.EditText etCustomPunishment = ViewBindings.findChildViewById(rootView, id);
      if (etCustomPunishment == null) {
        break missingId;
      }

      id = R.id.layout_duration;
      android.widget.LinearLayout layoutDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuration == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_punishment;
      androidx.recyclerview.widget.RecyclerView rvPunishment = ViewBindings.findChildViewById(rootView, id);
      if (rvPunishment == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      android.widget.TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_last_punishment;
      android.widget.TextView tvLastPunishment = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPunishment == null) {
        break missingId;
      }

      id = R.id.tv_start;
      android.widget.TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      android.widget.TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast expects the root to be a
      // LinearLayout.
      return new DialogTeamBattleSettingBinding((android.widget.LinearLayout) rootView, etCustomPunishment, layoutDuration, recyclerView, rvPunishment, tvDuration, tvLastPunishment, tvStart, tvTextCount);
    }
    // Uses the view's Resources to turn the id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

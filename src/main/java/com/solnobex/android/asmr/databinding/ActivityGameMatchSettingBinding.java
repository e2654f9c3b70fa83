/*
 * Gives typed access to the views of activity_game_match_setting, whose root is a
 * LinearLayoutCompat. inflate builds the view tree from that layout and hands its root to bind,
 * and bind alone can serve a root created elsewhere. bind looks up eleven required views in order
 * and stops at the first absent one, throwing with its resource name. Otherwise it passes all of
 * them, with the cast root, to the private constructor, so a built binding has every field set.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public final class ActivityGameMatchSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as plain View, so a view of any type under diver_game_match_switch satisfies the
   * lookup.
   */
  @NonNull
  public final View diverGameMatchSwitch;

  @NonNull
  public final View diverGameMatchTime;

  /**
   * Both this field and gameMatchTimeLayout are ConstraintLayout containers found below the
   * LinearLayoutCompat root, each by its own id.
   */
  @NonNull
  public final ConstraintLayout gameMatchSwitchLayout;

  @NonNull
  public final ConstraintLayout gameMatchTimeLayout;

  /**
   * Typed as IOSSwitchView, so the view under sv_game_match_on must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IOSSwitchView svGameMatchOn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvGameMatchEndTime;

  @NonNull
  public final AppCompatTextView tvGameMatchStartTime;

  @NonNull
  public final AppCompatTextView tvGameMatchSwitch;

  @NonNull
  public final AppCompatTextView tvGameMatchTime;

  @NonNull
  public final AppCompatTextView tvGameMatchTo;

  /**
   * Only bind calls this, and only after confirming each argument is non-null.
   */
  private ActivityGameMatchSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View diverGameMatchSwitch, @NonNull View diverGameMatchTime,
      @NonNull ConstraintLayout gameMatchSwitchLayout, @NonNull ConstraintLayout gameMatchTimeLayout,
      @NonNull IOSSwitchView svGameMatchOn, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvGameMatchEndTime,
      @NonNull AppCompatTextView tvGameMatchStartTime,
      @NonNull AppCompatTextView tvGameMatchSwitch, @NonNull AppCompatTextView tvGameMatchTime,
      @NonNull AppCompatTextView tvGameMatchTo) {
    this.rootView = rootView;
    this.diverGameMatchSwitch = diverGameMatchSwitch;
    this.diverGameMatchTime = diverGameMatchTime;
    this.gameMatchSwitchLayout = gameMatchSwitchLayout;
    this.gameMatchTimeLayout = gameMatchTimeLayout;
    this.svGameMatchOn = svGameMatchOn;
    this.titleBar = titleBar;
    this.tvGameMatchEndTime = tvGameMatchEndTime;
    this.tvGameMatchStartTime = tvGameMatchStartTime;
    this.tvGameMatchSwitch = tvGameMatchSwitch;
    this.tvGameMatchTime = tvGameMatchTime;
    this.tvGameMatchTo = tvGameMatchTo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameMatchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameMatchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach keeps attachment under this method's control, while a given parent
    // still shapes the root's layout params. addView runs only when attachToParent is true, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_game_match_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameMatchSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break exits this block past the return, leaving id at the lookup that failed. For
    // instance, if both dividers are found but game_match_switch_layout is not, id still equals
    // R.id.game_match_switch_layout, the error names it and the eight later lookups never run.
    missingId: {
      id = R.id.diver_game_match_switch;
      View diverGameMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (diverGameMatchSwitch == null) {
        break missingId;
      }

      id = R.id.diver_game_match_time;
      View diverGameMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (diverGameMatchTime == null) {
        break missingId;
      }

      id = R.id.game_match_switch_layout;
      ConstraintLayout gameMatchSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameMatchSwitchLayout == null) {
        break missingId;
      }

      id = R.id.game_match_time_layout;
      ConstraintLayout gameMatchTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameMatchTimeLayout == null) {
        break missingId;
      }

      id = R.id.sv_game_match_on;
      IOSSwitchView svGameMatchOn = ViewBindings.findChildViewById(rootView, id);
      if (svGameMatchOn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_game_match_end_time;
      AppCompatTextView tvGameMatchEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMatchEndTime == null) {
        break missingId;
      }

      id = R.id.tv_game_match_start_time;
      AppCompatTextView tvGameMatchStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMatchStartTime == null) {
        break missingId;
      }

      id = R.id.tv_game_match_switch;
      AppCompatTextView tvGameMatchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMatchSwitch == null) {
        break missingId;
      }

      id = R.id.tv_game_match_time;
      AppCompatTextView tvGameMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMatchTime == null) {
        break missingId;
      }

      id = R.id.tv_game_match_to;
      AppCompatTextView tvGameMatchTo = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMatchTo == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat throws ClassCastException for a root of another type, after
      // all eleven lookups have passed.
      return new ActivityGameMatchSettingBinding((LinearLayoutCompat) rootView, diverGameMatchSwitch,
          diverGameMatchTime, gameMatchSwitchLayout, gameMatchTimeLayout, svGameMatchOn, titleBar,
          tvGameMatchEndTime, tvGameMatchStartTime, tvGameMatchSwitch, tvGameMatchTime, tvGameMatchTo);
    }
    // The name reported is the full resource name, such as
    // com.solnobex.android.asmr:id/tv_game_match_to.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers must catch NullPointerException to recover from a layout that lacks one of these
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

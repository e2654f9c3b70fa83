/*
 * Binds the activity_cp_match_setting layout: inflate creates the tree from its resource, and bind
 * locates fifteen child views by ID. Among them are two tip images, a switch, the title bar, start
 * and end time labels, rule texts, a save label and several plain View blocks, all stored with the
 * ConstraintLayout root. Lookups run strictly in the order written, and the first absent ID aborts
 * binding with a NullPointerException naming it. All fields are final and set once by the private
 * constructor, so callers only obtain instances through inflate or bind.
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

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

/**
 * {@link ViewBinding} for {@code activity_cp_match_setting.xml}.
 */
public final class ActivityCpMatchSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTips1;

  @NonNull
  public final AppCompatImageView ivTips2;

  /**
   * This binding only holds the switch reference; it attaches no listener or state.
   */
  @NonNull
  public final IOSSwitchView switchTimeSetting;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvConfirmTitle;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final AppCompatTextView tvRuleTitle;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvTo;

  /**
   * The four View fields are typed as plain View, so callers get no subclass methods without a
   * cast.
   */
  @NonNull
  public final View viewRuleBg;

  @NonNull
  public final View viewTimeConfirm;

  @NonNull
  public final View viewTimeSetting;

  @NonNull
  public final View viewTimeSettingLine;

  /**
   * Private, so an instance exists only after every lookup in bind has produced a non-null view.
   * Argument order must match the call in bind: many parameters share the type AppCompatTextView,
   * so a swap would still compile.
   */
  private ActivityCpMatchSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTips1, @NonNull AppCompatImageView ivTips2,
      @NonNull IOSSwitchView switchTimeSetting, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvConfirmTitle, @NonNull AppCompatTextView tvEndTime,
      @NonNull AppCompatTextView tvRule, @NonNull AppCompatTextView tvRuleTitle,
      @NonNull AppCompatTextView tvSave, @NonNull AppCompatTextView tvStartTime,
      @NonNull AppCompatTextView tvTo, @NonNull View viewRuleBg, @NonNull View viewTimeConfirm,
      @NonNull View viewTimeSetting, @NonNull View viewTimeSettingLine) {
    this.rootView = rootView;
    this.ivTips1 = ivTips1;
    this.ivTips2 = ivTips2;
    this.switchTimeSetting = switchTimeSetting;
    this.titleBar = titleBar;
    this.tvConfirmTitle = tvConfirmTitle;
    this.tvEndTime = tvEndTime;
    this.tvRule = tvRule;
    this.tvRuleTitle = tvRuleTitle;
    this.tvSave = tvSave;
    this.tvStartTime = tvStartTime;
    this.tvTo = tvTo;
    this.viewRuleBg = viewRuleBg;
    this.viewTimeConfirm = viewTimeConfirm;
    this.viewTimeSetting = viewTimeSetting;
    this.viewTimeSettingLine = viewTimeSettingLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpMatchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpMatchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, so the view handed to bind is always
    // that root, whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.activity_cp_match_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpMatchSettingBinding bind(@NonNull View rootView) {
    // The last ID tried; when a break occurs it identifies the missing view.
    int id;
    // Fifteen checks follow, one per field, each leaving this block on null.
    missingId: {
      id = R.id.iv_tips1;
      AppCompatImageView ivTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips1 == null) {
        break missingId;
      }

      id = R.id.iv_tips2;
      AppCompatImageView ivTips2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTips2 == null) {
        break missingId;
      }

      id = R.id.switch_time_setting;
      IOSSwitchView switchTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchTimeSetting == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm_title;
      AppCompatTextView tvConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      AppCompatTextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_to;
      AppCompatTextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.view_rule_bg;
      View viewRuleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRuleBg == null) {
        break missingId;
      }

      id = R.id.view_time_confirm;
      View viewTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeConfirm == null) {
        break missingId;
      }

      id = R.id.view_time_setting;
      View viewTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeSetting == null) {
        break missingId;
      }

      id = R.id.view_time_setting_line;
      View viewTimeSettingLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeSettingLine == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout; any other root type throws
      // ClassCastException after all fifteen lookups.
      return new ActivityCpMatchSettingBinding((ConstraintLayout) rootView, ivTips1, ivTips2,
          switchTimeSetting, titleBar, tvConfirmTitle, tvEndTime, tvRule, tvRuleTitle, tvSave,
          tvStartTime, tvTo, viewRuleBg, viewTimeConfirm, viewTimeSetting, viewTimeSettingLine);
    }
    // Example: if tv_rule is absent, the six lookups before it succeed and id stays R.id.tv_rule.
    // The exception message then ends with that ID's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

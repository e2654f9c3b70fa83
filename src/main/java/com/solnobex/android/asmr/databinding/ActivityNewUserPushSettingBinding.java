/*
 * Binds the new-user push settings layout to typed view fields so callers can reach its views
 * without their own lookups. inflate builds the view tree from the layout and passes it to bind.
 * bind looks up seventeen required IDs in a fixed order and throws a NullPointerException that
 * names the first absent one; if all are found, it passes them to the private constructor, which
 * stores them. Several public fields are second names for the same view object, so a change made
 * through either name shows through both. The root has to be a ConstraintLayout for the final cast
 * in bind to succeed.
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

import com.donkingliang.labels.LabelsView;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

public final class ActivityNewUserPushSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView userPushImage;

  @NonNull
  public final LabelsView tagLabels;

  @NonNull
  public final IOSSwitchView timeSettingSwitch;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView confirmTitleText;

  @NonNull
  public final AppCompatTextView endTimeText;

  @NonNull
  public final AppCompatTextView ruleText;

  @NonNull
  public final AppCompatTextView ruleTitleText;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatTextView startTimeText;

  @NonNull
  public final AppCompatTextView tagTitleText;

  @NonNull
  public final AppCompatTextView toText;

  @NonNull
  public final View ruleBgView;

  @NonNull
  public final View tagBgView;

  @NonNull
  public final View timeConfirmView;

  @NonNull
  public final View timeSettingView;

  @NonNull
  public final View timeSettingLineView;

  /**
   * Holds the same view object as saveText, since the constructor assigns both from the tv_save
   * lookup.
   */
  @NonNull
  public final AppCompatTextView btnSave;

  /**
   * Holds the same view object as tagLabels, taken from the lv_tag lookup.
   */
  @NonNull
  public final LabelsView labelsView;

  /**
   * Holds the same view object as timeSettingLineView, taken from the view_time_setting_line
   * lookup.
   */
  @NonNull
  public final View lineBeginTime;

  /**
   * Holds the same view object as timeSettingSwitch, taken from the switch_time_setting lookup.
   */
  @NonNull
  public final IOSSwitchView switchPush;

  /**
   * Holds the same view object as startTimeText.
   */
  @NonNull
  public final AppCompatTextView tvBeginTime;

  /**
   * Holds the same view object as endTimeText.
   */
  @NonNull
  public final AppCompatTextView tvEndTime;

  /**
   * Holds the same view object as toText, taken from the tv_to lookup.
   */
  @NonNull
  public final AppCompatTextView tvEndTimeLabel;

  /**
   * Filled in by the constructor, which looks up line_end_time directly from the root. bind does
   * not pass this view in or check it.
   */
  @NonNull
  public final android.view.View lineEndTime;

  /**
   * Typed as a plain View and filled in the same way as lineEndTime, from tv_begin_time_label in
   * the constructor.
   */
  @NonNull
  public final android.view.View tvBeginTimeLabel;

  /**
   * Called only from bind, after every argument has passed its null check. The parameter order
   * must match the argument order of the new expression at the end of bind.
   */
  private ActivityNewUserPushSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView userPushImage, @NonNull LabelsView tagLabels,
      @NonNull IOSSwitchView timeSettingSwitch, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView confirmTitleText, @NonNull AppCompatTextView endTimeText,
      @NonNull AppCompatTextView ruleText, @NonNull AppCompatTextView ruleTitleText,
      @NonNull AppCompatTextView saveText, @NonNull AppCompatTextView startTimeText,
      @NonNull AppCompatTextView tagTitleText, @NonNull AppCompatTextView toText,
      @NonNull View ruleBgView, @NonNull View tagBgView, @NonNull View timeConfirmView,
      @NonNull View timeSettingView, @NonNull View timeSettingLineView) {
    this.rootView = rootView;
    // The alias fields get the same objects as their counterparts, which are assigned again below
    // from the same parameters.
    this.btnSave = saveText;
    this.labelsView = tagLabels;
    this.lineBeginTime = timeSettingLineView;
    this.switchPush = timeSettingSwitch;
    this.tvBeginTime = startTimeText;
    this.tvEndTime = endTimeText;
    this.tvEndTimeLabel = toText;
    this.lineEndTime = ViewBindings.findChildViewById(rootView, R.id.line_end_time);
    this.tvBeginTimeLabel = ViewBindings.findChildViewById(rootView, R.id.tv_begin_time_label);
    this.userPushImage = userPushImage;
    this.tagLabels = tagLabels;
    this.timeSettingSwitch = timeSettingSwitch;
    this.titleBar = titleBar;
    this.confirmTitleText = confirmTitleText;
    this.endTimeText = endTimeText;
    this.ruleText = ruleText;
    this.ruleTitleText = ruleTitleText;
    this.saveText = saveText;
    this.startTimeText = startTimeText;
    this.tagTitleText = tagTitleText;
    this.toText = toText;
    this.ruleBgView = ruleBgView;
    this.tagBgView = tagBgView;
    this.timeConfirmView = timeConfirmView;
    this.timeSettingView = timeSettingView;
    this.timeSettingLineView = timeSettingLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params. Attaching
    // happens on the next lines, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_new_user_push_setting, parent, false);
    if (attachToParent) {
      // attachToParent being true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserPushSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block returns from inside when everything is found. A break leaves id set to the
    // first absent view and skips every lookup after it, so execution falls through to the throw.
    missingId: {
      // Lookups run in this fixed order. If both tv_rule and tv_save are absent, the exception
      // names tv_rule because it is checked first.
      id = R.id.iv_user_push;
      AppCompatImageView userPushImage = ViewBindings.findChildViewById(rootView, id);
      if (userPushImage == null) {
        break missingId;
      }

      id = R.id.lv_tag;
      LabelsView tagLabels = ViewBindings.findChildViewById(rootView, id);
      if (tagLabels == null) {
        break missingId;
      }

      id = R.id.switch_time_setting;
      IOSSwitchView timeSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (timeSettingSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm_title;
      AppCompatTextView confirmTitleText = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitleText == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      AppCompatTextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      AppCompatTextView ruleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitleText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      AppCompatTextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.tv_tag_title;
      AppCompatTextView tagTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleText == null) {
        break missingId;
      }

      id = R.id.tv_to;
      AppCompatTextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.view_rule_bg;
      View ruleBgView = ViewBindings.findChildViewById(rootView, id);
      if (ruleBgView == null) {
        break missingId;
      }

      id = R.id.view_tag_bg;
      View tagBgView = ViewBindings.findChildViewById(rootView, id);
      if (tagBgView == null) {
        break missingId;
      }

      id = R.id.view_time_confirm;
      View timeConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (timeConfirmView == null) {
        break missingId;
      }

      id = R.id.view_time_setting;
      View timeSettingView = ViewBindings.findChildViewById(rootView, id);
      if (timeSettingView == null) {
        break missingId;
      }

      id = R.id.view_time_setting_line;
      View timeSettingLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeSettingLineView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityNewUserPushSettingBinding((ConstraintLayout) rootView, userPushImage,
          tagLabels, timeSettingSwitch, titleBar, confirmTitleText, endTimeText, ruleText,
          ruleTitleText, saveText, startTimeText, tagTitleText, toText, ruleBgView, tagBgView,
          timeConfirmView, timeSettingView, timeSettingLineView);
    }
    // getResourceName turns the failed id into a package:type/entry name, such as one ending in
    // id/tv_save, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

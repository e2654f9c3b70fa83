/*
 * Connects RecordingVoiceActivity's fields to views in the given root view and sends taps on seven
 * views to the activity's single onClick. Display views such as the card list, chronometer,
 * progress ring and wave view are bound as typed fields only. Clickable views are kept in this
 * object as well, so unbind can detach their listeners after clearing the activity's twelve
 * fields. Any missing id or mismatched view type throws during construction. unbind throws if
 * called a second time.
 */
package com.dratavan.erban.audio;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.dratavan.erban.audio.widget.RingProgressView;
import com.dratavan.erban.audio.widget.VoiceCardRecyclerView;
import com.dratavan.erban.audio.widget.VoiceWave;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tech.sud.mgp.R;

public class RecordingVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which is what makes a second
   * unbind throw.
   */
  private RecordingVoiceActivity target;

  /**
   * Seven clickable views are held here. Two of them, tv_record_left_icon and
   * img_record_left_icon, have no activity field, so these are the only references used to clear
   * their listeners.
   */
  private View viewIvBack;

  private View viewIvRecordCenterIcon;

  private View viewImgRecordRightIcon;

  private View viewTvRecordRightIcon;

  private View viewTvSynchro;

  private View viewTvRecordLeftIcon;

  private View viewImgRecordLeftIcon;

  @UiThread
  public RecordingVoiceActivity_ViewBinding(final RecordingVoiceActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is resolved through tech.sud.mgp.R, while every other id here comes from
    // com.solnobex.android.asmr.R. Changing either import changes which id is looked up.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'imgBack' and method 'onClick'");
    // The same View is cast for the field and kept uncast for listener removal, which is why it is
    // looked up once rather than through findRequiredViewAsType.
    target.imgBack = Utils.castView(view, R.id.iv_back, "field 'imgBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores clicks until a reset it posts after an accepted click has
    // run, so a double tap calls onClick once. Every click here goes to the same onClick, so it
    // must switch on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From iv_voice_card_no_data through view_progress, the views are bound as fields only,
    // without listeners. A type mismatch, for example a non-Chronometer at tv_record_chronometer,
    // throws here.
    target.ivVoiceCardNoData = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.iv_voice_card_no_data, "field 'ivVoiceCardNoData'", ImageView.class);
    target.recyclerViewCard = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.recycler_view_card, "field 'recyclerViewCard'", VoiceCardRecyclerView.class);
    target.tvRecordHint = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.tv_record_hint, "field 'tvRecordHint'", TextView.class);
    target.tvRecordChronometer = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.tv_record_chronometer, "field 'tvRecordChronometer'", Chronometer.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.view_progress, "field 'viewProgress'", RingProgressView.class);
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.iv_record_center_icon, "field 'ivRecordCenterIcon' and method 'onClick'");
    target.ivRecordCenterIcon = Utils.castView(view, com.solnobex.android.asmr.R.id.iv_record_center_icon, "field 'ivRecordCenterIcon'", ImageView.class);
    viewIvRecordCenterIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The right icon exists as both an ImageView and a TextView, each with its own listener, so
    // onClick receives whichever of the two was tapped.
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.img_record_right_icon, "field 'imgRecordRightIcon' and method 'onClick'");
    target.imgRecordRightIcon = Utils.castView(view, com.solnobex.android.asmr.R.id.img_record_right_icon, "field 'imgRecordRightIcon'", ImageView.class);
    viewImgRecordRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.tv_record_right_icon, "field 'tvRecordRightIcon' and method 'onClick'");
    target.tvRecordRightIcon = Utils.castView(view, com.solnobex.android.asmr.R.id.tv_record_right_icon, "field 'tvRecordRightIcon'", TextView.class);
    viewTvRecordRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.voiceWave = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.voice_wave, "field 'voiceWave'", VoiceWave.class);
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.tv_synchro, "field 'tvSynchro' and method 'onClick'");
    target.tvSynchro = Utils.castView(view, com.solnobex.android.asmr.R.id.tv_synchro, "field 'tvSynchro'", TextView.class);
    viewTvSynchro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.group, "field 'group'", Group.class);
    // The left icons are bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.tv_record_left_icon, "method 'onClick'");
    viewTvRecordLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.img_record_left_icon, "method 'onClick'");
    viewImgRecordLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is already null.
    RecordingVoiceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgBack = null;
    target.ivVoiceCardNoData = null;
    target.recyclerViewCard = null;
    target.tvRecordHint = null;
    target.tvRecordChronometer = null;
    target.viewProgress = null;
    target.ivRecordCenterIcon = null;
    target.imgRecordRightIcon = null;
    target.tvRecordRightIcon = null;
    target.voiceWave = null;
    target.tvSynchro = null;
    target.group = null;

    // Listeners are detached because each anonymous listener captures the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvRecordCenterIcon.setOnClickListener(null);
    viewIvRecordCenterIcon = null;
    viewImgRecordRightIcon.setOnClickListener(null);
    viewImgRecordRightIcon = null;
    viewTvRecordRightIcon.setOnClickListener(null);
    viewTvRecordRightIcon = null;
    viewTvSynchro.setOnClickListener(null);
    viewTvSynchro = null;
    viewTvRecordLeftIcon.setOnClickListener(null);
    viewTvRecordLeftIcon = null;
    viewImgRecordLeftIcon.setOnClickListener(null);
    viewImgRecordLeftIcon = null;
  }
}

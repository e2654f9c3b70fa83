/*
 * Holds final references to ten views of one layout, built on the ViewDataBinding base class: a
 * FrameLayout, five ImageViews, a LinearLayout, a Chronometer and two TextViews. The class is
 * abstract, so a subclass must create it through the protected constructor, which sets up the base
 * before storing each view.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAudiorecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout ivRecording;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivRecord;

  @NonNull
  public final android.widget.ImageView ivRecordSave;

  @NonNull
  public final android.widget.ImageView ivRetryRecord;

  @NonNull
  public final android.widget.ImageView ivTryListen;

  @NonNull
  public final android.widget.LinearLayout llRecord;

  @NonNull
  public final android.widget.Chronometer chTime;

  @NonNull
  public final android.widget.TextView tvRecordTipsOne;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * The views are matched by position. Five parameters are ImageViews and two are TextViews, so
   * passing two of them in swapped order still compiles and binds the wrong view to a field.
   */
  protected ActivityAudiorecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout ivRecording, android.widget.ImageView ivBack, android.widget.ImageView ivRecord, android.widget.ImageView ivRecordSave, android.widget.ImageView ivRetryRecord, android.widget.ImageView ivTryListen, android.widget.LinearLayout llRecord, android.widget.Chronometer chTime, android.widget.TextView tvRecordTipsOne, android.widget.TextView tvTime) {
    // Java requires the base to be set up first. It receives the binding component, the root view
    // and the local field count. After that, each final view field is assigned exactly once and
    // can never be replaced.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecording = ivRecording;
    this.ivBack = ivBack;
    this.ivRecord = ivRecord;
    this.ivRecordSave = ivRecordSave;
    this.ivRetryRecord = ivRetryRecord;
    this.ivTryListen = ivTryListen;
    this.llRecord = llRecord;
    this.chTime = chTime;
    this.tvRecordTipsOne = tvRecordTipsOne;
    this.tvTime = tvTime;
  }

}

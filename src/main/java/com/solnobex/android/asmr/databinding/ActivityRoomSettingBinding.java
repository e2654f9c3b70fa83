/*
 * Gathers final references to thirty-six views of one layout on a ViewDataBinding base, plus an
 * optional click listener. Most of the views are RelativeLayouts, ImageViews and TextViews. There
 * is also one EditText, one Switch, one ConstraintLayout, one TitleBar and a ViewStubProxy for
 * part of the layout that is inflated later. A subclass builds it through the protected
 * constructor, which sets up the base before storing each view. The subclass must also implement
 * setClickListener, the declared way to supply the listener held in mClickListener.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRoomSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout audioLayout;

  @NonNull
  public final android.widget.RelativeLayout banTextLayout;

  @NonNull
  public final android.widget.RelativeLayout blackLayout;

  @NonNull
  public final android.widget.RelativeLayout giftLayout;

  @NonNull
  public final android.widget.ImageView ivRoomLock;

  @NonNull
  public final android.widget.RelativeLayout layoutLabel;

  @NonNull
  public final android.widget.LinearLayout layoutRoomLock;

  @NonNull
  public final android.widget.RelativeLayout layoutOwnerSetting;

  @NonNull
  public final android.widget.RelativeLayout layoutNonCpSetting;

  @NonNull
  public final android.widget.LinearLayout leaveModeLayout;

  @NonNull
  public final android.widget.RelativeLayout layoutAdmin;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.RelativeLayout pkLayout;

  @NonNull
  public final android.widget.EditText pwdEdit;

  @NonNull
  public final android.widget.TextView tvPassword;

  @NonNull
  public final android.widget.RelativeLayout queuingMicroModeLayout;

  @NonNull
  public final android.widget.RelativeLayout layoutPassword;

  @NonNull
  public final android.widget.RelativeLayout roomBgLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout roomPureModeLayout;

  @NonNull
  public final android.widget.RelativeLayout screenLayout;

  /**
   * Only this toggle is a real Switch with its own checked state. The other switch-prefixed fields
   * below are ImageViews, which have no checked state, so any on/off state they show has to be
   * tracked by the code that uses them.
   */
  @NonNull
  public final android.widget.Switch switchAudioQuality;

  @NonNull
  public final android.widget.ImageView switchGift;

  @NonNull
  public final android.widget.ImageView switchLeaveMode;

  @NonNull
  public final android.widget.ImageView switchPk;

  @NonNull
  public final android.widget.ImageView switchQueuingMicroMode;

  @NonNull
  public final android.widget.ImageView switchRoomPureMode;

  @NonNull
  public final android.widget.ImageView switchScreen;

  @NonNull
  public final com.dratavan.erban.base.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvLeaveMode;

  @NonNull
  public final android.widget.TextView tvRoomInfo;

  @NonNull
  public final android.widget.TextView tvRoomTag;

  @NonNull
  public final android.widget.TextView tvRoomName;

  @NonNull
  public final android.widget.TextView tvRoomPureMode;

  /**
   * Despite the layout prefix, this field and layoutPureModeTip are TextViews. Text can be set on
   * them directly, but they cannot hold child views.
   */
  @NonNull
  public final android.widget.TextView layoutLeaveModeTip;

  @NonNull
  public final android.widget.TextView layoutPureModeTip;

  /**
   * The ViewStubProxy wraps a ViewStub that has not been inflated when the binding is made. Until
   * the stub inflates, the proxy's getRoot and getBinding return null, so code should check
   * isInflated() before using them.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy viewStubLabel;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * All thirty-six views arrive by position and are stored in the same order. Many share a type:
   * thirteen RelativeLayouts, nine TextViews and seven ImageViews. A swapped argument therefore
   * compiles and silently binds the wrong view.
   */
  protected ActivityRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout audioLayout, android.widget.RelativeLayout banTextLayout, android.widget.RelativeLayout blackLayout, android.widget.RelativeLayout giftLayout, android.widget.ImageView ivRoomLock, android.widget.RelativeLayout layoutLabel, android.widget.LinearLayout layoutRoomLock, android.widget.RelativeLayout layoutOwnerSetting, android.widget.RelativeLayout layoutNonCpSetting, android.widget.LinearLayout leaveModeLayout, android.widget.RelativeLayout layoutAdmin, android.widget.TextView nameText, android.widget.RelativeLayout pkLayout, android.widget.EditText pwdEdit, android.widget.TextView tvPassword, android.widget.RelativeLayout queuingMicroModeLayout, android.widget.RelativeLayout layoutPassword, android.widget.RelativeLayout roomBgLayout, androidx.constraintlayout.widget.ConstraintLayout roomPureModeLayout, android.widget.RelativeLayout screenLayout, android.widget.Switch switchAudioQuality, android.widget.ImageView switchGift, android.widget.ImageView switchLeaveMode, android.widget.ImageView switchPk, android.widget.ImageView switchQueuingMicroMode, android.widget.ImageView switchRoomPureMode, android.widget.ImageView switchScreen, com.dratavan.erban.base.TitleBar titleBar, android.widget.TextView tvLeaveMode, android.widget.TextView tvRoomInfo, android.widget.TextView tvRoomTag, android.widget.TextView tvRoomName, android.widget.TextView tvRoomPureMode, android.widget.TextView layoutLeaveModeTip, android.widget.TextView layoutPureModeTip, androidx.databinding.ViewStubProxy viewStubLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLayout = audioLayout;
    this.banTextLayout = banTextLayout;
    this.blackLayout = blackLayout;
    this.giftLayout = giftLayout;
    this.ivRoomLock = ivRoomLock;
    this.layoutLabel = layoutLabel;
    this.layoutRoomLock = layoutRoomLock;
    this.layoutOwnerSetting = layoutOwnerSetting;
    this.layoutNonCpSetting = layoutNonCpSetting;
    this.leaveModeLayout = leaveModeLayout;
    this.layoutAdmin = layoutAdmin;
    this.nameText = nameText;
    this.pkLayout = pkLayout;
    this.pwdEdit = pwdEdit;
    this.tvPassword = tvPassword;
    this.queuingMicroModeLayout = queuingMicroModeLayout;
    this.layoutPassword = layoutPassword;
    this.roomBgLayout = roomBgLayout;
    this.roomPureModeLayout = roomPureModeLayout;
    this.screenLayout = screenLayout;
    this.switchAudioQuality = switchAudioQuality;
    this.switchGift = switchGift;
    this.switchLeaveMode = switchLeaveMode;
    this.switchPk = switchPk;
    this.switchQueuingMicroMode = switchQueuingMicroMode;
    this.switchRoomPureMode = switchRoomPureMode;
    this.switchScreen = switchScreen;
    this.titleBar = titleBar;
    this.tvLeaveMode = tvLeaveMode;
    this.tvRoomInfo = tvRoomInfo;
    this.tvRoomTag = tvRoomTag;
    this.tvRoomName = tvRoomName;
    this.tvRoomPureMode = tvRoomPureMode;
    this.layoutLeaveModeTip = layoutLeaveModeTip;
    this.layoutPureModeTip = layoutPureModeTip;
    this.viewStubLabel = viewStubLabel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}

/*
 * Holds the views of fragment_room_blind_data_mode for data binding. It is laid out like
 * FragmentGameRoomBinding: one public final field per view with an ID, all filled by a protected
 * constructor that passes the root and the observed-field count to ViewDataBinding. Besides
 * ordinary views it carries seven Barrier helpers, one Group, the binding of the included
 * blindDateMvpLayout, and two ViewStubProxy wrappers whose content exists only after inflation.
 * inflate is the entry point and goes through ViewDataBinding.inflateInternal with the default
 * component, so a caller never needs the constructor.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRoomBlindDataModeBinding extends ViewDataBinding {
  /**
   * As in FragmentGameRoomBinding, each field is a final reference assigned only by the
   * constructor. Re-inflating the layout needs a new binding.
   */
  @NonNull
  public final android.widget.ImageView back;

  /**
   * The first of seven Barrier fields, running through barrierRpvActivityTop. None of them draws;
   * each sits at the outer edge of the views the layout XML lists for it.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierJoinFansMedalBottomView;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierJoinFansMedalTopView;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierMic;

  /**
   * Moving a view that this barrier follows also moves whatever the XML constrains to the barrier.
   * Layout edits can therefore shift views that were not touched directly.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierPkBoxViewTop;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierRoomRedBagTipsViewTop;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierRpvActivityTop;

  /**
   * Typed as a binding, not a View, because it wraps an included layout. Its views are reached
   * through its own fields or through getRoot.
   */
  @NonNull
  public final com.solnobex.android.asmr.databinding.LayoutBlindDateMvpBinding blindDateMvpLayout;

  @NonNull
  public final com.dratavan.erban.avroom.widget.BlindDateView blindDateView;

  @NonNull
  public final com.dratavan.erban.avroom.widget.BottomView bottomView;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomBoxNotifyView boxNotifyLayout;

  /**
   * This is an ordinary field. The root that getRoot returns is whatever the constructor's _root
   * argument was.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView coupleEnterRoomView;

  /**
   * This field exists here but not in FragmentGameRoomBinding, and so do pkBoxView and
   * roomEventWebView. Code that handles both layouts cannot assume any of them.
   */
  @NonNull
  public final com.dratavan.erban.avroom.widget.CouplingView couplingView;

  /**
   * A qgame animplayer AnimView. Holding it here starts nothing; any effect must be loaded by the
   * code that uses the binding.
   */
  @NonNull
  public final com.tencent.qgame.animplayer.AnimView famousCarEffect;

  @NonNull
  public final com.dratavan.erban.decoration.widgets.FamousEnterEffectView famousEnterRoomView;

  @NonNull
  public final android.widget.FrameLayout flBoxNotify;

  @NonNull
  public final android.widget.FrameLayout flMedalContainer;

  /**
   * The only Group in this layout. Visibility set on it is pushed to each referenced view at
   * layout time and overrides per-view settings.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupBlindDate;

  /**
   * imgHost and imgVip are SingleMicroViews, while imgJoin and imgMiddle between them are plain
   * ImageViews.
   */
  @NonNull
  public final com.dratavan.erban.avroom.widget.SingleMicroView imgHost;

  @NonNull
  public final android.widget.ImageView imgJoin;

  @NonNull
  public final android.widget.ImageView imgMiddle;

  @NonNull
  public final com.dratavan.erban.avroom.widget.SingleMicroView imgVip;

  @NonNull
  public final android.widget.EditText inputEdit;

  @NonNull
  public final android.widget.RelativeLayout inputLayout;

  @NonNull
  public final android.widget.TextView inputSend;

  /**
   * Plays SVGA animations once one is loaded. roomCarSvga and roomProcessSvga below share this
   * type.
   */
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView ivCoupleEnterRoomMicroViewEffect;

  @NonNull
  public final android.widget.ImageView ivMedal;

  @NonNull
  public final android.widget.LinearLayout llInput;

  @NonNull
  public final com.dratavan.erban.avroom.widget.MessageView messageView;

  @NonNull
  public final com.dratavan.erban.ui.gift.widget.NobleBarrageView nobleAnimation;

  @NonNull
  public final com.dratavan.erban.decoration.widgets.EnterEffectView nobleEnterRoomView;

  @NonNull
  public final com.dratavan.erban.ui.gift.widget.AllServiceNotifyView noticeView;

  @NonNull
  public final com.dratavan.erban.room.pk.widget.PkBoxView pkBoxView;

  /**
   * A separate view from tvSimpleRoomAnnouncement further down. Both are plain TextViews, and the
   * binding sets up no link between them.
   */
  @NonNull
  public final android.widget.TextView roomAnnouncementView;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView roomCarSvga;

  @NonNull
  public final android.widget.ImageView roomClose;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomEventWebView roomEventWebView;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomLevelUpView roomLevelUpView;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomNobleTextLayout roomNobleTextLayout;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomOnlineNumTextView roomOnlineNumView;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomOwnerGiftValueView roomOwnerGiftValueView;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomOwnerView roomOwnerView;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView roomProcessSvga;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomRankView roomRankView;

  @NonNull
  public final com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView roomRedBagTipsView;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomRelationLevelUpView roomRelationLevelUpView;

  /**
   * A youth banner Banner, with its CircleIndicator stored as a separate field right after. The
   * binding leaves the two unconnected.
   */
  @NonNull
  public final com.youth.banner.Banner rpvActivity;

  @NonNull
  public final com.youth.banner.indicator.CircleIndicator rpvActivityIndicator;

  @NonNull
  public final android.widget.TextView tvAction;

  @NonNull
  public final android.widget.TextView tvCourse;

  @NonNull
  public final android.widget.TextView tvDailyTask;

  @NonNull
  public final android.widget.TextView tvJoinFans;

  @NonNull
  public final android.widget.TextView tvJoinNumber;

  @NonNull
  public final android.widget.TextView tvNewMsgAitTip;

  @NonNull
  public final android.widget.TextView tvNewMsgTip;

  @NonNull
  public final android.widget.TextView tvReceivedGiftMsg;

  @NonNull
  public final android.widget.TextView tvSimpleRoomAnnouncement;

  @NonNull
  public final com.dratavan.erban.room.widget.MedalView vMedal;

  @NonNull
  public final com.dratavan.erban.avroom.widget.SampleVapQueueAnimView vapLuckyGift;

  @NonNull
  public final com.dratavan.erban.room.widget.RoomEnterAnimationView vipEnterRoomView;

  /**
   * A ViewStubProxy wraps a stub, not a ready view. getRoot and getBinding stay null until the
   * stub is inflated, so check isInflated before using them.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy vsGiftView;

  /**
   * Works the same way as vsGiftView; a stub inflates at most once.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy vsMusicPlayer;

  /**
   * Assigns every argument in order without null checks. Both this class and
   * FragmentGameRoomBinding extend ViewDataBinding directly, and fields such as microView exist
   * only in that class, so shared room code cannot treat them as one type.
   */
  protected FragmentRoomBlindDataModeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView back, androidx.constraintlayout.widget.Barrier barrier, androidx.constraintlayout.widget.Barrier barrierJoinFansMedalBottomView, androidx.constraintlayout.widget.Barrier barrierJoinFansMedalTopView, androidx.constraintlayout.widget.Barrier barrierMic, androidx.constraintlayout.widget.Barrier barrierPkBoxViewTop, androidx.constraintlayout.widget.Barrier barrierRoomRedBagTipsViewTop, androidx.constraintlayout.widget.Barrier barrierRpvActivityTop, com.solnobex.android.asmr.databinding.LayoutBlindDateMvpBinding blindDateMvpLayout, com.dratavan.erban.avroom.widget.BlindDateView blindDateView, com.dratavan.erban.avroom.widget.BottomView bottomView, com.dratavan.erban.room.widget.RoomBoxNotifyView boxNotifyLayout, androidx.constraintlayout.widget.ConstraintLayout clRoot, com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView coupleEnterRoomView, com.dratavan.erban.avroom.widget.CouplingView couplingView, com.tencent.qgame.animplayer.AnimView famousCarEffect, com.dratavan.erban.decoration.widgets.FamousEnterEffectView famousEnterRoomView, android.widget.FrameLayout flBoxNotify, android.widget.FrameLayout flMedalContainer, androidx.constraintlayout.widget.Group groupBlindDate, com.dratavan.erban.avroom.widget.SingleMicroView imgHost, android.widget.ImageView imgJoin, android.widget.ImageView imgMiddle, com.dratavan.erban.avroom.widget.SingleMicroView imgVip, android.widget.EditText inputEdit, android.widget.RelativeLayout inputLayout, android.widget.TextView inputSend, com.opensource.svgaplayer.SVGAImageView ivCoupleEnterRoomMicroViewEffect, android.widget.ImageView ivMedal, android.widget.LinearLayout llInput, com.dratavan.erban.avroom.widget.MessageView messageView, com.dratavan.erban.ui.gift.widget.NobleBarrageView nobleAnimation, com.dratavan.erban.decoration.widgets.EnterEffectView nobleEnterRoomView, com.dratavan.erban.ui.gift.widget.AllServiceNotifyView noticeView, com.dratavan.erban.room.pk.widget.PkBoxView pkBoxView, android.widget.TextView roomAnnouncementView, com.opensource.svgaplayer.SVGAImageView roomCarSvga, android.widget.ImageView roomClose, com.dratavan.erban.room.widget.RoomEventWebView roomEventWebView, com.dratavan.erban.room.widget.RoomLevelUpView roomLevelUpView, com.dratavan.erban.room.widget.RoomNobleTextLayout roomNobleTextLayout, com.dratavan.erban.room.widget.RoomOnlineNumTextView roomOnlineNumView, com.dratavan.erban.room.widget.RoomOwnerGiftValueView roomOwnerGiftValueView, com.dratavan.erban.room.widget.RoomOwnerView roomOwnerView, com.opensource.svgaplayer.SVGAImageView roomProcessSvga, com.dratavan.erban.room.widget.RoomRankView roomRankView, com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView roomRedBagTipsView, com.dratavan.erban.room.widget.RoomRelationLevelUpView roomRelationLevelUpView, com.youth.banner.Banner rpvActivity, com.youth.banner.indicator.CircleIndicator rpvActivityIndicator, android.widget.TextView tvAction, android.widget.TextView tvCourse, android.widget.TextView tvDailyTask, android.widget.TextView tvJoinFans, android.widget.TextView tvJoinNumber, android.widget.TextView tvNewMsgAitTip, android.widget.TextView tvNewMsgTip, android.widget.TextView tvReceivedGiftMsg, android.widget.TextView tvSimpleRoomAnnouncement, com.dratavan.erban.room.widget.MedalView vMedal, com.dratavan.erban.avroom.widget.SampleVapQueueAnimView vapLuckyGift, com.dratavan.erban.room.widget.RoomEnterAnimationView vipEnterRoomView, androidx.databinding.ViewStubProxy vsGiftView, androidx.databinding.ViewStubProxy vsMusicPlayer) {
    // Must run before the field assignments; ViewDataBinding keeps the root and sizes its observer
    // table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barrier = barrier;
    this.barrierJoinFansMedalBottomView = barrierJoinFansMedalBottomView;
    this.barrierJoinFansMedalTopView = barrierJoinFansMedalTopView;
    this.barrierMic = barrierMic;
    this.barrierPkBoxViewTop = barrierPkBoxViewTop;
    this.barrierRoomRedBagTipsViewTop = barrierRoomRedBagTipsViewTop;
    this.barrierRpvActivityTop = barrierRpvActivityTop;
    this.blindDateMvpLayout = blindDateMvpLayout;
    this.blindDateView = blindDateView;
    this.bottomView = bottomView;
    this.boxNotifyLayout = boxNotifyLayout;
    this.clRoot = clRoot;
    this.coupleEnterRoomView = coupleEnterRoomView;
    this.couplingView = couplingView;
    this.famousCarEffect = famousCarEffect;
    this.famousEnterRoomView = famousEnterRoomView;
    this.flBoxNotify = flBoxNotify;
    this.flMedalContainer = flMedalContainer;
    this.groupBlindDate = groupBlindDate;
    this.imgHost = imgHost;
    this.imgJoin = imgJoin;
    this.imgMiddle = imgMiddle;
    this.imgVip = imgVip;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.inputSend = inputSend;
    this.ivCoupleEnterRoomMicroViewEffect = ivCoupleEnterRoomMicroViewEffect;
    this.ivMedal = ivMedal;
    this.llInput = llInput;
    this.messageView = messageView;
    this.nobleAnimation = nobleAnimation;
    this.nobleEnterRoomView = nobleEnterRoomView;
    this.noticeView = noticeView;
    this.pkBoxView = pkBoxView;
    this.roomAnnouncementView = roomAnnouncementView;
    this.roomCarSvga = roomCarSvga;
    this.roomClose = roomClose;
    this.roomEventWebView = roomEventWebView;
    this.roomLevelUpView = roomLevelUpView;
    this.roomNobleTextLayout = roomNobleTextLayout;
    this.roomOnlineNumView = roomOnlineNumView;
    this.roomOwnerGiftValueView = roomOwnerGiftValueView;
    this.roomOwnerView = roomOwnerView;
    this.roomProcessSvga = roomProcessSvga;
    this.roomRankView = roomRankView;
    this.roomRedBagTipsView = roomRedBagTipsView;
    this.roomRelationLevelUpView = roomRelationLevelUpView;
    this.rpvActivity = rpvActivity;
    this.rpvActivityIndicator = rpvActivityIndicator;
    this.tvAction = tvAction;
    this.tvCourse = tvCourse;
    this.tvDailyTask = tvDailyTask;
    this.tvJoinFans = tvJoinFans;
    this.tvJoinNumber = tvJoinNumber;
    this.tvNewMsgAitTip = tvNewMsgAitTip;
    this.tvNewMsgTip = tvNewMsgTip;
    this.tvReceivedGiftMsg = tvReceivedGiftMsg;
    this.tvSimpleRoomAnnouncement = tvSimpleRoomAnnouncement;
    this.vMedal = vMedal;
    this.vapLuckyGift = vapLuckyGift;
    this.vipEnterRoomView = vipEnterRoomView;
    this.vsGiftView = vsGiftView;
    this.vsMusicPlayer = vsMusicPlayer;
  }

  @NonNull
  public static FragmentRoomBlindDataModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component last set through DataBindingUtil.setDefaultComponent, or null if none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A deprecated overload; the untyped component is passed on without any check.
   */
  @NonNull
  @Deprecated
  public static FragmentRoomBlindDataModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller must add the returned root to a
    // container, and only then are its XML layout parameters applied.
    return ViewDataBinding.<FragmentRoomBlindDataModeBinding>inflateInternal(inflater, com.solnobex.android.asmr.R.layout.fragment_room_blind_data_mode, null, false, component);
  }

}

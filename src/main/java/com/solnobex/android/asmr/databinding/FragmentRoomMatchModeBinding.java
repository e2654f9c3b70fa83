/*
 * Declares the typed view references for the match-mode room fragment layout and provides the
 * static entry points that inflate that layout. Each field receives one widget from the concrete
 * binding through the protected constructor, and the arguments are taken strictly by position. The
 * inflate overloads both end in inflateInternal with the match-mode layout resource. The layout is
 * inflated without a parent and is not attached to one, so the caller must add the root view to
 * the screen.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.tencent.qgame.animplayer.AnimView;
import com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView;
import com.dratavan.erban.avroom.widget.BottomView;
import com.dratavan.erban.avroom.widget.MessageView;
import com.dratavan.erban.avroom.widget.SingleMicroView;
import com.dratavan.erban.decoration.widgets.EnterEffectView;
import com.dratavan.erban.decoration.widgets.FamousEnterEffectView;
import com.dratavan.erban.room.widget.MedalView;
import com.dratavan.erban.room.widget.RoomBoxNotifyView;
import com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView;
import com.dratavan.erban.room.widget.RoomEnterAnimationView;
import com.dratavan.erban.room.widget.RoomEventWebView;
import com.dratavan.erban.room.widget.RoomLevelUpView;
import com.dratavan.erban.room.widget.RoomNobleTextLayout;
import com.dratavan.erban.room.widget.RoomOnlineNumTextView;
import com.dratavan.erban.room.widget.RoomOwnerGiftValueView;
import com.dratavan.erban.room.widget.RoomOwnerView;
import com.dratavan.erban.room.widget.RoomRankView;
import com.dratavan.erban.room.widget.RoomRelationLevelUpView;
import com.dratavan.erban.ui.gift.widget.AllServiceNotifyView;
import com.dratavan.erban.ui.gift.widget.NobleBarrageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Abstract holder of the view references. A concrete subclass supplies the views and the binding
 * logic, and callers obtain an instance through inflate.
 */
public abstract class FragmentRoomMatchModeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final RoomBoxNotifyView boxNotifyLayout;

  @NonNull
  public final AppCompatImageView roomCloseButton;

  /**
   * Root of the inflated layout, and the view a caller adds to its container after inflate.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoomCoupleEnterAnimationView coupleEnterRoomView;

  @NonNull
  public final AnimView famousCarEffectView;

  @NonNull
  public final FamousEnterEffectView famousEnterRoomView;

  @NonNull
  public final FrameLayout boxNotifyContainer;

  @NonNull
  public final AppCompatImageView ivCloseQuickMsg;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final AppCompatTextView tvDailyTask;

  @NonNull
  public final AppCompatImageView imgOwnerHalo;

  @NonNull
  public final SVGAImageView roomCarSvga;

  @NonNull
  public final AppCompatImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivInputSend;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final AnimView vapLuckyGiftView;

  @NonNull
  public final AppCompatImageView imgOwnerHeadWear;

  @NonNull
  public final MessageView messageView;

  /**
   * First of the six SingleMicroView seats. It is filled from the parameter microViewOne, and the
   * later seats follow the same positional pattern through microView5.
   */
  @NonNull
  public final SingleMicroView microViewUser;

  @NonNull
  public final AppCompatTextView tvMicroNameOne;

  @NonNull
  public final AppCompatImageView microView2Lamp;

  @NonNull
  public final SingleMicroView microViewPresident;

  @NonNull
  public final AppCompatTextView microView2Badge;

  @NonNull
  public final AppCompatImageView microView3Lamp;

  @NonNull
  public final SingleMicroView microView2;

  @NonNull
  public final AppCompatTextView microView3Badge;

  @NonNull
  public final AppCompatImageView microView4Lamp;

  @NonNull
  public final SingleMicroView microView3;

  @NonNull
  public final AppCompatTextView microView4Badge;

  @NonNull
  public final AppCompatImageView microView5Lamp;

  @NonNull
  public final SingleMicroView microView4;

  @NonNull
  public final SingleMicroView microView5;

  @NonNull
  public final NobleBarrageView nobleBarrageView;

  @NonNull
  public final EnterEffectView enterEffectView;

  @NonNull
  public final AllServiceNotifyView allServiceNotifyView;

  @NonNull
  public final AppCompatImageView ivMicroFrameFive;

  @NonNull
  public final AppCompatImageView ivMicroFrameSix;

  @NonNull
  public final AppCompatTextView microView5Badge;

  @NonNull
  public final SVGAImageView giftSvgaView;

  @NonNull
  public final AppCompatImageView ivRoomHalo;

  @NonNull
  public final RoomEventWebView roomEventWebView;

  @NonNull
  public final RoomLevelUpView roomLevelUpView;

  @NonNull
  public final RoomNobleTextLayout nobleTextLayout;

  @NonNull
  public final RoomOnlineNumTextView onlineNumTextView;

  @NonNull
  public final RoomOwnerGiftValueView ownerGiftValueView;

  @NonNull
  public final RoomOwnerView ownerView;

  @NonNull
  public final SVGAImageView processSvgaView;

  @NonNull
  public final RoomRankView rankView;

  @NonNull
  public final RoomRedBagTipsView redBagTipsView;

  @NonNull
  public final RoomRelationLevelUpView relationLevelUpView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final CircleIndicator bannerIndicator;

  @NonNull
  public final RecyclerView recyclerQuickMsg;

  /**
   * Binding of a nested layout rather than a single view, so the stage controls are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutMatchRoomStageControlBinding stageLayout;

  @NonNull
  public final AppCompatTextView tvRankOne;

  @NonNull
  public final AppCompatTextView tvRankOther;

  @NonNull
  public final AppCompatTextView tvNewMsgTip;

  @NonNull
  public final AppCompatTextView tvNewMsgAitTip;

  @NonNull
  public final AppCompatTextView tvReceivedGiftMsg;

  @NonNull
  public final AppCompatTextView tvLuckyOne;

  @NonNull
  public final AppCompatTextView tvLuckyTwo;

  @NonNull
  public final AppCompatTextView tvTimerOne;

  @NonNull
  public final MedalView medalView;

  @NonNull
  public final ViewFlipper hourRankFlipper;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewPkBackground;

  @NonNull
  public final RoomEnterAnimationView vipEnterRoomView;

  /**
   * Wraps a view stub. Its view and binding exist only after the stub has been inflated, so
   * callers must check before using them.
   */
  @NonNull
  public final ViewStubProxy vsGiftView;

  @NonNull
  public final ViewStubProxy vsMusicPlayer;

  /**
   * Last constructor argument, stored last.
   */
  @NonNull
  public final SVGAImageView lightSvgaView;

  /**
   * Takes the root, the count of observed local fields and every view in a fixed order. Several
   * parameter names differ from the field they fill; for example, ivMicroFrameOne is stored in
   * microView2Lamp. The order of the arguments, not their names, decides which view lands in which
   * field, so any caller must pass views in exactly this sequence.
   */
  protected FragmentRoomMatchModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, BottomView bottomView, RoomBoxNotifyView boxNotifyLayout,
      AppCompatImageView roomCloseButton, ConstraintLayout rootLayout,
      RoomCoupleEnterAnimationView coupleEnterRoomView, AnimView famousCarEffectView,
      FamousEnterEffectView famousEnterRoomView, FrameLayout boxNotifyContainer,
      AppCompatImageView ivCloseQuickMsg, EditText inputEdit, RelativeLayout inputLayout,
      AppCompatTextView tvDailyTask, AppCompatImageView imgOwnerHalo, SVGAImageView roomCarSvga,
      AppCompatImageView ivMedal, AppCompatImageView ivInputSend, LinearLayout llInput,
      AnimView vapLuckyGiftView, AppCompatImageView imgOwnerHeadWear, MessageView messageView,
      SingleMicroView microViewOne, AppCompatTextView tvMicroNameOne,
      AppCompatImageView ivMicroFrameOne, SingleMicroView microViewTwo,
      AppCompatTextView tvMicroNameTwo, AppCompatImageView ivMicroFrameTwo,
      SingleMicroView microViewThree, AppCompatTextView tvMicroNameThree,
      AppCompatImageView ivMicroFrameThree, SingleMicroView microViewFour,
      AppCompatTextView tvMicroNameFour, AppCompatImageView ivMicroFrameFour,
      SingleMicroView microViewFive, SingleMicroView microViewSix,
      NobleBarrageView nobleBarrageView, EnterEffectView enterEffectView,
      AllServiceNotifyView allServiceNotifyView, AppCompatImageView ivMicroFrameFive,
      AppCompatImageView ivMicroFrameSix, AppCompatTextView tvMicroNameFive,
      SVGAImageView giftSvgaView, AppCompatImageView ivRoomHalo, RoomEventWebView roomEventWebView,
      RoomLevelUpView roomLevelUpView, RoomNobleTextLayout nobleTextLayout,
      RoomOnlineNumTextView onlineNumTextView, RoomOwnerGiftValueView ownerGiftValueView,
      RoomOwnerView ownerView, SVGAImageView processSvgaView, RoomRankView rankView,
      RoomRedBagTipsView redBagTipsView, RoomRelationLevelUpView relationLevelUpView,
      Banner bannerView, CircleIndicator bannerIndicator, RecyclerView recyclerQuickMsg,
      LayoutMatchRoomStageControlBinding stageControlBinding, AppCompatTextView tvRankOne,
      AppCompatTextView tvRankOther, AppCompatTextView tvNewMsgTip,
      AppCompatTextView tvNewMsgAitTip, AppCompatTextView tvReceivedGiftMsg,
      AppCompatTextView tvLuckyOne, AppCompatTextView tvLuckyTwo, AppCompatTextView tvTimerOne,
      MedalView medalView, ViewFlipper hourRankFlipper, View viewLine, View viewPkBackground,
      RoomEnterAnimationView vipEnterRoomView, ViewStubProxy vsGiftView,
      ViewStubProxy vsMusicPlayer, SVGAImageView lightSvgaView) {
    // The base class keeps the root and the binding component, and it sizes its local-field
    // tracking from _localFieldCount before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.bottomView = bottomView;
    this.boxNotifyLayout = boxNotifyLayout;
    this.roomCloseButton = roomCloseButton;
    this.rootLayout = rootLayout;
    this.coupleEnterRoomView = coupleEnterRoomView;
    this.famousCarEffectView = famousCarEffectView;
    this.famousEnterRoomView = famousEnterRoomView;
    this.boxNotifyContainer = boxNotifyContainer;
    this.ivCloseQuickMsg = ivCloseQuickMsg;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.tvDailyTask = tvDailyTask;
    this.imgOwnerHalo = imgOwnerHalo;
    this.roomCarSvga = roomCarSvga;
    this.ivMedal = ivMedal;
    this.ivInputSend = ivInputSend;
    this.llInput = llInput;
    this.vapLuckyGiftView = vapLuckyGiftView;
    this.imgOwnerHeadWear = imgOwnerHeadWear;
    this.messageView = messageView;
    // Here the seat and label assignments begin to interleave. microViewOne goes to microViewUser
    // and microViewTwo goes to microViewPresident. Each ivMicroFrame parameter from One to Four
    // goes to the Lamp field of the next seat number, and each tvMicroName parameter from Two to
    // Four goes to the Badge field of the matching number.
    this.microViewUser = microViewOne;
    this.tvMicroNameOne = tvMicroNameOne;
    this.microView2Lamp = ivMicroFrameOne;
    this.microViewPresident = microViewTwo;
    this.microView2Badge = tvMicroNameTwo;
    this.microView3Lamp = ivMicroFrameTwo;
    this.microView2 = microViewThree;
    this.microView3Badge = tvMicroNameThree;
    this.microView4Lamp = ivMicroFrameThree;
    this.microView3 = microViewFour;
    this.microView4Badge = tvMicroNameFour;
    this.microView5Lamp = ivMicroFrameFour;
    this.microView4 = microViewFive;
    // microViewFive and microViewSix fill microView4 and microView5, so the seat fields are
    // numbered one lower than their parameters from here on.
    this.microView5 = microViewSix;
    this.nobleBarrageView = nobleBarrageView;
    this.enterEffectView = enterEffectView;
    this.allServiceNotifyView = allServiceNotifyView;
    // ivMicroFrameFive and ivMicroFrameSix keep their names as fields, unlike frames One to Four.
    this.ivMicroFrameFive = ivMicroFrameFive;
    this.ivMicroFrameSix = ivMicroFrameSix;
    // tvMicroNameFive is stored in microView5Badge. It is the only label parameter whose number
    // matches its Badge field.
    this.microView5Badge = tvMicroNameFive;
    this.giftSvgaView = giftSvgaView;
    this.ivRoomHalo = ivRoomHalo;
    this.roomEventWebView = roomEventWebView;
    this.roomLevelUpView = roomLevelUpView;
    this.nobleTextLayout = nobleTextLayout;
    this.onlineNumTextView = onlineNumTextView;
    this.ownerGiftValueView = ownerGiftValueView;
    this.ownerView = ownerView;
    this.processSvgaView = processSvgaView;
    this.rankView = rankView;
    this.redBagTipsView = redBagTipsView;
    this.relationLevelUpView = relationLevelUpView;
    this.bannerView = bannerView;
    this.bannerIndicator = bannerIndicator;
    this.recyclerQuickMsg = recyclerQuickMsg;
    // The nested stage-control binding parameter is stored under the shorter field name
    // stageLayout.
    this.stageLayout = stageControlBinding;
    this.tvRankOne = tvRankOne;
    this.tvRankOther = tvRankOther;
    this.tvNewMsgTip = tvNewMsgTip;
    this.tvNewMsgAitTip = tvNewMsgAitTip;
    this.tvReceivedGiftMsg = tvReceivedGiftMsg;
    this.tvLuckyOne = tvLuckyOne;
    this.tvLuckyTwo = tvLuckyTwo;
    this.tvTimerOne = tvTimerOne;
    this.medalView = medalView;
    this.hourRankFlipper = hourRankFlipper;
    this.viewLine = viewLine;
    this.viewPkBackground = viewPkBackground;
    this.vipEnterRoomView = vipEnterRoomView;
    // Both stub proxies are stored as given. Whoever builds this binding is responsible for
    // linking them to it.
    this.vsGiftView = vsGiftView;
    this.vsMusicPlayer = vsMusicPlayer;
    this.lightSvgaView = lightSvgaView;
  }

  /**
   * Uses the default binding component from DataBindingUtil, and otherwise behaves exactly like
   * the two-argument form.
   */
  @NonNull
  public static FragmentRoomMatchModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the binding component. It is marked deprecated, so new callers should
   * use the single-argument form.
   */
  @Deprecated
  @NonNull
  public static FragmentRoomMatchModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.fragment_room_match_mode with a null parent and attachToParent set to
    // false. Because there is no parent, layout parameters from the root element are not resolved
    // against a container, and the returned root stays detached until the caller adds it.
    return ViewDataBinding.<FragmentRoomMatchModeBinding>inflateInternal(inflater, R.layout.fragment_room_match_mode, null, false, component);
  }
}

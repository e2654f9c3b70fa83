/*
 * Holds typed references to the views of the fragment_room_interactive layout for Android data
 * binding. The static inflate methods ask ViewDataBinding.inflateInternal to build the layout and
 * cast the result to this abstract type. The protected constructor receives every view already
 * resolved and stores each in a public final field. A nested binding object and two ViewStubProxy
 * fields stand for an included part and two deferred parts of the layout. Nothing here sets
 * binding variables or observes data; callers inflate and then read the fields.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView;
import com.dratavan.erban.avroom.widget.BottomView;
import com.dratavan.erban.avroom.widget.MessageView;
import com.dratavan.erban.avroom.widget.MicroView;
import com.dratavan.erban.avroom.widget.SampleVapQueueAnimView;
import com.dratavan.erban.decoration.widgets.EnterEffectView;
import com.dratavan.erban.decoration.widgets.FamousEnterEffectView;
import com.dratavan.erban.home.widget.HeadWearView;
import com.dratavan.erban.room.pk.widget.PKTopView;
import com.dratavan.erban.room.pk.widget.PkBoxView;
import com.dratavan.erban.room.pk.widget.PkModeView;
import com.dratavan.erban.room.pk.widget.PkOngoingView;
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
 * Extends ViewDataBinding, so getRoot, executePendingBindings and unbind come from the base class
 * rather than from here.
 */
public abstract class FragmentRoomInteractiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackground;

  /**
   * First of five Barrier fields, which the constructor takes in the order top, bottom, left,
   * right, center. Because they share a type, a misordered argument compiles and silently swaps
   * barriers.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final Barrier barrierCenter;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final RoomBoxNotifyView boxNotifyView;

  @NonNull
  public final ImageView ivTopDecor;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RoomCoupleEnterAnimationView coupleEnterAnimationView;

  /**
   * One of two AnimView fields. The constructor takes this one just before famousEnterEffectView
   * and animViewSecond just after flOverlay, and only those positions tell them apart.
   */
  @NonNull
  public final AnimView animView;

  @NonNull
  public final FamousEnterEffectView famousEnterEffectView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flOverlay;

  @NonNull
  public final AnimView animViewSecond;

  @NonNull
  public final HeadWearView headWearView;

  /**
   * A binding object for an included layout rather than a View. The views of that part are reached
   * through its own fields, not through fields of this class.
   */
  @NonNull
  public final IncludeCommonRoomPartyGameBinding partyGameBinding;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final ImageView ivRoomCover;

  /**
   * One of three SVGAImageView fields, with svgaEffectView and svgaBadgeView. Which view each name
   * holds depends only on its position in the constructor's parameter list.
   */
  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final ImageView ivMessageIcon;

  @NonNull
  public final LinearLayout llMessageLayout;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final MicroView microView;

  /**
   * Same type as giftValueView. This one is taken right after microView and giftValueView right
   * after onlineNumTextView, so reordering those parameters would swap the two views without a
   * compile error.
   */
  @NonNull
  public final RoomOwnerGiftValueView ownerGiftValueView;

  @NonNull
  public final NobleBarrageView nobleBarrageView;

  @NonNull
  public final EnterEffectView enterEffectView;

  @NonNull
  public final AllServiceNotifyView allServiceNotifyView;

  @NonNull
  public final PkBoxView pkBoxView;

  @NonNull
  public final PkModeView pkModeView;

  @NonNull
  public final PkOngoingView pkOngoingView;

  @NonNull
  public final PKTopView pkTopView;

  @NonNull
  public final TextView tvPkTips;

  @NonNull
  public final SVGAImageView svgaEffectView;

  @NonNull
  public final ImageView ivPkIcon;

  @NonNull
  public final RoomEventWebView eventWebView;

  @NonNull
  public final RoomLevelUpView levelUpView;

  @NonNull
  public final RoomNobleTextLayout nobleTextLayout;

  @NonNull
  public final RoomOnlineNumTextView onlineNumTextView;

  @NonNull
  public final RoomOwnerGiftValueView giftValueView;

  @NonNull
  public final RoomOwnerView ownerView;

  @NonNull
  public final SVGAImageView svgaBadgeView;

  @NonNull
  public final RoomRankView roomRankView;

  @NonNull
  public final RoomRedBagTipsView redBagTipsView;

  @NonNull
  public final RoomRelationLevelUpView relationLevelUpView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Starts a run of six TextView parameters: title, subtitle, count, status, time, extra. They are
   * matched to fields purely by position.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final MedalView medalView;

  @NonNull
  public final SampleVapQueueAnimView vapQueueAnimView;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final RoomEnterAnimationView enterAnimationView;

  /**
   * Wraps a ViewStub whose layout is not inflated with the rest of the tree. The real view or
   * binding is reached through the proxy only after the stub inflates, and isInflated reports
   * whether that has happened.
   */
  @NonNull
  public final ViewStubProxy viewStubTop;

  /**
   * Works like viewStubTop. Until this stub is inflated, only the proxy exists and there is no
   * view to read.
   */
  @NonNull
  public final ViewStubProxy viewStubBottom;

  /**
   * Protected and called with every view already located. _bindingComponent and _localFieldCount
   * go straight to ViewDataBinding, which uses the count to size its tracking of observable
   * fields. _root becomes the value that getRoot returns.
   */
  protected FragmentRoomInteractiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackground, Barrier barrierTop, Barrier barrierBottom, Barrier barrierLeft,
      Barrier barrierRight, Barrier barrierCenter, BottomView bottomView,
      RoomBoxNotifyView boxNotifyView, ImageView ivTopDecor, ConstraintLayout constraintLayout,
      RoomCoupleEnterAnimationView coupleEnterAnimationView, AnimView animView,
      FamousEnterEffectView famousEnterEffectView, FrameLayout flContainer, FrameLayout flOverlay,
      AnimView animViewSecond, HeadWearView headWearView,
      IncludeCommonRoomPartyGameBinding partyGameBinding, EditText etInput,
      RelativeLayout rlBottom, TextView tvNotice, ImageView ivRoomCover, SVGAImageView svgaImageView,
      ImageView ivMessageIcon, LinearLayout llMessageLayout, MessageView messageView,
      MicroView microView, RoomOwnerGiftValueView ownerGiftValueView,
      NobleBarrageView nobleBarrageView, EnterEffectView enterEffectView,
      AllServiceNotifyView allServiceNotifyView, PkBoxView pkBoxView, PkModeView pkModeView,
      PkOngoingView pkOngoingView, PKTopView pkTopView, TextView tvPkTips,
      SVGAImageView svgaEffectView, ImageView ivPkIcon, RoomEventWebView eventWebView,
      RoomLevelUpView levelUpView, RoomNobleTextLayout nobleTextLayout,
      RoomOnlineNumTextView onlineNumTextView, RoomOwnerGiftValueView giftValueView,
      RoomOwnerView ownerView, SVGAImageView svgaBadgeView, RoomRankView roomRankView,
      RoomRedBagTipsView redBagTipsView, RoomRelationLevelUpView relationLevelUpView, Banner banner,
      CircleIndicator circleIndicator, RecyclerView recyclerView, TextView tvTitle,
      TextView tvSubTitle, TextView tvCount, TextView tvStatus, TextView tvTime, TextView tvExtra,
      MedalView medalView, SampleVapQueueAnimView vapQueueAnimView, ViewFlipper viewFlipper,
      View viewTop, View viewBottom, RoomEnterAnimationView enterAnimationView,
      ViewStubProxy viewStubTop, ViewStubProxy viewStubBottom) {
    // Runs before any field is set, as Java requires, so the base class has recorded the root and
    // component before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment only stores the reference it was given; no view is looked up or checked
    // here, so a null argument would pass through unchanged.
    this.ivBackground = ivBackground;
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.barrierCenter = barrierCenter;
    this.bottomView = bottomView;
    this.boxNotifyView = boxNotifyView;
    this.ivTopDecor = ivTopDecor;
    this.constraintLayout = constraintLayout;
    this.coupleEnterAnimationView = coupleEnterAnimationView;
    this.animView = animView;
    this.famousEnterEffectView = famousEnterEffectView;
    this.flContainer = flContainer;
    this.flOverlay = flOverlay;
    this.animViewSecond = animViewSecond;
    this.headWearView = headWearView;
    this.partyGameBinding = partyGameBinding;
    this.etInput = etInput;
    this.rlBottom = rlBottom;
    this.tvNotice = tvNotice;
    this.ivRoomCover = ivRoomCover;
    this.svgaImageView = svgaImageView;
    this.ivMessageIcon = ivMessageIcon;
    this.llMessageLayout = llMessageLayout;
    this.messageView = messageView;
    this.microView = microView;
    this.ownerGiftValueView = ownerGiftValueView;
    this.nobleBarrageView = nobleBarrageView;
    this.enterEffectView = enterEffectView;
    this.allServiceNotifyView = allServiceNotifyView;
    this.pkBoxView = pkBoxView;
    this.pkModeView = pkModeView;
    this.pkOngoingView = pkOngoingView;
    this.pkTopView = pkTopView;
    this.tvPkTips = tvPkTips;
    this.svgaEffectView = svgaEffectView;
    this.ivPkIcon = ivPkIcon;
    this.eventWebView = eventWebView;
    this.levelUpView = levelUpView;
    this.nobleTextLayout = nobleTextLayout;
    this.onlineNumTextView = onlineNumTextView;
    this.giftValueView = giftValueView;
    this.ownerView = ownerView;
    this.svgaBadgeView = svgaBadgeView;
    this.roomRankView = roomRankView;
    this.redBagTipsView = redBagTipsView;
    this.relationLevelUpView = relationLevelUpView;
    this.banner = banner;
    this.circleIndicator = circleIndicator;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvCount = tvCount;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvExtra = tvExtra;
    this.medalView = medalView;
    this.vapQueueAnimView = vapQueueAnimView;
    this.viewFlipper = viewFlipper;
    this.viewTop = viewTop;
    this.viewBottom = viewBottom;
    this.enterAnimationView = enterAnimationView;
    this.viewStubTop = viewStubTop;
    this.viewStubBottom = viewStubBottom;
  }

  /**
   * Uses whatever component DataBindingUtil holds as its default, which is null unless one was set
   * with setDefaultComponent. The two-argument overload then does the inflating.
   */
  @NonNull
  public static FragmentRoomInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own binding component, which is passed unchanged to inflateInternal
   * and then to the binding's constructor.
   */
  @NonNull
  @Deprecated
  public static FragmentRoomInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToParent is false, so the root comes back detached, and its
    // layout_ attributes do not become LayoutParams until a caller adds it to a parent. The cast
    // holds because inflateInternal builds the binding class that data binding maps to this layout
    // id.
    return (FragmentRoomInteractiveBinding) ViewDataBinding.inflateInternal(inflater,
        com.solnobex.android.asmr.R.layout.fragment_room_interactive, null, false, component);
  }
}

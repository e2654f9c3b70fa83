/*
 * Holds a typed reference to each view of the room content layout, so fragment code can reach
 * views through fields instead of looking them up, and offers static inflate entry points that
 * build the whole view tree in one call. Every field is final and is assigned once, in the
 * protected constructor, from arguments that follow the field order. Callers use inflate, which
 * passes the layout id to the data binding library; the library creates the concrete subclass,
 * finds the views and passes them into this constructor. The root comes back unattached, so the
 * caller must add it to a container or return it from a fragment.
 */
package com.solnobex.android.asmr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Being abstract, this class is only ever instantiated as a subclass; the static inflate methods
 * return that instance typed as this class, and getRoot from ViewDataBinding gives the top view of
 * the inflated layout.
 */
public abstract class FragmentRoomContentBinding extends ViewDataBinding {

    @NonNull public final android.widget.ImageView topImage;
/**
 * The Barrier fields are ConstraintLayout helpers that draw nothing; each takes its position from
 * the views it references, so moving, resizing or hiding those views also shifts every view
 * constrained to the barrier.
 */
@NonNull public final Barrier barrierTop;
@NonNull public final Barrier barrierBottom;
@NonNull public final Barrier barrierStart;
@NonNull public final Barrier barrierEnd;
@NonNull public final Barrier barrierMic;
@NonNull public final Barrier barrierChat;
@NonNull public final Barrier barrierGift;
/**
 * An included layout appears here as its own binding object rather than as a view; its views are
 * reached through this field's members and its top view through its getRoot.
 */
@NonNull public final com.solnobex.android.asmr.databinding.LayoutBlindDateMvpBinding mvpLayout;
@NonNull public final com.dratavan.erban.avroom.widget.BottomView bottomView;
@NonNull public final com.dratavan.erban.room.widget.RoomBoxNotifyView boxNotifyView;
@NonNull public final android.widget.ImageView backdropImage;
@NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
@NonNull public final com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView coupleEnterView;
@NonNull public final com.dratavan.erban.avroom.widget.CouplingView couplingView;
/**
 * animView, giftAnimView and effectAnimView share one type, as do the three SVGAImageView fields;
 * they differ here only by name, so a change meant for one animation slot must use the matching
 * field.
 */
@NonNull public final com.tencent.qgame.animplayer.AnimView animView;
@NonNull public final com.dratavan.erban.decoration.widgets.FamousEnterEffectView famousEnterView;
@NonNull public final android.widget.FrameLayout frameContainer;
@NonNull public final com.tencent.qgame.animplayer.AnimView giftAnimView;
@NonNull public final com.dratavan.erban.home.widget.HeadWearView headWearView;
/**
 * partyGameInclude is a second included-layout binding and is used the same way as mvpLayout.
 */
@NonNull public final com.solnobex.android.asmr.databinding.IncludeCommonRoomPartyGameBinding partyGameInclude;
@NonNull public final android.widget.EditText inputEdit;
@NonNull public final android.widget.RelativeLayout relativeContainer;
@NonNull public final TextView titleText;
@NonNull public final android.widget.ImageView coverImage;
@NonNull public final com.opensource.svgaplayer.SVGAImageView svgaImageView;
@NonNull public final android.widget.ImageView overlayImage;
@NonNull public final android.widget.LinearLayout linearContainer;
@NonNull public final com.dratavan.erban.avroom.widget.MessageView messageView;
@NonNull public final com.dratavan.erban.avroom.widget.MicroView microView;
@NonNull public final com.dratavan.erban.room.widget.RoomOwnerGiftValueView ownerGiftValueView;
@NonNull public final com.dratavan.erban.ui.gift.widget.NobleBarrageView nobleBarrageView;
@NonNull public final com.dratavan.erban.decoration.widgets.EnterEffectView enterEffectView;
@NonNull public final com.dratavan.erban.ui.gift.widget.AllServiceNotifyView allServiceNotifyView;
@NonNull public final com.dratavan.erban.room.pk.widget.PkBoxView pkBoxView;
@NonNull public final com.dratavan.erban.room.pk.widget.PkModeView pkModeView;
@NonNull public final com.dratavan.erban.room.pk.widget.PkOngoingView pkOngoingView;
@NonNull public final com.dratavan.erban.room.pk.widget.PKTopView pkTopView;
@NonNull public final TextView countText;
@NonNull public final com.opensource.svgaplayer.SVGAImageView svgaEffectView;
@NonNull public final android.widget.ImageView badgeImage;
@NonNull public final com.dratavan.erban.room.widget.RoomEventWebView eventWebView;
@NonNull public final com.dratavan.erban.room.widget.RoomLevelUpView levelUpView;
@NonNull public final com.dratavan.erban.room.widget.RoomNobleTextLayout nobleTextLayout;
@NonNull public final com.dratavan.erban.room.widget.RoomOnlineNumTextView onlineNumText;
@NonNull public final com.dratavan.erban.room.widget.RoomOwnerGiftValueView giftValueView;
@NonNull public final com.dratavan.erban.room.widget.RoomOwnerView ownerView;
@NonNull public final com.opensource.svgaplayer.SVGAImageView svgaOverlayView;
@NonNull public final com.dratavan.erban.room.widget.RoomRankView rankView;
@NonNull public final com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView redBagTipsView;
@NonNull public final com.dratavan.erban.room.widget.RoomRelationLevelUpView relationLevelUpView;
/**
 * bannerView and circleIndicator are separate views; the indicator only shows pages once something
 * connects it to the banner, and this class makes no such link.
 */
@NonNull public final com.youth.banner.Banner bannerView;
@NonNull public final com.youth.banner.indicator.CircleIndicator circleIndicator;
/**
 * recyclerView shows nothing until an adapter and a layout manager are set on it; this class sets
 * neither.
 */
@NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
@NonNull public final com.tencent.qgame.animplayer.AnimView effectAnimView;
@NonNull public final com.dratavan.erban.room.team_battle.widget.TeamBattleView teamBattleView;
@NonNull public final TextView nameText;
@NonNull public final TextView coinText;
@NonNull public final TextView timeText;
@NonNull public final TextView countdownText;
@NonNull public final TextView scoreText;
@NonNull public final TextView rankText;
@NonNull public final TextView tipText;
@NonNull public final TextView hintText;
@NonNull public final TextView statusText;
@NonNull public final com.dratavan.erban.room.widget.MedalView medalView;
@NonNull public final com.dratavan.erban.avroom.widget.SampleVapQueueAnimView vapQueueView;
/**
 * noticeFlipper shows its child views one at a time; which children it has depends on the layout
 * and on any code that adds them.
 */
@NonNull public final android.widget.ViewFlipper noticeFlipper;
@NonNull public final android.view.View dividerTop;
@NonNull public final android.view.View dividerBottom;
@NonNull public final com.dratavan.erban.room.widget.RoomEnterAnimationView enterAnimationView;
/**
 * Each ViewStubProxy wraps a ViewStub whose layout is inflated only on demand; until then its view
 * is not in the tree, so check isInflated before relying on getRoot or getBinding.
 */
@NonNull public final androidx.databinding.ViewStubProxy topStubProxy;
@NonNull public final androidx.databinding.ViewStubProxy bottomStubProxy;
/**
 * A ConstraintLayout Group applies its visibility to all views it references, so a visibility set
 * directly on one of those views can be overridden by its group.
 */
@NonNull public final androidx.constraintlayout.widget.Group firstGroup;
@NonNull public final androidx.constraintlayout.widget.Group secondGroup;
@NonNull public final androidx.appcompat.widget.AppCompatImageView firstIcon;
@NonNull public final androidx.appcompat.widget.AppCompatImageView secondIcon;
/**
 * Takes the binding component, the root view and the count of observed local fields, then one
 * argument per view in field order; a subclass must pass them in exactly this order, since
 * neighbouring arguments of the same type, such as the seven barriers or the run of TextViews,
 * could be swapped without any compile error.
 */
protected FragmentRoomContentBinding(Object _bindingComponent, View _root, int _localFieldCount
, android.widget.ImageView topImage, Barrier barrierTop, Barrier barrierBottom
, Barrier barrierStart, Barrier barrierEnd, Barrier barrierMic
, Barrier barrierChat, Barrier barrierGift, com.solnobex.android.asmr.databinding.LayoutBlindDateMvpBinding mvpLayout
, com.dratavan.erban.avroom.widget.BottomView bottomView, com.dratavan.erban.room.widget.RoomBoxNotifyView boxNotifyView, android.widget.ImageView backdropImage
, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.dratavan.erban.room.widget.RoomCoupleEnterAnimationView coupleEnterView, com.dratavan.erban.avroom.widget.CouplingView couplingView
, com.tencent.qgame.animplayer.AnimView animView, com.dratavan.erban.decoration.widgets.FamousEnterEffectView famousEnterView, android.widget.FrameLayout frameContainer
, com.tencent.qgame.animplayer.AnimView giftAnimView, com.dratavan.erban.home.widget.HeadWearView headWearView, com.solnobex.android.asmr.databinding.IncludeCommonRoomPartyGameBinding partyGameInclude
, android.widget.EditText inputEdit, android.widget.RelativeLayout relativeContainer, TextView titleText
, android.widget.ImageView coverImage, com.opensource.svgaplayer.SVGAImageView svgaImageView, android.widget.ImageView overlayImage
, android.widget.LinearLayout linearContainer, com.dratavan.erban.avroom.widget.MessageView messageView, com.dratavan.erban.avroom.widget.MicroView microView
, com.dratavan.erban.room.widget.RoomOwnerGiftValueView ownerGiftValueView, com.dratavan.erban.ui.gift.widget.NobleBarrageView nobleBarrageView, com.dratavan.erban.decoration.widgets.EnterEffectView enterEffectView
, com.dratavan.erban.ui.gift.widget.AllServiceNotifyView allServiceNotifyView, com.dratavan.erban.room.pk.widget.PkBoxView pkBoxView, com.dratavan.erban.room.pk.widget.PkModeView pkModeView
, com.dratavan.erban.room.pk.widget.PkOngoingView pkOngoingView, com.dratavan.erban.room.pk.widget.PKTopView pkTopView, TextView countText
, com.opensource.svgaplayer.SVGAImageView svgaEffectView, android.widget.ImageView badgeImage, com.dratavan.erban.room.widget.RoomEventWebView eventWebView
, com.dratavan.erban.room.widget.RoomLevelUpView levelUpView, com.dratavan.erban.room.widget.RoomNobleTextLayout nobleTextLayout, com.dratavan.erban.room.widget.RoomOnlineNumTextView onlineNumText
, com.dratavan.erban.room.widget.RoomOwnerGiftValueView giftValueView, com.dratavan.erban.room.widget.RoomOwnerView ownerView, com.opensource.svgaplayer.SVGAImageView svgaOverlayView
, com.dratavan.erban.room.widget.RoomRankView rankView, com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView redBagTipsView, com.dratavan.erban.room.widget.RoomRelationLevelUpView relationLevelUpView
, com.youth.banner.Banner bannerView, com.youth.banner.indicator.CircleIndicator circleIndicator, androidx.recyclerview.widget.RecyclerView recyclerView
, com.tencent.qgame.animplayer.AnimView effectAnimView, com.dratavan.erban.room.team_battle.widget.TeamBattleView teamBattleView, TextView nameText
, TextView coinText, TextView timeText, TextView countdownText
, TextView scoreText, TextView rankText, TextView tipText
, TextView hintText, TextView statusText, com.dratavan.erban.room.widget.MedalView medalView
, com.dratavan.erban.avroom.widget.SampleVapQueueAnimView vapQueueView, android.widget.ViewFlipper noticeFlipper, android.view.View dividerTop
, android.view.View dividerBottom, com.dratavan.erban.room.widget.RoomEnterAnimationView enterAnimationView, androidx.databinding.ViewStubProxy topStubProxy
, androidx.databinding.ViewStubProxy bottomStubProxy, androidx.constraintlayout.widget.Group firstGroup, androidx.constraintlayout.widget.Group secondGroup
, androidx.appcompat.widget.AppCompatImageView firstIcon, androidx.appcompat.widget.AppCompatImageView secondIcon) {
  // Java requires the super call first; ViewDataBinding uses the local field count to size its
  // array of observable-field listeners and keeps the component for binding adapters.
  super(_bindingComponent, _root, _localFieldCount);
  // Plain copies follow with no null checks, so a null argument would break the @NonNull promise
  // silently and only fail later when that field is used.
  this.topImage = topImage;
  this.barrierTop = barrierTop;
  this.barrierBottom = barrierBottom;
  this.barrierStart = barrierStart;
  this.barrierEnd = barrierEnd;
  this.barrierMic = barrierMic;
  this.barrierChat = barrierChat;
  this.barrierGift = barrierGift;
  this.mvpLayout = mvpLayout;
  this.bottomView = bottomView;
  this.boxNotifyView = boxNotifyView;
  this.backdropImage = backdropImage;
  this.rootLayout = rootLayout;
  this.coupleEnterView = coupleEnterView;
  this.couplingView = couplingView;
  this.animView = animView;
  this.famousEnterView = famousEnterView;
  this.frameContainer = frameContainer;
  this.giftAnimView = giftAnimView;
  this.headWearView = headWearView;
  // Included bindings are stored like views; their own views were already bound when they were
  // passed in.
  this.partyGameInclude = partyGameInclude;
  this.inputEdit = inputEdit;
  this.relativeContainer = relativeContainer;
  this.titleText = titleText;
  this.coverImage = coverImage;
  this.svgaImageView = svgaImageView;
  this.overlayImage = overlayImage;
  this.linearContainer = linearContainer;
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
  this.countText = countText;
  this.svgaEffectView = svgaEffectView;
  this.badgeImage = badgeImage;
  this.eventWebView = eventWebView;
  this.levelUpView = levelUpView;
  this.nobleTextLayout = nobleTextLayout;
  this.onlineNumText = onlineNumText;
  this.giftValueView = giftValueView;
  this.ownerView = ownerView;
  this.svgaOverlayView = svgaOverlayView;
  this.rankView = rankView;
  this.redBagTipsView = redBagTipsView;
  this.relationLevelUpView = relationLevelUpView;
  this.bannerView = bannerView;
  this.circleIndicator = circleIndicator;
  this.recyclerView = recyclerView;
  this.effectAnimView = effectAnimView;
  this.teamBattleView = teamBattleView;
  this.nameText = nameText;
  this.coinText = coinText;
  this.timeText = timeText;
  this.countdownText = countdownText;
  this.scoreText = scoreText;
  this.rankText = rankText;
  this.tipText = tipText;
  this.hintText = hintText;
  this.statusText = statusText;
  this.medalView = medalView;
  this.vapQueueView = vapQueueView;
  this.noticeFlipper = noticeFlipper;
  this.dividerTop = dividerTop;
  this.dividerBottom = dividerBottom;
  this.enterAnimationView = enterAnimationView;
  // The stub proxies are stored before their layouts exist, so these two fields are usable at once
  // while their inner views are not.
  this.topStubProxy = topStubProxy;
  this.bottomStubProxy = bottomStubProxy;
  this.firstGroup = firstGroup;
  this.secondGroup = secondGroup;
  this.firstIcon = firstIcon;
  // After this last assignment every field points at its view, and because all are final none can
  // be reassigned later.
  this.secondIcon = secondIcon;
}

/**
 * Inflates with the library's default binding component, the one set through
 * DataBindingUtil.setDefaultComponent, or null if none was set.
 */
@NonNull
public static FragmentRoomContentBinding inflate(@NonNull LayoutInflater inflater) {
  // Passing getDefaultComponent makes this overload behave like the two-argument one called
  // without an explicit component.
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

/**
 * The two-argument form is deprecated; it still lets a caller supply a specific component, but new
 * code should use the single-argument inflate.
 */
@Deprecated
@NonNull
public static FragmentRoomContentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
  // The parent is null and attachToParent is false, so the root comes back detached, and the
  // layout width, height and margin attributes on the layout's root tag are not applied, since no
  // parent is present to build LayoutParams from them.
  return ViewDataBinding.<FragmentRoomContentBinding>inflateInternal(inflater, com.solnobex.android.asmr.R.layout.fragment_room_content, null, false, component);
}

}

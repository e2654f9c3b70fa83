/*
 * Presents a bottom-sheet picker for gifts, magic effects, lucky bags, red packets and
 * relationship cards, and sends the chosen item to a user outside a room, to one room user or to
 * selected mic members. The constructor snapshots the mic queue and the target's mic state;
 * onCreate inflates the view binding and runs init, which wires clicks and tabs and starts the
 * first gift-list requests. Tab changes go through switchGiftType, which reads lists from
 * GiftDataManager, splits them into pages of eight with buildGridItems and shows them with
 * showGridPage. A tap goes to selectItem, and updateSendPanel then picks sendType and the visible
 * button set. Sends go to SendClickListener or to the magic and relationship models, and
 * GiftActionCallback restores the buttons afterwards. EventBus subscriptions, live between
 * onCreate and onDetachedFromWindow, keep wallet, backpack, level-gift and failure state current.
 */
package com.dratavan.erban.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.DialogBottomGiftBinding;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.bralavan.melrevik.red_bag.dialog.SendRedBagDialog;
import com.dratavan.erban.avroom.widget.MessageView;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.box.activity.BlindBoxMatchActivity;
import com.dratavan.erban.box.activity.BlindBoxMatchShopActivity;
import com.dratavan.erban.home.adapter.BannerAdapter;
import com.dratavan.erban.ui.gift.adapter.GiftLevelAdapter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.utils.ImageLoader;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.dialog.NumberInputDialog;
import com.dratavan.erban.ui.widget.recyclerview.decoration.VerticalDecoration;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.event.FailReasonEvent;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.gift.BestSignModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.BestSignProgressInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftListInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftTab;
import com.dratavan.xchat_android_core.gift.bean.GiftType;
import com.dratavan.xchat_android_core.gift.data.GiftDataManager;
import com.dratavan.xchat_android_core.gift.event.SendEffectGiftSuccessEvent;
import com.dratavan.xchat_android_core.gift.event.SendGiftSuccessEvent;
import com.dratavan.xchat_android_core.gift.event.TriggerRelationHeadWearEffectEvent;
import com.dratavan.xchat_android_core.gift.event.UpdateKnapEvent;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicResponseInfo;
import com.dratavan.xchat_android_core.magic.exception.MagicOutOfDateException;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.RoomSendLevelGiftEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.room.relationship.CoupleCardMsgManager;
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationGiftBannerInfo;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.room.relationship.bean.RelationshipCardSendResult;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.FirstCharge;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.WishGiftTopEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;
import com.dratavan.xchat_android_core.utils.net.FreezeException;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.bindinglist.MultiTypeAdapter;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import screen.ScreenUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import item.BindableItem;

import dialog.DialogManager;

import event.FirstChargeEvent;

import app.dialog.item.FirstChargeItem;
import app.dialog.item.GiftItem;
import app.dialog.item.MagicItem;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ui.dialog.GiftDialogOkListener;
import ui.dialog.GiftDialogOkWithArgsListener;
import ui.dialog.GiftDialogSecondOkListener;
import ui.dialog.GiftDialogThirdOkListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.EasyPopup;


/**
 * Acts as the click listener for every wired button and popup entry, and as the avatar row's item
 * listener. Nearly all fields are mutable UI state shared by the selection and send methods.
 * binding is only set in onCreate, so no view work may happen before the dialog is shown.
 */
@Deprecated
public class GiftDialog extends BottomSheetDialog implements View.OnClickListener, GiftAvatarAdapter.OnItemClickListener2 {

    //礼物发送数量
    private int sendCount = 1;
    //礼物类型，0:首充，1:普通礼物，2:魔法表情,3:幸运礼物 4：红包
    private int sendType = -1;
    /**
     * Null until onCreate inflates it. Every view helper reads it, including setSendCount and the
     * send methods.
     */
    private DialogBottomGiftBinding binding;
    /**
     * Supplied through setSendClickListener. Normal gift sends, lucky-bag sends and magic sends
     * outside a room hand their work to it. When it is null, those paths stop without sending.
     */
    private SendClickListener sendClickListener;
    private GiftAvatarAdapter avatarAdapter;//头像列表
    //等待送礼的麦序列表
    private List<MicMemberInfo> micMembers;
    /**
     * Applied only in blind-date mode, where collectMicMembers sorts members by their remapped mic
     * position.
     */
    private Comparator<MicMemberInfo> positionComparator = (o1, o2) -> compareMicPosition(o1, o2);
    /**
     * Filled by onUserInfoLoaded, which only runs when the single-target header is shown. It stays
     * null until that request answers. The off-room and relation paths pass it on as the recipient
     * nick.
     */
    private String nick;
    /**
     * Zero means there is no fixed recipient. In a room, init then shows the avatar row so the
     * sender picks members instead.
     */
    private long targetUid; // 目标用户id
    // 是否在房间里
    private boolean inRoom;
    // 是否在背包模式
    private boolean backpackMode = false;
    /**
     * When set, init moves the tab indicator to position 4 instead of 0.
     */
    private boolean luckyBagFlag;
    /**
     * Decides whether init shows or hides tab type 4 in the indicator.
     */
    private boolean personalFlag;
    /**
     * The list reference last taken from GiftDataManager by switchGiftType. OnGiftTopEvent
     * reorders it in place, and onBestSignProgress replaces an entry in it.
     */
    private List<GiftInfo> giftList;
    /**
     * Filled asynchronously by loadMagicList. Until the list arrives, opening the magic tab shows
     * the empty layout.
     */
    private List<MagicInfo> magicList;
    /**
     * Pages of at most eight items, as built by buildGridItems. onReceiveGiftKnapMsg removes
     * used-up backpack items from these pages directly.
     */
    private List<List<BindableItem>> gridItems;
    /**
     * The gift the send paths act on. It is set to null when the magic tab opens or a first-charge
     * entry is tapped, and sendGift stops early while it is null.
     */
    private GiftInfo selectedGift;
    /**
     * Set when a first-charge entry is selected, either by buildGridItems or by selectItem.
     * sendGift checks it before anything else and opens the charge page instead of sending.
     */
    private FirstCharge firstCharge;
    private MagicInfo selectedMagic;

    // 房间内，指定人麦序有无
    private boolean onMic;
    /**
     * Set to 0 by resetGoldButton and to 1 by updateRadishWallet. The recharge link uses it to
     * choose between the wallet page and the task center.
     */
    private int walletType = 0;
    /**
     * Snapshot from PayModel, taken in init and refreshed by onWalletInfoUpdate. The balance line
     * stays unchanged while it is null.
     */
    private WalletInfo walletInfo;
    /**
     * The grid entry currently highlighted. showGridPage assigns it directly, and selectItem
     * compares against it to decide whether the send count resets.
     */
    private BindableItem selectedItem;
    /**
     * Built once in the constructor, so every page adapter created by showGridPage routes taps to
     * onPageItemClick.
     */
    private final MultiTypeAdapter.OnItemClickListener pageItemListener;
    /**
     * Kept so showGridPage can detach the previous page listener before adding a new one. Without
     * that, each rebuild would add another listener to the pager.
     */
    private OnPageSelectedListener pageChangeListener;
    /**
     * The uid used for the last relation banner request. updateRelationBanner reads it when the
     * response arrives, to choose the lover wording.
     */
    private long relationBannerUid;

    /**
     * Set by updateBannerArea so that toggleLevelPanel(false) can restore the banner image after
     * the level panel hid it.
     */
    private boolean bannerShown;
    /**
     * Set by initRollBanner. toggleLevelPanel(false) uses it to restore the rolling banner.
     */
    private boolean bannerVisible;
    /**
     * True while the level progress views belong on screen. toggleLevelPanel(false) shows them
     * again only in that case.
     */
    private boolean levelGiftShown;
    /**
     * Chat-room event subscription made in onCreate and disposed in onDetachedFromWindow.
     */
    private Disposable chatRoomEventDisposable;
    /**
     * Created on the first help-icon tap and reused afterwards.
     */
    private EasyPopup helpDialog;
    /**
     * Both count popups are built in initNumberDialogs. setSendCount dismisses them, so it must
     * not run before init.
     */
    private EasyPopup numberDialog;
    private EasyPopup luckyBagNumberDialog;
    private Context context;
    /**
     * Created lazily by showLevelGiftRules before the first level-list request, so
     * onLevelGiftLoaded always finds it.
     */
    private GiftLevelAdapter levelAdapter;
    /**
     * Created at the end of init. Balance, relation-confirm, result and failure dialogs all go
     * through it.
     */
    private DialogManager dialogHelper;
    /**
     * Set once best-sign progress for the current gift has arrived. updateBannerArea clears it on
     * each banner change, and setSendCount only redraws the progress while it is set.
     */
    private boolean bestSignLoaded;

    /**
     * Two-argument form: not in a room, no lucky-bag start tab, and privateChat true, so tab type
     * 4 is shown.
     */
    public GiftDialog(Context context, long uid) {
        this(context, uid, false, false, true);
    }

    /**
     * @param uid      用户ID
     * @param isInRoom 是否在房间里
     */
    public GiftDialog(Context context, long uid, boolean isInRoom) {
        // Room-aware form with the lucky-bag and private-chat flags both false.
        this(context, uid, isInRoom, false);
    }

    /**
     * @param uid      用户ID
     * @param isInRoom 是否在房间里
     */
    public GiftDialog(Context context, long uid, boolean isInRoom, boolean luckyBagFlag) {
        // Leaves privateChat false, so init hides tab type 4.
        this(context, uid, isInRoom, luckyBagFlag, false);
    }

    /**
     * Only records arguments and room state. No views exist yet, because binding is created in
     * onCreate.
     */
    public GiftDialog(Context context, long uid, boolean isInRoom, boolean luckyBagFlag, boolean privateChat) {
        super(context, R.style.bottom_sheet_dialog);
        pageItemListener = item -> onPageItemClick(item);
        this.context = context;
        targetUid = uid;
        micMembers = new ArrayList<>();
        // The mic list is copied now, so mic changes after construction are not seen by this
        // dialog.
        micMembers.addAll(collectMicMembers(uid));
        this.inRoom = isInRoom;
        this.luckyBagFlag = luckyBagFlag;
        this.personalFlag = privateChat;
        // Checked once for the target. A target who joins or leaves a mic later still takes the
        // route chosen here.
        onMic = AvRoomDataManager.get().checkIsOnMicByAccount(String.valueOf(targetUid));
    }

    /**
     * showCard picks the relationship card request over the relationship gift request.
     */
    private void sendGiftToUid(long uid, boolean showCard) {
        sendRelationGiftOrCard(uid, showCard);
    }

    // 供弹窗确认回调使用
    public static void confirmRelationCard(GiftDialog dialog, long uid, boolean showCard) {
        // These static entry points let separate listener classes reach private behaviour of a
        // given dialog instance.
        dialog.sendGiftToUid(uid, showCard);
    }

    /**
     * Repeats the send chosen by the current sendType, using the current selection and count.
     */
    public static void sendAgain(GiftDialog dialog) {
        dialog.sendByType();
    }

    public static void gotoRealName(GiftDialog dialog) {
        dialog.startRealNamePage();
    }

    public static void openWallet(GiftDialog dialog) {
        dialog.gotoWallet();
    }

    /**
     * Builds the avatar row data from the room's mic queue. A seat is skipped when its member is
     * missing, has an empty nick or avatar, or passes isOwner; the seat matching uid starts
     * selected. When the current user is not the room owner, an owner entry is put first. In
     * blind-date mode seats 2 and 4 swap, as do 3 and 5, and the list is sorted by the new
     * positions. Seats keyed 1,2,3,4,5 therefore come out in key order 1,4,5,2,3.
     */
    private List<MicMemberInfo> collectMicMembers(long uid) {
        List<MicMemberInfo> members = new ArrayList<>();
        SparseArray<RoomQueueInfo> micQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        // A missing queue map is treated as empty, so the loop runs zero times.
        if (micQueueMemberMap == null) {
            micQueueMemberMap = new SparseArray<>();
        }
        for (int i = 0; i < micQueueMemberMap.size(); i++) {
            MicMemberInfo info = new MicMemberInfo();
            RoomQueueInfo queueInfo = micQueueMemberMap.get(micQueueMemberMap.keyAt(i));
            ChatRoomMember chatRoomMember = queueInfo.mChatRoomMember;
            if (chatRoomMember != null && !TextUtils.isEmpty(chatRoomMember.getNick())
                    && !TextUtils.isEmpty(chatRoomMember.getAvatar())
                    && !AvRoomDataManager.get().isOwner(chatRoomMember.getUserId())) {
                // Compares the boxed values; the matching seat starts preselected in the avatar
                // adapter.
                if (Objects.equals(Long.valueOf(uid), Long.valueOf(chatRoomMember.getUserId()))) {
                    info.setSelected(true);
                }
                if (AvRoomDataManager.get().isRoomOwner(chatRoomMember.getUserId())) {
                    info.setRoomOwnner(true);
                }
                info.setNick(chatRoomMember.getNick());
                info.setAvatar(chatRoomMember.getAvatar());
                int position = micQueueMemberMap.keyAt(i);
                // 相亲模式下调整麦位顺序
                if (AvRoomDataManager.get().isBlindDateMode()) {
                    switch (position) {
                        case 2:
                            position = 4;
                            break;
                        case 3:
                            position = 5;
                            break;
                        case 4:
                            position = 2;
                            break;
                        case 5:
                            position = 3;
                            break;
                        default:
                            break;
                    }
                }
                info.setMicPosition(position);
                info.setUid(chatRoomMember.getUserId());
                info.setGender(queueInfo.gender);
                members.add(info);
            }
        }
        if (!AvRoomDataManager.get().isRoomOwner()) {
            MicMemberInfo info = new MicMemberInfo();
            info.setRoomOwnner(true);
            info.setNick(AvRoomDataManager.get().nick);
            RoomInfo currentRoom = AvRoomDataManager.get().getCurrentRoom();
            // The room avatar is preferred. The manager's stored avatar is the fallback when the
            // room or its avatar is missing.
            if (currentRoom != null && currentRoom.getAvatar() != null) {
                info.setAvatar(currentRoom.getAvatar());
            } else {
                info.setAvatar(AvRoomDataManager.get().avatar);
            }
            // Position -1 keeps this entry ahead of every seat when the blind-date sort runs.
            info.setMicPosition(-1);
            info.setUid(AvRoomDataManager.get().getRoomUid());
            info.setGender(AvRoomDataManager.get().gender);
            members.add(0, info);
        }
        if (AvRoomDataManager.get().isBlindDateMode()) {
            Collections.sort(members, positionComparator);
        }
        return members;
    }

    /**
     * Orders members ascending by mic position, so the owner entry at -1 sorts first.
     */
    private static int compareMicPosition(MicMemberInfo first, MicMemberInfo second) {
        return Integer.compare(first.getMicPosition() - second.getMicPosition(), 0);
    }

    /**
     * Offers a recharge choice after a balance failure; GiftDialogOkListener receives this dialog.
     * dialogHelper must already exist, and init creates it before any button can be pressed.
     */
    private void showBalanceNotEnough() {
        dialogHelper.showOkCancelDialog(
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_7775986172b33feee55d8fdf948b1d23),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c),
                true, new GiftDialogOkListener(this));
    }

    /**
     * Null or empty text keeps whatever the recharge label already shows. The label is made
     * visible in every case, and init calls this with null.
     */
    private void showChargeHint(String text) {
        UserModel.get().getFirstCharge().isCharge();
        if (!TextUtils.isEmpty(text)) {
            binding.tvRecharge.setText(text);
        }
        binding.tvRecharge.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the highlight to item and updates every dependent view. The old GiftItem is cleared
     * before the new one is set, and the count drops to 1 only when a different item is chosen.
     * Item-specific fields are updated before updateSendPanel reads them. Calling this again with
     * the current item, as onItemClick does, keeps the count but refreshes the banner and the
     * message prompt.
     */
    private void selectItem(BindableItem item) {
        if (item == null) {
            return;
        }
        if (selectedItem != null && selectedItem instanceof GiftItem) {
            ((GiftItem) selectedItem).selected.set(false);
        }
        if (item instanceof GiftItem) {
            ((GiftItem) item).selected.set(true);
        }

        // setSendCount also dismisses both count popups and redraws best-sign progress.
        if (item != selectedItem) {
            setSendCount(1);
        }
        if (item instanceof GiftItem) {
            GiftInfo info = ((GiftItem) item).getGiftInfo();
            // The prompt and banner are refreshed before selectedGift changes. updateCoupleBanner
            // reads its gift argument and the avatar selection, not selectedGift.
            updatePropagandaInput(info);
            updateBannerArea(info);
            selectedGift = info;
            firstCharge = null;
            boolean isAll = false;
            if (avatarAdapter != null) {
                // Select state 0 is the whole-mic selection. The send paths pass the same test as
                // giveWholeMic.
                isAll = avatarAdapter.getSelectState() == 0;
            }
            // Relationship gifts go to one person, so a whole-mic selection is cleared here.
            // avatarAdapter is non-null whenever isAll is true.
            if ((info.isRelationshipGift() || info.isRelationshipCard())
                    && isAll) {
                ToastHelper.showToast(context, context.getString(R.string.relation_gifts_can_only_be_given_by_one_person));
                avatarAdapter.clearSelection();
            }
        } else if (item instanceof MagicItem) {
            // Choosing magic leaves selectedGift as it was; showMagicList already sets it to null
            // when the magic tab opens.
            selectedMagic = ((MagicItem) item).getMagicInfo();
            firstCharge = null;
        } else if (item instanceof FirstChargeItem) {
            // Clearing selectedGift while setting firstCharge makes sendGift open the charge page
            // instead of sending.
            selectedGift = null;
            firstCharge = ((FirstChargeItem) item).getFirstCharge();
        }
        selectedItem = item;
        updateSendPanel(item);
    }

    /**
     * Checks run in a fixed order. An expired banner only shows a toast. A couple-matching gift
     * opens a blind-box page chosen by whether the user is an anchor or union anchor. Only after
     * both checks is the banner's skip URL opened. Without a cached login user the couple branch
     * does nothing.
     */
    private void onBannerClick() {
        if (selectedGift == null) {
            return;
        }
        if (selectedGift.isBannerExpired()) {
            ToastHelper.showToast(context,
                    AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_cdae1c3ba322b8e1ff9cda2d96222f73));
            return;
        }
        if (selectedGift.isCoupleMatchingGift()) {
            UserInfo loginUserInfo = UserModel.get().getCacheLoginUserInfo();
            if (loginUserInfo == null) {
                return;
            }
            if (loginUserInfo.isAnchorOrUnionAnchor()) {
                BlindBoxMatchActivity.start(context);
            } else {
                BlindBoxMatchShopActivity.start(context);
            }
            return;
        }
        if (selectedGift != null && !TextUtils.isEmpty(selectedGift.getBannerSkipUrl())) {
            CommonWebViewActivity.start(getContext(), selectedGift.getBannerSkipUrl());
        }
    }


    /**
     * Casts the dialog context to BaseActivity, so the dialog must be built with such an activity
     * for room-event toasts to work.
     */
    private void toastMessage(String message) {
        BaseActivity baseActivity = (BaseActivity) getContext();
        baseActivity.toast(message);
    }

    /**
     * Only gift-expiry events are shown; other chat-room events are ignored.
     */
    private void onRoomEvent(RoomEvent roomEvent) {
        if (roomEvent.getEvent() == RoomEvent.GIFT_OUT_OF_DATE) {
            toastMessage(roomEvent.getMessage());
        }

    }

    /**
     * Tab ids 0, 2, 3 and 4 are always present, and id 1 only in a room. Each tab uses the same
     * string for both of its titles. The backpack is not built here; the backpack button moves the
     * indicator to position 5.
     */
    private List<GiftTab> buildTabs() {
        List<GiftTab> tabs = new ArrayList<>();
        tabs.add(new GiftTab(0,
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e7c37575b8b33fca7c8e94f712aa2385),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e7c37575b8b33fca7c8e94f712aa2385)));

        if (inRoom) {
            tabs.add(new GiftTab(1,
                    AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fda1123281826d256743204bff77d504),
                    AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fda1123281826d256743204bff77d504)));
        }
        tabs.add(new GiftTab(2,
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_eefd831645b66f7168b6575192b36bf0),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_eefd831645b66f7168b6575192b36bf0)));
        tabs.add(new GiftTab(3,
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_196bda1e83ebbeed92f525973c36690b),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_196bda1e83ebbeed92f525973c36690b)));
        tabs.add(new GiftTab(4,
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_66bfdeffb082b2ad144868b99216983d),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_66bfdeffb082b2ad144868b99216983d)));
        return tabs;
    }

    /**
     * Called from the reload link to re-request the current tab's data. Tabs 1 to 3 use
     * requestGiftInfoList with a type code: tab 1 uses 2 in a room and 4 outside, tab 2 uses 5,
     * and tab 3 uses 3. Tab 4 reloads magic, tab 5 the backpack, and tab 0 the normal list. Each
     * callback compares the captured index with the current tab, so an answer arriving after a tab
     * change does not redraw the other tab.
     */
    private void reloadGifts() {
        showLoadingState();
        int selectedIndex = binding.giftIndicator.getCurrentType();
        if (selectedIndex == 1 || selectedIndex == 2 || selectedIndex == 3) {
            int type = inRoom ? 2 : 4;
            if (selectedIndex == 2) {
                type = 5;
            } else if (selectedIndex == 3) {
                type = 3;
            }
            GiftModel.get().requestGiftInfoList(type).compose(RxHelper.bindContext(getContext()))
                    .subscribe(giftListInfo -> onGiftListRefreshed(selectedIndex, giftListInfo),
                            throwable -> onGiftListError(throwable));

        } else if (selectedIndex == 4) {// 魔法
            loadMagicList();
        } else if (selectedIndex == 5) {// 背包
            GiftModel.get().requestKnapsackGiftInfoList().compose(RxHelper.bindContext(getContext()))
                    .subscribe((giftInfos, throwable) -> onKnapsackRefreshed(selectedIndex, giftInfos, throwable));
        } else if (selectedIndex == 0) {
            // The room uid is passed only inside a room with a positive uid; otherwise null is
            // sent.
            String room_uid = inRoom && AvRoomDataManager.get().getRoomUid() > 0L ? String.valueOf(AvRoomDataManager.get().getRoomUid()) : null;
            GiftModel.get().refreshGiftList(room_uid)
                    .compose(RxHelper.bindContext(getContext()))
                    .subscribe((data, throwable) -> onGiftRefreshed(selectedIndex, data, throwable));
        }
    }

    /**
     * Shows the error layout, which holds the reload link.
     */
    private void onGiftListError(Throwable error) throws Throwable {
        error.printStackTrace();
        showErrorState();
    }

    /**
     * The fetched list is not used directly; switchGiftType re-reads the backpack list from
     * GiftDataManager.
     */
    private void onKnapsackRefreshed(int index, List giftInfos, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (index == binding.giftIndicator.getCurrentType()) {
                switchGiftType(binding.giftIndicator.getCurrentType());
            }
        } else {
            showErrorState();
        }
    }

    /**
     * Same pattern for the normal list; on error the reload layout is shown.
     */
    private void onGiftRefreshed(int index, GiftListInfo data, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (index == binding.giftIndicator.getCurrentType()) {
                switchGiftType(binding.giftIndicator.getCurrentType());
            }
        } else {
            showErrorState();
        }
    }

    /**
     * Undoes disableGiftButton on btnSend. btnSendSingle has its own pair in
     * disableGiftButtonSending and resetGiftButtonEnabled.
     */
    private void resetGiftButton() {
        binding.btnSend.setText(R.string.gift_dialog_send);
        // 回复可点击状态
        binding.btnSend.setEnabled(true);
    }

    /**
     * Dispatch for the single send button and for sendAgain. Value 0 goes to sendGift, and the
     * unset -1 does nothing. btn_send calls sendGift directly, whatever sendType holds.
     */
    private void sendByType() {
        switch (sendType) {
            case 0:// 首充
            case 1:// 普通礼物
                sendGift();
                break;
            case 2:// 魔法礼物
                sendMagic();
                break;
            case 3:// 幸运礼物
                sendLuckyBag();
                break;
            case 4:// 红包
                sendRedBag();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the chosen members into a uid list and sends magicNum of the magic in one request.
     * sendMagic passes true for isSingle when the whole mic is selected. onCommonMagicSent reuses
     * the uid list for the head-wear effect event.
     */
    @SuppressLint("CheckResult")
    private void sendMagicToMembers(MagicInfo currentMagic, int magicNum, List<MicMemberInfo> members, boolean isSingle, GiftActionCallback giftActionCallback) {
        List<Long> memberList = new ArrayList<>();
        for (MicMemberInfo info : members) {
            memberList.add(info.getUid());
        }

        MagicModel.get().sendCommonMagic(currentMagic.getMagicId(), magicNum, memberList, isSingle)
                .subscribe((response, error) -> onCommonMagicSent(giftActionCallback, memberList, response, error));
    }

    /**
     * A non-null response counts as success and posts the head-wear effect event for the same
     * uids. On failure, a balance error offers recharge, expiry and freeze errors show their
     * messages, and other errors are printed. The callback's onFailure runs in every failure case.
     */
    private void onCommonMagicSent(GiftActionCallback giftActionCallback, List memberList, MagicResponseInfo response, Throwable error) throws Throwable {
        if (response != null) {
            if (giftActionCallback != null) {
                giftActionCallback.onSuccess();
            }
            System.out.println("发送成功");
            EventBus.getDefault().post(new TriggerRelationHeadWearEffectEvent(memberList));
        } else {
            if (error instanceof BalanceNotEnoughExeption) {
                showBalanceNotEnough();
            } else if (error instanceof MagicOutOfDateException) {
                ToastUtils.show(error.getMessage());
            } else if (error instanceof FreezeException) {
                ToastUtils.show(error.getMessage());
            } else {
                error.printStackTrace();
            }
            if (giftActionCallback != null) {
                giftActionCallback.onFailure();
            }
        }
    }

    /**
     * Used for a room target who is not on a mic. The magic button is restored first. On success a
     * statistics event is logged with member count 1 and the magic id, which is read from
     * selectedMagic when the answer arrives.
     */
    private void onSingleMagicSent(MagicResponseInfo response, Throwable error) throws Throwable {
        if (binding.btnSendMagic == null) {
            return;
        }
        resetMagicButton();
        if (error != null) {
            ToastUtils.show(error.getMessage());
        } else {
            // 魔法点击送出统计
            Map<String, String> map = new HashMap<>();
            map.put("memberCount", "1");
            map.put("magicId", String.valueOf(selectedMagic.getMagicId()));
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_CLICK_GIVING, map);
        }
    }

    /**
     * Splits items into pages of pageSize, starting a new page at each index divisible by
     * pageSize; 19 items with size 8 give pages of 8, 8 and 3. Gifts become GiftItem, magic
     * becomes MagicItem, and other types are dropped. lastSelecetdIndex is the absolute list index
     * that starts highlighted. An empty list returns no pages and leaves firstCharge untouched;
     * otherwise firstCharge is cleared first.
     */
    private <T> List<List<BindableItem>> buildGridItems(Context context, List<T> items, boolean backpackMode, int pageSize, int lastSelecetdIndex) {
        List<List<BindableItem>> pages = new ArrayList<>();
        if (CollectionUtils.isEmpty(items)) {
            return pages;
        }
        this.firstCharge = null;
        for (int i = 0; i < items.size(); i++) {
            List<BindableItem> pageItems = null;
            BindableItem item = null;
            if (i % pageSize == 0) {
                pageItems = new ArrayList<>();
                pages.add(pageItems);
            } else if (pages.size() > 0) {
                pageItems = pages.get(pages.size() - 1);
            }

            if (items.get(i) instanceof GiftInfo) {
                GiftInfo info = (GiftInfo) items.get(i);
                // A gift with consume type 3 is not shown as itself. It becomes a first-charge
                // entry built from the user's first-charge data. When that entry is the selected
                // one, this.firstCharge is set, so sendGift opens the charge page until another
                // item is selected.
                if (info.getConsumeType() == 3) {
                    FirstCharge charge = UserModel.get().getFirstCharge();
                    FirstChargeItem chargeItem = createFirstChargeItem(context, charge, i == lastSelecetdIndex);
                    // First-charge entries are added here directly, which is why item stays null
                    // in this branch.
                    pageItems.add(chargeItem);
                    if (i == lastSelecetdIndex) {
                        this.firstCharge = (FirstCharge) chargeItem.getFirstCharge();
                    }
                } else {
                    // backpackMode is passed to each GiftItem.
                    item = createGiftItem(context, info, i == lastSelecetdIndex, backpackMode);
                }

            } else if (items.get(i) instanceof MagicInfo) {
                MagicInfo info = (MagicInfo) items.get(i);
                item = createMagicItem(context, info, i == lastSelecetdIndex);
            }
            if (item != null && pageItems != null) {
                pageItems.add(item);
            }
        }
        return pages;
    }

    /**
     * Blocks repeated taps on btnSend while a send is in flight. resetGiftButton undoes it on
     * early exits and in the send callbacks.
     */
    private void disableGiftButton() {
        binding.btnSend.setEnabled(false);
        binding.btnSend.setText(R.string.gift_dialog_sending);
    }

    /**
     * Lucky-bag send, which disables and restores btnSendSingle and sends no message. Outside a
     * room, the target uid and nick form the list. In a room, a positive target who is not on a
     * mic is the only recipient; otherwise the selected avatars are used. The indicator's current
     * type is passed as the listener's sendType argument.
     */
    private void sendLuckyBag() {
        sendType = 3;
        disableGiftButtonSending();
        Log.e("GiftDialog", "onClick: indicator type: " + binding.giftIndicator.getCurrentType());

        // Without an IM login nothing is sent and the button is restored.
        if (!AuthModel.get().isImLogin()) {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ff0fb56f1be29647217b7f1efc05a279));
            resetGiftButtonEnabled();
            return;
        }

        if (!inRoom) {

            List<MicMemberInfo> members = new ArrayList<>();
            MicMemberInfo member = new MicMemberInfo();
            member.setUid(targetUid);
            member.setNick(nick);
            members.add(member);

            AbsNimLog.e("GiftDialog", "onClick: indicator type: " + binding.giftIndicator.getCurrentType());
            if (sendClickListener == null) {
                resetGiftButtonEnabled();
                AbsNimLog.e("GiftDialog", "giftDialogBtnClickListener is null, isInRoom is false");
                return;
            }
            sendClickListener.onSendGiftBtnClick(selectedGift, members, sendCount,
                    null, binding.giftIndicator.getCurrentType(), false, new GiftActionCallback() {
                        @Override
                        public void onFailure() {
                            resetGiftButtonEnabled();
                        }

                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().post(new SendGiftSuccessEvent());
                            resetGiftButtonEnabled();
                        }
                    });
            return;
        }
        // In a room, a positive target who is not on a mic is the sole recipient, and the
        // whole-mic flag is false.
        if (!onMic && targetUid > 0) {

            List<MicMemberInfo> members = new ArrayList<>();
            MicMemberInfo member = new MicMemberInfo();
            member.setUid(targetUid);
            members.add(member);

            AbsNimLog.e("GiftDialog", "onClick: indicator type: " + binding.giftIndicator.getCurrentType());
            if (sendClickListener == null) {
                resetGiftButtonEnabled();
                binding.giftMessage.setText("");
                AbsNimLog.e("GiftDialog", "giftDialogBtnClickListener is null, sending gift to someone not on mic");
                return;
            }
            sendClickListener.onSendGiftBtnClick(selectedGift, members, sendCount, null, binding.giftIndicator.getCurrentType(), false, new GiftActionCallback() {
                @Override
                public void onFailure() {
                    resetGiftButtonEnabled();
                }

                @Override
                public void onSuccess() {
                    // 礼物点击送出统计
                    Map<String, String> map = new HashMap<>();
                    map.put("memberCount", String.valueOf(members.size()));
                    map.put("giftId", String.valueOf(selectedGift.getGiftId()));
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_CLICK_GIVING, map);
                    EventBus.getDefault().post(new SendGiftSuccessEvent());
                    resetGiftButtonEnabled();
                }
            });

            binding.giftMessage.setText("");
            return;
        }

        // 接收礼物是某个麦序的人
        if (avatarAdapter != null && avatarAdapter.getSelectedMembers().size() > 0) {
            List<MicMemberInfo> members = avatarAdapter.getSelectedMembers();
            if (binding.giftIndicator.getCurrentType() == 5) {// 如果是背包礼物
                // The backpack stock must cover every recipient: 5 each for 3 members needs 15, so
                // a stock of 10 stops the send.
                if (sendCount * members.size() > selectedGift.getCount()) {
                    ToastUtils.showLong(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b996774c1d225c2c13d61e3ffd2fc732));
                    resetGiftButtonEnabled();
                    return;
                }
            }
            if (sendClickListener == null) {
                resetGiftButtonEnabled();
                binding.giftMessage.setText("");
                AbsNimLog.e("GiftDialog", "giftDialogBtnClickListener is null, sending gift to mic member");
                return;
            }
            // The whole-mic flag is select state 0 in the avatar adapter.
            sendClickListener.onSendGiftBtnClick(selectedGift, members, sendCount, null, binding.giftIndicator.getCurrentType(), avatarAdapter.getSelectState() == 0, new GiftActionCallback() {
                @Override
                public void onFailure() {
                    if (binding.btnSendSingle == null)
                        return;
                    resetGiftButtonEnabled();
                }

                @Override
                public void onSuccess() {
                    // 礼物点击送出统计
                    Map<String, String> map = new HashMap<>();
                    map.put("memberCount", String.valueOf(members.size()));
                    map.put("giftId", String.valueOf(selectedGift.getGiftId()));
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_CLICK_GIVING, map);
                    EventBus.getDefault().post(new SendGiftSuccessEvent());
                    if (binding.btnSendSingle == null)
                        return;
                    resetGiftButtonEnabled();
                }
            });
            binding.giftMessage.setText("");
            return;
        } else if (micMembers.size() == 0) {
            ToastUtils.showLong(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bfdcf862d729757aa2da31197c1a1c58));
            resetGiftButtonEnabled();
            dismiss();
        } else {

            ToastUtils.showLong(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_363fab4d13089be957702662c7b16c3d));
            resetGiftButtonEnabled();
        }
    }

    /**
     * Magic counterpart of disableGiftButton; resetMagicButton restores it.
     */
    private void disableMagicButton() {
        binding.btnSendMagic.setEnabled(false);
        binding.btnSendMagic.setText(R.string.gift_dialog_sending_magic);
    }

    /**
     * Same for btnSendSingle, used by sendLuckyBag and restored by resetGiftButtonEnabled.
     */
    private void disableGiftButtonSending() {
        binding.btnSendSingle.setEnabled(false);
        binding.btnSendSingle.setText(R.string.gift_dialog_sending);
    }

    /**
     * Hands over to the red-packet dialog and closes this one.
     */
    private void sendRedBag() {
        new SendRedBagDialog(getContext()).show();
        dismiss();
    }

    private static FirstChargeItem createFirstChargeItem(Context context, FirstCharge chargeInfo, boolean selected) {
        return new FirstChargeItem(context, chargeInfo, selected);
    }

    /**
     * Maps the gift type to a relation code: couple card and couple gift 1, bromance 2, bestie 3,
     * become-student 4, become-teacher 5, confidant 7, anything else 0. If the logged-in user
     * already has a relation with that code to uid, the card or gift goes out at once. Otherwise,
     * including when no relations are cached, a confirmation dialog comes first. Example: a bestie
     * card to uid 42, with a stored type-3 relation to 42, sends directly.
     */
    private void sendRelationGift(long uid, String nick, boolean showCard) {
        int relationType;
        switch (selectedGift.getGiftType()) {
            case GiftType.CARD_COUPLE:
            case GiftType.COUPLE_GIFT:
                relationType = 1;
                break;
            case GiftType.CARD_BROMANCE:
                relationType = 2;
                break;
            case GiftType.CARD_BESTIE:
                relationType = 3;
                break;
            case GiftType.CARD_BECOME_STUDENT:
                relationType = 4;
                break;
            case GiftType.CARD_BECOME_TEACHER:
                relationType = 5;
                break;
            case GiftType.CARD_CONFIDANT:
                relationType = 7;
                break;
            default:
                relationType = 0;
                break;
        }
        List<Relationship> relationships = null;
        UserInfo info = UserModel.get().getCacheLoginUserInfo();
        if (info != null) {
            relationships = info.getRelationVos();
        }

        if (CollectionUtils.isEmpty(relationships)) {
            showRelationCardConfirm(uid, nick, showCard);
            return;
        }
        for (Relationship relationship : relationships) {
            if (relationship.getRelationType() == relationType) {
                if (uid == relationship.getRelationUid()) {
                    sendRelationGiftOrCard(uid, showCard);
                    return;
                }
            }
        }
        showRelationCardConfirm(uid, nick, showCard);
    }

    private static GiftItem createGiftItem(Context context, GiftInfo giftInfo, boolean selected, boolean backpackMode) {
        return new GiftItem(context, giftInfo, selected, backpackMode);
    }

    /**
     * showCard true sends the relationship card for sendCount. false sends the relationship gift,
     * with 1 as the isAnonymous argument.
     */
    private void sendRelationGiftOrCard(long uid, boolean showCard) {
        if (showCard) {
            sendRelationshipCardMsg(uid, selectedGift, sendCount);
        } else {
            sendRelationshipGiftMsg(uid, selectedGift, sendCount, 1);
        }
    }

    private static MagicItem createMagicItem(Context context, MagicInfo info, boolean selected) {
        return new MagicItem(context, info, selected);
    }

    /**
     * Hides the four best-sign views; the level views are handled by hideLevelViews.
     */
    private void hideBannerViews() {
        binding.tvBestSignTitle.setVisibility(View.GONE);
        binding.progressLevelBetsSign.setVisibility(View.GONE);
        binding.progressBestSign.setVisibility(View.GONE);
        binding.showRulesBestSign.setVisibility(View.GONE);
    }

    /**
     * Inverse of hideBannerViews.
     */
    private void showBestSignViews() {
        binding.tvBestSignTitle.setVisibility(View.VISIBLE);
        binding.progressLevelBetsSign.setVisibility(View.VISIBLE);
        binding.progressBestSign.setVisibility(View.VISIBLE);
        binding.showRulesBestSign.setVisibility(View.VISIBLE);
    }

    /**
     * Colours the last four characters of the tip in the app colour, so the string resource needs
     * at least four characters.
     */
    private SpannableStringBuilder buildCertificationTip() {
        String tips = getContext().getString(R.string.tips_need_to_certification);
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.appColor)),
                tips.length() - 4,
                tips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Shows the couple gift name and asks the server for relation banner pricing. A non-couple
     * gift hides the name and returns; an empty banner returns without touching it. The recipient
     * is targetUid, or the single selected avatar when targetUid is 0. With several avatars
     * selected, the selection is cleared with a toast; with none selected, nothing more happens.
     * updateRelationBanner draws the response.
     */
    @SuppressLint("CheckResult")
    private void updateCoupleBanner(GiftInfo gift) {
        if (gift == null || !gift.isCoupleGift()) {
            binding.bannerGiftName.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(gift.getBanner())) return;
        binding.bannerGiftName.setVisibility(View.VISIBLE);
        binding.bannerGiftName.setText(gift.getGiftName());
        binding.giftBannerPrice.setVisibility(View.VISIBLE);
        binding.giftBannerPrice.setText(R.string.relation_gift_banner_default_text);
        // A local copy, so the avatar choice never overwrites the dialog's fixed target.
        long targetUid = this.targetUid;
        if (targetUid == 0) {
            if (avatarAdapter == null) return;
            List<MicMemberInfo> selectedMembers = avatarAdapter.getSelectedMembers();
            if (selectedMembers.size() > 1) {
                ToastHelper.showToast(context, context.getString(R.string.relation_gifts_can_only_be_given_by_one_person));
                avatarAdapter.clearSelection();
                return;
            }
            if (selectedMembers.isEmpty()) return;
            MicMemberInfo micMemberInfo = selectedMembers.get(0);
            targetUid = micMemberInfo.getUid();
        }

        // Stored for updateRelationBanner, which reads it after the asynchronous answer.
        relationBannerUid = targetUid;
        RelationshipModel.getInstance().relationGiftBannerInfo(AuthModel.get().getCurrentUid(), targetUid, gift.getGiftId())
                .compose(RxHelper.bindContext(context))
                .subscribe(info -> updateRelationBanner(info), throwable -> onBannerError(throwable));
    }

    /**
     * For confession gifts, returns the typed text even when empty. For propaganda gifts, returns
     * the typed text or a default tip. For every other gift, returns null. It reads selectedGift
     * without a null check, so callers check it first, as sendGift does.
     */
    private String getGiftMessage() {
        String giftMessage = binding.giftMessage.getText().toString().trim();
        if (selectedGift.isConfessionGift()) {
            return giftMessage;
        }
        if (selectedGift.isPropaganda()) {
            if (TextUtils.isEmpty(giftMessage)) {
                return getContext().getString(R.string.tips_input_gift_message);
            }
            return giftMessage;
        }
        return null;
    }

    /**
     * 情侣礼物价格显示
     */
    private void updateCouplePrice(GiftInfo gift) {
        if (gift == null || !gift.isCoupleMatchingGift()) {
            binding.ivNewUserDiscount.setVisibility(View.GONE);
            return;
        }
        binding.giftBannerPrice.setVisibility(View.VISIBLE);
        GiftInfo.NewUserPrice newUserPrice = gift.getGiftPriceNewUser();
        // Without a new-user price, only the gold price shows. Otherwise the discount icon loads
        // and the price line joins the new-user price with the normal price, the latter in faded
        // bold.
        if (newUserPrice == null) {
            binding.ivNewUserDiscount.setVisibility(View.GONE);
            binding.giftBannerPrice.setText(context.getString(R.string.how_much_gold, gift.getGoldPrice()));
        } else {
            // 展示新用户折扣、价格
            ImageLoader.loadDefaultCover(binding.ivNewUserDiscount, newUserPrice.getNewUserDiscountIcon());
            binding.ivNewUserDiscount.setVisibility(View.VISIBLE);
            SpanUtils.with(binding.giftBannerPrice)
                    .append(newUserPrice.getNewUserPrice() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_dd32f44b91a8b5fc8a9156574dedf280))
                    .append(context.getString(R.string.text_gift_price, gift.getGoldPrice()))
                    .setForegroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.white_alpha_60))
                    .setBold()
                    .create();
        }
    }

    /**
     * Switches to the level panel at once and fills the list when the level-gift request answers.
     * The adapter is created once and then reused.
     */
    @SuppressLint("CheckResult")
    private void showLevelGiftRules() {
        toggleLevelPanel(true);
        if (levelAdapter == null) {
            levelAdapter = new GiftLevelAdapter();
            levelAdapter.setEmptyView(R.layout.fragment_no_data_large_iv);
            binding.rvLevel.setLayoutManager(new LinearLayoutManager(context));
            binding.rvLevel.setAdapter(levelAdapter);
        }
        GiftModel.get().getLevelGiftList()
                .compose(RxHelper.bindContext(getContext()))
                .subscribe((list, throwable) -> onLevelGiftLoaded(list, throwable));
    }

    /**
     * Rebuilds the banner area for gift. All banner views are hidden and bestSignLoaded is cleared
     * first, so nothing from the previous gift remains. With no banner and no level banner, the
     * default background returns. A non-level gift, or a level gift with no next level, shows the
     * plain or best-sign banner; otherwise the level banner and its progress show. Example: 30
     * sent of 120 needed shows 30/120 and progress 25; integer division turns 1 of 3 into 33.
     */
    @SuppressLint({"DefaultLocale", "CheckResult"})
    private void updateBannerArea(@Nullable GiftInfo gift) {
        //不管怎么样，都先隐藏
        binding.ivGiftBanner.setVisibility(View.GONE);
        binding.giftBannerPrice.setVisibility(View.GONE);
        binding.ivGiftBannerIcon.setVisibility(View.GONE);
        bestSignLoaded = false;
        // The couple price and banner are updated before the early return, so they also reset when
        // gift is null.
        updateCouplePrice(gift);
        updateCoupleBanner(gift);
        //更新背景图
        if (gift == null || (TextUtils.isEmpty(gift.getBanner()) && TextUtils.isEmpty(gift.getLevelBanner()))) {
            bannerShown = false;
            levelGiftShown = false;
            hideLevelViews();
            binding.dialogBottomGiftContainer.setBackgroundResource(R.drawable.bg_dialog_room_gift);
            return;
        }
        binding.dialogBottomGiftContainer.setBackgroundColor(context.getResources().getColor(R.color.color_0B0B0D));
        binding.ivGiftBanner.setVisibility(View.VISIBLE);
        bannerShown = true;
        int nextLevelNum = gift.getNextLevelNum();
        // A nextLevelNum of zero or less takes this branch, so the division at the end never
        // divides by zero.
        if (!gift.isLevelGift() || nextLevelNum <= 0) {
            if (gift.isBestSign()) {
                ImageLoader.loadDefaultCover(binding.ivGiftBanner, gift.getBanner());
                showBestSignViews();
                hideLevelViews();
                // Progress arrives asynchronously, and onBestSignProgress applies only the first
                // answer after each banner update.
                BestSignModel.INSTANCE.getBestSignProgress()
                        .compose(RxHelper.bindContext(context))
                        .subscribe(bestSignProgressInfo -> onBestSignProgress(gift, bestSignProgressInfo), throwable -> onBestSignError(throwable));
                binding.ivGiftBannerIcon.setVisibility(View.VISIBLE);
                // 设置礼物图标
                ImageLoader.loadDefaultCover(binding.ivGiftBannerIcon, gift.getGiftUrl());
            } else {
                ImageLoader.loadDefaultCover(binding.ivGiftBanner, gift.getBanner());
                binding.ivGiftBannerIcon.setVisibility(View.VISIBLE);
                // 设置礼物图标
                ImageLoader.loadDefaultCover(binding.ivGiftBannerIcon, gift.getGiftUrl());
                levelGiftShown = false;
                hideLevelViews();
                hideBannerViews();
            }
            return;
        }
        ImageLoader.loadDefaultCover(binding.ivGiftBanner, gift.getLevelBanner());
        levelGiftShown = true;
        showLevelViews();
        hideBannerViews();
        int sendedNum = gift.getLevelSendedNum();
        // Below the max level the tip shows the sent level; at the max level it shows the current
        // and max levels.
        if (gift.getCurrentLevel() != gift.getMaxLevel()) {
            binding.levelTips.setText(context.getString(R.string.text_gift_upgrade_progress, gift.getSendedLevel()));
        } else {
            binding.levelTips.setText(context.getString(R.string.text_gift_max_level_progress, gift.getCurrentLevel(), gift.getMaxLevel()));
        }
        binding.levelProgress.setText(sendedNum + "/" + nextLevelNum);
        int progress = (sendedNum * 100) / nextLevelNum;
        binding.progressLevel.setProgress(progress);
        ImageLoader.loadDefaultCover(binding.imgLevelGift, gift.getGiftUrl());
    }

    /**
     * Results land in onMagicListLoaded, which redraws only if the magic tab is still current.
     */
    @NonNull
    private Disposable loadMagicList() {
        return MagicModel.get().getRemoteMagicList()
                .compose(RxHelper.bindContext(getContext()))
                .subscribe(list -> onMagicListLoaded(list));
    }

    /**
     * Shows the message box only for propaganda and confession gifts and empties it on every call,
     * so switching gifts discards typed text. Confession gifts also show a 0/20 counter, which the
     * text watcher in init keeps current.
     */
    private void updatePropagandaInput(@Nullable GiftInfo gift) {
        if (gift == null) {
            binding.giftMessage.setVisibility(View.GONE);
            binding.etLength.setVisibility(View.GONE);
            return;
        }
        if (gift.isPropaganda()) {
            binding.giftMessage.setVisibility(View.VISIBLE);
            binding.giftMessage.setHint(R.string.hints_tips_gift_message);
            binding.giftMessage.setText("");
            binding.etLength.setVisibility(View.GONE);
        } else if (gift.isConfessionGift()) {
            binding.giftMessage.setVisibility(View.VISIBLE);
            binding.giftMessage.setHint(R.string.hints_tips_gift_message_confession_gift);
            binding.giftMessage.setText("");
            binding.etLength.setVisibility(View.VISIBLE);
            binding.etLength.setText(getContext().getString(R.string.progressbar_value,
                    0,
                    20));
        } else {
            binding.giftMessage.setVisibility(View.GONE);
            binding.etLength.setVisibility(View.GONE);
        }
    }

    /**
     * Builds both count popups with this dialog as their click listener. onClick maps the normal
     * popup's entries to 1, 10, 66, 99, 188, 520, 1314 and manual entry, and the lucky-bag popup's
     * entries to 1, 5 and 10. Ids shared by both popups, such as number_1, reach the same onClick
     * case. Both dismiss listeners turn the arrow back.
     */
    private void initNumberDialogs() {
        numberDialog = new EasyPopup(getContext())
                .setContentView(R.layout.dialog_gift_number)
                .setFocusAndOutsideEnable(true)
                .apply();
        numberDialog.findViewById(R.id.number_1).setOnClickListener(this);
        numberDialog.findViewById(R.id.number_10).setOnClickListener(this);
        numberDialog.findViewById(R.id.number_66).setOnClickListener(this);
        numberDialog.findViewById(R.id.number_99).setOnClickListener(this);
        numberDialog.findViewById(R.id.number_188).setOnClickListener(this);
        numberDialog.findViewById(R.id.number_520).setOnClickListener(this);
        numberDialog.findViewById(R.id.number_1314).setOnClickListener(this);
        numberDialog.findViewById(R.id.number_manual).setOnClickListener(this);
        numberDialog.setOnDismissListener(() -> onNumberPopupDismiss());

        luckyBagNumberDialog = new EasyPopup(getContext())
                .setContentView(R.layout.dialog_lucky_bag_gift_number)
                .setFocusAndOutsideEnable(true)
                .apply();
        luckyBagNumberDialog.findViewById(R.id.number_1).setOnClickListener(this);
        luckyBagNumberDialog.findViewById(R.id.number_5).setOnClickListener(this);
        luckyBagNumberDialog.findViewById(R.id.number_10).setOnClickListener(this);
        luckyBagNumberDialog.setOnDismissListener(() -> onLuckyBagNumberPopupDismiss());
    }

    /**
     * showNumberPopup turns the arrow 180 degrees on open, and this turns it another 180 on
     * dismiss, back to where it started.
     */
    private void onNumberPopupDismiss() {
        binding.ivNumberArrow.animate().rotationBy(180.0F).start();
    }

    /**
     * Same arrow reset for the lucky-bag popup.
     */
    private void onLuckyBagNumberPopupDismiss() {
        binding.ivNumberArrow.animate().rotationBy(180.0F).start();
    }

    /**
     * Errors only toast. A successful code sends the couple card chat message unless the card was
     * a renewal. A failed code shows its description in a dialog.
     */
    private void onCardSent(long targetUid, GiftInfo gift, int giftNum, RelationshipCardSendResult respon, Throwable error) throws Throwable {
        if (error != null) {
            ToastUtils.show(error.getMessage());
            error.printStackTrace();
            return;
        }
        if (respon.isCode() && !respon.isRenewal()) {
            CoupleCardMsgManager.getInstance().sendCoupleCardMsg(targetUid, respon, gift, giftNum);
        }
        if (!respon.isCode()) {
            dialogHelper.showOkDialog(respon.getDesc());
        }
    }

    private void hideLevelViews() {
        binding.imgLevelGift.setVisibility(View.GONE);
        binding.levelTips.setVisibility(View.GONE);
        binding.levelProgress.setVisibility(View.GONE);
        binding.showRules.setVisibility(View.GONE);
        binding.progressLevel.setVisibility(View.GONE);
    }

    /**
     * Handles the result for relationship gifts. Errors toast and a failed code shows the server
     * description; success shows nothing here.
     */
    private void onGiftSentResult(RelationshipCardSendResult result, Throwable throwable) throws Throwable {
        if (throwable != null) {
            ToastUtils.show(throwable.getMessage());
            throwable.printStackTrace();
            return;
        }
        if (!result.isCode()) {
            dialogHelper.showOkDialog(result.getDesc());
        }
    }

    private void showLevelViews() {
        binding.imgLevelGift.setVisibility(View.VISIBLE);
        binding.levelTips.setVisibility(View.VISIBLE);
        binding.levelProgress.setVisibility(View.VISIBLE);
        binding.showRules.setVisibility(View.VISIBLE);
        binding.progressLevel.setVisibility(View.VISIBLE);
    }

    /**
     * levelAdapter was created before this request started, so it can be filled directly.
     */
    private void onLevelGiftLoaded(List list, Throwable throwable) throws Throwable {
        if (throwable == null) {
            levelAdapter.setList(list);
        } else {
            throwable.printStackTrace();
        }
    }

    /**
     * Picks sendType and the visible button set for item, then shows the matching balance, after
     * resetting walletType to 0. Red packets get 4 with the single button; lucky bags get 3 with
     * the gift panel. Couple-matching gifts get 1 with the single button, and other gifts get 1
     * with the gift panel. Consume type 1 shows the gold balance and 2 the radish balance; any
     * other value disables the button and shows the need-update text. A null item only redraws the
     * gold balance.
     */
    private void updateSendPanel(BindableItem item) {
        walletType = 0;
        if (item == null) {
            resetGoldButton();
            return;
        }
        if (item instanceof GiftItem) {
            GiftInfo info = ((GiftItem) item).getGiftInfo();
            if (info.getGiftType() == GiftType.RED_BAG) {/*红包专用*/
                // sendType is set before showCardPanel because updateSendButtonText reads it to
                // choose the red-packet label.
                sendType = 4;
                showCardPanel();
            } else if (info.isLuckyBag()) {
                sendType = 3;
                showGiftPanel();
            } else if (info.isCoupleMatchingGift()) {
                sendType = 1;
                showCardPanel();
            } else {
                sendType = 1;
                showGiftPanel();
            }
            // btnSend is enabled here and may be disabled again by the consume-type check below.
            binding.btnSend.setEnabled(true);
            int consumeType = info.getConsumeType();
            if (consumeType == 1) {
                resetGoldButton();
            } else if (consumeType == 2) {
                updateRadishWallet();
            } else {
                binding.btnSend.setEnabled(false);
                showNeedUpdate();
            }
        }

        if (item instanceof MagicItem) {
            // Magic uses the same balance logic but enables btnSendMagic.
            sendType = 2;
            MagicInfo info = ((MagicItem) item).getMagicInfo();
            binding.btnSendMagic.setEnabled(true);
            int consumeType = info.getConsumeType();
            if (consumeType == 1) {
                resetGoldButton();
            } else if (consumeType == 2) {
                updateRadishWallet();
            } else {
                binding.btnSendMagic.setEnabled(false);
                showNeedUpdate();
            }
        }
        // First-charge entries get sendType 0, which sendByType passes to sendGift. sendGift opens
        // the charge page whenever firstCharge is set.
        if (item instanceof FirstChargeItem) {
            sendType = 0;
            showCardPanel();
            binding.btnSend.setEnabled(true);
            resetGoldButton();
        }
    }

    /**
     * Stores the list even when another tab is showing, so a later switch to the magic tab finds
     * it.
     */
    private void onMagicListLoaded(List list) throws Throwable {
        this.magicList = list;
        if (binding.giftIndicator.getCurrentType() == 4) {// 魔法选中
            switchGiftType(4);
        }
    }

    /**
     * Shows pages in the pager and sets selectedItem. Empty pages change nothing. With isInit the
     * selection is cleared; otherwise pages[currentIndex][selectedIndex] becomes selected without
     * going through selectItem, so the count and banners stay as they are. Each call builds a new
     * adapter whose four-column RecyclerViews are cached per position in a map local to that call.
     */
    private void showGridPage(List<List<BindableItem>> pages, int currentIndex, int selectedIndex, boolean isInit) {
        if (CollectionUtils.isEmpty(pages)) {
            return;
        }
        binding.indicator.setPageCount(pages.size());
        binding.indicator.setSelectedPage(currentIndex);

        binding.layoutEmpty.setVisibility(View.GONE);
        binding.gridView.setVisibility(View.VISIBLE);
        // A single page hides the dots but keeps their space.
        binding.indicator.setVisibility(pages.size() <= 1 ? View.INVISIBLE : View.VISIBLE);
        SparseArray<View> cacheMap = new SparseArray<>();
        if (isInit) {
            selectedItem = null;
        } else {
            // Both indices must fall inside the pages, or this lookup throws.
            selectedItem = pages.get(currentIndex).get(selectedIndex);
        }
        updateSendPanel(selectedItem);
        binding.gridView.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Empties the cached page adapter's items when the pager drops a page;
                // instantiateItem refills them from pages.
                RecyclerView recyclerView = (RecyclerView) cacheMap.get(position);
                ((MultiTypeAdapter) recyclerView.getAdapter()).getItems().clear();
                container.removeView(recyclerView);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView recyclerView;
                MultiTypeAdapter adapter;
                // Views are made once per position and reused when the pager asks for the same
                // page again.
                if (cacheMap.get(position) == null) {
                    recyclerView = new RecyclerView(context);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    recyclerView.setLayoutParams(layoutParams);
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter = new MultiTypeAdapter(4, true);
                    recyclerView.setAdapter(adapter);
                    cacheMap.put(position, recyclerView);
                } else {
                    recyclerView = (RecyclerView) cacheMap.get(position);
                    adapter = (MultiTypeAdapter) recyclerView.getAdapter();
                }
                // Data is cleared and reloaded on each instantiate, so a reused view always shows
                // pages.get(position).
                adapter.clearAll();
                adapter.addData((List) pages.get(position));
                adapter.setOnItemClickListener(pageItemListener);
                container.addView(recyclerView);
                return recyclerView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // Replacing the listener keeps exactly one indicator updater on the pager.
        if (pageChangeListener != null) {
            binding.gridView.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new OnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                if (pages.size() > 1) {
                    binding.indicator.setSelectedPage(position);
                }
            }
        };
        binding.gridView.addOnPageChangeListener(pageChangeListener);
        binding.gridView.setCurrentItem(currentIndex);
    }

    /**
     * The content is ignored; when index still matches, the current tab is redrawn from
     * GiftDataManager.
     */
    private void onGiftListRefreshed(int index, GiftListInfo data) throws Throwable {
        if (index == binding.giftIndicator.getCurrentType()) {
            switchGiftType(binding.giftIndicator.getCurrentType());
        }
    }

    /**
     * Subscribed only for the type-1 request that init makes outside a room. It redraws the
     * current tab once data is present.
     */
    private void onInitGiftListLoaded(GiftListInfo data, Throwable throwable) throws Throwable {
        if (throwable == null && data != null) {
            switchGiftType(binding.giftIndicator.getCurrentType());
        }
    }

    /**
     * Opening the level panel hides the banners and makes the gift container transparent. Closing
     * it restores the banner, the rolling banner and the level views from the bannerShown,
     * bannerVisible and levelGiftShown flags.
     */
    private void toggleLevelPanel(boolean show) {
        if (show) {
            binding.imgBack.setVisibility(View.VISIBLE);
            binding.rules.setVisibility(View.VISIBLE);
            binding.tvLevelTitle.setVisibility(View.VISIBLE);
            binding.imgHelp.setVisibility(View.VISIBLE);
            binding.rvLevel.setVisibility(View.VISIBLE);
            binding.ivGiftBanner.setVisibility(View.GONE);
            binding.rollImg.setVisibility(View.GONE);
            binding.dialogBottomGiftContainer.setAlpha(0);
            hideLevelViews();
        } else {
            binding.imgBack.setVisibility(View.GONE);
            binding.rules.setVisibility(View.GONE);
            binding.tvLevelTitle.setVisibility(View.GONE);
            binding.imgHelp.setVisibility(View.GONE);
            binding.rvLevel.setVisibility(View.GONE);
            binding.ivGiftBanner.setVisibility(bannerShown ? View.VISIBLE : View.GONE);
            binding.rollImg.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
            binding.dialogBottomGiftContainer.setAlpha(1);
            if (levelGiftShown) {
                showLevelViews();
            } else {
                hideLevelViews();
            }
        }
    }

    /**
     * Fills the single-recipient header and keeps the nick for later sends.
     */
    private void onUserInfoLoaded(UserInfo userInfo) throws Throwable {
        nick = userInfo.getNick();
        binding.nick.setText(NickFormatUtil.formatNick(userInfo.getNick()));
        ImageLoadUtils.loadUserHeadAuto(userInfo.getAvatar(), binding.avatar);
    }

    /**
     * 待更新文案
     */
    private void showNeedUpdate() {
        // Hides both recharge links; the balance line shows the need-update text instead.
        binding.tvRecharge.setVisibility(View.GONE);
        binding.tvFirstCharge.setVisibility(View.GONE);
        binding.textGold.setText(context.getText(R.string.text_need_update));
    }

    /**
     * Radish counterpart of resetGoldButton. walletType becomes 1 before the null check, so the
     * recharge link targets the task center even while the wallet is unknown. In backpack mode the
     * backpack total replaces the balance line.
     */
    private void updateRadishWallet() {
        walletType = 1;
        WalletInfo info = walletInfo;
        if (info == null) {
            return;
        }
        // mcoinNum is the value drawn next to the radish icon; resetGoldButton uses getGoldNum
        // instead.
        double number = info.mcoinNum;
        int iconWidth = (int) context.getResources().getDimension(com.example.resource.R.dimen.dp_17);
        int iconHeight = (int) context.getResources().getDimension(com.example.resource.R.dimen.dp_17);
        MessageView.SpanBuilder builder = new MessageView.SpanBuilder(binding.textGold);
        if (backpackMode) {
            updateBackpackTotal();
        } else {
            showChargeHint(context.getText(R.string.text_gift_radish_obtain_tips).toString());
            builder.appendSpan(context.getText(R.string.gift_wallet_overage),
                    new ForegroundColorSpan(context.getResources().getColor(R.color.white_transparent_50)))
                    .appendText(context.getString(R.string.space_two))
                    .appendDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_coin_radish, null),
                            iconWidth, iconHeight)
                    .appendSpan(context.getString(R.string.bag_num_space, number),
                            new ForegroundColorSpan(context.getResources().getColor(R.color.color_FFB606)));
            binding.textGold.setText(builder.build());
        }
    }

    /**
     * The backpack button appears only when the backpack has items; on error it keeps its state.
     */
    private void onKnapsackChecked(List list, Throwable throwable) throws Throwable {
        if (throwable == null) {
            binding.ivBackpack.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Runs only in a room. The rolling banner shows when the stored had-charged flag is false and
     * the room's banner list has entries; otherwise the default background returns and the roller
     * is hidden. With more than one banner, the dot for the current page is 9×4 dp and the others
     * are 4×4 dp, all with 2 dp corners.
     */
    private void initRollBanner() {
        if (!inRoom) {
            return;
        }
        // Defaults to false when the preference was never written.
        boolean hadCharged = (Boolean) SharedPreferenceUtils.get("key_share_preference_had_charged", Boolean.FALSE);
        HomeBannerInfo giftBannerInfo = AvRoomDataManager.get().getGiftBannerInfo();
        if (!hadCharged && giftBannerInfo != null && !giftBannerInfo.getFirstPageBannerVos().isEmpty()) {
            binding.dialogBottomGiftContainer.setBackgroundColor(context.getResources().getColor(R.color.color_0B0B0D));
            binding.rollImg.setVisibility(View.VISIBLE);
            bannerVisible = true;
            BannerAdapter adapter = new BannerAdapter(giftBannerInfo.getFirstPageBannerVos(), getContext(), binding.rollImg);
            adapter.setCornerRadius(0);
            adapter.setBannerType(3);
            binding.rollImg.setAdapter(adapter);
            binding.rollImg.setAnimationDurtion(500);
            if (giftBannerInfo.getFirstPageBannerVos() != null && giftBannerInfo.getFirstPageBannerVos().size() > 1) {
                binding.rollImg.setHintView(new com.jude.rollviewpager.hintview.ColorPointHintView(getContext(), -1,
                        getContext().getResources().getColor(R.color.color_66FFFFFF)) {
                    @Override
                    public Drawable makeFocusDrawable() {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(-1);
                        drawable.setCornerRadius(com.jude.rollviewpager.Util.dip2px(getContext(), 2.0F));
                        drawable.setSize(com.jude.rollviewpager.Util.dip2px(getContext(), 9.0F),
                                com.jude.rollviewpager.Util.dip2px(getContext(), 4.0F));
                        return drawable;
                    }

                    @Override
                    public Drawable makeNormalDrawable() {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(getContext().getResources().getColor(R.color.color_66FFFFFF));
                        drawable.setCornerRadius(com.jude.rollviewpager.Util.dip2px(getContext(), 2.0F));
                        drawable.setSize(com.jude.rollviewpager.Util.dip2px(getContext(), 4.0F),
                                com.jude.rollviewpager.Util.dip2px(getContext(), 4.0F));
                        return drawable;
                    }
                });
            } else {
                binding.rollImg.setHintView(null);
            }
            return;
        }
        binding.dialogBottomGiftContainer.setBackgroundResource(R.drawable.bg_dialog_room_gift);
        binding.rollImg.setVisibility(View.GONE);
        bannerVisible = false;
    }

    /**
     * Gold counterpart of updateRadishWallet; the recharge label gets the charge text.
     */
    private void resetGoldButton() {
        walletType = 0;
        WalletInfo info = walletInfo;
        if (info == null) {
            return;
        }
        double number = info.getGoldNum();
        int iconWidth = (int) context.getResources().getDimension(com.example.resource.R.dimen.dp_17);
        int iconHeight = (int) context.getResources().getDimension(com.example.resource.R.dimen.dp_17);
        MessageView.SpanBuilder builder = new MessageView.SpanBuilder(binding.textGold);
        if (backpackMode) {
            updateBackpackTotal();
        } else {
            showChargeHint(context.getText(R.string.charge).toString());
            builder.appendSpan(context.getText(R.string.gift_wallet_overage),
                    new ForegroundColorSpan(context.getResources().getColor(R.color.white_transparent_50)))
                    .appendText(context.getString(R.string.space_two))
                    .appendDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_coin_note, null),
                            iconWidth, iconHeight)
                    .appendSpan(context.getString(R.string.bag_num_space, number),
                            new ForegroundColorSpan(context.getResources().getColor(R.color.color_FFB606)));
            binding.textGold.setText(builder.build());
        }
    }

    /**
     * One-time setup run from onCreate after inflation. Click listeners and popups are set up
     * before the first switchGiftType. Gift lists are requested per context: types 1, 3 and 4
     * outside a room, 2, 3 and 5 inside. Only the type-1 request redraws when it arrives. The
     * wallet snapshot is read before the first switchGiftType so the balance can render, and
     * dialogHelper is created last.
     */
    @SuppressLint("CheckResult")
    private void init() {
        binding.tvRecharge.setOnClickListener(this);
        binding.tvFirstCharge.setOnClickListener(this);
        binding.tvReload.setOnClickListener(this);
        binding.showRules.setOnClickListener(this);
        binding.giftNumberLayout.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.ivGiftBanner.setOnClickListener(this);
        binding.btnSendMagic.setOnClickListener(this);
        binding.btnSendSingle.setOnClickListener(this);
        binding.ivBackpack.setOnClickListener(this);
        binding.rootLayout.setOnClickListener(this);
        binding.imgHelp.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
        binding.rules.setOnClickListener(this);
        showLoadingState();
        startLoadingAnimation();
        initNumberDialogs();
        List<GiftTab> tabs = buildTabs();
        binding.giftIndicator.initTabs(tabs, context.getResources().getColor(R.color.white_transparent_30),
                context.getResources().getColor(com.luck.picture.lib.R.color.white));
        GiftDataManager.getInstance().clearSpecialGiftList();
        if (!inRoom) {
            GiftModel.get().requestGiftInfoList(1).compose(RxHelper.bindContext(getContext()))
                    .subscribe((data, throwable) -> onInitGiftListLoaded(data, throwable));
            GiftModel.get().requestGiftInfoList(3).compose(RxHelper.bindContext(getContext())).subscribe();
            GiftModel.get().requestGiftInfoList(4).compose(RxHelper.bindContext(getContext())).subscribe();
        } else {
            GiftModel.get().requestGiftInfoList(2).compose(RxHelper.bindContext(getContext())).subscribe();
            GiftModel.get().requestGiftInfoList(3).compose(RxHelper.bindContext(getContext())).subscribe();
            GiftModel.get().requestGiftInfoList(5).compose(RxHelper.bindContext(getContext())).subscribe();
        }
        // From here on, tab taps reach switchGiftType through this stream, observed on the main
        // thread.
        binding.giftIndicator.getTypeObservable().subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(type -> switchGiftType((int) type));
        if (luckyBagFlag) {
            binding.giftIndicator.setPosition(4);
        } else {
            binding.giftIndicator.setPosition(0);
        }
        if (personalFlag) {
            binding.giftIndicator.showType(4);
        } else {
            binding.giftIndicator.hideType(4);
        }
        binding.indicator.setVisibility(View.INVISIBLE);
        showChargeHint(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.avatarList.setLayoutManager(manager);
        binding.avatarList.addItemDecoration(new VerticalDecoration(ScreenUtils.dpToPx(context, 10.0), false, true));
        binding.layoutEmpty.setVisibility(View.GONE);
        walletInfo = PayModel.get().getCurrentWalletInfo();
        switchGiftType(binding.giftIndicator.getCurrentType());
        // In a room, the avatar row replaces the single header when the target is on a mic or
        // there is no target. Otherwise the header shows only for a positive targetUid.
        if (inRoom && (onMic || targetUid == 0L)) {
            binding.avatarList.setVisibility(View.VISIBLE);
            binding.nick.setVisibility(View.GONE);
            binding.avatar.setVisibility(View.GONE);
            // Without mic members the adapter stays null, and sends then take the no-members
            // branch.
            if (micMembers != null && micMembers.size() > 0) {
                avatarAdapter = new GiftAvatarAdapter(getContext());
                avatarAdapter.setMembers(micMembers);
                avatarAdapter.setOnItemClickListener(this);
                binding.avatarList.setAdapter(avatarAdapter);
            }
        } else {
            binding.avatarList.setVisibility(View.GONE);
            binding.nick.setVisibility(targetUid > 0L ? View.VISIBLE : View.GONE);
            binding.avatar.setVisibility(targetUid > 0L ? View.VISIBLE : View.GONE);
            if (targetUid > 0L) {
                UserModel.get().getUserInfo(targetUid).compose(RxHelper.bindContext(context))
                        .subscribe(userInfo -> onUserInfoLoaded(userInfo));
            }
        }
        binding.giftMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Limits count trimmed characters. Propaganda messages allow 15, and the send
                // button keeps its state when cut. Confession messages allow 20 and update the counter. For
                // example, 18 characters in a propaganda gift are cut back to 15.
                int length = editable.toString().trim().length();
                if (selectedGift.isPropaganda() && length > 15) {
                    ToastUtils.show(getContext().getString(R.string.tips_input_gift_message_limit));
                    editable.replace(15, length, "");
                }
                if (selectedGift.isConfessionGift()) {
                    binding.etLength.setText(getContext().getString(R.string.progressbar_value, length, 20));
                    if (length > 20) {
                        editable.replace(20, length, "");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // This request only decides whether the backpack button is visible.
        GiftModel.get().requestKnapsackGiftInfoList().compose(RxHelper.bindContext(getContext()))
                .subscribe((list, throwable) -> onKnapsackChecked(list, throwable));
        loadMagicList();
        initRollBanner();
        dialogHelper = new DialogManager(context);
    }

    private void gotoWallet() {
        MyWalletViewPagerActivity.start(context);
    }

    /**
     * Runs only in backpack mode. It sums price times count over the backpack, with consume type 2
     * going into the radish total and every other type into gold. Example: a price-10 gift held 3
     * times with type 1 and a price-5 gift held 4 times with type 2 give 30 gold and 20 radish.
     */
    private void updateBackpackTotal() {
        if (!backpackMode) {
            return;
        }
        binding.tvRecharge.setVisibility(View.GONE);
        List<GiftInfo> backpackGiftList = GiftDataManager.getInstance().getBackpackGiftList();
        int iconWidth = (int) context.getResources().getDimension(com.example.resource.R.dimen.dp_17);
        int iconHeight = (int) context.getResources().getDimension(com.example.resource.R.dimen.dp_17);
        MessageView.SpanBuilder builder = new MessageView.SpanBuilder(binding.textGold);
        double goldTotal = 0.0;
        double radishTotal = 0.0;
        for (GiftInfo info : backpackGiftList) {
            if (info.getConsumeType() == 2) {
                radishTotal += (double) info.getGoldPrice() * info.getCount();
                continue;
            }
            goldTotal += (double) info.getGoldPrice() * info.getCount();
        }
        builder.appendSpan(context.getText(R.string.bag_total),
                new ForegroundColorSpan(context.getResources().getColor(R.color.white_transparent_70)))
                .appendDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_coin_note, null),
                        iconWidth, iconHeight)
                .appendSpan(context.getString(R.string.bag_num_space, goldTotal),
                        new ForegroundColorSpan(context.getResources().getColor(R.color.color_FFB606)))
                .appendDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_coin_radish, null),
                        iconWidth, iconHeight)
                .appendSpan(context.getString(R.string.bag_num_space, radishTotal),
                        new ForegroundColorSpan(context.getResources().getColor(R.color.color_FFB606)));
        binding.textGold.setText(builder.build());
    }

    private void showGridState() {
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.GONE);
        binding.gridView.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        binding.indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Taps on the current item are ignored, so the chosen count is kept.
     */
    private void onPageItemClick(BindableItem item) {
        if (item == selectedItem) {
            return;
        }
        selectItem(item);
    }

    /**
     * Opens a count popup for a selected gift only; magic and first-charge entries have none.
     * Lucky bags use their own popup and refuse when the whole mic is selected. The arrow turns
     * 180 degrees here and the dismiss listener turns it back.
     */
    private void showNumberPopup() {
        BindableItem item = selectedItem;
        if (item == null) {
            return;
        }
        if (!(item instanceof GiftItem)) {
            return;
        }
        GiftInfo gift = ((GiftItem) item).getGiftInfo();
        if (gift.isLuckyBag()) {
            if (avatarAdapter != null && avatarAdapter.getSelectState() == 0) {
                ToastHelper.showToast(context,
                        AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_6736016890851d71f9a58a7844f1d2fa));
                return;
            }
        }
        EasyPopup popup = gift.isLuckyBag() ? luckyBagNumberDialog : numberDialog;
        binding.ivNumberArrow.animate().rotationBy(180.0F).start();
        popup.showAtAnchorView(binding.giftNumberLayout, 1, 3, 0, -ScreenUtils.dpToPx(context, 11.0));
    }

    /**
     * Applies the typed count, then closes the input dialog.
     */
    private void onManualNumberInput(NumberInputDialog dialog, int number) {
        setSendCount(number);
        dialog.dismiss();
    }

    /**
     * Also used for an empty magic list, not only the backpack. In backpack mode the totals are
     * still shown.
     */
    private void showEmptyBackpack() {
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.GONE);
        binding.gridView.setVisibility(View.INVISIBLE);
        binding.layoutEmpty.setVisibility(View.VISIBLE);
        updatePropagandaInput(null);
        binding.indicator.setVisibility(View.INVISIBLE);
        if (backpackMode) {
            updateBackpackTotal();
        }
    }

    private void startRealNamePage() {
        CommonWebViewActivity.start(getContext(), UriProvider.getTutuRealNamePage());
    }

    /**
     * Clears the message box and hides the grid and dots; the error layout holds the reload link.
     */
    private void showErrorState() {
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.VISIBLE);
        binding.gridView.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.GONE);
        updatePropagandaInput(null);
        binding.indicator.setVisibility(View.GONE);
    }

    /**
     * The list is ignored; the totals are recomputed from GiftDataManager.
     */
    private void onKnapsackUpdated(List list) throws Throwable {
        updateBackpackTotal();
    }

    /**
     * One linear turn per second around the icon centre, repeated forever.
     */
    private void startLoadingAnimation() {
        Animation animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setFillAfter(true);
        animation.setDuration(1000L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        binding.ivLoading.startAnimation(animation);
    }

    /**
     * Leaves the grid's visibility untouched; the next show method decides it.
     */
    private void showLoadingState() {
        binding.layoutLoading.setVisibility(View.VISIBLE);
        binding.layoutError.setVisibility(View.GONE);
        binding.layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * The three panel methods show mutually exclusive button sets: magic only, gift with count, or
     * the single button.
     */
    private void showMagicPanel() {
        binding.btnSendMagic.setVisibility(View.VISIBLE);
        binding.btnSendSingle.setVisibility(View.GONE);
        binding.giftSendLayout.setVisibility(View.GONE);
        binding.btnSend.setVisibility(View.GONE);
        binding.giftNumberLayout.setVisibility(View.GONE);
        binding.giftNumberText.setVisibility(View.GONE);
        binding.ivNumberArrow.setVisibility(View.GONE);
    }

    private void showGiftPanel() {
        binding.btnSendMagic.setVisibility(View.GONE);
        binding.btnSendSingle.setVisibility(View.GONE);
        binding.giftSendLayout.setVisibility(View.VISIBLE);
        binding.btnSend.setVisibility(View.VISIBLE);
        binding.giftNumberLayout.setVisibility(View.VISIBLE);
        binding.giftNumberText.setVisibility(View.VISIBLE);
        binding.ivNumberArrow.setVisibility(View.VISIBLE);
    }

    /**
     * updateSendButtonText chooses between the send and red-packet labels from sendType.
     */
    private void showCardPanel() {
        binding.btnSendMagic.setVisibility(View.GONE);
        binding.btnSendSingle.setVisibility(View.VISIBLE);
        binding.giftSendLayout.setVisibility(View.GONE);
        binding.btnSend.setVisibility(View.GONE);
        binding.giftNumberLayout.setVisibility(View.GONE);
        binding.giftNumberText.setVisibility(View.GONE);
        binding.ivNumberArrow.setVisibility(View.GONE);
        updateSendButtonText();
    }

    /**
     * The OK listener receives this dialog, uid and showCard; the text is built from selectedGift
     * and nick.
     */
    private void showRelationCardConfirm(long uid, String nick, boolean showCard) {
        dialogHelper.showOkCancelDialog(null, GiftInfo.getCardTips(selectedGift, nick), context.getString(R.string.text_i_confirm),
                context.getString(R.string.text_think_again), new GiftDialogOkWithArgsListener(this, uid, showCard));
    }

    private void onBannerError(Throwable throwable) throws Throwable {
        ToastHelper.showToast(context, throwable.getMessage());
    }

    /**
     * Index 4 shows magic. Indexes 0, 1, 3 and 5 take their own lists, and 2 takes the relation
     * list in a room and the special list outside one. An unlisted index keeps the previous
     * giftList. An empty list shows the empty backpack or the error layout. Otherwise the first
     * gift is selected and eight-item pages are shown from page 0, item 0.
     */
    private void switchGiftType(int index) {
        // The backpack icon shows whether index 5 is current.
        binding.ivBackpack.setImageResource(index == 5 ? R.drawable.ic_gift_dialog_backpack_selected : R.drawable.ic_gift_dialog_backpack);
        if (index == 4) {
            backpackMode = false;
            showMagicList();// 显示魔法列表
            return;
        }
        showGridState();
        showGiftPanel();
        selectedMagic = null;
        switch (index) {
            case 0:// 礼物
                giftList = GiftDataManager.getInstance().getNormalGiftList();
                break;
            case 1:
                giftList = GiftDataManager.getInstance().getSpecialGiftList();
                break;
            case 2:
                if (inRoom) {
                    giftList = GiftDataManager.getInstance().getRelationGiftList();
                } else {
                    giftList = GiftDataManager.getInstance().getSpecialGiftList();
                }
                break;
            case 3:
                giftList = GiftDataManager.getInstance().getNobleGiftList();
                break;
            case 5:// 背包
                giftList = GiftDataManager.getInstance().getBackpackGiftList();
                break;
            default:
                break;
        }
        // Set after the switch, so the empty-list check below knows which layout to show.
        backpackMode = index == 5;
        if (CollectionUtils.isEmpty(giftList)) {// 礼物为空
            if (backpackMode) {// 背包为空
                showEmptyBackpack();
            } else {
                showErrorState();
            }
        } else {
            // 切换tab的时候，更新页面
            selectedGift = giftList.get(0);
            updatePropagandaInput(selectedGift);
            updateBannerArea(selectedGift);
            gridItems = buildGridItems(context, giftList, backpackMode, 8, 0);
            showGridPage(gridItems, 0, 0, false);
        }
    }

    /**
     * Draws the relation price after the banner request answers. The discount is scaled by 10, so
     * 0.8 shows as 8.0, and a raw -1 leaves the default text set earlier. A scaled 10 means no
     * discount and uses the plain layout. Otherwise the lover or non-lover wording is chosen from
     * relationBannerUid.
     */
    private void updateRelationBanner(RelationGiftBannerInfo relationGiftBannerInfo) throws Throwable {
        float discount = relationGiftBannerInfo.getDiscount() * 10.0F;
        if (relationGiftBannerInfo.getDiscount() == -1.0F) {
            return;
        }

        int sp10 = context.getResources().getDimensionPixelSize(com.example.resource.R.dimen.sp_10);
        if (discount == 10.0F) {
            SpanUtils.with(binding.giftBannerPrice)
                    .append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a949ade81ce53b1f101c6e567bd9401b))
                    .setFontSize(sp10)
                    .append(relationGiftBannerInfo.getDesc())
                    .setFontSize(sp10)
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_FFD48A))
                    .append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3a918c4cd46d61dd081e9d9ca3048201)
                            + relationGiftBannerInfo.getPrice()
                            + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_dd32f44b91a8b5fc8a9156574dedf280))
                    .setFontSize(sp10)
                    .create();
        } else if (UserModel.get().isLover(relationBannerUid)) {
            SpanUtils.with(binding.giftBannerPrice)
                    .append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a949ade81ce53b1f101c6e567bd9401b))
                    .setFontSize(sp10)
                    .append(relationGiftBannerInfo.getDesc())
                    .setFontSize(sp10)
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_FFD48A))
                    .append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_5f1977f6c9a75492f43946f705e0c310))
                    .setFontSize(sp10)
                    .append(discount + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_325258ac325e1da656431ea3c99718e0))
                    .setFontSize(sp10)
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_FFD48A))
                    .append(relationGiftBannerInfo.getPrice()
                            + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_dd32f44b91a8b5fc8a9156574dedf280))
                    .setFontSize(sp10)
                    .create();
        } else {
            SpanUtils.with(binding.giftBannerPrice)
                    .append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a949ade81ce53b1f101c6e567bd9401b))
                    .setFontSize(sp10)
                    .append(relationGiftBannerInfo.getDesc())
                    .setFontSize(sp10)
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_FFD48A))
                    .append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e73e5553ef78d8ea9278fdb958191ded))
                    .setFontSize(sp10)
                    .append(discount + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_325258ac325e1da656431ea3c99718e0))
                    .setFontSize(sp10)
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_FFD48A))
                    .append(relationGiftBannerInfo.getPrice()
                            + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_dd32f44b91a8b5fc8a9156574dedf280))
                    .setFontSize(sp10)
                    .create();
        }
    }

    /**
     * Clears selectedGift first, so gift sends stop. An empty list shows the empty layout.
     * Otherwise the first magic is selected, and the banner and prompt are hidden.
     */
    private void showMagicList() {
        showMagicPanel();
        // 当显示魔法表情的时候，banner隐藏
        selectedGift = null;
        if (CollectionUtils.isEmpty(magicList)) {
            showEmptyBackpack();
            return;
        }
        showGridState();
        selectedMagic = magicList.get(0);
        showGridPage(buildGridItems(context, magicList, false, 8, 0), 0, 0, false);
        updateBannerArea(null);
        updatePropagandaInput(null);
    }

    /**
     * Applies only the first progress answer after a banner change. It stores the info on the
     * gift, writes the gift back at its index in giftList, and shows the count-1 tier: 3 of 10
     * gives 3/10 and 30.
     */
    private void onBestSignProgress(GiftInfo gift, BestSignProgressInfo response) throws Throwable {
        if (!bestSignLoaded) {
            int index = giftList.indexOf(gift);
            gift.setBestSignProgressInfo(response);
            giftList.set(index, gift);
            int progress = (response.component1().getCurrent() * 100) / response.component1().getLimit();
            binding.progressBestSign.setText(String.format("%d/%d", response.component1().getCurrent(), response.component1().getLimit()));
            binding.progressLevelBetsSign.setProgress(progress);
            bestSignLoaded = true;
        }
    }

    /**
     * Stores count and closes both popups. When best-sign progress is loaded, it shows the tier
     * for that count: 1 uses component1, 5 component3 and 10 component2. Other counts show 0/0
     * with zero progress. Example: count 5 with 2 of 8 shows 2/8 and 25.
     */
    @SuppressLint("DefaultLocale")
    private void setSendCount(int count) {
        sendCount = count;
        binding.giftNumberText.setText(String.valueOf(count));
        numberDialog.dismiss();
        luckyBagNumberDialog.dismiss();
        if (bestSignLoaded) {
            BestSignProgressInfo bestSignProgressInfo = selectedGift.getBestSignProgressInfo();
            if (bestSignProgressInfo != null) {
                int sendNum;
                int limit;
                switch (count) {
                    case 1:
                        sendNum = bestSignProgressInfo.component1().getCurrent();
                        limit = bestSignProgressInfo.component1().getLimit();
                        break;
                    case 5:
                        sendNum = bestSignProgressInfo.component3().getCurrent();
                        limit = bestSignProgressInfo.component3().getLimit();
                        break;
                    case 10:
                        sendNum = bestSignProgressInfo.component2().getCurrent();
                        limit = bestSignProgressInfo.component2().getLimit();
                        break;
                    default:
                        sendNum = 0;
                        limit = 0;
                        break;
                }
                // A zero limit gives progress 0 instead of dividing.
                int progress = limit > 0 ? (sendNum * 100) / limit : 0;
                binding.progressBestSign.setText(String.format("%d/%d", sendNum, limit));
                binding.progressLevelBetsSign.setProgress(progress);
            }
        }
    }

    private void onBestSignError(Throwable throwable) throws Throwable {
        ToastHelper.showToast(context, throwable.getMessage());
    }

    private void updateSendButtonText() {
        String btnSendText = (sendType != 4
                ? getContext().getString(R.string.gift_dialog_send)
                : getContext().getString(R.string.gift_dialog_send_red_bag));
        binding.btnSendSingle.setText(btnSendText);
    }

    /**
     * Routes every wired view and popup entry. btn_send goes straight to sendGift, while
     * btn_send_single goes through sendType.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                sendGift();
                break;
            case R.id.btn_sendMagic:
                sendMagic();
                break;
            case R.id.btn_send_single:
                sendByType();
                break;
            case R.id.gift_number_layout:
                showNumberPopup();
                break;
            case R.id.img_back:
                toggleLevelPanel(false);
                break;
            case R.id.img_help:
                if (helpDialog == null) {
                    helpDialog = (EasyPopup) new EasyPopup(context)
                            .setContentView(R.layout.dialog_level_gift_help)
                            .setWidth(context.getResources().getDimensionPixelSize(com.example.resource.R.dimen.dp_170))
                            .setFocusAndOutsideEnable(true)
                            .apply();
                }
                helpDialog.showAtAnchorView(binding.imgHelp, 2, 4, DensityUtils.dpToPx(1.0F), DensityUtils.dpToPx(4.0F));
                break;
            case R.id.iv_backpack:
                // Moves the indicator and switches explicitly, so the backpack opens even without
                // a tab event.
                binding.giftIndicator.setPosition(5);
                switchGiftType(5);
                break;
            case R.id.iv_gift_banner:
                onBannerClick();
                break;
            case R.id.number_manual: {
                NumberInputDialog inputDialog = new NumberInputDialog(context);
                // The listener holds the input dialog so it can close it after applying the count.
                inputDialog.setListener(number -> onManualNumberInput(inputDialog, number));
                inputDialog.show();
                numberDialog.dismiss();
                break;
            }
            // Uses the current user's first-charge URL, then closes the dialog.
            case R.id.tv_first_charge:
                EventBus.getDefault().post(new FirstChargeEvent(UserModel.get().getFirstCharge().getChargeUrl()));
                dismiss();
                break;
            case R.id.tv_recharge:
                // walletType 0 opens the wallet page and 1 the task center; the dialog closes
                // either way.
                if (walletType == 0) {
                    MyWalletViewPagerActivity.start(getContext());
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_FIRST_CHARGE_MANY_GIFT);
                } else if (walletType == 1) {
                    CommonWebViewActivity.start(context, UriProvider.getTaskCenter());
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_DO_THE_TASK);
                }
                dismiss();
                break;
            case R.id.tv_reload:
                reloadGifts();
                break;
            case R.id.tv_show_rules:
                showLevelGiftRules();
                break;
            // Count entries from both popups end here, and setSendCount also closes the popups.
            case R.id.number_1:
                setSendCount(1);
                break;
            case R.id.number_10:
                setSendCount(10);
                break;
            case R.id.number_1314:
                setSendCount(1314);
                break;
            case R.id.number_188:
                setSendCount(188);
                break;
            case R.id.number_5:
                setSendCount(5);
                break;
            case R.id.number_520:
                setSendCount(520);
                break;
            case R.id.number_66:
                setSendCount(66);
                break;
            case R.id.number_99:
                setSendCount(99);
                break;
            default:
                break;
        }
    }

    /**
     * 重置魔法按钮
     */
    protected void resetMagicButton() {
        if (binding.btnSendMagic == null)
            return;
        binding.btnSendMagic.setText(R.string.gift_dialog_send_magic);
        binding.btnSendMagic.setEnabled(true);
    }

    protected void resetGiftButtonEnabled() {
        if (binding.btnSendSingle == null)
            return;
        binding.btnSendSingle.setText(R.string.gift_dialog_send);
        binding.btnSendSingle.setEnabled(true);
    }

    /**
     * 发送礼物
     */
    protected void sendGift() {
        // Steps run in order: first-charge redirect, button disable, IM login check, then a check
        // for both a gift and a listener. Relationship gifts and cards skip the listener and close
        // the dialog. Outside a room and for an off-mic target, the target gets them; with
        // avatars, the first selected member does. Other gifts go to the listener with the message
        // from getGiftMessage.
        if (firstCharge != null) {
            EventBus.getDefault().post(new FirstChargeEvent(firstCharge.getChargeUrl()));
            dismiss();
            return;
        }
        disableGiftButton();

        Log.i("GiftDialog", "onClick: indicator type: " + binding.giftIndicator.getCurrentType());
        if (!AuthModel.get().isImLogin()) {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ff0fb56f1be29647217b7f1efc05a279));
            resetGiftButton();
            return;
        }
        if (selectedGift == null || sendClickListener == null) {
            resetGiftButton();
            return;
        }
        // Passed as showCard to sendRelationGift, so the backpack tab sends a card and other tabs
        // a relationship gift.
        boolean backpack = binding.giftIndicator.getCurrentType() == 5;
        String message = getGiftMessage();
        if (!inRoom) {
            List<MicMemberInfo> members = new ArrayList<>();
            MicMemberInfo member = new MicMemberInfo();
            member.setUid(targetUid);
            member.setNick(nick);
            members.add(member);
            // Relationship gifts leave out the listener and close the dialog.
            if (selectedGift.isRelationshipCard() || selectedGift.isRelationshipGift()) {
                sendRelationGift(targetUid, nick, backpack);
                dismiss();
                return;
            }
            if (sendClickListener == null) {
                AbsNimLog.e("GiftDialog", "giftDialogBtnClickListener is null, sending gift to someone in private chat");
                binding.giftMessage.setText("");
                return;
            }
            sendClickListener.onSendGiftBtnClick(selectedGift, members, sendCount, message, binding.giftIndicator.getCurrentType(), false, new GiftActionCallback() {
                @Override
                public void onFailure() {
                    // 重新透出按钮
                    resetGiftButton();

                }

                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new SendGiftSuccessEvent());
                    resetGiftButton();
                }
            });
            binding.giftMessage.setText("");
            return;
        }
        if (!onMic && targetUid > 0) {

            List<MicMemberInfo> members = new ArrayList<>();
            MicMemberInfo member = new MicMemberInfo();
            member.setUid(targetUid);
            members.add(member);

            AbsNimLog.e("GiftDialog", "onClick: indicator type: " + binding.giftIndicator.getCurrentType());
            if (selectedGift.isRelationshipCard() || selectedGift.isRelationshipGift()) {
                sendRelationGift(targetUid, nick, backpack);
                dismiss();
                return;
            }
            if (sendClickListener == null) {
                AbsNimLog.e("GiftDialog", "giftDialogBtnClickListener is null, sending gift to someone not on mic");
                binding.giftMessage.setText("");
                return;
            }
            sendClickListener.onSendGiftBtnClick(selectedGift, members, sendCount, message, binding.giftIndicator.getCurrentType(), false, new GiftActionCallback() {
                @Override
                public void onFailure() {
                    resetGiftButton();
                }

                @Override
                public void onSuccess() {
                    // 礼物点击送出统计
                    Map<String, String> map = new HashMap<>();
                    map.put("memberCount", "1");
                    map.put("giftId", String.valueOf(selectedGift.getGiftId()));
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_CLICK_GIVING, map);
                    EventBus.getDefault().post(new SendGiftSuccessEvent());
                    resetGiftButton();
                }
            });

            binding.giftMessage.setText("");
            return;
        }

        // 接收礼物是某个麦序的人
        if (avatarAdapter != null && avatarAdapter.getSelectedMembers().size() > 0) {
            List<MicMemberInfo> members = avatarAdapter.getSelectedMembers();
            if (backpack) {// 如果是背包礼物
                // The stock must cover every recipient: 2 each for 4 members needs 8.
                if (sendCount * members.size() > selectedGift.getCount()) {
                    ToastUtils.showLong(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b996774c1d225c2c13d61e3ffd2fc732));
                    resetGiftButton();
                    return;
                }
            }
            if (selectedGift.isRelationshipCard() || selectedGift.isRelationshipGift()) {
                // Only the first selected member gets a relationship gift. selectItem and
                // onItemClick keep the selection single for these gifts.
                sendRelationGift(members.get(0).getUid(), members.get(0).getNick(), backpack);
                dismiss();
                return;
            }
            if (sendClickListener == null) {
                AbsNimLog.e("GiftDialog", "giftDialogBtnClickListener is null, sending gift to mic member");
                binding.giftMessage.setText("");
                return;
            }
            sendClickListener.onSendGiftBtnClick(selectedGift, members, sendCount, message, binding.giftIndicator.getCurrentType(), avatarAdapter.getSelectState() == 0, new GiftActionCallback() {
                @Override
                public void onFailure() {
                    resetGiftButton();
                }

                @Override
                public void onSuccess() {
                    // 礼物点击送出统计
                    Map<String, String> map = new HashMap<>();
                    map.put("memberCount", String.valueOf(members.size()));
                    map.put("giftId", String.valueOf(selectedGift.getGiftId()));
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_CLICK_GIVING, map);
                    EventBus.getDefault().post(new SendGiftSuccessEvent());
                    resetGiftButton();
                }
            });
            binding.giftMessage.setText("");
            return;
        } else if (micMembers.size() == 0) {
            ToastUtils.showLong(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bfdcf862d729757aa2da31197c1a1c58));
            resetGiftButton();
            dismiss();
        } else {
            ToastUtils.showLong(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_363fab4d13089be957702662c7b16c3d));
            resetGiftButton();
        }
    }

    /**
     * Moves the given gift to the front of the current list, selects it and redraws from page 0.
     * Non-positive ids are ignored, and an id missing from the list only shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGiftTopEvent(WishGiftTopEvent event) {
        int giftId = event.getGiftId();
        if (giftId <= 0) {
            return;
        }

        List<GiftInfo> list = giftList;
        GiftInfo item = null;
        for (GiftInfo info : list) {
            if (giftId == info.getGiftId()) {
                item = info;
                break;
            }
        }

        if (item == null) {
            ToastUtils.show("未找到指定礼物");
            return;
        }

        list.remove(item);
        list.add(0, item);
        selectedGift = item;
        // Rebuilt with backpackMode false.
        gridItems = buildGridItems(context, list, false, 8, 0);
        showGridPage(gridItems, 0, 0, false);

    }

    /**
     * Sends one of the selected magic. Outside a room the listener sends to targetUid, and a room
     * target who is not on a mic gets a single-magic request. Otherwise the selected avatars
     * receive it, with the whole-mic flag taken from select state 0. With no adapter or no mic
     * members the dialog closes; with no selection there is only a toast.
     */
    @SuppressLint("CheckResult")
    protected void sendMagic() {
        sendType = 2;
        disableMagicButton();
        if (!AuthModel.get().isImLogin()) {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ff0fb56f1be29647217b7f1efc05a279));
            resetMagicButton();
            return;
        }
        final MagicInfo currentMagic = selectedMagic;
        if (currentMagic == null) {
            resetMagicButton();
            return;
        }
        if (!inRoom) {
            if (sendClickListener == null) {
                AbsNimLog.e("GiftDialog", "giftDialogBtnClickListener is null, sending magic to someone in private chat");
                return;
            }
            sendClickListener.onSendMagicBtnClick(currentMagic, targetUid, new GiftActionCallback() {
                @Override
                public void onFailure() {
                    // 重新透出按钮
                    resetMagicButton();
                }

                @Override
                public void onSuccess() {
                    resetMagicButton();
                }
            });
            return;
        }
        if (!onMic && targetUid > 0) {
            MagicModel.get().sendCommonSingleMagic(selectedMagic.getMagicId(), 1, targetUid, false)
                    .compose(RxHelper.bindContext(getContext()))
                    .subscribe((response, error) -> onSingleMagicSent(response, error));
            return;
        }
        // 接收礼物是某个麦序的人
        if (avatarAdapter == null || micMembers.size() == 0) {
            ToastUtils.showLong(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bfdcf862d729757aa2da31197c1a1c58));
            resetMagicButton();
            dismiss();
        } else {
            final List<MicMemberInfo> members = avatarAdapter.getSelectedMembers();
            if (members == null || CollectionUtils.isEmpty(members)) {
                ToastUtils.showLong(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_bf280b2652b9aa22cd405cab1262a33c));
                resetMagicButton();
                return;
            }

            sendMagicToMembers(selectedMagic, 1, members, avatarAdapter.getSelectState() == 0, new GiftActionCallback() {
                @Override
                public void onFailure() {
                    resetMagicButton();
                }

                @Override
                public void onSuccess() {
                    // 魔法点击送出统计
                    Map<String, String> map = new HashMap<>();
                    map.put("memberCount", String.valueOf(members.size()));
                    map.put("magicId", String.valueOf(selectedMagic.getMagicId()));
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_CLICK_GIVING, map);
                    resetMagicButton();
                }
            });
        }
    }

    /**
     * 发送情侣卡消息
     */
    @SuppressLint("CheckResult")
    public void sendRelationshipCardMsg(long uid, GiftInfo giftInfo, int giftCount) {
        // The result goes to onCardSent, which may send the couple card chat message.
        RelationshipModel.getInstance().sendRelationshipCard(uid, giftInfo.getGiftId())
                .compose(RxHelper.bindContext(getContext()))
                .subscribe((response, error) -> onCardSent(uid, giftInfo, giftCount, response, error));
    }

    /**
     * Sends the relationship gift to toUid alone. Inside a room it passes the room uid and 1 in
     * the sixth argument; outside it passes 0 and 2.
     */
    @SuppressLint("CheckResult")
    public void sendRelationshipGiftMsg(long toUid, GiftInfo gift, int giftCount, int isAnonymous) {
        List<Long> uids = new ArrayList<>();
        uids.add(toUid);
        long roomUid = inRoom ? AvRoomDataManager.get().getRoomUid() : 0L;
        RelationshipModel.getInstance().sendRelationshipGift(AuthModel.get().getCurrentUid(), uids, roomUid, gift.getGiftId(), giftCount, inRoom ? 1 : 2, isAnonymous, false, null, null)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe((result, throwable) -> onGiftSentResult(result, throwable));
    }

    /**
     * Must be set before sending; without it, gift sends stop without reaching any listener.
     */
    public void setSendClickListener(SendClickListener listener) {
        this.sendClickListener = listener;
    }

    /**
     * Order matters here. EventBus registration comes first so events during loading are received,
     * and binding is inflated before init. The sheet's peek height is set to the screen height so
     * the whole sheet shows on opening. The window then fills the screen without dimming and pans
     * for the keyboard, and room events are subscribed last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        this.setCanceledOnTouchOutside(true);
        binding = DialogBottomGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        // 设置弹窗高度为屏幕高度
        FrameLayout bottomSheet = (FrameLayout) findViewById(carbon.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(ScreenUtils.getScreenHeight(context));
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0f; // 去背景遮盖
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        dialogWindow.setAttributes(lp);

        chatRoomEventDisposable = ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                .subscribe(event -> onRoomEvent(event));
    }

    /**
     * Undoes the EventBus registration and room-event subscription made in onCreate.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (chatRoomEventDisposable != null) {
            chatRoomEventDisposable.dispose();
            chatRoomEventDisposable = null;
        }
    }

    /**
     * Groups server failure codes. Codes 20001, 20003 and 20004 show the message with a
     * confirm-send button handled by GiftDialogSecondOkListener. Codes 20002, 20006 and 20007 show
     * the message alone, and 20005 shows the certification tip with a button handled by
     * GiftDialogThirdOkListener. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFailReasonEvent(FailReasonEvent event) {
        int code = event.getCode();
        String message = event.getMessage();
        switch (code) {
            case 20001:
            case 20003:
            case 20004:
                dialogHelper.showOkDialog(message, getContext().getString(R.string.dialog_text_confirm_send), new GiftDialogSecondOkListener(this)
                );
                break;
            case 20002:
            case 20006:
            case 20007:
                dialogHelper.showOkDialog(message);
                break;
            case 20005:// 未实名认证
                dialogHelper.showOkDialog(buildCertificationTip(), getContext().getString(R.string.go_to_certification), new GiftDialogThirdOkListener(this)
                );
                break;
            default:
                break;
        }
    }

    /**
     * Only refreshes the recharge label text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent paramGetWalletInfoEvent) {
        showChargeHint(context.getText(R.string.charge).toString());
    }

    /**
     * Always re-requests the backpack list, whose answer refreshes the totals in backpack mode. On
     * the backpack tab it also lowers the sent gift's count by the sent number, floored at 0. For
     * example, 3 minus 1 leaves 2 and updates the cell, while 2 minus 5 removes the entry. A
     * removal rebuilds the grid from page 0 with no selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onReceiveGiftKnapMsg(UpdateKnapEvent event) {
        GiftModel.get().requestKnapsackGiftInfoList()
                .compose(RxHelper.handleSchedulers())
                .compose(RxHelper.bindContext(GiftDialog.this.getContext()))
                .subscribe(data -> GiftDialog.this.onKnapsackUpdated(data));
        if (binding.giftIndicator.getCurrentType() != 5)
            return;
        int id = event.getGiftId();
        int number = event.getSendNumber();
        if (CollectionUtils.isEmpty(gridItems)) return;
        boolean refresh = false;
        for (List<BindableItem> pageItems : gridItems) {
            Iterator<BindableItem> iterator = pageItems.iterator();
            while (iterator.hasNext()) {
                BindableItem item = iterator.next();
                if (!(item instanceof GiftItem)) {
                    continue;
                }
                GiftItem giftItem = (GiftItem) item;
                if (giftItem.getGiftInfo().getGiftId() == id) {
                    int countSub = Math.max(giftItem.getGiftInfo().getCount() - number, 0);
                    if (countSub > 0) {
                        giftItem.getGiftInfo().setCount(countSub);// 更新数量
                        giftItem.updateCount();
                    } else {
                        iterator.remove();
                        refresh = true;
                    }
                    // Stops at the first match on each page.
                    break;
                }
            }
        }
        if (refresh) {
            showGridPage(gridItems, 0, 0, true);
        }
    }

    /**
     * Closes the dialog after an effect gift was sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendEffectGiftSuccessEvent(SendEffectGiftSuccessEvent event) {
        dismiss();
    }

    /**
     * Redraws the balance for the current selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        walletInfo = PayModel.get().getCurrentWalletInfo();
        updateSendPanel(selectedItem);
    }

    /**
     * Avatar tap handler. For a lucky bag with a count above 1 and the whole mic selected, it
     * toasts and passes the tapped view back to the adapter's onClick. For relationship gifts with
     * the whole mic selected, it clears the selection and toggles the tapped position. Otherwise
     * selectItem runs with the same item, keeping the count but refreshing the couple banner for
     * the new recipient.
     */
    @Override
    public void onItemClick(int position) {
        binding.avatarList.smoothScrollToPosition(position);
        if (selectedItem instanceof GiftItem) {
            GiftInfo giftInfo = ((GiftItem) selectedItem).getGiftInfo();
            boolean isAll = avatarAdapter.getSelectState() == 0;
            if (giftInfo.isLuckyBag() && sendCount > 1 && isAll) {
                ToastHelper.showToast(context,
                        AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_51b89da90a2a06144f2ca5ab3599a925));
                View view = binding.avatarList.getLayoutManager().findViewByPosition(position);
                avatarAdapter.onClick(view);
                return;
            }
            if ((giftInfo.isRelationshipGift() || giftInfo.isRelationshipCard())
                    && isAll) {
                ToastHelper.showToast(context, context.getString(R.string.relation_gifts_can_only_be_given_by_one_person));
                avatarAdapter.clearSelection();
                avatarAdapter.toggleItemSelected(position);
                return;
            }
            selectItem(selectedItem);
        }
    }

    /**
     * 发送该礼物成功后，更新礼物的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateLevelGiftInfo(RoomSendLevelGiftEvent event) {
        // Applies only on tab 1 in a room with pages shown. When the event carries a newer version
        // of a special gift, the cached list is replaced and cached again as type 2. The grid is
        // then rebuilt with that gift highlighted, and its cell is refreshed.
        if (binding.giftIndicator.getCurrentType() != 1 || !inRoom || CollectionUtils.isEmpty(gridItems)) {
            return;
        }
        GiftInfo giftInfo = event.getInfo();
        List<GiftInfo> specialGiftList = GiftDataManager.getInstance().getSpecialGiftList();
        if (CollectionUtils.isEmpty(specialGiftList)) return;
        for (int i = 0; i < specialGiftList.size(); i++) {
            GiftInfo gift = specialGiftList.get(i);
            if (giftInfo.getGiftId() == gift.getGiftId() && giftInfo.getTimestamp() > gift.getTimestamp()) {
                specialGiftList.set(i, giftInfo);
                GiftDataManager.getInstance().clearSpecialGiftList();
                GiftDataManager.getInstance().cacheGift(2, specialGiftList);
                int curPage = binding.indicator.getSelectedPage();
                int selectGiftId;
                if (selectedGift.getGiftId() == giftInfo.getGiftId()) {
                    selectedGift = giftInfo;
                    // Turns the absolute index into a page-relative one: index 10 on page 1 gives
                    // 10 - 8 = 2.
                    selectGiftId = i - (curPage * 8);
                } else {
                    selectGiftId = 0;
                }
                gridItems = buildGridItems(context, specialGiftList, false, 8, i);
                showGridPage(gridItems, curPage, selectGiftId, false);

                selectItem(selectedItem);
                RecyclerView recyclerView = null;
                // Finds the live page whose adapter holds the selected item; if none is attached,
                // nothing more is done.
                for (int c = 0; c < binding.gridView.getChildCount(); c++) {
                    View child = binding.gridView.getChildAt(c);
                    if (child instanceof RecyclerView && ((RecyclerView) child).getAdapter() instanceof MultiTypeAdapter
                            && ((MultiTypeAdapter) ((RecyclerView) child).getAdapter()).getData().contains(selectedItem)) {
                        recyclerView = (RecyclerView) child;
                        break;
                    }
                }
                if (recyclerView == null) {
                    return;
                }
                MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
                adapter.getData().set(selectGiftId, this.selectedItem);
                adapter.notifyItemChanged(selectGiftId);
                return;
            }
        }
    }

    /**
     * Each send path passes one, and both methods restore the button that path disabled.
     */
    public interface GiftActionCallback {
        /**
         * 成功的时候回调
         */
        void onSuccess();

        /**
         * 失败的时候回调
         */
        void onFailure();
    }

    /**
     * Implemented by the host to carry out gift sends and off-room magic sends.
     */
    public interface SendClickListener {
        /**
         * sendType here receives the indicator's current tab, not the field. giveWholeMic is true
         * when the whole mic is selected, and customMsg is null for lucky bags.
         */
        void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> targetUids,
                                int sendCount, String customMsg, int sendType, boolean giveWholeMic,
                                GiftActionCallback giftActionCallback);

        /**
         * Called only from sendMagic outside a room, with targetUid.
         */
        void onSendMagicBtnClick(MagicInfo magicInfo, long uid, GiftActionCallback giftActionCallback);
    }
}

/*
 * Shows a full-width profile card dialog for one user, loading that user's profile and follow
 * state from the server and, when opened inside a voice room, building mic-management buttons from
 * the current user's room role. onCreate wires the views, builds the action grid from the caller's
 * CardMenuItem list and the bottom mic-button row, subscribes to room events for follow, unfollow
 * and kick-out results, and starts the follow-state and profile loads. When the profile arrives,
 * refreshUserCard fills the header, level, noble, medal, tag, relation and honor sections in a
 * fixed order, because later sections overwrite views that earlier ones set. Button handlers start
 * the room's mic, kick and gift-value requests asynchronously, and most of them dismiss the dialog
 * without waiting for the result. The state these steps share is the loaded userInfo, the followed
 * flag and the one-shot autoUpMic flag.
 */
package com.dratavan.erban.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.DialogUserInfoBinding;
import com.evveza.im.business.chatroom.constant.ChatRoomKickOutReason;
import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.adapter.UpMicAdapter;
import com.dratavan.erban.avroom.widget.CardMenuItem;
import com.dratavan.erban.decoration.activity.MyDecorationActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.home.adapter.UserInfoOfficialTagAdapter;
import com.dratavan.erban.medal.activity.MyMedalActivity;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.ui.user.activity.GiftWallDetailActivity;
import com.dratavan.erban.ui.user.activity.RelationshipListActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.home.bean.HomeTagInfo;
import com.dratavan.xchat_android_core.home.bean.HonorHallVo;
import com.dratavan.xchat_android_core.home.bean.NotableInfo;
import com.dratavan.xchat_android_core.home.bean.RecvGiftHall;
import com.dratavan.xchat_android_core.kick.KickModel;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.medal.MedalInfo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.event.SendMsgBtnClickEvent;
import com.dratavan.xchat_android_core.room.giftvalue.GiftValueModel;
import com.dratavan.xchat_android_core.room.giftvalue.bean.RoomGiftValue;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.settings.SettingsModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import logging.AppLogger;

import kotlin.Pair;

import event.BlindDateUpMicEvent;

import ui.dialog.UserInfoDialogOkListener;
import ui.dialog.UserInfoDialogSecondOkListener;

import permission.PermissionChecker;

import app.media.TimeUtils;

/**
 * Clicks on the views registered with this listener land in onClick; the root view instead
 * dismisses through onRootClick.
 */
public class UserInfoDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Caller's context, used for resources, navigation and RxHelper.bindContext on every request;
     * only refreshActionButtons checks it for null.
     */
    private Context context;
    /**
     * Set in onCreate; every refresh method reads it, so none of them may run before the dialog is
     * created.
     */
    private DialogUserInfoBinding binding;
    /**
     * Uid of the user the card describes; it never changes after construction and feeds every
     * server and room call.
     */
    private long targetUid;
    /**
     * Computed once at construction; when true the follow button is hidden, the follow-state load
     * is skipped and the report button becomes a dress-up entry.
     */
    private boolean isSelf;
    /**
     * Caller-supplied grid items; null or empty hides the whole grid.
     */
    private List<CardMenuItem> actions;
    /**
     * Grid item whose CardMenuItem has showDivider set; its click handler is only attached in
     * refreshUserCard, after the profile has loaded.
     */
    private View messageView;
    private boolean inRoom;
    private boolean followed;
    /**
     * One-shot flag: the next up-mic button that createMicButtons adds also opens the seat list,
     * and the flag is cleared at that moment so this happens only once.
     */
    private boolean autoUpMic;
    /**
     * Subscription to room events, disposed when the dialog detaches from its window.
     */
    private Disposable eventDisposable;
    /**
     * Disabled grid item set aside instead of added; refreshUserCard adds it only when the target
     * user owns a room.
     */
    private CardMenuItem autoUpItem;
    /**
     * Server profile, null until loadUserInfo succeeds; every handler that reads it either checks
     * for null first or is only attached after it has been set.
     */
    private UserInfo userInfo;
    private long currentUid;
    private UserInfoOfficialTagAdapter officialTagAdapter;

    /**
     * isSelf compares the target with the signed-in uid at this moment; it is not updated later.
     */
    public UserInfoDialog(Context context, long targetUid, List<CardMenuItem> actions, boolean inRoom) {
        super(context, R.style.ErbanUserInfoDialog);
        this.context = context;
        this.targetUid = targetUid;
        this.actions = actions;
        this.isSelf = targetUid == AuthModel.get().getCurrentUid();
        this.inRoom = inRoom;
    }

    /**
     * Profile-only form: with no actions and inRoom false, both the grid and the bottom mic row
     * end up hidden.
     */
    public UserInfoDialog(Context context, long targetUid) {
        this(context, targetUid, null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before anything else because every later step in this method touches the
        // binding.
        binding = DialogUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        // Stretches the window attributes to full width, with the height following the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        binding.getRoot().setOnClickListener(this::onRootClick);
        // The card body gets a listener so taps on it are consumed and never reach the root's
        // dismiss handler; onClick has no branch for it.
        binding.contentLayout.setOnClickListener(this);
        binding.avatarHeadWear.setOnClickListener(this);
        binding.userInfoPageButton.setOnClickListener(this);
        binding.medalInfoLayout.setOnClickListener(this);
        binding.nobleInfoLayout.setOnClickListener(this);
        binding.tagRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        officialTagAdapter = new UserInfoOfficialTagAdapter();
        binding.tagRecycler.setAdapter(officialTagAdapter);
        binding.report.setOnClickListener(this);
        // The label follows isSelf, and onClick picks the matching action for the same flag.
        binding.report.setText(getContext().getString(isSelf ? R.string.my_dress : R.string.user_info_dialog_report));
        // Starts with the seat list hidden and both button rows shown; this must come before
        // refreshTags, whose auto up-mic path can switch to the seat list.
        setMicListVisible(false);
        // Must be set before loadFollowState, which sends it as the follower uid.
        currentUid = AuthModel.get().getCurrentUid();
        // Runs before the profile load so that messageView and autoUpItem are already known when
        // refreshUserCard later wires or adds them.
        refreshActionButtons();
        refreshTags();
        // Room events carry follow, unfollow and kick-out results; the subscription is released in
        // onDetachedFromWindow.
        eventDisposable = ChatRoomEventNotice.getInstance()
                .getChatRoomEventObservable()
                .subscribe(this::onRoomEvent);
        // The two loads are asynchronous and may finish in either order; they write separate
        // state, and followUser returns early while the profile is still missing.
        loadFollowState();
        loadUserInfo();
        binding.follow.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    private void loadFollowState() {
        // For one's own card the follow button stays hidden and never gets a click listener.
        if (isSelf) {
            return;
        }
        // onFollowStateLoaded stores the result and only then attaches the follow click listener.
        FansLikeModel.getInstance().isLiked(currentUid, targetUid)
                .compose(RxHelper.bindContext(context))
                .subscribe(this::onFollowStateLoaded);
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        // Always fetches a fresh profile; a failure is shown as a toast and its stack trace
        // printed.
        UserModel.get().getUserInfoFromServer(targetUid)
                .compose(RxHelper.bindContext(context))
                .subscribe(this::onUserInfoLoaded, UserInfoDialog::showErrorTrace);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The field is cleared after disposing so a second detach finds nothing to dispose.
        if (eventDisposable != null) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
    }

    /**
     * Only FOLLOW, UNFOLLOW and KICK_OUT_ROOM are handled; null, NONE and any other event are
     * ignored.
     */
    private void onRoomEvent(RoomEvent event) {
        if (event == null || event.getEvent() == RoomEvent.NONE) {
            return;
        }
        switch (event.getEvent()) {
            case RoomEvent.FOLLOW:
                onFollowResult(event.isSuccess());
                break;
            case RoomEvent.UNFOLLOW:
                onUnfollowResult(event.isSuccess());
                break;
            case RoomEvent.KICK_OUT_ROOM:
                onKickOut(event.getReason());
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void onFollowResult(boolean success) {
        // A failed follow changes nothing and shows nothing.
        if (!success) {
            return;
        }
        // Setting followed and refreshing disables the follow button; the profile is then
        // requested again and its result discarded.
        followed = true;
        refreshFollowButton();
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext()
                .getResources().getString(R.string.fan_success));
        UserModel.get().getUserInfo(targetUid)
                .compose(RxHelper.bindContext(context))
                .subscribe();
    }

    private void onUnfollowResult(boolean success) {
        if (!success) {
            return;
        }
        // Re-enables the follow button; the profile reload likewise discards its result.
        followed = false;
        refreshFollowButton();
        UserModel.get().getUserInfo(targetUid)
                .compose(RxHelper.bindContext(context))
                .subscribe();
    }

    private void onKickOut(ChatRoomKickOutEvent reason) {
        if (reason == null) {
            return;
        }
        // Only an invalid-chat-room kick reason closes the dialog; any other reason leaves it
        // open.
        if (reason.getReason() == ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
            dismiss();
        }
    }

    private void onUserInfoLoaded(UserInfo it) throws Throwable {
        // Stored before refreshUserCard, which reads the field throughout.
        this.userInfo = it;
        refreshUserCard();
    }

    private void refreshRoomCardHeader() {
        // The rank card comes from the target's chat-room member data, not from the server
        // profile; without membership or a card the header keeps its default look.
        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(AvRoomDataManager.get().getChatRoomMember(String.valueOf(targetUid)));
        if (userInfo == null) {
            return;
        }
        UserInfo.RoomCard roomCard = userInfo.getRoomRankCard();
        if (roomCard == null) {
            return;
        }
        // Tiers are tested from the highest down and the first match wins: 300000 gold fails the
        // 1000000 and 500000 tests and gets the 25w images; anything under 20000 leaves both
        // images untouched.
        if (roomCard.getCardGold() >= 1000000) {
            binding.headerBackground.setBackgroundResource(R.drawable.img_room_card_header_100w);
            binding.roomCard.setImageResource(R.drawable.img_room_card_100w);
        } else if (roomCard.getCardGold() >= 500000) {
            binding.headerBackground.setBackgroundResource(R.drawable.img_room_card_header_50w);
            binding.roomCard.setImageResource(R.drawable.img_room_card_50w);
        } else if (roomCard.getCardGold() >= 250000) {
            binding.headerBackground.setBackgroundResource(R.drawable.img_room_card_header_25w);
            binding.roomCard.setImageResource(R.drawable.img_room_card_25w);
        } else if (roomCard.getCardGold() >= 100000) {
            binding.headerBackground.setBackgroundResource(R.drawable.img_room_card_header_10w);
            binding.roomCard.setImageResource(R.drawable.img_room_card_10w);
        } else if (roomCard.getCardGold() >= 50000) {
            binding.headerBackground.setBackgroundResource(R.drawable.img_room_card_header_5w);
            binding.roomCard.setImageResource(R.drawable.img_room_card_5w);
        } else if (roomCard.getCardGold() >= 20000) {
            binding.headerBackground.setBackgroundResource(R.drawable.img_room_card_header_2w);
            binding.roomCard.setImageResource(R.drawable.img_room_card_2w);
        }
    }

    private void setMicListVisible(boolean visible) {
        // Returns without changes when the binding has no grid layout; the seat list itself is
        // looked up by id rather than through the binding.
        if (binding.gridButtonLayout == null) {
            return;
        }
        // true shows the seat list and hides both button rows; false restores the rows and hides
        // the list.
        findViewById(R.id.recycler_view_mic)
                .setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.gridButtonLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.bottomButtonsLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void refreshRelations() {
        List<Relationship> relations = userInfo.getRelationVos();
        // A null or empty relation list hides the whole section.
        if (CollectionUtils.isEmpty(relations)) {
            binding.relationLayout.setVisibility(View.GONE);
            return;
        }
        binding.relationLayout.setVisibility(View.VISIBLE);
        // The section title depends on whether the target is the signed-in user.
        binding.relation.setText(AuthModel.get().isSelf(targetUid)
                ? AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_37236dcbb8ea9121ae1596c5b53b11b9)
                : AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f594043cb77c00a7879effd1fe4ae071));
        // The adapter shows at most three relations, so the more link appears only above three; it
        // opens the full relationship list.
        binding.relationMore.setVisibility(relations.size() > 3 ? View.VISIBLE : View.GONE);
        binding.relationRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        binding.relationRecycler.setAdapter(new RelationAdapter(relations));
        binding.relationMore.setOnClickListener(this::openRelationList);
    }

    private void openRelationList(View view) {
        RelationshipListActivity.start(context, userInfo.getUid(), userInfo.getNick());
    }

    @SuppressLint("SetTextI18n")
    private void refreshHonorInfo() {
        // Anchors get a gift-wall panel under a fixed title; its text is getGiftCount then
        // getGiftNum, so 12 and 40 show as 12/40, and without a gift hall the text keeps what
        // refreshNobleInfo wrote.
        if (userInfo.isAnchorOrUnionAnchor()) {
            binding.honorTitle.setText("礼物墙");
            binding.nobleImage.setImageResource(R.mipmap.icon_user_info_gift_wall);
            RecvGiftHall recvGiftHall = userInfo.getRecvGiftHall();
            if (null != recvGiftHall) {
                binding.nobleLevel.setText(recvGiftHall.getGiftCount() + "/" + recvGiftHall.getGiftNum());
            }
        } else {
            // Everyone else gets the honor level panel; with no honor data a fixed placeholder and
            // the default icon are shown.
            binding.honorTitle.setText("荣誉等级");
            HonorHallVo honorHallVo = userInfo.getHonorHallVo();
            if (honorHallVo == null) {
                binding.nobleLevel.setText("无");
                binding.nobleImage.setImageResource(R.mipmap.icon_honor_default);
            } else {
                ImageLoadUtils.loadImage(honorHallVo.getLevelIcon(), binding.nobleImage);
                binding.nobleLevel.setText(honorHallVo.getLevelName());
            }
        }
        //知名卡片部分
        NotableInfo notableInfo = userInfo.getNotableInfo();
        // A null notable info ends the method; the notable frame and icon are only ever made
        // visible here, never hidden.
        if (notableInfo == null)
            return;
        binding.famousFrame.setVisibility(View.VISIBLE);
        binding.userFamous.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadImage(notableInfo.getNotableIcon(), binding.userFamous);
    }

    private void onRootClick(View view) {
        // Reached for taps on the dialog's root outside the consumed card body.
        dismiss();
    }

    private void refreshUserCard() {
        // Fills every profile section; refreshNobleInfo, refreshMedalInfo, the tags, the room
        // card, the auto-up room check, the message click, relations and honor follow in this
        // order.
        binding.userOfficial.setVisibility(userInfo.isOfficial() ?
                View.VISIBLE : View.GONE);
        binding.goodNumber.setVisibility(userInfo.isHasPrettyErbanNo() ?
                View.VISIBLE : View.GONE);
        ImageLoadUtils.loadUserHead(userInfo.getAvatar(), binding.avatar, userInfo.hasDynamicAvatar());
        // A null nick is formatted as an empty string.
        binding.nick.setText(NickFormatUtil.formatNick(userInfo.getNick() != null ? userInfo.getNick() : ""));
        // White is set first; refreshNobleInfo, called later, turns the nick gold for earl-level
        // nobles, so that call must stay after this line.
        binding.nick.setTextColor(ContextCompat.getColor(context, com.luck.picture.lib.R.color.white));
        binding.erbanId.setText(context.getString(R.string.me_user_id, userInfo.getErbanNo()));
        boolean isMale = userInfo.isMale();
        // The gender badge shows the sex through its background and icon, and its text is the age
        // derived from the birth time in milliseconds.
        binding.gender.setBackgroundResource(isMale ? R.drawable.bg_gender_male : R.drawable.bg_gender_famale);
        binding.gender.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, isMale ? R.drawable.ic_user_male : R.drawable.ic_user_female), null, null, null);
        binding.gender.setText(String.valueOf(TimeUtils.getAge(new Date(userInfo.getBirth()))));
        binding.vip.setVisibility(userInfo.isMeVip() ? View.VISIBLE : View.GONE);
        UserLevelVo userLevelVo = userInfo.getUserLevelVo();
        // The level badge is first hidden when there is no level data and, when there is, shown
        // only with a non-empty experience picture URL; the charm badge starts hidden and appears
        // only with a charm picture.
        binding.userLevel.setVisibility(userLevelVo == null ? View.GONE : View.VISIBLE);
        binding.userCharm.setVisibility(View.GONE);
        if (null != userLevelVo) {
            binding.userLevel.setVisibility(TextUtils.isEmpty(userLevelVo.getExperPic()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(userLevelVo.getExperPic()))
                ImageLoadUtils.loadImage(userLevelVo.getExperPic(), binding.userLevel);
            if (!TextUtils.isEmpty(userLevelVo.getCharmPic())) {
                binding.userCharm.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(userLevelVo.getCharmPic(), binding.userCharm);
            }
        }
        if (null != userInfo.getUserInfoSkillVo()) {
            // iv101 follows the live tag; the skill tag image is only ever made visible here,
            // never hidden.
            binding.iv101.setVisibility(userInfo.getUserInfoSkillVo().isLiveTag() ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(userInfo.getUserInfoSkillVo().getSkillTag())) {
                ImageLoadUtils.loadImage(userInfo.getUserInfoSkillVo().getSkillTag(), binding.tag);
                binding.tag.setVisibility(View.VISIBLE);
            }
        }
        // refreshNobleInfo writes nobleLevel and nobleImage, and refreshHonorInfo at the end of
        // this method writes them again, so the honor values remain on screen wherever
        // refreshHonorInfo does write.
        refreshNobleInfo();
        refreshMedalInfo();
        List<HomeTagInfo> officialTags = userInfo.getOfficialTags();
        // Null or empty official tags hide the tag row.
        officialTagAdapter.setList(officialTags);
        binding.tagRecycler.setVisibility(CollectionUtils.isEmpty(officialTags) ?
                View.GONE : View.VISIBLE);
        refreshRoomCardHeader();

        // Only when a disabled grid item was set aside: the room owned by the target is requested
        // and, if its data has a non-zero uid, that item is added with a click that enters the
        // room; a failed result toasts the server message and an error toasts a fixed text.
        if (null != autoUpItem) {
            AvRoomModel.get().getUserRoom(userInfo.getUid()).compose(RxHelper.bindContext(context))
                    .subscribe(new SingleObserver<RoomResult>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onSuccess(RoomResult roomResult) {
                            if (!roomResult.isSuccess()) {
                                ToastUtils.show(roomResult.getMessage());
                            } else if (null != roomResult.getData() && roomResult.getData().getUid() != 0) {
                                // A quarter of the dialog-width dimension, so four items fit on a
                                // row like the other grid items.
                                int itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_room_user_dialog_width) / 4;
                                View itemView = LayoutInflater.from(getContext()).inflate(autoUpItem.layoutRes, binding.flexbox, false);
                                itemView.getLayoutParams().width = itemWidth;
                                TextView label = itemView.findViewById(carbon.R.id.text);
                                label.setText(autoUpItem.title);
                                ImageView icon = itemView.findViewById(carbon.R.id.image);
                                icon.setImageResource(autoUpItem.iconRes);
                                itemView.setOnClickListener(view -> enterRoom(roomResult, view));
                                binding.flexbox.addView(itemView);
                            }
                        }

                        private void enterRoom(RoomResult roomResult, View view) {
                            AVRoomActivity.startRoom(context, roomResult.getData().getUid());
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e77b84e40e6932598e616f4729a0d145));
                        }
                    });
        }

        // Wired only now so that postSendMsgEvent always finds userInfo set.
        if (null != messageView) {
            messageView.setOnClickListener(view -> onMessageClick(view));
        }

        refreshRelations();
        refreshHonorInfo();
    }

    private void refreshMedalInfo() {
        MedalInfo medalInfo = userInfo.getHonorWearVo();
        if (userInfo.getHonorCount() > 0) {
            // The count is followed by a unit string; zero or less shows the no-content text
            // instead.
            binding.medalLevel.setText(userInfo.getHonorCount() + getContext().getString(R.string.text_lucky_money_count_unit));
        } else {
            binding.medalLevel.setText(context.getString(R.string.without_content));
        }

        // Loads currentHonorIcon when the worn medal has a non-empty honor icon, and falls back to
        // the default medal drawable otherwise.
        if (null != medalInfo && !TextUtils.isEmpty(medalInfo.getHonorIcon())) {
            ImageLoadUtils.loadImage(medalInfo.currentHonorIcon(), binding.medalImage);
        } else {
            ImageLoadUtils.loadDefaultImage(binding.medalImage, R.drawable.icon_medal_card_default);
        }
    }

    private void onMessageClick(View view) {
        // The send-message event is scheduled 200 ms later on the clicked view while the dialog is
        // dismissed straight away; the event carries the target uid and real nick.
        view.postDelayed(this::postSendMsgEvent, 200);
        dismiss();
    }

    private void postSendMsgEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SendMsgBtnClickEvent(new Pair<>(userInfo.getUid(), userInfo.getRealNick())));
    }

    private void refreshNobleInfo() {
        NobleInfo nobleInfo = userInfo.getNobleInfo();
        HeadWearInfo userHeadwear = userInfo.getUserHeadwear();
        // Binds the headwear's picture, MP4 and SVGA URLs to the avatar frame; without headwear
        // the frame is left as it is.
        if (null != userHeadwear) {
            userHeadwear.getEffect();
            if (TextUtils.isEmpty(userHeadwear.getEffect())) {
                userHeadwear.getPic();
            }
            binding.avatarHeadWear.bindUrls(userHeadwear.getPic(), userHeadwear.getMp4Url(), userHeadwear.getSvgaUrl());
        }
        // Noble name or the no-content text; refreshHonorInfo, run afterwards, may overwrite it.
        if (null != nobleInfo && !TextUtils.isEmpty(nobleInfo.getNobleName())) {
            binding.nobleLevel.setText(nobleInfo.getNobleName());
        } else {
            binding.nobleLevel.setText(context.getString(R.string.without_content));
        }
        // Anchors are skipped because refreshHonorInfo sets their gift-wall icon; others get the
        // noble icon, then the invalid icon, then the default drawable.
        if (!userInfo.isAnchorOrUnionAnchor()) {
            if (null != nobleInfo && !TextUtils.isEmpty(nobleInfo.getNobleIcon())) {
                ImageLoadUtils.loadImage(nobleInfo.getNobleIcon(), binding.nobleImage);
            } else if (null != nobleInfo && !TextUtils.isEmpty(nobleInfo.getInvalidIcon())) {
                ImageLoadUtils.loadImage(nobleInfo.getInvalidIcon(), binding.nobleImage);
            } else {
                ImageLoadUtils.loadDefaultImage(binding.nobleImage, R.drawable.img_noble_default);
            }
        }
        //贵族等级为伯爵时，昵称为金色
        if (nobleInfo != null && nobleInfo.isEarlLevel()) {
            binding.nick.setTextColor(ContextCompat.getColor(context, R.color.color_ffef57));
        }
        // The level tests run in rising order and each later match overwrites drawableId, so the
        // last true test wins; the knight background is the starting value when none match.
        if (userInfo.hasNoble()) {
            int drawableId = R.drawable.bg_user_dialog_noble_knight;//默认为骑士数据
            if (nobleInfo.isBaronLevel()) drawableId = R.drawable.bg_user_dialog_noble_baron;
            if (nobleInfo.isViscountLevel()) drawableId = R.drawable.bg_user_dialog_noble_viscount;
            if (nobleInfo.isEarlLevel()) drawableId = R.drawable.bg_user_dialog_noble_earl;
            if (nobleInfo.isMarquisLevel()) drawableId = R.drawable.bg_user_dialog_noble_marquis;
            if (nobleInfo.isDukeLevel()) drawableId = R.drawable.bg_user_dialog_noble_duke;
            if (nobleInfo.isRankLevel()) drawableId = R.drawable.bg_user_dialog_noble_sheriff;
            if (nobleInfo.isPrinceLevel()) drawableId = R.drawable.bg_user_dialog_noble_prince;
            if (nobleInfo.isKingLevel()) drawableId = R.drawable.bg_user_dialog_noble_king;
            if (nobleInfo.isEmperorLevel()) drawableId = R.drawable.bg_user_dialog_noble_emperor;
            binding.nobleTop.setVisibility(View.VISIBLE);
            binding.nobleTop.setBackgroundResource(drawableId);
        } else {
            binding.nobleTop.setVisibility(View.GONE);
        }
    }

    /**
     * Public static entry that runs the private downMicSelf on the given dialog for code outside
     * this class.
     */
    public static void downMicSelfCallback(UserInfoDialog userInfoDialog) {
        userInfoDialog.downMicSelf();
    }

    private void downMicSelf() {
        // Always steps the signed-in user down from their own seat, whatever the target is; the
        // result is discarded.
        long my = AuthModel.get().getCurrentUid();
        int micPos = AvRoomDataManager.get().getMicPosition(my);
        ChatRoomManager.getInstance().downMicroPhoneBySdk(micPos)
                .subscribe();
    }

    /**
     * Public static entry that runs the private kickDownMic on the given dialog.
     */
    public static void kickFromMicCallback(UserInfoDialog userInfoDialog) {
        userInfoDialog.kickDownMic();
    }

    @SuppressLint("CheckResult")
    private void kickDownMic() {
        // Needs a current room and the loaded profile; the noble check below uses the target's
        // chat-room member data in a local that shadows the field, which is why this.userInfo is
        // named explicitly for the uid and nick.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        // 判断用户是否是贵族，如果是贵族级别大于等于国王级别，那么需要提示无法将他踢下麦的toast
        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(AvRoomDataManager.get().getChatRoomMember(String.valueOf(this.userInfo.getUid())));
        if (userInfo == null) {
            return;
        }
        NobleInfo nobleInfo = userInfo.getNobleInfo();
        // Only in room types 3, 7 and 8: a target whose noble id is at least KING_LEVEL and whose
        // noble is not limited cannot be kicked unless the current user is a super admin; the
        // toast differs for king level and for every level above it.
        if (roomInfo.getType() == 3 || roomInfo.getType() == 7 || roomInfo.getType() == 8) {
            if (nobleInfo != null && nobleInfo.getNobleId() >= NobleInfo.KING_LEVEL && !nobleInfo.isNobleLimit()) {
                if (!SuperAdminUtil.isSuperAdmin()) {
                    if (nobleInfo.isKingLevel()) {
                        ToastUtils.show(context.getString(R.string.kick_down_mic_to_king_tips));
                    } else {
                        ToastUtils.show(context.getString(R.string.kick_down_mic_to_emperor_tips));
                    }
                    return;
                }
            }
        }

        // On success onKickSuccess handles the sent message; on failure the error is toasted and
        // printed, and the dialog stays open.
        ChatRoomManager.getInstance().kickMicroPhoneBySdk(targetUid, this.userInfo.getNick(), roomInfo.getRoomId())
                .subscribe(chatRoomMessage -> onKickSuccess(roomInfo, chatRoomMessage), UserInfoDialog::showErrorTrace);

    }

    private void onKickSuccess(RoomInfo roomInfo, ChatRoomMessage chatRoomMessage) throws Throwable {
        // Passes the kick message to KickModel; for super admins a second request records the kick
        // against the room, its result discarded, before the dialog closes.
        KickModel.get().onSendRoomMessageSuccess(chatRoomMessage);
        if (SuperAdminUtil.isSuperAdmin()) {
            SettingsModel.get().superRoleKickUser(targetUid, roomInfo.getRoomId()).subscribe();
        }
        dismiss();
    }

    /**
     * Shared error handler: shows the throwable's message as a toast and prints its stack trace.
     */
    private static void showErrorTrace(Throwable throwable) throws Throwable {
        ToastUtils.show(throwable.getMessage());
        throwable.printStackTrace();
    }

    @SuppressLint("CheckResult")
    private TextView createMuteButton(int micPos) {
        // micPos is captured when the button is built, so the click acts on that seat even if the
        // target moves later.
        TextView button = createButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a7904737395b612ec45eba63570ad2a0));
        button.setOnClickListener(v -> closeMic(micPos, v));
        return button;
    }

    private void closeMic(int micPos, View view) {

        // Logged before the room check, so the click is counted even when there is no current
        // room.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_close_mic_click, "资料卡片-闭麦");

        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        // Only errors surface, as a toast; the dialog closes without waiting, and with no current
        // room the method returns without closing it.
        ChatRoomManager.getModel().closeMicroPhone(micPos, roomInfo.getUid())
                .subscribe(UserInfoDialog::ignoreResult, UserInfoDialog::showCloseError);
        dismiss();
    }

    /**
     * Success consumer that does nothing with the result.
     */
    private static void ignoreResult(String result) throws Throwable { }

    private static void showCloseError(Throwable throwable) throws Throwable {
        ToastUtils.show(throwable.getMessage());
    }

    private TextView createUnlockMicButton(int micPos) {
        TextView button = createButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fa7ffa2d2140e9438c2d1633cfc54560));
        button.setOnClickListener(v -> unlockMic(micPos, v));
        return button;
    }

    @SuppressLint("CheckResult")
    private TextView createLockMicButton(int micPos) {
        TextView button = createButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4a418f2e9716f7dbbe4751346fb1389f));
        button.setOnClickListener(v -> lockMic(micPos, v));
        return button;
    }

    private void lockMic(int micPos, View view) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_lock_mic_click, "资料卡片-锁麦");

        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null)
            return;
        // While the mic queue mode is on, locking is refused with a toast and the dialog stays
        // open.
        if (AvRoomDataManager.get().isQueuingMicro()) {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ba9f3d1c896c9a236389f4842d1be275));
            return;
        }
        // The room uid is sent as a string together with the auth ticket; only errors are toasted.
        ChatRoomManager.getModel().lockMicroPhone(micPos, String.valueOf(roomInfo.getUid()), AuthModel.get().getTicket()).subscribe(UserInfoDialog::ignoreLockResult, UserInfoDialog::showLockError);
        dismiss();
    }

    private static void ignoreLockResult(String result) throws Throwable { }

    private static void showLockError(Throwable throwable) throws Throwable {
        ToastUtils.show(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    private TextView createOpenMicButton(int micPos) {
        TextView button = createButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9116a684e8db1ef5cfe4bba8f1d437eb));
        button.setOnClickListener(v -> openMic(micPos, v));
        return button;
    }

    private void openMic(int micPos, View view) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null)
            return;
        // Opens the captured seat; only errors are toasted, and the dialog closes without waiting.
        ChatRoomManager.getModel().openMicroPhone(micPos, roomInfo.getUid()).subscribe(UserInfoDialog::ignoreOpenResult, UserInfoDialog::showOpenError);
        dismiss();
    }

    private static void ignoreOpenResult(String result) throws Throwable { }

    private static void showOpenError(Throwable throwable) throws Throwable {
        ToastUtils.show(throwable.getMessage());
    }

    private TextView createUpMicButton() {
        // The up-mic button does not move anyone directly; it opens the seat list, and the seat
        // chosen there goes to upMic.
        TextView button = createButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_186ef365f2dee68e23f58c93042d2ccd));
        button.setOnClickListener(v -> onUpMicClick(v));
        return button;
    }

    private void onUpMicClick(View view) {
        showUpMicList();
    }

    private SingleSource<ChatRoomMessage> sendInviteMsg(Integer position, String s) throws Throwable {
        // Ignores the up-mic result and sends an invite message naming the target for the same
        // position; it is the flatMap step after a successful up-mic call.
        return ChatRoomManager.getInstance().sendInviteMicroMsg(new BaseInfo(targetUid), position);
    }

    @SuppressLint("CheckResult")
    private void showUpMicList() {
        // The target must still be a chat-room member; otherwise a toast is shown and the dialog
        // closes.
        if (AvRoomDataManager.get().getChatRoomMember(String.valueOf(targetUid)) == null) {
            ToastUtils.show(context.getString(R.string.tips_member_not_in_room));
            dismiss();
            return;
        }
        // In blind-date mode a BlindDateUpMicEvent is posted for another handler and the dialog
        // closes instead of listing seats.
        if (AvRoomDataManager.get().isBlindDateMode()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new BlindDateUpMicEvent());
            dismiss();
            return;
        }
        // Replaces the button rows with the seat grid in place, four seats per row; each seat tap
        // calls upMic with its position.
        setMicListVisible(true);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_mic);
        UpMicAdapter adapter = new UpMicAdapter(context, this::upMic);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    private void upMic(Integer position) throws Throwable {
        // While leave mode is on, the room owner cannot be moved to a seat; the dialog closes
        // after the toast.
        if (AvRoomDataManager.get().isLeaveMode()) {
            if (targetUid == AvRoomDataManager.get().getRoomUid()) {
                ToastUtils.show(context.getString(R.string.tips_close_leave_mode_first));
                dismiss();
                return;
            }
        }

        // A profile with defUser equal to 3 is refused with a level toast; a null profile skips
        // this check, as it does the couple-matching check below.
        if (null != userInfo && userInfo.getDefUser() == 3) {
            ToastUtils.show(context.getString(R.string.unable_to_up_mic_by_level));
            return;
        }

        // During couple matching only signed anchors can be seated.
        if (AvRoomDataManager.get().isCoupleMatching()) {
            if (userInfo != null && !userInfo.isSignedAnchor()) {
                ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_db25abff697899b8c27777d7dc6ee19b));
                return;
            }
        }

        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null)
            return;
        // 被超管踢下麦的用户在限制时间内不能上麦
        long currentTime = System.currentTimeMillis();
        // limitUpMicTime is compared with the current epoch milliseconds: with a limit of 5000 and
        // a now of 4000 the move is refused, while at 5000 or later it goes ahead.
        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(AvRoomDataManager.get().getChatRoomMember(String.valueOf(targetUid)));
        if (userInfo != null && userInfo.isSuperRoleKickStatus() && currentTime < userInfo.getLimitUpMicTime()) {
            ToastUtils.show(context.getString(R.string.up_mic_limit_tips));
            return;
        }
        // The invite message is sent only after upMicroPhone succeeds, through flatMap; the final
        // callback just prints an error, and the dialog closes without waiting.
        ChatRoomManager.getModel().upMicroPhone(position, String.valueOf(targetUid), String.valueOf(roomInfo.getRoomId()), true)
                .flatMap(s -> sendInviteMsg(position, s))
                .subscribe(UserInfoDialog::onMicMessageResult);
        dismiss();
    }

    private static void onMicMessageResult(ChatRoomMessage chatRoomMessage, Throwable throwable) throws Throwable {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    private TextView createTakeOutMicButton() {
        TextView button = createButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_556ef32d4825c19349dd1cb53fe1053d));
        button.setOnClickListener(v -> takeOutMic(v));
        return button;
    }

    private void takeOutMic(View view) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_takeOut_mic_click, "资料卡片-抱他下麦");

        // Nothing happens, and the dialog stays open, when the target is not on a seat.
        if (AvRoomDataManager.get().isOnMic(targetUid)) {
            // When kicking needs confirmation the dialog closes first and a type-3 confirmation
            // dialog is shown with a listener built on this dialog; otherwise kickDownMic runs at
            // once.
            if (PermissionChecker.get().isKickRequired()) {
                dismiss();
                PermissionChecker.get().showDialog(context, null, 3,
                        new UserInfoDialogSecondOkListener(this));
            } else {
                kickDownMic();
            }
        }
    }

    private TextView createLeaveSeatButton() {
        TextView button = createButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_0d7b83ab98c4efd9280fbaba737445a2));
        button.setOnClickListener(v -> leaveSeat(v));
        return button;
    }

    private void leaveSeat(View view) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_room_information_leave_seat, "资料卡片-下麦旁听");
        // The dialog closes whether or not the leave goes ahead or needs confirmation.
        leaveSeatIfPossible();
        dismiss();
    }

    private void leaveSeatIfPossible() {
        // With no current room, leaving the seat is skipped entirely.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        checkGiftValueBeforeDownMic();
    }

    /**
     * Read by createMicButtons, which onCreate calls through refreshTags, so setting it later has
     * no effect on the built card.
     */
    public void setAutoUpMic(boolean autoUpMic) {
        this.autoUpMic = autoUpMic;
    }

    /**
     * Builds, but does not add to any layout, the mic buttons for the given uid string according
     * to the current user's room role; with no current room the list is empty. Managers get open
     * or mute for an occupied seat, then the room owner, a room admin, a super admin and everyone
     * else each get their own set.
     */
    public List<TextView> createMicButtons(String account) {
        List<TextView> buttons = new ArrayList<>();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return buttons;
        }
        // micPos and roomMicInfo describe the seat the account occupies; roomMicInfo is null when
        // there is no queue entry at that position.
        int micPos = AvRoomDataManager.get().getMicPosition(account);
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPos);
        RoomMicInfo roomMicInfo = roomQueueInfo != null ? roomQueueInfo.mRoomMicInfo : null;

        boolean isMyself = Objects.equals(String.valueOf(AuthModel.get().getCurrentUid()), account);
        boolean isAdmin = AvRoomDataManager.get().isRoomAdmin(account);
        boolean isOwner = AvRoomDataManager.get().isRoomOwner(account);
        boolean isAdminOrOwner = isAdmin || isOwner;
        boolean onMic = AvRoomDataManager.get().isOnMic(account);
        // 判断是否是心动模式
        boolean isHeartSelectStatus = AvRoomDataManager.get().isBlindDateMode() && (roomInfo.isHeartSelectionStatus() || roomInfo.isHeartOpenStatus());
        // A muted seat always offers open; an unmuted one offers mute unless the no-argument
        // isRoomAdmin check holds and the account itself is an admin or owner.
        if (onMic && roomMicInfo != null && AvRoomDataManager.get().isManager()) {
            if (roomMicInfo.isMicMute()) {
                buttons.add(createOpenMicButton(micPos));
            } else {
                if (AvRoomDataManager.get().isRoomAdmin() && isAdminOrOwner) {
                    // 管理员对房主或自己管理员闭麦的话无效
                } else {
                    buttons.add(createMuteButton(micPos));
                }
            }
        }

        if (AvRoomDataManager.get().isRoomOwner()) {
            // take out
            if (!isMyself) {
                if (onMic) {
                    buttons.add(createTakeOutMicButton());
                } else {
                    // No up-mic button for the owner's own account or in anchor mode, heart
                    // selection or couple matching.
                    if (AvRoomDataManager.get().isRoomOwner(account) ||  //房主自己
                            AvRoomDataManager.get().isAnchorMode() || //主播模式
                            isHeartSelectStatus || //心动模式
                            AvRoomDataManager.get().isCoupleMatching()) { //配对模式
                        //nothing
                    } else {
                        buttons.add(createUpMicButton());
                        // Cleared before opening the seat list so the automatic open happens only
                        // once.
                        if (autoUpMic) {
                            autoUpMic = false;
                            showUpMicList();
                        }
                    }
                }
            }

            // Lock or unlock is offered only for an occupied seat outside blind-date mode,
            // choosing the opposite of its current lock state.
            if (onMic && !AvRoomDataManager.get().isBlindDateMode() && roomMicInfo != null) {
                if (roomMicInfo.isMicLock()) {
                    buttons.add(createUnlockMicButton(micPos));
                } else {
                    buttons.add(createLockMicButton(micPos));
                }
            }
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            // For their own card an admin can leave an occupied seat, or take one unless anchor
            // mode or couple matching is on.
            if (isMyself) {
                if (onMic) {
                    buttons.add(createLeaveSeatButton());
                } else {
                    if (AvRoomDataManager.get().isAnchorMode() || AvRoomDataManager.get().isCoupleMatching()) {
                        //nothing
                    } else {
                        buttons.add(createUpMicButton());
                        if (autoUpMic) {
                            autoUpMic = false;
                            showUpMicList();
                        }
                    }
                }
            }

            // For another user an admin cannot take the owner off a seat, and gets no up-mic
            // button for the owner, in anchor mode, as a super admin, in heart selection or during
            // couple matching.
            if (!isMyself) {
                if (onMic) {
                    if (!isOwner) {
                        buttons.add(createTakeOutMicButton());
                    }
                } else {
                    if (isOwner  //是房主
                            || AvRoomDataManager.get().isAnchorMode() //是主播模式
                            || SuperAdminUtil.isSuperAdmin() //是超管
                            || isHeartSelectStatus //是心动模式
                            || AvRoomDataManager.get().isCoupleMatching()) { // 是配对模式
                        //nothing
                    } else {
                        buttons.add(createUpMicButton());
                        if (autoUpMic) {
                            autoUpMic = false;
                            showUpMicList();
                        }
                    }
                }
            }

            if (!AvRoomDataManager.get().isBlindDateMode()) {
                if (onMic && roomMicInfo != null) {
                    if (roomMicInfo.isMicLock()) {
                        buttons.add(createUnlockMicButton(micPos));
                    } else {
                        buttons.add(createLockMicButton(micPos));
                    }
                }
            }
           // 超管判断 普通用户
        } else if(SuperAdminUtil.isSuperAdmin()) {
            // A super admin can take an occupied seat's user down, and gets mute and lock only as
            // one-way actions: a muted or locked seat gets no open or unlock button in this
            // branch.
            if (onMic) {
                buttons.add(createTakeOutMicButton());
            }
            // 超管可以闭麦
            if (roomMicInfo != null && !roomMicInfo.isMicMute()) {
                buttons.add(createMuteButton(micPos));
            }
            // 超管可以锁麦
            if (roomMicInfo != null && !roomMicInfo.isMicLock()) {
                buttons.add(createLockMicButton(micPos));
            }
        } else {
            // Any other user only gets leave-seat, and only on their own occupied card.
            if (isMyself && onMic) {
                buttons.add(createLeaveSeatButton());
            }
        }
        return buttons;
    }

    private void unlockMic(int micPos, View view) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null)
            return;
        // While the mic queue mode is on, unlocking is refused with a toast and the dialog stays
        // open.
        if (AvRoomDataManager.get().isQueuingMicro()) {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d5f1be29e59a55fe5088c2f9041f11e8));
            return;
        }
        ChatRoomManager.getModel().unLockMicroPhone(micPos, roomInfo.getUid() + "", AuthModel.get().getTicket()).subscribe(UserInfoDialog::ignoreLockResult, UserInfoDialog::showLockError);
        dismiss();
    }

    private TextView createClearCharmButton() {
        TextView button = createButton(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c786388f275c11759161a559128a2a5e));
        button.setOnClickListener(v -> clearCharm(v));
        return button;
    }

    private void clearCharm(View view) {

        // Clears the target's seat value, waits 500 ms, then fetches all of the room's gift
        // values; only that final result is handled below.
        GiftValueModel.get().clearSingleMicValue(targetUid)
                .delay(500, TimeUnit.MILLISECONDS)//等清空结算结果
                .flatMap(this::getAllGiftValue)
                .compose(RxHelper.bindContext(context))
                .subscribe(new DontWarnObserver<RoomGiftValue>() {
                    @Override
                    public void accept(RoomGiftValue roomGiftValue, String s) {
                        super.accept(roomGiftValue, s);
                        // A non-null s carries an error message to show. A null value with no
                        // message does nothing.
                        if (s != null) {
                            ToastUtils.show(s);
                        } else if (roomGiftValue != null) {
                            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_51f4cf2aa85fef487c71a24b6f8e68c8));
                            // Pushes the new values into the local manager and broadcasts them in
                            // a room message, then logs a statistic.
                            GiftValueMrg.get().updateRoomGiftValue(roomGiftValue, true);
                            GiftValueMrg.get().sendRoomGiftValueMsg(roomGiftValue);
                            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_INFORMATION_CLEAR_CHARM,
                                    AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_5fe62ceb07434104b837e548f2927d64));
                        }
                    }
                });

        // Closes right away without waiting for the clear-and-fetch chain.
        dismiss();
    }

    private SingleSource<RoomGiftValue> getAllGiftValue(RoomGiftValue value) throws Throwable {
        // Discards the cleared value and returns the request for the whole room's values.
        return GiftValueModel.get().getAll();
    }

    private TextView createButton(String text) {
        // A centered 14sp label with width 0 and weight 1, so the buttons share the bottom row
        // equally until layoutGiftValueViews replaces their params.
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_333333));
        button.setTextSize(14);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        button.setGravity(Gravity.CENTER);
        return button;
    }


    /////////////////// gift value //////////////////////

    private void checkGiftValueBeforeDownMic() {
        // Leaves the seat directly when gift values are hidden or permission check 2 needs no
        // confirmation; otherwise a confirmation dialog is shown with a listener built on this
        // dialog.
        if (!AvRoomDataManager.get().isShowGiftValue() ||
                !PermissionChecker.get().isRequired(2)) {
            downMicSelf();
            return;
        }
        PermissionChecker.get().showDialog(context, null, 2,
                new UserInfoDialogOkListener(this));
    }

    private void refreshTags() {
        // Rebuilds the bottom mic-button row; clearing it first keeps child positions in step with
        // the buttons list that layoutGiftValueViews indexes.
        binding.bottomButtonsLayout.removeAllViews();
        if (!inRoom) {
            hideGiftValueList();
            return;
        }
        List<TextView> buttons = createMicButtons(String.valueOf(targetUid));
        // Clear-charm is added when gift values are shown, the current user is a manager,
        // blind-date mode is off, and the target is either on a seat or is the room owner while
        // leave mode is on.
        boolean needShowClearCharm = AvRoomDataManager.get().isShowGiftValue()
                && AvRoomDataManager.get().isManager()
                && !AvRoomDataManager.get().isBlindDateMode()
                && (AvRoomDataManager.get().isOnMic(targetUid) ||
                (AvRoomDataManager.get().isLeaveMode() && AvRoomDataManager.get().isRoomOwner(targetUid)));
        if (needShowClearCharm) {
            buttons.add(createClearCharmButton());
        }
        // Outside a room, or with no buttons at all, the row is hidden instead.
        if (CollectionUtils.isEmpty(buttons)) {
            hideGiftValueList();
            return;
        }
        for (int i = 0; i < buttons.size(); i++) {
            TextView button = buttons.get(i);
            // INVISIBLE rather than GONE so each button is still measured before the posted step
            // reveals it.
            button.setVisibility(View.INVISIBLE);
            binding.bottomButtonsLayout.addView(button);
        }
        // Posted so that it runs after layout, when the row and button widths have been measured.
        binding.bottomButtonsLayout.post(() -> layoutGiftValueViews(buttons));
    }

    private void hideGiftValueList() {
        binding.bottomButtonsLayout.setVisibility(View.GONE);
    }

    private void layoutGiftValueViews(List<TextView> buttons) {
        int width = binding.bottomButtonsLayout.getMeasuredWidth();
        int size = buttons.size();
        // A single button simply takes the full row width.
        if (buttons.size() == 1) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView button = buttons.get(0);
            button.setVisibility(View.VISIBLE);
            button.setLayoutParams(lp);
            return;
        }
        int[] buttonWidth = new int[size];
        int allWidth = 0;
        for (int i = 0; i < buttons.size(); i++) {
            buttonWidth[i] = buttons.get(i).getMeasuredWidth();
            allWidth += buttonWidth[i];
        }
        // The spare width is split evenly: with a row of 1003 and measured widths 100, 150 and
        // 150, spare is 603, padding is 603 / 6 = 100 and layoutWidth is (603 - 600) / 3 = 1,
        // giving 301, 351 and 351. Needs at least one button, which refreshTags guarantees.
        int otherWidth = width - allWidth;
        int padding = otherWidth / (size * 2);
        int layoutWidth = (otherWidth - padding * size * 2) / size;
        for (int i = 0; i < size; i++) {
            buttonWidth[i] = buttonWidth[i] + padding * 2;
        }
        // Children are matched to buttonWidth by index, relying on the row holding exactly the
        // buttons list in the same order.
        for (int i = 0; i < binding.bottomButtonsLayout.getChildCount(); i++) {
            View child = binding.bottomButtonsLayout.getChildAt(i);
            child.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth[i] + layoutWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            child.setVisibility(View.VISIBLE);
        }
    }

    private void refreshActionButtons() {
        // Null or empty actions hide the grid; a missing context or resources returns early and
        // leaves the grid as it is.
        if (CollectionUtils.isEmpty(actions)) {
            binding.gridButtonLayout.setVisibility(View.GONE);
        } else {
            if (context == null || context.getResources() == null) {
                return;
            }
            // A quarter of the dp_315 dimension, so four items fit on each row.
            float itemWidth = context.getResources().getDimension(com.example.resource.R.dimen.dp_315) / 4;
            binding.flexbox.removeAllViews();
            for (int i = 0; i < actions.size(); i++) {
                CardMenuItem item = actions.get(i);
                // Only style 0 items are built; any other style is skipped.
                if (item.style == 0) {
                    View itemView = LayoutInflater.from(getContext()).inflate(item.layoutRes, binding.flexbox, false);
                    itemView.getLayoutParams().width = (int) itemWidth;

                    TextView label = itemView.findViewById(carbon.R.id.text);
                    label.setText(item.title);

                    ImageView icon = itemView.findViewById(carbon.R.id.image);
                    icon.setImageResource(item.iconRes);

                    // showDivider marks the message item, added now and wired in refreshUserCard;
                    // disabled items are not added here, becoming autoUpItem on another user's
                    // card and being dropped on one's own; the rest click through onActionClick.
                    if (item.showDivider) {
                        messageView = itemView;
                        binding.flexbox.addView(itemView);
                    } else if (item.disabled) {
                        if (!isSelf) {
                            autoUpItem = item;
                        }
                    } else {
                        itemView.setOnClickListener(view -> onActionClick(item, view));
                        binding.flexbox.addView(itemView);
                    }
                }
            }

            // When every item was skipped or set aside, the empty grid is hidden.
            if (binding.flexbox.getChildCount() == 0) {
                binding.gridButtonLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onActionClick(CardMenuItem item, View view) {
        // The item's listener runs first; the dialog stays open only for a checked item.
        item.listener.onClick();
        if (!item.checked) {
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Each registered view matches at most one branch; contentLayout matches none, so its taps
        // do nothing.
        if (v == binding.report) {
            if (isSelf) {
                MyDecorationActivity.start(context);
            } else {
                // The report source is "room" or "personal" depending on inRoom.
                ActivityNavigator.startUserReport(context, targetUid, inRoom ? "room" : "personal");
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.data_dard_report_click, "资料卡片-举报");
            }
            dismiss();
        }
        if (v == binding.avatarHeadWear || v == binding.userInfoPageButton) {
            UserCenterActivity.Companion.start(context, targetUid);
            dismiss();
        }
        if (v == binding.medalInfoLayout) {
            // Opens the medal page with 0L as its argument and leaves the dialog open.
            MyMedalActivity.Companion.start(context, 0L);
        }
        if (v == binding.nobleInfoLayout) {
            // Before the profile arrives a tap is only logged; afterwards anchors open their gift
            // wall and others the honor level web page.
            if (userInfo == null) {
                AppLogger.info("UI", "user info is null in userInfoDialog");
                return;
            }
            if (userInfo.isAnchorOrUnionAnchor()) {
                GiftWallDetailActivity.Launcher.start(context, targetUid);
            } else {
                CommonWebViewActivity.start(getContext(), UriProvider.getHonorLevelPage());
            }
        }
    }

    private void onFollowClick(View view) {
        followUser();
    }

    private void followUser() {
        // Needs the profile; the click statistic is logged before the followed check, so it also
        // counts clicks ignored because the user is already followed.
        if (userInfo == null) return;
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.
                        data_card_follow_click,
                "资料卡片-关注TA");

        if (followed) {
            return;
        }

        // Past the check followed is false, so likeUser receives true and a success goes through
        // onFollowResult(true); an error toasts the server message.
        FansLikeModel.getInstance().likeUser(userInfo.getUid(), !followed)
                .compose(RxHelper.bindContext(context))
                .subscribe(new BeanObserver<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (!followed) {
                            onFollowResult(true);
                        } else {
                            onUnfollowResult(true);
                        }
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    private void onFollowStateLoaded(Boolean followed) throws Throwable {
        this.followed = followed;
        refreshFollowButton();
        // The follow click is attached only once the follow state is known.
        binding.follow.setOnClickListener(this::onFollowClick);
    }

    private void refreshFollowButton() {
        // When followed, the already-following text is shown and the button disabled, so this card
        // offers no unfollow; otherwise the follow text is shown and the button enabled.
        binding.follow.setText(followed ?
                context.getText(R.string.already_attention) :
                context.getText(R.string.follow));
        binding.follow.setEnabled(!followed);
    }

    /**
     * Relation list adapter that shows at most three relations and opens the tapped relation's
     * user page.
     */
    static class RelationAdapter extends BaseRecyclerViewAdapter<Relationship> {
        public RelationAdapter(@Nullable List<Relationship> data) {
            super(R.layout.item_user_info_dialog_relation, data);
            setOnItemClickListener(this::onRelationItemClick);
        }

        private void onRelationItemClick(BaseQuickAdapter adapter, View view, int position) {
            UserCenterActivity.Companion.start(getContext(), getData().get(position).getRelationUid());
        }

        @Override
        protected int getDefItemCount() {
            // Caps the displayed count at three, matching the more link shown in refreshRelations.
            if (getData().size() > 3) {
                return 3;
            }
            return super.getDefItemCount();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Relationship item) {
            ImageLoadUtils.loadImage(item.getRelationAvatar(), helper.getView(R.id.iv_avatar));
            // The level is padded to two digits: level 7 with type text X gives "LV.07 X".
            String type = String.format(Locale.CANADA, "LV.%02d %s", item.getRelationLevel(), item.relationType());
            helper.setText(R.id.tv_type, type);
            helper.setText(R.id.tv_nick, item.getRelationNick());

            // Each relation type value picks its badge background: 2, 3 and 4 or 5 each have their
            // own, 7 splits on relation gender 2 versus any other value, and every other type uses
            // the default drawable.
            switch (item.getRelationType()) {
                case 2:
                    helper.setBackgroundResource(R.id.tv_type, R.drawable.bg_user_info_dialog_relation_bromance);
                    break;
                case 3:
                    helper.setBackgroundResource(R.id.tv_type, R.drawable.bg_user_info_dialog_relation_bestie);
                    break;
                case 4:
                case 5:
                    helper.setBackgroundResource(R.id.tv_type, R.drawable.bg_user_info_dialog_relation_teacher_student);
                    break;
                case 7:
                    if (item.getRelationGender() == 2) {
                        helper.setBackgroundResource(R.id.tv_type, R.drawable.bg_user_info_dialog_relation_confidant_female);
                    } else {
                        helper.setBackgroundResource(R.id.tv_type, R.drawable.bg_user_info_dialog_relation_confidant_male);
                    }
                    break;
                default:
                    helper.setBackgroundResource(R.id.tv_type, R.drawable.bg_user_info_dialog_relation_couple);
                    break;
            }
        }
    }
}

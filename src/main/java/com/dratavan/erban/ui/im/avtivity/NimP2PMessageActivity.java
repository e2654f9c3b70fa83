/*
 * Runs a one-to-one chat screen. It reads the partner account from the launching intent, embeds a
 * MessageFragment that receives the same intent extras, and surrounds it with a toolbar showing
 * nickname, follow button, intimacy level, a joinable-room banner and a timed task banner. Data
 * arrives two ways: the presenter loads user info, relationship and room and answers through the
 * RoomUserView callbacks, while EventBus events and NIM observers push follow, praise,
 * relationship, game, dialog and message changes. Fields such as account, roomId, liked,
 * chatLimited and mutualChatFlag carry state between these paths. onCreate must inflate the
 * binding and set account before observers and EventBus are registered, and onDestroy undoes both
 * and dismisses the dialogs it holds.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.event.PickImageActionEvent;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityP2pMessageBinding;
import com.bralavan.melrevik.game.dialog.GameInviteSelectDialog;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.room.dialog.NoblePrivilegeDialog;
import com.dratavan.erban.room.match_room.dialog.BindCardDialog;
import com.dratavan.erban.ui.im.adapter.DayLoverEntranceAdapter;
import com.dratavan.erban.ui.im.audio.ShakeHeartDialogFragment;
import com.dratavan.erban.ui.im.dialog.CoupleTaskDialog;
import com.dratavan.erban.ui.im.fragment.MessageFragment;
import com.dratavan.erban.ui.im.presenter.NimP2PMessagePresenter;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.audio.event.VoiceShakeHeartEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.event.RefreshAttentionEvent;
import com.dratavan.xchat_android_core.game.bean.GameInfo;
import com.dratavan.xchat_android_core.game.bean.GameInviteInfo;
import com.dratavan.xchat_android_core.game.event.GameInviteEvent;
import com.dratavan.xchat_android_core.im.event.RefreshRelationshipValueEvent;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.match_room.MatchRoomModel;
import com.dratavan.xchat_android_core.room.match_room.bean.BindCoupleCardInfo;
import com.dratavan.xchat_android_core.room.match_room.bean.CouplingMatchPrivateChatCard;
import com.dratavan.xchat_android_core.room.match_room.event.ClickBindCardEvent;
import com.dratavan.xchat_android_core.room.match_room.event.ClickPlayTogetherEvent;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.NimSdkLoginSuccess;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import account.AccountTypeUtils;

import app.home.RoomUserView;

import app.event.OnUseDressEvent;

import com.dratavan.xchat_android_library.utils.CountFormatter;
import com.youth.banner.Banner;

import event.RefreshSessionEvent;

import imevent.IMMessageEvent;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import logging.AppLogger;

import event2.IndexedText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.media.PermissionUtils;

import praise.PraiseEvent;

import app.svga.SvgaLoader;

@CreatePresenter(NimP2PMessagePresenter.class)
public class NimP2PMessageActivity extends BaseMvpActivity<RoomUserView, NimP2PMessagePresenter>
        implements RoomUserView, View.OnClickListener, CoupleTaskDialog.GiftTaskListener {
    /**
     * Inflated in onCreate before initView runs, because initView and every presenter callback
     * reach the views only through this binding.
     */
    private ActivityP2pMessageBinding binding;

    /**
     * Stays null when IM was not logged in at initView time, so every caller checks it before use.
     */
    private MessageFragment messageFragment;

    /**
     * Held so that unregisterUserInfoObserver can hand the same instance back to the observable;
     * it is null until registerObserers(true) first succeeds.
     */
    private UserInfoObserver userInfoObserver;

    /**
     * Parsed with Long.parseLong in many methods, so a value that is not a decimal number would
     * throw NumberFormatException there.
     */
    private String account;    // 聊天对象帐号
    private SessionCustomization sessionCustomization;

    /**
     * When true, leaving by the back key or the back icon first opens GroupAssistantAct before
     * this screen closes.
     */
    private boolean pushBackPressed;

    /**
     * Records the current registration so that the calls from onCreate and onNimSdkLoginSuccess
     * register only once, and onDestroy unregisters only what was registered.
     */
    private boolean observersRegistered;

    /**
     * Chooses the follow button text, add_friend when true and attention otherwise; set by
     * setFollowState and onRefreshAttentionEvent, and reused by onPraise, which does not change
     * it.
     */
    private boolean liked;
    /**
     * True only between onResume and onStop; custom notifications arriving outside that window are
     * dropped by showCommandMessage.
     */
    private boolean resumed = false;
    /**
     * Copied from the latest relationship in showRelationship and handed to AddBlackListActivity;
     * it stays false until a relationship has loaded.
     */
    private boolean chatLimited;

    /**
     * 爱心弹窗
     */
    private ShakeHeartDialogFragment shakeHeartFragment;
    /**
     * Created lazily on the first noble privilege event and reused afterwards; onDestroy dismisses
     * it only while it is showing.
     */
    private NoblePrivilegeDialog noblePrivilegeDialog;
    /**
     * Replaced by a new instance on each invite icon event; the old one is dismissed first if
     * still showing.
     */
    private GameInviteSelectDialog gameInviteDialog;


    /**
     * 命令消息接收观察者
     */
    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        // Reads the account field at call time, so after onNewIntent it follows the new partner;
        // notifications for other sessions or for non-P2P session types are ignored.
        @Override
        public void onEvent(CustomNotification message) {
            // 检查sessionId和sessionType
            if (!account.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    /**
     * Becomes true once a single message batch shows two-way chatting, and is never reset; it lets
     * game invites go to partners who are not friends.
     */
    private boolean mutualChatFlag = false;

    /**
     * Only push_back_pressed is read by this activity; push_key and push_tag_name_key reach
     * MessageFragment because addMessageFragment forwards the whole extras bundle.
     */
    public static void startWithPushExtras(Context context, String account, long roomId, boolean pushBackPressed, String pushTagName) {
        Intent intent = new Intent(context, NimP2PMessageActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.putExtra("push_key", roomId);
        intent.putExtra("push_back_pressed", pushBackPressed);
        intent.putExtra("push_tag_name_key", pushTagName);
        context.startActivity(intent);
    }

    /**
     * The horn count is not read here; it reaches MessageFragment through the forwarded extras.
     */
    public static void startWithExtraHorn(Context context, String account, int hornMsgCount) {
        Intent intent = new Intent(context, NimP2PMessageActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.putExtra("extra_type_horn", hornMsgCount);
        context.startActivity(intent);
    }

    /**
     * Always sets the account extra, which keeps getIntent().getExtras() non-null for
     * addMessageFragment.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, NimP2PMessageActivity.class);
        intent.putExtra("account", id);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        context.startActivity(intent);
    }


    /**
     * Passes false to the same registerObserver call that registerUserInfoObserver makes with
     * true; it does nothing if no observer was ever created.
     */
    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    /**
     * Called from onCreate and again from onNewIntent, so every step here must tolerate running a
     * second time for a different partner.
     */
    private void initView() {
        account = getIntent().getStringExtra("account");
        sessionCustomization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        pushBackPressed = getIntent().getBooleanExtra("push_back_pressed", false);
        // Chatting with the current user closes the screen; finish only schedules closing, so the
        // rest of this method still runs.
        if (TextUtils.equals(account, String.valueOf(AuthModel.get().getCurrentUid()))) {
            finish();
        }
        addMessageFragment();
        binding.findHimText.setOnClickListener(this);
        binding.roomStatusView.setOnClickListener(this);
        binding.roomTitleText.setOnClickListener(this);
        binding.attentionText.setOnClickListener(this);
        binding.relationshipText.setOnClickListener(this);
        binding.relationshipImage.setOnClickListener(this);
        binding.backIcon.setOnClickListener(this);
        binding.addBlackListIcon.setOnClickListener(this);
        binding.roomStatusGroup.setReferencedIds(new int[]{R.id.view_room_status,
                R.id.tv_room_title, R.id.tv_find_him, R.id.view_status_bg,
                R.id.svga_room_status});
        // Three fixed accounts get a title from string resources and no blacklist icon, and none
        // of the presenter loads run for them, so no nickname, relationship or room status is
        // fetched.
        if (TextUtils.equals(account, String.valueOf(90000983L))) {
            binding.toolbarTitleText.setText(getString(R.string.secretary_notice));
            binding.addBlackListIcon.setVisibility(View.GONE);
        } else if (TextUtils.equals(account, String.valueOf(90000985L))) {
            binding.toolbarTitleText.setText(getString(R.string.system_notice));
            binding.addBlackListIcon.setVisibility(View.GONE);
        } else if (TextUtils.equals(account, String.valueOf(10751L))) {
            binding.toolbarTitleText.setText(getString(R.string.activity_principal));
            binding.addBlackListIcon.setVisibility(View.GONE);
        } else {
            binding.addBlackListIcon.setVisibility(View.VISIBLE);
            // All three loads are asynchronous; their results come back through showUserInfo,
            // showRelationship and showRoomInfo.
            getMvpPresenter().loadUserInfo(Long.parseLong(account));
            getMvpPresenter().loadRelationship(Long.parseLong(account));
            getMvpPresenter().loadUserRoom(NimAccountUtils.toLong(account));
        }
    }

    private void addMessageFragment() {
        // Without IM login no fragment is created; a fragment left from an earlier call stays in
        // place.
        if (!AuthModel.get().isImLogin()) {
            return;
        }
        // 以下参数由使用者传入
        Bundle extras = getIntent().getExtras();
        // The flag is added to the intent's own extras bundle, so the fragment gets the account,
        // customization and push extras along with it.
        extras.putBoolean("isCommon", true);
        messageFragment = new MessageFragment();
        messageFragment.setArguments(extras);
        // Replace rather than add, so a second call from onNewIntent swaps in a fresh fragment for
        // the new partner; commitAllowingStateLoss lets the commit run even after state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.message_fragment_container, messageFragment,
                "MessageActivity").commitAllowingStateLoss();
    }

    private void registerObservers(boolean register) {
        // Trace: onCreate while IM is logged out returns here and leaves the flag false; a later
        // NimSdkLoginSuccess registers and sets it true; onDestroy then unregisters, since the
        // login check applies only to registering.
        if (register && !AuthModel.get().isImLogin()) {
            return;
        }
        if (observersRegistered == register) {
            return;
        }
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

        // 命令消息接收观察者
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        observersRegistered = register;
    }


    private void registerUserInfoObserver() {
        // Reloads the partner's user info whenever the changed accounts include the current
        // partner, which refreshes the toolbar through showUserInfo.
        userInfoObserver = accounts -> {
            if (accounts.contains(account)) {
                getMvpPresenter().loadUserInfo(Long.parseLong(account));
            }
        };
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    @Override
    public void showNickname(String nickname) {
        ToastUtils.show(nickname);
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo == null) return;
        // A missing nickname clears the title instead of leaving the previous partner's name.
        String title = userInfo.getNick() != null ? userInfo.getNick() : "";
        binding.toolbarTitleText.setText(title);
        // The follow check is skipped for the user's own profile; its answer arrives in
        // setFollowState.
        if (AuthModel.get().getCurrentUid() != userInfo.getUid()) {
            getMvpPresenter().checkFollowState(userInfo.getUid(), AuthModel.get().getCurrentUid());
        }
        if (!AuthModel.get().isImLogin()) return;
        // The blacklist lookup needs a logged-in IM client; the tip is shown only while the
        // partner is in the local blacklist.
        boolean isInBlack = NIMClient.getService(FriendService.class).isInBlackList(account);
        binding.addBlackTipText.setVisibility(isInBlack ? View.VISIBLE : View.GONE);
    }
    /**
     * Zero means no joinable room has been reported; onClick then shows an error toast instead of
     * entering.
     */
    private long roomId = 0;

    @Override
    public void showRoomInfo(RoomInfo roomInfo) {
        // A room is shown when it has an id and no password, or when it has a password and the
        // current user is a super admin; for example room 5001 with an empty password is shown to
        // everyone, and the same room with a password is shown only to a super admin.
        if ((roomInfo.getRoomId() > 0 && TextUtils.isEmpty(roomInfo.getRoomPwd()))
                || (SuperAdminUtil.isSuperAdmin() && !TextUtils.isEmpty(roomInfo.getRoomPwd()))) {
            // 可进入的房间：显示房间状态
            this.roomId = roomInfo.getRoomId();
            binding.roomTitleText.setText(getString(R.string.room_status_tips, roomInfo.getRoomStatusDesc()));
            binding.roomStatusGroup.setVisibility(View.VISIBLE);
            playRoomStatusSvga(roomInfo.getRoomStatusPic());
        } else {
            binding.roomStatusGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserCard(long uid, String gameId, String gameName, String gameIcon) {
        // Closes the progress dialog opened by sendGameInvite, then posts the invite event only if
        // the cached login user is available.
        getDialogManager().dismissDialog();
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        if (user != null) {
            final GameInviteEvent event = new GameInviteEvent();
            GameInviteInfo data = GameInviteInfo.Companion.createForSender(getString(R.string.tips_game_invite_send, gameName), gameIcon,
                    gameId, gameName,
                    uid, user.getNick(), user.getUid());
            EventBus.getDefault().post(event.setData(data));
        }
    }

    protected void showCommandMessage(CustomNotification message) {
        // Notifications that arrive while the screen is not between onResume and onStop are
        // dropped, not queued.
        if (!resumed) {
            return;
        }
        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            // Only id 1 shows the removed-from-blacklist toast; other ids do nothing, and any
            // exception while parsing the content is caught and printed.
            if (id == 1) {
                ToastUtils.show(AppContextHolder.getContext().getString(R.string.txt_been_removed_black_list));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGiftTask() {
        if (messageFragment != null) {
            messageFragment.onGiftTask();
        }
    }

    @Override
    public void setFollowState(boolean liked, boolean isFollowed) {
        this.liked = liked;
        binding.attentionText.setSelected(isFollowed);
        if (!isFollowed && !AccountTypeUtils.isSpecialAccount(account)) {
            binding.attentionText.setVisibility(View.VISIBLE);
            binding.attentionText.setText(getString(liked ? R.string.add_friend : R.string.attention));
        } else {
            binding.attentionText.setVisibility(View.GONE);
        }

    }

    @Override
    public void showToast(String message) {
        // Closes any progress dialog, such as the one from sendGameInvite, before the toast is
        // shown.
        getDialogManager().dismissDialog();
        super.showToast(message);
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickImageActionEvent(PickImageActionEvent event) {
        // Both type checks run independently, so an event of both types requests both permission
        // sets; each grant result is passed to the event's block.
        if (event.isTakePhotoType()) {
            checkPermissions(PermissionUtils.getCameraPermissions()).subscribe(permission -> acceptTakePhotoResult(event, permission));
        }
        if (event.isSelectImageType()) {
            checkPermissions(PermissionUtils.getStoragePermissions()).subscribe(permission -> acceptSelectImageResult(event, permission));
        }
    }

    /**
     * The camera permission result is handed back to the block carried by the event, which
     * continues the pick flow.
     */
    private static void acceptTakePhotoResult(PickImageActionEvent event, Boolean granted) throws Throwable {
        event.getBlock().accept(granted);
    }

    /**
     * Same hand-off as acceptTakePhotoResult, for the storage permission result.
     */
    private static void acceptSelectImageResult(PickImageActionEvent event, Boolean granted) throws Throwable {
        event.getBlock().accept(granted);
    }


    @Override
    public void onBackPressed() {
        if (pushBackPressed) { //如果是push过来的，需要特殊处理返回键
            GroupAssistantAct.start(NimP2PMessageActivity.this, (byte) 3);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.attentionText) {
            // Selected means already followed, so the request asks for the opposite state.
            getMvpPresenter().setFollowState(Long.parseLong(account), !binding.attentionText.isSelected());
        }
        if (v == binding.relationshipImage || v == binding.relationshipText) {
            CommonWebViewActivity.start(this, UriProvider.getRelationshipLevel(Long.parseLong(account)));
        }
        if (v == binding.addBlackListIcon) {
            // Passes the chatLimited value from the last relationship load.
            AddBlackListActivity.start(this, account, chatLimited);
        }
        if (v == binding.backIcon) {
            if (pushBackPressed) { //如果是push过来的，需要特殊处理返回键
                GroupAssistantAct.start(this, (byte) 3);
            }
            finish();
        }
        if (v == binding.roomStatusView ||
                v == binding.findHimText || v == binding.roomTitleText) {
            // roomId is nonzero only after showRoomInfo accepted a joinable room.
            if (roomId != 0) {
                AVRoomActivity.startRoom(context, roomId);
            } else {
                toast(AppContextHolder.getContext().getString(R.string.str_room_error));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding must exist before initView touches views, and account must be
        // set before observers are registered, because the notification observer calls
        // account.equals.
        super.onCreate(savedInstanceState);
        binding = ActivityP2pMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        registerObservers(true);
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent praiseEvent) {
        // A failed praise only shows its message; on success the same visibility rule as
        // setFollowState applies, with the text chosen from the stored liked value.
        if (praiseEvent.isFailed()) {
            toast(praiseEvent.getMessage());
            return;
        }
        binding.attentionText.setSelected(praiseEvent.isLiked());
        if (!praiseEvent.isLiked() && !AccountTypeUtils.isSpecialAccount(account)) {
            binding.attentionText.setVisibility(View.VISIBLE);
            binding.attentionText.setText(getString(liked ? R.string.add_friend : R.string.attention));
        } else {
            binding.attentionText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickBindCardEvent(ClickBindCardEvent clickBindCardEvent) {
        CouplingMatchPrivateChatCard data = clickBindCardEvent.getData();
        // bindContext ties the request to this screen's context; success opens the bind card
        // dialog and failure is logged and shown as a toast.
        MatchRoomModel.INSTANCE.bindCardClick(data.getSendUid(), data.getReceivedUid())
                .compose(RxHelper.bindContext(context))
                .subscribe(this::handleBindCardInfo, NimP2PMessageActivity::logBindCardError);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseDressEvent(OnUseDressEvent useDressEvent) {
        // Only dress type 6 triggers a relationship reload; the account check guards events that
        // arrive before initView has run.
        if (account != null && useDressEvent.getDressType() == 6) {
            getMvpPresenter().loadRelationship(Long.parseLong(account));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onClickPlayTogetherEvent(ClickPlayTogetherEvent clickPlayTogetherEvent) {
        // Passing true makes the task dialog load play-together details for the event's task id.
        showCoupleTaskDialog(true, clickPlayTogetherEvent.getData().getTaskId());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickInviteGameIconEvent(RefreshSessionEvent event) {
        // Invites are allowed only to friends or after mutualChatFlag has been set by two-way
        // chatting.
        if (!IMFriendModel.get().isMyFriend(account) && !mutualChatFlag) {
            toast(AppContextHolder.getContext().getString(R.string.str_tips_send_game_to_friend));
            return;
        }
        // A dialog still on screen is closed first so that only one selection dialog exists at a
        // time.
        if (gameInviteDialog != null && gameInviteDialog.isShowing()) {
            gameInviteDialog.dismiss();
            gameInviteDialog = null;
        }
        gameInviteDialog = new GameInviteSelectDialog(context);
        gameInviteDialog.setListener(this::sendGameInvite);
        gameInviteDialog.show();
    }

    private void sendGameInvite(GameInfo mGame) {
        // The progress dialog stays up until showUserCard or showToast dismisses it.
        getDialogManager().showProgressDialog(context);
        getMvpPresenter().inviteGame(NimAccountUtils.toLong(account), mGame.getGameId(), mGame.getGameName(), mGame.getGameIcon());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAttentionEvent(RefreshAttentionEvent attentionEvent) {
        // liked is read from isLiked while the selection uses isLike, so the two fields of the
        // event drive text and state separately.
        liked = attentionEvent.isLiked();
        binding.attentionText.setSelected(attentionEvent.isLike());
        if (!attentionEvent.isLike() && !AccountTypeUtils.isSpecialAccount(account)) {
            binding.attentionText.setVisibility(View.VISIBLE);
            binding.attentionText.setText(getString(liked ? R.string.add_friend : R.string.attention));
        } else {
            binding.attentionText.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceShakeHeart(VoiceShakeHeartEvent voiceShakeHeartEvent) {
        if (shakeHeartFragment == null) {
            // Built once with the first event's hint; later events reuse it and their hint is not
            // applied.
            shakeHeartFragment = ShakeHeartDialogFragment.newInstance(voiceShakeHeartEvent.showTextHint);
        }
        // isAdded prevents showing the same fragment twice while it is already on screen.
        if (!shakeHeartFragment.isAdded()) {
            shakeHeartFragment.show(getSupportFragmentManager(), "shake_heart");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the NIM observers and EventBus first, so no further callbacks reach views
        // while dialogs are being torn down.
        registerObservers(false);
        EventBus.getDefault().unregister(this);

        if (noblePrivilegeDialog != null && noblePrivilegeDialog.isShowing()) {
            noblePrivilegeDialog.dismiss();
            noblePrivilegeDialog = null;
        }
        if (gameInviteDialog != null && gameInviteDialog.isShowing()) {
            gameInviteDialog.dismiss();
            gameInviteDialog = null;
        }
        if (shakeHeartFragment != null && shakeHeartFragment.isAdded()) {
            shakeHeartFragment.dismiss();
            shakeHeartFragment = null;
        }
        // Stops the banner loop started in showDayLoverBanner and releases the adapter created
        // there.
        binding.entranceBanner.stop();
        if (dayLoverAdapter != null) {
            dayLoverAdapter.release();
        }
        if (this.bindCardDialog != null) {
            this.bindCardDialog.dismiss();
        }
        if (this.coupleTaskDialog != null) {
            this.coupleTaskDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMMessageEvent(IMMessageEvent iMMessageEvent) {
        // Counts only within this one batch; counts are not carried over between events.
        List<IMMessage> messages = iMMessageEvent.getMessages();
        if (mutualChatFlag) {
            return;
        }
        int fromSelf = 0;
        int toSelf = 0;
        for (IMMessage imMessage : messages) {
            // fromSelf counts messages sent by the current user, while toSelf counts messages
            // whose sender is the session id itself.
            if (Objects.equals(imMessage.getFromAccount(), String.valueOf(AuthModel.get().getCurrentUid()))) {
                fromSelf++;
            }
            if (Objects.equals(imMessage.getFromAccount(), imMessage.getSessionId())) {
                toSelf++;
            }
            if (fromSelf >= 2 && toSelf >= 2) {
                break;
            }
        }
        // Example: a batch with two messages from the user and three from the partner sets the
        // flag; a batch with one and five does not.
        if (fromSelf >= 2 && toSelf >= 2) {
            mutualChatFlag = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNimSdkLoginSuccess(NimSdkLoginSuccess nimSdkLoginSuccess) {
        // Retries registration that registerObservers skipped while IM was logged out; the flag
        // prevents double registration.
        registerObservers(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRelationshipValueEvent(RefreshRelationshipValueEvent refreshRelationshipValueEvent) {
        // 刷新亲密等级以及入场文案和横幅
        getMvpPresenter().loadRelationship(Long.parseLong(account));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNoblePrivilegeEvent(IndexedText indexedText) {
        // 弹出贵族特权
        if (noblePrivilegeDialog == null) {
            // Created once and reused; the text and index are set after show on each event.
            noblePrivilegeDialog = new NoblePrivilegeDialog(this);
        }
        noblePrivilegeDialog.show();
        noblePrivilegeDialog.setNobleData(indexedText.getText(), indexedText.getIndex());
    }

    private CoupleTaskDialog coupleTaskDialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required because initView reads the new partner from getIntent; observers
        // are not re-registered since they read the account field at call time.
        setIntent(intent);
        initView();// 其实就是刷新聊天对象
    }

    @Override
    public void showRelationship(Relationship relationship) {
        // Shows intimacy formatted by CountFormatter, picks the level icon, and decides the chat
        // background and task banner.
        int intimacy = relationship.getIntimacy();
        int level = relationship.getRelationLevel();
        binding.relationshipImage.setVisibility(View.VISIBLE);
        binding.relationshipText.setVisibility(View.VISIBLE);
        binding.relationshipText.setText(CountFormatter.format(intimacy));
        // Levels map to four icons: 0 to 3 is icon 1, 4 to 7 icon 2, 8 to 11 icon 3, 12 and above
        // icon 4; for example level 9 shows icon 3.
        if (level < 4) {
            binding.relationshipImage.setImageResource(R.drawable.icon_relationship_level_1);
        } else if (level < 8) {
            binding.relationshipImage.setImageResource(R.drawable.icon_relationship_level_2);
        } else if (level < 12) {
            binding.relationshipImage.setImageResource(R.drawable.icon_relationship_level_3);
        } else {
            binding.relationshipImage.setImageResource(R.drawable.icon_relationship_level_4);
        }
        chatLimited = relationship.isChatLimit();
        if (messageFragment != null) {
            // A custom chat background applies only from level 4 and when a URL is set; otherwise
            // null is passed so a previous background is not kept.
            if (level >= 4 && !TextUtils.isEmpty(relationship.getChatBackground())) {
                messageFragment.setBackgroundUrl(relationship.getChatBackground());
            } else {
                messageFragment.setBackgroundUrl(null);
            }
        }
        // A positive task id means a task is active; the first banner item is "情续良缘" when
        // isTasktatus is true and "甜蜜互动" otherwise, followed by the end time when positive.
        if (relationship.getTaskId() > 0) {
            // 已接取任务
            ArrayList<String> dts = new ArrayList<>();
            if (relationship.isTasktatus()) {
                dts.add("情续良缘");
            } else {
                dts.add("甜蜜互动");
            }
            if (relationship.getEndTime() > 0) {
                dts.add(String.valueOf(relationship.getEndTime()));
            }
            showDayLoverBanner(dts, relationship.getEndTime());
        } else {
            // Without a task both the banner and its entrance image are hidden.
            binding.entranceBanner.setVisibility(View.GONE);
            binding.entranceImage.setVisibility(View.GONE);
        }
    }

    private BindCardDialog bindCardDialog;

    private void showBindCardDialog(BindCoupleCardInfo bindCoupleCardInfo) {
        // The dialog is built once with the first card info; later clicks only show it again, and
        // its send callback reloads the relationship.
        if (this.bindCardDialog == null) {
            this.bindCardDialog = new BindCardDialog(this, bindCoupleCardInfo);
            this.bindCardDialog.setSendCallback(this::requestRelationshipRefresh);
        }
        this.bindCardDialog.show();
    }

    private void handleBindCardInfo(BindCoupleCardInfo bindCoupleCardInfo) throws Throwable {
        showBindCardDialog(bindCoupleCardInfo);
    }

    /**
     * Prints the stack trace, logs the message under the UI tag and shows it as a toast.
     */
    private static void logBindCardError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        AppLogger.error("UI", "bind card click error: " + throwable.getMessage());
        ToastUtils.show(throwable.getMessage());
    }

    private void showCoupleTaskDialog(boolean b, long taskId) {
        // Created once with this activity as listener, so gift task callbacks arrive in
        // onGiftTask.
        if (coupleTaskDialog == null) {
            coupleTaskDialog = new CoupleTaskDialog(this);
            coupleTaskDialog.setListener(this);
        }
        coupleTaskDialog.show();
        // True loads play-together task details and false loads the day-love task details for the
        // given id.
        if (b) {
            coupleTaskDialog.getPlayTogetherTaskDetail(taskId);
        } else {
            coupleTaskDialog.getDayLoveTaskDetail(taskId);
        }
    }

    private DayLoverEntranceAdapter dayLoverAdapter;

    @SuppressLint("CheckResult")
    private void showDayLoverBanner(ArrayList<String> banners, long endTime) {
        // Each call builds a new adapter and restarts a vertical banner that flips every 3000 ms.
        binding.entranceBanner.setVisibility(View.VISIBLE);
        binding.entranceImage.setVisibility(View.VISIBLE);
        binding.entranceBanner.setOrientation(Banner.VERTICAL);
        binding.entranceBanner.setLoopTime(3000L);
        dayLoverAdapter = new DayLoverEntranceAdapter(this, banners);
        binding.entranceBanner.setAdapter(dayLoverAdapter, true);
        binding.entranceBanner.start();
        // 点击事件
        binding.entranceImage.setOnClickListener(v -> onEntranceClicked(banners, v));
    }

    private void onEntranceClicked(ArrayList banners, View v) {
        // Only banners with the "甜蜜互动" label react; they record a statistic and open the day-love
        // task dialog, passing the partner's account number as the id.
        if (banners.contains("甜蜜互动")) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_NEWS_SWEET_INTERACTION);
            showCoupleTaskDialog(false, Long.parseLong(account));
        }
    }

    private void playRoomStatusSvga(String roomStatusPic) {
        // An empty address skips loading; a malformed address throws inside the try and is
        // printed.
        if (TextUtils.isEmpty(roomStatusPic)) {
            return;
        }
        try {
            URL url = new URL(roomStatusPic);
            SvgaLoader.getInstance().getParser().decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    binding.roomStatusSvga.clearAnimation();
                    binding.roomStatusSvga.setImageDrawable(drawable);
                    binding.roomStatusSvga.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used as BindCardDialog's send callback, so a sent card reloads the relationship and
     * refreshes the banner and level.
     */
    private Unit requestRelationshipRefresh() {
        getMvpPresenter().loadRelationship(Long.parseLong(account));
        return null;
    }
}

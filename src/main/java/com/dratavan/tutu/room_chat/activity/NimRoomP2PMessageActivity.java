/*
 * Shows a one-to-one chat screen tied to a chat room: it hosts a MessageFragment built from the
 * launching intent's extras and finishes when a room exit event arrives. onCreate first binds the
 * toolbar, tips and close views. It then registers room, EventBus, IM and online-state listeners,
 * and loads the peer's nickname and the relationship that picks the chat background. The
 * close-tips bar depends on friend, special-account and dismissed state, and every friend or
 * blacklist change re-evaluates it. Listeners added in onCreate, or after a late IM login, are
 * removed in onDestroy. inForeground, true between onResume and onStop, gates toasts from custom
 * notifications.
 */
package com.dratavan.tutu.room_chat.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.event.PickImageActionEvent;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.room.dialog.NoblePrivilegeDialog;
import com.dratavan.erban.ui.im.avtivity.NewBaseMessageActivity;
import com.dratavan.erban.ui.im.fragment.MessageFragment;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.match_room.event.ClickBindCardEvent;
import com.dratavan.xchat_android_core.room.match_room.event.ClickPlayTogetherEvent;
import com.dratavan.xchat_android_core.room.relationship.RelationshipModel;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.NimSdkLoginSuccess;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import events.ClickRootViewEvent;

import event2.IndexedText;

import app.media.PermissionUtils;

import account.AccountTypeUtils;

import app.event.OnUseDressEvent;

/**
 * @description room内的message
 */
public class NimRoomP2PMessageActivity extends NewBaseMessageActivity {

    private TextView tipsView;
    private ImageView mIvClose;
    private NoblePrivilegeDialog dialog;
    /**
     * True from onResume until onStop; while false, showCommandMessage drops incoming
     * notifications instead of queuing them.
     */
    private boolean inForeground = false;
    private boolean isRegister;
    private TextView tvToolbarTitle;
    /**
     * Kept from createMessageFragment so applyChatBackground can change the fragment's background;
     * it is null until the base class calls createMessageFragment, and applyChatBackground checks
     * for that.
     */
    private MessageFragment messageFragment2;
    /**
     * Created lazily once and reused, so unregisterUserInfoListener removes the same instance that
     * was registered.
     */
    private UserInfoObserver userInfoObserver;

    /**
     * Both this and onClickBindCardEvent only show the same toast; neither action is carried out
     * on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onClickPlayTogetherEvent(ClickPlayTogetherEvent event) {
        ToastUtils.show(getString(R.string.go_to_private_chat_page));
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickBindCardEvent(ClickBindCardEvent event) {
        ToastUtils.show(getString(R.string.go_to_private_chat_page));
    }


    /**
     * Needs tipsView and mIvClose from requestBuddyInfo, so it must run after that; onCreate keeps
     * this order, and the contact observer calls it again on every friend or blacklist change.
     */
    private void refreshCloseTipsView() {
        if (shouldShowCloseTips()) {
            tipsView.setVisibility(View.VISIBLE);
            mIvClose.setVisibility(View.VISIBLE);
            mIvClose.setOnClickListener(v -> onCloseTipsClick(v));
        } else {
            mIvClose.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void loadPeerNickname() {
        // parseLong would throw on an empty account, so no request is made and the title keeps its
        // layout text.
        if (!TextUtils.isEmpty(account)) {
            // bindToLifecycle disposes the request when the activity's lifecycle ends, so the
            // callback cannot touch views of a destroyed screen.
            UserModel.get().getUserInfo(Long.parseLong(account))
                    .compose(bindToLifecycle())
                    .subscribe((userInfo, throwable) -> showPeerNickname(userInfo, throwable));
        }
    }

    private void onCloseTipsClick(View v) {
        // Records the account as dismissed; shouldShowCloseTips checks that record through
        // hasCloseTips.
        IMFriendModel.get().addCloseTipsAccount(account);
        mIvClose.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
    }

    /**
     * An error or a null user leaves the toolbar title unchanged.
     */
    private void showPeerNickname(UserInfo userInfo, Throwable throwable) throws Throwable {
        if (throwable != null) {
            return;
        }
        if (userInfo != null) {
            tvToolbarTitle.setText(userInfo.getNick());
        }
    }

    @Override
    protected MessageFragment createMessageFragment() {
        // The launching intent's extras, such as the account and customization put in by start,
        // are passed unchanged to the fragment.
        Bundle arguments = getIntent().getExtras();
        messageFragment2 = new MessageFragment();
        messageFragment2.setArguments(arguments);
        return messageFragment2;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_room_message;
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected int getStatusBarType() {
        return 5;
    }

    /**
     * registerObservers(true) does nothing while IM is not logged in; onNimSdkLoginSuccess calls
     * it again once login finishes.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        registerOnlineStateListener(true);

        // Only room events whose code is 2 pass the filter, and each one closes this screen.
        ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter(event -> isRoomExitEvent(event))
                .subscribe(event -> finishOnRoomEvent(event));

        refreshCloseTipsView();
        EventBus.getDefault().register(this);
        // Runs after requestBuddyInfo so tvToolbarTitle is already bound when the nickname
        // arrives.
        loadPeerNickname(); // 获取 peer 的 昵称
        loadRelationship();
    }

    /**
     * A background is set only when the relation level is at least 4 and a URL is present. For
     * example, level 5 with a URL sets it, while level 3 with a URL or level 5 with an empty one
     * passes null and clears any earlier background. An error, a null relationship or a missing
     * fragment changes nothing.
     */
    private void applyChatBackground(Relationship relationship, Throwable throwable) throws Throwable {
        if (throwable != null) return;
        if (relationship == null) return;
        if (messageFragment2 == null) return;
        if (relationship.getRelationLevel() >= 4
                && !TextUtils.isEmpty(relationship.getChatBackground())) {
            messageFragment2.setBackgroundUrl(relationship.getChatBackground());
        } else {
            messageFragment2.setBackgroundUrl(null);
        }
    }

    private static boolean isRoomExitEvent(RoomEvent event) throws Throwable {
        return event.getEvent() == 2;
    }

    private void displayOnlineState() {
        // With online state disabled, the subtitle is never set.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }

        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account);

        setSubTitle(detailContent);
    }

    private void finishOnRoomEvent(RoomEvent event) throws Throwable {
        finish();
    }

    /**
     * Both permission callbacks hand the Boolean from checkPermissions to the event's own block,
     * so the code that posted the event decides what to do with it.
     */
    private static void onTakePhotoPermitted(PickImageActionEvent event, Boolean aBoolean) throws Throwable {
        event.getBlock().accept(aBoolean);
    }

    private static void onSelectImagePermitted(PickImageActionEvent event, Boolean aBoolean) throws Throwable {
        event.getBlock().accept(aBoolean);
    }

    /**
     * Undoes onCreate's registrations. Dismissing the dialog before the activity goes keeps its
     * window from staying attached to a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        registerObservers(false);
        registerOnlineStateListener(false);
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitRoomEvent(ExitRoomEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNimSdkLoginSuccess(NimSdkLoginSuccess event) {
        // observersRegistered makes this a no-op when observers were already added in onCreate, so
        // no duplicates are created.
        registerObservers(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onPickImageActionEvent(PickImageActionEvent event) {
        // The two checks are independent, so an event of both types requests camera and storage
        // permissions separately.
        if (event.isTakePhotoType()) {
            checkPermissions(PermissionUtils.getCameraPermissions())
                    .subscribe(aBoolean -> onTakePhotoPermitted(event, aBoolean));
        }
        if (event.isSelectImageType()) {
            checkPermissions(PermissionUtils.getStoragePermissions())
                    .subscribe(aBoolean -> onSelectImagePermitted(event, aBoolean));
        }
    }

    /**
     * Left empty so the base toolbar setup is skipped; the back button and title are wired in
     * requestBuddyInfo instead.
     */
    @Override
    protected void initToolBar() {
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRootViewClick(View v) {
        // RoomMsgActivity handles this event by finishing as well, so a tap on the root view
        // closes both screens.
        EventBus.getDefault().post(new ClickRootViewEvent());
        finish();
    }

    @SuppressLint("CheckResult")
    private void loadRelationship() {
        // Looks up the relationship between the signed-in user and the peer; the result feeds
        // applyChatBackground. It is run again when onUseDressEvent sees dress type 6.
        RelationshipModel.getInstance().loadRelationshipValue(
                AuthModel.get().getCurrentUid(),
                Long.parseLong(account)
        ).compose(bindToLifecycle())
                .subscribe((userRelation, throwable) -> applyChatBackground(userRelation, throwable));
    }


    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    /**
     * ***************************************** 其他 **********************************************
     */

    // 监听好友资料变动
    private void registerUserInfoListener() {
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Other accounts' changes are ignored; only the peer's own change re-runs
                    // requestBuddyInfo.
                    if (accounts.contains(account)) {
                        requestBuddyInfo();
                    }
                }
            };
        }

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    // 黑名单监听
    ContactChangedObserver contactChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            refreshCloseTipsView();

        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            refreshCloseTipsView();

        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
            refreshCloseTipsView();

        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
            refreshCloseTipsView();
        }
    };

    private boolean shouldShowCloseTips() {
        // All three conditions must hold: the peer is not a friend, not a special account and has
        // not had its tips dismissed.
        return !IMFriendModel.get().isMyFriend(account)
                && !AccountTypeUtils.isSpecialAccount(account)
                && !IMFriendModel.get().hasCloseTips(account);
    }

    private void unregisterUserInfoListener() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    private boolean observersRegistered;

    /**
     * Registering does nothing while IM is not logged in. The observersRegistered check skips repeat
     * calls with the same value, so registering twice never adds duplicate observers.
     */
    private void registerObservers(boolean register) {
        if (register && !AuthModel.get().isImLogin()) return;
        if (observersRegistered == register) return;
        if (register) {
            registerUserInfoListener();
        } else {
            unregisterUserInfoListener();
        }
        // Custom notifications and contact changes are toggled with the same flag as the user info
        // listener, so all three are on or off together.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactChangedObserver, register);
        observersRegistered = register;
    }

    private void requestBuddyInfo() {
        // No network request is made here: it binds the title, tips and close views and sets the
        // back and root click handlers. When the peer's info changes, it runs again and rebinds
        // the same views.
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        findViewById(tech.sud.mgp.R.id.iv_back).setOnClickListener(v -> onBackClick(v));

        tipsView = (TextView) findViewById(R.id.tv_tips);
        mIvClose = (ImageView) findViewById(R.id.iv_close_tips);

        findViewById(R.id.root_view).setOnClickListener(v -> onRootViewClick(v));
    }


    /**
     * 注册/注销在线状态监听
     */
    private void registerOnlineStateListener(boolean register) {
        // With online state disabled, nothing is registered or removed, which keeps the two calls
        // from onCreate and onDestroy symmetric.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }

        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
    }

    OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // Changes to other accounts are ignored; only the peer's change refreshes the
            // subtitle.
            if (accounts.contains(account)) {
                displayOnlineState();
            }
        }
    };


    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            // Notifications for other sessions, or for this account in a non-P2P session, are
            // dropped.
            if (!account.equals(customNotification.getSessionId())
                    || customNotification.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }

            showCommandMessage(customNotification);
        }
    };

    /**
     * 收到自定义通知
     */
    protected void showCommandMessage(CustomNotification message) {
        // A notification arriving while the screen is stopped is discarded, not shown later.
        if (!inForeground) {
            return;
        }
        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            // The content is expected to be JSON with an integer id. A missing id reads as 0 and
            // shows nothing; only id 1 shows a toast. Malformed JSON is caught and only printed.
            int id = json.getIntValue("id");
            if (id == 1) {
                ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_89938c6db2e5aee5783a55b4e7b86f71));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a paused but still visible screen still shows
        // toasts.
        inForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
    }


    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.setClass(context, NimRoomP2PMessageActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an instance already on the stack and clears activities
        // above it instead of stacking a second chat screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowNoblePrivilegeEvent(IndexedText event) {
        // One dialog is created and reused for every event. It is shown before setNobleData, so
        // the data fills a dialog that is already visible.
        if (dialog == null) {
            dialog = new NoblePrivilegeDialog(this);
        }
        dialog.show();

        dialog.setNobleData(event.getText(), event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUseDressEvent(OnUseDressEvent event) {
        // Only dress type 6 reloads the relationship, which re-applies the chat background.
        if (event.getDressType() == 6) {
            loadRelationship();
        }
    }
}

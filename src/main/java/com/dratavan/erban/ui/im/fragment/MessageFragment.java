/*
 * Runs a one-to-one chat screen. It reads the peer account and the push and horn options from the
 * fragment arguments, then builds a message list panel and an input panel over one shared
 * Container. Outgoing messages go through sendMessage, which checks IM login and mute state, adds
 * push extension data and reports the result through EventBus. Incoming messages and read receipts
 * arrive through NIM observers, which are registered in onCreateView next to EventBus and Aria and
 * removed in onDestroyView. The presenter sends chat-check, emoji, moments and say-hello data back
 * through the ChatHomeView callbacks, and say-hello voice files are downloaded with their paths
 * cached in shared preferences.
 */
package com.dratavan.erban.ui.im.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.event.MessageEvent;
import com.netease.nim.uikit.business.session.event.PlayVoiceMsgEvent;
import com.netease.nim.uikit.business.session.event.SayHelloActionEvent;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.input.NimAudioChatEvent;
import com.netease.nim.uikit.business.session.module.input.NimImageActionEvent;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.NimMsgFragmentBinding;
import com.bralavan.melrevik.core.moments.bean.MomentListResult;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.say_hello.dialog.SayHelloDialog;
import com.dratavan.erban.say_hello.dialog.SendSayHelloDialog;
import com.dratavan.erban.ui.im.MessageListPanelEx;
import com.dratavan.erban.ui.im.adapter.QuickImgAdapter;
import com.dratavan.erban.ui.im.dialog.CoupleTaskDialog;
import com.dratavan.erban.ui.im.presenter.MessagePresenter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.Constants;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.event.MsgLimitEvent;
import com.dratavan.xchat_android_core.home.bean.EmojiInfo;
import com.dratavan.xchat_android_core.im.chatterbox.HideInputEvent;
import com.dratavan.xchat_android_core.im.custom.attachment.ImTipAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.ImgCustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.LocationCardCustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.VoiceBottleSayHiAttachment;
import com.dratavan.xchat_android_core.im.friend.MsgLimitChangeInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.say_hello.bean.CheckChatInfo;
import com.dratavan.xchat_android_core.say_hello.bean.SayHelloInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.MsgMuteEvent;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.home.ChatHomeView;
import app.media.PermissionUtils;
import app.session.ModuleProxyFilter;
import app.storage.StorageDirs;
import sayhello.SendDialogEvent;
import account.AccountTypeUtils;
import event.RefreshSessionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import popup.EasyPopup;

import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 点对点聊天界面 </p>
 */
@CreatePresenter(MessagePresenter.class)
public class MessageFragment extends BaseMvpFragment<ChatHomeView, MessagePresenter> implements ChatHomeView,
        ModuleProxy, MessageListPanelEx.PanelListener, CoupleTaskDialog.GiftTaskListener {
    /**
     * Created on the first initiate and reloaded after that, so it is null before initiate; the
     * event handlers null-check it for that reason.
     */
    protected InputPanel inputPanel;

    /**
     * Created on the first initiate; onPause, onResume, onDestroyView and the message observer use
     * it without a null check, so initiate must have run.
     */
    protected MessageListPanelEx messageListPanel;
    /**
     * Peer account id as a string, "0" when the argument is absent; showCoupleTask parses it with
     * Long.parseLong.
     */
    protected String account;
    /**
     * Gates the invite-game button, the moments load and the emoji quick-chat load.
     */
    private boolean common;
    /**
     * Pending push report key; a positive value makes attachPushExtension tag messages, and
     * sendPushMessage resets it to 0 after the first successful send.
     */
    private long pushKey;
    private String pushTagName;
    /**
     * A positive value makes initiate store a local voice-bottle greeting, and the value is passed
     * on to the emoji quick-chat request.
     */
    private int hornType;

    private SessionCustomization customization;
    private SayHelloDialog sayHelloDialog;
    private SendSayHelloDialog sendSayHelloDialog;
    private CoupleTaskDialog coupleTaskDialog;

    /**
     * Set only by initSayHello for anchor users; a file path is this string plus the id with
     * nothing between, so "/a/hello" and id 12 give "/a/hello12".
     */
    private String sayHelloDir;
    /**
     * Kept so that initiate can reapply it when it is non-empty.
     */
    private String backgroundUrl;

    private EasyPopup quickChatPopup;
    private QuickImgAdapter quickImgAdapter;
    /**
     * Taken from the chat check; while false, the first send calls saveUserChat once and sets it
     * to true.
     */
    private boolean hasChat;

    /**
     * A non-empty tip means chatting is forbidden; quick images and the send dialog show it as a
     * toast and do nothing else.
     */
    private String forbidChatTip;

    private NimMsgFragmentBinding binding;

    /**
     * Current NIM observer registration state, so registerObservers neither registers twice nor
     * unregisters what was never registered.
     */
    private boolean registeredObservers;

    /**
     * Fires the second customization action (index 1) only when at least two actions exist;
     * otherwise it does nothing.
     */
    @Override
    public void onGiftTask() {
        if (customization != null && customization.actions != null && customization.actions.size() > 1) {
            BaseAction action = customization.actions.get(1);
            action.onClick();
        }
    }

    public MessageFragment() {
    }

    /**
     * 已读回执事件通知
     */
    private Observer<List<MessageReceipt>> receiptObserver = this::onReceiptsChanged;

    /**
     * Must run after onCreateView because it uses binding. It reads the arguments first, because
     * the panels, the greeting and the presenter calls below all depend on account, common and
     * hornType.
     */
    @Override
    public void initiate() {
        account = getArguments().getString("account", "0");
        common = getArguments().getBoolean("isCommon", false);
        pushKey = getArguments().getLong("push_key", 0L);
        pushTagName = getArguments().getString("push_tag_name_key");
        hornType = getArguments().getInt("extra_type_horn");
        binding.ivInviteGame.setOnClickListener(v -> postRefreshEvent(v));
        binding.imgCoupleTask.setOnClickListener(v -> showCoupleTask(v));
        if (!TextUtils.isEmpty(backgroundUrl)) {
            ImageLoadUtils.loadImage(backgroundUrl,
                    binding.messageActivityBackground);
        }
        // A 250dp popup holding a horizontal row of quick-chat images; only showEmojis displays
        // it.
        quickChatPopup = new EasyPopup(getContext())
                .setContentView(R.layout.popup_window_quick_chat_img)
                .setWidth(DensityUtils.dpToPx(250))
                .apply();
        RecyclerView rc = quickChatPopup.findViewById(R.id.receiver_img);
        rc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        quickImgAdapter = new QuickImgAdapter();
        rc.setAdapter(quickImgAdapter);
        quickImgAdapter.setOnItemClickListener((adapter, view1, position) -> onQuickImgClick(adapter, view1, position));

        /***框架初始化**/
        boolean isSpecialAccount = AccountTypeUtils.isSpecialAccount(account);
        // The invite-game button shows only for common sessions with accounts that are not
        // special.
        binding.ivInviteGame.setVisibility(common && !isSpecialAccount ? View.VISIBLE : View.GONE);
        // Read before getActionList runs below, so the input panel gets these actions.
        customization = (SessionCustomization) getArguments().getSerializable("customization");
        // Passing this fragment as the ModuleProxy is how the panels call back into sendMessage,
        // filterMessage and the other proxy methods.
        Container container = new Container(getActivity(), account, SessionTypeEnum.P2P, this);
        if (messageListPanel == null) {
            // The last flag is true only when account equals that fixed id.
            messageListPanel = new MessageListPanelEx(container, binding.getRoot(), null, false, false,
                    TextUtils.equals(account, String.valueOf(10751L)));
        } else {
            // On a later initiate the existing panels are reloaded with the new container rather
            // than rebuilt.
            messageListPanel.reload(container, null);
        }
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, binding.getRoot(), getActionList());
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reload(container, customization);
        }
        // After the arguments are read (hornType, account) and the list is there to show it.
        sendVoiceBottleSayHi();
        // Robot mode is on only when the UI kit's robot provider knows this account.
        inputPanel.switchRobotMode(NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(account) != null);
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // Mute state and say-hello setup happen only when a cached login user exists and the
        // account is not special.
        if (userInfo != null && !isSpecialAccount) {
            inputPanel.setChatMsgMute(userInfo.isChatMsgMute());
            initSayHello(userInfo);
        }
        // Special accounts skip the chat check and the moments load; other accounts run a
        // non-cached chat check, which feeds showChatCheck.
        if (isSpecialAccount) {
            messageListPanel.initSpecialAccount();
        } else {
            getMvpPresenter().checkUserChat(account, false);
            if (common) {
                getMvpPresenter().loadMoments(account);
            }
        }
    }

    /**
     * Returns false without sending when IM is logged out, or when the user is muted (after a
     * toast). Otherwise it saves the session record, tags push data, starts the async send, adds
     * the message to the list at once and returns true before the send result arrives.
     */
    @Override
    public boolean sendMessage(IMMessage msg) {
        if (!AuthModel.get().isImLogin()) {
            return false;
        }
        // Any send that passes the login check closes the quick-chat popup, including sends made
        // from the popup itself.
        if (quickChatPopup != null && quickChatPopup.isShowing()) quickChatPopup.dismiss();
        final UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null && userInfo.isChatMsgMute()) {
            ToastUtils.showLong(AppContextHolder.getContext()
                    .getString(com.luck.picture.lib.R.string.md5_2ffd4c1779b6f44156b6fc8fcd11ec44));
            return false;
        }

        // Saved before the send, so the record exists whatever the outcome.
        getMvpPresenter().saveSessionRecord(msg, account);

        attachPushExtension(msg, userInfo);

        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(Void param) {
                // On success the pending push report goes out once, and other listeners get a
                // MessageEvent with result true.
                sendPushMessage(userInfo);
                EventBus.getDefault().post(
                        new MessageEvent().setMessage(msg).setSendResult(true)
                );
            }

            @Override
            public void onFailed(int code) {
                // Only code 7101 is handled; other failure codes leave the message as it is.
                sendFailWithBlackList(code, msg);
            }

            @Override
            public void onException(Throwable exception) {
            }
        });

        // The list shows the message right away, without waiting for the callback.
        messageListPanel.onMsgSend(msg);
        // hasChat stops repeat saveUserChat calls until a new chat check sets it to false again.
        if (!hasChat) {
            hasChat = true;
            getMvpPresenter().saveUserChat(account);
        }
        return true;
    }

    @Override
    public List filterMessage(List<IMMessage> messages) {
        // Passes the batch and this fragment to ModuleProxyFilter; filterLoadedMessage and the
        // incoming observer both come through here.
        return ModuleProxyFilter.filterProxies(this, messages);
    }

    @Override
    public List<IMMessage> filterLoadedMessage(List<IMMessage> messages) {
        return filterMessage(messages);
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long-press on messages is off while a voice recording is in progress.
        return !inputPanel.isRecording();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    // 操作面板集合
    protected List<BaseAction> getActionList() {
        // A fresh list, empty when no customization or actions were given, so the panel never
        // holds the customization's own list.
        List<BaseAction> actions = new ArrayList<>();
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the input panel first and then to the message list.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        messageListPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent container, then registers with
        // EventBus, Aria and NIM; onDestroyView undoes each of these.
        binding = NimMsgFragmentBinding.inflate(getLayoutInflater());
        EventBus.getDefault().register(this);
        Aria.download(this).register();
        // Does nothing when IM is logged out at this point.
        registerObservers(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        // Called without a null check, so initiate must have created the panel.
        messageListPanel.onDestroy();
        registerObservers(false);

        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
        if (quickChatPopup != null && quickChatPopup.isShowing()) quickChatPopup.dismiss();
        if (coupleTaskDialog != null && coupleTaskDialog.isShowing()) coupleTaskDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideInput(HideInputEvent event) {
        if (inputPanel != null) {
            // Hides the soft keyboard, then collapses the panel.
            inputPanel.hideInputMethod();
            inputPanel.collapse(true);
        }
    }

    @Override
    public void onInputPanelExpand() {
        // Keeps the newest messages visible when the input panel opens.
        messageListPanel.scrollToBottom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgLimitEvent(MsgLimitEvent event) {
        MsgLimitChangeInfo limitInfo = event.getLimitInfo();
        // Events for other receivers are ignored; the receive uid is compared as a string with
        // account.
        if (!TextUtils.equals(String.valueOf(limitInfo.getReceiveUid()), account)) {
            return;
        }
        if (limitInfo.getCheck()) {
            // Repeats the chat check with the cache flag set, so showChatCheck will not reload the
            // emoji list.
            getMvpPresenter().checkUserChat(account, true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgMuteEvent(MsgMuteEvent event) {
        // Re-reads mute state from the cached user, since the event itself carries no value here.
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null) {
            if (inputPanel != null) {
                inputPanel.setChatMsgMute(userInfo.isChatMsgMute());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onNimAudioChatEvent(NimAudioChatEvent event) {
        // The event's success callback runs only when audio permission is granted; otherwise a
        // retry toast appears.
        checkPermission(PermissionUtils.getAudioPermissions())
                .subscribe(granted -> onAudioPermissionResult(event, granted));
    }

    /**
     * 照片按钮检测权限
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onNimImageActionEvent(NimImageActionEvent event) {
        checkPermission(PermissionUtils.getCameraPermissions())
                .subscribe(granted -> onImagePermissionResult(event, granted));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears NIM's current chatting session while this screen is not in front; onResume sets
        // it back to this account.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        messageListPanel.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayVoiceMsgEvent(PlayVoiceMsgEvent event) {
        IMMessage imMessage = event.getImMessage();
        // The presenter handles the played voice message's hello extension.
        getMvpPresenter().handleHelloExtension(imMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayHelloActionEvent(SayHelloActionEvent event) {
        showSayHelloDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onShowSendDialogEvent(SendDialogEvent event) {
        // A forbidden-chat tip blocks the send dialog before any permission request.
        if (!TextUtils.isEmpty(forbidChatTip)) {
            ToastUtils.show(forbidChatTip);
            return;
        }
        // Only events with a voice URL and a positive duration go on to the storage permission
        // request.
        if (!TextUtils.isEmpty(event.getVoiceUrl()) && event.getDuration() > 0) {
            checkPermission(PermissionUtils.getStoragePermissions())
                    .subscribe(granted -> onSendDialogPermission(event, granted));
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Dialogs are dropped on stop; clearing sendSayHelloDialog also lets showSayHello start
        // its downloads again.
        if (sayHelloDialog != null) {
            sayHelloDialog.dismiss();
            sayHelloDialog = null;
        }
        if (sendSayHelloDialog != null) {
            sendSayHelloDialog.dismiss();
            sendSayHelloDialog = null;
        }
    }

    private void onAudioPermissionResult(NimAudioChatEvent event, Boolean granted) throws Throwable {
        if (granted) {
            // The Boolean is unboxed here; only a grant calls the event's success callback.
            event.getSuccess().accept(granted);
        } else {
            ToastUtils.show(getString(R.string.ask_again));
        }
    }

    private void onImagePermissionResult(NimImageActionEvent event, Boolean granted) throws Throwable {
        if (granted) {
            event.getSuccess().accept(granted);
        } else {
            ToastUtils.show(getString(R.string.ask_again));
        }
    }

    private void onSendDialogPermission(SendDialogEvent event, Boolean granted) throws Throwable {
        if (granted) {
            // Reuses one dialog, shows it, wires the quick-image download and the push tagging,
            // binds the data, and only then fetches the voice file, so a cached file can reach the
            // dialog straight away.
            if (sendSayHelloDialog == null) {
                sendSayHelloDialog = new SendSayHelloDialog(getContext());
            }
            sendSayHelloDialog.show();
            sendSayHelloDialog.setListeners(this::downloadQuickImg, this::attachPushExtension);
            sendSayHelloDialog.bindData(account, event.getContent(), event.getVoiceUrl(), event.getDuration(),
                    event.getId(), messageListPanel, inputPanel);
            downloadVoiceFile(event.getVoiceUrl(), event.getId());
        } else {
            ToastUtils.show(getString(R.string.ask_external_storage));
        }
    }

    @Override
    public void showChatCheck(CheckChatInfo info, boolean cache) {
        // A null result leaves every chat state unchanged.
        if (info == null) {
            return;
        }
        hasChat = info.getHasChat();
        forbidChatTip = info.getTip();
        // Emoji quick chat loads only for common sessions, on a non-cached check, with chatting
        // allowed; in initiate's case that is a false cache flag and an empty tip.
        if (common && !cache && TextUtils.isEmpty(forbidChatTip)) {
            getMvpPresenter().loadEmojiQuickChatList(account, hornType);
        }
        if (inputPanel != null) {
            // The input panel gets the tip every time, so it follows changes in both directions.
            inputPanel.setForbidChatState(forbidChatTip);
        }
    }

    @Override
    public void showEmojis(List<? extends EmojiInfo> emojis) {
        if (quickImgAdapter != null) {
            if (!CollectionUtils.isEmpty(emojis)) {
                // The popup appears only for a non-empty list, anchored to the list container and
                // moved up 5dp.
                quickChatPopup.showAtAnchorView(binding.listViewContainer, 4, 4, 0, -DensityUtils.dpToPx(5));
                quickImgAdapter.setList(emojis);
            }
        }
    }

    @Override
    public void showMoments(@NonNull MomentListResult momentListResult) {
        // Builds a location card and a tip message that exist only locally; both are marked
        // success, so they show as delivered without being sent.
        LocationCardCustomAttachment customAttachment = new LocationCardCustomAttachment(momentListResult);
        IMMessage imMessage = MessageBuilder.
                createCustomMessage(account, SessionTypeEnum.P2P, "", customAttachment);
        imMessage.setStatus(MsgStatusEnum.success);

        ImTipAttachment tipAttachment = new ImTipAttachment();
        IMMessage tipMessage = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        String privateWorkTips = getString(R.string.agreement_private_work_tips);
        UserInfo cache = UserModel.get().getCacheLoginUserInfo();
        UserInfo users = momentListResult.getUsers();
        // The agreement tip applies only when the cached user and the moment owner are both
        // non-anchors and opus status is 0; for example, an anchor user always gets the
        // private-work tip.
        String msg = ((cache != null && !cache.isAnchorOrUnionAnchor())
                && (users != null && !users.isAnchorOrUnionAnchor()))
                && momentListResult.getOpusStatus() == 0 ? getString(R.string.agreement_tips) : privateWorkTips;
        tipAttachment.setMsg(msg, getString(R.string.text_setting_community_norms), UriProvider.getChatRuleUrl());
        tipMessage.setAttachment(tipAttachment);
        tipMessage.setStatus(MsgStatusEnum.success);

        CustomMessageConfig config = new CustomMessageConfig();
        // The tip does not count toward the unread total.
        config.enableUnreadCount = false;
        tipMessage.setConfig(config);

        messageListPanel.addLocalMessages(imMessage, tipMessage);
    }

    @Override
    public void showSayHello(SayHelloInfo sayHelloInfo) {
        if (sayHelloInfo == null) {
            return;
        }
        List<LorsaFenInfo> list = sayHelloInfo.getDatalist();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Each voice in the list is downloaded only while no send dialog exists; the check runs
        // again for each item.
        for (int i = 0; i < list.size(); i++) {
            if (sendSayHelloDialog == null) {
                downloadVoiceFile(list.get(i).getVoiceUrl(), list.get(i).getId());
            }
        }
    }

    /**
     * Maps the URL to its saved path in preferences, so the next downloadVoiceFile call finds the
     * file and skips downloading; the dialog is told only while it is showing.
     */
    void onDownloadComplete(DownloadTask task) {
        AbsNimLog.w("MessageActivity", "taskSuccess");
        String url = task.getKey();
        String path = task.getFilePath();
        SharedPreferenceUtils.put(url, path);
        if (sendSayHelloDialog != null && sendSayHelloDialog.isShowing()) {
            sendSayHelloDialog.onRecordDownloaded(url, path);
        }
    }

    public void onDownloadRunning(DownloadTask task) {
        AbsNimLog.w("MessageActivity", "taskRunning");
    }

    void onDownloadFail(DownloadTask task) {
        AbsNimLog.w("MessageActivity", "taskFail");
    }

    private void sendVoiceBottleSayHi() {
        // Only a positive horn type produces the greeting.
        if (hornType <= 0) {
            return;
        }
        // The greeting is stored locally as coming from the current user, marked success and kept
        // out of the unread count.
        VoiceBottleSayHiAttachment attachment = new VoiceBottleSayHiAttachment();
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);
        message.setFromAccount(String.valueOf(AuthModel.get().getCurrentUid()));
        message.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        IMNetEaseManager.get().saveMessageToLocal(message, true);
    }

    private static void postRefreshEvent(View v) {
        // Posts only when something subscribes to RefreshSessionEvent; the clicked view is not
        // used.
        if (EventBus.getDefault().hasSubscriberForEvent(RefreshSessionEvent.class)) {
            RefreshSessionEvent event = new RefreshSessionEvent();
            EventBus.getDefault().post(event);
        }
    }

    private void showCoupleTask(View view) {
        // The dialog is created once with this fragment as its listener, which routes gift-task
        // taps to onGiftTask.
        if (coupleTaskDialog == null) {
            coupleTaskDialog = new CoupleTaskDialog(getContext());
            coupleTaskDialog.setListener(this);
        }
        coupleTaskDialog.show();
        // The account is parsed to a long here.
        coupleTaskDialog.getDayLoveTaskDetail(Long.parseLong(account));
    }

    private void onQuickImgClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty account stops the click; otherwise sending goes through sendMessage, so the
        // login and mute checks still apply.
        if (TextUtils.isEmpty(account)) return;
        if (TextUtils.isEmpty(forbidChatTip)) {
            EmojiInfo info = (EmojiInfo) quickImgAdapter.getData().get(position);
            ImgCustomAttachment customAttachment = new ImgCustomAttachment(info);
            IMMessage imMessage = MessageBuilder.createCustomMessage(
                    account, SessionTypeEnum.P2P, "", customAttachment);
            sendMessage(imMessage);
        } else {
            ToastUtils.show(forbidChatTip);
        }
    }

    private void onReceiptsChanged(List<MessageReceipt> receipts) {
        // A change in any receipt refreshes the whole list.
        refreshMessageList();
    }

    private void downloadQuickImg(String url, int id) {
        // Unlike downloadVoiceFile, this always downloads, with no cached-path or existing-file
        // check; completion reaches onDownloadComplete through the registered Aria listener.
        final String path = sayHelloDir + id;
        Aria.download(this)   //这里是下载器的初始化
                .load(url)
                .setFilePath(path) //文件保存路径
                .ignoreFilePathOccupy()// 忽略任务路径被占用的错误，强制执行下载任务，这可能导致下载失败
                .ignoreCheckPermissions()
                .create();      //启动下载

    }

    /**
     * Registering is skipped when IM is logged out, leaving the flag unchanged. The flag check makes
     * repeated calls with the same value no-ops.
     */
    private void registerObservers(boolean register) {
        if (register && !AuthModel.get().isImLogin()) return;

        if (registeredObservers == register) return;

        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, register);
        // The receipt observer is added or removed only while the UI kit option enables receipt
        // handling.
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(receiptObserver, register);
        }

        registeredObservers = register;
    }

    /**
     * Ignores null or empty batches, passes on only messages for this session, then refreshes the
     * list.
     */
    Observer<List<IMMessage>> messageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    if (messages == null || messages.isEmpty()) {
                        return;
                    }
                    // 过滤出对应聊天对象的消息
                    messageListPanel.onIncomingMessage(filterLoadedMessage(messages));
                    refreshMessages();
                }
            };

    @SuppressLint("CheckResult")
    private void initSayHello(UserInfo userInfo) {
        // Only anchor or union-anchor users get say-hello data.
        if (!userInfo.isAnchorOrUnionAnchor()) {
            return;
        }
        File dir = StorageDirs.getAppDir(getContext(), Constants.SAY_HELLO_DIR);
        // Set before the presenter loads, because showSayHello's downloads build their paths from
        // it.
        sayHelloDir = dir.getAbsolutePath();
        getMvpPresenter().loadSayHelloStatus(account, userInfo.getUid(), inputPanel);
        getMvpPresenter().loadSayHelloList();
    }

    @SuppressLint("CheckResult")
    private void sendPushMessage(UserInfo userInfo) {
        // One-shot: the report needs a known user and a positive key, and clearing the key stops
        // both repeat reports and later push tagging.
        if (userInfo == null || pushKey <= 0) return;
        getMvpPresenter().sendChatReport(pushKey);
        pushKey = 0;
    }

    private void downloadVoiceFile(String url, int id) {
        // The path comes first from the URL's cached entry and otherwise from sayHelloDir plus id;
        // a file that exists with non-zero length counts as already downloaded.
        String path = (String) SharedPreferenceUtils.get(url, "");
        if (TextUtils.isEmpty(path)) {
            path = sayHelloDir + id;
        }
        File file = new File(path);
        boolean exists = file.exists() && file.length() > 0;
        if (!exists) {
            Aria.download(this)   //这里是下载器的初始化
                    .load(url)
                    .setFilePath(path) //文件保存路径
                    .ignoreFilePathOccupy()// 忽略任务路径被占用的错误，强制执行下载任务，这可能导致下载失败
                    .ignoreCheckPermissions()
                    .create();      //启动下载
        } else {
            // An existing file goes straight to the dialog when it is showing, without going
            // through Aria.
            if (sendSayHelloDialog != null && sendSayHelloDialog.isShowing()) {
                sendSayHelloDialog.onRecordDownloaded(url, path);
            }
        }
    }

    private void attachPushExtension(IMMessage message, UserInfo userInfo) {
        // Adds the three push keys to the message's existing remote extension, or to a new map,
        // only while a push key is pending and the user is known.
        if (userInfo == null || pushKey <= 0) return;
        Map<String, Object> map = message.getRemoteExtension();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("push_tag_name_key", pushTagName);
        map.put("push_avatar_key", userInfo.getAvatar());
        map.put("push_nick_key", userInfo.getNick());
        message.setRemoteExtension(map);
    }

    private void refreshMessages() {
        messageListPanel.refreshMessages();
    }

    private void showSayHelloDialog() {
        if (inputPanel != null) {
            inputPanel.collapse(false);
        }
        if (sayHelloDialog == null) {
            sayHelloDialog = new SayHelloDialog(getContext());
        }
        sayHelloDialog.show();
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
        // Loads at once, so binding must already exist; the stored URL lets initiate apply it
        // again.
        ImageLoadUtils.loadImage(backgroundUrl,
                binding.messageActivityBackground);
    }

    /**
     * 同步刷新消息列表
     */
    public void refreshMessageList() {
        messageListPanel.refreshMessageList();
    }

    private void sendFailWithBlackList(int code, IMMessage msg) {
        // Only code 7101 is handled, and only while IM is logged in. The message is marked failed
        // and its status saved, the list is redrawn, and a local tip kept out of the unread count
        // is added to the same session.
        if (code == 7101) {
            if (!AuthModel.get().isImLogin()) {
                return;
            }
            // 被对方拉黑
            msg.setStatus(MsgStatusEnum.fail);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(msg);
            messageListPanel.notifyMessagesChanged();
            Context context = BasicConfig.INSTANCE.getAppContext();
            // 创建一个内置的tip消息
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent(context.getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }
}

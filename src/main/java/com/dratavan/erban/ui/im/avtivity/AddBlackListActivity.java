/*
 * Chat settings screen for one IM contact: shows their avatar and name, and lets the user block or
 * unblock them, pin the conversation, report them, set a remark name or open the chat background
 * picker. onCreate reads the account id, prepares the pin switch and block button, then
 * refreshContactState loads the profile into userInfo and uid. The remark, background and
 * remark-event paths all depend on those fields. Block and unblock go through confirmation dialogs
 * to AddBlackListPresenter, which calls back into updateAttentionState or updateBlackListState,
 * and the EventBus registration made in onCreate is undone in onDestroy.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;
import com.dratavan.erban.decoration.activity.MyDecorationMoreActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.home.dialog.UserNickRemarkDialog;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.StickyEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import event.BlackListRefreshEvent;
import event.RemarkNickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import dialog.DialogManager;

/**
 * 加黑页
 */

@CreatePresenter(AddBlackListPresenter.class)
public class AddBlackListActivity extends BaseMvpActivity<ChatStatusView, AddBlackListPresenter> implements ChatStatusView {

    @BindView(R.id.tv_add_black_list)
    TextView tvAddBlackList;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.sv_top)
    IOSSwitchView svTop;
    @BindView(R.id.tv_chat_background)
    TextView tvBackground;

    private Unbinder unbinder;
    private UserInfo userInfo;
    /**
     * Profile uid filled by showUserInfo; it stays 0 until that load completes.
     */
    private long uid;
    /**
     * Contact's IM account; onCreate replaces a missing or empty value with "0" so the
     * Long.parseLong calls on it receive a number.
     */
    private String accountId;
    private boolean chatBackgroundAllowed;//聊天室背景装扮是否允许点击。

    /**
     * UI初始化透传参数
     */
    public static void start(Context context, String accountId, boolean chatBackgroundAllowed) {
        // "account" and "type" are the keys onCreate reads back. CLEAR_TOP with SINGLE_TOP reuses
        // an instance already at the top instead of stacking another.
        Intent intent = new Intent();
        intent.putExtra("account", accountId);
        intent.putExtra("type", chatBackgroundAllowed);
        intent.setClass(context, AddBlackListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 加黑结果
     */
    @Override
    public void updateAttentionState(boolean isAttention) {
        // Receives true only when the block request finished without error. On success the button
        // switches to the remove label; on failure it keeps the block label. The refresh event is
        // posted in both cases so blacklist screens reload.
        updateBlockButtonText(isAttention);
        toast(getString(isAttention ? R.string.block_success : R.string.block_failed));
        EventBus.getDefault().post(new BlackListRefreshEvent());
        // The like on this contact is dropped only after a successful block.
        if (isAttention && !TextUtils.isEmpty(accountId)) {
            getMvpPresenter().clearPraise(NimAccountUtils.toLong(accountId));
        }
    }

    /**
     * 设置添加或移除黑名单按钮文字
     */
    void updateBlockButtonText(boolean hasInBlackList) {
        tvAddBlackList.setText(getString(hasInBlackList ? R.string.remove_from_blacklist : R.string.block));
    }

    /**
     * 黑名单变更结果
     */
    @Override
    public void updateBlackListState(boolean addJoin) {
        // addJoin true means the unblock succeeded, so !addJoin is false and the button returns to
        // the block label; on failure the remove label stays.
        updateBlockButtonText(!addJoin);
        toast(getString(addJoin ? R.string.tips_remove_black_list : R.string.unblock_failed));
        EventBus.getDefault().post(new BlackListRefreshEvent());
    }

    @OnClick({R.id.tv_add_black_list, R.id.tv_report, R.id.tv_chat_background, R.id.rl_content, R.id.tv_remark})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_content:
                if (!TextUtils.isEmpty(accountId)) {
                    UserCenterActivity.Companion.start(this, Long.parseLong(accountId));
                }
                break;
            case R.id.tv_report:
                if (!TextUtils.isEmpty(accountId)) {
                    ActivityNavigator.startUserReport(this, NimAccountUtils.toLong(accountId), "chat");
                }
                break;
            case R.id.tv_chat_background:
                if (chatBackgroundAllowed) {
                    // uid is the field filled by showUserInfo, so it is 0 if the profile has not
                    // loaded yet.
                    MyDecorationMoreActivity.launch(this, 6, uid);
                } else {
                    ToastUtils.show(getString(R.string.chat_background_limit_tips));
                }
                break;
            case R.id.tv_add_black_list:
                // The dialog is picked from the IM SDK's current blacklist, not from the button
                // text.
                if (!AuthModel.get().isImLogin() || TextUtils.isEmpty(accountId)) {
                    return;
                }
                if (NIMClient.getService(FriendService.class).isInBlackList(accountId)) {
                    showUnblockConfirmDialog();
                } else {
                    showBlockConfirmDialog();
                }
                break;
            case R.id.tv_remark: {
                // Nothing to edit until refreshContactState has delivered the profile.
                if (userInfo == null) {
                    return;
                }
                new UserNickRemarkDialog(this, uid, userInfo.getNick(), userInfo.getOriginalNick()).show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 加黑确认弹窗
     */
    private void showBlockConfirmDialog() {
        getDialogManager().showOkCancelDialog(getString(R.string.you_will_no_longer_receive_his_msg_after_block_and_automatically_remove_he_from_the_follow_list), true, new DialogManager.ConfirmListener() {
            @Override
            public void onOk() {
                getMvpPresenter().blockUser(accountId);
            }

        });
    }

    /**
     * 解除黑名单弹出框弹窗
     */
    private void showUnblockConfirmDialog() {
        getDialogManager().showOkCancelDialog(getString(R.string.you_will_receive_their_messages_normally_after_remove_from_blacklist), true, new DialogManager.ConfirmListener() {
            @Override
            public void onOk() {
                getMvpPresenter().unblockUser(accountId);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void refreshContactState() {
        if (!AuthModel.get().isImLogin()) {
            return;
        }
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        // Loads the profile asynchronously, bound to this activity's lifecycle; the pin lookup
        // below runs without waiting for it.
        UserModel.get().getUserInfo(Long.parseLong(accountId)).compose(bindToLifecycle()).subscribe(userInfo -> showUserInfo(userInfo));
        final RecentContact recentContact = NIMClient.getService(MsgService.class)
                .queryRecentContact(accountId, SessionTypeEnum.P2P);
        // Pinning lives on the recent contact, so with no conversation the switch stays disabled.
        // Example: tag 5 gives 5 & 1 = 1, switch on; tag 4 gives 0, switch off.
        if (recentContact == null) {
            svTop.setEnabled(false);
        } else {
            svTop.setEnabled(true);
            // tag 最低位为置顶标记
            svTop.setOn((recentContact.getTag() & 1L) == 1L);
        }
    }

    /**
     * 个人信息获得回调
     */
    private void showUserInfo(UserInfo userInfo) throws Throwable {
        if (userInfo == null) {
            return;
        }
        // The remark dialog, the background launch and onRemarkNickEvent all read these fields.
        this.userInfo = userInfo;
        uid = userInfo.getUid();
        ImageLoadUtils.loadRectAvatar(userInfo.getAvatar(), ivAvatar, 25);
        tvName.setText(NickFormatUtil.formatNick(userInfo.getNick()));
    }


    /**
     * 会话置顶变化。
     */
    private void onStickChanged(final boolean isChecked) {
        // Only turning the pin on is counted in statistics. The StickyEvent below is posted either
        // way and carries only the contact id, so its receiver decides what to change.
        if (isChecked) {
            StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.event_chat_setting_stick,
                    "点击私聊-设置-置顶用户的总次数");
        }
        StickyEvent stickyEvent = new StickyEvent();
        stickyEvent.contactId = accountId;
        EventBus.getDefault().post(stickyEvent);
    }

    /**
     * 界面初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nim_add_black_list);
        // Views must be bound before svTop and tvAddBlackList are used below.
        unbinder = ButterKnife.bind(this);
        initTitleBar(getString(R.string.chat_settings));
        EventBus.getDefault().register(this);
        accountId = getIntent().getStringExtra("account");
        chatBackgroundAllowed = getIntent().getBooleanExtra("type", false);
        if (TextUtils.isEmpty(accountId)) {
            accountId = "0";
        }
        // Stays disabled until refreshContactState finds a recent contact.
        svTop.setEnabled(false);
        svTop.setOnSwitchStateChangeListener(this::onStickChanged);

        // Local value parsed from the account id; the uid field is set later from the loaded
        // profile.
        long uid = Long.parseLong(accountId);

        // Skips the like check for one's own account; the result is not used here.
        if (AuthModel.get().getCurrentUid() != uid) {
            FansLikeModel.getInstance().isLiked(AuthModel.get().getCurrentUid(), uid).subscribe();
        }
        // Without an active IM login the SDK is not queried and the block label is shown.
        updateBlockButtonText(AuthModel.get().isImLogin() && NIMClient.getService(FriendService.class).isInBlackList(accountId));
        refreshContactState();
    }


    /**
     * 销毁操作
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Closes any confirmation dialog still open so it does not outlive the activity.
        getDialogManager().dismissDialog();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkNickEvent(RemarkNickEvent event) {
        // Events for other users are ignored. Before the profile loads, uid is 0, so events for
        // this contact are ignored as well.
        if (event.getUid() != this.uid) {
            return;
        }
        tvName.setText(event.getRemark());
    }
}

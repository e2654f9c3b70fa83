/*
 * Shows and edits the settings of the room the user is currently in: name, password lock, tag,
 * audio quality, gift effects, public screen, queued mic, pure mode, leave mode and PK invites. On
 * creation it takes the current room from AvRoomDataManager, asks the presenter to reload it, and
 * repaints the toggles whenever a ROOM_INFO_UPDATE chat room event arrives. Most edits go through
 * saveRoomSettings, which calls RoomSettingModel as owner or as admin under a progress dialog.
 * Mode switches go through the presenter, whose results come back through the RoomSettingView
 * callbacks at the end. Several toggles first show a confirm dialog whose listener calls back
 * through the static invoke helpers.
 */
package com.dratavan.erban.avroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.donkingliang.labels.LabelsView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityRoomSettingBinding;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.bralavan.melrevik.game.activity.TruthOrDareOptionActivity;
import com.dratavan.erban.avroom.presenter.RoomSettingPresenter;
import com.dratavan.erban.avroom.widget.BaseInputDialog;
import com.dratavan.erban.avroom.widget.InputDialogActions;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.room.activity.RoomBanTextListActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.utils.NickFormatUtil;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.KickOutEvent;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomNoticeAttachment;
import com.dratavan.xchat_android_core.kick.KickModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.data.RoomData;
import com.dratavan.xchat_android_core.room.event.RoomLeaveModeEvent;
import com.dratavan.xchat_android_core.room.giftvalue.GiftValueModel;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import roomsetting.RoomSettingView;

import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;


import dialog.DialogManager;

import crypto.DesCipher;

@CreatePresenter(RoomSettingPresenter.class)
public class RoomSettingActivity extends BaseMvpActivity<RoomSettingView, RoomSettingPresenter> 
        implements LabelsView.OnLabelClickListener, View.OnClickListener, RoomSettingView {

    /**
     * Data-binding handle to the inflated layout; it is assigned in onCreate, before initView and
     * every other method that reads it.
     */
    private ActivityRoomSettingBinding binding;

    /**
     * Tag name picked in the label panel; refreshRoomInfo resets it to the room's tag, or "" when
     * the room has none.
     */
    private String selectedTag;
    /**
     * Label picker inflated lazily from a ViewStub on the first tap of the label row, then reused
     * by toggling its visibility.
     */
    private View labelPanel;
    private LabelsView labelsView;
    /**
     * Names built by showTabs in the same order as tabInfos, so a label position also indexes the
     * matching tab.
     */
    private List<String> labelNames;
    private List<RoomSettingTabInfo> tabInfos;
    /**
     * Tab chosen in the label panel; once set, saveRoomSettings sends its id instead of the room's
     * stored tagId.
     */
    private RoomSettingTabInfo selectedTab;
    /**
     * Local snapshot of the current room; updateCloseScreen changes it in place and
     * refreshRoomInfo replaces it.
     */
    private RoomInfo currentRoom;
    private RelativeLayout managerLayout, blackLayout, roomBgLayout;
    private EditText pwdEdit;


    /**
     * Repaints the whole screen from the room held by AvRoomDataManager and does nothing when
     * there is none, so it is safe to call from room events.
     */
    private void refreshRoomInfo() {
        if (AvRoomDataManager.get().getCurrentRoom() == null) return;
        currentRoom = AvRoomDataManager.get().getCurrentRoom();
        binding.tvRoomName.setText(NickFormatUtil.formatNick(currentRoom.getTitle()));
        selectedTag = currentRoom.getRoomTag() == null ? "" : currentRoom.getRoomTag();
        binding.tvRoomTag.setText(selectedTag);
        // Audio quality 2 shows the switch as on; saveRoomSettings writes the switch back as 2
        // when checked and 1 otherwise.
        binding.switchAudioQuality.setChecked(currentRoom.getAudioQuality() == 2);
        // 房间密码是否开放
        if (AvRoomDataManager.get().isRoomPwdEnable()) {
            // An empty stored password means the room is unlocked. A locked room shows a fixed
            // mask instead of the stored value, which is the encrypted form.
            if (TextUtils.isEmpty(currentRoom.getRoomPwd())) {
                binding.layoutPassword.setVisibility(View.GONE);
                binding.ivRoomLock.setSelected(false);
                binding.ivRoomLock.setImageResource(R.drawable.icon_room_set_lock_false);
            } else {
                binding.layoutPassword.setVisibility(View.VISIBLE);
                binding.tvPassword.setText("********");
                binding.ivRoomLock.setSelected(true);
                binding.ivRoomLock.setImageResource(R.drawable.icon_room_set_lock_true);
            }
            // CP rooms hide both the lock row and the password row, even when passwords are
            // enabled.
            if (currentRoom.getType() == RoomInfo.ROOM_TYPE_CP) {
                binding.layoutRoomLock.setVisibility(View.GONE);
                binding.layoutPassword.setVisibility(View.GONE);
            }
        } else {
            binding.layoutRoomLock.setVisibility(View.GONE);
            binding.layoutPassword.setVisibility(View.GONE);
        }
        updateToggleStates(currentRoom);
        // Owner-only settings are shown only to the owner. Label and admin rows are hidden in game
        // mode.
        binding.layoutOwnerSetting.setVisibility(AvRoomDataManager.get().isRoomOwner() ? View.VISIBLE : View.GONE);// 房主
        binding.layoutLabel.setVisibility(AvRoomDataManager.get().isGameMode() ? View.GONE : View.VISIBLE);
        binding.layoutAdmin.setVisibility(AvRoomDataManager.get().isGameMode() ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds the views not reached through the binding and sets their click listeners, then paints
     * the initial state; onCreate calls it only after a current room is confirmed.
     */
    private void initView() {
        pwdEdit = findViewById(R.id.pwd_edit);
        managerLayout = findViewById(R.id.manager_layout);
        blackLayout = findViewById(R.id.black_layout);
        roomBgLayout = findViewById(R.id.room_bg_layout);
        managerLayout.setOnClickListener(this);
        blackLayout.setOnClickListener(this);
        roomBgLayout.setOnClickListener(this);
        findViewById(R.id.layout_room_name_edit).setOnClickListener(this);
        binding.tvPassword.setOnClickListener(this);
        binding.banTextLayout.setOnClickListener(this);
        binding.layoutLabel.setOnClickListener(this);
        findViewById(R.id.layout_truth_or_dare_option).setOnClickListener(this);

        binding.switchAudioQuality.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits the confirm dialog to a user tap, so the setChecked calls in
                // the dialog callbacks, or a refresh, do not reopen it.
                if (isChecked && buttonView.isPressed()) {
                    getDialogManager().showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca),
                            new SpannableString(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_4f1b0d57055c92ca6828f8cc55df09a0)),
                            AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721),
                            AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_625fb26b4b3340f7872b411f401e754c),
                            new DialogManager.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            // Cancel turns the switch back off. Only the switch state changes
                            // here; the value is sent on the next saveRoomSettings call.
                            binding.switchAudioQuality.setChecked(false);

                        }
                        @Override
                        public void onOk() {
                            binding.switchAudioQuality.setChecked(true);
                        }
                    });
                }
            }
        });
        refreshRoomInfo();
    }

    /**
     * Turns gift effects off. Per the saveRoomSettings trace, the model receives false and the
     * presenter then broadcasts the change.
     */
    private void closeGiftEffects() {
        saveRoomSettings(null, null, null, true, false);
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ROOM_CLOSE_GIFT_EFFECTS_CLICK, "关闭礼物特效", null);
    }

    private void openQueuingMic() {
        getMvpPresenter().openQueuingMic();
    }

    private void closeQueuingMic() {
        getMvpPresenter().closeQueuingMic();
    }

    /**
     * 开启纯净模式
     */
    private void openPureMode() {
        getMvpPresenter().enablePureMode();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.ROOM_OPEN_PURE_MODE, "开启纯净模式");
    }

    private void closePureMode() {
        getMvpPresenter().disablePureMode();
    }

    /**
     * Filter used in onCreate so only ROOM_INFO_UPDATE events reach onChatRoomEvent.
     */
    private static boolean isRoomInfoUpdate(RoomEvent event) throws Throwable {
        return event.getEvent() == RoomEvent.ROOM_INFO_UPDATE;
    }

    private void onChatRoomEvent(RoomEvent event) throws Throwable {
        refreshRoomInfo();
    }

    /**
     * Result handler for sendPureModeNotice: a sent message goes straight into the local chat
     * list, a failure is only printed.
     */
    private static void addMessageResult(ChatRoomMessage result, Throwable error) throws Throwable {
        if (error != null) {
            error.printStackTrace();
        } else {
            ChatRoomManager.getInstance().addMessagesImmediately(result);
        }
    }

    /**
     * Saves name, password or tag edits while keeping the current gift effect state; null
     * arguments are passed to the model unchanged.
     */
    private void updateRoomSettings(String title, String pwd, String tag) {
        saveRoomSettings(title, pwd, tag, false, currentRoom.isHasAnimationEffect());
    }

    /**
     * The fifth argument, not the fourth, is what the model receives after the ticket. The fourth
     * only decides, with the fifth false, whether the presenter broadcasts the effect change.
     * Example: closeGiftEffects passes (true, false), so the model gets false and a broadcast
     * follows. The gift switch passes (true, true), so the model gets true and no broadcast is
     * sent.
     */
    private void saveRoomSettings(String title, String pwd, String tag, boolean hasAnimationEffect, boolean update) {
        getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9d9b5a79010b6c50349fa0c5f6ed7bfd));
        // Defaults to the room's stored tag id and is replaced when a tab was picked in the label
        // panel.
        int tagId = currentRoom.tagId;
        if (this.selectedTab != null) {
            tagId = this.selectedTab.getId();
        }
        RoomSettingModel model = new RoomSettingModel();
        BeanObserver<RoomInfo> settingObserver = new BeanObserver<RoomInfo>() {
            @Override
            public void onErrorMsg(final String msg) {
                toast(msg);
                getDialogManager().dismissDialog();
            }

            @Override
            public void onSuccess(RoomInfo roomInfo) {
                getDialogManager().dismissDialog();
                if (hasAnimationEffect && !update) {
                    getMvpPresenter().sendGiftEffectUpdate(roomInfo);
                }
            }
        };
        // Owners update their own room; admins go through updateByAdmin with the room owner's uid.
        // Both calls are bound to the activity lifecycle.
        if (AvRoomDataManager.get().isRoomOwner()) {
            model.updateRoomInfo(title, null, currentRoom.getIntroduction(), pwd, tag, tagId, AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(),
                            update, binding.switchAudioQuality.isChecked() ? 2 : 1, currentRoom.getLimitType(), currentRoom.isPureMode())
                    .compose(bindToLifecycle()).subscribe(settingObserver);
        } else if(AvRoomDataManager.get().isRoomAdmin()){
            model.updateByAdmin(currentRoom.getUid(), title, null, currentRoom.getIntroduction(), pwd, tag, tagId, AuthModel.get().getCurrentUid(), AuthModel.get().getTicket(),
                            update, binding.switchAudioQuality.isChecked() ? 2 : 1, currentRoom.isPureMode()).compose(bindToLifecycle())
                    .subscribe(settingObserver);
        }
    }

    /**
     * Every toggle in this screen reuses the lock true/false images as its on/off icon.
     */
    private void setLockIcon(ImageView icon, boolean selected) {
        icon.setImageResource(selected ? R.drawable.icon_room_set_lock_true : R.drawable.icon_room_set_lock_false);
    }

    /**
     * Sets each toggle's selected state and its icon together, because onClick reads isSelected to
     * decide which way a toggle goes.
     */
    private void updateToggleStates(RoomInfo info) {
        binding.switchGift.setSelected(info.isHasAnimationEffect());
        setLockIcon(binding.switchGift, info.isHasAnimationEffect());
        // The screen switch is on when the public screen is not closed, so the value is inverted.
        binding.switchScreen.setSelected(!info.isCloseScreen());
        setLockIcon(binding.switchScreen, !info.isCloseScreen());
        // Queued mic state comes from AvRoomDataManager rather than the passed RoomInfo.
        binding.switchQueuingMicroMode.setSelected(AvRoomDataManager.get().isQueuingMicro());
        setLockIcon(binding.switchQueuingMicroMode, AvRoomDataManager.get().isQueuingMicro());
        binding.switchRoomPureMode.setSelected(info.isPureMode());
        setLockIcon(binding.switchRoomPureMode, info.isPureMode());
        // The pure mode tip follows the switch state just set above. The leave mode tip follows
        // the room info.
        binding.layoutPureModeTip.setVisibility(binding.switchRoomPureMode.isSelected() ? View.VISIBLE : View.GONE);
        binding.switchLeaveMode.setSelected(info.isLeaveMode());
        setLockIcon(binding.switchLeaveMode, info.isLeaveMode());
        binding.layoutLeaveModeTip.setVisibility(info.isLeaveMode() ? View.VISIBLE : View.GONE);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomSettingActivity.class));
    }

    @Override
    public void onLeaveModeOpened() {
        getDialogManager().dismissDialog();
        RoomLeaveModeEvent mRoomLeaveModeEvent = new RoomLeaveModeEvent();
        mRoomLeaveModeEvent.setLeaveModeOpen(true);
        app.event2.EventBus.getInstance().post(mRoomLeaveModeEvent);
    }

    @Override
    public void onLeaveModeClosed() {
        getDialogManager().dismissDialog();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        UserModel.get().getUserInfo(roomInfo.getUid())
                .subscribe((userInfo, throwable) -> sendLeaveModeNotice(roomInfo,userInfo,throwable));
        if (roomInfo.isShowGiftValue()) {
            GiftValueModel.get().downMic(-1, String.valueOf(AuthModel.get().getCurrentUid()))
                    .subscribe();
        }
        RoomLeaveModeEvent mRoomLeaveModeEvent = new RoomLeaveModeEvent();
        mRoomLeaveModeEvent.setLeaveModeOpen(false);
        app.event2.EventBus.getInstance().post(mRoomLeaveModeEvent);
    }

    /**
     * Static entry points that let other classes, such as the confirm listeners passed to
     * showOkCancelDialog, run these private actions.
     */
    public static void invokeCloseQueuingMic(RoomSettingActivity roomSettingActivity) {
        roomSettingActivity.closeQueuingMic();
    }
    public static void invokeCloseGiftEffects(RoomSettingActivity roomSettingActivity) {
        roomSettingActivity.closeGiftEffects();
    }
    public static void invokeStartDownMicAndKick(RoomSettingActivity roomSettingActivity) {
        roomSettingActivity.startDownMicAndKick();
    }
    public static void invokeOpenPureMode(RoomSettingActivity roomSettingActivity) {
        roomSettingActivity.openPureMode();
    }
    public static void invokeOpenQueuingMic(RoomSettingActivity roomSettingActivity) {
        roomSettingActivity.openQueuingMic();
    }
    public static void invokeClosePureMode(RoomSettingActivity roomSettingActivity) {
        roomSettingActivity.closePureMode();
    }


    /**
     * Clears the mic before enabling leave mode. The room uid's mic position decides the path, and
     * Integer.MIN_VALUE is treated as being on no mic. On a mic: leave that mic, then enable leave
     * mode when it succeeds. Off mic: kick whoever sits at seat -1 and enable leave mode in the
     * flatMap, or enable it at once when seat -1 is empty.
     */
    private void downMicAndKickBySdk(){
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        int position = AvRoomDataManager.get().getMicPosition(roomInfo.getUid());
        if (position != Integer.MIN_VALUE) {
            ChatRoomManager.getInstance()
                    .downMicroPhoneBySdk(position)
                    .subscribe((aVoid, throwable) -> onDownMicResult(aVoid, throwable));
            // When the room uid sits on a seat other than -1, the occupant of seat -1 is kicked
            // too, and KickModel is told once the kick message is sent.
            if (position != -1) {
                RoomQueueInfo ownerMic = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1);
                if (ownerMic != null && ownerMic.mChatRoomMember != null) {
                    ChatRoomMember ownerMember = ownerMic.mChatRoomMember;
                    long uid = ownerMember.getUserId();
                    String nick = ownerMember.getNick();
                    ChatRoomManager.getInstance()
                            .kickMicroPhoneBySdk(uid, nick, roomInfo.getRoomId())
                            .subscribe(chatRoomMessage -> onKickMessageSent(chatRoomMessage), Throwable::printStackTrace);
                }
            }
        } else {
            RoomQueueInfo ownerMic = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(-1);
            if (ownerMic != null && ownerMic.mChatRoomMember != null) {
                ChatRoomMember ownerMember = ownerMic.mChatRoomMember;
                long uid = ownerMember.getUserId();
                String nick = ownerMember.getNick();
                RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (currentRoomInfo != null) {
                    // Schedulers are applied before the flatMap, because sendKickMessage touches
                    // the dialog and the presenter.
                    ChatRoomManager.getInstance()
                            .kickMicroPhoneBySdk(uid, nick, currentRoomInfo.getRoomId())
                            .compose(RxHelper.handleSchedulers())
                            .flatMap(chatRoomMessage -> sendKickMessage(uid, nick, roomInfo, chatRoomMessage))
                            .subscribe((aVoid, throwable) -> onKickResult(aVoid, throwable));
                }
            } else {
                getMvpPresenter().openLeaveMode(AvRoomDataManager.get().getRoomUid());
            }
        }
    }
    /**
     * Either outcome closes the progress dialog, but leave mode is requested only after a
     * successful down-mic.
     */
    private void onDownMicResult(String result, Throwable error) throws Throwable {
        if (error == null) {
            getDialogManager().dismissDialog();
            getMvpPresenter().openLeaveMode(AvRoomDataManager.get().getRoomUid());
        } else {
            getDialogManager().dismissDialog();
        }
    }
    private static void onKickMessageSent(ChatRoomMessage message) throws Throwable {
        KickModel.get().onSendRoomMessageSuccess(message);
    }
    /**
     * Runs inside the flatMap after the SDK kick. It enables leave mode first, then returns the
     * kick notice message, whose result reaches onKickResult.
     */
    private SingleSource<ChatRoomMessage> sendKickMessage(long kickedOutUid, String kickedOutNick, RoomInfo roomInfo, ChatRoomMessage message) throws Throwable {
        getDialogManager().dismissDialog();
        getMvpPresenter().openLeaveMode(AvRoomDataManager.get().getRoomUid());
        return ChatRoomManager.getInstance().sendKickMicroMsg(kickedOutUid, 
                kickedOutNick, roomInfo.getRoomId());
    }
    private void onKickResult(ChatRoomMessage result, Throwable error) throws Throwable {
        if (error == null) {
            KickModel.get().onSendRoomMessageSuccess(result);
        } else {
            getDialogManager().dismissDialog();
            error.printStackTrace();
        }
    }

    /**
     * 发布离开模式的广播
     */
    private static void sendLeaveModeNotice(RoomInfo roomInfo, UserInfo userInfo, Throwable error) throws Throwable {
        // Without a profile nothing is sent; a fetch error is ignored.
        if (userInfo != null) {
            ChatRoomManager.getInstance().sendLeaveModeMessage(roomInfo.getRoomId(),
                    userInfo.getNick(), userInfo.getGender(), userInfo.getAvatar())
                    .subscribe();
        }
    }

    /**
     * 开始下麦，踢下房主，开启离开模式
     */
    private void startDownMicAndKick(){
        // The progress dialog stays up until the down-mic result, the kick message or the
        // presenter's leave mode callbacks dismiss it.
        getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9d9b5a79010b6c50349fa0c5f6ed7bfd));
        downMicAndKickBySdk();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_gift: // 礼物特效
                // A selected gift switch means effects are on, so closing needs confirmation.
                // Opening saves at once with the model receiving true.
                if (binding.switchGift.isSelected()) {
                    getDialogManager().showOkCancelDialog(new SpannableString(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f4f915494777b3e685f21868e6c21088)),
                            new RoomSettingOpenListener(this));
                    break;
                }
                saveRoomSettings(null, null, null, true, true);
                break;
            case R.id.room_bg_layout: // 房间背景
                CommonWebViewActivity.start(this, UriProvider.getRoomBg());
                break;
            case R.id.iv_room_lock: // 房间上锁/解锁
                // A locked room is unlocked by saving an empty password. An unlocked room falls
                // through into the password case below unless the dragon countdown blocks it.
                if (binding.ivRoomLock.isSelected()) {
                    updateRoomSettings(null, "", null);
                    break;
                } else {
                    if(AvRoomDataManager.get().isDragonCountDown()){
                        ToastUtils.show("神龙开启期间不支持房间上锁哦");
                        break;
                    }
                }
            case R.id.tv_password: // 修改房间密码
            case R.id.pwd_text: // the layout's id of binding.tvPassword
                   if(AvRoomDataManager.get().getCurrentRoom() == null)return;
                    BaseInputDialog passwdDialog = new BaseInputDialog(this,
                            1, binding.tvPassword.getText().toString());
                    passwdDialog.setInputCallback(new BaseInputDialog.InputCallback() {
                        @Override
                        public void onTopicChanged(String topic) {
                                InputDialogActions.onShow(this,topic);
                        }

                        @Override
                        public void onRoomNameChanged(String roomName) {
                                InputDialogActions.onInputError(this,roomName);
                        }

                        @Override
                        public void onPasswordChanged(String password) {
                            // Stored passwords are DES-encrypted, so the new input is encrypted
                            // before the comparison. An unchanged password returns without a
                            // request.
                            String encryPwd = DesCipher.encrypt(password);
                            if (encryPwd.equals(AvRoomDataManager.get().getCurrentRoom().getRoomPwd())) {
                                return;
                            }
                            StatisticManager.Instance().onEvent(
                                    StatisticsProtocol.Event.event_room_more_setting_lock,
                                    "更多房间设置房间上锁");
                            // With room passwords enabled, a room whose isPermitRoom is 1 may not
                            // change its password.
                            if (AvRoomDataManager.get().isRoomPwdEnable() && currentRoom.getIsPermitRoom() == 1) {
                                ToastUtils.show(context.getString(R.string.toast_can_not_update_room_pwd));
                                return;
                            }
                            updateRoomSettings(null, encryPwd, null);
                        }

                        @Override
                        public boolean validate(String password) {
                            // Empty input is rejected with a toast, so onPasswordChanged never
                            // receives an empty password.
                            boolean isEmpty = TextUtils.isEmpty(password);
                            if (isEmpty) {
                                toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_89b5d3d5bfb3510565a32a76316fc6a5));
                            }
                            return !isEmpty;
                        }

                        @Override
                        public void onGroupNameChanged(String groupName) {
                            InputDialogActions.onClear(this,groupName);
                        }

                        @Override
                        public void onPartyNameChanged(String partyName) {
                            InputDialogActions.onTextChanged(this,partyName);
                        }

                        @Override
                        public void onNicknameChanged(String nickname) {
                            InputDialogActions.onSubmit(this,nickname);
                        }
                    });
                    passwdDialog.show();
                    break;
            case R.id.switch_screen: // 公屏开关
                if (currentRoom == null) return;
                getDialogManager().showProgressDialog(this);
                // Asks the server to flip the screen state. The flatMap stores the returned state
                // in currentRoom and broadcasts it, and the icon is updated on the main thread.
                // Binding to DESTROY drops the result after the activity is destroyed.
                ChatRoomManager.getModel().closeScreen(currentRoom.getRoomId(), !currentRoom.isCloseScreen())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .flatMap(info -> updateCloseScreen(info))
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(chatRoomMessage -> onCloseScreenSuccess(chatRoomMessage),
                                error -> onCloseScreenError(error));
                break;
            case R.id.black_layout: // 黑名单
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_more_setting_blacklist,
                        "更多房间设置管黑名单");
                RoomBlackListActivity.start(this);
                break;
            case R.id.switch_pk: //pk邀请
                // Without room data the PK switch does nothing; otherwise the presenter is asked
                // for the opposite of the stored value.
                RoomData mRoomData = AvRoomDataManager.get().getRoomData();
                if (mRoomData == null) return;
                getMvpPresenter().setPkInviteSwitch(!mRoomData.isPkInviteSwitch());
                break;
            case R.id.layout_label: // 房间标签
                if(AvRoomDataManager.get().getCurrentRoom() == null)break;
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_more_setting_tag,
                        "更多房间设置房间标签");
                // Inflated only once; later taps reuse labelPanel and labelsView.
                if (labelPanel == null) {
                    labelPanel = binding.viewStubLabel.getViewStub().inflate();
                    labelsView = this.labelPanel.findViewById(R.id.labels_view);
                }
                labelPanel.setVisibility(View.VISIBLE);
                // Listeners are set again on every opening; each set replaces the previous one.
                labelPanel.findViewById(R.id.iv_close_label).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        labelPanel.setVisibility(View.GONE);
                    }
                });
                labelPanel.findViewById(R.id.tv_select_label).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        labelPanel.setVisibility(View.GONE);
                        // Only a non-empty tag that differs from the room's current tag is saved.
                        if (!TextUtils.isEmpty(selectedTag) && !selectedTag.equals(AvRoomDataManager.get().getCurrentRoom().getRoomTag())) {
                            updateRoomSettings(null, null, selectedTag);
                        }
                    }
                });
                labelsView.setOnLabelClickListener(this);
                // Tabs depend on the room type and arrive in showTabs.
                getMvpPresenter().requestRoomSettingTabs(AvRoomDataManager.get().getCurrentRoom().getType());
                break;
            case R.id.switch_leave_mode: //离开模式
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_SETTING_LEAVING_MODE,
                        "点击更多-房间设置-离开模式的总次数");
                RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (mCurrentRoomInfo == null) {
                    return;
                }
                // Leave mode cannot be toggled while KTV is open.
                if(mCurrentRoomInfo.isOpenKTV){
                    toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_15364b0dd0feda570e7e48e44180a0c2));
                    return;
                }
                // Closing leave mode first takes the current user off seat -1 in the gift value
                // model, if gift values are shown. Opening leave mode needs a confirm dialog,
                // whose listener leads to startDownMicAndKick through the static helpers.
                if (mCurrentRoomInfo.isLeaveMode()) {
                    getDialogManager().showProgressDialog(RoomSettingActivity.this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9d9b5a79010b6c50349fa0c5f6ed7bfd));
                    if (AvRoomDataManager.get().isShowGiftValue()) {
                        GiftValueMrg.get().requestDownMic(-1, String.valueOf(AuthModel.get().getCurrentUid()));
                    }
                    getMvpPresenter().closeLeaveMode(mCurrentRoomInfo.getUid());
                } else {
                    getDialogManager().showOkCancelDialog(new SpannableString(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fdb188d7b30e9c65ea1be8d85e32d2f9)),
                            new RoomSettingDeleteListener(this));
                }
                break;
            case R.id.ban_text_layout: //禁言名单
                RoomBanTextListActivity.start(this);
                break;
            case R.id.layout_room_name_edit: //房间名编辑
                if (AvRoomDataManager.get().getCurrentRoom() == null) return;
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_more_setting_name,
                        "更多房间设置房间名");
                BaseInputDialog nameDialog = new BaseInputDialog(this,
                        0, binding.tvRoomName.getText().toString());
                nameDialog.show();
                nameDialog.setInputCallback(new BaseInputDialog.InputCallback() {
                    @Override
                    public void onTopicChanged(String topic) {
                        InputDialogActions.onShow(this,topic);
                    }

                    @Override
                    public void onPasswordChanged(String password) {
                        InputDialogActions.onDismiss(this,password);
                    }

                    @Override
                    public boolean validate(String input) {
                        return InputDialogActions.validate(this,input);
                    }

                    @Override
                    public void onRoomNameChanged(String roomName) {
                        // An unchanged name is ignored; any other name is saved through
                        // updateRoomSettings.
                        if (roomName.equals(AvRoomDataManager.get().getCurrentRoom().getTitle())) return;
                        updateRoomSettings(roomName, null, null);
                    }

                    @Override
                    public void onGroupNameChanged(String groupName) {
                        InputDialogActions.onClear(this,groupName);
                    }

                    @Override
                    public void onPartyNameChanged(String partyName) {
                        InputDialogActions.onTextChanged(this,partyName);
                    }

                    @Override
                    public void onNicknameChanged(String nickname) {
                        InputDialogActions.onSubmit(this,nickname);
                    }
                });
                break;
            case R.id.manager_layout: //房间管理
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_more_setting_administer,
                        "更多房间设置管理员");
                RoomManagerListActivity.start(this);
                break;
            case R.id.switch_queuing_micro_mode: // 排麦/公麦开关
                // Not queuing means this tap turns queued mic on; each direction has its own
                // confirm dialog and listener.
                if (!AvRoomDataManager.get().isQueuingMicro()) {
                    getDialogManager().showOkCancelDialog(new SpannableString(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_39a0993ab883115f5758edab68e56f10)),
                            new RoomSettingCloseListener(this));
                    StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                            StatisticsProtocol.Event.EVENT_ROOM_OPEN_PLATOON_CLICK, "开启排麦模式", null);
                    break;
                }
                getDialogManager().showOkCancelDialog(new SpannableString(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_1f94f25d6edeb0087ec60d79cc933e5a)),
                        new RoomSettingResetListener(this));
                break;
            case R.id.switch_room_pure_mode:
                // Pure mode is likewise confirmed in both directions; the presenter result arrives
                // in onPureModeChanged.
                if (!AvRoomDataManager.get().isOpenPureMode()) { // 开启纯净模式
                    getDialogManager().showOkCancelDialog(new SpannableString(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_5bb221e2bf962a33d2ceb82f3960177f)),
                            new RoomSettingSaveListener(this));
                    break;
                }
                getDialogManager().showOkCancelDialog(new SpannableString(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_ae5e58777efc3b7bf19c4e8f4ebd73d1)),
                        new RoomSettingExitListener(this));
                break;
            case R.id.layout_truth_or_dare_option:
                // Falls through into default, which only breaks.
                TruthOrDareOptionActivity.Starter.start(this);
            default:
                break;
        }
    }

    /**
     * Runs in the closeScreen flatMap: it updates the local snapshot before broadcasting, so
     * onCloseScreenSuccess can read the new state from currentRoom.
     */
    private SingleSource<ChatRoomMessage> updateCloseScreen(RoomInfo info) throws Throwable {
        currentRoom.setCloseScreen(info.isCloseScreen());
        return ChatRoomManager.getInstance().sendCloseOpenScreenMsg(info.getRoomId(), info);
    }

    private void onCloseScreenSuccess(ChatRoomMessage chatRoomMessage) throws Throwable {
        setLockIcon(binding.switchScreen, !currentRoom.isCloseScreen());
        getDialogManager().dismissDialog();
    }

    /**
     * On failure the icon keeps its old state and only the dialog closes.
     */
    private void onCloseScreenError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        getDialogManager().dismissDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initTitleBar and initView use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_room_setting);
        initTitleBar(getString(R.string.room_setting));
        binding.setClickListener(this);
        // Registered before the null check, so a finish() here is still matched by the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        currentRoom = AvRoomDataManager.get().getCurrentRoom();
        // With no current room the screen closes at once, because every setting depends on it.
        if (currentRoom == null) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_068aaddd418bd44ab9ccab3d3522a116));
            finish();
            return;
        }
        initView();
        // Fresh room info arrives in onRoomInfoLoaded, which repaints the toggles.
        getMvpPresenter().requestRoomInfo(currentRoom.getUid());
        roomBgLayout.setVisibility(View.GONE);
        if (AvRoomDataManager.get().isCpRoom()) {
            binding.layoutNonCpSetting.setVisibility(View.GONE);
        }

        // ROOM_INFO_UPDATE events repaint the screen on the main thread for as long as the
        // activity lives.
        ChatRoomEventNotice.getInstance()
                .getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .filter(roomEvent -> isRoomInfoUpdate(roomEvent))
                .subscribe(roomEvent -> onChatRoomEvent(roomEvent));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes the screen on the main thread when a KickOutEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOutEvent(KickOutEvent event) {
        finish();
    }

    @Override
    protected void onReceiveChatRoomEvent(RoomEvent roomEvent) {
        super.onReceiveChatRoomEvent(roomEvent);
        switch (roomEvent.getEvent()) {
            case RoomEvent.KICK_OUT_ROOM:
                finish();
                break;
            case RoomEvent.ROOM_MANAGER_REMOVE:
                // The screen closes only when isOwner is true for the account whose manager role
                // was removed; other removals are ignored.
                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                    toast(R.string.remove_room_manager);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 纯净模式成功 开启/关闭 房间切换模式 ture纯净,false房间(关闭)
     */
    public void sendPureModeNotice(boolean roomPureModeSwitch) {
        // Picks the tip for the new mode (true for pure, false for room), then sends it as a room
        // notice attachment through ChatRoomManager.
        String tips = roomPureModeSwitch ?
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_60f51d199db2cd1914fbe8c74919bbcc)
                : AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_dbcbb580df0781e4cd8957580d7e5bf7);

        RoomMessageViewNoticeInfo mRoomMessageNoticeInfo = new RoomMessageViewNoticeInfo();
        mRoomMessageNoticeInfo.setTips(tips);

        RoomNoticeAttachment attachment = new RoomNoticeAttachment(20, 204);
        attachment.setRoomMessageViewNoticeInfo(mRoomMessageNoticeInfo);
        ChatRoomManager.getInstance().sendCustomMsg(attachment).subscribe((chatRoomMessage, throwable) -> addMessageResult(chatRoomMessage,throwable));
    }

    @Override
    public void onLabelClick(TextView label, Object data, int position) {
        if (!CollectionUtils.isEmpty(tabInfos)) {
            selectedTab = tabInfos.get(position);
        }
        selectedTag = String.valueOf(data);
        labelsView.setSelects(position);
    }

    @Override
    public void showError(String message) {
        toast(message);
    }

    @Override
    public void showQueuingError(String message) {
        toast(message);
    }

    @Override
    public void showTabs(List<RoomSettingTabInfo> tabs) {
        // tabInfos is assigned even when empty, which leaves selectedTab unset on a later label
        // tap.
        tabInfos = tabs;
        if (CollectionUtils.isEmpty(tabs)) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f5aea3ada0a8111217214acada089128));
            return;
        }
        labelNames = new ArrayList<>();
        for (RoomSettingTabInfo tab : tabs) {
            labelNames.add(tab.getName());
        }
        labelsView.setLabels((ArrayList) labelNames);
        // Preselects the room's current tag when it is among the loaded names.
        if (currentRoom != null && !TextUtils.isEmpty(currentRoom.getRoomTag()) && labelNames.contains(currentRoom.getRoomTag())) {
            labelsView.setSelects(labelNames.indexOf(currentRoom.getRoomTag()));
        }
    }

    @Override
    public void onPureModeChanged(RoomInfo roomInfo) {
        AvRoomDataManager.get().setCurrentRoom(roomInfo);
        RoomData roomData = AvRoomDataManager.get().getRoomData();
        if (roomData != null) {
            roomData.setPkInviteSwitch(roomInfo.isPkInviteSwitch());
        }
        updateToggleStates(roomInfo);
        setLockIcon(binding.switchPk, roomInfo.isPkInviteSwitch());
        sendPureModeNotice(roomInfo.isPureMode());
    }

    @Override
    public void showLeaveModeOpenError(String s) {
        getDialogManager().dismissDialog();
    }

    @Override
    public void showLeaveModeCloseError(String s) {
        getDialogManager().dismissDialog();

    }

    @Override
    public void onQueuingMicSuccess() {
        finish();
    }

    @Override
    public void onPkInviteSwitchChanged(RoomInfo roomInfo) {
        boolean roomPkInviteSwitch = roomInfo.isPkInviteSwitch();
        getDialogManager().dismissDialog();
        setLockIcon(binding.switchPk, roomPkInviteSwitch);
        if (roomPkInviteSwitch) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_1f4d76d759b88691815103cdd54d2016));
        } else {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_665dd742218b62130babd10be826facf));
        }
    }

    @Override
    public void onRoomInfoLoaded(RoomInfo roomInfo) {
        getDialogManager().dismissDialog();
        updateToggleStates(roomInfo);
    }
}

/*
 * Handles the bottom-bar buttons of a voice room for one FragmentActivity: mic, speaker, message,
 * face, gift, text input and the more menu. Mic and speaker clicks change AudioEngineManager state
 * and then post UpdateMicBtnEvent or UpdateRemoteMuteBtnEvent. The face and gift dialogs are
 * created lazily, reused while cached, and dropped in their dismiss listeners. Gift sends go to
 * the injected GiftSendPresenter. The DialogManager passed in is shared with RoomMoreMenuListener
 * and the permission prompt. Record permission is requested through an Observable before the mic
 * can be toggled.
 */
package room.controller;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.common.permission.PermissionDescriptionFragment;
import com.dratavan.erban.famehall.dialog.RoomAnchorWishDialog;
import com.dratavan.erban.room.dialog.RoomOperationDialog;
import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.erban.ui.widget.dynamicface.DynamicFaceDialog;
import com.dratavan.tutu.room_chat.activity.RoomMsgActivity;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.room.event.SendMsgBtnClickEvent;
import com.dratavan.xchat_android_core.room.event.UpdateMicBtnEvent;
import com.dratavan.xchat_android_core.room.event.UpdateRemoteMuteBtnEvent;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Iterator;
import java.util.List;

import permission.callback.PermissionCallback;

import ui.usercard.BottomViewListener;

import dialog.DialogManager;

import app.media.PermissionUtils;

public class RoomBottomPresenter extends BottomViewListener {
    /**
     * Cached dialogs stay null until first use and are reset to null on dismiss, so the next click
     * builds a fresh one.
     */
    private DynamicFaceDialog dynamicFaceDialog = null;
    private GiftDialog giftDialog = null;
    /**
     * Read once in the constructor. onMicClick and onFaceClick test on-mic state with this value,
     * although onMicClick looks up its queue entry with the uid read at click time.
     */
    private long currentUid;
    private GiftSendPresenter voiceCardView;
    private DialogManager commentView;
    /**
     * Medal name given to the more-menu dialog; it stays null until setOperationTitle is called.
     */
    private String operationTitle;
    /**
     * Package-visible so RoomMoreMenuListener can create and reuse it; dismissAnchorWish closes
     * it.
     */
    RoomAnchorWishDialog anchorWishDialog;
    FragmentActivity activity;

    public RoomBottomPresenter(FragmentActivity activity, GiftSendPresenter giftSendPresenter, DialogManager commentView) {
        this.currentUid = AuthModel.get().getCurrentUid();
        this.activity = activity;
        this.voiceCardView = giftSendPresenter;
        this.commentView = commentView;
    }

    /**
     * Static entry used by PermissionSettingListener to reach the private openAppSettings.
     */
    public static void openSettingsFromPrompt(RoomBottomPresenter self) {
        self.openAppSettings();
    }

    private boolean hasRecordPermission() {
        // 0 is the Android PERMISSION_GRANTED result.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == 0;
    }

    /**
     * Emitter body for the Observable in onMicClick. If PermissionUtils already reports the
     * permission, it emits true and completes at once. Otherwise it shows
     * PermissionDescriptionFragment, whose grant callback emits true and completes;
     * showPermissionTips is passed as the second callback and emits nothing.
     */
    private void requestRecordPermission(ObservableEmitter<Boolean> emitter) throws Throwable {
        String[] string = new String[]{Manifest.permission.RECORD_AUDIO};
        if (PermissionUtils.hasPermissions(activity, string)) {
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            PermissionDescriptionFragment permissionDescriptionFragment = new PermissionDescriptionFragment(string, 0, new PermissionCallback() {
                @Override
                public void superPermission() {
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }, this::showPermissionTips);
            permissionDescriptionFragment.show(activity.getSupportFragmentManager(), "PermissionDescriptionFragment");
        }
    }

    /**
     * Runs after the permission flow. On true it clears mIsNeedOpenMic, flips the engine mute
     * state, sets role 1 and posts UpdateMicBtnEvent so the mic button can update.
     */
    private void onPermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            AvRoomDataManager.get().mIsNeedOpenMic = false;
            AudioEngineManager.get().setMute(!AudioEngineManager.get().isMute());
            AudioEngineManager.get().setRole(1);
            EventBus.getDefault().post(new UpdateMicBtnEvent());
        } else {
            this.showToast(AppContextHolder.getContext().getString(R.string.md5_2dd4f813d3febae609b7c9c2102f633d));
        }
    }

    private void onFaceDialogDismissed(DialogInterface dialogInterface) {
        this.dynamicFaceDialog = null;
    }

    // While the market review is running, faces 24, 17 and 40 are hidden.
    private static List filterFaces(List list) {
        // Entries are removed in place through the iterator, so the caller's list itself loses
        // them and must support remove. Outside review the list is returned untouched.
        if (MarketVerifyModel.get().isMarketChecking()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                FaceInfo faceInfo = (FaceInfo) iterator.next();
                if (faceInfo.getId() != 24 && faceInfo.getId() != 17 && faceInfo.getId() != 40) continue;
                iterator.remove();
            }
        }
        return list;
    }

    private void onGiftDialogDismissed(DialogInterface dialogInterface) {
        this.giftDialog = null;
    }

    private void openAppSettings() {
        PermissionUtils.openAppSettings(this.activity, 0);
    }

    public void setOperationTitle(String title) {
        this.operationTitle = title;
    }

    /**
     * The OK/cancel tips dialog is built through commentView, and its OK leads back to
     * openAppSettings through PermissionSettingListener.
     */
    protected void showPermissionTips() {
        this.getCommentView().showOkCancelDialog(this.activity.getString(com.solnobex.android.asmr.R.string.permission_tips_title), this.activity.getString(com.solnobex.android.asmr.R.string.permission_tips_content), this.activity.getString(com.solnobex.android.asmr.R.string.permission_tips_go_setting), true, new PermissionSettingListener(this));
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * Each press builds a new RoomOperationDialog with a new RoomMoreMenuListener bound to this
     * presenter, and passes the current operationTitle as its medal name.
     */
    @Override
    public void onMoreClick() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_more, "\u66f4\u591a");
        RoomOperationDialog roomOperationDialog = new RoomOperationDialog(this.activity);
        roomOperationDialog.setMedalName(this.operationTitle);
        roomOperationDialog.setListener(new RoomMoreMenuListener(this));
        roomOperationDialog.show();
    }

    @Override
    @SuppressLint(value = {"CheckResult"})
    public void onMicClick() {
        // The queue entry is looked up by the current uid as a string; with no entry or no mic
        // info, the click is ignored.
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(AuthModel.get().getCurrentUid()));
        if (roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null) {
            return;
        }
        boolean onMic = AvRoomDataManager.get().isOnMic(this.currentUid);
        // Nothing happens while the mic position is muted or while this user is not on a mic.
        if (roomQueueInfo.mRoomMicInfo.isMicMute() || !onMic) {
            return;
        }
        // Without RECORD_AUDIO the toggle is handed to the permission flow and finished in
        // onPermissionResult.
        if (!this.hasRecordPermission()) {
            Observable.create(this::requestRecordPermission).subscribe(this::onPermissionResult);
            return;
        }
        // Read before the update, so the statistic below fires only when the flag was false at
        // click time.
        boolean needOpenMic = AvRoomDataManager.get().mIsNeedOpenMic;
        // Users in the audience role skip the mute flip; every path then sets role 1 and stores
        // the resulting mute state in the flag. Example: an unmuted non-audience user clicks,
        // setMute(true) runs, and mIsNeedOpenMic becomes true.
        if (!AudioEngineManager.get().isAudienceRole()) {
            AudioEngineManager.get().setMute(!AudioEngineManager.get().isMute());
        }
        AvRoomDataManager.get().mIsNeedOpenMic = AudioEngineManager.get().isMute();
        AudioEngineManager.get().setRole(1);
        EventBus.getDefault().post(new UpdateMicBtnEvent());
        if (!needOpenMic) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_microphone, "\u9ea6\u514b\u98ce");
        }
    }

    @Override
    public void onRemoteMuteClick() {
        // The new remote-mute value is the inverse of the current one. The statistic counts only
        // switches to muted, while the event is posted in both directions.
        boolean mute = !AudioEngineManager.get().isRemoteMute();
        if (mute) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_voice, "\u58f0\u97f3");
        }
        AudioEngineManager.get().setRemoteMute(mute);
        EventBus.getDefault().post(new UpdateRemoteMuteBtnEvent());
    }

    @Override
    public void onMessageClick() {
        RoomMsgActivity.start(this.activity);
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_message, "\u70b9\u51fb\u623f\u95f4\u5e95\u680f\u6d88\u606f\u5165\u53e3\u7684\u603b\u6b21\u6570");
    }

    @Override
    public void onFaceClick() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_face, "\u623f\u95f4\u53d1\u9001\u8868\u60c5");
        // Only users on a mic or the room owner may send faces; anyone else gets a toast and no
        // dialog.
        if (!AvRoomDataManager.get().isOnMic(this.currentUid) && !AvRoomDataManager.get().isRoomOwner()) {
            this.showToast(AppContextHolder.getContext().getString(R.string.md5_6048994ccd416abd3811958938321d8a));
            return;
        }
        // The dialog, its dismiss listener and the face filter are set up only when none is
        // cached, and an already open dialog is not shown again.
        if (this.dynamicFaceDialog == null) {
            this.dynamicFaceDialog = new DynamicFaceDialog(this.activity);
            this.dynamicFaceDialog.setOnDismissListener(this::onFaceDialogDismissed);
            this.dynamicFaceDialog.setFaceFilter(RoomBottomPresenter::filterFaces);
        }
        if (!this.dynamicFaceDialog.isShowing()) {
            this.dynamicFaceDialog.show();
        }
    }

    @Override
    public void onGiftClick() {
        if (this.giftDialog == null) {
            this.giftDialog = new GiftDialog(this.activity, 0L, true);
            // Send clicks from the gift dialog go to voiceCardView, the injected
            // GiftSendPresenter.
            this.giftDialog.setSendClickListener(this.voiceCardView);
            this.giftDialog.setOnDismissListener(this::onGiftDialogDismissed);
        }
        // The dialog is not shown over a finishing activity, but the statistic below still fires
        // on every click.
        if (!this.giftDialog.isShowing() && !this.activity.isFinishing()) {
            this.giftDialog.show();
        }
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_more_gift, "\u623f\u95f4\u793c\u7269");
    }

    @Override
    public void onInputClick() {
        EventBus.getDefault().post(new SendMsgBtnClickEvent());
        StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.EVENT_ROOM_INPUT_BOX_CLICK, "\u5e95\u90e8\u6587\u5b57\u8f93\u5165\u6846\u70b9\u51fb", null);
    }

    /**
     * Does nothing if the more menu never created the anchor-wish dialog.
     */
    public void dismissAnchorWish() {
        if (this.anchorWishDialog != null) {
            this.anchorWishDialog.dismiss();
        }
    }

    public void onHidden() {
    }

    public DialogManager getCommentView() {
        return this.commentView;
    }
}

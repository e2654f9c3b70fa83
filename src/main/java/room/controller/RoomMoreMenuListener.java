/*
 * Handles the entries of the room more dialog opened by RoomBottomPresenter. It uses that
 * presenter's activity for strings and RxHelper.bindContext, and its DialogManager for popups.
 * Timer choices start a chat-room countdown, and the gift-effect entry flips a flag in
 * AvRoomDataManager. The wish entry reuses the presenter's anchor-wish dialog. The gift-value
 * entry may first ask for confirmation through PermissionChecker, whose OK comes back through
 * GiftValueListener to toggleGiftValue, and the reply is handled by CharmSwitchObserver.
 */
package room.controller;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.avroom.activity.RoomSettingActivity;
import com.dratavan.erban.famehall.dialog.RoomAnchorWishDialog;
import com.dratavan.erban.room.dialog.CustomTimeDialog;
import com.dratavan.erban.room.dialog.RoomOperationDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.giftvalue.GiftValueModel;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.queuing_mic.event.HasAnimationEffect;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import ui.dialog.DialogButton;

import permission.PermissionChecker;

class RoomMoreMenuListener implements RoomOperationDialog.RoomOperationListener {
    final RoomBottomPresenter presenter;

    RoomMoreMenuListener(RoomBottomPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Static bridge so GiftValueListener can reach the private toggle after the user confirms.
     */
    public static void onGiftValueConfirmed(RoomMoreMenuListener self) {
        self.toggleGiftValue();
    }

    /**
     * The requested state is the opposite of the current isShowGiftValue, and the same value goes
     * to CharmSwitchObserver, so the statistic logs the direction asked for.
     */
    private void toggleGiftValue() {
        boolean show = !AvRoomDataManager.get().isShowGiftValue();
        GiftValueModel.get().openGiftValue(show).compose(RxHelper.bindContext(this.presenter.activity)).subscribe(new CharmSwitchObserver(this, show));
    }

    /**
     * The one-, three- and five-minute helpers differ only in the value passed to startCountdown
     * (60, 180 or 300) and in their statistic event.
     */
    private void startOneMinTimer() {
        ChatRoomManager.getModel().startCountdown(60).compose(RxHelper.bindContext(this.presenter.activity)).subscribe();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_TIMER_1, "\u70b9\u51fb\u66f4\u591a-\u8ba1\u65f6\u5668\u5f00\u5173-\u8bbe\u7f6e\u65f6\u957f\u4e3a1\u5206\u949f\u7684\u603b\u6b21\u6570");
    }

    private void startThreeMinTimer() {
        ChatRoomManager.getModel().startCountdown(180).compose(RxHelper.bindContext(this.presenter.activity)).subscribe();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_TIMER_3, "\u70b9\u51fb\u66f4\u591a-\u8ba1\u65f6\u5668\u5f00\u5173-\u8bbe\u7f6e\u65f6\u957f\u4e3a3\u5206\u949f\u7684\u603b\u6b21\u6570");
    }

    private void startFiveMinTimer() {
        ChatRoomManager.getModel().startCountdown(300).compose(RxHelper.bindContext(this.presenter.activity)).subscribe();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_TIMER_5, "\u70b9\u51fb\u66f4\u591a-\u8ba1\u65f6\u5668\u5f00\u5173-\u8bbe\u7f6e\u65f6\u957f\u4e3a5\u5206\u949f\u7684\u603b\u6b21\u6570");
    }

    /**
     * The custom length is left to CustomTimeDialog, and no statistic is logged here.
     */
    private void showCustomTimer() {
        new CustomTimeDialog(this.presenter.activity).show();
    }

    /**
     * Logs the opening of the timer menu, then shows a popup with four buttons bound to the
     * helpers above and a cancel label.
     */
    @Override
    public void onMicTimer() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_TIMER, "\u70b9\u51fb\u66f4\u591a-\u8ba1\u65f6\u5668\u5f00\u5173\u7684\u603b\u6b21\u6570");
        ArrayList<DialogButton> buttons = new ArrayList<DialogButton>();
        buttons.add(new DialogButton(this.presenter.activity.getString(R.string.text_timer_one_min), this::startOneMinTimer));
        buttons.add(new DialogButton(this.presenter.activity.getString(R.string.text_timer_three_min), this::startThreeMinTimer));
        buttons.add(new DialogButton(this.presenter.activity.getString(R.string.text_timer_five_min), this::startFiveMinTimer));
        buttons.add(new DialogButton(this.presenter.activity.getString(R.string.text_timer_custom_min), this::showCustomTimer));
        this.presenter.getCommentView().showCommonPopupDialog(this.presenter.activity.getString(R.string.title_room_mic_timer), buttons, this.presenter.activity.getString(R.string.cancel));
    }

    @Override
    public void onRoomSetting() {
        // For non-managers the click is ignored without feedback.
        if (AvRoomDataManager.get().isManager()) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_more_setting, "\u66f4\u591a\u623f\u95f4\u8bbe\u7f6e");
            RoomSettingActivity.start(this.presenter.activity);
        }
    }

    @Override
    public void onGiftEffect() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.event_room_more_special_effect, "\u66f4\u591a\u7279\u6548");
        // haveSelfChange is set on every click before the flag is inverted. The toast is then
        // chosen from the new value; for example, false becoming true shows the first string.
        AvRoomDataManager.get().haveSelfChange = true;
        AvRoomDataManager.get().mIsNeedGiftEffect = !AvRoomDataManager.get().mIsNeedGiftEffect;
        String string = AvRoomDataManager.get().mIsNeedGiftEffect ? AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_8682b19c49f6c58a32f8fdb63117f563) : AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c1156bdeee4b76b25b2a4f9a295cf2ca);
        ToastUtils.show(string);
        // Posted after the flip, so any subscriber reading mIsNeedGiftEffect sees the new value.
        EventBus.getDefault().post(new HasAnimationEffect());
    }

    @Override
    public void onWish() {
        // Checks run in order: non-owners and rooms already in a wish get a toast and stop.
        // Otherwise the presenter's cached dialog is created once and shown.
        if (!AvRoomDataManager.get().isRoomOwner()) {
            ToastUtils.show(AppContextHolder.getContext().getString(R.string.room_wish_remind));
            return;
        }
        if (AvRoomDataManager.get().isInRoomAnchorWish()) {
            ToastUtils.show(AppContextHolder.getContext().getString(R.string.room_is_in_wish));
            return;
        }
        if (this.presenter.anchorWishDialog == null) {
            this.presenter.anchorWishDialog = new RoomAnchorWishDialog(this.presenter.activity);
        }
        this.presenter.anchorWishDialog.show();
    }

    /**
     * In CP rooms nothing happens. A hidden value is turned on at once. A shown value is turned
     * off at once, unless PermissionChecker requires check 1; in that case the confirm dialog's OK
     * performs the toggle through GiftValueListener.
     */
    @Override
    public void onGiftValue() {
        if (AvRoomDataManager.get().isCpRoom()) {
            return;
        }
        if (!AvRoomDataManager.get().isShowGiftValue()) {
            this.toggleGiftValue();
            return;
        }
        if (PermissionChecker.get().isCheckRequired(1)) {
            PermissionChecker.get().showCheckDialog(this.presenter.activity, this.presenter.getCommentView(), 1, new GiftValueListener(this));
            return;
        }
        this.toggleGiftValue();
    }
}

/*
 * Sends a gift from the room gift dialog to the selected mic members. The click handler turns the
 * members into a uid list and checks noble eligibility through GiftModel. It then either calls
 * sendRoomGift for the current room, or posts an IndexedText event and reports failure. The async
 * reply goes through onGiftSent, which drives the dialog callback and, on success, posts the
 * head-wear effect event with the same uid list.
 */
package room.controller;

import android.annotation.SuppressLint;
import android.content.Context;

import app.gift.listener.EmptyGiftDialogListener;

import com.netease.nim.uikit.common.ToastHelper;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.event.TriggerRelationHeadWearEffectEvent;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import org.greenrobot.eventbus.EventBus;

import event2.IndexedText;

import java.util.ArrayList;
import java.util.List;

public class GiftSendPresenter extends EmptyGiftDialogListener {
    private Context appContext;

    public GiftSendPresenter(Context context) {
        this.appContext = context;
    }

    /**
     * The subscriber passes either a result or a throwable. A non-null e means failure, and its
     * message is toasted through the application context. Otherwise the receivers list is wrapped
     * in a TriggerRelationHeadWearEffectEvent.
     */
    private static void onGiftSent(GiftDialog.GiftActionCallback giftActionCallback, List list, ServiceResult serviceResult, Throwable e) throws Throwable {
        if (e != null) {
            giftActionCallback.onFailure();
            ToastHelper.showToast(VoiceApplication.getInstance().getAppContext(), e.getMessage());
        } else {
            giftActionCallback.onSuccess();
            EventBus.getDefault().post(new TriggerRelationHeadWearEffectEvent(list));
        }
    }

    @Override
    @SuppressLint(value = {"CheckResult"})
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> list, int giftNum, String targetUid, int accountType, boolean contribution, GiftDialog.GiftActionCallback giftActionCallback) {
        // Only uids are kept. An empty member list gives an empty receiver list, which still
        // reaches sendRoomGift if the noble check passes.
        ArrayList<Long> receiverUids = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            receiverUids.add(list.get(i).getUid());
        }
        if (GiftModel.get().canUseNobleGiftOrNot(giftInfo)) {
            // The room uid is sent as a string, and the request is composed with
            // RxHelper.bindContext on the stored context.
            GiftModel.get().sendRoomGift(giftInfo, receiverUids, giftNum, String.valueOf(AvRoomDataManager.get().getRoomUid()), accountType, contribution).compose(RxHelper.bindContext(this.appContext)).subscribe((serviceResult, e) -> GiftSendPresenter.onGiftSent(giftActionCallback, receiverUids, serviceResult, e));
        } else {
            // If the noble gift is not allowed, the gift's noble name and level are posted on the
            // EventBus and the dialog is told of failure without any request being made.
            EventBus.getDefault().post(new IndexedText(giftInfo.getNobleName(), giftInfo.getLevel()));
            giftActionCallback.onFailure();
        }
        // The CP-room statistic is logged on every click in a CP room, before the send result
        // arrives and even when the noble check fails.
        if (AvRoomDataManager.get().isCpRoom()) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_gift_send_click, "\u793c\u7269\u8d60\u9001\u6309\u94ae");
        }
    }
}

/*
 * Chat input-panel action that opens a gift dialog for the chat peer and sends the chosen gift as
 * a private-chat message. A click builds the dialog once and reuses it until dismissal clears it.
 * The dialog then calls back into onSendGiftBtnClick. That method checks noble rank and sends the
 * gift to the first receiver. It then builds the message data from the server result and adds the
 * sent message to the open message list.
 */
package com.dratavan.erban.ui.im.actions;

import android.annotation.SuppressLint;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiver;
import com.dratavan.xchat_android_core.gift.toolbox.GiftToolbox;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;

import org.greenrobot.eventbus.EventBus;

import event2.IndexedText;

import java.util.ArrayList;
import java.util.List;

public class GiftAction extends BaseAction implements GiftDialog.SendClickListener {

    /**
     * Held only while the dialog exists; the dismiss listener sets it back to null so the next
     * click builds a fresh dialog.
     */
    private transient GiftDialog giftDialog;

    public GiftAction() {
        super(R.drawable.icon_gift_action, R.string.gift_action);
    }

    @Override
    public void onClick() {
        if (giftDialog == null) {
            // The session account is parsed with Long.valueOf, so a non-numeric account throws
            // NumberFormatException here.
            giftDialog = new GiftDialog(getActivity(), Long.valueOf(getAccount()), false, false, true);
            giftDialog.setSendClickListener(this);
            giftDialog.setOnDismissListener(dialog -> giftDialog = null);
        }
        // Prevents a second show when the action is tapped while the dialog is already up.
        if (!giftDialog.isShowing()) {
            giftDialog.show();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onSendGiftBtnClick(GiftInfo giftInfo,
                                   List<MicMemberInfo> micMemberInfos, /*暂时只需要取第一个，有多选人的时候可以用到*/
                                   int giftCount,
                                   String giftWallTitle/*用来赠送礼物说的话*/,
                                   int micIndex /*礼物发送对应的麦序标记*/,
                                   boolean ignoreNoRequiredCheck /*忽略非有效的检查，强制发送*/,
                                   GiftDialog.GiftActionCallback giftActionCallback) {
        if (giftInfo == null) return;
        //守护礼物
        if (GiftModel.get().canUseNobleGiftOrNot(giftInfo)) {
            // p2p
            final MicMemberInfo micMemberInfo = micMemberInfos.get(0);
            // Only the first entry of micMemberInfos is used as receiver, so the list must hold at
            // least one member.
            GiftModel.get().sendPersonalGift(giftInfo, micMemberInfo.getUid(), giftCount, giftWallTitle, micIndex)
                    .doOnError(throwable -> {
                        if (giftActionCallback != null) {
                            giftActionCallback.onFailure();
                        }
                    })
                    .flatMap(giftMultiReceiverInfoServiceResult -> {
                        GiftMultiReceiverInfo data = giftMultiReceiverInfoServiceResult.getData();
                        // The server may return no data, so an empty receiver info is created and
                        // filled in locally from the gift, current sender, receiver and count.
                        if (data == null) {
                            data = new GiftMultiReceiverInfo();
                        }
                        data.setGift(giftInfo);
                        data.setUid(AuthModel.get().getCurrentUid());
                        List<GiftReceiver> giftReceivers = new ArrayList<>();
                        GiftReceiver giftReceiver1 = new GiftReceiver();
                        giftReceiver1.setUid(micMemberInfo.getUid());
                        giftReceiver1.setNick(micMemberInfo.getNick());
                        giftReceivers.add(giftReceiver1);
                        data.setTargetUsers(giftReceivers);
                        data.setGiftNum(giftCount);
                        return GiftToolbox.sendGiftPrivateChatMessage(data);
                    })
                    .subscribe(
                            message -> {
                                // Shows the sent gift message in the open conversation right away.
                                MessageListPanelHelper.getInstance().notifyAddMessage(message);
                                if (giftActionCallback != null)
                                    giftActionCallback.onSuccess();
                            });
        } else {
            //守护爵位不足
            EventBus.getDefault().post(new IndexedText(giftInfo.getNobleName(), giftInfo.getLevel()));
            // When the rank is too low, the noble name and level go out on the event bus and the
            // dialog is told the send failed.
            giftActionCallback.onFailure();
        }
    }

    @Override
    public void onSendMagicBtnClick(MagicInfo magicInfo, long uid, GiftDialog.GiftActionCallback giftActionCallback) {

    }

}

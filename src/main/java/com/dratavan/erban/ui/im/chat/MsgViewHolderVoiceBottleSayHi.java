/*
 * Shows a centered say-hi button under a voice-bottle message and sends a shake-heart reply when
 * it is tapped. inflateContentView reads the say-hi info and the stored local extension.
 * bindContentView enables the button unless the extension records that the user already said hi. A
 * tap first marks the message as said-hi and saves it, then sends a P2P custom message that
 * carries a VoiceBottleShakeHeartAttachment built from the same info. If sending fails, the flag
 * is rolled back; if it succeeds, the new message is added to the list and the greeting is
 * reported.
 */
package com.dratavan.erban.ui.im.chat;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.bean.VoiceBottleSayHiInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.attachment.VoiceBottleSayHiAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.VoiceBottleShakeHeartAttachment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderVoiceBottleSayHi extends MsgViewHolderBase implements View.OnClickListener {
    private TextView tvSayHi;
    private VoiceBottleSayHiInfo sayHiInfo;
    /**
     * Cached local extension of the message; bindContentView reads the said-hi flag from it, and
     * onClick replaces it with the updated map.
     */
    private Map<String, Object> localExtension;

    public MsgViewHolderVoiceBottleSayHi(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_voice_bottle_say_hi;
    }

    @Override
    protected void inflateContentView() {
        // Looks up the stored message by uuid and takes its local extension from there; if the
        // lookup returns null, the field keeps its previous value.
        IMMessage imMessage = IMNetEaseManager.get().queryMessageByUuid(message.getUuid());
        if (imMessage != null) {
            localExtension = imMessage.getLocalExtension();
        }
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof VoiceBottleSayHiAttachment) {
            sayHiInfo = ((VoiceBottleSayHiAttachment) attachment).getSayHiInfo();
        }
        tvSayHi = findViewById(R.id.tv_voice_say_hi);
        // Without say-hi info there is nothing to send, so the button is hidden.
        if (sayHiInfo != null) {
            tvSayHi.setVisibility(View.VISIBLE);
        } else {
            tvSayHi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindContentView() {
        // A missing flag means the user has not said hi yet, so the button is enabled.
        if (this.localExtension != null && this.localExtension.containsKey("key_voice_bottle_have_say_hi")) {
            boolean haveSayHi = (Boolean) localExtension.get("key_voice_bottle_have_say_hi");
            tvSayHi.setEnabled(!haveSayHi);
        } else {
            tvSayHi.setEnabled(true);
        }
        tvSayHi.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_voice_say_hi:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PRIVATE_CHAT_SAY_HELLO, "打个招呼");
                Map<String, Object> localExtension = message.getLocalExtension();
                if (localExtension == null) {
                    localExtension = new HashMap<>();
                }
                // The flag is set and persisted, and the button disabled, before sending, so a
                // second tap cannot send another message while the request is pending.
                localExtension.put("key_voice_bottle_have_say_hi", true);
                this.localExtension = localExtension;
                message.setLocalExtension(localExtension);
                IMNetEaseManager.get().updateMessageToLocal(message);
                tvSayHi.setEnabled(false);
                // Captures the message and map so that the error handler rolls back this message
                // even if the holder has been rebound to another one in the meantime.
                final IMMessage sayHiMessage = message;
                final Map<String, Object> sayHiExtension = localExtension;
                //生成心动消息并发送
                IMMessage imMessage = MessageBuilder.createCustomMessage(String.valueOf(message.getSessionId()), SessionTypeEnum.P2P,
                        new VoiceBottleShakeHeartAttachment(sayHiInfo));
                // Sets the current user as sender of the outgoing shake-heart message.
                imMessage.setFromAccount(String.valueOf(AuthModel.get().getCurrentUid()));
                Map<String, Object> localExtension2 = new HashMap<>();
                // Flags the new message so that MsgViewHolderText posts the shake-heart event the
                // first time it binds it.
                localExtension2.put("key_voice_bottle_need_shake_heart", true);
                imMessage.setLocalExtension(localExtension2);
                IMNetEaseManager.get().sendMessageSingle(imMessage).subscribe(new SingleObserver<IMMessage>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(e.getMessage());
                        sayHiExtension.put("key_voice_bottle_have_say_hi", false);
                        sayHiMessage.setLocalExtension(sayHiExtension);
                        IMNetEaseManager.get().updateMessageToLocal(sayHiMessage);
                        // Re-enables the button only if the holder still shows the same message;
                        // otherwise the persisted rollback takes effect on the next bind.
                        if (message == sayHiMessage) {
                            tvSayHi.setEnabled(true);
                        }
                    }

                    @Override
                    public void onSuccess(IMMessage message) {
                        // Here the parameter shadows the field, so it is the sent shake-heart
                        // message that is added to the list.
                        MessageListPanelHelper.getInstance().notifyAddMessage(message);
                        // Reports the greeting against the voice owner's uid, parsed from a string
                        // to a long; the result is not observed.
                        AudioModel.get().sayHelloReport(Long.parseLong(sayHiInfo.getVoiceUid())).subscribe();
                    }
                });
                break;
        }
    }
}

/*
 * Renders several custom attachment types as one colored line of text in a chat bubble, and routes
 * taps according to which attachment was bound. bindContentView clears the three attachment fields
 * and then fills at most one of them, based on the attachment's runtime type. onItemClick reads
 * only those fields, so it depends on bindContentView having run for the current message. For a
 * voice-bottle shake-heart attachment, binding also posts a VoiceShakeHeartEvent and stores a flag
 * in the message's local extension, so later binds skip the event.
 */
package com.dratavan.erban.ui.im.chat;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.decoration.activity.MyDecorationActivity;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.audio.bean.VoiceBottleSayHiInfo;
import com.dratavan.xchat_android_core.audio.event.VoiceShakeHeartEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.attachment.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.VoiceBottleShakeHeartAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantMsgInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 文本消息展示ViewHolder
 */

public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView mTvMsg;
    /**
     * Non-null only while the bound message carries a noble attachment; onItemClick checks this
     * field before the car and assistant fields.
     */
    private NobleAttachment mNobleAttachment;
    private CarAttachment mCarAttachment;
    /**
     * Holds the bound assistant attachment; its text is displayed, and its router target is opened
     * on tap.
     */
    private AssistantAttachment awardAttachment;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_customer_msg_text;
    }

    @Override
    protected void inflateContentView() {
        mTvMsg = findViewById(R.id.tv_msg);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();

        // Stays empty when the attachment matches none of the branches below, so the bubble then
        // shows no text.
        String text = "";
        // Cleared on every bind because the holder is reused for other messages; a stale value
        // would make onItemClick act on an earlier message's attachment.
        mNobleAttachment = null;
        mCarAttachment = null;
        awardAttachment = null;
        if (attachment instanceof CarAttachment) {
            mCarAttachment = (CarAttachment) attachment;
            text = mCarAttachment.msg;
        } else if (attachment instanceof NobleAttachment) {
            mNobleAttachment = (NobleAttachment) attachment;
            text = mNobleAttachment.msg;
        } else if (attachment instanceof AssistantAttachment) {
            awardAttachment = (AssistantAttachment) attachment;
            text = awardAttachment.getText();
        } else if (attachment instanceof VoiceBottleShakeHeartAttachment) {
            VoiceBottleSayHiInfo sayHiInfo = ((VoiceBottleShakeHeartAttachment) attachment).getSayHiInfo();
            if (sayHiInfo != null) {
                text = sayHiInfo.getMessage();
            } else {
                // Falls back to a fixed resource string when the attachment carries no say-hi
                // info.
                text = context.getString(R.string.voice_im_msg_text);
            }
            // 只在首次展示时发送心动事件
            String voiceHeart;

            // The event text depends on whether the current user sent this message, found by
            // comparing the sender account with the current uid converted to a string.
            if (message.getFromAccount().equals(String.valueOf(AuthModel.get().getCurrentUid()))) {
                voiceHeart = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_8d386e57c8721dd1d7fdb7d8afcf3a10);
            } else {
                voiceHeart = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3fe8144110ee72b68e9a38db08f6bea1);
            }
            Map<String, Object> localExtension = message.getLocalExtension();
            // A missing flag counts as needing the event, so the first bind of a message posts it;
            // the flag is written false just below, so later binds post nothing.
            if (localExtension != null && localExtension.containsKey("key_voice_bottle_need_shake_heart")) {
                boolean needShakeHeart = (Boolean) localExtension.get("key_voice_bottle_need_shake_heart");
                if (needShakeHeart) {
                    // Hands the event to EventBus.getDefault().m.
                    EventBus.getDefault().post(new VoiceShakeHeartEvent(voiceHeart));
                }
            } else {
                EventBus.getDefault().post(new VoiceShakeHeartEvent(voiceHeart));
            }
            // The flag is set to false and persisted on every bind of this attachment type, even
            // when it was already false.
            if (localExtension == null) {
                localExtension = new HashMap<>();
            }
            localExtension.put("key_voice_bottle_need_shake_heart", Boolean.FALSE);
            message.setLocalExtension(localExtension);
            // Persisting the flag lets it survive holder recycling and reloads of the message
            // list.
            IMNetEaseManager.get().updateMessageToLocal(message);
        }
        showBackground();
        SpanUtils spanUtils = SpanUtils.with(mTvMsg);
        // Sent and received messages use different color resources for the normal-colored part of
        // the text.
        int color = !isReceivedMessage() ? R.color.color_1a1a1a : R.color.color_1a1a1a_ffffff;
        if (text == null) text = "";
        if (text.contains(AppContextHolder.getContext().
                getString(com.luck.picture.lib.R.string.md5_971a20844de0514134181bae4a6a49bd))) {
            // The text is split on a separator resource string, and only split[0] and split[1] are
            // used. For "A<sep>B", "A" gets the normal color, and "<sep>B" is re-appended in the
            // highlight color.
            String[] split = text.split(AppContextHolder.getContext().
                    getString(com.luck.picture.lib.R.string.md5_8ccb0be7f33a5c919b18b3df0d9aaee0));
            spanUtils.append(split[0]);
            spanUtils.setForegroundColor(ContextCompat.getColor(context, color));
            spanUtils.append(AppContextHolder.getContext().
                    getString(com.luck.picture.lib.R.string.md5_8ccb0be7f33a5c919b18b3df0d9aaee0) + split[1]);
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.color_3380FF));
        } else {
            spanUtils.append(text);
            spanUtils.setForegroundColor(ContextCompat.getColor(context, color));
        }
        // The spans are applied to mTvMsg only when create is called.
        spanUtils.create();
    }

    @Override
    protected void onItemClick() {
        // After binding, at most one attachment field is non-null, so at most one branch runs;
        // type codes not listed in a switch do nothing.
        if (mNobleAttachment != null) {
            switch (mNobleAttachment.mSecond) {
                case 147:
                    CommonWebViewActivity.start(mTvMsg.getContext(), UriProvider.IM_SERVER_URL + "modules/nobles/numApply.html");
                    break;
                case 145:
                    CommonWebViewActivity.start(mTvMsg.getContext(), UriProvider.getNobleIntro());
                    break;
                default:
                    break;
            }
        } else if (mCarAttachment != null) {
            switch (mCarAttachment.mSecond) {
                case 151:
                    MyDecorationActivity.start(mTvMsg.getContext());
                    break;
                default:
                    break;
            }
        } else if (awardAttachment != null && awardAttachment.getMsg() != null) {
            AssistantMsgInfo info = awardAttachment.getMsg();
            long now = System.currentTimeMillis();
            long beginTime = info.getBeginTime();
            long endTime = info.getEndTime();

            // A time-limited assistant message opens its target only inside [beginTime, endTime).
            // With 1000 and 2000, a tap at 1999 jumps, while a tap at 2000 shows the toast.
            if (info.timeLimit()) {
                if (beginTime <= now && now < endTime) {
                    DeepLinkRouter.jumpToPage(context, info.getRouterType(), info.getRouterValue());
                } else {
                    ToastHelper.showToast(context, AppContextHolder.getContext().
                            getString(com.luck.picture.lib.R.string.md5_cdae1c3ba322b8e1ff9cda2d96222f73));

                }
            } else {
                // A message without a time limit always opens its router target.
                DeepLinkRouter.jumpToPage(context, info.getRouterType(), info.getRouterValue());
            }
        }
    }

}

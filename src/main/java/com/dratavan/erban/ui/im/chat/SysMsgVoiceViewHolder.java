/*
 * Renders the review result of a user's voice submission as a system message with a single action
 * button. A pass sets fixed text and a preference flag. A rejection builds the text around the
 * reason from the attachment. Either way the button closes the current activity and routes to the
 * target named in the message.
 */
package com.dratavan.erban.ui.im.chat;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.xchat_android_core.audio.bean.SysMsgVoiceInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.attachment.SysMsgVoiceAttachment;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

public class SysMsgVoiceViewHolder extends MsgViewHolderBase {

    private TextView tvContent;
    private TextView button;

    public SysMsgVoiceViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        // Messages whose attachment is any other type get no text and no button listener from this
        // bind.
        if(attachment instanceof SysMsgVoiceAttachment){
            SysMsgVoiceInfo voiceInfo = ((SysMsgVoiceAttachment) attachment).getVoiceInfo();
            // Status 1 and status 4 set text. Any other status leaves the views with the text from
            // the previous bind.
            if(voiceInfo.status == 1){
                tvContent.setText(context.getString(R.string.voice_msg_view_holder_voice_content_pass_verification));
                button.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_13bf86b45e51012e3f7bbbdccc3fe33b));
                // Stores false under a key built from the current user's uid, so the flag is set
                // per account.
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
            }else if(voiceInfo.status == 4){
                // The rejection text is a fixed prefix, then the server reason, then a fixed
                // suffix.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_7df13e092d30fb27bd135fe56c7ae3a1));
                builder.append(voiceInfo.reason).append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_7dc9a73ea4462ed9abc05e309be1c67c));
                tvContent.setText(builder);
                button.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2fc6f1243a5611d0b85824a1e66d68f0));
            }
            button.setOnClickListener(view->{
                // Finishes the host activity first, but only when ActivityUtil accepts the
                // context, then routes using the voiceInfo captured by this bind.
                if (ActivityUtil.isValidContext(context)) {
                    ((Activity) context).finish();
                }
                DeepLinkRouter.jumpToPage(context, voiceInfo.routerType, voiceInfo.routerValue);
            });
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_voice_sys_msg;
    }

    @Override
    protected void inflateContentView() {
        tvContent = findViewById(R.id.tv_msg_view_holder_voice_content);
        button = findViewById(R.id.tv_msg_view_holder_voice_button);
    }
}

/*
 * Checks a message's text against the NIM SDK's local sensitive-word list, masking hits with
 * "***", writing the returned content back into the message, and flagging the message as sensitive
 * on a hit.
 */
package com.dratavan.xchat_android_core.room.util;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.evveza.im.business.message.entity.IMMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;

/**
 * 敏感词
 */
public class BralaVanAntiSpamUtil {

    /**
     *  查询本地敏感词库
     */
    public static boolean checkLocalAntiSpam(IMMessage imMessage) {
        // Without an IM login the check is skipped, the text is left untouched and the message is
        // reported as not sensitive.
        if (!AuthModel.get().isImLogin()) {
            return false;
        }

        String text = imMessage.getText();
        LocalAntiSpamResult localAntiSpamResult = NIMClient.getService(MsgService.class).checkLocalAntiSpam(text, "***");
        imMessage.setText(localAntiSpamResult.getContent());
        // A nonzero operator from the SDK counts as a hit; the text was already replaced above
        // either way.
        if (localAntiSpamResult.getOperator() != 0) {
            imMessage.setIsSensitive(true);
            return true;
        } else {
            return false;
        }
    }
}

/*
 * Stores an attachment's JSON text as bytes inside a CustomAttachment. Both convert overloads call
 * toJson(true) on the source, keep the string's bytes and return the wrapper. toSerialization then
 * hands back those same bytes unchanged.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.util.Log;

import com.evveza.im.business.message.entity.MsgAttachment;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

import java.util.Arrays;

import lombok.Data;

/**
 * 包裹NIM自带消息体
 */
@Data
public class AppMsgAttachment extends CustomAttachment {
    private static final String TAG = "AppMsgAttachment";
    private byte[] bytes;

    public static MsgAttachment convert(com.netease.nimlib.sdk.msg.attachment.MsgAttachment attachment) {
        AppMsgAttachment appMsgAttachment = new AppMsgAttachment();
        String str = attachment.toJson(true);
        Log.e(TAG, "convert: toJson is null: "+(str==null));
        // When toJson returns null, bytes stay null and toSerialization returns null.
        if (str != null) {
            Log.e(TAG, "convert: toJson: "+str);
            // getBytes() with no argument uses the platform default charset, which is UTF-8 on
            // Android.
            appMsgAttachment.setBytes(str.getBytes());
        }
        return appMsgAttachment;
    }

    /**
     * Follows the same steps as the SDK overload, but for the app's own CustomAttachment types.
     */
    public static MsgAttachment convert(CustomAttachment attachment) {
        AppMsgAttachment appMsgAttachment = new AppMsgAttachment();
        String str = attachment.toJson(true);
        Log.e(TAG, "convert: toJson is null: "+(str==null));
        if (str != null) {
            Log.e(TAG, "convert: toJson: "+str);
            appMsgAttachment.setBytes(str.getBytes());
        }
        return appMsgAttachment;
    }

    @Override
    public byte[] toSerialization() {
        return bytes;
    }
}

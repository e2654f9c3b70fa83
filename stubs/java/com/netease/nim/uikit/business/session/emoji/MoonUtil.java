// Stand-in for com.netease.nim.uikit.business.session.emoji.MoonUtil of the NetEase IM UI kit: shows
// texts with their emoji tags as images. This build carries no emoji set, so no tag has an image and
// texts are shown as they are.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) ((TextView) textView).setText(value);
    }

    public static void identifyRecentVHFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        if (textView instanceof TextView) ((TextView) textView).setText(value);
    }

    /** Puts emoji images over the emoji tags in the changed part of the text; none is known here. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
    }
}

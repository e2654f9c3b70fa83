/*
 * Turns a super-admin operation attachment into a colored CharSequence for a chat message view.
 * buildSuperAdminText first checks the attachment type and its info. It then appends a fixed
 * leading string in textColor and picks the rest by the attachment's second code, 501 to 507.
 * Codes 503 and 504 prefix a one-based mic label, and codes 505 to 507 insert the target's
 * nickname in nickColor. Any other code, another attachment type or missing info yields null, so
 * callers must handle a null result.
 */
package app.chat.notify;

import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.avroom.widget.MessageView;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.super_admin.attachment.SuperAdminOpAttachment;
import com.dratavan.xchat_android_core.super_admin.bean.SaOpInfo;

public class SuperAdminMessageBuilder {
    public static CharSequence buildSuperAdminText(CustomAttachment attachment, TextView host, int textColor, int nickColor) {
        // Null here and at the info check below means nothing is shown; no span builder is created
        // until both checks pass.
        if (!(attachment instanceof SuperAdminOpAttachment)) return null;
        SuperAdminOpAttachment sms = (SuperAdminOpAttachment) attachment;
        SaOpInfo info = sms.getInfo();
        if (info == null) return null;
        // The builder keeps spans in append order, so the leading text, the optional nickname and
        // the tail appear in that sequence.
        MessageView.SpanBuilder builder = new MessageView.SpanBuilder(host);
        builder.appendSpan(AppContextHolder.getContext().getString(R.string.md5_dcef5570ef110c20ba830eda7965d247), new ForegroundColorSpan(textColor));
        String tail = "";
        switch (sms.getSecond()) {
            case 501:
                tail = AppContextHolder.getContext().getString(R.string.md5_9f62dcb642e914d539543a883368ab75);
                break;
            case 502:
                tail = AppContextHolder.getContext().getString(R.string.md5_4e9c909fea5bff2860e480c1052f2250);
                break;
            case 503:
                // Mic positions are zero-based in the info, so a mic number of 0 is shown as 1
                // followed by the mic label.
                tail = formatMicNumber(info.getMicNumber()) + AppContextHolder.getContext().getString(R.string.md5_6d6fde4d1007a7326bf3f0950ce1d4e9);
                break;
            case 504:
                tail = formatMicNumber(info.getMicNumber()) + AppContextHolder.getContext().getString(R.string.md5_43875737db7c439946d767b374c39fa7);
                break;
            case 505:
                // An empty or null nickname is skipped, leaving only the leading text and the
                // tail.
                if (!TextUtils.isEmpty(info.getTargetNick())) {
                    builder.appendSpan(info.getTargetNick(), new ForegroundColorSpan(nickColor));
                }
                tail = AppContextHolder.getContext().getString(R.string.md5_f2bf0ac808db32ea9231b15e8426598e);
                break;
            case 506:
                if (!TextUtils.isEmpty(info.getTargetNick())) {
                    builder.appendSpan(info.getTargetNick(), new ForegroundColorSpan(nickColor));
                }
                tail = AppContextHolder.getContext().getString(R.string.md5_f452d8a612e6bcb6b3ef7f76533c8d9c);
                break;
            case 507:
                if (!TextUtils.isEmpty(info.getTargetNick())) {
                    builder.appendSpan(info.getTargetNick(), new ForegroundColorSpan(nickColor));
                }
                tail = AppContextHolder.getContext().getString(R.string.md5_a76873cfbd64cd3a0b8aa58af1141d48);
                break;
            // Returning here drops the leading span already appended, so an unknown code produces
            // no text at all.
            default:
                return null;
        }

        if (!TextUtils.isEmpty(tail)) {
            builder.appendSpan(tail, new ForegroundColorSpan(textColor));
        }
        return builder.build();
    }

    /**
     * Adds one to the zero-based index before appending the localized mic suffix, so index 2
     * becomes 3 plus the suffix.
     */
    private static String formatMicNumber(int micNumber) {
        return (micNumber + 1) + AppContextHolder.getContext().getString(R.string.md5_5970b68d28d4b4581181becaacfda5f1);
    }
}

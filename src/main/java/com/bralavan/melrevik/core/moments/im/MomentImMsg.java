/*
 * Flat, serializable snapshot of a moment for IM sharing, with accessors generated by Lombok
 * @Data. beanToMsg copies the id, nick, publisher uid, share cover and content from a MomentBean,
 * then derives a display title from the nick plus a localized suffix.
 */
package com.bralavan.melrevik.core.moments.im;

import android.text.TextUtils;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.bralavan.melrevik.core.moments.bean.MomentBean;
import com.dratavan.xchat_android_core.R;

import java.io.Serializable;

import lombok.Data;

@Data
public class MomentImMsg implements Serializable {

    private long dynamicId;
    private String nick;
    private String imageUrl;
    private long publishUid;
    private String content;
    private String title;
    private String avatar;

    public static MomentImMsg beanToMsg(MomentBean bean) {
        if(bean == null){
            return null;
        }
        // A null bean yields null. The share cover is stored as both imageUrl and avatar.
        return toMsg(bean.getDynamicId(), bean.getNick(), bean.getUid(), bean.getShareCover(), bean.getContent());
    }

    private static MomentImMsg toMsg(long dynamicId, String nick, long publishUid, String imageUrl, String content) {
        MomentImMsg msg = new MomentImMsg();
        msg.setDynamicId(dynamicId);
        msg.setNick(nick);
        msg.setPublishUid(publishUid);
        msg.setImageUrl(imageUrl);
        msg.setContent(content);
        String title = "";
        // Nicks of four or more characters are cut to their first two plus "...", shorter nicks
        // are kept whole, and a null or empty nick leaves only the suffix. For example,
        // "Alexander" gives "Al..." plus the suffix, and "Bob" gives "Bob" plus the suffix.
        if(!TextUtils.isEmpty(nick)){
            if(nick.length() >= 4){
                try{
                    title = nick.substring(0, 2) + "...";
                } catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                title = nick;
            }
        }
        // The suffix comes from a string resource, so the app context holder must already hold a
        // context.
        title = title + AppContextHolder.getContext().getString(R.string.msg_moment_share_msg_title);
        msg.setTitle(title);
        msg.setAvatar(imageUrl);
        return msg;
    }

}

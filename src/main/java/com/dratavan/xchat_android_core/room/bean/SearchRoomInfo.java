/*
 * Extends a room record with search-list data: owner number, badge, noble and level info, fan
 * counts, banners and a game tag. Lombok @Data generates accessors for the private fields. It
 * skips getNick() and getTag(), because they are written by hand to return a non-null nick, a
 * coloured nick span and a game-aware tag. getItemType lets a multi-type list adapter show the
 * item as a banner row.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratavan.xchat_android_core.game.bean.RoomGameTag;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class SearchRoomInfo extends RoomInfo implements MultiItemEntity {
    /**
     * A user type code; isOfficial compares it with UserInfo.USER_TYPE_OFFICIAL.
     */
    private int defUser;

    private long erbanNo;
    public String badge;
    public boolean hasPrettyErbanNo;
    public NobleInfo nobleUsers;
    public UserLevelVo userLevelVo;
    private ArrayList<BannerInfo> bannerInfos;
    public boolean newUser;

    private boolean isFansLike;
    private int fansNum;
    private String tag, gameName, gameId;

    public String getNick(){
        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    public SpannableString getNick(int color) {
        if (TextUtils.isEmpty(nick)){
            return new SpannableString("");
        }
        SpannableString str = new SpannableString(nick);
        // A pretty number overrides the caller's colour with a fixed one. The span covers the
        // whole nick, so a 5-character nick is coloured from 0 to 5.
        str.setSpan(hasPrettyErbanNo ? new ForegroundColorSpan(Color.parseColor("#EB5335")) : new ForegroundColorSpan(color),
                0, nick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * Only the official user type counts as official.
     */
    public boolean isOfficial() {
        return defUser == UserInfo.USER_TYPE_OFFICIAL;
    }

    public static final int BANNER = 1;
    public static final int NORMAL = 2;

    @Override
    public int getItemType() {
        // An empty banner list gives NORMAL (2); any banners give BANNER (1).
        return CollectionUtils.isEmpty(bannerInfos) ? NORMAL : BANNER;
    }

    public String getTag() {
        // Falls back to the plain tag when there is no gameId or RoomGameTag has no non-empty
        // label for it, so the result can still be null if tag is.
        if (TextUtils.isEmpty(gameId)) {
            return tag;
        }
        String gameTag = RoomGameTag.get(gameId);
        if (TextUtils.isEmpty(gameTag)) {
            return tag;
        }
        return gameTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

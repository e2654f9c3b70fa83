/*
 * Declares the share calls. Each takes a ShareSDK Platform as the target and emits a String.
 * Between them they cover images, audio, families and family teams, H5 pages, live-end info, rooms
 * and plain text.
 */
package com.dratavan.xchat_android_core.share;

import cn.sharesdk.framework.Platform;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;
import io.reactivex.rxjava3.core.Single;

/**
 * What callers ask of ShareModel.
 */
public interface IShareModel extends IModel {

    Single<String> getShareImg(Platform platform, String path);

    Single<String> shareAudio(Platform platform, String opusId, String title, String desc, String musicUrl, String shareUrl, String img);

    Single<String> shareFamily(Platform platform, String familyId, String icon, String title);

    Single<String> shareFamilyTeam(Platform platform, String familyId, String icon, String title);

    Single<String> shareH5(int sharePageId, WebJsBeanInfo.DataBean webViewInfo, Platform platform);

    /**
     * Same as the overload above, but the caller sets isUseHttps; the shorter form leaves that to
     * the implementation.
     */
    Single<String> shareH5(int sharePageId, WebJsBeanInfo.DataBean webViewInfo, Platform platform, boolean isUseHttps);

    Single<String> shareLiveEndInfo(Platform platform, long uid, LiveCloseInfo info);

    Single<String> shareRoom(Platform platform, long uid,String subTitle);

    /**
     * Same as the overload above, plus the isUseHttps flag.
     */
    Single<String> shareRoom(Platform platform, long uid, String subTitle,boolean isUseHttps);

    Single<String> shareText(Platform platform, String text);
}

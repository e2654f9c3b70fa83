/*
 * Wraps ShareSDK platform sharing in RxJava Singles for images, audio, family invites, H5 pages,
 * rooms, live-end summaries and plain text, and reports some completed shares to the server. Each
 * share method fills a Platform.ShareParams, attaches a PlatformActionListener and then calls
 * share. The listener turns completion, error or cancel into the Single's success or error,
 * carrying a localized message. Room and live-end shares first load the target user's info through
 * UserModel, and on completion post a share tip into the current chat room. Reporting goes through
 * the Retrofit Api created in init, so init has to run before any reporting share completes.
 */
package com.dratavan.xchat_android_core.share;

import io.reactivex.rxjava3.functions.Consumer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.result.ShareRedPacketResult;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomTipAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;
import com.dratavan.xchat_android_core.room.bean.RoomTipInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;
import com.dratavan.xchat_android_core.web.event.WebViewRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.HashMap;

import retrofit2.http.Query;
import retrofit2.http.POST;

import account.AccountTypeUtils;

import crypto.SignUtils;

import network.ServiceFactory;

import scheduler.SchedulerProvider;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Singleton reached through get(); the private constructor and the Helper holder keep it to one
 * instance, and the api field stays null until init is called.
 */
public class ShareModel extends BaseModel implements IShareModel {

    private static final String TAG = "ShareModel";

    /**
     * Page ids sent as sharePageId in the usershare/save report. Room, family and live-end shares
     * all report SHARE_PAGE_ID_ROOM, while 888 is chosen by shareH5 only for the double12 lottery
     * page.
     */
    public static final int SHARE_PAGE_ID_ROOM = 1;
    public static final int SHARE_PAGE_ID_TEST = 2;
    public static final int SHARE_PAGE_ID_MINI_WORLD = 3;
    public static final int SHARE_PAGE_ID_VOICE_BOTTLE = 4;
    public static final int SHARE_PAGE_ID_GAME_RESULT = 5;
    public static final int SHARE_PAGE_ID_ROULETTE_DRAW = 888;

    /**
     * Share type codes derived from the platform name in reportShare; any other platform is
     * reported as 0.
     */
    private static final int SHARE_TYPE_WECHAT = 1;            //微信好友
    private static final int SHARE_TYPE_WECHATMOMENTS = 2;     //微信朋友圈
    private static final int SHARE_TYPE_QQ = 3;                //QQ好友
    private static final int SHARE_TYPE_QZONE = 4;             //QQ空间

    private ShareModel() {
    }

    /**
     * Returns the instance built when Helper is first loaded; JVM class initialization runs that
     * construction once, even under concurrent calls.
     */
    public static ShareModel get() {
        return Helper.INSTANCE;
    }

    /**
     * Shares a local image file by path, with no server report. With a null platform nothing is
     * emitted, so the Single neither succeeds nor fails.
     */
    @Override
    public Single<String> getShareImg(Platform platform, String path) {
        return Single.create(emitter -> {
            if (platform != null) {
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setImagePath(path);

                shareParams.setShareType(Platform.SHARE_IMAGE);
                shareParams.setSite(AppContextHolder.getContext().getString(R.string.md5_fb38e010d0efd1cfcda4f06425d6732e));
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Any ShareSDK error becomes the generic failed message; the original
                        // throwable is only printed.
                        throwable.printStackTrace();
                        emitter.onError(new Throwable(MSG.failed));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        emitter.onError(new Throwable(MSG.cancel));
                    }
                });
                // The listener is attached before share is called, because its callbacks are what
                // settle the Single.
                platform.share(shareParams);
            }
        });
    }

    /**
     * Creates the Retrofit Api used by reportShare; until this runs, api is null.
     */
    @Override
    public void init() {
        api = ServiceFactory.create(Api.class);
    }

    /**
     * Shares a web page, or a music card when musicUrl is non-empty, that points at shareUrl. A
     * signed opusId query is appended when opusId is non-empty. Nothing is emitted for a null
     * platform, and completion is not reported to the server.
     */
    @Override
    public Single<String> shareAudio(Platform platform, String opusId, String title, String desc, String musicUrl, String shareUrl, String img) {
        return Single.create(emitter -> {
            if (platform != null) {
                Platform.ShareParams shareParams = new Platform.ShareParams();
                String url = shareUrl;
                if (!TextUtils.isEmpty(opusId)){
                    String value = opusId;
                    // The sign is computed from the opusId value joined with fixed separators and
                    // a constant string; the page receives both the raw opusId and this sign.
                    String parameter = "opusId="+value+ "&sign=" + SignUtils.sign(value + "*" + "-" +"SIGN_SALT_PLACEHOLDER"+ "*"+"-1");
                    if (url.contains("?")){
                        if (url.endsWith("?")){
                            url = url +parameter;
                        }else {
                            url = url +"&"+ parameter;
                        }
                    }else {
                        url = url + "?" + parameter;
                    }
                }
                shareParams.setText(desc);
                shareParams.setTitle(title);
                shareParams.setSite(url);
                shareParams.setSiteUrl(url);
                shareParams.setTitleUrl(url);
                shareParams.setUrl(url);
                shareParams.setImageUrl(img);
                // A music URL switches the share type to SHARE_MUSIC; otherwise the card is a
                // plain web page.
                if (!TextUtils.isEmpty(musicUrl)) {
                    shareParams.setMusicUrl(musicUrl);
                    shareParams.setShareType(Platform.SHARE_MUSIC);
                } else {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                }
                shareParams.setUrl(url);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onCancel(Platform platform, int i) {
                        AbsNimLog.e(TAG, "share media canceled");
                        emitter.onError(new Throwable(MSG.cancel));
                    }

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
                        AbsNimLog.e(TAG, "share media success");
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        AbsNimLog.e(TAG, "share media failed, throwable: " + throwable.getMessage());
                        throwable.printStackTrace();
                        emitter.onError(new Throwable(MSG.failed));
                    }
                });
                platform.share(shareParams);
            }
        });
    }

    /**
     * Shares the family page for familyId as a web page carrying the current user's uid as
     * shareUid. A completed share is reported with no target uid and page id SHARE_PAGE_ID_ROOM
     * before the Single succeeds.
     */
    @Override
    public Single<String> shareFamily(Platform platform, String familyId, String icon, String title) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String rootUrl = UriProvider.IM_SERVER_URL;
                String shareFamilyUrl = "/modules/share/share_family.html";
                String url = rootUrl + shareFamilyUrl;
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setText(AccountTypeUtils.familyText);
                // The title is the family title prefix followed by the given title inside curly
                // quotes.
                shareParams.setTitle(AccountTypeUtils.familyTitle + "“" + title + "”");
                shareParams.setImageUrl(icon);
                shareParams.setSite(AccountTypeUtils.familyText);
                // Example: current uid 42 and familyId 9 give
                // '<IM_SERVER_URL>/modules/share/share_family.html?shareUid=42&familyId=9'.
                url = url + "?shareUid=" + AuthModel.get().getCurrentUid() + "&familyId=" + familyId;
                shareParams.setSiteUrl(url);
                shareParams.setTitleUrl(url);
                shareParams.setUrl(url);
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                // url is reassigned above, so this unchanging copy is what the anonymous listener
                // can capture.
                String finalUrl = url;
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        reportShare(null, SHARE_PAGE_ID_ROOM, platform, finalUrl);
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        emitter.onError(new Throwable(MSG.failed));

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        emitter.onError(new Throwable(MSG.cancel));

                    }
                });
                platform.share(shareParams);
            }
        });
    }

    /**
     * Builds the same page and query as shareFamily and reports the same way; only the text, site
     * and title prefix come from the team strings in AccountTypeUtils.
     */
    @Override
    public Single<String> shareFamilyTeam(Platform platform, String familyId, String icon, String title) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String rootUrl = UriProvider.IM_SERVER_URL;
                String shareFamilyUrl = "/modules/share/share_family.html";
                String url = rootUrl + shareFamilyUrl;
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setText(AccountTypeUtils.shareSiteText);
                shareParams.setTitle(AccountTypeUtils.teamTitle + "“" + title + "”");
                shareParams.setImageUrl(icon);
                shareParams.setSite(AccountTypeUtils.shareSiteText);
                url = url + "?shareUid=" + AuthModel.get().getCurrentUid() + "&familyId=" + familyId;
                shareParams.setSiteUrl(url);
                shareParams.setTitleUrl(url);
                shareParams.setUrl(url);
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                String finalUrl = url;
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        reportShare(null, SHARE_PAGE_ID_ROOM, platform, finalUrl);
                        emitter.onSuccess(MSG.success);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        emitter.onError(new Throwable(MSG.failed));

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        emitter.onError(new Throwable(MSG.cancel));

                    }
                });
                platform.share(shareParams);
            }
        });
    }

    /**
     * Delegates with isUseHttps false, so the image URL is passed unchanged.
     */
    @Override
    public Single<String> shareH5(int sharePageId, WebJsBeanInfo.DataBean webViewInfo, Platform platform) {

        return shareH5(sharePageId, webViewInfo, platform, false);
    }

    /**
     * Shares an H5 page described by webViewInfo. The shared URL is showUrl with shareUid
     * appended, while the reported URL is built from the link field instead. Nothing is emitted if
     * webViewInfo or platform is null.
     */
    @Override
    public Single<String> shareH5(int sharePageId, WebJsBeanInfo.DataBean webViewInfo, Platform platform, boolean isUseHttps) {

        return Single.create(new SingleOnSubscribe<String>() {

            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {

                if (webViewInfo != null && platform != null) {
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setText(webViewInfo.getDesc());
                    shareParams.setTitle(webViewInfo.getTitle());
                    if (isUseHttps) {
                        shareParams.setImageUrl(webViewInfo.getImgUrl().replace("http:", "https:"));
                    } else {
                        shareParams.setImageUrl(webViewInfo.getImgUrl());
                    }

                    String url = webViewInfo.getShowUrl();
                    String parameter = "shareUid=" + AuthModel.get().getCurrentUid();
                    if (url.contains("?")) {
                        if (url.endsWith("?")) {
                            url = url + parameter;
                        } else {
                            url = url + "&" + parameter;
                        }
                    } else {
                        url = url + "?" + parameter;
                    }
                    shareParams.setSite(webViewInfo.getDesc());
                    shareParams.setSiteUrl(url);
                    shareParams.setTitleUrl(url);
                    shareParams.setUrl(url);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // shareUid is added only when the link has no '?' at all, so a link
                            // that already has a query is reported unchanged.
                            String url = webViewInfo.getLink();
                            if (!url.contains("?")) {
                                url = url + "?shareUid=" + AuthModel.get().getCurrentUid();
                            }
                            // The roulette page id 888 replaces sharePageId only when the
                            // configured lottery page is the double12 page and showUrl also points
                            // at it. Every other case reports the caller's sharePageId.
                            if (UriProvider.getLotteryActivityPage().contains("/activity/double12/index.html") && !TextUtils.isEmpty(webViewInfo.getShowUrl())) {

                                if (webViewInfo.getShowUrl().contains("/activity/double12/index.html")){
                                    reportShare(null, SHARE_PAGE_ID_ROULETTE_DRAW, platform, url);
                                }else {
                                    reportShare(null, sharePageId, platform, url);

                                }

                            }else {
                                reportShare(null, sharePageId, platform, url);

                            }
                            emitter.onSuccess(MSG.success);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            emitter.onError(new Throwable(MSG.failed));
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            emitter.onError(new Throwable(MSG.cancel));

                        }
                    });
                    platform.share(shareParams);
                }
            }

        });
    }

    /**
     * Image share with no result for the caller. Errors and cancels are ignored, and only a
     * completed share is reported, with the image URL as the share URL.
     */
    public void shareImage(Platform platform,int sharePageId, String url) {
        String rootUrl = UriProvider.SERVER_DEBUG;

        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImageUrl(url);
        shareParams.setSite(AccountTypeUtils.shareSiteText);
        shareParams.setShareType(Platform.SHARE_IMAGE);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                reportShare(null, sharePageId, platform, url);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.share(shareParams);
    }

    /**
     * Image share that settles a Single but, unlike shareImage, sends no report.
     */
    public Single<String> shareImageForSignIn(Platform platform, String url) {
        return Single.create(emitter -> {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setImageUrl(url);
            shareParams.setSite(AccountTypeUtils.shareSiteText);
            shareParams.setShareType(Platform.SHARE_IMAGE);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    emitter.onSuccess(MSG.success);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(MSG.failed));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(MSG.cancel));

                }
            });
            platform.share(shareParams);
        });
    }

    /**
     * Loads uid's user info first, then shares a live-end page whose URL carries info serialized
     * to JSON. The nickname is formatted into the text and site, and the avatar is the image. If
     * the user info or the platform is null, the inner Single emits nothing.
     */
    @Override
    public Single<String> shareLiveEndInfo(Platform platform, long uid, LiveCloseInfo info) {
        return UserModel.get().getUserInfo(uid).flatMap(userInfo -> {
            return Single.create((SingleEmitter<String> emitter) -> {
                if (userInfo != null && platform != null) {
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setText(String.format(AppContextHolder.getContext().getString(R.string.md5_96a41a9f75d1c879520e335b6e591104), userInfo.getNick()));
                    shareParams.setTitle(AccountTypeUtils.shareTitle);
                    shareParams.setImageUrl(userInfo.getAvatar());
                    String url = UriProvider.getLiveEndUrl(JSON.toJSONString(info));
                    shareParams.setSite(String.format(AppContextHolder.getContext().getString(R.string.md5_96a41a9f75d1c879520e335b6e591104), userInfo.getNick()));
                    shareParams.setSiteUrl(url);
                    shareParams.setTitleUrl(url);
                    shareParams.setUrl(url);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // The tip and the report both start before onSuccess; they run
                            // asynchronously and their outcome does not change the Single's
                            // result.
                            sendShareRoomTipMsg(uid);
                            reportShare(String.valueOf(uid), SHARE_PAGE_ID_ROOM, platform, url);
                            emitter.onSuccess(MSG.success);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            emitter.onError(new Throwable(MSG.failed));

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            emitter.onError(new Throwable(MSG.cancel));

                        }
                    });
                    platform.share(shareParams);
                }
            });
        });
    }

    /**
     * Delegates with isUseHttps false, keeping the avatar URL unchanged.
     */
    @Override
    public Single<String> shareRoom(Platform platform, long uid,String subTitle) {
        return shareRoom(platform, uid,subTitle, false);
    }

    /**
     * Shares uid's room page after loading that user's info; the text and site are the nickname,
     * the separator and subTitle. Nothing is emitted when the user info or the platform is null.
     */
    @Override
    public Single<String> shareRoom(Platform platform, long uid, String subTitle,boolean isUseHttps) {
        return UserModel.get().getUserInfo(uid).flatMap(userInfo -> {
            return Single.create((SingleEmitter<String> emitter) -> {
                if (userInfo != null && platform != null) {
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setText(userInfo.getNick() + AccountTypeUtils.separator + subTitle);
                    shareParams.setTitle(AccountTypeUtils.shareTitle);
                    if (isUseHttps) {
                        // Same http-to-https rewrite as shareH5, applied to the avatar URL.
                        shareParams.setImageUrl(userInfo.getAvatar().replace("http:", "https:"));
                    } else {
                        shareParams.setImageUrl(userInfo.getAvatar());
                    }
                    String root = UriProvider.IM_SERVER_URL;
                    // For current uid 42 and room owner uid 7, this gives
                    // '<IM_SERVER_URL>/modules/share/share_room.html?shareUid=42&uid=7'.
                    String url = root + "/modules/share/share_room.html?shareUid=" + AuthModel.get().getCurrentUid() + "&uid=" + uid;
                    shareParams.setSite(userInfo.getNick() + AccountTypeUtils.separator + subTitle);
                    shareParams.setSiteUrl(url);
                    shareParams.setTitleUrl(url);
                    shareParams.setUrl(url);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            sendShareRoomTipMsg(uid);
                            reportShare(String.valueOf(uid), SHARE_PAGE_ID_ROOM, platform, url);//分享房间分享页面埋点
                            emitter.onSuccess(MSG.success);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            emitter.onError(new Throwable(MSG.failed));

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            emitter.onError(new Throwable(MSG.cancel));

                        }
                    });
                    platform.share(shareParams);
                }
            });
        });
    }


    /**
     * Plain-text share with an empty title and image URL; it is not reported to the server.
     */
    @Override
    public Single<String> shareText(Platform platform, String text) {
        return Single.create(emitter -> {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            // 标题
            shareParams.setTitle("");
            shareParams.setText(text);
            // 图片路径
            shareParams.setImageUrl("");
            shareParams.setShareType(Platform.SHARE_TEXT);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    emitter.onSuccess(MSG.success);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(MSG.failed));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(MSG.cancel));
                }
            });
            platform.share(shareParams);
        });
    }

    /**
     * Posts a usershare/save record for a completed share: current uid, optional target uid,
     * platform-derived share type, page id and URL, all as strings. The call runs on the io
     * scheduler and its reply is handled on the main thread. Its outcome never reaches the share's
     * Single, and a failure is only printed.
     */
    private void reportShare(String targetUid, int sharePageId, Platform platform, String shareUrl) {

        int shareType = 0;
        // Matches on the platform name; e.g. a WechatMoments platform yields 2, and an unlisted
        // platform leaves 0.
        if (platform.getName().equals(Wechat.NAME)) {
            shareType = SHARE_TYPE_WECHAT;
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            shareType = SHARE_TYPE_WECHATMOMENTS;
        } else if (platform.getName().equals(QQ.NAME)) {
            shareType = SHARE_TYPE_QQ;
        } else if (platform.getName().equals(QZone.NAME)) {
            shareType = SHARE_TYPE_QZONE;
        }
        // targetUid is null for family, H5 and image shares. Numbers are concatenated with "" to
        // fit the String query parameters.
        api.getShareRedPacket(AuthModel.get().getCurrentUid() + "", targetUid, shareType + "", sharePageId + "", shareUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new DontWarnObserver<ShareRedPacketResult>() {

                    @Override
                    public void acceptThrowable(ShareRedPacketResult shareRedPacketResult, Throwable throwable) {

                        // The superclass handling runs first, then the event post or the stack
                        // trace.
                        super.acceptThrowable(shareRedPacketResult, throwable);
                        if (throwable == null) {
                            // Reached only when the save call succeeds. A WebViewRefreshEvent is
                            // handed to EventBus.getDefault().m.
                            EventBus.getDefault().post(new WebViewRefreshEvent());
                        } else {
                            throwable.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts a share-room tip, naming the logged-in user and the target, into the current chat
     * room. It does nothing when no room is current or the target's info is null. The returned
     * subscriptions are dropped, which the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private void sendShareRoomTipMsg(long targetUid) {
        UserModel.get().getUserInfo(targetUid).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                if (AvRoomDataManager.get().mCurrentRoomInfo != null && userInfo != null) {
                    UserInfo loginUser = UserModel.get().getCacheLoginUserInfo();
                    // The header and sub type mark the attachment as the share-room variant of a
                    // room tip.
                    RoomTipAttachment attachment = new RoomTipAttachment(CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP, CustomAttachment.CUSTOM_MSG_SUB_TYPE_ROOM_TIP_SHARE_ROOM);
                    RoomTipInfo info = new RoomTipInfo();
                    info.setUid(loginUser.getUid());
                    info.getData().setNick(loginUser.getNick());
                    info.getData().setTargetNick(userInfo.getNick());
                    info.getData().setTargetUid(targetUid);
                    attachment.setTipsInfo(info);
                    ChatRoomManager.getInstance().sendCustomMsg(attachment).subscribe(new Consumer<ChatRoomMessage>() {
                        @Override
                        public void accept(ChatRoomMessage message) {
                            if (message == null) {
                                return;
                            }
                            // A non-null sent message is added to the local message list right
                            // away.
                            ChatRoomManager.getInstance().addMessagesImmediately(message);
                        }
                    });
                }
            }
        });

    }

    /**
     * Localized result strings, read from resources when MSG is first accessed, so
     * AppContextHolder must hold a context by then.
     */
    private interface MSG {
        String success = AppContextHolder.getContext().getString(R.string.md5_51672ce8eb1fb3b23d0a592677d8150d);
        String failed = AppContextHolder.getContext().getString(R.string.md5_51df1122c0fd71b85f319b05606228da);
        String cancel = AppContextHolder.getContext().getString(R.string.md5_9ee611ceaa728bd18fa4e32f9cd699c7);
    }

    /**
     * Retrofit interface for the share report; every argument goes into the query string of a
     * POST.
     */
    interface Api {
        @POST("usershare/save")
        Single<ShareRedPacketResult> getShareRedPacket(@Query("uid") String uid,
                                                       @Query("targetUid") String targetUid,
                                                       @Query("shareType") String shareType,
                                                       @Query("sharePageId") String sharePageId,
                                                       @Query("shareUrl") String shareLink);
    }

    /**
     * Set by init and read only by reportShare.
     */
    private Api api;

    /**
     * Holder class; INSTANCE is built when Helper is first referenced from get().
     */
    private static final class Helper {
        public static final ShareModel INSTANCE = new ShareModel();
    }

}

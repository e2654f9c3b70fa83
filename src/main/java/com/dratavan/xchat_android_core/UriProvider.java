/*
 * Builds the addresses of the app's web pages and picks the API server address for the current
 * environment. Two mutable static bases, JAVA_WEB_URL and IM_SERVER_URL, start with fixed defaults
 * and are overwritten together by initUri from Env's current type. Every page getter reads a base
 * at call time, so pages built before initUri runs use the defaults. Getters either pass a path to
 * getLinkUrl or append a constant path to a base directly, with no slash handling in either case.
 * getServerUrl chooses among the three fixed server constants on its own and is not changed by
 * initUri.
 */
package com.dratavan.xchat_android_core;

import android.text.TextUtils;

/**
 * 保存一些外部Url的类
 *
 */
public class UriProvider {

    //-----------------------------------------------
    /**
     * 网页链接的基础地址
     */
    public static String JAVA_WEB_URL = "http://www.webhost.example";

    /**
     * 部分网页链接使用的基础地址
     */
    public static String IM_SERVER_URL = "https://www.webhost.example";
    //-----------------------------------------------

    //-----------------------------------------------
    //服务器地址
    public static String SERVER_DEBUG = "http://apibeta.videoapi.example/video/";         //调试服
    public static String SERVER_STAGING = "https://preview.videoapi.example/video/";         //预览服
    public static String SERVER_RELEASE = "https://api.videoapi.example/video/";          //正式服

    public static String getLinkUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return JAVA_WEB_URL;
        } else {
            return JAVA_WEB_URL.concat(path);
        }
    }

    /**
     * 用户协议
     */
    public static String getUserProtocolUrl() {
        return getLinkUrl("/modules/guide/protocol.html");
    }

    /**
     * 隐私协议
     */
    public static String getPrivacyAgreement() {
        return getLinkUrl("/modules/rule/privacy-wap.html");
    }

    //用户等级
    public static String getUserLevelUrl() {
        return getLinkUrl("/modules/level/my-level.html?type=user");
    }

    //魅力等级
    public static String getUserCharmLevelUrl() {
        return getLinkUrl("/modules/level/my-level.html?type=charm");
    }

    //签到规则
    public static String getSignRule() {
        return getLinkUrl("/modules/rule/sign-rule.html");
    }


    //任务中心
    public static String getTaskCenter() {
        return getLinkUrl("modules/task-center/index.html");
    }

    /**
     * 举报
     */
    public static String getUserReportUrl() {
        return getLinkUrl("/modules/inform/index.html");
    }

    /**
     * 玩家举报
     * @param reportUid
     * @param reportId
     */
    public static String getPlayerReportUrl(String reportUid, String reportId) {
        // Both ids are inserted by String.format as given, without URL encoding, and a null id
        // appears as the text null; for example reportUid "5" and reportId "9" give
        // "...index.html?reportUid=5&reportId=9&source=PLAYER".
        return getLinkUrl(String.format("/modules/inform/index.html?reportUid=%s&reportId=%s&source=PLAYER", reportUid, reportId));
    }

    public static String getReportPageUrl() {
        return getLinkUrl("/modules/report/index.html");
    }

    public static String getReportWallUrl() {
        return getLinkUrl("/modules/inform/inform-list.html  ");
    }

    /**
     * 分享声音说明
     */
    public static String getMyVoiceHelpUrl() {
        return getLinkUrl("/modules/rule/share-voice.html");
    }

    /**
     * erban头条链接
     */
    public static String getErbanTopMessageUrl() {
        return getLinkUrl("/modules/headNews/index.html");
    }

    /**
     * 网络检测链接
     */
    public static String getNetworkBrokenSolutionUrl() {
        // Points at a page packaged in the app's assets, so it does not depend on either base and
        // is unaffected by initUri.
        return ("file:///android_asset" + "/web/net_broken_solution.html");
    }

    /**
     * 房间内魅力榜单
     */
    public static String getCharmRankUrl() {
        return getLinkUrl("/modules/erbanRank/index.html?type=charm&platform=catchear");
    }

    /**
     * 房间内勋章规则说明
     */
    public static String getRoomMedalRulesUrl() {
        // Appends the constant path straight onto the current JAVA_WEB_URL rather than going
        // through getLinkUrl, so the result is whatever the base holds at call time plus this
        // text.
        return JAVA_WEB_URL.concat("modules/medal/index.html");
    }

    /**
     * 房间内 pk 规则说明
     */
    public static String getRoomPkRules() {
        return JAVA_WEB_URL.concat("modules/pkRule/index.html");
    }

    /**
     * 房间内排行榜 规则说明
     */
    public static String getRoomRankListRules() {
        return JAVA_WEB_URL.concat("modules/listRules/index.html");
    }

    /**
     * 房间内 直播 规则说明
     */
    public static String getRoomLiveNoticeRulesUrl() {
        return JAVA_WEB_URL.concat("modules/noticerule/index.html");
    }

    /**
     * 房间内 聊天 规则说明
     */
    public static String getChatRuleUrl() {
        return JAVA_WEB_URL.concat("activity/operational/index.html?id=140");
    }

    /**
     * 用户注销规则
     */
    public static String getCancelAccountURL() {
        return JAVA_WEB_URL.concat("modules/logout/index.html");
    }

    //按当前环境配置网页域名
    public static void initUri(String _debug, String _staging, String _rel) {
        // Env.getCurrentEnv is compared against each type in turn; the chosen argument becomes
        // both bases through initUrl.
        if (Env.getCurrentEnv() == Env.EnvType.Debug) {
            UriProvider.initUrl(_debug);
        } else if (Env.getCurrentEnv() == Env.EnvType.Staging) {
            UriProvider.initUrl(_staging);
        } else if (Env.getCurrentEnv() == Env.EnvType.Release) {
            UriProvider.initUrl(_rel);
        } else {
            // Any environment type other than the three listed falls back to the debug address.
            UriProvider.initUrl(_debug);
        }
    }

    /**
     * Writes the same url into both bases, so after initUri the two fields are always equal until
     * the next call.
     */
    private static void initUrl(String url) {
        UriProvider.JAVA_WEB_URL = url;
        UriProvider.IM_SERVER_URL = url;
    }

    /**
     * 获取服务器地址
     */
    public static String getServerUrl() {
        // Debug only breaks out of the switch; it and any type not listed reach the final return
        // of SERVER_DEBUG, while Staging and Release return early.
        switch (Env.getCurrentEnv()) {
            //测试地址
            case Debug:

                break;
            //预览地址
            case Staging:
                return SERVER_STAGING;
            //正式地址
            case Release:
                return SERVER_RELEASE;
        }
        return SERVER_DEBUG;
    }

    /**
     * 打开用户服务中心
     */
    public static String openUserService() {
        return JAVA_WEB_URL.concat("modules/user-service/index.html");
    }

    /**
     * 荣誉等级说明
     */
    public static String getHonorLevelPage() {
        return JAVA_WEB_URL.concat("activity/2021HallofHonor/index.html");
    }

    /**
     * 我的公会
     */
    public static String getMyUnionUrl() {
        return JAVA_WEB_URL.concat("modules/guild-application/my-guild.html");
    }

    /**
     * 申请公会
     */
    public static String getApplyUnionUrl() {
        return JAVA_WEB_URL.concat("modules/guild-application/index.html");
    }


    /**
     * 显示贵族信息
     */
    public static String getNobleIntro() {
        // IM_SERVER_URL getters use paths with a leading slash and concatenate directly, so they
        // follow the base set by initUri just as JAVA_WEB_URL does.
        return IM_SERVER_URL.concat("/modules/new-nobles/index.html");
    }

    /**
     * 房间背景列表
     */
    public static String getRoomBg() {
        return IM_SERVER_URL.concat("/modules/noble/roomBgList.html");
    }

    /**
     * 首充活动页
     */
    public static String getTreasureHuntPage() {
        return getLinkUrl("activity/firstCharge/index.html");
    }

    /**
     * 荣誉殿堂
     */
    public static String getFameHallRank() {
        return JAVA_WEB_URL.concat("activity/hall-of-fame/index.html");
    }

    /**
     * 礼物墙榜单
     */
    public static String getGiftWallRank() {
        return JAVA_WEB_URL.concat("activity/gift-wall-rank/index.html");
    }

    /**
     * 表白墙
     */
    public static String getConfessionWallRule() {
        return JAVA_WEB_URL.concat("modules/confessionWall/wall-rule.html");
    }

    /**
     * 表白榜
     */
    public static String getConfessionWallRank() {
        return JAVA_WEB_URL.concat("modules/confessionWall/wall-rank.html");
    }

    /**
     * 福袋 规则
     */
    public static String getLuckyBagRule() {
        return JAVA_WEB_URL.concat("modules/luckyBag/index.html");
    }

    /**
     * 任务中心 规则
     */
    public static String getPrizeWheelRule() {
        return JAVA_WEB_URL.concat("modules/task-center/rule.html");
    }

    /**
     * 实名认证页
     */
    public static String getTutuRealNamePage() {
        return JAVA_WEB_URL.concat("/modules/identity/new.html");
    }

    /**
     * 视频播放
     */
    public static String getVideoPlay(int opusId) {
        // The int id is appended in decimal, so opusId 42 gives
        // "...video-player/index.html?opusid=42".
        return JAVA_WEB_URL.concat("modules/video-player/index.html?opusid=" + opusId);
    }

    //活动 双12

    /**
     * 活动列表页
     */
    public static String getLotteryActivityPage() {
        return IM_SERVER_URL.concat("/activity/double12/index.html");
    }

    /**
     * 跳转榜单
     *
     * @param type
     */
    public static String getRankDetails(int type) {
        // The type is appended unchanged, so type 3 yields "...rank/index.html?type=3".
        return JAVA_WEB_URL.concat("modules/rank/index.html?type=" + type);
    }

    //跳转亲密关系榜
    public static String getRelationshipRank(int type) {
        int rank;
        // Translates the caller's type into the page's type: 2 becomes 6, 3 becomes 7, both 4 and
        // 5 become 8, and every other value, including 0 and 1, becomes 4; for example type 5
        // gives "...rank.html?type=8".
        switch (type) {
            case 2:
                rank = 6;
                break;
            case 3:
                rank = 7;
                break;
            case 4:
            case 5:
                rank = 8;
                break;
            default:
                rank = 4;
                break;
        }
        return JAVA_WEB_URL.concat("modules/intimateSpace/rank.html?type=" + rank);
    }

    //亲密关系规则
    public static String getRelationshipRule(int relationId) {
        int type;
        // The default label shares the case 1 body, so any relationId not listed maps to type 1;
        // otherwise 7 gives 2, 8 gives 3, 16 gives 6, 0 gives 5, and 9 or 10 give 4, as in
        // relationId 16 producing "...index.html?type=6".
        switch (relationId) {
            default:
            case 1:
                type = 1;
                break;
            case 7:
                type = 2;
                break;
            case 8:
                type = 3;
                break;
            case 16:
                type = 6;
                break;
            case 0:
                type = 5;
                break;
            case 9:
            case 10:
                type = 4;
                break;
        }
        return JAVA_WEB_URL.concat("modules/relationship/index.html?type=" + type);
    }

    //亲密关系详情
    public static String getRelationshipDetails(long uid, int relationId, int money) {
        // The money argument is sent as the page's type parameter; the last piece is appended
        // outside concat but the string is the same, so uid 10, relationId 7 and money 3 give
        // "...?uid=10&relationId=7&type=3".
        return JAVA_WEB_URL.concat("activity/intimateSpace-new/index.html?uid=" + uid + "&relationId=" + relationId) + "&type=" + money;
    }

    //亲密等级规则
    public static String getRelationshipLevel(long relationUid) {
        return JAVA_WEB_URL.concat("modules/intimateSpace/intimacy.html?relationUid=" + relationUid);
    }

    //总榜
    public static String getRichRankDetails() {
        return JAVA_WEB_URL.concat("modules/rank/index.html");
    }

    //跳转相关性榜单详情
    public static String getRankRelationDetails(int type) {
        return JAVA_WEB_URL.concat("modules/rank/home.html?type=" + type);
    }


    /**
     * 分享专属链接
     *
     * @param albumId
     */
    public static String getLinkAlbumUrl(String albumId) {
        // The share type is fixed at 6 and albumId is inserted unencoded by String.format.
        return JAVA_WEB_URL.concat(String.format("modules/play-list-share/index.html?type=6&albumId=%s", albumId));
    }


    /**
     * 直播间下播
     */
    public static String getLiveEndUrl(String anchorData) {
        // anchorData is placed into the query exactly as passed, without URL encoding.
        return JAVA_WEB_URL.concat(String.format("modules/end-broadcast/index.html?anchorData=%s", anchorData));
    }

    /**
     * 钱包规则
     */
    public static String getWalletExplanation() {
        return UriProvider.getLinkUrl("/modules/rule/wallet-rule.html");
    }

    /**
     * 音频版权投诉
     * @param resId
     */
    public static String getAudioCopyRightComplaintUrl(String resId) {
        // Audio and video complaints share one builder and differ only in resType, 1 here and 2
        // for video.
        return getCopyRightComplaintUrl(resId, "1");
    }

    /**
     * 视频版权投诉
     * @param resId
     */
    public static String getVideoCopyRightComplaintUrl(String resId) {
        return getCopyRightComplaintUrl(resId, "2");
    }

    /**
     * 版权投诉
     * @param resId
     * @param resType
     *                 资源类型：1-音频，2-视频
     */
    private static String getCopyRightComplaintUrl(String resId, String resType) {
        // For resId "77" and resType "2" this returns the base followed by
        // "/modules/appeal/index.html?resId=77&resType=2".
        return getLinkUrl(String.format("/modules/appeal/index.html?resId=%s&resType=%s", resId, resType));
    }

    /**
     * 支付宝实名认证协议
     */
    public static String getAliPayAgreement() {
        // Everything after '#' is a fragment, so it stays in the browser and is not sent to the
        // server with the request.
        return JAVA_WEB_URL.concat("modules/tutu-mall/index.html#/UserAgreement/AgreementFirst");
    }

    /**
     * 情侣榜单规则
     */
    public static String getCoupleRule(){
        return JAVA_WEB_URL.concat("modules/erbanRank/rule.html");
    }

    /**
     * 情侣卡片
     */
    public static String getCoupleDetail(String uid){
        // uid is joined by plain string concatenation, so a null uid becomes the text null in the
        // query.
        return JAVA_WEB_URL.concat("modules/coupleCard/index.html?uid="+uid);

    }

    /**
     * 相亲规则
     */
    public static String getBlindDateRule() {
        return JAVA_WEB_URL.concat("modules/xq-rule/index.html");
    }


    /**
     * 社区规范
     */
    public static String getCommnunityNorms(){
        return getLinkUrl("/modules/rule/community-norms.html");
    }

    //与我相关头条
    public static String getRelatedToMeHeadLineUrl() {
        return getLinkUrl("/modules/headNews/index.html?atMe=1");
    }

    /**
     * 主播中心
     */
    public static String getAnchorCenterUrl() {
        return JAVA_WEB_URL.concat("modules/anchor-center/index.html");
    }

    /**
     * 音频分享
     */
    public static String getAudioShareUrl(){
        return JAVA_WEB_URL.concat("activity/audioSharing/index.html");
    }


    /**
     * 萌新集结活动
     */
    public static String newUserConcentrationCamp(){
       return JAVA_WEB_URL.concat("activity/MengxinAssembly/index.html");
    }

}

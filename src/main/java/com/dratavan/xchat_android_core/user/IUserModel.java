/*
 * Declares what callers use of the user model. This covers login and logout hooks, the logged-in
 * user's cached and fetched profile, other users' profiles, photos, remarks, pay passwords, push
 * binding, new-user gifts and settings, and several flags. Calls that reach the server return a
 * Single. Getters such as getAvatar, getNick, getCacheLoginUserInfo, isLover and isMyself return
 * their value directly, without a subscription.
 */
package com.dratavan.xchat_android_core.user;

import com.bralavan.melrevik.core.moments.bean.MomentListResult;
import com.dratavan.xchat_android_core.auth.LoginType;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.user.bean.FirstCharge;
import com.dratavan.xchat_android_core.user.bean.LoverInfo;
import com.dratavan.xchat_android_core.user.bean.NewUserInfo;
import com.dratavan.xchat_android_core.user.bean.NewUserPushInfo;
import com.dratavan.xchat_android_core.user.bean.RandomUserInfo;
import com.dratavan.xchat_android_core.user.bean.UserGameInfo;
import com.dratavan.xchat_android_core.user.bean.UserHonorAndRelationResponse;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.solnobex.android.asmr.bean.TagInfo;
import io.reactivex.rxjava3.core.Single;
import java.util.List;

/**
 * What callers ask of UserModel.
 */
public interface IUserModel extends IModel {

    /**
     * Declared here in addition to what IModel requires.
     */
    void unInit();

    Single<UserInfo> searchUserInfo(String keyword, int pageSize, int pageNo);

    Single<String> bindJPush(String registrationID);

    String getAvatar();

    /**
     * Answers synchronously; getCurrentUserInfo and updateCurrentUserInfo are the reactive forms.
     */
    UserInfo getCacheLoginUserInfo();

    String getNick();

    Single<UserInfo> getCurrentUserInfo();

    Single<MomentListResult> getDynamicUser(long uid);

    String getExperLevelImgUrl();

    FirstCharge getFirstCharge();

    Single<UserInfo> getUserInfo(long uid);

    /**
     * Same signature and result type as getUserInfo above; callers choose between them by name.
     */
    Single<UserInfo> getUserInfoFromServer(long uid);

    Single<List<UserInfo>> loadUserInfoByUids(List<String> uids);

    Single<FirstCharge> isFirstCharge();

    boolean isLover(long uid);

    Single<Boolean> isMissionHasReceive(long uid, String app);

    boolean isMyself(long uid);

    Single<UserHonorAndRelationResponse> loadUserHonorAndRelation(long uid);

    /**
     * Takes the LoginType and emits the user's UserInfo; onLogout below is void.
     */
    Single<UserInfo> onLogin(final LoginType loginType);

    void onLogout();

    void onlyUpdateLoginUserInfoCache();

    Single<String> remarkNick(long uid, long remarkUid, String remarkName);

    Single<UserInfo> requestAddPhoto(String url);

    /**
     * This overload adds shareCode and a boxed Long inviteCode, which may be null, and returns a
     * Single. The next overload is void and gives no result back.
     */
    Single<UserInfo> requestCompleteUserInfo(UserInfo completeInfo, String shareChannel, String shareUid, String roomUid, String shareCode, Long inviteCode);

    void requestCompleteUserInfo(UserInfo completeInfo, String shareChannel, String shareUid, String roomUid);

    Single<UserInfo> requestDeletePhoto(long pid);

    Single<UserInfo> requestUpdateUserInfo(UserInfo userInfo);

    Single<String> resetPayPwd(String oldPasswd, String newPasswd);

    /**
     * saveMsgUid and getMsgUid are synchronous and keyed by the room id as a String.
     */
    void saveMsgUid(String roomId, String uid);

    Single<NobleInfo> getNobleDetailInfo(String nobleId);

    String getMsgUid(String roomId);

    Single<Object> getNewUserGift();

    Single<List<UserInfo.UserRemarkBean>> getUserAllRemark();

    Single<String> setPayPwd(String passwd);

    Single<String> unbindJPush();

    Single<UserInfo> updateCurrentUserInfo();

    Single<List<UserGameInfo>> getGameWeek(long uid);

    Single<LoverInfo> getLoverInfo(long uid);

    /**
     * Returns the ServiceResult wrapper, unlike most calls here, so the caller unwraps the list
     * itself.
     */
    Single<ServiceResult<List<NewUserInfo>>> getNerUserList(int page, int pageSize);

    Single<NewUserPushInfo> getNewUserPushSetting();

    Single<RandomUserInfo> getRandomUserInfo();

    Single<List<TagInfo>> getRecommendTag();

    Single<String> getShareCode();

    Single<String> hideEnterRoom(long uid, boolean hide);

    Single<String> newUserClick(int type);

    Single<String> nobleLevelUpWeChatCopy(int type);

    /**
     * status is an int code, not a boolean.
     */
    Single<String> openOrClosePatriarchMode(String password, int status);

    /**
     * The receive window is two longs, and the tags go as a single String.
     */
    Single<String> saveNewUserPushSetting(long receiveTimeBegin, long receiveTimeEnd, String tagIdsStr, boolean receiveStatus);

    Single<String> sendNewUserGiftPackageMsg(long uid);

    Single<String> showOnlineState(boolean show);

    Single<Object> updateRecommendTag(String tags);

    Single<String> useOrDelete(long liveId, int status);
}

/*
 * Models one user's profile as a serializable bean. Most of it is private fields with plain
 * accessors, filled through setters or a JSON mapper; the Gson annotation on the car field shows
 * Gson reads at least that field. Helper methods turn raw integer codes into yes/no answers for
 * mute state, user type, gender, VIP expiry and online status. Display names go through getNick,
 * which prefers a remark, then a per-uid nick from UserNickHelper, then the raw nick; the coloured
 * variant, equals, hashCode and toString all use that resolved name. Four nested serializable
 * value types hold location extras, a room rank card, a medal wrapper and a remark record.
 */
package com.dratavan.xchat_android_core.user.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.home.bean.HomeTagInfo;
import com.dratavan.xchat_android_core.home.bean.HonorHallVo;
import com.dratavan.xchat_android_core.home.bean.NotableInfo;
import com.dratavan.xchat_android_core.home.bean.RecvGiftHall;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.medal.MedalInfo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.UserDressInfo;
import com.dratavan.xchat_android_core.room.bean.RoomMedal;
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.user.UserNickHelper;
import com.dratavan.xchat_android_core.utils.StarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances are Java-serializable, so each non-transient instance field that is non-null when an
 * object is written must hold a serializable value, or writing throws NotSerializableException.
 * The nested types below implement Serializable, which covers roomRankCard, userExpand and
 * userMedal.
 */
public class UserInfo implements Serializable {
    //性别-保密
    public final static transient int GENDER_UNKNOWN = 0;
    //性别-男
    public final static transient int GENDER_MALE = 1;
    //性别-女
    public final static transient int GENDER_FEMALE = 2;
    //性别-客服
    public final static transient int GENDER_KF = -1;

    public final static String USER_GENDER = "gender";
    //超级管理员
    public static final int ROLE_SUPER_ADMIN = 1;

    //用户类型
    public static final int USER_TYPE_COMMON = 1;
    /**
     * defUser is compared against these codes. 1 satisfies isCommonUser and 2 satisfies
     * isOfficial. 5, 7 or 8 satisfy isSignedAnchor, and 8 alone also satisfies isAnchorUnion and
     * isAnchorOrUnionAnchor. A robot value of 3 makes every one of these type predicates return
     * false.
     */
    public static final int USER_TYPE_OFFICIAL = 2;
    public static final int USER_TYPE_ROBOT = 3;
    public static final int USER_TYPE_ROOM_OWNER = 5;
    public static final int USER_TYPE_ANCHOR = 7;
    public static final int USER_TYPE_ANCHOR_UNION = 8;

    /**
     * Primary identity: equals and hashCode check it first, getNick uses it as the key for the
     * cached nickname, and the copy constructor carries it over.
     */
    private long uid;
    private long erbanNo;
    private String nick;
    /**
     * A non-empty remark wins over both the cached and the raw nickname in getNick. Setting it
     * changes what every display path shows, while getRealNick and getOriginalNick still return
     * nick.
     */
    private String userRemark;
    private String avatar;
    /**
     * Holds one of the GENDER_* codes. isMale, isFemale and isKFGender compare exactly, so 0 or
     * any unlisted value makes all three return false.
     */
    private int gender;
    /**
     * Milliseconds since the epoch, as java.util.Date expects in getStarStr. birthStr is stored
     * separately, and nothing in this class derives one from the other, so setting one leaves the
     * other unchanged.
     */
    private long birth;
    private String birthStr;//自己生日
    private String signture;//自己个性签名
    private String userVoice; //个人语音url
    private int voiceDura;//个人语音时长

    private long followNum;
    private long fansNum;
    private long fortune;
    private int defUser;//用户类型，见 USER_TYPE_* 常量
    private String region;
    private String userDesc;


    private int vip;
    //1 表示永久vip，0表示非永久的
    private int permanentVip;
    // vip状态，2 表示vip已过期
    private int vipStatus;

    /**
     * May arrive as null. getPrivatePhoto swaps in an empty list on first read, so callers of that
     * getter never see null. The copy constructor reads the field directly and can copy a null.
     */
    private List<UserPhoto> privatePhoto;
    /**
     * Drives two outputs. When true, getNick(int) paints the whole name in a fixed colour instead
     * of the caller's colour. The two-argument toMap reports the passed user's value under the
     * HAS_PRETTY key.
     */
    private boolean hasPrettyErbanNo;
    /**
     * hasNoble needs this to be non-null and its isKnightLevel check to pass; a null here just
     * makes hasNoble return false.
     */
    private NobleInfo nobleInfo;
    private MedalInfo honorWearVo;
    /**
     * Only the has* dress checks read it, and each one tests for null before asking for a resource
     * string.
     */
    private UserDressInfo dressInfo;
    private UserLevelVo userLevelVo;
    private HeadWearInfo userHeadwear;
    private String phone;
    private boolean isBindPhone;
    private boolean isBindPasswd;
    private boolean isBindPaymentPwd;
    //登录绑定类型
    private int bindType;
    private long hallId;
    private boolean isCertified;

    private boolean parentMode; //是否是青少年模式
    private boolean hasSetParentPwd;//是否设置过家长模式密码

    //荣誉勋章数
    private int honorCount;
    //动态数量
    private int dynamicNum;
    //当前房间排名卡
    private RoomCard roomRankCard;
    //扩展信息
    private Location userExpand;
    private List<UserRankInfo> userRankList;
    private UserMedalBean userMedal;
    //恋人uid，0 表示没有
    private long loverUid;
    //房间标签
    private String roomTag;
    //主卡标签
    private String tagPict;
    //VIP头像框
    private String vipRatePic;
    /**
     * Gson writes this field under the JSON name carport and, when reading, also accepts the key
     * userCarport.
     */
    @SerializedName(alternate = "userCarport", value = "carport")
    private CarInfo carInfo;
    //家族id
    private String familyId;
    /**
     * Read by both toMap overloads, always from this object, even when the two-argument form is
     * given another user.
     */
    private boolean newUser;
    private LiveTagInfo userInfoSkillVo;
    /**
     * Public, and also wrapped by getGroupType and setGroupType; both routes read and write this
     * one field, and equals and hashCode include it.
     */
    public int groupType;
    /**
     * isAnchor returns this flag alone, while isAnchorOrUnionAnchor also accepts the union anchor
     * type.
     */
    private boolean anchor;
    /**
     * Compared with ROLE_SUPER_ADMIN in isSuperAdmin; any other value, including the default 0, is
     * not a super admin.
     */
    private int platformRole;
    private List<Relationship> relationVos;
    private List<HomeTagInfo> officialTags;
    private boolean blockFlag;
    private boolean hasUserTag;
    private int showRecvNewCoupons;
    private int recvCouponsCount;
    private int firstPagePosition;
    /**
     * 禁言类型
     * 0 没有禁言 1 房间禁言 2 全局禁言 5 房间全局禁言
     */
    private int muteType;
    // 房间内数量
    private int inRoomCount;
    // 动态头像
    private boolean dynamicAvatarFlag;
    // 群发小黑板
    private boolean showMassSnackbar;


    /**
     * These accessors sit above the genderUpdateFlag declaration, which Java allows for instance
     * fields. The flag defaults to false and is left out of equals, hashCode and toString.
     */
    public boolean isGenderUpdateFlag() {
        return genderUpdateFlag;
    }

    public void setGenderUpdateFlag(boolean genderUpdateFlag) {
        this.genderUpdateFlag = genderUpdateFlag;
    }

    /*
    是否需要修改性别
    false：不需要
     */
    private boolean genderUpdateFlag;

    /**
     * Returns the raw int. shouldShowRecvNewCoupons is the boolean view and treats only 1 as yes.
     */
    public int getShowRecvNewCoupons() {
        return showRecvNewCoupons;
    }

    public void setShowRecvNewCoupons(int showRecvNewCoupons) {
        this.showRecvNewCoupons = showRecvNewCoupons;
    }

    public int getRecvCouponsCount() {
        return recvCouponsCount;
    }

    public void setRecvCouponsCount(int recvCouponsCount) {
        this.recvCouponsCount = recvCouponsCount;
    }

    public int getFirstPagePosition() {
        return firstPagePosition;
    }

    public void setFirstPagePosition(int firstPagePosition) {
        this.firstPagePosition = firstPagePosition;
    }

    /**
     * Map keys written by toMap. They are non-final statics, so assigning a new string to one
     * changes the key used by every later toMap call in the process.
     */
    public static String DEF_USER = "defUser";
    public static String IS_OFFICIAL = "official";
    public static String IS_NEW_USER = "newUser";
    public static String HAS_PRETTY = "hasPrettyErbanNo";
    /**
     * loginAddress has a getter but no setter and no assignment in this class, so it stays null
     * unless it is filled from outside this class.
     */
    private String loginAddress;
    private String sociatyName;


    // 密码强度，"1" 或为空表示足够
    private String pwdStrength;
    /**
     * 在线状态0-未知|1-在线|2-离线
     */
    private int onlineStatus;
    //公告
    private NotableInfo notableInfo;
    //收到礼物大厅
    private RecvGiftHall recvGiftHall;
    //荣耀大厅
    private HonorHallVo honorHallVo;
    /**
     * superRoleKickStatus, limitUpMicTime, and the fields just above (pwdStrength, onlineStatus
     * and the three hall objects) are left out of equals, hashCode and toString. Two users
     * differing only there still compare equal.
     */
    private boolean superRoleKickStatus;
    // 上麦限制时间
    private long limitUpMicTime;

    /**
     * Because a copy constructor is declared, Java generates no implicit no-argument constructor.
     * This explicit one keeps new UserInfo() available and leaves every field at its default.
     */
    public UserInfo() {
    }

    /**
     * Copies only the listed fields. Everything else, such as userRemark, the vip fields,
     * dressInfo, userLevelVo, muteType and groupType, stays at its default in the copy. References
     * are copied as they are, so privatePhoto, nobleInfo and the hall objects are the same
     * instances in both users, and adding to one photo list shows in the other. A null argument
     * throws NullPointerException on the first read.
     */
    public UserInfo(UserInfo userInfo) {
        this.uid = userInfo.uid;
        this.erbanNo = userInfo.erbanNo;
        this.nick = userInfo.nick;
        this.avatar = userInfo.avatar;
        this.gender = userInfo.gender;
        this.birth = userInfo.birth;
        this.birthStr = userInfo.birthStr;
        this.signture = userInfo.signture;

        this.userVoice = userInfo.userVoice;
        this.voiceDura = userInfo.voiceDura;

        this.followNum = userInfo.followNum;
        this.fansNum = userInfo.fansNum;
        this.fortune = userInfo.fortune;

        this.defUser = userInfo.defUser;
        this.region = userInfo.region;
        this.userDesc = userInfo.userDesc;
        // Direct field read: a null list stays null here instead of being replaced, as
        // getPrivatePhoto would do.
        this.privatePhoto = userInfo.privatePhoto;
        this.nobleInfo = userInfo.nobleInfo;
        this.hasPrettyErbanNo = userInfo.hasPrettyErbanNo;
        this.newUser = userInfo.newUser;
        this.phone = userInfo.phone;
        // isBindPhone and bindType carry over, but isBindPasswd and isBindPaymentPwd are not
        // copied and stay false in the new object.
        this.isBindPhone = userInfo.isBindPhone;
        this.bindType = userInfo.bindType;
        this.notableInfo = userInfo.notableInfo;
        this.recvGiftHall = userInfo.recvGiftHall;
        this.honorHallVo = userInfo.honorHallVo;
        this.sociatyName = userInfo.sociatyName;

    }


    public int getMuteType() {
        return muteType;
    }

    public void setMuteType(int muteType) {
        this.muteType = muteType;
    }

    /**
     * Room-level mute covers types 1 and 5; global chat mute covers types 2 and 5. With muteType 5
     * both methods return true, with 2 only isChatMsgMute does, and 0 or any unlisted code leaves
     * both false.
     */
    public boolean isRoomChatMsgMute() {
        return muteType == 1 || muteType == 5;
    }

    public boolean isChatMsgMute() {
        return muteType == 2 || muteType == 5;
    }

    /**
     * Only the exact value 2 counts; vip and permanentVip are not consulted.
     */
    public boolean isVipOver() {
        return vipStatus == 2;
    }

    public boolean isMeVip() {
        return true;
    }

    public String getTagPict() {
        return tagPict;
    }

    public void setTagPict(String tagPict) {
        this.tagPict = tagPict;
    }

    public String getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public String getVipRatePic() {
        return vipRatePic;
    }

    public void setVipRatePic(String vipRatePic) {
        this.vipRatePic = vipRatePic;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    //有靓号时昵称标红，否则使用 defaultColor
    public SpannableString getNick(int defaultColor) {
        // Tests the resolved name from getNick, so an empty nick with a non-empty remark or cached
        // name still gets coloured. An empty result yields an empty, unstyled SpannableString.
        if (TextUtils.isEmpty(getNick())) {
            return new SpannableString("");
        }
        // getNick runs again here, so the remark and the cache are consulted a second time rather
        // than reusing the value tested above.
        SpannableString spannableString = new SpannableString(getNick());
        // A pretty number overrides the caller's colour with a fixed colour parsed from its hex
        // string. The span runs from 0 to the full length with SPAN_INCLUSIVE_EXCLUSIVE, so text
        // later inserted at the start takes the colour and text appended at the end does not.
        if (hasPrettyErbanNo) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EB5335")), 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(defaultColor), 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Writes only the newUser flag into the given map and returns that same map. A null map is
     * replaced by a fresh HashMap, so callers must use the return value rather than their null
     * reference. An existing entry under the same key is overwritten.
     */
    public Map<String, Object> toMap(Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(IS_NEW_USER, isNewUser());
        return params;
    }

    /**
     * Mixes sources: the official flag, defUser and the pretty flag come from the passed userInfo,
     * while newUser comes from this object. Example: with userInfo.defUser 2 and this.newUser
     * false, the map gets official=true, defUser=2 and newUser=false. A null userInfo throws
     * NullPointerException after the map has been created.
     */
    public Map<String, Object> toMap(Map<String, Object> params, UserInfo userInfo) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(IS_OFFICIAL, userInfo.getDefUser() == USER_TYPE_OFFICIAL);
        params.put(IS_NEW_USER, isNewUser());
        params.put(DEF_USER, userInfo.getDefUser());
        params.put(HAS_PRETTY, userInfo.isHasPrettyErbanNo());
        return params;
    }

    /**
     * Each dress check needs dressInfo to be non-null and its specific resource string to be
     * non-empty; a null or empty string from the getter both count as absent.
     */
    public boolean hasChatSkinAndroid() {
        return dressInfo != null && !TextUtils.isEmpty(dressInfo.getChatSkinAndroid());
    }

    public boolean hasMicHalo() {
        return dressInfo != null && !TextUtils.isEmpty(dressInfo.getMicHalo());
    }

    public boolean hasEnterEffect() {
        return dressInfo != null && !TextUtils.isEmpty(dressInfo.getEnterEffect());
    }

    /**
     * Reads dynamicAvatarFlag, the same field that isDynamicAvatarFlag returns.
     */
    public boolean hasDynamicAvatar() {
        return this.dynamicAvatarFlag;
    }

    /**
     * Any non-zero loverUid counts, negative values included; 0, the default, means no lover.
     */
    public boolean hasLover() {
        return this.loverUid != 0;
    }

    /**
     * Needs both a nobleInfo object and a passing knight-level check from it. A missing nobleInfo
     * returns false without calling into it.
     */
    public boolean hasNoble() {
        return this.nobleInfo != null && this.nobleInfo.isKnightLevel();
    }

    /**
     * Never returns null: a null or empty nick both give "". Unlike getNick, it ignores the remark
     * and the uid cache.
     */
    public String getOriginalNick() {
        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    /**
     * 优先返回备注名，其次是按 uid 缓存的昵称，最后是原昵称
     *
     * @return
     */
    public String getNick() {
        // First priority: a non-empty remark is returned as it is, without touching the cache.
        if (!TextUtils.isEmpty(userRemark)) {
            return userRemark;
        }
        // Looked up by uid on every call; an empty or null result falls through to the raw nick.
        String cachedNick = UserNickHelper.INSTANCE.getNick(uid);
        if (!TextUtils.isEmpty(cachedNick)) {
            return cachedNick;
        }
        // Final fallback, normalised so getNick never returns null.
        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    // 忽略备注名的真实姓名
    public String getRealNick() {
        // Gives the same result as getOriginalNick.
        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    public String getLoginAddress() {
        return loginAddress;
    }

    /**
     * 星座
     *
     * @return
     */
    public String getStarStr() {
        // Passes birth straight to java.util.Date as milliseconds. With the default 0, StarUtils
        // receives the epoch instant rather than a missing value.
        return StarUtils.getConstellation(new Date(this.birth));
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public boolean isCommonUser() {
        // Official, robot and anchor types all return false.
        return defUser == USER_TYPE_COMMON;
    }

    public boolean isSignedAnchor() {
        // Room owners (5), anchors (7) and union anchors (8) all count. This reads only defUser
        // and never the anchor flag.
        return defUser == USER_TYPE_ROOM_OWNER || defUser == USER_TYPE_ANCHOR || defUser == USER_TYPE_ANCHOR_UNION;
    }

    public boolean isAnchorOrUnionAnchor() {
        // True from the anchor flag alone, or from the union anchor type even when that flag is false.
        return anchor || defUser == USER_TYPE_ANCHOR_UNION;
    }

    /**
     * Exact match on 8, a subset of what isSignedAnchor accepts.
     */
    public boolean isAnchorUnion() {
        return defUser == USER_TYPE_ANCHOR_UNION;
    }

    public boolean isOfficial() {
        // toMap applies the same test to fill the "official" entry.
        return getDefUser() == USER_TYPE_OFFICIAL;
    }

    public boolean isMale() {
        return gender == GENDER_MALE;
    }

    public boolean isFemale() {
        return gender == GENDER_FEMALE;
    }

    public boolean isKFGender() {
        return gender == GENDER_KF;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getSignture() {
        return signture;
    }

    public void setSignture(String signture) {
        this.signture = signture;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    public long getFollowNum() {
        return followNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public long getFansNum() {
        return fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public long getFortune() {
        return fortune;
    }

    public void setFortune(long fortune) {
        this.fortune = fortune;
    }

    public int getDefUser() {
        return defUser;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Replaces a null list with a new empty ArrayList stored in the field, so this getter changes
     * the object. equals, hashCode and toString call it and therefore fill the field too, and null
     * and empty photo lists end up treated alike.
     */
    public List<UserPhoto> getPrivatePhoto() {
        if (privatePhoto == null) {
            privatePhoto = new ArrayList<>();
        }
        return privatePhoto;
    }

    public void setPrivatePhoto(List<UserPhoto> privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    public NobleInfo getNobleInfo() {
        return nobleInfo;
    }

    public void setNobleInfo(NobleInfo nobleInfo) {
        this.nobleInfo = nobleInfo;
    }

    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public MedalInfo getHonorWearVo() {
        return honorWearVo;
    }

    public void setHonorWearVo(MedalInfo honorWearVo) {
        this.honorWearVo = honorWearVo;
    }

    public UserDressInfo getDressInfo() {
        return dressInfo;
    }

    public void setDressInfo(UserDressInfo dressInfo) {
        this.dressInfo = dressInfo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The field is named isBindPhone, so the setter is setBindPhone and the getter keeps the "is"
     * prefix. isBindPasswd, isBindPaymentPwd and isCertified follow the same pattern.
     */
    public boolean isBindPhone() {
        return isBindPhone;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public String getBirthStr() {
        return birthStr;
    }

    public void setBirthStr(String birthStr) {
        this.birthStr = birthStr;
    }

    public UserLevelVo getUserLevelVo() {
        return userLevelVo;
    }

    public void setUserLevelVo(UserLevelVo userLevelVo) {
        this.userLevelVo = userLevelVo;
    }

    public void setUserHeadwear(HeadWearInfo userHeadwear) {
        this.userHeadwear = userHeadwear;
    }

    public HeadWearInfo getUserHeadwear() {
        return userHeadwear;
    }

    public long getHallId() {
        return hallId;
    }

    public void setHallId(long hallId) {
        this.hallId = hallId;
    }

    /**
     * True only for exactly 1; the raw code stays available from getPermanentVip.
     */
    public boolean mePermanentVip() {
        return permanentVip == 1;
    }

    public int getPermanentVip() {
        return permanentVip;
    }

    public void setPermanentVip(int permanentVip) {
        this.permanentVip = permanentVip;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public boolean isCertified() {
        return isCertified;
    }

    public void setCertified(boolean certified) {
        isCertified = certified;
    }

    public boolean isParentMode() {
        return parentMode;
    }

    public void setParentMode(boolean parentMode) {
        this.parentMode = parentMode;
    }

    public boolean isHasSetParentPwd() {
        return hasSetParentPwd;
    }

    public void setHasSetParentPwd(boolean hasSetParentPwd) {
        this.hasSetParentPwd = hasSetParentPwd;
    }

    public int getHonorCount() {
        return honorCount;
    }

    public void setHonorCount(int honorCount) {
        this.honorCount = honorCount;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public RoomCard getRoomRankCard() {
        return roomRankCard;
    }

    public void setRoomRankCard(RoomCard roomRankCard) {
        this.roomRankCard = roomRankCard;
    }

    public Location getUserExpand() {
        return userExpand;
    }

    public void setUserExpand(Location userExpand) {
        this.userExpand = userExpand;
    }

    public List<UserRankInfo> getUserRankList() {
        return userRankList;
    }

    public void setUserRankList(List<UserRankInfo> userRankList) {
        this.userRankList = userRankList;
    }

    public UserMedalBean getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(UserMedalBean userMedal) {
        this.userMedal = userMedal;
    }

    public long getLoverUid() {
        return loverUid;
    }

    public void setLoverUid(long loverUid) {
        this.loverUid = loverUid;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public LiveTagInfo getUserInfoSkillVo() {
        return userInfoSkillVo;
    }

    public void setUserInfoSkillVo(LiveTagInfo userInfoSkillVo) {
        this.userInfoSkillVo = userInfoSkillVo;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public int getPlatformRole() {
        return platformRole;
    }

    public void setPlatformRole(int platformRole) {
        this.platformRole = platformRole;
    }


    /**
     * True only when platformRole equals ROLE_SUPER_ADMIN (1); superRoleKickStatus is a separate
     * flag and is not consulted here.
     */
    public boolean isSuperAdmin() {
        return this.platformRole == ROLE_SUPER_ADMIN;
    }

    public List<Relationship> getRelationVos() {
        return relationVos;
    }

    public void setRelationVos(List<Relationship> relationVos) {
        this.relationVos = relationVos;
    }

    public List<HomeTagInfo> getOfficialTags() {
        return officialTags;
    }

    public void setOfficialTags(List<HomeTagInfo> officialTags) {
        this.officialTags = officialTags;
    }

    public boolean isBlockFlag() {
        return blockFlag;
    }

    public void setBlockFlag(boolean blockFlag) {
        this.blockFlag = blockFlag;
    }

    public boolean isHasUserTag() {
        return hasUserTag;
    }

    public void setHasUserTag(boolean hasUserTag) {
        this.hasUserTag = hasUserTag;
    }

    /**
     * Only the value 1 counts, and recvCouponsCount is not consulted, so a count of zero can still
     * return true.
     */
    public boolean shouldShowRecvNewCoupons() {
        return showRecvNewCoupons == 1;
    }

    public void setLimitUpMicTime(long limitUpMicTime) {
        this.limitUpMicTime = limitUpMicTime;
    }

    public long getLimitUpMicTime() {
        return limitUpMicTime;
    }

    public boolean isBindPasswd() {
        return isBindPasswd;
    }

    public void setBindPasswd(boolean bindPasswd) {
        isBindPasswd = bindPasswd;
    }

    public boolean isBindPaymentPwd() {
        return isBindPaymentPwd;
    }

    public void setBindPaymentPwd(boolean bindPaymentPwd) {
        isBindPaymentPwd = bindPaymentPwd;
    }

    public String getSociatyName() {
        return sociatyName;
    }

    public void setSociatyName(String sociatyName) {
        this.sociatyName = sociatyName;
    }

    public boolean isDynamicAvatarFlag() {
        return dynamicAvatarFlag;
    }

    public void setDynamicAvatarFlag(boolean dynamicAvatarFlag) {
        this.dynamicAvatarFlag = dynamicAvatarFlag;
    }

    public boolean isPwdStrengthEnough() {
        // && binds tighter than ||, so this reads as (non-null and equal to "1") or null. Traces:
        // null gives true, "1" gives true, "2" gives false. The null test on the left keeps equals
        // from being called on a null reference.
        return pwdStrength != null && pwdStrength.equals("1") || pwdStrength == null;
    }


    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getInRoomCount() {
        return inRoomCount;
    }

    public void setInRoomCount(int inRoomCount) {
        this.inRoomCount = inRoomCount;
    }

    public String getOnlineStatusString(Context context) {
        // Three-way choice. 0 returns an empty string without touching context, 1 returns the
        // online text, and every other value, 2 or anything unlisted, returns the offline text.
        // context must be non-null unless onlineStatus is 0.
        return onlineStatus == 0 ? "" : context.getString(onlineStatus == 1 ? R.string.online_text : R.string.offline_text);
    }

    public void setNotableInfo(NotableInfo notableInfo) {
        this.notableInfo = notableInfo;
    }

    public NotableInfo getNotableInfo() {
        return notableInfo;
    }

    public void setRecvGiftHall(RecvGiftHall recvGiftHall) {
        this.recvGiftHall = recvGiftHall;
    }

    public RecvGiftHall getRecvGiftHall() {
        return recvGiftHall;
    }

    public void setHonorHallVo(HonorHallVo honorHallVo) {
        this.honorHallVo = honorHallVo;
    }

    public HonorHallVo getHonorHallVo() {
        return honorHallVo;
    }

    public boolean isShowMassSnackbar() {
        return showMassSnackbar;
    }

    public void setShowMassSnackbar(boolean showMassSnackbar) {
        this.showMassSnackbar = showMassSnackbar;
    }

    public boolean isSuperRoleKickStatus() {
        return superRoleKickStatus;
    }

    public void setSuperRoleKickStatus(boolean superRoleKickStatus) {
        this.superRoleKickStatus = superRoleKickStatus;
    }

    // 用户扩展相关
    public static class Location implements Serializable {
        /**
         * id and uid are int here, unlike UserInfo.uid, which is long, so a uid above
         * Integer.MAX_VALUE cannot be held in a Location.
         */
        private int id;
        private int uid;
        private double longitude;
        private double latitude;
        private int provinceCode;
        private int cityCode;
        private long createTime;
        private long updateTime;
        private boolean showLocation;
        private String provinceName;
        private String cityName;
        private String address;
        private String backgroundPic;
        // 智能聊天匹配开关，默认开启
        private boolean matchingChat = true;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public int getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(int provinceCode) {
            this.provinceCode = provinceCode;
        }

        public int getCityCode() {
            return cityCode;
        }

        public void setCityCode(int cityCode) {
            this.cityCode = cityCode;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isShowLocation() {
            return showLocation;
        }

        public void setShowLocation(boolean showLocation) {
            this.showLocation = showLocation;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Defaults to true from the field initialiser for objects created with new. Within this
         * class, only setMatchingChat can turn it off.
         */
        public boolean isMatchingChat() {
            return matchingChat;
        }

        public void setMatchingChat(boolean matchingChat) {
            this.matchingChat = matchingChat;
        }

        public String getBackgroundPic() {
            return backgroundPic;
        }

        public void setBackgroundPic(String backgroundPic) {
            this.backgroundPic = backgroundPic;
        }

        /**
         * Compares every Location field and returns false at the first difference. String fields
         * are compared null-safely, so two nulls match and null against a value does not.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Location)) return false;
            final Location other = (Location) o;
            // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
            // canEqual to reject plain Locations.
            if (!other.canEqual((Object) this)) return false;
            if (this.getId() != other.getId()) return false;
            if (this.getUid() != other.getUid()) return false;
            // Uses Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0.
            // hashCode uses doubleToLongBits, which draws the same lines, so the two methods stay
            // consistent.
            if (Double.compare(this.getLongitude(), other.getLongitude()) != 0)
                return false;
            if (Double.compare(this.getLatitude(), other.getLatitude()) !=
                    0) return false;
            if (this.getProvinceCode() != other.getProvinceCode()) return false;
            if (this.getCityCode() != other.getCityCode()) return false;
            if (this.getCreateTime() != other.getCreateTime()) return false;
            if (this.getUpdateTime() != other.getUpdateTime()) return false;
            if (this.isShowLocation() != other.isShowLocation()) return false;
            final Object this$provinceName = this.getProvinceName();
            final Object other$provinceName = other.getProvinceName();

            if (this$provinceName == null ? other$provinceName != null :
                    !this$provinceName.equals(other$provinceName))
                return false;
            final Object this$cityName = this.getCityName();
            final Object other$cityName = other.getCityName();
            if (this$cityName == null ? other$cityName != null :
                    !this$cityName.equals(other$cityName))
                return false;
            final Object this$address = this.getAddress();
            final Object other$address = other.getAddress();

            if (this$address == null ? other$address != null :
                    !this$address.equals(other$address))
                return false;
            final Object this$backgroundPic = this.getBackgroundPic();
            final Object other$backgroundPic = other.getBackgroundPic();

            if (this$backgroundPic == null ? other$backgroundPic != null :
                    !this$backgroundPic.equals(other$backgroundPic))
                return false;
            if (this.isMatchingChat() != other.isMatchingChat()) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof Location;
        }

        @Override
        public int hashCode() {
            // Uses 59 as the multiplier, starting from 1. A null object adds 43, and a boolean
            // adds 79 for true or 97 for false. It reads the same fields that equals compares, so
            // equal Locations get equal hashes.
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getId();
            result = result * PRIME + this.getUid();
            final long $longitude = Double.doubleToLongBits(this.getLongitude());
            // Folds the 64-bit pattern to 32 bits by XORing the high half into the low half. For
            // example, bits 0x0000000100000002 give 1 ^ 2 = 3 after the int cast.
            result = result * PRIME + (int) ($longitude >>> 32 ^ $longitude);
            final long $latitude = Double.doubleToLongBits(this.getLatitude());
            result = result * PRIME + (int) ($latitude >>> 32 ^ $latitude);
            result = result * PRIME + this.getProvinceCode();
            result = result * PRIME + this.getCityCode();
            final long $createTime = this.getCreateTime();
            result = result * PRIME + (int) ($createTime >>> 32 ^ $createTime);
            final long $updateTime = this.getUpdateTime();
            result = result * PRIME + (int) ($updateTime >>> 32 ^ $updateTime);
            result = result * PRIME + (this.isShowLocation() ? 79 : 97);
            final Object $provinceName = this.getProvinceName();
            result = result * PRIME + ($provinceName == null ? 43 : $provinceName.hashCode());
            final Object $cityName = this.getCityName();
            result = result * PRIME + ($cityName == null ? 43 : $cityName.hashCode());
            final Object $address = this.getAddress();
            result = result * PRIME + ($address == null ? 43 : $address.hashCode());
            final Object $backgroundPic = this.getBackgroundPic();
            result = result * PRIME + ($backgroundPic == null ? 43 : $backgroundPic.hashCode());
            result = result * PRIME + (this.isMatchingChat() ? 79 : 97);
            return result;
        }

        @Override
        public String toString() {
            return "UserInfo.Location(id=" + this.getId() + ", uid=" + this.getUid() + ", longitude=" + this.getLongitude() + ", latitude=" + this.getLatitude() + ", provinceCode=" + this.getProvinceCode() + ", cityCode=" + this.getCityCode() + ", createTime=" + this.getCreateTime() + ", updateTime=" + this.getUpdateTime() + ", showLocation=" + this.isShowLocation() + ", provinceName=" + this.getProvinceName() + ", cityName=" + this.getCityName() + ", address=" + this.getAddress() + ", backgroundPic=" + this.getBackgroundPic() + ", matchingChat=" + this.isMatchingChat() + ")";
        }
    }


    /**
     * Value type for the current room rank card. equals and hashCode cover all four fields, so two
     * cards with the same id, gold, picture and icon are equal and get equal hashes.
     */
    public static class RoomCard implements Serializable {
        private int cardId;//排名卡ID
        private int cardGold;//排名卡当前金币
        private String cardPic;
        private String cardIcon;

        public int getCardId() {
            return cardId;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public int getCardGold() {
            return cardGold;
        }

        public void setCardGold(int cardGold) {
            this.cardGold = cardGold;
        }

        public String getCardPic() {
            return cardPic;
        }

        public void setCardPic(String cardPic) {
            this.cardPic = cardPic;
        }

        public String getCardIcon() {
            return cardIcon;
        }

        public void setCardIcon(String cardIcon) {
            this.cardIcon = cardIcon;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof RoomCard)) return false;
            final RoomCard other = (RoomCard) o;
            // Same symmetric canEqual handshake as in Location.equals.
            if (!other.canEqual((Object) this)) return false;
            if (this.getCardId() != other.getCardId()) return false;
            if (this.getCardGold() != other.getCardGold()) return false;
            final Object this$cardPic = this.getCardPic();
            final Object other$cardPic = other.getCardPic();
            if (this$cardPic == null ? other$cardPic != null :
                    !this$cardPic.equals(other$cardPic))
                return false;
            final Object this$cardIcon = this.getCardIcon();
            final Object other$cardIcon = other.getCardIcon();
            if (this$cardIcon == null ? other$cardIcon != null :
                    !this$cardIcon.equals(other$cardIcon))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof RoomCard;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // Worked example for cardId 2, cardGold 10 and both strings null: 1 × 59 + 2 = 61, 61
            // × 59 + 10 = 3609, 3609 × 59 + 43 = 212974, and 212974 × 59 + 43 = 12565509.
            result = result * PRIME + this.getCardId();
            result = result * PRIME + this.getCardGold();
            final Object $cardPic = this.getCardPic();
            result = result * PRIME + ($cardPic == null ? 43 : $cardPic.hashCode());
            final Object $cardIcon = this.getCardIcon();
            result = result * PRIME + ($cardIcon == null ? 43 : $cardIcon.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "UserInfo.RoomCard(cardId=" + this.getCardId() + ", cardGold=" + this.getCardGold() + ", cardPic=" + this.getCardPic() + ", cardIcon=" + this.getCardIcon() + ")";
        }
    }

    /**
     * Defines no equals or hashCode, so it keeps Object identity. UserInfo.equals treats two
     * userMedal values as equal only when they are the same instance, and toString prints it in
     * Object's default form.
     */
    public static class UserMedalBean implements Serializable {
        private boolean hasMedal;
        private RoomMedal userMedal;

        public boolean isHasMedal() {
            return hasMedal;
        }

        public void setHasMedal(boolean hasMedal) {
            this.hasMedal = hasMedal;
        }

        public RoomMedal getUserMedal() {
            return userMedal;
        }

        public void setUserMedal(RoomMedal userMedal) {
            this.userMedal = userMedal;
        }
    }

    /**
     * 备注名
     */
    public static class UserRemarkBean implements Serializable {
        private long id;       /** 主键id */
        private long uid;        /** 用户id */
        private long targetUid;   /** 被备注好友id */
        private String remarkName;      /** 备注名称 */
        private long updateTime;  /** 更新时间 */

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public long getTargetUid() {
            return targetUid;
        }

        public void setTargetUid(long targetUid) {
            this.targetUid = targetUid;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Compares all five fields, updateTime included, so the same remark recorded at two
         * different times is not equal.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof UserRemarkBean)) return false;
            final UserRemarkBean other = (UserRemarkBean) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getId() != other.getId()) return false;
            if (this.getUid() != other.getUid()) return false;
            if (this.getTargetUid() != other.getTargetUid()) return false;
            final Object this$remarkName = this.getRemarkName();
            final Object other$remarkName = other.getRemarkName();
            if (this$remarkName == null ? other$remarkName != null :
                    !this$remarkName.equals(other$remarkName))
                return false;
            if (this.getUpdateTime() != other.getUpdateTime()) return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof UserRemarkBean;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final long $id = this.getId();
            // Long fields fold the same way as in Location.hashCode. With id 5 the fold gives
            // (int)(5 ^ 0) = 5, so the result after this step is 59 + 5 = 64.
            result = result * PRIME + (int) ($id >>> 32 ^ $id);
            final long $uid = this.getUid();
            result = result * PRIME + (int) ($uid >>> 32 ^ $uid);
            final long $targetUid = this.getTargetUid();
            result = result * PRIME + (int) ($targetUid >>> 32 ^ $targetUid);
            final Object $remarkName = this.getRemarkName();
            result = result * PRIME + ($remarkName == null ? 43 : $remarkName.hashCode());
            final long $updateTime = this.getUpdateTime();
            result = result * PRIME + (int) ($updateTime >>> 32 ^ $updateTime);
            return result;
        }

        @Override
        public String toString() {
            return "UserInfo.UserRemarkBean(id=" + this.getId() + ", uid=" + this.getUid() + ", targetUid=" + this.getTargetUid() + ", remarkName=" + this.getRemarkName() + ", updateTime=" + this.getUpdateTime() + ")";
        }
    }

    /**
     * Compares the fields one by one and stops at the first difference. Because it goes through
     * getters, the name compared is the resolved getNick value, so the result can change when the
     * remark or the uid cache changes. getPrivatePhoto also fills null photo lists on both objects
     * during the check.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof UserInfo)) return false;
        final UserInfo other = (UserInfo) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getUid() != other.getUid()) return false;
        if (this.getErbanNo() != other.getErbanNo()) return false;
        // Compares the resolved name, not the raw nick field: two objects with different nick
        // values but the same non-empty remark pass this step.
        final Object this$nick = this.getNick();
        final Object other$nick = other.getNick();
        if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
        final Object this$userRemark = this.getUserRemark();
        final Object other$userRemark = other.getUserRemark();
        if (this$userRemark == null ? other$userRemark != null : !this$userRemark.equals(other$userRemark))
            return false;
        final Object this$avatar = this.getAvatar();
        final Object other$avatar = other.getAvatar();
        if (this$avatar == null ? other$avatar != null : !this$avatar.equals(other$avatar)) return false;
        if (this.getGender() != other.getGender()) return false;
        if (this.getBirth() != other.getBirth()) return false;
        final Object this$birthStr = this.getBirthStr();
        final Object other$birthStr = other.getBirthStr();
        if (this$birthStr == null ? other$birthStr != null : !this$birthStr.equals(other$birthStr)) return false;
        final Object this$signture = this.getSignture();
        final Object other$signture = other.getSignture();
        if (this$signture == null ? other$signture != null : !this$signture.equals(other$signture)) return false;
        final Object this$userVoice = this.getUserVoice();
        final Object other$userVoice = other.getUserVoice();
        if (this$userVoice == null ? other$userVoice != null : !this$userVoice.equals(other$userVoice)) return false;
        if (this.getVoiceDura() != other.getVoiceDura()) return false;
        if (this.getFollowNum() != other.getFollowNum()) return false;
        if (this.getFansNum() != other.getFansNum()) return false;
        if (this.getFortune() != other.getFortune()) return false;
        if (this.getDefUser() != other.getDefUser()) return false;
        final Object this$region = this.getRegion();
        final Object other$region = other.getRegion();
        if (this$region == null ? other$region != null : !this$region.equals(other$region)) return false;
        final Object this$userDesc = this.getUserDesc();
        final Object other$userDesc = other.getUserDesc();
        if (this$userDesc == null ? other$userDesc != null : !this$userDesc.equals(other$userDesc)) return false;
        if (this.getVip() != other.getVip()) return false;
        if (this.getPermanentVip() != other.getPermanentVip()) return false;
        if (this.getVipStatus() != other.getVipStatus()) return false;
        // Both getters replace null with an empty list first, so a user whose list was null and
        // one with an empty list pass this test, and the null branch of the check cannot fire.
        final Object this$privatePhoto = this.getPrivatePhoto();
        final Object other$privatePhoto = other.getPrivatePhoto();
        if (this$privatePhoto == null ? other$privatePhoto != null :
                !this$privatePhoto.equals(other$privatePhoto))
            return false;
        if (this.isHasPrettyErbanNo() != other.isHasPrettyErbanNo()) return false;
        final Object this$nobleInfo = this.getNobleInfo();
        final Object other$nobleInfo = other.getNobleInfo();
        if (this$nobleInfo == null ? other$nobleInfo != null :
                !this$nobleInfo.equals(other$nobleInfo))
            return false;
        final Object this$honorWearVo = this.getHonorWearVo();
        final Object other$honorWearVo = other.getHonorWearVo();
        if (this$honorWearVo == null ? other$honorWearVo != null :
                !this$honorWearVo.equals(other$honorWearVo))
            return false;
        final Object this$dressInfo = this.getDressInfo();
        final Object other$dressInfo = other.getDressInfo();
        if (this$dressInfo == null ? other$dressInfo != null :
                !this$dressInfo.equals(other$dressInfo))
            return false;
        final Object this$userLevelVo = this.getUserLevelVo();
        final Object other$userLevelVo = other.getUserLevelVo();
        if (this$userLevelVo == null ? other$userLevelVo != null :
                !this$userLevelVo.equals(other$userLevelVo))
            return false;
        final Object this$userHeadwear = this.getUserHeadwear();
        final Object other$userHeadwear = other.getUserHeadwear();
        if (this$userHeadwear == null ? other$userHeadwear != null :
                !this$userHeadwear.equals(other$userHeadwear))
            return false;
        final Object this$phone = this.getPhone();
        final Object other$phone = other.getPhone();
        if (this$phone == null ? other$phone != null : !this$phone.equals(other$phone)) return false;
        if (this.isBindPhone() != other.isBindPhone()) return false;
        if (this.isBindPasswd() != other.isBindPasswd()) return false;
        if (this.isBindPaymentPwd() != other.isBindPaymentPwd()) return false;
        if (this.getBindType() != other.getBindType()) return false;
        if (this.getHallId() != other.getHallId()) return false;
        if (this.isCertified() != other.isCertified()) return false;
        if (this.isParentMode() != other.isParentMode()) return false;
        if (this.isHasSetParentPwd() != other.isHasSetParentPwd()) return false;
        if (this.getHonorCount() != other.getHonorCount()) return false;
        if (this.getDynamicNum() != other.getDynamicNum()) return false;
        final Object this$roomRankCard = this.getRoomRankCard();
        final Object other$roomRankCard = other.getRoomRankCard();
        if (this$roomRankCard == null ? other$roomRankCard != null :
                !this$roomRankCard.equals(other$roomRankCard))
            return false;
        final Object this$userExpand = this.getUserExpand();
        final Object other$userExpand = other.getUserExpand();
        if (this$userExpand == null ? other$userExpand != null :
                !this$userExpand.equals(other$userExpand))
            return false;
        final Object this$userRankList = this.getUserRankList();
        final Object other$userRankList = other.getUserRankList();
        if (this$userRankList == null ? other$userRankList != null :
                !this$userRankList.equals(other$userRankList))
            return false;
        final Object this$userMedal = this.getUserMedal();
        final Object other$userMedal = other.getUserMedal();
        // UserMedalBean keeps Object.equals, so this passes only when both users point to the same
        // medal wrapper or both have none.
        if (this$userMedal == null ? other$userMedal != null : !this$userMedal.equals(other$userMedal))
            return false;
        if (this.getLoverUid() != other.getLoverUid()) return false;
        final Object this$roomTag = this.getRoomTag();
        final Object other$roomTag = other.getRoomTag();
        if (this$roomTag == null ? other$roomTag != null : !this$roomTag.equals(other$roomTag)) return false;
        final Object this$tagPict = this.getTagPict();
        final Object other$tagPict = other.getTagPict();
        if (this$tagPict == null ? other$tagPict != null : !this$tagPict.equals(other$tagPict)) return false;
        final Object this$vipRatePic = this.getVipRatePic();
        final Object other$vipRatePic = other.getVipRatePic();
        if (this$vipRatePic == null ? other$vipRatePic != null : !this$vipRatePic.equals(other$vipRatePic))
            return false;
        final Object this$carInfo = this.getCarInfo();
        final Object other$carInfo = other.getCarInfo();
        if (this$carInfo == null ? other$carInfo != null : !this$carInfo.equals(other$carInfo)) return false;
        final Object this$familyId = this.getFamilyId();
        final Object other$familyId = other.getFamilyId();
        if (this$familyId == null ? other$familyId != null : !this$familyId.equals(other$familyId)) return false;
        if (this.isNewUser() != other.isNewUser()) return false;
        final Object this$userInfoSkillVo = this.getUserInfoSkillVo();
        final Object other$userInfoSkillVo = other.getUserInfoSkillVo();
        if (this$userInfoSkillVo == null ? other$userInfoSkillVo != null :
                !this$userInfoSkillVo.equals(other$userInfoSkillVo))
            return false;
        if (this.getGroupType() != other.getGroupType()) return false;
        if (this.isAnchor() != other.isAnchor()) return false;
        if (this.getPlatformRole() != other.getPlatformRole()) return false;
        final Object this$relationVos = this.getRelationVos();
        final Object other$relationVos = other.getRelationVos();
        if (this$relationVos == null ? other$relationVos != null :
                !this$relationVos.equals(other$relationVos))
            return false;
        final Object this$officialTags = this.getOfficialTags();
        final Object other$officialTags = other.getOfficialTags();
        if (this$officialTags == null ? other$officialTags != null :
                !this$officialTags.equals(other$officialTags))
            return false;
        if (this.isBlockFlag() != other.isBlockFlag()) return false;
        if (this.isHasUserTag() != other.isHasUserTag()) return false;
        if (this.getShowRecvNewCoupons() != other.getShowRecvNewCoupons()) return false;
        if (this.getRecvCouponsCount() != other.getRecvCouponsCount()) return false;
        if (this.getFirstPagePosition() != other.getFirstPagePosition()) return false;
        if (this.getMuteType() != other.getMuteType()) return false;
        if (this.getInRoomCount() != other.getInRoomCount()) return false;
        if (this.isDynamicAvatarFlag() != other.isDynamicAvatarFlag()) return false;
        if (this.isShowMassSnackbar() != other.isShowMassSnackbar()) return false;
        // Fields not checked above include genderUpdateFlag, loginAddress, sociatyName,
        // pwdStrength, onlineStatus, notableInfo, recvGiftHall, honorHallVo, superRoleKickStatus
        // and limitUpMicTime; users differing only in those are equal.
        return true;
    }

    /**
     * A subclass can override this to refuse equality with plain UserInfo objects. equals calls it
     * on the other object, so the refusal works in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof UserInfo;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields that equals compares, in the same order, with the shared
        // scheme: 59 as multiplier, 43 for null, 79 and 97 for booleans, and a high-half XOR for
        // longs. Example for uid 7 and erbanNo 0: 1 × 59 + 7 = 66, then 66 × 59 + 0 = 3894, before
        // the name is added.
        final int PRIME = 59;
        int result = 1;
        final long $uid = this.getUid();
        result = result * PRIME + (int) ($uid >>> 32 ^ $uid);
        final long $erbanNo = this.getErbanNo();
        result = result * PRIME + (int) ($erbanNo >>> 32 ^ $erbanNo);
        // Uses the resolved getNick, matching equals. A change to the remark or the cached nick
        // therefore changes the hash, so lookups in a hash collection made before and after such a
        // change use different values.
        final Object $nick = this.getNick();
        result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
        final Object $userRemark = this.getUserRemark();
        result = result * PRIME + ($userRemark == null ? 43 : $userRemark.hashCode());
        final Object $avatar = this.getAvatar();
        result = result * PRIME + ($avatar == null ? 43 : $avatar.hashCode());
        result = result * PRIME + this.getGender();
        final long $birth = this.getBirth();
        result = result * PRIME + (int) ($birth >>> 32 ^ $birth);
        final Object $birthStr = this.getBirthStr();
        result = result * PRIME + ($birthStr == null ? 43 : $birthStr.hashCode());
        final Object $signture = this.getSignture();
        result = result * PRIME + ($signture == null ? 43 : $signture.hashCode());
        final Object $userVoice = this.getUserVoice();
        result = result * PRIME + ($userVoice == null ? 43 : $userVoice.hashCode());
        result = result * PRIME + this.getVoiceDura();
        final long $followNum = this.getFollowNum();
        result = result * PRIME + (int) ($followNum >>> 32 ^ $followNum);
        final long $fansNum = this.getFansNum();
        result = result * PRIME + (int) ($fansNum >>> 32 ^ $fansNum);
        final long $fortune = this.getFortune();
        result = result * PRIME + (int) ($fortune >>> 32 ^ $fortune);
        result = result * PRIME + this.getDefUser();
        final Object $region = this.getRegion();
        result = result * PRIME + ($region == null ? 43 : $region.hashCode());
        final Object $userDesc = this.getUserDesc();
        result = result * PRIME + ($userDesc == null ? 43 : $userDesc.hashCode());
        result = result * PRIME + this.getVip();
        result = result * PRIME + this.getPermanentVip();
        result = result * PRIME + this.getVipStatus();
        // Calls getPrivatePhoto again, so a list that was null is stored as an empty list first.
        // An empty list hashes to 1, the same as any other empty list.
        final Object $privatePhoto = this.getPrivatePhoto();
        result = result * PRIME + ($privatePhoto == null ? 43 : $privatePhoto.hashCode());
        result = result * PRIME + (this.isHasPrettyErbanNo() ? 79 : 97);
        final Object $nobleInfo = this.getNobleInfo();
        result = result * PRIME + ($nobleInfo == null ? 43 : $nobleInfo.hashCode());
        final Object $honorWearVo = this.getHonorWearVo();
        result = result * PRIME + ($honorWearVo == null ? 43 : $honorWearVo.hashCode());
        final Object $dressInfo = this.getDressInfo();
        result = result * PRIME + ($dressInfo == null ? 43 : $dressInfo.hashCode());
        final Object $userLevelVo = this.getUserLevelVo();
        result = result * PRIME + ($userLevelVo == null ? 43 : $userLevelVo.hashCode());
        final Object $userHeadwear = this.getUserHeadwear();
        result = result * PRIME + ($userHeadwear == null ? 43 : $userHeadwear.hashCode());
        final Object $phone = this.getPhone();
        result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
        result = result * PRIME + (this.isBindPhone() ? 79 : 97);
        result = result * PRIME + (this.isBindPasswd() ? 79 : 97);
        result = result * PRIME + (this.isBindPaymentPwd() ? 79 : 97);
        result = result * PRIME + this.getBindType();
        final long $hallId = this.getHallId();
        result = result * PRIME + (int) ($hallId >>> 32 ^ $hallId);
        result = result * PRIME + (this.isCertified() ? 79 : 97);
        result = result * PRIME + (this.isParentMode() ? 79 : 97);
        result = result * PRIME + (this.isHasSetParentPwd() ? 79 : 97);
        result = result * PRIME + this.getHonorCount();
        result = result * PRIME + this.getDynamicNum();
        final Object $roomRankCard = this.getRoomRankCard();
        result = result * PRIME + ($roomRankCard == null ? 43 : $roomRankCard.hashCode());
        final Object $userExpand = this.getUserExpand();
        result = result * PRIME + ($userExpand == null ? 43 : $userExpand.hashCode());
        final Object $userRankList = this.getUserRankList();
        result = result * PRIME + ($userRankList == null ? 43 : $userRankList.hashCode());
        final Object $userMedal = this.getUserMedal();
        result = result * PRIME + ($userMedal == null ? 43 : $userMedal.hashCode());
        final long $loverUid = this.getLoverUid();
        result = result * PRIME + (int) ($loverUid >>> 32 ^ $loverUid);
        final Object $roomTag = this.getRoomTag();
        result = result * PRIME + ($roomTag == null ? 43 : $roomTag.hashCode());
        final Object $tagPict = this.getTagPict();
        result = result * PRIME + ($tagPict == null ? 43 : $tagPict.hashCode());
        final Object $vipRatePic = this.getVipRatePic();
        result = result * PRIME + ($vipRatePic == null ? 43 : $vipRatePic.hashCode());
        final Object $carInfo = this.getCarInfo();
        result = result * PRIME + ($carInfo == null ? 43 : $carInfo.hashCode());
        final Object $familyId = this.getFamilyId();
        result = result * PRIME + ($familyId == null ? 43 : $familyId.hashCode());
        result = result * PRIME + (this.isNewUser() ? 79 : 97);
        final Object $userInfoSkillVo = this.getUserInfoSkillVo();
        result = result * PRIME + ($userInfoSkillVo == null ? 43 : $userInfoSkillVo.hashCode());
        result = result * PRIME + this.getGroupType();
        result = result * PRIME + (this.isAnchor() ? 79 : 97);
        result = result * PRIME + this.getPlatformRole();
        final Object $relationVos = this.getRelationVos();
        result = result * PRIME + ($relationVos == null ? 43 : $relationVos.hashCode());
        final Object $officialTags = this.getOfficialTags();
        result = result * PRIME + ($officialTags == null ? 43 : $officialTags.hashCode());
        result = result * PRIME + (this.isBlockFlag() ? 79 : 97);
        result = result * PRIME + (this.isHasUserTag() ? 79 : 97);
        result = result * PRIME + this.getShowRecvNewCoupons();
        result = result * PRIME + this.getRecvCouponsCount();
        result = result * PRIME + this.getFirstPagePosition();
        result = result * PRIME + this.getMuteType();
        result = result * PRIME + this.getInRoomCount();
        result = result * PRIME + (this.isDynamicAvatarFlag() ? 79 : 97);
        result = result * PRIME + (this.isShowMassSnackbar() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        // Lists most fields through their getters. It therefore shows the resolved getNick, fills
        // a null photo list, and prints userMedal in Object's default form, while the nested types
        // with their own toString print their fields.
        return "UserInfo(uid=" + this.getUid() + ", erbanNo=" + this.getErbanNo() + ", nick=" + this.getNick() + ", userRemark=" + this.getUserRemark() + ", avatar=" + this.getAvatar() + ", gender=" + this.getGender() + ", birth=" + this.getBirth() + ", birthStr=" + this.getBirthStr() + ", signture=" + this.getSignture() + ", userVoice=" + this.getUserVoice() + ", voiceDura=" + this.getVoiceDura() + ", followNum=" + this.getFollowNum() + ", fansNum=" + this.getFansNum() + ", fortune=" + this.getFortune() + ", defUser=" + this.getDefUser() + ", region=" + this.getRegion() + ", userDesc=" + this.getUserDesc() + ", vip=" + this.getVip() + ", permanentVip=" + this.getPermanentVip() + ", vipStatus=" + this.getVipStatus() + ", privatePhoto=" + this.getPrivatePhoto() + ", hasPrettyErbanNo=" + this.isHasPrettyErbanNo() + ", nobleInfo=" + this.getNobleInfo() + ", honorWearVo=" + this.getHonorWearVo() + ", dressInfo=" + this.getDressInfo() + ", userLevelVo=" + this.getUserLevelVo() + ", userHeadwear=" + this.getUserHeadwear() + ", phone=" + this.getPhone() + ", isBindPhone=" + this.isBindPhone() + ", isBindPasswd=" + this.isBindPasswd() + ", isBindPaymentPwd=" + this.isBindPaymentPwd() + ", bindType=" + this.getBindType() + ", hallId=" + this.getHallId() + ", isCertified=" + this.isCertified() + ", parentMode=" + this.isParentMode() + ", hasSetParentPwd=" + this.isHasSetParentPwd() + ", honorCount=" + this.getHonorCount() + ", dynamicNum=" + this.getDynamicNum() + ", roomRankCard=" + this.getRoomRankCard() + ", userExpand=" + this.getUserExpand() + ", userRankList=" + this.getUserRankList() + ", userMedal=" + this.getUserMedal() + ", loverUid=" + this.getLoverUid() + ", roomTag=" + this.getRoomTag() + ", tagPict=" + this.getTagPict() + ", vipRatePic=" + this.getVipRatePic() + ", carInfo=" + this.getCarInfo() + ", familyId=" + this.getFamilyId() + ", newUser=" + this.isNewUser() + ", userInfoSkillVo=" + this.getUserInfoSkillVo() + ", groupType=" + this.getGroupType() + ", anchor=" + this.isAnchor() + ", platformRole=" + this.getPlatformRole() + ", relationVos=" + this.getRelationVos() + ", officialTags=" + this.getOfficialTags() + ", blockFlag=" + this.isBlockFlag() + ", hasUserTag=" + this.isHasUserTag() + ", showRecvNewCoupons=" + this.getShowRecvNewCoupons() + ", recvCouponsCount=" + this.getRecvCouponsCount() + ", firstPagePosition=" + this.getFirstPagePosition() + ", muteType=" + this.getMuteType() + ", inRoomCount=" + this.getInRoomCount() + ", dynamicAvatarFlag=" + this.isDynamicAvatarFlag() + ", showMassSnackbar=" + this.isShowMassSnackbar() + ")";
    }
}

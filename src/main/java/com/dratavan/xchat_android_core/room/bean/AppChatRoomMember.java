/*
 * Adapts a chat-room member into the app's own member model so the rest of the app can work with
 * one type through the ChatRoomMember interface. One static convert copies an NIM SDK member,
 * turning its extension map, user gender, member level and member type into app fields; the other
 * builds a member from a UserInfo by serialising the whole profile. getAppMemberType then reads
 * the role list in a fixed priority order to decide a member's type. Explicit accessors sit beside
 * Lombok's @Data, which fills in what is missing, such as getType, equals and hashCode.
 */
package com.dratavan.xchat_android_core.room.bean;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.xchat_android_core.room.helper.AppChatRoomExtensionHelper;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class AppChatRoomMember implements ChatRoomMember {
    private String roomId;
    private String account; //用户账号,对应云信IM ID
    /**
     * Holds the app-side type; getMemberType and setMemberType translate it to and from the SDK
     * MemberType.
     */
    private AppMemberType type;
    private int memberLevel;
    private String nick;  //昵称
    private String avatar; //头像
    private Map<String, String> extension; //扩展字段
    private Map<String, String> customInfo;
    private boolean isOnline; //此成员是否在线
    private boolean inBlackList; //此成员是否在黑名单
    private boolean isMuted; //此成员是否在禁言列表
    private boolean isValid; //此成员是否有效
    private long enterTime;
    private long updateTime;
    private boolean isTempMuted; //此成员是否被临时禁言
    private long tempMuteDuration; //临时禁言时间长度
    private boolean isKick; //是否被踢
    private long kickedEndTime; //被踢结束时间
    /**
     * Role codes that getAppMemberType matches against AppMemberType values.
     */
    private List<Integer> role;

    @SuppressLint("CheckResult")
    public static AppChatRoomMember convert(com.netease.nimlib.sdk.chatroom.model.ChatRoomMember member) {
        AppChatRoomMember appChatRoomMember = new AppChatRoomMember();
        appChatRoomMember.setRoomId(member.getRoomId());
        appChatRoomMember.setAccount(member.getAccount());
        appChatRoomMember.setNick(member.getNick());
        appChatRoomMember.setAvatar(member.getAvatar());
        // The same SDK map feeds both the extension field and customInfo, each through
        // AppChatRoomExtensionHelper.
        Map<String, Object> remoteEx = member.getExtension();
        appChatRoomMember.setExtension(remoteEx);
        Map<String, String> customInfo = new HashMap<>();
        // Filled with a single gender property: "1" for male, "2" for female and "0" for anything
        // else; it is captured by the remote callback below.
        JsonObject gender = new JsonObject();
        AppChatRoomExtensionHelper.setExtension(remoteEx, customInfo);
        String userId = member.getAccount();
        // The local cache is tried first; the remote lookup only runs when the account is not
        // cached.
        NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(userId);
        if (userInfo == null) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(userId, new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int code, NimUserInfo param, Throwable exception) {
                    if (param != null) {
                        if (param.getGenderEnum() == GenderEnum.MALE) {
                            gender.addProperty("gender", String.valueOf(1));
                        } else if (param.getGenderEnum() == GenderEnum.FEMALE) {
                            gender.addProperty("gender", String.valueOf(2));
                        } else {
                            gender.addProperty("gender", String.valueOf(0));
                        }
                        customInfo.put("userInfo", gender.toString());
                    }
                }
            });
        } else {
            if (userInfo.getGenderEnum() == GenderEnum.MALE) {
                gender.addProperty("gender", String.valueOf(1));
            } else if (userInfo.getGenderEnum() == GenderEnum.FEMALE) {
                gender.addProperty("gender", String.valueOf(2));
            } else {
                gender.addProperty("gender", String.valueOf(0));
            }
        }
        // Runs straight after the lookup is started, so if the remote callback has not fired yet
        // this stores the JsonObject's text as it stands at that moment.
        customInfo.put("userInfo", gender.toString());

        appChatRoomMember.setCustomInfo(customInfo);

        appChatRoomMember.setOnline(member.isOnline());
        appChatRoomMember.setInBlackList(member.isInBlackList());
        appChatRoomMember.setMuted(member.isMuted());
        appChatRoomMember.setValid(member.isValid());

        appChatRoomMember.setEnterTime(member.getEnterTime());
        appChatRoomMember.setUpdateTime(member.getUpdateTime());
        appChatRoomMember.setTempMuted(member.isTempMuted());
        appChatRoomMember.setTempMuteDuration(member.getTempMuteDuration());

        // The role list gets exactly one entry, the SDK member level; getAppMemberType later reads
        // the type from this list, not from the type field.
        List<Integer> role = new ArrayList<>();
        role.add(member.getMemberLevel());
        appChatRoomMember.setRole(role);

        // ADMIN maps to MANGER and CREATOR to OWNER; every other SDK type, including any the SDK
        // adds later, falls back to NORMAL.
        switch (member.getMemberType()) {
            case ADMIN:
                appChatRoomMember.setType(AppMemberType.MANGER);
                break;
            case CREATOR:
                appChatRoomMember.setType(AppMemberType.OWNER);
                break;
            case NORMAL:
                appChatRoomMember.setType(AppMemberType.NORMAL);
                break;
            default:
                appChatRoomMember.setType(AppMemberType.NORMAL);
                break;
        }
        return appChatRoomMember;
    }

    /**
     * Builds a lightweight member from a profile; type and role are left unset, so getMemberType
     * on the result would throw because it switches on a null type.
     */
    public static ChatRoomMember convert(UserInfo userInfo) {
        AppChatRoomMember appChatRoomMember = new AppChatRoomMember();
        // The uid is used as both room id and account, which keeps getUserId parseable.
        appChatRoomMember.setRoomId(String.valueOf(userInfo.getUid()));
        appChatRoomMember.setAccount(String.valueOf(userInfo.getUid()));
        appChatRoomMember.setAvatar(userInfo.getAvatar());
        appChatRoomMember.setNick(userInfo.getNick());

        Map<String, String> customInfo = new HashMap<>();
        // Unlike the NIM convert, "userInfo" here carries the full profile serialised by fastjson,
        // not just gender.
        customInfo.put("userInfo", JSON.toJSONString(userInfo));
        appChatRoomMember.setCustomInfo(customInfo);
        return appChatRoomMember;
    }

    /**
     * 根据角色列表获取成员类型
     *
     * @return 成员类型
     */
    public static AppMemberType getAppMemberType(ChatRoomMember member) {
        List<Integer> roleList = member.getRole();
        if (CollectionUtils.isEmpty(roleList)) return AppMemberType.UNKNOWN;
        if (roleList.size() < 1) {
            return AppMemberType.UNKNOWN;
        }
        if (roleList.contains(AppMemberType.OWNER.getValue())) {
            return AppMemberType.OWNER;
        }
        if (roleList.contains(AppMemberType.MANGER.getValue())) {
            return AppMemberType.MANGER;
        }
        if (roleList.contains(AppMemberType.NORMAL.getValue())) {
            return AppMemberType.NORMAL;
        }

        if (roleList.contains(AppMemberType.ROBOT.getValue())) {
            return AppMemberType.ROBOT;
        }
        if (roleList.contains(AppMemberType.SUPER_ADMIN.getValue())) {
            return AppMemberType.SUPER_ADMIN;
        }
        return AppMemberType.UNKNOWN;
    }

    /**
     * Reads the role list, so a member that is also owner is not reported as admin.
     */
    public static boolean isChatRoomAdmin(ChatRoomMember member) {
        return getAppMemberType(member) == AppMemberType.MANGER;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Switching on a null type throws NullPointerException; MANGER and OWNER map back to ADMIN and
     * CREATOR, and all other app types, including ROBOT and UNKNOWN, are reported as NORMAL.
     */
    public MemberType getMemberType() {
        switch (type) {
            case MANGER:
                return MemberType.ADMIN;
            case OWNER:
                return MemberType.CREATOR;
            case NORMAL:
                return MemberType.NORMAL;
            default:
                return MemberType.NORMAL;
        }
    }

    /**
     * Inverse of getMemberType, with the same fallback to NORMAL; it changes only the type field
     * and leaves the role list untouched.
     */
    public void setMemberType(MemberType memberType){
        switch (memberType) {
            case ADMIN:
                setType(AppMemberType.MANGER);
                break;
            case CREATOR:
                setType(AppMemberType.OWNER);
                break;
            case NORMAL:
                setType(AppMemberType.NORMAL);
                break;
            default:
                setType(AppMemberType.NORMAL);
                break;
        }
    }

    public AppMemberType getAppMemberType() {
        return type;
    }

    public void setType(AppMemberType type) {
        this.type = type;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    @Override
    public boolean isRobot() {
        return getAppMemberType() == AppMemberType.ROBOT;
    }

    @Override
    public long getUserId() {
        return Long.parseLong(this.account);
    }

    @Override
    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Map<String, String> getExtension() {
        return extension;
    }

    /**
     * Converts the NIM object-valued map into the extension map through the helper, creating the
     * map when absent; setRemoteExtension replaces the map instead.
     */
    public void setExtension(Map<String, Object> nimExtensions) {
        // The map is created only when a non-null source arrives, so a null source leaves a
        // missing map missing.
        if (this.extension == null && nimExtensions != null) {
            this.extension = new HashMap<>();
        }
        AppChatRoomExtensionHelper.setExtension(nimExtensions, this.extension);
    }

    /**
     * Replaces the map outright, whereas setExtension converts entries into the current map.
     */
    public void setRemoteExtension(Map<String, String> extension) {
        this.extension = extension;
    }

    @Override
    public Map<String, String> getRemoteExt() {
        return extension;
    }

    @Override
    public Map<String, String> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, String> customInfo) {
        this.customInfo = customInfo;
    }

    @Override
    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    @Override
    public boolean isInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    @Override
    public boolean isMuted() {
        return isMuted;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    @Override
    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isTempMuted() {
        return isTempMuted;
    }

    public void setTempMuted(boolean tempMuted) {
        isTempMuted = tempMuted;
    }

    public long getTempMuteDuration() {
        return tempMuteDuration;
    }

    @Override
    public long getMutedEndTime() {
        return tempMuteDuration;
    }

    public void setTempMuteDuration(long tempMuteDuration) {
        this.tempMuteDuration = tempMuteDuration;
    }

    @Override
    public boolean isKick() {
        return isKick;
    }

    /**
     * Neither convert sets the kick fields, so they stay false and 0 until a caller sets them.
     */
    public void setKick(boolean kick) {
        this.isKick = kick;
    }

    @Override
    public long getKickedEndTime() {
        return kickedEndTime;
    }

    public void setKickedEndTime(long kickedEndTime) {
        this.kickedEndTime = kickedEndTime;
    }

    @Override
    public List<Integer> getRole() {
        return role;
    }

    public void setRole(List<Integer> role) {
        this.role = role;
    }
}

/*
 * Reads noble-rank data and user details out of chat-room messages and members, and resolves
 * configured resource names into colors, drawables or image loads. Messages and members carry a
 * map whose "userInfo" entry is JSON. The getUserInfo overloads parse that entry into a UserInfo,
 * and the getExtension overloads turn custom info into a string map that getLevel and getResource
 * read. Rights come from NobleDataManager by noble level, and hasRightToDo maps a resource key to
 * one right flag, so getResource returns a value only for a positive level with that right
 * granted. getResourceType classifies a name so getColor, getDrawable and loadResource know how to
 * resolve it, and the load methods cut a loaded bitmap into 200 ms frames and play them.
 */
package com.dratavan.xchat_android_core.noble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.support.glide.CustomTargetWrapper;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomNotification;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.FaceAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomTipAttachment;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.room.bean.RoomTipInfo;
import com.dratavan.xchat_android_core.room.helper.AppChatRoomExtensionHelper;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.FrameAnimation;
import com.dratavan.xchat_android_core.utils.ImageSplitter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * <p> 主要用于通过各种数据结构中解析贵族数据 </p>
 */
public class NobleUtil {

    /**
     * 通过贵族id判断是否可以被踢出麦位
     * <p> 配置：是否允许贵族被踢下麦 </p>
     *
     * @param nobleLevel 贵族id
     * @return 是否可以被踢
     */
    public static boolean canKickMicroOrNot(int nobleLevel) {
        // A level with no right entry has nothing forbidding the kick, so the answer is true;
        // otherwise kicking is allowed exactly when the right's prevent flag is off.
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(nobleLevel);
        if (nobleRight == null) {
            return true;
        }
        return !nobleRight.isPrevent();
    }

    /**
     * 通过贵族id判断是否可以被踢出麦位
     * <p> 配置：是否允许贵族被踢下麦 </p>
     *
     * @param nobleLevel 贵族id
     * @return 是否可以被踢
     */
    public static boolean canKickMicroOrNot(String nobleLevel) {
        if (TextUtils.isEmpty(nobleLevel)) {
            return true;
        }

        // Only null or empty text is handled above; text that is not a decimal integer, such as
        // "7a", makes Integer.valueOf throw NumberFormatException to the caller.
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(Integer.valueOf(nobleLevel));
        if (nobleRight == null) {
            return true;
        }
        return !nobleRight.isPrevent();
    }

    /**
     * 通过消息类型 解析 from 的用户id
     *
     * @param message 聊天室消息
     * @return 发消息人的用户id
     */
    @NonNull
    private static String getAccount(ChatRoomMessage message)
            throws NullPointerException {
        // Message types not listed in the switch keep this empty value, which getResource reads as
        // "no sender" and answers with "".
        String account = "";
        switch (message.getMsgType()) {
            case text:
            case notification:
            case tip:
                account = String.valueOf(message.getFrom());
                break;
            case custom:
                // A custom message with a null attachment throws NullPointerException at getFirst;
                // that is the exception this method declares, and getResource(String,
                // ChatRoomMessage) catches it.
                CustomAttachment attachment = (CustomAttachment) message.getAttachment();
                // Room tip and face attachments carry the uid of the user they concern, so that
                // uid replaces the sender; every other custom header falls back to getFrom.
                if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_ROOM_TIP) {
                    RoomTipInfo tipsInfo = ((RoomTipAttachment) attachment).getTipsInfo();
                    // A room tip without tips info leaves the account empty.
                    if (tipsInfo != null) {
                        account = String.valueOf(tipsInfo.getUid());
                    }
                } else if (attachment.getFirst() == CustomAttachment.CUSTOM_MSG_HEADER_TYPE_FACE) {
                    account = ((FaceAttachment) attachment).getUid() + "";
                } else {
                    account = String.valueOf(message.getFrom());
                }
                break;

        }
        return account;
    }

    public static CarInfo getCarInfo(ChatRoomMessage message) {
        // Null when the message has no readable user info, so callers must check before using the
        // result.
        UserInfo userInfo = getUserInfo(message);
        if (userInfo == null) return null;

        return userInfo.getCarInfo();

    }

    /**
     * 获取消息发送者的座驾名称
     * @param account 发消息人的用户id
     * @param message 聊天室消息
     * @return 座驾名称
     */
    public static String getCarName(String account, ChatRoomMessage message) {
        // The account argument is not read; the sender's car comes from the message's own user
        // info JSON, and "" stands for no user info or no car.
        UserInfo userInfo = getUserInfo(message);
        if (userInfo == null)  return "";

        BaseDecoration carInfo = userInfo.getCarInfo();
        if (carInfo == null) return "";

        return carInfo.getName();
    }

    /**
     * 将配置的颜色转化为 Color 类型的 RGB
     * <p> 配置的十六进制数字转化为 RGB </p>
     *
     * @param rgb 配置的颜色数字 例如：#767BFC
     * @return RGB
     */
    public static int getColor(String rgb) {
        // Only "#"-prefixed text (type 3) is parsed; null, empty or any other text gives opaque
        // white.
        if (!TextUtils.isEmpty(rgb) && getResourceType(rgb) == 3) {
            Integer red = 255;
            Integer green = 255;
            Integer blue = 255;
            try {
                // Example: "#767BFC" gives red 0x76=118, green 0x7B=123, blue 0xFC=252. For short
                // text such as "#12", red parses to 18 and substring(3, 5) then throws; the
                // exception is caught, so green and blue stay 255. Characters after the seventh,
                // as in "#767BFC80", are ignored.
                red = Integer.valueOf(rgb.substring(1, 3), 16);
                green = Integer.valueOf(rgb.substring(3, 5), 16);
                blue = Integer.valueOf(rgb.substring(5, 7), 16);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return Color.argb(255, red, green, blue);
        }

        return Color.argb(255, 255, 255, 255);
    }

    /**
     * 通过根据配置的名字获取对应的 Drawable 资源
     *
     * @param context 上下文
     * @param name    配置的名字 例如："corner" 或 "http://img.example/corner.png"
     * @return Drawable 资源
     */
    public static Drawable getDrawable(Context context, String name) {
        // Without a resource path from NobleDataManager even URL names give null, so the path must
        // be loaded before this is called.
        String resourcePath = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(resourcePath) || TextUtils.isEmpty(name)) {
            return null;
        }
        // Type 2 names are URLs, read over the network. Type 1 bare names become
        // "<resourcePath>/<name>.png", so "corner" becomes resourcePath + "/corner.png". All other
        // types become "", which cannot be opened.
        switch (getResourceType(name)) {
            case 2:
                break;
            case 1:
                name = resourcePath + File.separator + name + ".png";
                break;
            default:
                name = "";
                break;
        }

        // A missing file or a failed download is only logged. The result is then a BitmapDrawable
        // wrapping a null bitmap, so this path never returns null.
        Bitmap bitmap = null;
        // The type is checked again on the rewritten name, so only URLs go through URL.openStream
        // and everything else is opened as a file; try-with-resources closes the stream either
        // way.
        try (InputStream in = getResourceType(name) == 2 ? new URL(name).openStream() : new FileInputStream(name)) {
            // decodeStream gives null for data that is not a decodable image, which also ends in a
            // drawable without a bitmap.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 获取 ChatRoomMember 的私有扩展字段
     *
     * @param chatRoomMember 成员
     * @return 私有扩展字段
     */
    private static Map<String, String> getExtension(ChatRoomMember chatRoomMember) {
        // Null, not an empty map, when there is no member or no custom info, so callers check for
        // null before reading keys.
        if (chatRoomMember == null || chatRoomMember.getCustomInfo() == null) {
            return null;
        }
        return AppChatRoomExtensionHelper.convertToMap(chatRoomMember.getCustomInfo());
    }

    /**
     * 获取 ChatRoomMessage 的私有扩展字段
     *
     * @param message 消息
     * @param account 发消息人的用户id
     * @return 私有扩展字段
     */
    private static Map<String, String> getExtension(ChatRoomMessage message, String account) {
        // Starting from an empty map means a message with neither local extension nor custom info
        // yields an empty map rather than null.
        Map<String, String> extension = new HashMap<>();
        // The local extension's "userInfo" JSON is read first, but when custom info is present it
        // replaces that map entirely, so the local extension only counts when custom info is null;
        // account is not used.
        if (message.getLocalExt() != null) {
            //noinspection unchecked
            extension = (Map<String, String>) JSON.parse((String) message.getLocalExt().get("userInfo"));
        }
        if (message.getCustomInfo() == null) {
            return extension;
        }

        extension = AppChatRoomExtensionHelper.convertToMap(message.getCustomInfo());
        return extension;
    }

    /**
     * 获取成员的头饰资源
     *
     * @param cm 成员
     * @return 头饰资源
     */
    public static String getHeadResource(ChatRoomMember cm) {
        // A member without custom info has no user info to parse, so "" is returned before any
        // JSON work.
        if (cm == null || cm.getCustomInfo() == null) {
            return "";
        }
        UserInfo userInfo =  getUserInfo(cm);
        if (userInfo == null || userInfo.getUserHeadwear() == null) {
            return "";
        }
        HeadWearInfo userHeadwear = userInfo.getUserHeadwear();
        // The effect resource wins when non-empty; otherwise the static picture is returned, which
        // may itself be null.
        String effect = userHeadwear.getEffect();
        if (TextUtils.isEmpty(effect)) {
            return userHeadwear.getPic();
        } else {
            return effect;
        }
    }

    /**
     * 用户是否官方用户
     * @param account 发消息人的用户id
     * @param message 聊天室消息
     * @return 是否是官方认证
     */
    public static boolean getIsOfficial(String account, ChatRoomMessage message) {
        // account is ignored; the answer comes only from the message's user info.
        return getIsDefUser(message);
    }


    /**
     * <p> 根据消息里的标记，判断是否为官方用户 </p>
     * @param message 聊天室消息
     * @return 是否官方用户
     */
    public static boolean getIsDefUser(ChatRoomMessage message) {
        if (message == null) {
            return false;
        }
        UserInfo userInfo = getUserInfo(message);
        if (userInfo == null) {
            return false;
        } else {
            // The official user type marks an official user. Any other value, or missing user
            // info, means not official.
            return  userInfo.getDefUser() == UserInfo.USER_TYPE_OFFICIAL;
        }
    }
    /**
     * 根据消息中的用户信息判断是否是新手
     * @param account 发消息人的用户id
     * @param message 聊天室消息
     * @return 是否是新手
     */
    public static boolean getIsNewUser(String account, ChatRoomMessage message) {
        // The tag is passed as null; the three-argument form does not read it.
        return getIsNewUser(account, message, null);
    }

    /**
     * 根据消息中的用户信息判断是否是新手
     * @param account 发消息人的用户id
     * @param message 聊天室消息
     * @return 是否是新手
     */
    public static boolean getIsNewUser(String account, ChatRoomMessage message, String chatRoomTag) {
        // Missing user info counts as not new; account and chatRoomTag play no part.
        UserInfo userInfo = getUserInfo(message);
        if (userInfo == null) {
            return false;
        } else {
            return  userInfo.isNewUser();
        }
    }

    /**
     * 获取ChatRoomMember中等级数据
     *
     * @param cm 成员
     * @return 等级数据
     */
    private static int getLevel(ChatRoomMember cm) {
        // Returns the member's level as an int, 0 when the extension or its "level" is missing;
        // hasRightToDo treats 0 as having no rights.
        Map<String, String> extension = getExtension(cm);
        if (extension == null) {
            return 0;
        }
        Object level = extension.get("level");

        if (level == null) {
            return 0;
        }
        if (level instanceof String) {
            // A non-numeric string throws NumberFormatException. The value is examined as an
            // Object so an Integer held in the map at runtime still reads; any other type gives 0.
            return  Integer.valueOf((String) level);
        } else if (level instanceof Integer) {
            return (Integer) level;
        } else {
            return 0;
        }
    }

    /**
     * 获取LevelNumber
     *
     * @param level 等级数据
     * @return 等级数字
     */
    private static String getLevel(Object level) {
        // Normalises a level to its decimal text, for example Integer 5 to "5"; null for null or
        // any other type, which getResource then treats as no level.
        if (level == null) {
            return null;
        }
        if (level instanceof String) {
            return (String) level;
        } else if (level instanceof Integer) {
            return String.valueOf(level);
        } else {
            return null;
        }
    }

    /**
     * 通过ChatRoomMember获取扩展字段中的数据
     *
     * @param type           扩展字段的 key
     * @param chatRoomMember 直接通过从聊天室成员传递进来的信息来进行判断
     * @return 对应的值
     */
    public static String getLevel(String type, ChatRoomMember chatRoomMember) {
        // Returns the raw extension value for any key, or "" when the member, its custom info or
        // the value is missing; unlike getResource, no right is checked here.
        Map<String, String> extension = getExtension(chatRoomMember);
        if (extension == null) {
            return "";
        }
        String level = extension.get(type);
        if (TextUtils.isEmpty(level)) {
            return "";
        } else {
            return level;
        }
    }

    /**
     * 通过ChatRoomMessage获取用户的等级数据
     * @param type    经验/魅力
     * @param message 聊天室消息
     * @return 等级图片
     */
    public static String getLevel(String type, ChatRoomMessage message) {
        // Only "experUrl" and "charmUrl" are recognised and any other type gives ""; a null type
        // makes the string switch throw NullPointerException.
        UserInfo userInfo = getUserInfo(message);
        if (userInfo == null) {
            return "";
        }

        UserLevelVo userLevel = userInfo.getUserLevelVo();
        if (userLevel == null) return "";

        String expLevel;
        switch (type) {
            case "experUrl":
                expLevel = userLevel.getExperUrl();
                break;
            case "charmUrl":
                expLevel =  userLevel.getCharmUrl();
                break;
            default:
                return "";
        }
        return expLevel;
    }


    /**
     * 测试数据
     * @return 返回的假数据
     */
    public static NobleInfo getMockNobleInfo() {
        // Release builds always get null; debug builds start from noble id 7.
        if (!BasicConfig.INSTANCE.isDebuggable()) return null;

        NobleInfo nobleInfo = new NobleInfo();
        nobleInfo.setNobleId(7);

        int nobleCounts = NobleDataManager.get().getNobleCounts();
        // nextInt(nobleCounts + 1) draws from 0 to nobleCounts inclusive, so 7 nobles give 0..7;
        // when no config exists for the draw, id 7 is kept. A count below 0 makes the bound
        // non-positive and nextInt throws IllegalArgumentException.
        int mockNobleId = new Random().nextInt(nobleCounts + 1);
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(mockNobleId);
        if (nobleConfig == null) return nobleInfo;

        nobleInfo.setNobleId(mockNobleId);
        return nobleInfo;
    }

    /**
     * 通过贵族 Id，获取贵族文案,例如：骑卫郎
     *
     * @param level 贵族等级
     * @return 贵族名称
     */
    public static String getNobleName(int level) {
        // "" when the level has no right entry, so the result can be shown directly.
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) {
            return "";
        }
        return nobleRight.getName();
    }

    /**
     * 通过贵族 Id，获取贵族文案,例如：骑卫郎
     *
     * @param level 贵族等级
     * @return 贵族名称
     */
    public static String getNobleName(String level) {
        if (TextUtils.isEmpty(level))   return "";

        // As in canKickMicroOrNot(String), non-numeric text throws NumberFormatException here.
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(Integer.valueOf(level));
        if (nobleRight == null) {
            return "";
        }
        return nobleRight.getName();
    }

    /**
     * <p> 随机获取一个颜色，其实也并不是随机，只从 4 个颜色中取一个 </p>
     */
    public static int getRandomColor() {
        // Release builds get 0, which as an ARGB color int is fully transparent.
        if (!BasicConfig.INSTANCE.isDebuggable()) return 0;

        String[] colors = {"#767BFC", "#9E64F9", "#E43B57", "#FF9622"};
        // nextInt(4) picks an index from 0 to 3, so every one of the four colors can come up;
        // getColor parses it as #RRGGBB.
        int position = new Random().nextInt(4);
        return getColor(colors[position]);
    }

    /**
     *
     * @param type 资源类型
     * @param chatRoomMember 发送消息的用户状态信息
     * @return 资源显示数据
     */
    public static Object getResource(String type, ChatRoomMember chatRoomMember) {
        // The right check runs first: the member's level must be above 0 and the right for this
        // key granted.
        if (!hasRightToDo(type, chatRoomMember)) {
            return "";
        }
        if (chatRoomMember == null || chatRoomMember.getCustomInfo() == null) {
            return "";
        }

        // String.valueOf turns a missing key into the text "null", not "".
        return String.valueOf(getExtension(chatRoomMember).get(type));

    }

    /**
     * 获取聊天室消息中的用的资源数据对象
     *
     * @param resource      资源类型
     * @param chatRoomMessage 聊天室消息
     * @return 返回值
     */
    public static String getResource(String resource, ChatRoomMessage chatRoomMessage) {
        if (chatRoomMessage == null) {
            return "";
        }
        // The account only decides whether to go on: an empty account, including one left empty by
        // a NullPointerException from getAccount, ends in "".
        String account = "";
        try {
            account = getAccount(chatRoomMessage);
        } catch (NullPointerException e) {
        }
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        return getResource(resource, chatRoomMessage, account);
    }

    /**
     *
     * @param type     需要获取的数据
     * @param message 聊天室消息
     * @param account 消息发送者的 uid
     * @return 对应 type 的数据
     */
    public static String getResource(String type, ChatRoomMessage message, String account) {
        if (message == null || TextUtils.isEmpty(account) || TextUtils.isEmpty(type)) {
            return "";
        }
        // account is passed along but does not choose which map is read.
        Map<String, String> extension = getExtension(message, account);
        if (extension == null) {
            return "";
        }
        // Example: a level of "3" goes on only if NobleDataManager has a right entry for 3 that
        // grants this type.
        String userLevel = getLevel(extension.get("level"));

        // Zero or negative levels give ""; a non-numeric level makes Integer.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(userLevel) || Integer.valueOf(userLevel) <= 0) {
            return "";
        }

        if (!hasRightToDo(type, Integer.valueOf(userLevel))) {
            return "";
        }
        Object tmp = extension.get(type);
        if (tmp == null) {
            return "";
        } else {
            return (String) tmp;
        }
    }



    /**
     * @param name 资源代号
     * @return 返回当前资源类型
     */
    public static int getResourceType(String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }

        if (name.toLowerCase().endsWith(".svga")) {
            return 4;
        }

        if (name.toLowerCase().startsWith("http")) {
            return 2;
        }

        if (name.startsWith("#")) {
            return 3;
        }

        if (name.toLowerCase().startsWith("bubble")) {
            return 5;
        }
        return 1;
    }


    /**
     * 通过ChatRoomMember解析 customInfo 中的 userInfo 数据
     *
     * @param chatRoomMember 成员
     * @return 用户信息
     */
    private static UserInfo getUserInfo(ChatRoomMember chatRoomMember) {
        // Null for a missing member or custom info; otherwise the "userInfo" JSON string in custom
        // info is parsed.
        if (chatRoomMember == null) {
            return null;
        }
        Map customInfo = chatRoomMember.getCustomInfo();
        if (customInfo == null) {
            return null;
        }
        return JSON.parseObject((String) customInfo.get("userInfo"), UserInfo.class);
    }

    /**
     * 通过聊天室消息解析 extension 中的 userInfo 数据
     *
     * @param chatRoomMessage 聊天室消息
     * @return 用户信息
     */
    public static UserInfo getUserInfo(ChatRoomMessage chatRoomMessage) {
        if (chatRoomMessage == null) {
            return null;
        }
        // The local extension comes first; when it is absent, notifications take the custom info
        // of their source member and all other messages take the message's own custom info.
        Map localExt = chatRoomMessage.getLocalExt();
        if (localExt == null) {
            if (chatRoomMessage.getMsgType() == MsgTypeEnum.notification) {
                ChatRoomNotification chatRoomNotification = chatRoomMessage.getNotification();
                if (chatRoomNotification == null) {
                    return null;
                }
                ChatRoomMember chatRoomMember = chatRoomNotification.getSource();
                if (chatRoomMember == null) {
                    return null;
                }
                localExt = chatRoomMember.getCustomInfo();
            } else {
                localExt = chatRoomMessage.getCustomInfo();
            }
        }
        if (localExt == null) {
            return null;
        }
        return JSON.parseObject((String) localExt.get("userInfo"), UserInfo.class);
    }

    /**
     * Reads "userInfo" from a ready map, logging each outcome at error level; null for a null map
     * or an empty entry.
     */
    public static UserInfo getUserInfo(Map<String, String> extension) {
        if (extension == null) {
            AbsNimLog.e("hehe", "map is null");
            return null;
        }
        String userInfoString = extension.get("userInfo");
        if (TextUtils.isEmpty(userInfoString)) {
            AbsNimLog.e("hehe", "userInfo is empty");
            return null;
        }

        AbsNimLog.e("hehe", "userInfoString: " + userInfoString);

        return JSON.parseObject(userInfoString, UserInfo.class);
    }

    /**
     * @param key   贵族标识
     * @param level 贵族等级
     * @return 判断贵族是否拥有某个权益
     */
    private static boolean hasRightToDo(String key, int level) {
        // 未列出的权益默认允许
        boolean hasRightToDo = true;
        // A non-positive level or empty key, or a level with no right entry, denies every right.
        if (level <= 0 || TextUtils.isEmpty(key)) {
            return false;
        }
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) {
            return false;
        }
        switch (key) {
            case "bubble"           :    hasRightToDo = nobleRight.isChatBubble();               break;
            case "headwear"         :    hasRightToDo = nobleRight.isMicDecorate();              break;
            case "banner"           :    hasRightToDo = nobleRight.isEnterNotice();              break;
            case "open_effect"      :    hasRightToDo = nobleRight.isOpenEffect();               break;
            case "halo"             :    hasRightToDo = nobleRight.isMicHalo();                  break;
            // Badge is granted when any one of the user, room or screen medal flags is set.
            case "badge"            :    hasRightToDo = nobleRight.isUserMedal() || nobleRight.isRoomMedal() ||nobleRight.isScreenMedal();break;
            default:
                break;
        }
        return hasRightToDo;
    }

    /**
     * 判断用户是否有某个权益的使用优先
     *
     * @param key   标识键key
     * @param chatRoomMember 直接通过从聊天室成员传递进来的信息来进行判断
     * @return 是否有权益
     */
    private static boolean hasRightToDo(String key, ChatRoomMember chatRoomMember) {
        if (TextUtils.isEmpty(key) || chatRoomMember == null) {
            return false;
        }
        // 0 is what getLevel returns for a missing extension or level, so that member has no
        // rights.
        int level = getLevel(chatRoomMember);
        if (level == 0) {
            return false;
        }
        return hasRightToDo(key, level);
    }

    /**
     * 通过从聊天室成员传递进来的信息来判断用户是否贵族-隐身进入
     * @param chatRoomMember 直接通过从聊天室成员传递进来的信息来进行判断
     * @return 是否贵族-隐身
     */
    public static boolean isNobleHiddenEnterRoom(ChatRoomMember chatRoomMember){
        if(chatRoomMember == null){
            return false;
        }
        boolean isNobleHiddenEnterRoom = false;
        // Hidden entry needs both the hide-enter flag and the rank-level flag; missing user info
        // or noble info gives false.
        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(chatRoomMember.getCustomInfo());
        if(userInfo != null && userInfo.getNobleInfo() != null){
            isNobleHiddenEnterRoom = userInfo.getNobleInfo().isHideEnter()
                    && userInfo.getNobleInfo().isRankLevel();
        }
        return isNobleHiddenEnterRoom;
    }

    /**
     * 设置头饰带动画
     * @param url url
     * @param intoTarget 将获取的图片加载到目标中
     */
    public static void loadHeadWear(String url, ImageView intoTarget) {
        // The bitmap is loaded without transforms so ImageSplitter sees the original pixels; each
        // piece becomes a frame shown for 200 ms, looping, so 10 pieces repeat every 2 s.
        Glide.with(intoTarget)
                .asBitmap()
                .dontAnimate()
                .dontTransform()
                .load(url)
                .into(new CustomTargetWrapper<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        List<Drawable> drawableList = ImageSplitter.split(intoTarget.getContext(), resource);
                        AnimationDrawable animationDrawable = new AnimationDrawable();
                        for (int i = 0; i < drawableList.size(); i++) {
                            Drawable drawable = drawableList.get(i);
                            animationDrawable.addFrame(drawable, 200);
                        }
                        intoTarget.setImageDrawable(animationDrawable);
                        animationDrawable.setOneShot(false);//循环播放
                        animationDrawable.start();//开始动画
                    }
                });
    }

    /**
     * 设置头饰带动画
     * @param url url
     * @param intoTarget 将获取的图片加载到目标中
     */
    public static void loadHeadWears(final String url, final ImageView intoTarget) {
            // The URL is stored as the tag before loading so the callback can tell whether the
            // view was rebound to another URL meanwhile; clearing the drawable removes the old
            // headwear while the new one loads.
            intoTarget.setTag(url);
        intoTarget.setImageDrawable(null);
        Glide.with(intoTarget)
                .asBitmap()
                .dontAnimate()
                .dontTransform()
                .load(url)
                .into(new CustomTargetWrapper<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A stale result, one whose URL no longer matches the view's tag, is
                        // dropped without touching the view.
                        if(url.equals(intoTarget.getTag())){
                            // splits also receives the URL, unlike split in the other load
                            // methods.
                            List<Drawable> drawableList = ImageSplitter.splits(intoTarget.getContext(), url, resource);
                            AnimationDrawable animationDrawable = new AnimationDrawable();
                            for (int i = 0; i < drawableList.size(); i++) {
                                Drawable drawable = drawableList.get(i);
                                animationDrawable.addFrame(drawable, 200);
                            }
                            intoTarget.setImageDrawable(animationDrawable);
                            animationDrawable.setOneShot(false);//循环播放
                            animationDrawable.start();//开始动画
                        }
                    }
                });
    }

    /**
     * 加载情侣头饰动画，只播放一次，播放结束或加载失败时隐藏
     * @param url url
     * @param intoTarget 将获取的图片加载到目标中
     */
    public static void loadLoverHeadWear(String url, ImageView intoTarget) {
        // An empty URL or a null view starts no load and leaves the view's visibility as it was.
        if(!TextUtils.isEmpty(url)) {
              if(intoTarget!=null) {
                  // Bound to the view, so the request follows the view's own lifecycle.
                  Glide.with(intoTarget)
                          .asBitmap()
                          .dontAnimate()
                          .dontTransform()
                          .load(url)
                          .into(new CustomTargetWrapper<Bitmap>() {
                              @Override
                              @SuppressLint("CheckResult")
                              public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                  if (intoTarget != null && intoTarget.getContext() != null) {
                                      List<Drawable> drawableList = ImageSplitter.split(intoTarget.getContext(), resource);

                                      // The listener ties visibility to playback: the view shows
                                      // when frames start and is set GONE when they end.
                                      FrameAnimation frameAnimation = new FrameAnimation();
                                      frameAnimation.setOnFrameAnimationListener(new FrameAnimation.OnFrameAnimationListener() {
                                          @Override
                                          public void onStart() {
                                              if (intoTarget != null) {
                                                  intoTarget.setVisibility(View.VISIBLE);
                                              }
                                          }

                                          @Override
                                          public void onEnd() {
                                              if (intoTarget != null) {
                                                  intoTarget.setVisibility(View.GONE);
                                              }
                                          }
                                      });

                                      for (int i = 0; i < drawableList.size(); i++) {
                                          frameAnimation.addFrame(drawableList.get(i), 200);
                                      }

                                      intoTarget.setImageDrawable(frameAnimation);
                                      // One-shot playback runs the frames once, then onEnd hides
                                      // the view.
                                      frameAnimation.setOneShot(true);
                                      frameAnimation.start();
                                  }
                              }

                              @Override
                              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                  // A failed load hides the view instead of leaving an old image
                                  // visible.
                                  super.onLoadFailed(errorDrawable);
                                  if (intoTarget != null) {
                                      intoTarget.setVisibility(View.GONE);
                                  }
                              }

                              @Override
                              public void onStop() {
                                  // When Glide stops this target the view is hidden too, even
                                  // mid-animation.
                                  super.onStop();
                                  if (intoTarget != null) {
                                      intoTarget.setVisibility(View.GONE);
                                  }
                              }
                          });
              }
        }
    }


    /**
     * 通过传递不同的tag来判断当前view是否是目标view
     * @param url url
     * @param intoTarget 将获取的图片加载到目标中
     * @param keyId setTag()传递参数为主key
     * @param tag setTag()传递过来的参数
     */
    public static void loadMicHeadWear(final String url, ImageView intoTarget, final int keyId, final String tag) {
        // The caller must set a tag under keyId before calling; the frames are applied only when
        // that tag still equals the tag argument on arrival, which drops results for reused views.
        Glide.with(intoTarget)
                .asBitmap()
                .dontAnimate()
                .dontTransform()
                .load(url)
                .into(new CustomTargetWrapper<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        if(intoTarget.getTag(keyId)==null){
                            return;
                        }

                        if(!intoTarget.getTag(keyId).equals(tag))return;

                        List<Drawable> drawableList = ImageSplitter.split(intoTarget.getContext(), resource);
                        AnimationDrawable animationDrawable = new AnimationDrawable();
                        for (int i = 0; i < drawableList.size(); i++) {
                            Drawable drawable = drawableList.get(i);
                            animationDrawable.addFrame(drawable, 200);
                        }
                        intoTarget.setImageDrawable(animationDrawable);
                        animationDrawable.setOneShot(false);//循环播放
                        animationDrawable.start();//开始动画
                    }
                });
    }


    /**
     * 加载资源到图片上
     * @param name 配置信息
     * @param intoTarget 加载到展示View
     */
    public static void loadResource(String name, final ImageView intoTarget) {
        loadResource(name, intoTarget, 0);
    }

    /**
     * 加载资源到图片上
     * @param name 配置信息
     * @param intoTarget 加载到展示View
     * @param placeholder 默认占位图
     */
    public static void loadResource(String name, final ImageView intoTarget, int placeholder) {
        String resourcePath = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(resourcePath) || TextUtils.isEmpty(name)) {
            return;
        }
        // Names resolve as in getDrawable, except that color text returns without touching the
        // view; svga, bubble and other types load "".
        switch (getResourceType(name)) {
            case 3:
                return;
            case 2:
                break;
            case 1:
                name = resourcePath + File.separator + name + ".png";
                break;
            default:
                name = "";
                break;
        }

        // FIT_XY stretches the image to the view bounds and overrides whatever scale type the view
        // had.
        intoTarget.setScaleType(ImageView.ScaleType.FIT_XY);
        // DiskCacheStrategy.DATA caches the fetched source data rather than a transformed result,
        // and dontTransform leaves the pixels as loaded.
        Glide.with(intoTarget.getContext()).load(name).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(placeholder).dontTransform().into(intoTarget);

    }

    /**
     *
     * @param noble 当前贵族等级
     * @return 当前贵族的开场动画是否是 svga
     */
    public static boolean needShowSvgaOpenEffect(int noble) {
        // Only the first open-effect entry is checked, case-insensitively, so "enter.SVGA" counts;
        // no config or an empty list gives false.
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(noble);
        if (nobleConfig == null) return false;

        List<String> openEffect = nobleConfig.getOpenEffect();
        if (CollectionUtils.isEmpty(openEffect)) return false;

        return openEffect.get(0).toLowerCase().endsWith(".svga");
    }

    /**
     * Debug builds only: a new UserInfo is built from the given one with a NobleInfo of nobleId
     * attached; in release builds, or when no config exists for nobleId, the argument itself is
     * returned.
     */
    private static UserInfo setMockNobleInfo(UserInfo chatRoomMember, int nobleId) {
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return chatRoomMember;
        }

        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(nobleId);
        if (nobleConfig == null) return chatRoomMember;

        UserInfo nobleUserInfo = new UserInfo(chatRoomMember);
        NobleInfo nobleInfo = new NobleInfo();
        nobleInfo.setNobleId(nobleId);
        nobleUserInfo.setNobleInfo(nobleInfo);

        return nobleUserInfo;
    }
}

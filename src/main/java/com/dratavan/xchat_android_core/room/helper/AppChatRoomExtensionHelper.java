/*
 * Reads and reshapes chat room extension maps whose "userInfo" entry holds a JSON object string.
 * The getters parse that JSON with fastjson on every call: as a loose object for single fields, as
 * a UserInfo bean, or flattened one level into a string map. getExtension copies a room's remote
 * extension and rewrites its noticeTime, and setExtension flattens an object map into a string
 * map. No state is kept between calls.
 */
package com.dratavan.xchat_android_core.room.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evveza.im.business.chatroom.entity.ChatRoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AppChatRoomExtensionHelper {


    /**
     * The avatar, gender and nick getters all delegate to getValue with a fixed key, so they share
     * its null and empty-string results.
     */
    public static String getAvatar(Map<String, String> ext) {
        return getValue(ext, "avatar");
    }

    public static String getGender(Map<String, String> ext) {
        return getValue(ext, "gender");
    }

    public static String getNick(Map<String, String> ext) {
        return getValue(ext, "nick");
    }

    /**
     * Returns null when ext itself is null but an empty string when the parsed userInfo object is
     * null, so callers must handle both. The JSON is parsed again on each call, so reading three
     * fields parses it three times.
     */
    public static String getValue(Map<String, String> ext, String key) {
        if (ext == null) {
            return null;
        }

        String userInfoJson = ext.get("userInfo");
        JSONObject userInfo = JSON.parseObject(userInfoJson);
        if (userInfo == null) {
            return "";
        }
        return userInfo.getString(key);
    }

    /**
     * A null or empty userInfo string gives null; otherwise fastjson maps the JSON fields onto a
     * new UserInfo bean.
     */
    public static UserInfo getUserInfo(Map<String, String> ext) {
        if (ext == null) {
            return null;
        }

        String userInfoJson = ext.get("userInfo");
        if (TextUtils.isEmpty(userInfoJson)) {
            return null;
        }

        return JSON.parseObject(userInfoJson, UserInfo.class);
    }

    /**
     * info must be non-null. The remote extension is copied into a new HashMap, so the noticeTime
     * rewrite below changes only the returned map and not the one held by info.
     */
    public static Map<String, String> getExtension(ChatRoomInfo info) {
        Map<String, String> ext = new HashMap<>(info.getRemoteExt());

        Set<String> keySet = ext.keySet();
        Object value = null;
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            value = ext.get(key);
            if (iterator.hasNext()) {
            }
        }
        //处理 noticeTime 格式
        value = ext.get("noticeTime");
        // Only a non-empty noticeTime is rewritten: its date text goes through
        // TimeUtils.parseDefaultDateToMillis and the result is stored back as a decimal string
        // under the same key.
        if (!TextUtils.isEmpty((CharSequence) value)) {
            ext.put("noticeTime", String.valueOf(TimeUtils.parseDefaultDateToMillis((String) value)));
        }
        return ext;
    }

    /**
     * Flattens obj into ext one level deep. For example, obj {"a":"1","b":{"c":2}} puts a="1" and
     * c="2" into ext, while the key "b" itself is not stored.
     */
    public static void setExtension(Map<String, Object> obj, Map<String, String> ext) {
        if (ext == null) {
            ext = new HashMap<>();
        }
        if (obj == null) {
            obj = new HashMap<>();
        }
        for (String tempKey : obj.keySet()) {
            Object value = obj.get(tempKey);
            if (value instanceof String) {
                ext.put(tempKey, String.valueOf(value));
            } else if (value instanceof Map) {
                Map<String, Object> mValue = (Map<String, Object>) value;
                for (String key : mValue.keySet()) {
                    ext.put(key, String.valueOf(mValue.get(key)));
                }
            }
        }
    }


    /**
     * Returns null when the map or its userInfo text is missing. Otherwise only string values
     * survive, lifted one level: {"nick":"x","age":3,"ext":{"k":"v","n":1}} becomes {nick=x, k=v}.
     */
    public static Map<String, String> convertToMap(Map<String, String> remoteExtension) {
        if (remoteExtension == null) {
            return null;
        }
        String jsonStr = remoteExtension.get("userInfo");
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        Map<String, Object> jsonMap = JSON.parseObject(jsonStr, Map.class);
        Map<String, String> map = new HashMap<>();
        for (Object key : jsonMap.keySet()) {
            if (key instanceof String) {
                String keyStr = (String) key;
                Object value = jsonMap.get(keyStr);
                if (value instanceof String) {
                    String valueStr = (String) value;
                    map.put(keyStr, valueStr);
                } else if (value instanceof Map) {
                    Map<Object, Object> innerMap = (Map<Object, Object>) value;
                    for (Object innerMapKey : innerMap.keySet()) {
                        if (innerMapKey instanceof String) {
                            String innerMapKeyStr = (String) innerMapKey;
                            Object innerMapValue = innerMap.get(innerMapKeyStr);
                            if (innerMapValue instanceof String) {
                                String innerMapValueStr = (String) innerMapValue;
                                map.put(innerMapKeyStr, innerMapValueStr);
                            }
                        }
                    }
                }
            }
        }
        return map;
    }
}

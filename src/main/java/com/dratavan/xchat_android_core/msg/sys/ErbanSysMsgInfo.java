package com.dratavan.xchat_android_core.msg.sys;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * A system message: its layout, where it leads (router or approval url with its params), and
 * the state the user's approval left it in. It is kept in the IM message's local extension.
 */
@Data
public class ErbanSysMsgInfo implements Serializable {

    private String layout;
    private int routerType;
    private String routerValue;
    private String url;
    private Map<String, String> params;
    private int state;

    /**
     * The message as the map the IM local extension stores.
     */
    public static Map<String, Object> convertToMap(ErbanSysMsgInfo info) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(info), new TypeToken<Map<String, Object>>() {}.getType());
    }

    public static ErbanSysMsgInfo convertMapToObject(Map<String, Object> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), ErbanSysMsgInfo.class);
    }
}

package com.dratavan.xchat_android_core.web.bean;

import com.google.gson.Gson;

import java.io.Serializable;

import lombok.Data;

/**
 * A notice a web page posts to the app: its type.
 */
@Data
public class H5NotifyData implements Serializable {

    private int type;

    /**
     * The notice in a JSON string; null when the string is not one.
     */
    public static H5NotifyData jsonToBean(String json) {
        try {
            return new Gson().fromJson(json, H5NotifyData.class);
        } catch (Exception e) {
            return null;
        }
    }
}

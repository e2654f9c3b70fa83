// Stand-in for MobSDK's HashonHelper (com.mob.tools.utils, not served by any registry): JSON objects to maps.
package com.mob.tools.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class HashonHelper {

    /** The JSON object as a map, or an empty map for text that is not one. */
    public static HashMap<String, Object> fromJson(String json) {
        try {
            HashMap<String, Object> map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() { }.getType());
            return map == null ? new HashMap<>() : map;
        } catch (RuntimeException e) {
            return new HashMap<>();
        }
    }
}

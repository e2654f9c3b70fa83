/*
 * Serializable tag bean with Lombok accessors; parseInfo fills only the id and name from JSON,
 * while selected holds the tag's selection state.
 */
package com.solnobex.android.asmr.bean;

import java.io.Serializable;

import lombok.Data;

import org.json.JSONObject;

@Data
public class TagInfo implements Serializable {
    private long tagId;
    private String tagName = "";
    private String tagPic;
    private String tag;
    private String name;
    private boolean selected;//标签的选择状态

    public void parseInfo(JSONObject jsonObject) {
        tagId = jsonObject.optInt("tag", 0);
        tagName = jsonObject.optString("name", "");
    }
}

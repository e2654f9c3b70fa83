/*
 * Serializable value object for one assistant reply: a title, the reply text, an int type and a
 * string-to-string content map, with int type codes and string map-key constants kept alongside;
 * Lombok @Data generates its getters, setters, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.assistant;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@Data
public class AssistantReplyInfo implements Serializable {

    /**
     * 意见反馈
     */
    public static final int TYPE_FEEDBACK = 1;
    /**
     * 举报
     */
    public static final int TYPE_REPORT = 2;
    /**
     * 申诉
     */
    public static final int TYPE_COMPLAINT = 3;

    //Key
    public static final String KEY_RES_TITLE = "resTitle";
    public static final String KEY_USER_NICK = "nick";
    public static final String KEY_USER_ID = "erbanNo";
    public static final String KEY_ANCHOR_NICK = "anchorNick";
    public static final String KEY_REASON = "reason";
    public static final String KEY_FEEDBACK = "feedback";

    private String title;

    private String reply;

    /**
     * A plain int, so nothing here limits it to the TYPE_ codes 1, 2 or 3.
     */
    private int type;

    private Map<String, String> content;
}

/*
 * Lombok @Data bean for one audio work: counters, int-valued flags, URLs, cover and text fields.
 * Lombok generates the accessors, equals, hashCode and toString.
 */
package com.dratavan.xchat_android_core.audio.bean;

import lombok.Data;

@Data
public class AudioProduction {


    private int collect;
    private int comment;
    private String cover;
    private String head;
    private int id;
    private int isCollect;
    private int isLike;
    private int label;
    private int like;
    private int mins;
    private String name;
    private int play;
    private int share;
    private String sourceUrl;
    private String tags;
    private long time;
    private String title;
    private int type;
    private int uid;
    private String url;
    private int valid;
    private int vip;


}

/*
 * Plain serializable holder for a notable user's icon, popularity and rank sequence, with
 * hand-written getters and setters. Popularity and rank are kept as strings, so nothing here
 * parses or checks them as numbers.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

public class NotableInfo implements Serializable {
    private String notableIcon;
    private String popular;
    private String notableRankSeq;

    public String getNotableIcon() {
        return notableIcon;
    }

    public void setNotableIcon(String notableIcon) {
        this.notableIcon = notableIcon;
    }

    public String getPopular() {
        return popular;
    }

    public void setPopular(String popular) {
        this.popular = popular;
    }

    public String getNotableRankSeq() {
        return notableRankSeq;
    }

    public void setNotableRankSeq(String notableRankSeq) {
        this.notableRankSeq = notableRankSeq;
    }

    /**
     * Wraps each value in single quotes, so a null field prints as the text null between them.
     */
    @Override
    public String toString() {
        return "NotableInfo{" +
                "notableIcon='" + notableIcon + '\'' +
                ", popular='" + popular + '\'' +
                ", notableRankSeq='" + notableRankSeq + '\'' +
                '}';
    }
}

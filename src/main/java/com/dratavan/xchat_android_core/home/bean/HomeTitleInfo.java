/*
 * Plain holder for a home-section title: a numeric type, tag id, title image URL and name, each
 * with a getter and setter.
 */
package com.dratavan.xchat_android_core.home.bean;

public class HomeTitleInfo {
    /**
     * These fields are package-private, so classes in this package can read them directly without
     * the accessors.
     */
    long type;
    String tagId;
    String titleUrl;
    String titleName;

    public String getTagId() {
        return tagId;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public long getType() {
        return type;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setType(long type) {
        this.type = type;
    }
}

/*
 * Serializable hall-of-fame entry that pairs a level icon with a level name, read and written
 * through plain getters and setters.
 */
package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

/**
 * 名人堂实体
 */
public class HonorHallVo implements Serializable {
    private String levelIcon;
    private String levelName;

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}

/*
 * Serializable holder for a splash entry: a picture address, a link and an int type, with three
 * named type values. InitialModel saves it through DemoCache after init and returns it from
 * getLocalSplashVo only once its picture exists as a local file.
 */
package com.dratavan.xchat_android_core.initial;

import java.io.Serializable;

public class SplashComponent implements Serializable {
    public static final int TYPE_PAGE = 1;
    public static final int TYPE_ROOM = 2;
    public static final int TYPE_H5 = 3;

    private String pict;
    private String link;
    private int type;

    public String getLink() {
        return link;
    }

    public String getPict() {
        return pict;
    }

    public int getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SplashComponent{" +
                "pict='" + pict + '\'' +
                ", link='" + link + '\'' +
                ", type=" + type +
                '}';
    }
}

package com.dratavan.xchat_android_core.web.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A call from a web page to the app: its type, the share page and its data.
 */
@Data
public class WebJsBeanInfo implements Serializable {

    private int type;
    private int sharePageId;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {
        private String title;
        private String msg;
        private String imgUrl;
        private String link;
        private String desc;
        private String showUrl;
        private long videoid;
        private int routerType;
        private String routerVal;
    }
}

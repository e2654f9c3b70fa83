/*
 * Holds a publish request: uid, type, show status, text content, a media list, and topic and
 * notify uid lists. Lombok generates the accessors.
 */
package com.bralavan.melrevik.core.moments.bean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PublishBody {

    private long uid;
    private int type;
    private int showStatus;
    private String content;
    private List<MomentMedia> resList;
    private List<Long> topicIdList;
    private List<Long> notifyUidList;

    /**
     * Creates resList on first use, so callers need not set it first. Duplicates are kept.
     */
    public void addDynamicMedia(MomentMedia mediaBean) {
        if (resList == null) {
            resList = new ArrayList<>();
        }
        resList.add(mediaBean);
    }

}

package com.dratavan.xchat_android_core.room.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * Only getters and setters are generated, so instances compare by identity; unlike the rank entry,
 * this is not Serializable.
 */
@Getter
@Setter
public class RoomRankHalfHourMeInfo {

    /**
     * avatar :
     * charmSeq : 0
     * charmUrl : string
     * erbanNo : 0
     * experSeq : 0
     * experUrl : string
     * gender : 0
     * nick : string
     * nobleId : 0
     * roomTitle : string
     * seqNo : 0
     * totalNum : 0
     */

    private String avatar;
    private int charmSeq;
    private String charmUrl;
    private long erbanNo;
    private int experSeq;
    private String experUrl;
    private int gender;
    private String nick;
    private int nobleId;
    private String roomTitle;
    private int seqNo;
    private int totalNum;
    
}

/*
 * A Serializable bean whose getters, setters, equals, hashCode and toString are generated by
 * Lombok's @Data.
 */
package com.dratavan.xchat_android_core.room.recommendpos.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A recommend-position card of the backpack.
 */
@Data
public class RecommendCard implements Serializable {

    private String cardName;
    private int count;
    private int days;
    private long validEndTime;
    private long useStartTime;
    private long useEndTime;
}

package com.dratavan.xchat_android_core.family.bean.response;

import java.io.Serializable;

import lombok.Data;

/**
 * A family of the family ranking.
 */
@Data
public class RankingFamilyInfo implements Serializable {

    private String id;
    private String name;
    private String icon;
    private int memberCount;
}

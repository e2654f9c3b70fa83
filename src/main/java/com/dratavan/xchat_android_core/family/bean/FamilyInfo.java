package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A family (guild): its name, icon, members and money, and how it takes new members.
 */
@Data
public class FamilyInfo implements Serializable {

    private String familyId;
    private String familyName;
    private String familyIcon;
    private int memberCount;
    private int enterStatus;
    private int verifyType;
    private double familyMoney;
}

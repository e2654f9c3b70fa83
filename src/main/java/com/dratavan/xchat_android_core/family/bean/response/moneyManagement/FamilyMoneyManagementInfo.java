/*
 * Holds a single total as a double, with Lombok-generated accessors, equals and hashCode.
 */
package com.dratavan.xchat_android_core.family.bean.response.moneyManagement;

import java.io.Serializable;

import lombok.Data;

/**
 * The family money summary.
 */
@Data
public class FamilyMoneyManagementInfo implements Serializable {

    private double totalAmount;
}

package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the noble bills; no caller reads its fields.
 */
@Data
public class NobleBillListInfo implements Serializable {
}

package com.dratavan.xchat_android_core.family.bean.response.moneyManagement;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of a family money trade; no caller reads its fields.
 */
@Data
public class TradeMoneyRecord implements Serializable {
}

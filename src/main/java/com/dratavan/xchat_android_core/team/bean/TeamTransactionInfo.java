package com.dratavan.xchat_android_core.team.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of the family group money records; no caller reads its fields.
 */
@Data
public class TeamTransactionInfo implements Serializable {
}

package com.dratavan.xchat_android_core.team.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The reply of a family group request; no caller reads its fields.
 */
@Data
public class TeamInfo implements Serializable {
}

/*
 * Carries a ranking result: the listed users in rankVoList and the viewer's own entry in me.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RankDataInfo implements Serializable{
    private List<UserInfo> rankVoList;
    private UserInfo me;
}

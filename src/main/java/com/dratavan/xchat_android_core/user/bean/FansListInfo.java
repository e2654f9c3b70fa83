package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A page of the user's fans.
 */
@Data
public class FansListInfo implements Serializable {

    private List<FansInfo> fansList;
}

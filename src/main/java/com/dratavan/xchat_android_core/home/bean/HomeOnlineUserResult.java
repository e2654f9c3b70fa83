/*
 * Holds one page of recommended users plus the page and total counts used for paging.
 */
package com.dratavan.xchat_android_core.home.bean;

import com.dratavan.xchat_android_core.user.bean.RecommendationUserInfo;

import java.util.List;

import lombok.Data;

@Data
public class HomeOnlineUserResult {
    private List<RecommendationUserInfo> userVos;
    private int totalPage;
    private long totalCount;

}

package com.dratavan.xchat_android_core.auth.event;

/**
 * 首页推荐列表事件
 */
public class HomeRecommendListEvent {

}

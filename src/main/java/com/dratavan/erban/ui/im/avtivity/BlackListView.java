/*
 * Callbacks a blacklist screen implements to receive each page of user profiles with its page
 * number, the end of a refresh, and load errors.
 */
package com.dratavan.erban.ui.im.avtivity;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import mvp.MvpView;

import java.util.List;

public interface BlackListView extends MvpView {

    /**
     * 分页加载用户信息
     */
    void showBlackList(List<UserInfo> userInfos, int page);

    /**
     * 刷新完成
     */
    void onRefreshComplete();

    /**
     * 错误回调
     */
    void onError(Throwable throwable);
}

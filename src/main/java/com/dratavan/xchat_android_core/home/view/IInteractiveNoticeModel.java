/*
 * Contract for fetching a user's paged like and comment notifications as a Single. It extends
 * MvpView, so implementers must also provide showToast.
 */
package com.dratavan.xchat_android_core.home.view;

import com.dratavan.xchat_android_core.home.bean.InteractiveNoticeInfo;

import mvp.MvpView;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IInteractiveNoticeModel extends MvpView {
    /**
     * 获取点赞和留言通知
     * @param uid
     * @param pageNo
     * @param pageSize
     * @return
     */
    Single<List<InteractiveNoticeInfo>>getInteractiveList(long uid, String pageNo, String pageSize);

    @Override
    void showToast(String msg);
}

/*
 * Pages through the user's blacklist as user profiles, for the blacklist screen. One shared
 * instance caches the blocked account IDs from the NetEase friend service, slices out the
 * requested page and turns each ID into a UserInfo, one after another. The list is reloaded only
 * when page 1 is requested, so callers must request page 1 before later pages.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.annotation.SuppressLint;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单信息加载
 */

public class BlackListPresenter {
    public static final int PAGE_SIZE = 20;

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile BlackListPresenter instance;

    /**
     * Cached account list shared across page requests; only page 1 replaces it, and later pages
     * slice whatever it holds.
     */
    private List<String> blackList = new ArrayList<>();

    private BlackListPresenter() {
    }

    public static BlackListPresenter getInstance() {
        if (instance == null) {
            synchronized (BlackListPresenter.class) {
                if (instance == null)
                    instance = new BlackListPresenter();
            }
        }
        return instance;
    }

    /**
     * Turns a NIM account string into a numeric uid and looks up that user's profile as an
     * Observable for concatMap.
     */
    private static ObservableSource loadUserInfo(String uid) throws Throwable {
        return UserModel.get().getUserInfo(NimAccountUtils.toLong(uid)).toObservable();
    }

    /**
     * 根据分页加载黑名单信息
     */
    @SuppressLint("CheckResult")
    public Single<List<UserInfo>> getBlackListPage(int page) {
        List<String> pageList = new ArrayList<>();
        // Pages are 1-based; page 0 or below gives a negative start index, which subList rejects.
        if (page == 1) {
            blackList = fetchBlackList();
        }
        if (!CollectionUtils.isEmpty(blackList)) {
            // Example with 45 entries: page 2 takes subList(20, 40); page 3 hits 60 >= 45 and
            // takes subList(40, 45); page 4 clamps the start to 45 and yields an empty page.
            if ((page * PAGE_SIZE) >= blackList.size()) {
                pageList = blackList.subList(Math.min((page - 1) * PAGE_SIZE, blackList.size()), blackList.size());
            } else {
                pageList = blackList.subList(((page - 1) * PAGE_SIZE), (page * PAGE_SIZE));
            }
        }
        // concatMap keeps the blacklist order by resolving one uid at a time; an empty page emits
        // an empty list, and any failed lookup fails the whole Single.
        return Observable.fromIterable(pageList).concatMap(BlackListPresenter::loadUserInfo).toList();
    }

    /**
     * 获取本地本名单信息
     */
    public List<String> fetchBlackList() {
        return NIMClient.getService(FriendService.class).getBlackList();
    }

    /**
     * 判断人员是否在黑名单
     */
    public boolean isInBlackList(String uid) {
        return NIMClient.getService(FriendService.class).isInBlackList(uid);
    }
}

/*
 * Gives a single shared access point to friend data from the NIM SDK and to friend-related server
 * calls. Friend accounts are read from the SDK's local list when the IM session is logged in;
 * otherwise a login is started and an empty result is returned. Paged user info is built by
 * slicing that account list, joining the slice with commas and fetching the profiles from the
 * server. A friend-change observer is attached once, either at construction or after a login
 * event, and each change clears recent contacts of removed friends and broadcasts the current
 * friend list. It also keeps an in-memory list of accounts whose tips were closed and posts
 * blacklist changes.
 */
package com.dratavan.xchat_android_core.im.friend;

import io.reactivex.rxjava3.functions.BiConsumer;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.UserListResult;
import com.dratavan.xchat_android_core.manager.BaseMvpModel;
import com.dratavan.xchat_android_core.manager.IMMessageManager;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.super_admin.model.SuperAdminModel;
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.NimSdkLoginSuccess;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.AppLogger;

import network.ServiceFactory;

import org.greenrobot.eventbus.ThreadMode;

import scheduler.SchedulerProvider;

public class IMFriendModel extends BaseMvpModel {
    /**
     * These two values are the flags passed to setBlackRelation, where 1 means add to the
     * blacklist.
     */
    public static final int TYPE_REMOVE_BLACK = 0;
    public static final int TYPE_ADD_BLACK = 1;


    private Api api = ServiceFactory.create(Api.class);
    //出现提醒的list 无关好友
    private List<String> tipsList = new ArrayList<>();

    private static volatile IMFriendModel model;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that pass the first null check without locking.
     */
    public static IMFriendModel get() {
        if (model == null) {
            synchronized (IMFriendModel.class) {
                if (model == null) {
                    model = new IMFriendModel();
                }
            }
        }
        return model;
    }

    private IMFriendModel() {
        // Does nothing if IM is not logged in yet; the EventBus registration on the next line lets
        // onNimSdkLoginSuccess retry later.
        registerObservers(true);
        EventBus.getDefault().register(this);
    }


    /**
     * 添加入logo提醒列表 无关好友
     */
    public boolean addCloseTipsAccount(String account) {
        // The list does not check for duplicates, so adding the same account twice stores it
        // twice; ArrayList.add always returns true.
        return tipsList.add(account);
    }

    /**
     * 判断对方是否被关闭logo提醒
     */
    public boolean hasCloseTips(String account) {
        return tipsList.contains(account);
    }

    public List<String> getTipsList() {
        // Returns the live list itself, so changes made by the caller also change what
        // hasCloseTips reports.
        return tipsList;
    }


    /**
     * 获取有好友关系的用户列表，本地方法
     */
    public List<String> getMyFriendsAccounts() {
        if (AuthModel.get().isImLogin()) {
            return NIMClient.getService(FriendService.class).getFriendAccounts();
        } else {
            // Besides returning an empty list, this starts an IM login as a side effect of a plain
            // read.
            AuthModel.get().nimSdkLogin();
            return new ArrayList<>();
        }
    }

    /**
     * 获取所有好友的信息
     */
    public Single<List<UserInfo>> getAllMyFriendsUserInfos() {
        if (getMyFriendsAccounts().size() < 1) {
            return Single.error(new Throwable(AppContextHolder.getContext().getString(R.string.md5_01854fae25e1a7a237eaea01309b22d3)));
        }
        // Asks for one page whose size is the whole friend count, so all friends are covered; for
        // example 7 friends gives page 1 of size 7, which is indices 0 to 7.
        return getMyFriendsUserInfos(1, getMyFriendsAccounts().size());
    }

    /**
     * 获取有好友关系的用户数据
     *
     * @param pageNumber 页码，起始为 1
     * @param pageSize   页面大小，起始为 1
     */
    public Single<List<UserInfo>> getMyFriendsUserInfos(int pageNumber, int pageSize) {
        // These checks throw at once on the calling thread instead of going through the returned
        // Single.
        if (pageNumber < 1) {
            throw new IllegalArgumentException(AppContextHolder.getContext().getString(R.string.md5_b5654d98e766b5358d0181a2671347c4));
        } else if (pageSize < 1) {
            throw new IllegalArgumentException(AppContextHolder.getContext().getString(R.string.md5_f0fcd50eb1fc52f43a07a1482f2dc527));
        } else {
            // The body runs on an io thread when subscribed, and the result is delivered on the
            // main thread.
            return Single.<List<UserInfo>>create(emitter -> {
                List<String> myFriendsAe = getMyFriendsAccounts();
                if (myFriendsAe.size() < 1) {
                    emitter.onSuccess(new ArrayList<>());
                } else {
                    // Example with 25 friends: page 3 of size 10 gives start 20 and end 30, end is
                    // clamped to 25 and 5 accounts are fetched; page 4 gives start 30, which is
                    // past index 24, so an empty list is emitted.
                    int startIndex = (pageNumber - 1) * pageSize;
                    int endIndex = pageNumber * pageSize;
                    if (startIndex > myFriendsAe.size() - 1) {
                        //越界
                        emitter.onSuccess(new ArrayList<>());
                        return;
                    }
                    if (endIndex > myFriendsAe.size()) {
                        //越界
                        endIndex = myFriendsAe.size();
                    }
                    List<String> temp = myFriendsAe.subList(startIndex, endIndex);

                    StringBuilder builder = new StringBuilder();
                    // Joins the slice as "a,b,c" with commas only between items, which is the form
                    // the uids query takes.
                    for (int i = 0; i < temp.size(); i++) {
                        builder.append(temp.get(i));
                        if (i < temp.size() - 1) {
                            builder.append(",");
                        }
                    }
                    api.getUserInfoListByUids(builder.toString())
                            .subscribe(new BiConsumer<UserListResult, Throwable>() {
                                @Override
                                public void accept(UserListResult result, Throwable throwable) throws Exception {
                                    if (null != throwable) {
                                        emitter.onError(throwable);
                                        return;
                                    }
                                    if (result.isSuccess()) {
                                        emitter.onSuccess(result.getData());
                                    } else {
                                        // A reply the server marks as failed becomes an error that
                                        // carries the server's message.
                                        emitter.onError(new Throwable(result.getMessage()));
                                    }
                                }
                            });
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread());
        }
    }


    /**
     * 判断是否是好友不会触发网络请求，返回的是本地缓存的列表的数据
     */
    public boolean isMyFriend(String account) {
        if (AuthModel.get().isImLogin()) {
            // Wraps the SDK lookup so that it can be bounded by a timeout.
            Single<Boolean> booleanSingle = Single.<Boolean>create(emitter -> {
                try {
                    emitter.onSuccess(NIMClient.getService(FriendService.class).isMyFriend(account));
                } catch (Exception e) {
                    AppLogger.info("CORE", "exception in isMyFriend: " + e.getMessage());
                    emitter.onError(e);
                }
            });
            // Blocks the calling thread for at most 5 seconds; if the SDK has not answered by
            // then, the fallback Single reports false. An exception from the SDK reaches the
            // caller through blockingGet.
            return booleanSingle.timeout(5, TimeUnit.SECONDS, new Single<Boolean>() {
                @Override
                protected void subscribeActual(SingleObserver<? super Boolean> observer) {
                    observer.onSuccess(false);
                }
            }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet();
        } else {
            // Not logged in counts as "not a friend", and a login is started.
            AuthModel.get().nimSdkLogin();
            return false;
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNimSdkLoginSuccess(NimSdkLoginSuccess success) {
        registerObservers(true);
    }

    /**
     * 是否已注册监听
     */
    private boolean hasObserved;

    private void registerObservers(boolean register) {
        // Registration needs an active IM session; before login it returns without setting the
        // flag, so a later call can still register.
        if (!AuthModel.get().isImLogin()) {
            return;
        }

        if (hasObserved) {
            return;
        }
        // Every friend-change notice first removes the recent contact of each deleted friend, then
        // publishes the current friend list.
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify((Observer<FriendChangedNotify>) friendInfo -> {
            List<String> deletedFriends = friendInfo.getDeletedFriends();
            if (null != deletedFriends && deletedFriends.size() > 0) {
                for (int i = 0; i < deletedFriends.size(); i++) {
                    IMMessageManager.get().deleteRecentContact(deletedFriends.get(i));
                }
            }
            // The event is emitted with code 2 on every notice, even one with no deletions, and it
            // carries the friend list as read at that moment.
            ChatRoomEventNotice.getInstance().getRelationShipEventObservable().onNext(new RelationShipEvent().setEvent(2).setAccounts(getMyFriendsAccounts()));
        }, true);

        hasObserved = register;
    }


    /**
     * 设置黑名单  flag 1 加入到黑名单 0 移除黑名单
     */
    public Single<Boolean> setBlackRelation(String uid, int flag) {
        if(SuperAdminUtil.isSuperAdmin()){
            // For a super admin, flag 1 maps to operation 6 and any other flag maps to 11; the
            // result is not awaited. Long.parseLong throws before any request is sent if uid is
            // not numeric.
            SuperAdminModel.get().roomOperate(flag == 1 ? 6 : 11, Long.parseLong(uid)).subscribe();
        }
        return api.setBlackRelation(AuthModel.get().getCurrentUid(), uid, flag)
                .flatMap(serviceResult -> {
                   return Single.just(serviceResult.isSuccess());
                })
                .compose(RxHelper.handleSchAndExce());
    }


    /**
     * Retrofit endpoints: /user/list takes the comma-joined uids, and setBlackRelation sends the
     * current uid, the target account and the flag.
     */
    private interface Api {
        @GET("/user/list")
        Single<UserListResult> getUserInfoListByUids(@Query("uids") String uids);


        @POST("black/setBlackRelation")
        Single<ServiceResult> setBlackRelation(@Query("accId") long accId,
                                               @Query("targetAcc") String targetAcc,
                                               @Query("value") int value);
    }


}

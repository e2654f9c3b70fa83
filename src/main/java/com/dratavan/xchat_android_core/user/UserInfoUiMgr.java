package com.dratavan.xchat_android_core.user;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the logged-in user's info to the screens that show it: once when they register, and
 * again each time it is reloaded, until the screen is destroyed.
 */
public class UserInfoUiMgr {

    /**
     * Receives the logged-in user's info.
     */
    public interface Callback {
        void onUserInfo(UserInfo userInfo);
    }

    private static final UserInfoUiMgr INSTANCE = new UserInfoUiMgr();

    private final Map<LifecycleOwner, Callback> callbacks = new ConcurrentHashMap<>();

    public static UserInfoUiMgr get() {
        return INSTANCE;
    }

    /**
     * Starts following the reloads of the logged-in user's info.
     */
    public void onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        callbacks.clear();
    }

    public void register(LifecycleOwner owner, Callback callback) {
        callbacks.put(owner, callback);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                callbacks.remove(source);
            }
        });
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null) {
            callback.onUserInfo(userInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null) {
            return;
        }
        for (Callback callback : callbacks.values()) {
            callback.onUserInfo(userInfo);
        }
    }
}

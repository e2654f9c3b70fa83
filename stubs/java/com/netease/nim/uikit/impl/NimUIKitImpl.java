// Stand-in for com.netease.nim.uikit.impl.NimUIKitImpl of the NetEase IM UI kit: the kit's state (account,
// options, providers, observables, the view holder of each attachment class).
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.ImageLoaderKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.provider.DefaultUserInfoProvider;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.HashMap;
import java.util.Map;

public final class NimUIKitImpl {
    public static SessionCustomization commonP2PSessionCustomization;

    private static Context context;
    private static String account;
    private static final UIKitOptions options = new UIKitOptions();
    private static IUserInfoProvider userInfoProvider = new DefaultUserInfoProvider();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static ContactChangedObservable contactChangedObservable;
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static final RobotInfoProvider robotInfoProvider = new RobotInfoProvider();
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static SessionEventListener sessionListener;
    private static Object contactEventListener;
    private static ImageLoaderKit imageLoaderKit;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> msgViewHolders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /** The application context given to init. */
    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized void setAccount(String a) {
        account = a;
    }

    public static synchronized String getAccount() {
        return account;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static synchronized IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static synchronized void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static synchronized ContactChangedObservable getContactChangedObservable() {
        if (contactChangedObservable == null) contactChangedObservable = new ContactChangedObservable();
        return contactChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return robotInfoProvider;
    }

    /** Online states are shown only when a content provider for them is set. */
    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static synchronized ImageLoaderKit getImageLoaderKit() {
        if (imageLoaderKit == null) imageLoaderKit = new ImageLoaderKit(getContext());
        return imageLoaderKit;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setContactEventListener(Object listener) {
        contactEventListener = listener;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        msgViewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    /** The view holder registered for the attachment's class (or a superclass of it). */
    public static Class<? extends MsgViewHolderBase> getMsgViewHolder(Class<?> attachmentClass) {
        for (Class<?> c = attachmentClass; c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = msgViewHolders.get(c);
            if (holder != null) return holder;
        }
        return null;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipMsgViewHolder;
    }
}

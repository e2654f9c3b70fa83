package com.dratavan.xchat_android_core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The private-chat path as the app drives the IM SDK: AuthModel.nimSdkLogin logs in, RecentContactsPresenter
 * and MessageFragment register their observers, MessageFragment.sendMessage sends, and
 * IMMessageManager.queryMessageListEx reads the history back. (Those classes still wait for other parts,
 * so the test makes their calls itself.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NimPrivateChatTest {

    private static <T> RequestCallback<T> into(List<T> results, List<Integer> failures) {
        return new RequestCallback<T>() {
            @Override
            public void onSuccess(T param) {
                results.add(param);
            }

            @Override
            public void onFailed(int code) {
                failures.add(code);
            }

            @Override
            public void onException(Throwable exception) {
                failures.add(-1);
            }
        };
    }

    @Test
    public void sentMessageReachesObserversAndComesBackFromTheQuery() {
        List<Integer> failures = new ArrayList<>();
        List<StatusCode> online = new ArrayList<>();
        Observer<StatusCode> onlineObserver = online::add;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineObserver, true);
        List<LoginInfo> logins = new ArrayList<>();
        NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "im-token")).setCallback(into(logins, failures));
        assertEquals(StatusCode.LOGINED, online.get(online.size() - 1));

        List<IMMessage> statusEvents = new ArrayList<>();
        List<RecentContact> recentEvents = new ArrayList<>();
        Observer<IMMessage> statusObserver = statusEvents::add;
        Observer<List<RecentContact>> recentObserver = recentEvents::addAll;
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeMsgStatus(statusObserver, true);
        observe.observeRecentContact(recentObserver, true);

        IMMessage message = MessageBuilder.createTextMessage("2002", SessionTypeEnum.P2P, "hello");
        List<Void> sent = new ArrayList<>();
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(into(sent, failures));

        assertEquals(1, sent.size());
        IMMessage lastStatus = statusEvents.get(statusEvents.size() - 1);
        assertEquals(message.getUuid(), lastStatus.getUuid());
        assertEquals(MsgStatusEnum.success, lastStatus.getStatus());
        RecentContact recent = recentEvents.get(recentEvents.size() - 1);
        assertEquals("2002", recent.getContactId());
        assertEquals("hello", recent.getContent());

        List<List<IMMessage>> pages = new ArrayList<>();
        IMMessage anchor = MessageBuilder.createTipMessage("2002", SessionTypeEnum.P2P);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(into(pages, failures));
        List<IMMessage> history = pages.get(0);
        assertEquals(1, history.size());
        assertEquals(message.getUuid(), history.get(0).getUuid());
        assertEquals("hello", history.get(0).getContent());
        assertEquals("1001", history.get(0).getFromAccount());
        assertTrue(failures.isEmpty());

        observe.observeMsgStatus(statusObserver, false);
        observe.observeRecentContact(recentObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineObserver, false);
        NIMClient.getService(AuthService.class).logout();
    }
}

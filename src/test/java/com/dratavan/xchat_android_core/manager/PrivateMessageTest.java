package com.dratavan.xchat_android_core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.sp.SP;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.solnobex.android.asmr.app.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A private message sent through IMNetEaseManager reaches the recent-contact observer that
 * IMMessageManager registers (which posts the contacts on the EventBus) and comes back from
 * IMMessageManager's message query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivateMessageTest {

    private final List<RecentContact> contacts = new ArrayList<>();

    @Subscribe
    public void onRecentContacts(List<RecentContact> changed) {
        contacts.addAll(changed);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        IMMessageManager.get().unInit();
    }

    @Test
    public void sentMessageReachesTheObserverAndTheQuery() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        BasicConfig.INSTANCE.setAppContext(app);
        SharedPreferenceUtils.init(app);
        SP.install(app);
        NIMClient.getService(AuthService.class).login(new LoginInfo("1001", "token-1001"));
        IMMessageManager.get().init();
        EventBus.getDefault().register(this);

        IMMessage message = MessageBuilder.createTextMessage("2002", SessionTypeEnum.P2P, "hello");
        List<Boolean> sent = new ArrayList<>();
        IMNetEaseManager.get().sendMessage(message).subscribe(result -> sent.add(result));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(true), sent);
        RecentContact last = contacts.get(contacts.size() - 1);
        assertEquals("2002", last.getContactId());
        assertEquals(message.getUuid(), last.getRecentMessageId());
        assertEquals(MsgStatusEnum.success, last.getMsgStatus());

        List<IMMessage> found = IMMessageManager.get()
                .queryMessageListByUuidBlock(Collections.singletonList(message.getUuid()));
        assertEquals(1, found.size());
        assertEquals("hello", found.get(0).getContent());
        assertEquals("1001", found.get(0).getFromAccount());
        assertTrue(found.get(0).getStatus() == MsgStatusEnum.success);
    }
}

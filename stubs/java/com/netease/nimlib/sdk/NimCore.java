// Stand-in for the in-process core of the NetEase IM SDK (com.netease.nimlib.*), which no registry
// serves: it keeps, per account, the stored messages, recent contacts, unread counts, friends and
// black list, delivers a sent P2P message (with its sender's nick, as the app server registered it) into its receiver's store (which that account reads when it
// logs in here), and so a message that the app server sends from one of its own accounts (a system notice),
// moves the login status and message status on, and tells the registered observers; the
// local anti-spam check replaces the IM server's banned words (its lexicon, kept on the device).
// NIMClient.getService hands out the services below.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.IMMessageFilter;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimCore {

    static final NimCore INSTANCE = new NimCore();

    /** What one account has stored. */
    private static final class Store {
        final List<IMMessage> messages = new ArrayList<>();
        final Map<String, RecentContact> recents = new LinkedHashMap<>();
        final List<String> friends = new ArrayList<>();
        final List<String> blackList = new ArrayList<>();
    }

    private final Map<String, Store> stores = new HashMap<>();
    private final Map<String, NimUserInfo> users = new HashMap<>();
    /** The nick of each account on the IM server, as the app server registers it; its messages carry it. */
    private final Map<String, String> nicks = new HashMap<>();
    /** The IM server's lexicon of banned words, which the SDK keeps on the device for checkLocalAntiSpam. */
    private final List<String> lexicon = new CopyOnWriteArrayList<>();
    private final Map<String, List<Observer<?>>> observers = new HashMap<>();
    private final List<IMMessageFilter> filters = new CopyOnWriteArrayList<>();
    private MsgAttachmentParser parser;
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingAccount;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;
    boolean notificationEnabled = true;
    boolean mixPushEnabled;

    private NimCore() {
    }

    // ---- plumbing ----

    /** A future that is already done; the callback set on it hears the outcome at once. */
    static final class Done<T> implements InvocationFuture<T> {
        final int code;
        final T data;
        final Throwable exception;

        Done(int code, T data, Throwable exception) {
            this.code = code;
            this.data = data;
            this.exception = exception;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) return;
            onMain(() -> {
                if (exception != null) callback.onException(exception);
                else if (code == ResponseCode.RES_SUCCESS) callback.onSuccess(data);
                else callback.onFailed(code);
            });
        }
    }

    /** Callbacks and observers are told on the main thread, as the SDK does: at once when already on it. */
    static void onMain(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }

    public static <T> InvocationFuture<T> success(T data) {
        return new Done<>(ResponseCode.RES_SUCCESS, data, null);
    }

    public static <T> InvocationFuture<T> failure(int code) {
        return new Done<>(code, null, null);
    }

    static <T> com.netease.nimlib.sdk.util.api.RequestResult<T> resultOf(InvocationFuture<T> future) {
        if (future instanceof Done) {
            Done<T> done = (Done<T>) future;
            return new com.netease.nimlib.sdk.util.api.RequestResult<>(done.code, done.data, done.exception);
        }
        final Object[] box = new Object[3];
        future.setCallback(new RequestCallback<T>() {
            @Override
            public void onSuccess(T param) {
                box[0] = ResponseCode.RES_SUCCESS;
                box[1] = param;
            }

            @Override
            public void onFailed(int code) {
                box[0] = code;
            }

            @Override
            public void onException(Throwable exception) {
                box[0] = ResponseCode.RES_EXCEPTION;
                box[2] = exception;
            }
        });
        @SuppressWarnings("unchecked") T data = (T) box[1];
        int code = box[0] == null ? ResponseCode.RES_ETIMEOUT : (Integer) box[0];
        return new com.netease.nimlib.sdk.util.api.RequestResult<>(code, data, (Throwable) box[2]);
    }

    public synchronized void observe(String kind, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(kind);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            observers.put(kind, list);
        }
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void tell(String kind, T event) {
        List<Observer<?>> list;
        synchronized (this) {
            list = observers.get(kind);
        }
        if (list == null) return;
        onMain(() -> {
            for (Observer<?> observer : list) {
                ((Observer<T>) observer).onEvent(event);
            }
        });
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    /** The IM user info of an account that logged in here; null for others. */
    public static NimUserInfo userInfo(String account) {
        synchronized (INSTANCE) {
            return account == null ? null : INSTANCE.users.get(account);
        }
    }

    /** The app server registers an account's nick with the IM server (at its sign-up and each change of it). */
    public static void setNick(String account, String nick) {
        synchronized (INSTANCE) {
            INSTANCE.nicks.put(account, nick);
        }
    }

    /** The IM server's lexicon gains a banned word (a test's hand, as the app's owner configures it there). */
    public static void banWord(String word) {
        INSTANCE.lexicon.add(word);
    }

    /** The IM server's side of a custom notification that the app server sends to an account (its system pushes). */
    public static void notifyAccount(String account, String content) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(content);
        INSTANCE.sendNotification(notification);
    }

    /**
     * The IM server's side of a message that the app server sends from one of its own accounts (a system
     * notice): a custom P2P message, its attachment as text, put into the receiver's store unread; a
     * receiver logged in here receives it at once.
     */
    public static void sendFrom(String from, String to, String attachment) {
        IMMessage message = new IMMessage(from, SessionTypeEnum.P2P, MsgTypeEnum.custom);
        RecentContact recent;
        boolean online;
        synchronized (INSTANCE) {
            message.setAttachment(INSTANCE.parser.parse(attachment));
            message.setFromAccount(from);
            message.setDirect(MsgDirectionEnum.In);
            message.setStatus(MsgStatusEnum.success);
            online = to.equals(INSTANCE.account);
            keepIn(INSTANCE.storeOf(to), message);
            recent = recentIn(INSTANCE.storeOf(to), message, !online || !INSTANCE.isChatting(from, SessionTypeEnum.P2P));
        }
        if (online) {
            INSTANCE.tell("receiveMessage", Collections.singletonList(message));
            INSTANCE.tell("recentContact", Collections.singletonList(recent));
        }
    }

    /**
     * The IM server's side of the app server's blacklist call (black/setBlackRelation): the owner's
     * black list gains or loses the account, as the SDK syncs it.
     */
    public static void setBlack(String owner, String account, boolean black) {
        synchronized (INSTANCE) {
            Store store = INSTANCE.storeOf(owner);
            store.blackList.remove(account);
            if (black) store.blackList.add(account);
        }
    }

    /**
     * The IM server's side of a friendship the app server makes or ends (two users who follow each other):
     * both friend lists gain or lose the other; the logged-in one of them hears of the change.
     */
    public static void setFriend(String a, String b, boolean friends) {
        boolean told;
        synchronized (INSTANCE) {
            boolean changed = false;
            for (String[] pair : new String[][] {{a, b}, {b, a}}) {
                List<String> list = INSTANCE.storeOf(pair[0]).friends;
                if (friends && !list.contains(pair[1])) changed |= list.add(pair[1]);
                if (!friends) changed |= list.remove(pair[1]);
            }
            told = changed && (a.equals(INSTANCE.account) || b.equals(INSTANCE.account));
        }
        if (told) {
            String other = a.equals(INSTANCE.getAccount()) ? b : a;
            INSTANCE.tell("friendChanged", new FriendChangedNotify(friends
                    ? Collections.<String>emptyList() : Collections.singletonList(other)));
        }
    }

    private Store store() {
        return account == null ? new Store() : storeOf(account);
    }

    private Store storeOf(String owner) {
        Store store = stores.get(owner);
        if (store == null) {
            store = new Store();
            stores.put(owner, store);
        }
        return store;
    }

    private static String key(String contactId, SessionTypeEnum type) {
        return type + "/" + contactId;
    }

    private void setStatus(StatusCode code) {
        synchronized (this) {
            status = code;
        }
        tell("onlineStatus", code);
    }

    // ---- recent contacts ----

    /** A recent contact made from the last message of a session. */
    static final class Recent implements RecentContact {
        private final String contactId;
        private final SessionTypeEnum sessionType;
        private IMMessage last;
        private MsgStatusEnum msgStatus;
        int unreadCount;
        private long tag;
        private Map<String, Object> extension;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return last == null ? null : last.getFromAccount();
        }

        @Override
        public String getFromNick() {
            return last == null ? null : last.getFromNick();
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getRecentMessageId() {
            return last == null ? null : last.getUuid();
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return last == null ? null : last.getMsgType();
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return msgStatus;
        }

        @Override
        public void setMsgStatus(MsgStatusEnum msgStatus) {
            this.msgStatus = msgStatus;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getContent() {
            return last == null ? null : last.getContent();
        }

        @Override
        public long getTime() {
            return last == null ? 0 : last.getTime();
        }

        @Override
        public MsgAttachment getAttachment() {
            return last == null ? null : last.getAttachment();
        }

        @Override
        public void setTag(long tag) {
            this.tag = tag;
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public void setExtension(Map<String, Object> extension) {
            this.extension = extension;
        }

        @Override
        public boolean setLastMsg(IMMessage lastMsg) {
            if (last != null && lastMsg.getTime() < last.getTime()) return false;
            last = lastMsg;
            msgStatus = lastMsg.getStatus();
            return true;
        }
    }

    /** Puts the message into its session's recent contact; counts it unread when asked. */
    private RecentContact recentOf(IMMessage message, boolean unread) {
        return recentIn(store(), message, unread && !isChatting(message.getSessionId(), message.getSessionType()));
    }

    private static RecentContact recentIn(Store store, IMMessage message, boolean unread) {
        String key = key(message.getSessionId(), message.getSessionType());
        RecentContact recent = store.recents.get(key);
        if (recent == null) {
            recent = new Recent(message.getSessionId(), message.getSessionType());
            store.recents.put(key, recent);
        }
        recent.setLastMsg(message);
        if (unread && recent instanceof Recent
                && (message.getConfig() == null || message.getConfig().enableUnreadCount)) {
            ((Recent) recent).unreadCount++;
        }
        return recent;
    }

    private boolean isChatting(String contactId, SessionTypeEnum type) {
        return contactId != null && contactId.equals(chattingAccount) && type == chattingType;
    }

    private void keep(IMMessage message) {
        keepIn(store(), message);
    }

    private static void keepIn(Store store, IMMessage message) {
        if (message.getConfig() != null && !message.getConfig().enableHistory) return;
        List<IMMessage> messages = store.messages;
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(message.getUuid())) {
                messages.set(i, message);
                return;
            }
        }
        messages.add(message);
    }

    private IMMessage find(String uuid) {
        for (IMMessage m : store().messages) {
            if (m.getUuid().equals(uuid)) return m;
        }
        return null;
    }

    // ---- messages ----

    InvocationFuture<Void> send(IMMessage message) {
        RecentContact recent;
        boolean online;
        synchronized (this) {
            online = status == StatusCode.LOGINED;
            if (message.getFromAccount() == null) message.setFromAccount(account);
            message.setFromNick(nicks.get(message.getFromAccount()));
            message.setDirect(MsgDirectionEnum.Out);
            message.setStatus(online ? MsgStatusEnum.sending : MsgStatusEnum.fail);
            keep(message);
            recent = recentOf(message, false);
        }
        tell("msgStatus", message);
        if (!online) {
            tell("recentContact", Collections.singletonList(recent));
            return failure(ResponseCode.RES_ETIMEOUT);
        }
        int code;
        synchronized (this) {
            code = deliver(message);
            MsgStatusEnum sent = code == ResponseCode.RES_SUCCESS ? MsgStatusEnum.success : MsgStatusEnum.fail;
            message.setStatus(sent);
            recent.setMsgStatus(sent);
        }
        tell("msgStatus", message);
        tell("recentContact", Collections.singletonList(recent));
        return code == ResponseCode.RES_SUCCESS ? success(null) : failure(code);
    }

    /**
     * The IM server's side of a send: a P2P message goes into its receiver's store (unread in the
     * receiver's session with the sender), where the receiver's client finds it when it logs in; a
     * receiver who has blocked the sender takes nothing (RES_IN_BLACK_LIST).
     */
    private int deliver(IMMessage message) {
        String receiver = message.getSessionId();
        if (message.getSessionType() != SessionTypeEnum.P2P || receiver == null || receiver.equals(account)) {
            return ResponseCode.RES_SUCCESS;
        }
        Store store = storeOf(receiver);
        if (store.blackList.contains(account)) return ResponseCode.RES_IN_BLACK_LIST;
        MsgAttachment attachment = message.getAttachment();
        // a custom attachment travels as its text, which the receiver's parser reads
        if (parser != null && message.getMsgType() == MsgTypeEnum.custom && attachment != null) {
            attachment = parser.parse(attachment.toJson(false));
        }
        IMMessage received = message.receivedAs(account, attachment);
        keepIn(store, received);
        recentIn(store, received, true);
        return ResponseCode.RES_SUCCESS;
    }

    InvocationFuture<Void> saveLocal(IMMessage message, boolean notify, long time) {
        RecentContact recent;
        synchronized (this) {
            message.setTime(time);
            boolean incoming = message.getFromAccount() != null && !message.getFromAccount().equals(account);
            if (incoming) {
                message.setDirect(MsgDirectionEnum.In);
                for (IMMessageFilter filter : filters) {
                    if (filter.shouldIgnore(message)) return success(null);
                }
                // A received message carries its attachment as text, which the registered parser reads.
                if (parser != null && message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                    message.setAttachment(parser.parse(message.getAttachment().toJson(false)));
                }
            }
            keep(message);
            recent = recentOf(message, incoming && notify);
        }
        if (notify) {
            tell("receiveMessage", Collections.singletonList(message));
        }
        tell("recentContact", Collections.singletonList(recent));
        return success(null);
    }

    synchronized void updateStatus(IMMessage message) {
        IMMessage stored = find(message.getUuid());
        if (stored != null && stored != message) stored.setStatus(message.getStatus());
        RecentContact recent = store().recents.get(key(message.getSessionId(), message.getSessionType()));
        if (recent != null && message.getUuid().equals(recent.getRecentMessageId())) {
            recent.setMsgStatus(message.getStatus());
        }
    }

    synchronized void update(IMMessage message) {
        if (find(message.getUuid()) != null) keep(message);
    }

    synchronized List<IMMessage> byUuid(List<String> uuids) {
        List<IMMessage> result = new ArrayList<>();
        for (String uuid : uuids) {
            IMMessage m = find(uuid);
            if (m != null) result.add(m);
        }
        return result;
    }

    private static final Comparator<IMMessage> BY_TIME = new Comparator<IMMessage>() {
        @Override
        public int compare(IMMessage a, IMMessage b) {
            return Long.compare(a.getTime(), b.getTime());
        }
    };

    /**
     * Messages of the anchor's session on the given side of the anchor (an anchor of time 0 reads
     * from now), at most limit of them, nearest the anchor first taken, bounded by toTime (0: none).
     */
    synchronized List<IMMessage> range(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit, boolean asc) {
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        long anchorTime = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> session = new ArrayList<>();
        for (IMMessage m : store().messages) {
            if (!m.getSessionId().equals(anchor.getSessionId()) || m.getSessionType() != anchor.getSessionType()) continue;
            if (m.getUuid().equals(anchor.getUuid())) continue;
            if (old ? m.getTime() > anchorTime : m.getTime() < anchorTime) continue;
            if (toTime > 0 && (old ? m.getTime() < toTime : m.getTime() > toTime)) continue;
            session.add(m);
        }
        Collections.sort(session, BY_TIME);
        if (old) Collections.reverse(session);
        List<IMMessage> result = new ArrayList<>(session.subList(0, Math.min(limit, session.size())));
        Collections.sort(result, BY_TIME);
        if (!asc) Collections.reverse(result);
        return result;
    }

    synchronized List<IMMessage> byType(MsgTypeEnum type, IMMessage anchor, int limit) {
        long before = anchor == null || anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage m : store().messages) {
            if (m.getMsgType() == type && m.getTime() < before) result.add(m);
        }
        Collections.sort(result, BY_TIME);
        Collections.reverse(result);
        return new ArrayList<>(result.subList(0, Math.min(limit, result.size())));
    }

    synchronized List<IMMessage> search(String keyword, List<String> fromAccounts, IMMessage anchor, long before, int limit) {
        long bound = before == 0 ? Long.MAX_VALUE : before;
        List<IMMessage> result = new ArrayList<>();
        for (IMMessage m : store().messages) {
            if (anchor != null && (!m.getSessionId().equals(anchor.getSessionId()) || m.getSessionType() != anchor.getSessionType()
                    || m.getUuid().equals(anchor.getUuid()))) continue;
            if (m.getTime() > bound) continue;
            if (m.getContent() == null || keyword == null || !m.getContent().contains(keyword)) continue;
            if (fromAccounts != null && !fromAccounts.isEmpty() && !fromAccounts.contains(m.getFromAccount())) continue;
            result.add(m);
        }
        Collections.sort(result, BY_TIME);
        Collections.reverse(result);
        return new ArrayList<>(result.subList(0, Math.min(limit, result.size())));
    }

    synchronized void delete(IMMessage message) {
        IMMessage stored = find(message.getUuid());
        if (stored != null) store().messages.remove(stored);
    }

    synchronized void clearHistory(String contactId, SessionTypeEnum type) {
        List<IMMessage> messages = store().messages;
        for (int i = messages.size() - 1; i >= 0; i--) {
            IMMessage m = messages.get(i);
            if (m.getSessionId().equals(contactId) && m.getSessionType() == type) messages.remove(i);
        }
    }

    synchronized List<RecentContact> recents() {
        List<RecentContact> list = new ArrayList<>(store().recents.values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    synchronized RecentContact recent(String contactId, SessionTypeEnum type) {
        return store().recents.get(key(contactId, type));
    }

    synchronized void putRecent(RecentContact recent) {
        store().recents.put(key(recent.getContactId(), recent.getSessionType()), recent);
    }

    void deleteRecent(String contactId, SessionTypeEnum type) {
        RecentContact removed;
        synchronized (this) {
            removed = store().recents.remove(key(contactId, type));
        }
        if (removed != null) tell("recentContactDeleted", removed);
    }

    void clearUnread(String contactId, SessionTypeEnum type) {
        RecentContact recent;
        synchronized (this) {
            recent = store().recents.get(key(contactId, type));
            if (!(recent instanceof Recent) || ((Recent) recent).unreadCount == 0) return;
            ((Recent) recent).unreadCount = 0;
        }
        tell("recentContact", Collections.singletonList(recent));
    }

    void clearAllUnread() {
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            for (RecentContact recent : store().recents.values()) {
                if (recent instanceof Recent && ((Recent) recent).unreadCount > 0) {
                    ((Recent) recent).unreadCount = 0;
                    changed.add(recent);
                }
            }
        }
        if (!changed.isEmpty()) tell("recentContact", changed);
    }

    synchronized int totalUnread() {
        int total = 0;
        for (RecentContact recent : store().recents.values()) total += recent.getUnreadCount();
        return total;
    }

    void setChatting(String contactId, SessionTypeEnum type) {
        synchronized (this) {
            chattingAccount = contactId;
            chattingType = type;
        }
        clearUnread(contactId, type);
    }

    void sendNotification(CustomNotification notification) {
        String self = getAccount();
        // The receiver is the session's account; the only client in this process is the logged-in one.
        if (self != null && notification.getSessionType() == SessionTypeEnum.P2P && self.equals(notification.getSessionId())) {
            tell("customNotification", notification);
        }
    }

    // ---- login ----

    InvocationFuture<LoginInfo> login(LoginInfo info) {
        setStatus(StatusCode.CONNECTING);
        setStatus(StatusCode.LOGINING);
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return failure(ResponseCode.RES_EUIDPASS);
        }
        synchronized (this) {
            account = info.getAccount();
            if (!users.containsKey(account)) users.put(account, new NimUserInfo(account));
        }
        setStatus(StatusCode.LOGINED);
        // the sync after a login: the sessions that changed while the account was away
        List<RecentContact> synced = recents();
        if (!synced.isEmpty()) tell("recentContact", synced);
        return success(info);
    }

    /**
     * The account logs in on another device (a test's hand): the server kicks this client out, which then
     * holds no login (KICKOUT, which does not log in again by itself).
     */
    public static void loginElsewhere(String account) {
        synchronized (INSTANCE) {
            if (account == null || !account.equals(INSTANCE.account)) return;
            INSTANCE.account = null;
        }
        INSTANCE.setStatus(StatusCode.KICKOUT);
    }

    /**
     * A logout the app asks for: the status is UNLOGIN, and the online-status observers are not told
     * (they hear what the connection does by itself: logging in, logged in, kicked, broken).
     */
    void logout() {
        synchronized (this) {
            account = null;
            chattingAccount = null;
            chattingType = SessionTypeEnum.None;
            status = StatusCode.UNLOGIN;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- the services ----

    final MsgService msgService = new MsgService() {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            // The resend flag is ignored in this stub, so every call goes through the same send
            // path; in the SDK, true marks the resend of a message that was sent before.
            return send(message);
        }

        @Override
        public void updateIMMessageStatus(IMMessage message) {
            updateStatus(message);
        }

        @Override
        public void updateIMMessage(IMMessage message) {
            update(message);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
            return saveLocal(message, notify, message.getTime());
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
            return saveLocal(message, notify, time);
        }

        @Override
        public InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
            // The file of an attachment made in this process is already where it is kept.
            if (message.getAttachment() instanceof FileAttachment
                    && new File(((FileAttachment) message.getAttachment()).getPath()).exists()) {
                return success(null);
            }
            // Nothing is fetched in this stub: an attachment whose file is not already on the
            // device fails with RES_ENONEXIST, and the thumb flag is ignored, whereas the SDK
            // downloads the file from the server.
            return failure(ResponseCode.RES_ENONEXIST);
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            return byUuid(uuids);
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListByUuid(List<String> uuids) {
            return success(byUuid(uuids));
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            return success(range(anchor, 0, direction, limit, asc));
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit) {
            return success(range(anchor, toTime, direction, limit, true));
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
            return success(byType(type, anchor, limit));
        }

        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
            // This reads only the local store of the logged-in account and ignores persist, unlike
            // the SDK, which pulls the history from the server and saves it locally when persist
            // is true.
            return success(range(anchor, 0, QueryDirectionEnum.QUERY_OLD, limit, false));
        }

        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction, boolean persist) {
            return success(range(anchor, toTime, direction, limit, direction == QueryDirectionEnum.QUERY_NEW));
        }

        @Override
        public InvocationFuture<List<IMMessage>> searchMessageHistory(String keyword, List<String> fromAccounts, IMMessage anchor, int limit) {
            return success(search(keyword, fromAccounts, anchor, anchor.getTime(), limit));
        }

        @Override
        public InvocationFuture<List<IMMessage>> searchAllMessageHistory(String keyword, List<String> fromAccounts, long time, int limit) {
            return success(search(keyword, fromAccounts, null, time, limit));
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            delete(message);
        }

        @Override
        public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
            clearHistory(account, sessionType);
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            return success(recents());
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            return recents();
        }

        @Override
        public RecentContact queryRecentContact(String account, SessionTypeEnum sessionType) {
            return recent(account, sessionType);
        }

        @Override
        public void updateRecent(RecentContact recent) {
            putRecent(recent);
        }

        @Override
        public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
            deleteRecent(account, sessionType);
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            clearUnread(account, sessionType);
        }

        @Override
        public void clearAllUnreadCount() {
            clearAllUnread();
        }

        @Override
        public int getTotalUnreadCount() {
            return totalUnread();
        }

        @Override
        public void setChattingAccount(String account, SessionTypeEnum sessionType) {
            setChatting(account, sessionType);
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            synchronized (NimCore.this) {
                parser = p;
            }
        }

        @Override
        public void registerIMMessageFilter(IMMessageFilter filter) {
            filters.add(filter);
        }

        @Override
        public void sendCustomNotification(CustomNotification notification) {
            // Only a P2P notification addressed to the logged-in account reaches an observer in
            // this stub; any other is dropped without a sign, whereas the SDK sends it through the
            // server to the target account.
            sendNotification(notification);
        }

        @Override
        public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
            // a text with a banned word of the lexicon comes back with the word replaced (operator 1); others pass (0)
            String checked = content;
            for (String word : lexicon) {
                checked = checked.replace(word, replacement);
            }
            return new LocalAntiSpamResult(checked.equals(content) ? 0 : 1, checked);
        }
    };

    final MsgServiceObserve msgServiceObserve = new MsgServiceObserve() {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            observe("receiveMessage", observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            observe("msgStatus", observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            observe("recentContact", observer, register);
        }

        @Override
        public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
            observe("recentContactDeleted", observer, register);
        }

        @Override
        public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
            // Receipt observers are kept, but nothing in this stub ever tells them; in the SDK
            // they hear when a peer sends a read receipt for a message.
            observe("messageReceipt", observer, register);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
            observe("customNotification", observer, register);
        }

        @Override
        public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
            // Nothing in this stub raises a broadcast, so these observers are never told; in the
            // SDK they hear the broadcast messages the server sends.
            observe("broadcastMessage", observer, register);
        }
    };

    final AuthService authService = new AuthService() {
        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            return NimCore.this.login(info);
        }

        @Override
        public void logout() {
            NimCore.this.logout();
        }
    };

    final AuthServiceObserver authServiceObserver = new AuthServiceObserver() {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            observe("onlineStatus", observer, register);
        }
    };

    final FriendService friendService = new FriendService() {
        @Override
        public List<String> getFriendAccounts() {
            synchronized (NimCore.this) {
                return new ArrayList<>(store().friends);
            }
        }

        @Override
        public boolean isMyFriend(String account) {
            synchronized (NimCore.this) {
                return store().friends.contains(account);
            }
        }

        @Override
        public List<String> getBlackList() {
            synchronized (NimCore.this) {
                return new ArrayList<>(store().blackList);
            }
        }

        @Override
        public boolean isInBlackList(String account) {
            synchronized (NimCore.this) {
                return store().blackList.contains(account);
            }
        }
    };

    final FriendServiceObserve friendServiceObserve = new FriendServiceObserve() {
        @Override
        public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
            observe("friendChanged", observer, register);
        }
    };

    final MixPushService mixPushService = new MixPushService() {
        @Override
        public InvocationFuture<Void> enable(boolean enable) {
            // No vendor push channel is reached from this process; the switch is only kept.
            synchronized (NimCore.this) {
                mixPushEnabled = enable;
            }
            return success(null);
        }
    };
}

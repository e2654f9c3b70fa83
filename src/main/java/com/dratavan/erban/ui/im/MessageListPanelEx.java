package com.dratavan.erban.ui.im;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.solnobex.android.asmr.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import imevent.IMMessageEvent;

/**
 * The message list of a P2P session, over the IM SDK's MsgService: it loads the session's history
 * (a page at a time, older pages as the list is scrolled to its top), adds the messages sent,
 * received or made locally, and follows their status. Each message is bound by the view holder
 * registered for its attachment class (NimUIKit.registerMsgItemViewHolder), tips by the tip view
 * holder; a message without one is not listed.
 */
public class MessageListPanelEx {
    /** Messages loaded per page of history. */
    private static final int LOAD_MESSAGE_COUNT = 20;

    /** The screens that hold a message list. */
    public interface PanelListener {
    }

    private Container container;
    private final RecyclerView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;

    /** The message the history is loaded around; null loads from the newest. */
    private IMMessage anchor;
    /** Shows the loaded history only: no message sent or received afterwards is added. */
    private final boolean recordOnly;
    /** Loads the history from the server rather than from the local store. */
    private final boolean remote;
    /** Loads the whole history at once instead of a page at a time. */
    private final boolean wholeHistory;

    private boolean loading;
    private boolean noMoreHistory;
    /** Counts the reloads: a page asked for before the last one is not shown. */
    private int loadGeneration;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote,
                              boolean wholeHistory) {
        this.container = container;
        this.anchor = anchor;
        this.recordOnly = recordOnly;
        this.remote = remote;
        this.wholeHistory = wholeHistory;
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter(messageListView, items);
        messageListView.setAdapter(adapter);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolled up to the oldest message shown: the page before it.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    loadHistory(false);
                }
            }
        });
        registerObservers(true);
        loadHistory(true);
    }

    /** Works for another container (the screen was made again) and loads its history afresh. */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        this.anchor = anchor;
        items.clear();
        noMoreHistory = false;
        loading = false;
        loadGeneration++;
        adapter.notifyDataSetChanged();
        loadHistory(true);
    }

    /** A notice account's session: its unread notices count as read once it is opened. */
    public void initSpecialAccount() {
        NIMClient.getService(MsgService.class).clearUnreadCount(container.account, container.sessionType);
    }

    /** The message the user has just sent, shown at once. */
    public void onMsgSend(IMMessage message) {
        if (recordOnly || !isMyMessage(message)) {
            return;
        }
        addMessages(Collections.singletonList(message));
        scrollToBottom();
    }

    /** Messages made on this device only (cards, tips), shown after those listed. */
    public void addLocalMessages(IMMessage... messages) {
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : messages) {
            if (isMyMessage(message)) list.add(message);
        }
        addMessages(list);
        scrollToBottom();
    }

    /** Received messages; those of this session are added, the list follows them if it was at its end. */
    public void onIncomingMessage(List<IMMessage> messages) {
        if (recordOnly || messages == null) {
            return;
        }
        boolean atBottom = !messageListView.canScrollVertically(1);
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : messages) {
            if (isMyMessage(message)) list.add(message);
        }
        addMessages(list);
        if (atBottom) {
            scrollToBottom();
        }
    }

    /** Binds the messages shown again, after a batch was added. */
    public void refreshMessages() {
        adapter.notifyDataSetChanged();
    }

    /** Binds the messages shown again (read receipts changed). */
    public void refreshMessageList() {
        messageListView.post(adapter::notifyDataSetChanged);
    }

    /** Binds the messages shown again (the status of one of them changed). */
    public void notifyMessagesChanged() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    /** The list itself starts no activity, so no result is meant for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Messages may have changed while the screen was away: they are bound again. */
    public void onResume() {
        adapter.notifyDataSetChanged();
    }

    /** Stops following the list's scrolling while the screen is away. */
    public void onPause() {
        messageListView.stopScroll();
    }

    public void onDestroy() {
        registerObservers(false);
    }

    private boolean isMyMessage(IMMessage message) {
        return message != null && message.getSessionType() == container.sessionType
                && message.getSessionId() != null && message.getSessionId().equals(container.account);
    }

    /** Adds the messages not yet shown, keeping the list in time order. */
    private void addMessages(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            if (indexOf(message.getUuid()) < 0 && adapter.hasViewHolder(message)) {
                items.add(message);
                added = true;
            }
        }
        if (added) {
            Collections.sort(items, (a, b) -> Long.compare(a.getTime(), b.getTime()));
            adapter.notifyDataSetChanged();
        }
    }

    private int indexOf(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(uuid)) return i;
        }
        return -1;
    }

    /**
     * Loads the page of history older than the oldest message shown (first: the newest page, or
     * the page before the anchor), and tells the screen of the page loaded (IMMessageEvent).
     */
    private void loadHistory(boolean first) {
        if (loading || noMoreHistory || (!first && wholeHistory)) {
            return;
        }
        IMMessage from;
        if (!first && !items.isEmpty()) {
            from = items.get(0);
        } else if (anchor != null) {
            from = anchor;
        } else {
            // An empty message of the session, of time 0: the history is read from now.
            from = new IMMessage(container.account, container.sessionType, MsgTypeEnum.text);
            from.setTime(0);
        }
        int limit = wholeHistory ? Integer.MAX_VALUE : LOAD_MESSAGE_COUNT;
        final int generation = loadGeneration;
        loading = true;
        MsgService service = NIMClient.getService(MsgService.class);
        (remote ? service.pullMessageHistory(from, limit, true)
                : service.queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, limit, true))
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        loading = false;
                        if (result == null) {
                            return;
                        }
                        noMoreHistory = result.size() < limit;
                        List<IMMessage> shown = container.proxy.filterLoadedMessage(new ArrayList<>(result));
                        addMessages(shown);
                        EventBus.getDefault().post(new IMMessageEvent(shown));
                        if (first) {
                            scrollToBottom();
                        }
                    }
                });
    }

    /** A message whose status changed (sending, sent, failed) is bound again. */
    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = indexOf(message.getUuid());
            if (index >= 0) {
                items.set(index, message);
                adapter.notifyItemChanged(index);
            }
        }
    };

    /** A message of this session that was added from outside the list (saved on this device). */
    private final MessageListPanelHelper.LocalMessageObserver localMessageObserver = new MessageListPanelHelper.LocalMessageObserver() {
        @Override
        public void onAddMessage(IMMessage message) {
            if (!recordOnly && isMyMessage(message)) {
                addMessages(Collections.singletonList(message));
                scrollToBottom();
            }
        }
    };

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, register);
        MessageListPanelHelper.getInstance().registerObserver(localMessageObserver, register);
    }

    /**
     * The adapter of the list: one view type per view holder class; each item is a frame that the
     * view holder fills with its content layout.
     */
    private static class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
        private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

        MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
            super(recyclerView, data);
        }

        private static Class<? extends MsgViewHolderBase> holderClassOf(IMMessage message) {
            Class<? extends MsgViewHolderBase> holder = null;
            if (message.getAttachment() != null) {
                holder = NimUIKitImpl.getMsgViewHolder(message.getAttachment().getClass());
            }
            if (holder == null && message.getMsgType() == MsgTypeEnum.text) {
                holder = com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText.class;
            }
            if (holder == null && message.getMsgType() == MsgTypeEnum.image) {
                holder = com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture.class;
            }
            if (holder == null && message.getMsgType() == MsgTypeEnum.audio) {
                holder = com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAudio.class;
            }
            if (holder == null && message.getMsgType() == MsgTypeEnum.tip) {
                holder = NimUIKitImpl.getTipMsgViewHolder();
            }
            return holder;
        }

        boolean hasViewHolder(IMMessage message) {
            return holderClassOf(message) != null;
        }

        @Override
        protected int getViewType(IMMessage message) {
            Class<? extends MsgViewHolderBase> holder = holderClassOf(message);
            int type = holderClasses.indexOf(holder);
            if (type < 0) {
                holderClasses.add(holder);
                type = holderClasses.size() - 1;
                addItemType(type, 0, holder);
            }
            return type;
        }

        @Override
        protected String getItemKey(IMMessage message) {
            return message.getUuid();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(frame);
        }
    }
}

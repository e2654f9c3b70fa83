/*
 * Shows room chat in a vertical RecyclerView, either as the full list or, when collapsed, as a
 * single latest message. On attach it either loads the room's cached messages and follows the live
 * stream, or waits for room events and pulls history on entry; detach disposes both subscriptions.
 * Each incoming message goes through addMessageWithSkin, which may download a chat-skin bitmap
 * before appending. Scroll state decides whether new messages pull the list down, tracks an unread
 * mention of the current user, and trims old entries once the user reaches the bottom. SpanBuilder
 * assembles styled text with inline images.
 */
package com.dratavan.erban.avroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.solnobex.android.asmr.R;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.message.entity.MsgAttachment;
import com.dratavan.erban.avroom.adapter.message.MessageViewAdapter;
import com.dratavan.erban.ui.widget.DividerItemDecoration;
import com.dratavan.erban.ui.widget.MyItemAnimator;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomAitUserAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomBoxPrizeAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.util.ChatRoomExtUtil;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.BitmapLruCacheHelper;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import scheduler.SchedulerProvider;
import app.widget.span.GlideImageSpan;

public class MessageView extends FrameLayout {

    /**
     * Full message list, with history prepended at the front. The adapter shows it when expanded,
     * and trimMessages caps it at 2000.
     */
    private List<ChatRoomMessage> messages = new LinkedList<>();
    /**
     * Holds at most one element, the latest message shown when collapsed; it is only filled by add
     * when empty or set(0), so it never grows past one.
     */
    private List<ChatRoomMessage> collapsedMessages = new ArrayList<>(1);
    /**
     * True while the list should follow new messages. Dragging clears it; it returns when the list
     * settles on its last row or on an empty list, or via resumeAutoScroll or setNeedAutoScroll.
     */
    private volatile boolean autoScroll = true;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MessageViewAdapter adapter;
    private Disposable msgSubscription, eventSubscription;
    private boolean collapsed;
    /**
     * Adapter index of the latest message that mentioned the current user while autoScroll was
     * off; -1 means none is pending.
     */
    private int pendingAtPosition = -1;
    private NewMsgListener newMsgListener;

    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shows the messages already cached for the room, then subscribes for live ones on the main
     * thread. When collapsed, the last cached message, if there is one, fills the single slot.
     */
    private void loadInitialMessages() {
        List<ChatRoomMessage> arrayList = AvRoomDataManager.get().getChatRoomMessages();
        messages.clear();
        messages.addAll(arrayList);
        if (collapsed) {
            if (arrayList.isEmpty()) {
                // Nothing cached yet; the slot keeps what it already held.
            } else if (collapsedMessages.isEmpty()) {
                collapsedMessages.add(arrayList.get(arrayList.size() - 1));
            } else {
                collapsedMessages.set(0, arrayList.get(arrayList.size() - 1));
            }
            adapter.setData(collapsedMessages);
        } else adapter.setData(messages);
        adapter.notifyItemRangeChanged(0, messages.size());
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        // Live messages are observed on the main thread because each one updates the
        // RecyclerView's adapter.
        msgSubscription = AvRoomDataManager.get().getChatRoomMsgProcessor().observeOn(SchedulerProvider.mainThread()).subscribe(this::onNewMessage);
    }

    /**
     * Runs when new messages arrive while the user is scrolled away: a pending mention triggers
     * onUnreadAtMention, otherwise onMessageSeen.
     */
    private void handleNewMsgState() {
        if (pendingAtPosition != -1) {
            if (newMsgListener != null) newMsgListener.onUnreadAtMention();
        } else if (newMsgListener != null) {
            newMsgListener.onMessageSeen();
        }
    }

    /**
     * Follows new messages only when autoScroll is on; otherwise it only notifies the listener,
     * except that a list past 3000 rows is still scrolled to its end. An empty adapter is left
     * alone.
     */
    private void scrollToBottom() {
        if (adapter.getItemCount() <= 0) {
            return;
        }
        if (!autoScroll) {
            handleNewMsgState();
            if (adapter.getItemCount() > 3000) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        } else {
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Skipped while following, since the row is then scrolled into view anyway. Each mentioned uid
     * is parsed as a long and compared with the logged-in user; a match records this row,
     * overwriting any earlier pending mention.
     */
    private void checkAtMention(ChatRoomMessage msg, int position) {
        if (autoScroll) return;
        MsgAttachment attachment = msg.getAttachment();
        if (attachment instanceof RoomAitUserAttachment) {
            RoomAitUserAttachment atUser = (RoomAitUserAttachment) attachment;
            RoomAitUserAttachment.Bean bean = atUser.getInfo();
            if (bean == null) return;
            for (String uid : bean.getAtUids()) {
                if (AuthModel.get().isSelf(Long.parseLong(uid))) {
                    pendingAtPosition = position;
                }
            }
        }
    }

    private void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @SuppressLint("CheckResult")
    private void loadSkinThenAdd(String url, ChatRoomMessage msg) {
        Single.<Bitmap>create(emitter -> loadChatSkinBitmap(url, emitter))
                .compose(RxHelper.handleSchedulers())
                .subscribe((bitmap, throwable) -> onSkinLoaded(msg, url, bitmap, throwable));
    }

    @SuppressLint("CheckResult")
    private void pullHistory() {
        setAddMessagesData(AvRoomDataManager.get().getChatRoomMessages());
        ChatRoomManager.getInstance().pullChatRoomHistoryMessage(30)
                .compose(RxHelper.handleSchedulers())
                .map(MessageView::reverseList)
                .subscribe(this::onHistoryLoaded, Throwable::printStackTrace);

        // Disposing first keeps a single live subscription even if ENTER_ROOM fires again.
        disposeQuietly(msgSubscription);
        msgSubscription = AvRoomDataManager.get().getChatRoomMsgProcessor().observeOn(SchedulerProvider.mainThread()).subscribe(this::onNewMessage);
    }

    private void initView(Context context) {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(context);

        recyclerView.setLayoutParams(lp);
        recyclerView.setFadingEdgeLength(60);
        recyclerView.setVerticalFadingEdgeEnabled(true);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);
        addView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation(), 16, R.color.transparent));
        adapter =  new MessageViewAdapter(getContext());
        adapter.setData(messages);
        recyclerView.setAdapter(adapter);

        //取消动画
        recyclerView.setItemAnimator(new MyItemAnimator());
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any user drag stops following new messages.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    autoScroll = false;
                }
                // When scrolling settles, the last visible row decides the state. No visible row
                // resumes following. Reaching the pending mention reports it seen and clears it.
                // Reaching the final row resumes following, calls onScrolledToBottom and trims old
                // messages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findLastVisibleItemPosition();
                    if (position == RecyclerView.NO_POSITION) autoScroll = true;
                    if (position == pendingAtPosition) {
                        if (newMsgListener != null) newMsgListener.onMessageSeen();
                        pendingAtPosition = -1;
                    }
                    if (position >= adapter.getItemCount() - 1) {
                        autoScroll = true;
                        if (newMsgListener != null) newMsgListener.onScrolledToBottom();
                        trimMessages();
                    }
                }
            }
        });

    }

    /**
     * Appends one message. When collapsed, the single slot is replaced and the adapter fully
     * rebinds. When expanded, the position is the adapter's last index, read after the append (11
     * rows reported gives index 10); that row is checked for a mention, inserted, then
     * scrollToBottom applies the follow rules.
     */
    private void setAddMessagesData(ChatRoomMessage msg) {
        messages.add(msg);
        if (collapsed) {
            if (collapsedMessages.isEmpty()) {
                collapsedMessages.add(msg);
            } else {
                collapsedMessages.set(0, msg);
            }
            adapter.setData(collapsedMessages);
            adapter.notifyDataSetChanged();
        } else {
            int position = adapter.getItemCount() - 1;
            checkAtMention(msg, position);
            adapter.notifyItemInserted(position);
            scrollToBottom();
        }
    }

    /**
     * Bulk append used for the cached room messages. Collapsed shows only the last element of
     * data; expanded shows the full list. A full rebind follows, then the follow rules.
     */
    private void setAddMessagesData(List<ChatRoomMessage> data) {
        messages.addAll(data);
        if (collapsed) {
            if (collapsedMessages.isEmpty()) {
                collapsedMessages.add(data.get(data.size() - 1));
            } else {
                collapsedMessages.set(0, data.get(data.size() - 1));
            }
            adapter.setData(collapsedMessages);
        }else {
            adapter.setData(messages);
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Drops the oldest entry one at a time, each with its own removal notice, until 2000 remain;
     * for example, 2003 entries remove index 0 three times. Its only caller is the
     * settled-at-bottom branch of the scroll listener.
     */
    private void trimMessages() {
        while (messages.size() > 2000) {
            Log.i("keepSizeUnderLimit", "size" + messages.size());
            messages.remove(0);
            adapter.notifyItemRemoved(0);
        }
    }

    /**
     * Blocks on Glide's download-only future until the file exists, then decodes it. An exception
     * from get() leaves the create body, and RxJava turns it into the Single's error.
     */
    private void loadChatSkinBitmap(String url, SingleEmitter<Bitmap> emitter) throws Throwable {
        FutureTarget<File> target = Glide.with(getContext())
                .downloadOnly()
                .load(url)
                .submit();
        File file = target.get();
        emitter.onSuccess(BitmapFactory.decodeFile(file.toString()));
    }

    /**
     * Appends the message first on every outcome. It then caches the bitmap under its URL only
     * when no error occurred and the bitmap is present and not recycled.
     */
    private void onSkinLoaded(ChatRoomMessage msg, String url, Bitmap bitmap, Throwable throwable) throws Throwable {
        setAddMessagesData(msg);
        if (throwable == null && bitmap != null && !bitmap.isRecycled()) {
            BitmapLruCacheHelper.getInstance().addBitmapToMemCache(url, bitmap);
        }
    }

    /**
     * Reverses in place and returns the same list, so the history batch flips order before being
     * prepended.
     */
    private static List reverseList(List list) throws Throwable {
        Collections.reverse(list);
        return list;
    }

    /**
     * Prepends the batch both to this view's list and to the list returned by AvRoomDataManager's
     * getChatRoomMessages. The adapter is not notified when collapsed, because it is then showing
     * collapsedMessages.
     */
    private void onHistoryLoaded(List data) throws Throwable {
        messages.addAll(0, data);
        AvRoomDataManager.get().getChatRoomMessages().addAll(0, data);
        if (!collapsed) adapter.notifyItemRangeInserted(0, data.size());
    }

    /**
     * ENTER_ROOM pulls history and starts live messages; ROOM_EXIT clears the list and stops live
     * messages; every other event is ignored.
     */
    private void onRoomEvent(RoomEvent roomEvent) throws Throwable {
        switch (roomEvent.getEvent()) {
            case RoomEvent.ENTER_ROOM:
                pullHistory();
                break;
            case RoomEvent.ROOM_EXIT:
                clearMessages();
                disposeQuietly(msgSubscription);
                break;
            default:
                break;
        }
    }

    public void onNewMessage(ChatRoomMessage msg) {
        addMessageWithSkin(msg);
    }

    public void onEmpty() {

    }

    /**
     * Turns following back on and jumps, without animation, to the last row.
     */
    public void resumeAutoScroll() {
        autoScroll = true;
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Jumps to the recorded mention row and clears the record. Landing on the last row resumes
     * following, while an earlier row reports onMessageSeen.
     */
    public void scrollToPendingAt() {
        recyclerView.scrollToPosition(pendingAtPosition);
        if (pendingAtPosition == adapter.getItemCount() - 1) autoScroll = true;
        if (pendingAtPosition < adapter.getItemCount() - 1) {
            if (newMsgListener != null)newMsgListener.onMessageSeen();
        }

        pendingAtPosition = -1;
    }

    public MessageViewAdapter getMessageAdapter() {
        return adapter;
    }

    /**
     * Picks a chat-skin source before appending. A box-prize message with a non-empty Android skin
     * uses that skin. A sender without user info or noble info is appended at once. A noble sender
     * uses their own dress skin, or the cached login profile's skin if the sender is the logged-in
     * user. Otherwise the message is appended directly.
     */
    public void addMessageWithSkin(ChatRoomMessage msg) {
        if (msg == null) return;
        UserInfo userInfo = ChatRoomExtUtil.getUserInfo(msg);
        if (msg.getAttachment() instanceof RoomBoxPrizeAttachment) { // box prize messages carry their own chat skin
            RoomBoxPrizeAttachment boxPrizeAttachment = (RoomBoxPrizeAttachment) msg.getAttachment();
            if (boxPrizeAttachment.getBoxNotifyInfo() != null && !TextUtils.isEmpty(boxPrizeAttachment.getBoxNotifyInfo().getChatSkinAndroid())) {
                loadSkinThenAdd(((RoomBoxPrizeAttachment) msg.getAttachment()).getBoxNotifyInfo().getChatSkinAndroid(), msg);
                return;
            }
        }
        if (userInfo == null || userInfo.getNobleInfo() == null) {
            setAddMessagesData(msg);
        } else {
            if (userInfo.hasChatSkinAndroid()) {
                loadSkinThenAdd(userInfo.getDressInfo().getChatSkinAndroid(), msg);
            } else if (AuthModel.get().getCurrentUid() == userInfo.getUid() &&
                    UserModel.get().getCacheLoginUserInfo() != null &&
                    UserModel.get().getCacheLoginUserInfo().hasChatSkinAndroid()) {
                loadSkinThenAdd(UserModel.get().getCacheLoginUserInfo().getDressInfo().getChatSkinAndroid(), msg);
            } else {
                setAddMessagesData(msg);
            }
        }
    }

    /**
     * Empties only the full list and rebinds; collapsedMessages keeps its entry. Following is
     * re-enabled even when there is no adapter.
     */
    public void clearMessages() {
        if (adapter != null) {
            messages.clear();
            adapter.notifyDataSetChanged();
        }
        autoScroll = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When a temp room is set and no current room has its id, messages wait for the ENTER_ROOM
        // event. Otherwise the cached messages for the current room load immediately.
        if (AvRoomDataManager.get().getTempRoom() != null &&
                (AvRoomDataManager.get().getCurrentRoom() == null ||
                        AvRoomDataManager.get().getCurrentRoom().getRoomId() !=
                                AvRoomDataManager.get().getTempRoom().getRoomId())) {
            disposeQuietly(eventSubscription);
            eventSubscription = ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                    .observeOn(SchedulerProvider.mainThread()).subscribe(this::onRoomEvent);
        } else {
            loadInitialMessages();
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        // Both subscriptions are dropped so no callback updates this view after it leaves the
        // window; the next attach subscribes again.
        disposeQuietly(msgSubscription);
        disposeQuietly(eventSubscription);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every row is bound again after a size change.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    //收起时只显示最后一条消息，展开设置消息模式
    public void setCollapsed(boolean collapsed) {
        // Swaps which list the adapter shows and rebinds it. Collapsing with no messages keeps
        // whatever the slot already held. If anything is shown afterwards, scrollToBottom applies
        // the follow rules.
        this.collapsed = collapsed;
        if (collapsed) {
            if (!messages.isEmpty()) {
                ChatRoomMessage lastMessage = messages.get(messages.size() - 1);
                if (collapsedMessages.isEmpty()) {
                    collapsedMessages.add(lastMessage);
                } else {
                    collapsedMessages.set(0, lastMessage);
                }
            }
            adapter.setData(collapsedMessages);
        } else {
            adapter.setData(messages);
        }
        adapter.notifyDataSetChanged();
        if (!adapter.getData().isEmpty()) scrollToBottom();
    }


    public void setNeedAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }


    public void setOnNewMsgListener(NewMsgListener listener) {
        newMsgListener = listener;
    }

    /**
     * onUnreadAtMention fires when messages arrive while a mention is pending. onMessageSeen fires
     * when messages arrive with none pending, or when a pending mention is reached.
     * onScrolledToBottom fires when the list settles on its last row.
     */
    public interface NewMsgListener {
        void onUnreadAtMention();
        void onMessageSeen();
        void onScrolledToBottom();
    }

    /**
     * Matches by reference rather than equals, scanning from the newest end. Only the first match
     * is rebound, and no match does nothing.
     */
    public void refreshMessage(ChatRoomMessage message) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            ChatRoomMessage itemMsg = messages.get(i);
            if (itemMsg == message) {
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Chains appends onto one SpannableStringBuilder; each span covers exactly the characters
     * appended with it. Empty text, a null drawable or an empty URL is skipped, and the builder is
     * still returned for chaining.
     */
    public static class SpanBuilder {
        private SpannableStringBuilder builder;
        private TextView textView;

        public SpanBuilder(TextView textView) {
            builder = new SpannableStringBuilder();
            this.textView = textView;
        }

        public MessageView.SpanBuilder appendDrawable(Drawable drawable, int width, int height) {
            if (drawable == null) return this;
            drawable.setBounds(0, 0, width, height);
            int length = builder.length();
            // A single "-" placeholder character carries the image span, which draws the drawable,
            // at the given bounds, in that character's place.
            builder.append("-");
            builder.setSpan(new GlideImageSpan(drawable), length, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        public MessageView.SpanBuilder appendText(CharSequence text) {
            if (TextUtils.isEmpty(text)) return this;
            builder.append(text);
            return this;
        }

        public MessageView.SpanBuilder appendSpan(CharSequence text, Object what) {
            if (TextUtils.isEmpty(text)) return this;
            int length = builder.length();
            builder.append(text);
            // SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at the span's start joins it,
            // while text appended after its end does not.
            builder.setSpan(what, length, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        public MessageView.SpanBuilder appendSpans(CharSequence text, Object... what) {
            if (TextUtils.isEmpty(text)) return this;
            int length = builder.length();
            builder.append(text);
            // Every non-null span covers the same range of the appended text.
            for (int i = 0; i < what.length; i++) {
                Object span = what[i];
                if (span != null)
                    builder.setSpan(span, length, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public MessageView.SpanBuilder appendUrlImage(String url, int width, int height) {
            if (TextUtils.isEmpty(url)) return this;
            int length = builder.length();
            builder.append("-");
            GlideImageSpan imageSpan = new GlideImageSpan(new ColorDrawable(Color.TRANSPARENT), textView, url, width, height);
            builder.setSpan(imageSpan, length, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        public MessageView.SpanBuilder appendImage(String url) {
            if (TextUtils.isEmpty(url)) return this;
            int length = builder.length();
            builder.append("-");
            GlideImageSpan imageSpan = new GlideImageSpan(new ColorDrawable(Color.TRANSPARENT), textView, url);
            builder.setSpan(imageSpan, length, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * build and getText return the same builder, not a copy, so later appends also change text
         * already handed out.
         */
        public SpannableStringBuilder build() {
            return builder;
        }

        public SpannableStringBuilder getText() {
            return builder;
        }
    }

}

/*
 * Process-wide hub that turns chat room happenings into RoomEvent objects and pushes them onto hot
 * RxJava streams. One PublishProcessor carries RoomEvent items, each tagged with an integer event
 * code plus the payload that code uses. A second carries RelationShipEvent items, and a
 * PublishSubject carries raw ChatRoomMessage objects. Producers call the notice methods; consumers
 * subscribe through the getters and receive only items emitted after they subscribe. The three
 * streams are static fields filled by the private constructor, which runs once when getInstance is
 * first called.
 */
package com.dratavan.xchat_android_core.room.manager;

import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.MagicCommonAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NobleAttachment;
import com.dratavan.xchat_android_core.manager.RelationShipEvent;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.auction.bean.AuctionInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.processors.PublishProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import scheduler.SchedulerProvider;

public class ChatRoomEventNotice {
    /**
     * These fields are static but assigned in the constructor, so they stay null until getInstance
     * has run once. Every access path shown here goes through the instance, which enforces that
     * order.
     */
    protected static PublishProcessor<RoomEvent> roomProcessor;
    protected static PublishProcessor<RelationShipEvent> relationShipProcessor;

    /**
     * Raw incoming messages travel here, separate from the RoomEvent stream.
     */
    protected static PublishSubject<ChatRoomMessage> msgProcessor;

    private ChatRoomEventNotice() {
        roomProcessor = PublishProcessor.create();
        relationShipProcessor = PublishProcessor.create();
        msgProcessor = PublishSubject.create();
    }

    /**
     * The JVM initializes this holder class on first access, so INSTANCE and the streams are
     * created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final ChatRoomEventNotice INSTANCE = new ChatRoomEventNotice();

        static ChatRoomEventNotice instance() {
            return INSTANCE;
        }
    }

    public static ChatRoomEventNotice getInstance() {
        return SingletonHolder.instance();
    }

    /**
     * This static entry point goes through getInstance, so the processor exists before onNext is
     * called on it.
     */
    public static void postRoomEvent(RoomEvent event) {
        getInstance().getChatRoomEventObservable().onNext(event);
    }

    /**
     * 该被观察者为热链，一直存在，被动订阅。
     */
    public PublishProcessor<RoomEvent> getChatRoomEventObservable() {
        return roomProcessor;
    }

    /**
     * Each call builds a new chain over the same subject. Items are converted to a Flowable with
     * BUFFER, so a slow consumer makes the queue grow rather than drop items. The chain then turns
     * back into an Observable, subscribes on the computation scheduler and delivers on the
     * SchedulerProvider main-thread scheduler.
     */
    public Observable<ChatRoomMessage> getChatRoomMsgFlowable() {
        return getChatRoomMsgPublisher().toFlowable(BackpressureStrategy.BUFFER).toObservable().subscribeOn(Schedulers.computation()).observeOn(SchedulerProvider.mainThread());
    }

    protected PublishSubject<ChatRoomMessage> getChatRoomMsgPublisher() {
        return msgProcessor;
    }

    public PublishProcessor<RelationShipEvent> getRelationShipEventObservable() {
        return relationShipProcessor;
    }

    /**
     * Puts the message on the message subject; subscribers receive it through
     * getChatRoomMsgFlowable with that chain's scheduler hops.
     */
    protected void noticeReceiverMessage(ChatRoomMessage message) {
        getChatRoomMsgPublisher()
                .onNext(message);
    }

    /**
     * Sends the same kind of message as a code-3 RoomEvent on the event stream, on the calling
     * thread with no scheduler hop. noticeUpdateRoomInfo also uses code 3, so subscribers tell the
     * two apart by which payload is set.
     */
    protected void noticeReceiverMessageImmediately(ChatRoomMessage message) {
        getChatRoomEventObservable()
                .onNext(new RoomEvent().setEvent(3)
                        .setChatRoomMessage(message));
    }

    /**
     * Code 2 carries the SDK kick-out reason together with the affected account.
     */
    public void noticeKickOutChatMember(ChatRoomKickOutEvent reason, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(2)
                .setReason(reason)
                .setAccount(account));
    }

    protected void noticeEnterMessages() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(1));
    }

    protected void noticeChatMemberBlackAdd(String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(8).setAccount(account));
    }

    protected void noticeKickDownMic(int micPosition) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(4).setMicPosition(micPosition));
    }

    protected void noticeInviteUpMic(int micPosition, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(5).setAccount(account).setMicPosition(micPosition));
    }

    public void noticeUpMic(int micPosition, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(9).setMicPosition(micPosition).setAccount(account));
    }

    /**
     * Emits code 6 first and then tells GiftValueMrg.handleDownMic about the same seat and
     * account. RoomQueueHandler calls this method, and noticeUpMic, only for the current user.
     */
    public void noticeDownMic(int micPosition, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(6).setAccount(account).setMicPosition(micPosition));
        GiftValueMrg.get().handleDownMic(micPosition, account);
    }

    /**
     * RoomQueueHandler sends one of these per updated seat, carrying the live RoomQueueInfo object
     * it has just modified in place.
     */
    public void noticeMicPosStateChange(int micPosition, RoomQueueInfo queueInfo) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(7).setMicPosition(micPosition).setRoomQueueInfo(queueInfo));
    }

    protected void noticeQueueMemberInfoUpdate() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(32));
    }

    protected void noticeUpdateRoomInfo(CustomAttachment attachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(3).setCustomAttachment(attachment));
    }

    protected void noticeRoomInfoUpdate(RoomInfo roomInfo) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(10).setRoomInfo(roomInfo));
    }

    /**
     * Uses code 11 for an added manager and 12 for a removed one. The no-argument overload below
     * always sends 11 with no account.
     */
    public void noticeManagerChange(boolean isAdd, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(isAdd ? 11 : 12).setAccount(account));
    }

    public void noticeManagerChange() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(11));
    }

    protected void noticeAuctionStart(AuctionInfo info) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(17).setAuctionInfo(info));
    }

    protected void noticeAuctionFinish(AuctionInfo info) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(18).setAuctionInfo(info));
    }

    protected void noticeAuctionUpdate(AuctionInfo info) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(19).setAuctionInfo(info));
    }

    /**
     * Code 22 carries both the SDK member and the app's UserInfo for the entering user.
     */
    protected void noticeRoomMemberIn(ChatRoomMember chatRoomMember, UserInfo userInfo) {
        getChatRoomEventObservable().onNext(new RoomEvent().setUserInfo(userInfo).setChatRoomMember(chatRoomMember).setEvent(22));
    }

    /**
     * The caption goes into the vap effect field and the URL into the car effect field of a
     * code-33 event.
     */
    protected void noticeCarMemberIn(String carUrl, String caption) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(33).setVapEffect(caption).setCarEffect(carUrl));
    }

    /**
     * Uses code 30 for a noble member entering; noticeOpenNoble sends the same attachment type
     * under code 31.
     */
    protected void noticeNobleMemberIn(NobleAttachment message) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(30).setRoomNobleMsgAttachment(message));
    }

    /**
     * The attachment is dereferenced here and must be non-null; only its magic response info is
     * forwarded, under code 39.
     */
    protected void noticeReceivedMagic(MagicCommonAttachment attachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(39).setMagicResponseInfo(attachment.getMagicResponeInfo()));
    }

    public void noticeImNetReLogin(RoomQueueInfo roomQueueInfo) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(24).setRoomQueueInfo(roomQueueInfo));
    }

    /**
     * Codes 201 here and 200 in noticeReceivedKickRoom both carry a RoomQueueMsgAttachment, so
     * subscribers must switch on the code.
     */
    protected void noticeReceivedAddBlack(RoomQueueMsgAttachment queueMsgAttachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(201).setQueueMsgAttachment(queueMsgAttachment));
    }

    protected void noticeReceivedKickRoom(RoomQueueMsgAttachment attachment) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(200).setQueueMsgAttachment(attachment));
    }

    /**
     * Code 61 carries the current user's new seat after a seat change.
     */
    public void noticeChangeMicPosition(int micPos, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(61).setMicPosition(micPos).setAccount(account));
    }

    /**
     * Code 62 is sent once after all per-seat code-7 events of a queue change.
     */
    public void noticeMicMemberUpdated() {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(62));
    }

    /**
     * RoomQueueHandler sends codes 64 and 63 for any seat occupant that leaves or fills a seat,
     * not just the current user.
     */
    public void noticeMemberDownMic(int position, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(64).setAccount(account).setMicPosition(position));
    }

    public void noticeMemberUpMic(int position, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(63).setMicPosition(position).setAccount(account));
    }

    /**
     * Code 23 carries only the account of the member who left.
     */
    protected void noticeRoomMemberOut(String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setAccount(account).setEvent(23));
    }

    /**
     * Code 25 carries the seat and the account.
     */
    protected void noticeDownCrowdedMic(int micPosition, String account) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(25).setMicPosition(micPosition).setAccount(account));
    }

    protected void noticeOpenNoble(NobleAttachment roomOpenNobleMsg) {
        getChatRoomEventObservable().onNext(new RoomEvent().setEvent(31).setRoomNobleMsgAttachment(roomOpenNobleMsg));
    }
}

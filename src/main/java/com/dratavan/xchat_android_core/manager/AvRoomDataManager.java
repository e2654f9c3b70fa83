/*
 * Keeps the process-wide state of the voice room the user is in: the current RoomInfo, the mic
 * seats keyed by position, the owner's separate seat, member and admin maps, red bag, animation
 * and blind-date caches, and a capped chat message history. One instance is built lazily through
 * get(). Its constructor subscribes to the chat room message and event streams, so each incoming
 * message is appended to chatRoomMessages and re-emitted on chatRoomMsgProcessor while that has
 * subscribers. Callers read and write most fields directly or through small getters and setters.
 * clear() resets room state on leave, and release() also leaves the audio channel and resets the
 * message history and animation queue.
 */
package com.dratavan.xchat_android_core.manager;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomStatusChangeData;
import com.evveza.im.business.chatroom.entity.EnterChatRoomResultData;
import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.game.bean.GameFastMatchResult;
import com.dratavan.xchat_android_core.game.bean.GameInfo;
import com.dratavan.xchat_android_core.game.event.GameFastMatchClearEvent;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.EnterRoomEffectAnimationData;
import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;
import com.dratavan.xchat_android_core.room.bean.LiveTask;
import com.dratavan.xchat_android_core.room.bean.RoomBanTextInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomTimeInfo;
import com.dratavan.xchat_android_core.room.blind_date_room.bean.BlindDateRoomDataInfo;
import com.dratavan.xchat_android_core.room.count_down_timer.MicCountDownTimerManager;
import com.dratavan.xchat_android_core.room.data.RoomData;
import com.dratavan.xchat_android_core.room.event.EnterRoomEffectAnimationEvent;
import com.dratavan.xchat_android_core.room.event.RoomOwnerChangedEvent;
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftValueData;
import com.dratavan.xchat_android_core.room.giftvalue.helper.GiftValueMrg;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RoomModeType;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

public final class AvRoomDataManager {

    private static final String TAG = "AvRoomDataManager";
    /**
     * Sentinel returned by the position lookups when a user holds no seat; Integer.MIN_VALUE keeps
     * it apart from every real key, including POS_ROOM_OWNER (-1).
     */
    public static final int POSITION_NOT_ON_MIC = Integer.MIN_VALUE;
    /**
     * Upper bound for chatRoomMessages; keepSizeUnderLimit drops the oldest entries above it.
     */
    private static final int MAX_MESSAGE_SIZE = 2000;
    /**
     * Holder idiom: INSTANCE is created when Helper is first loaded, which happens on the first
     * get() call, and the JVM's class initialisation rules make that creation happen once even
     * with concurrent callers.
     */
    private static final class Helper {
        private static final AvRoomDataManager INSTANCE = new AvRoomDataManager();

        static AvRoomDataManager get() {
            return INSTANCE;
        }
    }

    public static AvRoomDataManager get() {
        return Helper.get();
    }

    /**
     * Marked volatile, like the other volatile fields here, so a write from one thread is seen by
     * reads on another; compound updates on them are still not atomic.
     */
    public volatile boolean mIsNeedOpenMic = false;
    //是否需要发送礼物特效
    public boolean mIsNeedGiftEffect = true;
    /**
     * Screen coordinates per mic position; getMicPointMap creates the array on first access, so
     * callers using that getter never see null.
     */
    public volatile SparseArray<Point> mMicPointMap;
    public Point roomOwnerPoint;
    public boolean haveSelfChange;//是否是管理员是否主动踢人
    public boolean offNetworkConnectAgain;//是否是单纯无网络连接
    public volatile ChatRoomStatusChangeData chatRoomStatusChangeData;//网络连接状态
    public boolean roomNoDestory;
    public static final int POS_ROOM_OWNER = -1;
    public static final int POS_ROOM_HOST = 8;
    public static final int POS_ROOM_VIP = 9;
    //是否关闭了房间屏幕，默认false,即打开屏幕的。
    private volatile boolean isMyScreenClosed = false;

    public static final String KEY_ROOM_SCREEN_ON = "KEY_ROOM_SCREEN_ON";

    public EnterChatRoomResultData mEnterChatRoomResultData;

    //房主
    public ChatRoomMember mOwnerMember;
    //房间信息
    private volatile RoomInfo tempRoom;
    /**
     * Null whenever the user is not in a room; almost every isXxx check below starts with a null
     * test on it and returns false or a default value.
     */
    @Nullable
    public volatile RoomInfo mCurrentRoomInfo;
    private UserInfo roomOwner;
    private RoomQueueInfo roomOwnerQueueInfo;
    //房间时间信息
    private RoomTimeInfo mRoomTimeInfo;
    //开黑房间随机音色
    private String timbre;
    public String avatar;
    public String nick;
    public int gender;
    public ChatRoomMember mRoomCreateMember;
    /**
     * Keyed by String.valueOf(userId), as are roomMemberMap and roomManagerMap below; lookups must
     * pass the decimal uid string, not a nick or another account format.
     */
    public List<ChatRoomMember> mRoomFixedMemberList = new ArrayList<>();

    @Deprecated
    public volatile List<ChatRoomMember> mRoomAllMemberList = new ArrayList<>();
    private final Map<String, ChatRoomMember> roomMemberMap = new HashMap<>();

    //管理员
    private final Map<String, ChatRoomMember> roomManagerMap = new HashMap<>();

    /**
     * Seat table keyed by mic position. SparseArray keeps keys sorted ascending, so every index
     * loop below visits seats from the lowest position upward. The owner's seat info is held apart
     * in roomOwnerQueueInfo and is checked through isRoomOwnerOnMic.
     */
    public volatile SparseArray<RoomQueueInfo> mMicQueueMemberMap = new SparseArray<>();//这里由IM发过来，对应音视频队列，接通状况。

    public boolean myIsInQueue;

    private LiveCloseInfo liveEndInfo;//房间关闭统计数据
    //所有普通成员
    public List<ChatRoomMember> mRoomNormalMemberList = new ArrayList<>();
    //所有限制成员
    public List<ChatRoomMember> mRoomLimitMemberList = new ArrayList<>();
    public HashMap<String, List<Drawable>> mHeadWearMap = new HashMap<>();
    private List<SendRedBagInfo> redBagInfoList = new ArrayList<>();

    /**
     * Created lazily by addAnimationQueue or getAnimationQueue; peek and poll are split so a
     * caller can show the head entry and remove it only when its animation ends.
     */
    private Queue<Object> mAllAnimationQueue;

    private List<LiveTask> roomLiveTaskList;

    // 是否被限制发言
    private volatile boolean isBanText;
    private volatile RoomBanTextInfo roomBanTextInfo;

    private HomeBannerInfo mGiftBannerInfo;
    // 记录开始时间
    private long enterRoomTime;
    private long redBagNum;
    //情侣用户确认倒计时数据
    private long loverMatchingCountdown;
    private long loverMatchingSystemTime;
    private boolean closedQuickMsg;
    private RoomData roomData = new RoomData();

    private volatile boolean isDragonCountDown = false;
    private boolean isInRoomAnchorWish = false; // true 在愿望房间
    private boolean isSendGiftToLog = false;
    private GameInfo currentGameInfo;
    private boolean isCollected;
    private boolean roomPwdEnable;
    private GameFastMatchResult gameFastMatchResult;
    // 开心专区的房间是否存在
    private boolean hasBlindDateRoom;

    private Map<Integer, BlindDateRoomDataInfo> mBlindDateHatMap = new HashMap<>();
    private Map<Integer, Long> mBlindDateVipMap = new HashMap<>();
    /**
     * LinkedList so remove(0) in keepSizeUnderLimit costs constant time. The list is mutated from
     * the stream callbacks and handed out as-is by getChatRoomMessages, so readers see later
     * additions.
     */
    private volatile List<ChatRoomMessage> chatRoomMessages = new LinkedList<>();
    /**
     * Completed and nulled by chatRoomDataRelease; getChatRoomMsgProcessor recreates it, so
     * subscribers have to subscribe again after a release.
     */
    private PublishProcessor<ChatRoomMessage> chatRoomMsgProcessor = PublishProcessor.create();
    private List<BlindDateRoomDataInfo> mBlindDateRoomDataInfos;
    private BlindDateRoomDataInfo vipDateRoomDataInfo;

    /**
     * Wires the message subscriptions once for the singleton's lifetime, then seeds the history
     * with the first message.
     */
    private AvRoomDataManager() {
        observerChatRoomMessage();
    }

    private volatile List<EnterRoomEffectAnimationData> enterRoomEffectAnimationDataList
            = new ArrayList<>();

    /**
     * 将ChatRoomMessage 消息保存到ChatRoomMessages
     * @param roomMessage 聊天室消息体
     */
    private void addChatRoomMessage(@Nullable ChatRoomMessage roomMessage) {
        // A null message is dropped before it can reach the list or the processor.
        if (roomMessage == null) {
            return;
        }
        // The message is stored even when nobody is subscribed, so a later screen can read the
        // history from getChatRoomMessages; the order is append, emit, then trim.
        chatRoomMessages.add(roomMessage);
        // getChatRoomMsgProcessor never returns null and swaps in a fresh processor if the old one
        // completed, so the null test below always passes.
        PublishProcessor<ChatRoomMessage> processor = getChatRoomMsgProcessor();
        if (processor != null && processor.hasSubscribers()) {
            processor.onNext(roomMessage);
        }
        keepSizeUnderLimit();
    }

    /**
     * chatRoomMessages数据控制在 MAX_MESSAGE_SIZE 以内
     */
    private void keepSizeUnderLimit() {
        // Trims from the head until the size is back at the limit; with 2001 entries one pass
        // removes the single oldest message.
        while (chatRoomMessages.size() > MAX_MESSAGE_SIZE) {
            chatRoomMessages.remove(0);
        }
    }

    /**
     * The Disposables returned by both subscribe calls are discarded, so the subscriptions stay
     * active as long as the singleton.
     */
    @SuppressLint("CheckResult")
    private void observerChatRoomMessage() {
        //监听 ChatRoomMessage
        ChatRoomEventNotice.getInstance()
                .getChatRoomMsgFlowable()
                .subscribe(roomMsg -> {
                    if (roomMsg == null) {
                        return;
                    }
                    addChatRoomMessage(roomMsg);
                });

        //监听 ChatRoomEvent 并保存 ChatRoomMessage
        ChatRoomEventNotice.getInstance()
                .getChatRoomEventObservable()
                .subscribe(event -> {
                    if (event == null) {
                        return;
                    }
                    // Only event codes 2, 3, 4 and 8 carry a message worth storing; any other code
                    // is ignored. After case 8 control falls into the empty default, which does
                    // nothing.
                    switch (event.getEvent()) {
                        case 2:
                        case 3:
                        case 4:
                        case 8:
                            ChatRoomMessage roomMessage = event.getChatRoomMessage();
                            if (roomMessage == null) {
                                return;
                            }
                            addChatRoomMessage(roomMessage);
                        default:
                    }
                });

        //初始化 聊天室消息数据
        chatRoomDataRelease();
    }

    private void chatRoomDataRelease() {
        chatRoomDataRelease(true);
    }

    // 当自己的身份为管理员
    public void addAdminMember(ChatRoomMember mOperator) {
        // Duplicates are skipped by checking the admin map first; a null operator is ignored.
        if (mOperator == null || containsAdminMember(mOperator.getUserId())) {
            return;
        }
        AvRoomDataManager.get().addManagerMember(mOperator);
    }

    public void addAnimationQueue(Object o) {
        if (mAllAnimationQueue == null) {
            mAllAnimationQueue = new LinkedList<>();
        }
        mAllAnimationQueue.add(o);
    }

    //缓存入场特效动画
    public void addEnterRoomEffectAnimationData(EnterRoomEffectAnimationData data) {
        // The list is created on demand; once it exists it is never set back to null.
        if (enterRoomEffectAnimationDataList == null) {
            enterRoomEffectAnimationDataList = new ArrayList<>();
        }
        // When nothing is queued the effect is posted right away as an
        // EnterRoomEffectAnimationEvent and not stored; only effects that arrive while others are
        // waiting are appended, to be taken later with peek or pop.
        if (CollectionUtils.isEmpty(enterRoomEffectAnimationDataList)) {
            EventBus.getDefault().post(new EnterRoomEffectAnimationEvent(data));
            return;
        }
        enterRoomEffectAnimationDataList.add(data);
    }

    //放入新的管理员
    public void addManagerMember(ChatRoomMember member) {
        if (member == null) {
            return;
        }
        roomManagerMap.put(String.valueOf(member.getUserId()), member);
    }

    public void addRedBagInfo(SendRedBagInfo data) {
        if (redBagInfoList == null) {
            redBagInfoList = new ArrayList<>();
        }
        redBagInfoList.add(data);
        // Each add also prunes expired entries from the front of the list.
        cleanUpRedBagInfoList();
    }

    //改变房间成员身份
    public void addRoomQueueInfo(String account, RoomQueueInfo newInfo) {
        if (newInfo == null) {
            return;
        }
        if (newInfo.mChatRoomMember == null) {
            return;
        }
        // The account is parsed with Integer.valueOf, so a non-numeric string or a value outside
        // int range throws NumberFormatException; the parsed number becomes the SparseArray key
        // for newInfo.
        Integer updateUid = Integer.valueOf(account);
        // The size is read once; the puts inside the loop reuse existing keys, so they replace
        // values in place and indexes stay valid.
        int queueSize = AvRoomDataManager.get().mMicQueueMemberMap.size();
        for (int i = 0; i < queueSize; i++) {
            RoomQueueInfo currentQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i);
            if (currentQueueInfo == null) { //如果位置信息对象为空，不作处理
                continue;
            }
            if (currentQueueInfo.mChatRoomMember == null) { //如果成员信息对象为空，不作处理
                continue;
            }
            // Any seat already held by the same user is emptied first so the user never occupies
            // two seats. Example: user 1001 on seat 3 gets seat 3 rewritten as RoomQueueInfo(its
            // mic info, null), then newInfo is stored under the parsed account key.
            if (Objects.equals(currentQueueInfo.mChatRoomMember.getUserId(), newInfo.mChatRoomMember.getUserId())) { //如果两个成员uid相同
                // The gift value observer of the old seat is detached before the seat object is
                // replaced, so it no longer receives updates.
                if(currentQueueInfo.giftValueData != null) {
                    currentQueueInfo.giftValueData.removeObserver();
                }
                Log.i("remove roomMember",currentQueueInfo.mChatRoomMember.getUserId() + " " +
                        currentQueueInfo.mChatRoomMember.getNick());
                mMicQueueMemberMap.put(AvRoomDataManager.get().mMicQueueMemberMap.keyAt(i), new RoomQueueInfo(currentQueueInfo.mRoomMicInfo, null));//清除原来的成员信息
            }
        }
        mMicQueueMemberMap.put(updateUid, newInfo); //放入新的队列信息
    }

    //参数为false时，不会去重置欢迎语
    public void chatRoomDataRelease(boolean needFirstMessage) {
        // Completing the processor sends onComplete to current subscribers; the next
        // getChatRoomMsgProcessor call builds a new one.
        chatRoomMessages.clear();
        if (chatRoomMsgProcessor != null) {
            chatRoomMsgProcessor.onComplete();
            chatRoomMsgProcessor = null;
        }
        // With false the history stays empty and no first message is added.
        if (needFirstMessage && ChatRoomManager.getInstance() != null) {
            chatRoomMessages.add(ChatRoomManager.getInstance().getFirstMessageContent());
        }
    }

    /**
     * @param account 眼前用户
     * @return 判断当前用户是否在麦位上
     */
    public boolean checkIsOnMicByAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        if (mMicQueueMemberMap == null) {
            return false;
        }
        // Compares the decimal uid string with the account, so an account with leading zeros or
        // spaces never matches; the owner's separate seat is not searched.
        for (int i = 0, size = mMicQueueMemberMap.size(); i < size; i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info.mChatRoomMember != null) {
                if (Objects.equals(String.valueOf(info.mChatRoomMember.getUserId()), account)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void cleanBlindDateHatMap() {
        if(mBlindDateHatMap != null) {
            mBlindDateHatMap.clear();
        }
    }

    public void cleanBlindDateRoomDataInfos() {
        if(mBlindDateRoomDataInfos != null) {
            mBlindDateRoomDataInfos.clear();
        }
    }

    public void cleanBlindDateVipData() {
        if(mBlindDateVipMap != null) {
            mBlindDateVipMap.clear();
        }
    }

    public void cleanUpRedBagInfoList() {
        if (redBagInfoList != null) {
            // Stops at the first entry whose end time has not passed, so only a leading run of
            // expired entries is removed; an expired entry behind a live one stays in the list.
            Iterator it = redBagInfoList.iterator();
            while (it.hasNext()) {
                SendRedBagInfo info = (SendRedBagInfo) it.next();
                if (info.getDelayTimeEnd() < CurrentTimeUtils.getCurrentTime()) {
                    it.remove();
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Resets per-room state on leaving. Chat messages and the animation queue are left alone here;
     * release() handles those.
     */
    public void clear() {
        clearMembers();
        if (mEnterChatRoomResultData != null) {
            mEnterChatRoomResultData = null;
        }
        if (mCurrentRoomInfo != null) {
            mCurrentRoomInfo = null;
        }
        haveSelfChange = false;

        // Gift value and mic countdown observers are dropped before the seat map is cleared.
        GiftValueMrg.get().clearObserver();
        MicCountDownTimerManager.getInstance().clearObserver();

        mMicQueueMemberMap.clear();

        isMyScreenClosed = false;
        roomOwner = null;
        // The owner seat's gift observer is removed only when its live value exists, then the
        // owner seat is dropped so isRoomOwnerOnMic reads false.
        if (roomOwnerQueueInfo != null) {
            if (roomOwnerQueueInfo.giftValueData != null && roomOwnerQueueInfo.giftValueData.getLdValue() != null) {
                roomOwnerQueueInfo.giftValueData.removeObserver();
            }
            roomOwnerQueueInfo = null;
        }
        mHeadWearMap.clear();
        roomNoDestory = false;
        redBagInfoList.clear();
        redBagNum = 0;
        roomData.release();
        enterRoomEffectAnimationDataList.clear();
        roomBanTextInfo = null;
        // Listeners hear about a pending game match through GameFastMatchClearEvent before the
        // result is nulled; with no result no event is posted.
        if (gameFastMatchResult != null) {//强制清空上一次游戏匹配的状态
            EventBus.getDefault().post(new GameFastMatchClearEvent());
        }
        gameFastMatchResult = null;
    }

    public void clearAnimationQueue() {
        if (mAllAnimationQueue != null) {
            mAllAnimationQueue.clear();
        }
    }

    /**
     * Empties every member collection and nulls the owner and creator members; the seat map is not
     * touched.
     */
    public void clearMembers() {
        if (mOwnerMember != null) {
            mOwnerMember = null;
        }
        if (mRoomCreateMember != null) {
            mRoomCreateMember = null;
        }
        mRoomAllMemberList.clear();
        roomMemberMap.clear();
        roomManagerMap.clear();
        mRoomFixedMemberList.clear();
        mRoomLimitMemberList.clear();
        mRoomNormalMemberList.clear();
    }
    /**
     * 清除聊天室消息
     */
    public void clearRoomMessage() {
        chatRoomMessages.clear();
    }

    public boolean closeScreenBySAdmin() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getCloseScreenFlag() == 1;
    }

    public boolean containsAdminMember(long uid) {
        // Admin keys are decimal uid strings, so uid 42 is looked up as "42".
        return !roomManagerMap.isEmpty() && roomManagerMap.get(String.valueOf(uid)) != null;
    }

    public boolean currentRoomIsNotNull() {
        return mCurrentRoomInfo != null;
    }

    /**
     * Returns the lowest-keyed seat with no member, which can be the owner seat (-1) or a locked
     * seat; findFreePositionNoOwner skips both. With no seats or all taken it returns
     * POSITION_NOT_ON_MIC.
     */
    public int findFreePosition() {
        if (mMicQueueMemberMap != null) {
            int size = mMicQueueMemberMap.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    int position = mMicQueueMemberMap.keyAt(i);
                    if (mMicQueueMemberMap.valueAt(i).mChatRoomMember == null) {
                        return position;
                    }
                }
            }
        }
        return POSITION_NOT_ON_MIC;
    }

    public int findFreePositionNoOwner() {
        if (mMicQueueMemberMap != null) {
            int size = mMicQueueMemberMap.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    int position = mMicQueueMemberMap.keyAt(i);
                    // The owner seat is skipped, and a seat counts as free only when it is empty
                    // and its mic is not locked.
                    if (position != POS_ROOM_OWNER) {
                        RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
                        if (info.mChatRoomMember == null && !info.mRoomMicInfo.isMicLock()) {
                            return position;
                        }
                    }
                }
            }
        }
        return POSITION_NOT_ON_MIC;
    }

    /**
     * Returns the head without removing it, or null when the queue is empty; pollAnimationQueue
     * removes it.
     */
    public Object getAnimationQueue() {
        if (mAllAnimationQueue == null) {
            mAllAnimationQueue = new LinkedList<>();
        }
        return mAllAnimationQueue.peek();
    }

    /**
     * Zero means no mute end time is known, either because no ban info exists or because none was
     * set.
     */
    public long getBanTextEndTime() {
        return roomBanTextInfo != null ? roomBanTextInfo.getMuteEndTime() : 0L;
    }

    public Map<Integer, BlindDateRoomDataInfo> getBlindDateHatMap() {
        if(mBlindDateHatMap == null) {
            mBlindDateHatMap = new HashMap<>();
        }
        return mBlindDateHatMap;
    }

    public List<BlindDateRoomDataInfo> getBlindDateRoomDataInfos(){
        if (mBlindDateRoomDataInfos == null) {
            mBlindDateRoomDataInfos = new ArrayList<>();
        }
        return mBlindDateRoomDataInfos;
    }

    public Map<Integer, Long> getBlindDateVipMap() {
        if(mBlindDateVipMap == null) {
            mBlindDateVipMap = new HashMap<>();
        }
        return mBlindDateVipMap;
    }

    /**
     * Keys are decimal uid strings; returns null for unknown accounts and when the map is empty.
     */
    public ChatRoomMember getChatRoomMember(String account) {
        if (!roomMemberMap.isEmpty()) {
            return roomMemberMap.get(account);
        }
        return null;
    }

    public List<ChatRoomMessage> getChatRoomMessages() {
        return this.chatRoomMessages;
    }

    /**
     * Never returns null. A new processor replaces the stored one when it is null or when it
     * has completed.
     */
    public PublishProcessor<ChatRoomMessage> getChatRoomMsgProcessor() {
        if (chatRoomMsgProcessor == null) {
            return chatRoomMsgProcessor = PublishProcessor.create();
        } else if (chatRoomMsgProcessor.hasComplete()) {
            return chatRoomMsgProcessor = PublishProcessor.create();
        } else {
            return chatRoomMsgProcessor;
        }
    }

    public GameInfo getCurrentGame() {
        return currentGameInfo;
    }

    public RoomInfo getCurrentRoom() {
        return mCurrentRoomInfo;
    }

    /**
     * Returns -1 when there is no current room, otherwise the room's own dating status.
     */
    public int getDatingStatus() {
        RoomInfo currentRoom = getCurrentRoom();
        if (currentRoom != null) {
            return currentRoom.getDatingStatus();
        }
        return -1;
    }

    public long getEnterRoomTime() {
        return enterRoomTime;
    }

    /**
     * Returns the oldest entry without removing it, or logs and returns null when the list is
     * empty.
     */
    public SendRedBagInfo getFirstRedBagInfo() {
        if (redBagInfoList == null) {
            redBagInfoList = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(redBagInfoList)) {
            return redBagInfoList.get(0);
        } else {
            AbsNimLog.e("hehe", "red bag info list is empty");
            return null;
        }
    }

    public GameFastMatchResult getGameFastMatchResult()
    {
        return gameFastMatchResult;
    }


    public HomeBannerInfo getGiftBannerInfo() {
        return mGiftBannerInfo;
    }

    public LiveCloseInfo getLiveEndInfo() {
        return liveEndInfo;
    }

    public long getLoverMatchingCountdown() {
        return loverMatchingCountdown;
    }

    public long getLoverMatchingSystemTime() {
        return loverMatchingSystemTime;
    }

    /**
     * Creates an empty array on first access; it is not cleared by clear().
     */
    public SparseArray<Point> getMicPointMap() {
        if (mMicPointMap == null) {
            mMicPointMap = new SparseArray<>();
        }
        return mMicPointMap;
    }

    /**
     * The owner's seat comes from roomOwnerQueueInfo: the owner gets POS_ROOM_OWNER if seated,
     * else POSITION_NOT_ON_MIC. Anyone else gets the key of the first seat holding their uid.
     */
    public int getMicPosition(long uid) {
        if (isRoomOwner(uid)) {
            return isRoomOwnerOnMic() ?
                    POS_ROOM_OWNER: POSITION_NOT_ON_MIC;
        } else {
            for (int i = 0, size = mMicQueueMemberMap.size(); i < size; i++) {
                RoomQueueInfo queueInfo = mMicQueueMemberMap.valueAt(i);
                if (queueInfo != null && queueInfo.mChatRoomMember != null) {
                    if (Objects.equals(queueInfo.mChatRoomMember.getUserId(), uid)) {
                        return mMicQueueMemberMap.keyAt(i);
                    }
                }
            }
            return POSITION_NOT_ON_MIC;
        }
    }

    /**
     * Long.valueOf throws NumberFormatException for a non-numeric account.
     */
    public int getMicPosition(String account) {
        return getMicPosition(Long.valueOf(account));
    }

    /**
     * Occupied seats in the map plus one if the owner is seated. Example: seats 0 and 2 taken and
     * owner seated gives 3.
     */
    public int getMicroMemberCount() {
        int size = 0;
        for (int i = 0, length = mMicQueueMemberMap.size(); i < length; i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info.mChatRoomMember != null) {
                size++;
            }
        }
        if (isRoomOwnerOnMic()) {
            size++;
        }
        return size;
    }

    public List<SendRedBagInfo> getRedBagInfoList() {
        if (redBagInfoList == null) {
            redBagInfoList = new ArrayList<>();
        }
        return redBagInfoList;
    }

    public long getRedBagNum() {
        return redBagNum;
    }

    public RoomBanTextInfo getRoomBanTextInfo() {

        return roomBanTextInfo;
    }

    public RoomData getRoomData() {
        return roomData;
    }

    public long getRoomId() {
        return mCurrentRoomInfo == null ? 0L : mCurrentRoomInfo.getRoomId();
    }

    public List<LiveTask> getRoomLiveTaskList() {
        return roomLiveTaskList;
    }

    public Map<String, ChatRoomMember> getRoomMemberMap() {
        return roomMemberMap;
    }

    public UserInfo getRoomOwner() {
        return roomOwner;
    }

    public RoomQueueInfo getRoomOwnerQueueInfo() {
        return roomOwnerQueueInfo;
    }

    /**
     * The uid is turned into its decimal string and handled by the String overload.
     */
    public RoomQueueInfo getRoomQueueMemberInfoByAccount(long uid) {
        return getRoomQueueMemberInfoByAccount(String.valueOf(uid));
    }

    public RoomQueueInfo getRoomQueueMemberInfoByAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        RoomInfo roomInfo = mCurrentRoomInfo;
        if (roomInfo == null) {
            return null;
        }
        // The room owner is answered from the separate owner seat, even if that seat is null or
        // empty.
        if (Objects.equals(String.valueOf(roomInfo.getUid()), account)) {
            return roomOwnerQueueInfo;
        }
        if (mMicQueueMemberMap == null) {
            return null;
        }

        for (int i = 0, size = mMicQueueMemberMap.size(); i < size; i++) {
            RoomQueueInfo queueInfo = mMicQueueMemberMap.valueAt(i);
            if (queueInfo == null) {
                continue;
            }
            if (queueInfo.mChatRoomMember != null) {
                // The account is converted with NimAccountUtils.toLong and boxed so Objects.equals
                // compares it with the member's user id.
                if (Objects.equals(queueInfo.mChatRoomMember.getUserId(), Long.valueOf(NimAccountUtils.toLong(account)))) {
                    return queueInfo;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when mic is at or above the number of seats; otherwise the value stored under
     * key mic, which is null if no such key exists.
     */
    public RoomQueueInfo getRoomQueueMemberInfoByMicPosition(int mic) {
        if (mic >= mMicQueueMemberMap.size()) {
            return null;
        }
        return mMicQueueMemberMap.get(mic);
    }

    /**
     * Null when the seat is missing or empty, otherwise the occupant's uid as a decimal string.
     */
    public String getRoomQueueMemberUidByMicPosition(int mic) {
        RoomQueueInfo queueMemberInfoByMicPosition = getRoomQueueMemberInfoByMicPosition(mic);
        if (queueMemberInfoByMicPosition != null && queueMemberInfoByMicPosition.mChatRoomMember != null) {
            return String.valueOf(queueMemberInfoByMicPosition.mChatRoomMember.getUserId());
        }
        return null;
    }

    public RoomTimeInfo getRoomTimeInfo() {
        return mRoomTimeInfo;
    }

    public long getRoomUid() {
        return mCurrentRoomInfo == null ? 0L : mCurrentRoomInfo.getUid();
    }

    public RoomInfo getTempRoom() {
        return tempRoom;
    }

    /**
     * Never null: a null or empty timbre comes back as an empty string.
     */
    public String getTimbre() {
        return !TextUtils.isEmpty(timbre) ? timbre : "";
    }

    public BlindDateRoomDataInfo getVIPDateRoomDataInfo(){
        return vipDateRoomDataInfo;
    }

    public long getVipUid() {
        return vipUid;
    }

    public boolean hasEnterRoomEffectAnimationData() {
        return !CollectionUtils.isEmpty(enterRoomEffectAnimationDataList);
    }

    public boolean isAnchorMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getType() == RoomInfo.ROOM_TYPE_LIGHT_CHAT;
    }

    public boolean isBanText() {
        return isBanText;
    }

    /**
     * 是否正处于相亲模式
     */
    public boolean isBlindDateMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getType() == RoomInfo.ROOM_BLIND_DATE;
    }

    /**
     * Reads the singleton's current room, which is this same instance.
     */
    public boolean isCloseScreen() {
        AvRoomDataManager avRoomDataManager = AvRoomDataManager.get();
        RoomInfo roomInfo = avRoomDataManager.mCurrentRoomInfo;
        if (roomInfo == null) {
            return false;
        }
        return roomInfo.isCloseScreen();
    }

    public boolean isClosedQuickMsg() {
        return closedQuickMsg;
    }

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * 是否正处于找朋友模式
     */
    public boolean isCoupleMatching() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isMatchMode();
    }

    public boolean isCpRoom() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getType() == RoomInfo.ROOM_TYPE_CP;
    }

    /**
     * True only in a CP room whose limit type is non-empty.
     */
    public boolean isCpRoomLock() {
        if (mCurrentRoomInfo == null) {
            return false;
        }
        return isCpRoom() && !TextUtils.isEmpty(mCurrentRoomInfo.getLimitType());
    }

    public boolean isDragonCountDown() {
        return isDragonCountDown;
    }

    /**
     * 是否正处于娱乐模式
     */
    public boolean isEntertainmentMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getType() == RoomInfo.ROOM_TYPE_HOME_PARTY;
    }

    /**
     * True when no room is held or the target room belongs to a different owner uid; re-entering
     * the same owner's room gives false.
     */
    public boolean isFirstEnterRoomOrChangeOtherRoom(long uid) {
        return mCurrentRoomInfo == null ||
                mCurrentRoomInfo.getUid() != uid;
    }

    public boolean isFromGameFastMatch()
    {
        // Needs a stored match result with a non-zero match time, and the current user must own
        // the room.
        return gameFastMatchResult!=null&&gameFastMatchResult.getMatchTime()!=0&&isRoomOwner();
    }

    /**
     * 是否正处于开黑模式
     */
    public boolean isGameMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getType() == RoomInfo.ROOM_TYPE_GAME;
    }

    /**
     * 开心专区房间是否存在
     */
    public boolean isHasBlindDateRoom() {
        return hasBlindDateRoom;
    }

    public boolean isHideRoom() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getHideFlag() == 1;
    }

    /**
     * With a room set, anchor mode counts as in-room even with no seats; other rooms need at least
     * one seat entry.
     */
    public boolean isInRoom() {
        return mCurrentRoomInfo != null && mMicQueueMemberMap != null &&
                (mCurrentRoomInfo.isAnchorMode() || mMicQueueMemberMap.size() > 0);
    }

    public boolean isInRoomAnchorWish() {
        return isInRoomAnchorWish;
    }
    /**
     * 是否正处于互动模式
     */
    public boolean isInteractiveMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getType() == RoomInfo.ROOM_TYPE_INTERACTIVE;
    }

    public boolean isLeaveMode() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isLeaveMode();
    }
    /*身份判断*/

    public boolean isManager() {
        return isRoomAdmin() || isRoomOwner();
    }

    public boolean isManager(String account) {
        return isRoomAdmin(account) || isRoomOwner(account);
    }

    public boolean isMyScreenClosed() {
        return isMyScreenClosed;
    }

    /**
     * The owner is judged by the separate owner seat; everyone else by scanning the seat map with
     * the uid string.
     */
    public boolean isOnMic(long uid) {
        if (isRoomOwner(uid)) {
            return isRoomOwnerOnMic();
        } else {
            return isOnMic(String.valueOf(uid));
        }
    }

    public boolean isOnMic(String account) {
        for (int i = 0, size = mMicQueueMemberMap.size(); i < size; i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info == null) {
                continue;
            }
            if (info.mChatRoomMember != null) {
                if (Objects.equals(info.mChatRoomMember.getUserId(), Long.valueOf(NimAccountUtils.toLong(account)))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when either pure mode or the box-closed flag is set on the current room.
     */
    public boolean isOpenPureMode() {
        AvRoomDataManager avRoomDataManager = AvRoomDataManager.get();
        RoomInfo roomInfo = avRoomDataManager.mCurrentRoomInfo;
        if (roomInfo == null) {
            return false;
        }
        return roomInfo.isPureMode() || roomInfo.isCloseBox();
    }
    /**
     * Compares with the logged-in user's uid, not with the room owner's; isRoomOwner does that.
     */
    public boolean isOwner(long uid) {
        return uid == AuthModel.get().getCurrentUid();
    }

    public boolean isOwner(String account) {
        return Objects.equals(account, String.valueOf(AuthModel.get().getCurrentUid()));
    }

    public boolean isOwnerOnMic() {
        return isOnMic(AuthModel.get().getCurrentUid());
    }

    public boolean isQueuingMicro() {
        if (mCurrentRoomInfo == null) {
            return false;
        }
        return mCurrentRoomInfo.getRoomModeType() == RoomModeType.OPEN_MICRO_MODE.intValue();
    }

    public boolean isRoomAdmin() {
        return isRoomAdmin(String.valueOf(AuthModel.get().getCurrentUid()));
    }

    /**
     * Non-positive uids are rejected without a lookup.
     */
    public boolean isRoomAdmin(long uid) {
        return uid > 0 && isRoomAdmin(String.valueOf(uid));
    }

    public boolean isRoomAdmin(String account) {
        if (roomManagerMap.isEmpty()) {
            return false;
        }
        return roomManagerMap.get(account) != null;
    }

    public boolean isRoomInQueuingMicMode(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return false;
        }
        return roomInfo.getRoomModeType() == RoomModeType.OPEN_MICRO_MODE.intValue();
    }

    /**
     * A room counts as locked when its password string is non-empty.
     */
    public boolean isRoomLock() {
        /*mCurrentRoomInfo 可以考虑为非空*/
        return mCurrentRoomInfo != null && !TextUtils.isEmpty(mCurrentRoomInfo.getRoomPwd());
    }

    public boolean isRoomOwner() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == AuthModel.get().getCurrentUid();
    }

    public boolean isRoomOwner(long uid) {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == uid;
    }

    public boolean isRoomOwner(String account) {
        return mCurrentRoomInfo != null && Objects.equals(String.valueOf(mCurrentRoomInfo.getUid()), account);
    }

    /**
     * Seated means an owner seat exists and has a member; an owner seat with a null member counts
     * as off mic.
     */
    public boolean isRoomOwnerOnMic() {
        return roomOwnerQueueInfo != null && roomOwnerQueueInfo.getMChatRoomMember() != null;
    }

    public boolean isRoomPwdEnable() {
        return roomPwdEnable;
    }

    public boolean isSendGiftToLog() {
        return isSendGiftToLog;
    }

    public boolean isShowGiftValue() {
        // CP rooms never show gift values, whatever the room's own flag says.
        if (isCpRoom()) return false;
        return mCurrentRoomInfo != null && mCurrentRoomInfo.isShowGiftValue();
    }

    /**
     * True only when the current user holds a seat (the owner seat if they own the room) and its
     * expiry time is still after the current time from CurrentTimeUtils.
     */
    public boolean isStartCountdown() {
        RoomQueueInfo roomQueueInfo = getRoomQueueMemberInfoByAccount(String.valueOf(AuthModel.get().getCurrentUid()));
        if (roomQueueInfo == null) {
            return false;
        }
        ChatRoomMember member = roomQueueInfo.getMChatRoomMember();
        if (member == null) {
            return false;
        }
        return member.getUserId() == AuthModel.get().getCurrentUid() &&
                roomQueueInfo.getExpiredTime() - CurrentTimeUtils.getCurrentTime() > 0;
    }

    /**
     * Returns the oldest queued effect without removing it, or null when none is queued.
     */
    public EnterRoomEffectAnimationData peekEnterRoomEffectAnimationData() {
        if (enterRoomEffectAnimationDataList == null) {
            enterRoomEffectAnimationDataList = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(enterRoomEffectAnimationDataList)) {
            return enterRoomEffectAnimationDataList.get(0);
        }
        return null;
    }

    public void pollAnimationQueue() {
        if (mAllAnimationQueue != null) mAllAnimationQueue.poll();
    }

    /**
     * Removes and returns the oldest queued effect, or null when none is queued; used together
     * with peek to drain the queue.
     */
    public EnterRoomEffectAnimationData popEnterRoomEffectAnimationData() {
        if (enterRoomEffectAnimationDataList == null) {
            enterRoomEffectAnimationDataList = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(enterRoomEffectAnimationDataList)) {
            return enterRoomEffectAnimationDataList.remove(0);
        }
        return null;
    }

    public void putBlindDateHatData(int position, BlindDateRoomDataInfo dataInfo) {
        if(mBlindDateHatMap == null) {
            mBlindDateHatMap = new HashMap<>();
        }
        mBlindDateHatMap.put(position, dataInfo);
    }

    /**
     * A later call with the same hat id replaces the stored uid.
     */
    public void putBlindDateVipData(int hatId, long vipUid){
        if(mBlindDateVipMap == null) {
            mBlindDateVipMap = new HashMap<>();
        }
        mBlindDateVipMap.put(hatId,vipUid);
    }

    public void recoveryVipUid() {
        vipUid = 0;
    }
    /**
     * Leaves the audio channel before state is wiped, then clears room state, resets the message
     * history with a fresh first message, and empties the animation queue.
     */
    public void release() {
        AudioEngineManager.get().leaveChannel();
        clear();
        chatRoomDataRelease();
        clearAnimationQueue();
    }




    /**
     * Removes the member from the map and the first matching entry of the deprecated list; a null
     * member changes nothing.
     */
    public void removeChatRoomMember(ChatRoomMember member) {
        if (!roomMemberMap.isEmpty() && member != null) {
            roomMemberMap.remove(String.valueOf(member.getUserId()));
        }
        if (!CollectionUtils.isEmpty(mRoomAllMemberList) && member != null) {
            Iterator<ChatRoomMember> it = mRoomAllMemberList.iterator();
            while (it.hasNext()) {
                ChatRoomMember next = it.next();
                if (next.getUserId() == member.getUserId()) {
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * Same removal keyed by the decimal uid string; an account that matches nothing changes
     * nothing.
     */
    public void removeChatRoomMember(String account) {
        if (!roomMemberMap.isEmpty()) {
            roomMemberMap.remove(account);
        }
        if (!CollectionUtils.isEmpty(mRoomAllMemberList)) {
            Iterator<ChatRoomMember> it = mRoomAllMemberList.iterator();
            while (it.hasNext()) {
                ChatRoomMember next = it.next();
                if (Objects.equals(String.valueOf(next.getUserId()), account)) {
                    it.remove();
                    break;
                }
            }
        }
    }

    //将管理员从后期列表中删除
    public void removeManagerMember(String account) {
        // Ignores empty accounts and an empty admin map.
        if (roomManagerMap.isEmpty() || TextUtils.isEmpty(account)) {
            return;
        }
        roomManagerMap.remove(account);
    }

    /**
     * 重置房间麦上成员信息
     */
    public void resetMicMembers() {
        // Nulls the occupant of each seat in place; positions and mic info stay, and no gift
        // observers are detached. The owner seat is not touched.
        int queueSize = mMicQueueMemberMap.size();
        for (int i = 0; i < queueSize; i++) {
            RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(i);
            if (roomQueueInfo.mChatRoomMember != null) {
                roomQueueInfo.mChatRoomMember = null;
            }
        }
    }

    /**
     * Sets the ban flag and records the target uid on a ban info object created on demand; the
     * mute end time is set separately through setBanTextEndTime.
     */
    public void setBanText(long targetUid, boolean banText) {
        isBanText = banText;
        if (roomBanTextInfo == null) {
            roomBanTextInfo = new RoomBanTextInfo();
        }
        roomBanTextInfo.setTargetUid(targetUid);
    }

    public void setBanTextEndTime(long time) {
        if (roomBanTextInfo == null) {
            roomBanTextInfo = new RoomBanTextInfo();
        }
        roomBanTextInfo.setMuteEndTime(time);
    }

    public void setClosedQuickMsg(boolean closedQuickMsg) {
        this.closedQuickMsg = closedQuickMsg;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public void setCurrentGame(GameInfo currentGameInfo) {
        this.currentGameInfo = currentGameInfo;
    }

    public void setCurrentRoom(RoomInfo roomInfo) {
        mCurrentRoomInfo = roomInfo;
    }

    public void setDragonCountDown(boolean dragonCountDown) {
        isDragonCountDown = dragonCountDown;
    }

    public void setEnterRoomTime(long time) {
        enterRoomTime = time;
    }

    public void setGameFastMatchResult(GameFastMatchResult gameFastMatchResult) {
        this.gameFastMatchResult = gameFastMatchResult;
    }


    public void setGiftBannerInfo(HomeBannerInfo giftBannerInfo) {
        this.mGiftBannerInfo = giftBannerInfo;
    }

    public void setHasBlindDateRoom(boolean hasBlindDateRoom) {
        this.hasBlindDateRoom = hasBlindDateRoom;
    }

    public void setInRoomAnchorWish(boolean isInRoomAnchorWish) {
        this.isInRoomAnchorWish = isInRoomAnchorWish;
    }

    public void setLiveEndInfo(LiveCloseInfo liveEndInfo) {
        this.liveEndInfo = liveEndInfo;
    }

    public void setLoverMatchingCountdown(long loverMatchingCountdown) {
        this.loverMatchingCountdown = loverMatchingCountdown;
    }

    public void setLoverMatchingSystemTime(long loverMatchingSystemTime) {
        this.loverMatchingSystemTime = loverMatchingSystemTime;
    }

    public void setMyScreenClosed(boolean myScreenClosed) {
        isMyScreenClosed = myScreenClosed;
    }

    public void setRedBagNum(long num) {
        redBagNum = num;
    }

    public void setRoomBanTextInfo(RoomBanTextInfo roomBanTextInfo) {
        this.roomBanTextInfo = roomBanTextInfo;
    }

    public void setRoomHideState(boolean isHide) {
        if (mCurrentRoomInfo == null) {
            return;
        }
        // Stored as 1 for hidden and 0 for visible, matching the test in isHideRoom; does nothing
        // without a room.
        mCurrentRoomInfo.setHideFlag(isHide ? 1 : 0);
    }

    public void setRoomLiveTaskList(List<LiveTask> roomLiveTaskList) {
        this.roomLiveTaskList = roomLiveTaskList;
    }

    //设置房间全部的管理员
    public void setRoomManagerMap(List<ChatRoomMember> memberList) {
        // Adds to the existing admins without clearing them first; a member already present under
        // the same uid is replaced.
        if (memberList == null) {
            return;
        }
        for (ChatRoomMember member : memberList) {
            roomManagerMap.put(String.valueOf(member.getUserId()), member);
        }
    }

    public void setRoomOwner(UserInfo roomOwner) {
        this.roomOwner = roomOwner;
    }

    /**
     * The first call stores the given object. Later calls copy its fields into the stored object,
     * so code holding the old reference sees the update; the argument must then be non-null. A
     * RoomOwnerChangedEvent is posted either way.
     */
    public void setRoomOwnerQueueInfo(RoomQueueInfo roomOwnerQueueInfo) {
        if (this.roomOwnerQueueInfo == null) {
            this.roomOwnerQueueInfo = roomOwnerQueueInfo;
        } else {
            this.roomOwnerQueueInfo.setExpiredTime(roomOwnerQueueInfo.getExpiredTime());
            this.roomOwnerQueueInfo.setGender(roomOwnerQueueInfo.getGender());
            this.roomOwnerQueueInfo.setGroupType(roomOwnerQueueInfo.getGroupType());
            this.roomOwnerQueueInfo.setMChatRoomMember(roomOwnerQueueInfo.getMChatRoomMember());
            this.roomOwnerQueueInfo.setMicTimerData(roomOwnerQueueInfo.getMicTimerData());
            this.roomOwnerQueueInfo.setMRoomMicInfo(roomOwnerQueueInfo.getMRoomMicInfo());
        }
        EventBus.getDefault().post(new RoomOwnerChangedEvent());

    }

    public void setRoomPwdEnable(boolean roomPwdEnable) {
        this.roomPwdEnable = roomPwdEnable;
    }

    public void setRoomTimeInfo(RoomTimeInfo mRoomTimeInfo) {
        this.mRoomTimeInfo = mRoomTimeInfo;
    }

    public void setSendGiftToLog(boolean sendGiftToLog) {
        isSendGiftToLog = sendGiftToLog;
    }

    public void setTempRoom(RoomInfo tempRoom) {
        this.tempRoom = tempRoom;
    }

    public void setTimbre(String timbre) {
        this.timbre = timbre;
    }

    public void setVIPDateRoomDataInfo(BlindDateRoomDataInfo vipDateRoomDataInfo){
        this.vipDateRoomDataInfo = vipDateRoomDataInfo;
    }

    /**
     * Reset to 0 by recoveryVipUid.
     */
    private long vipUid; // vip位置的uid.

    public void setVipUid(long vipUid) {
        this.vipUid = vipUid;
    }

    /**
     * Swaps in the new member object on every seat whose occupant has the same uid; put with an
     * existing key replaces in place, so the index loop stays valid.
     */
    public void updateMicQueueMemberInfo(ChatRoomMember member) {
        int size = mMicQueueMemberMap.size();

        if (member == null) return;

        for (int i = 0; i < size; i++) {
            int key = mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo queueInfo = mMicQueueMemberMap.get(key);
            if (queueInfo == null) {
                continue;
            }

            if (queueInfo.mChatRoomMember == null) {
                continue;
            }

            if (Objects.equals(member.getUserId(), queueInfo.mChatRoomMember.getUserId())) {
                queueInfo.setMChatRoomMember(member);
                mMicQueueMemberMap.put(key, queueInfo);
            }
        }
    }

    @Deprecated
    public void updateQueueChatRoomMemberExtension(ChatRoomMember data) {
        int size = mMicQueueMemberMap.size();

        if (data == null || data.getRemoteExt() == null) return;

        for (int i = 0; i < size; i++) {
            int key = mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo queueInfo = mMicQueueMemberMap.get(key);
            if (queueInfo == null) {
                continue;
            }
            if (queueInfo.mChatRoomMember != null) {
                if (Objects.equals(data.getUserId(), queueInfo.mChatRoomMember.getUserId())) {
                }
            }
        }
    }

    @Deprecated
    public void updateQueueChatRoomMemberExtension(String account, Map<String, String> data) {
        if (TextUtils.isEmpty(account)) return;
        int size = mMicQueueMemberMap.size();

        for (int i = 0; i < size; i++) {
            int key = mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo queueInfo = mMicQueueMemberMap.get(key);
            if (queueInfo == null) {
                continue;
            }
            if (queueInfo.mChatRoomMember != null && account.equals(String.valueOf(queueInfo.mChatRoomMember.getUserId()))) {
                ((AppChatRoomMember) queueInfo.mChatRoomMember).setCustomInfo(data);
            }
        }
    }

    /**
     * Pushes the current room, which may be null, into roomData; the annotation requires calling
     * it on the main thread.
     */
    @MainThread
    public void updateRoomInfo() {
        roomData.updateValue(mCurrentRoomInfo);
    }

}

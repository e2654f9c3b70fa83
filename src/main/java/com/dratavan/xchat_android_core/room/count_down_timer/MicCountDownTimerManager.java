/*
 * Drives per-seat countdowns for the logged-in user in a voice chat room. When a seat update
 * carries a countdown deadline and user id that match both the seated member and the current user,
 * it starts a one-second RxJava interval that pushes the remaining milliseconds into that seat's
 * MicTimerData. Running subscriptions are kept per mic position in disposableMap, and memberList
 * records each user's expiry so a later leave-seat request can stop the local ticker and the
 * server countdown. When time runs out, the ticker zeroes the display and asks the server to stop
 * that position.
 */
package com.dratavan.xchat_android_core.room.count_down_timer;

import android.text.TextUtils;
import android.util.SparseArray;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.evveza.im.business.chatroom.entity.MicroInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.utils.CurrentTimeUtils;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import scheduler.SchedulerProvider;

/**
 * 麦上倒计时管理器
 *
 */
public class MicCountDownTimerManager {

    private static final String TAG = "MicCountDownTimerManage";
    /**
     * User id (as a decimal string) mapped to that user's expiry in milliseconds (as a string);
     * filled by put, then checked and cleared by requestDownMic.
     */
    private volatile Map<String, String> memberList;
    /**
     * Mic position (as a string) mapped to its running interval subscription; starting a position
     * disposes and replaces the earlier one.
     */
    private volatile Map<String, Disposable> disposableMap;

    private MicCountDownTimerManager() {
        memberList = new HashMap<>();
        disposableMap = new HashMap<>();
    }

    /**
     * The instance is created when getInstance first touches this holder, through JVM class
     * initialisation.
     */
    private static class SingletonHolder {

        private static final MicCountDownTimerManager INSTANCE = new MicCountDownTimerManager();

        static MicCountDownTimerManager getInstance() {
            return INSTANCE;
        }
    }

    public static MicCountDownTimerManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 开始计时
     *
     * @param expiredTime 过期时间，类点用户倒计时结束的绝对时间
     */
    private synchronized void startCountDown(
            final int micPosition, final long expiredTime) {

        // An expiry 5500 ms after now gives 5500; an expiry now or in the past returns without
        // starting anything.
        final long countDownTimer = expiredTime - CurrentTimeUtils.getCurrentTime();//倒计时 毫秒
        if (countDownTimer <= 0) {
            return;
        }
        final RoomQueueInfo queueInfo =
                AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        // Ticking needs the seat's queue entry and its member; without either, nothing starts.
        if (queueInfo == null || queueInfo.getMChatRoomMember() == null) {
            return;
        }
        // Each tick pushes the remaining milliseconds to the slot's display (LiveData, set on the main
        // thread). The predicate turns true once the deadline has passed. The completion block then
        // zeroes the display and asks the server to stop this position's countdown.
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .takeUntil(aLong -> expiredTime - CurrentTimeUtils.getCurrentTime() < 0)
                .doOnComplete(() -> {//计时结束
                    // With 5500 ms left, ticks show 5500, 4500 … 500. The tick at -500 satisfies
                    // takeUntil, is shown clamped to 0 by updateValue, and then this block runs.
                    reset(micPosition, queueInfo);
                    ChatRoomManager.getModel().stopCountdown(micPosition).subscribe();
                })
                .subscribe(aLong ->
                        queueInfo.getMicTimerData().updateValue(expiredTime - CurrentTimeUtils.getCurrentTime()));
        // The previous subscription for this position is disposed before the new one is stored;
        // storing first would make this call dispose the ticker just created.
        stopCountDown(micPosition);
        disposableMap.put(String.valueOf(micPosition), disposable);
    }

    /**
     * 停止计时
     */
    private synchronized void stopCountDown(int micPosition) {
        // Only a live subscription is disposed and removed; an already disposed entry stays until
        // replaced. The displayed value is not touched here.
        Disposable disposable = disposableMap.get(String.valueOf(micPosition));
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposableMap.remove(String.valueOf(micPosition));
        }
    }

    /**
     * Detaches the stored observer from every seat's timer data and shows 0. Subscriptions held in
     * disposableMap keep running; reset or requestDownMic stop them.
     */
    public void clearObserver() {
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
        if (mMicQueueMemberMap == null) return;
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo queueInfo = mMicQueueMemberMap.valueAt(i);
            if (queueInfo == null || queueInfo.getMicTimerData() == null) {
                continue;
            }
            queueInfo.getMicTimerData().removeObserver();
            queueInfo.getMicTimerData().updateValue(0);
        }
    }

    /**
     * 麦位变化处理
     */
    public boolean handleMicQueueChanged(MicroInfo micInfo, RoomQueueInfo roomQueueInfo) {
        if (micInfo.getExt() == null) {
            return false;
        }
        boolean hasDeadline = !TextUtils.isEmpty(micInfo.getExt().get("countdownDeadline"));
        boolean hasUid = !TextUtils.isEmpty(micInfo.getExt().get("countdownUid"));
        long countdownUid = NimAccountUtils.toLong(micInfo.getExt().get("countdownUid"));
        long countdownDeadline = NimAccountUtils.toLong(micInfo.getExt().get("countdownDeadline"));
        // More than one second must remain: a deadline 800 ms away yields false and no ticker.
        // This uses System.currentTimeMillis, while startCountDown recomputes with
        // CurrentTimeUtils and returns quietly if that gives no time left.
        boolean deadlineAhead = countdownDeadline - System.currentTimeMillis() > 1000L;

        if (hasDeadline && hasUid && countdownUid != 0 && micInfo.getChatRoomMember() != null && deadlineAhead) {
            // The countdown must belong to the member seated at this position.
            if (Objects.equals(countdownUid, micInfo.getChatRoomMember().getUserId())) {
                if (Objects.equals(countdownUid, AuthModel.get().getCurrentUid())) {//自己接受的任务,别人接受的不处理
                    // The expiry is stored on the queue entry and in memberList before ticking, so
                    // requestDownMic can later find this user.
                    roomQueueInfo.setExpiredTime(countdownDeadline);
                    put(countdownUid, countdownDeadline);
                    startCountDown(micInfo.getPosition(), countdownDeadline);

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the same validity checks as handleMicQueueChanged: ext present, both keys non-empty,
     * a non-zero uid, an occupied seat and over a second left. It skips the identity checks and
     * has no side effects.
     */
    public boolean hasMicCountDownTimer(MicroInfo micInfo, RoomQueueInfo roomQueueInfo) {
        if (micInfo.getExt() == null) {
            return false;
        }
        boolean hasDeadline = !TextUtils.isEmpty(micInfo.getExt().get("countdownDeadline"));
        boolean hasUid = !TextUtils.isEmpty(micInfo.getExt().get("countdownUid"));
        long countdownUid = NimAccountUtils.toLong(micInfo.getExt().get("countdownUid"));
        long countdownDeadline = NimAccountUtils.toLong(micInfo.getExt().get("countdownDeadline"));
        boolean deadlineAhead = countdownDeadline - System.currentTimeMillis() > 1000L;
        return hasDeadline && hasUid && countdownUid != 0 && micInfo.getChatRoomMember() != null && deadlineAhead;
    }

    /**
     * Keys come from String.valueOf, so requestDownMic must pass the uid in the same decimal form
     * to match.
     */
    public void put(long uid, long expiredTime) {
        AbsNimLog.e(TAG, "put() called with: uid = [" + uid + "], expiredTime = [" + expiredTime + "]");
        memberList.put(String.valueOf(uid), String.valueOf(expiredTime));
    }

    public void requestDownMic(int micPosition, String downMicUid) {
        AbsNimLog.e(TAG,
                "requestDownMic() called with: micPosition = [" + micPosition + "], downMicUid = [" + downMicUid + "]");

        // Acts only for users recorded by put; for others nothing is stopped and no server request
        // is sent. The local ticker is disposed, but the display keeps its last value.
        if (memberList.get(downMicUid) != null) {
            stopCountDown(micPosition);
            memberList.remove(downMicUid);

            //删除服务器倒计时
            if (micPosition != Integer.MIN_VALUE && AvRoomDataManager.get().isStartCountdown()) {
                // Integer.MIN_VALUE is excluded as a position, and the server is asked only when
                // the room has countdowns switched on.
                ChatRoomManager.getModel().stopCountdown(micPosition).subscribe();
            }
        }
    }

    /**
     * 用户上麦，再清空一次
     */
    public void requestUpMic(int micPosition) {
        AbsNimLog.e(TAG,
                "requestUpMic() called with: micPosition = [" + micPosition + "]");

        //删除服务器倒计时
        if (micPosition != Integer.MIN_VALUE
                && AvRoomDataManager.get().isStartCountdown()) {
            // Only the server is asked to stop; no local ticker or map entry is touched.
            ChatRoomManager.getModel().stopCountdown(micPosition).subscribe();
        }
    }

    /**
     * 倒计时结束 重置
     */
    public synchronized void reset(int micPosition, RoomQueueInfo queueInfo) {
        // Runs when a ticker completes and can be called directly; disposes the position's
        // subscription, then shows 0.
        stopCountDown(micPosition);
        queueInfo.getMicTimerData().updateValue(0);
    }
}

/*
 * Keeps the gift values shown on each mic seat of the current room in step with the server and
 * with other members. Values arrive from GiftValueModel.getAll, from room messages and from common
 * gift updates. Each path turns the uid/value list into a LongSparseArray and writes it into the
 * GiftValueData of the owner's queue info and of each entry in
 * AvRoomDataManager.mMicQueueMemberMap. GiftValueModel's current time version is shared state used
 * to drop older updates, and many entry points first require AvRoomDataManager.isShowGiftValue.
 * Mic up/down events are forwarded to the server, and fetched values can be broadcast to the room.
 */
package com.dratavan.xchat_android_core.room.giftvalue.helper;

import io.reactivex.rxjava3.functions.Consumer;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.im.custom.attachment.RoomGiftValueAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.giftvalue.GiftValueModel;
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftValueCommonUpdate;
import com.dratavan.xchat_android_core.room.giftvalue.bean.GiftValueData;
import com.dratavan.xchat_android_core.room.giftvalue.bean.IndexGiftValue;
import com.dratavan.xchat_android_core.room.giftvalue.bean.RoomGiftValue;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import scheduler.SchedulerProvider;

/**
 * Single shared instance reached through get(); all state it touches lives in AvRoomDataManager
 * and GiftValueModel, apart from the reconnect timestamp.
 */
public class GiftValueMrg {

    private static final String TAG = "GiftValueMgr";

    /**
     * Holder class: the JVM creates INSTANCE on first access to get(), so construction is lazy and
     * happens once without explicit locking.
     */
    private static final class Helper {
        public static final GiftValueMrg INSTANCE = new GiftValueMrg();
    }

    public static GiftValueMrg get() {
        return Helper.INSTANCE;
    }

    /**
     * Applies a list without creating GiftValueData, so seats that lack one are skipped; with
     * duplicate uids the last put wins.
     */
    private void updateAllMicGiftValue(List<IndexGiftValue> list) {
        if (CollectionUtils.isEmpty(list)) return;
        LongSparseArray<Long> updateMapData = new LongSparseArray<>();
        for (IndexGiftValue info : list) updateMapData.put(info.getUid(), info.getGiftValue());

        {/* 公麦|坑位 赋值 */
            RoomQueueInfo leaderMicInfo = AvRoomDataManager.get().getRoomOwnerQueueInfo();
            // The owner seat is written only when its queue info exists and the room uid has an
            // entry; unlike other seats, a missing entry keeps its old value.
            if (AvRoomDataManager.get().isLeaveMode() || leaderMicInfo != null) {
                Long value = updateMapData.get(AvRoomDataManager.get().getRoomUid());
                if (value != null) {
                    if (leaderMicInfo != null) leaderMicInfo.getGiftValueData().updateValue(value);
                }
            }
        }
        /* 其它坑 赋值 */
        SparseArray<RoomQueueInfo> map = AvRoomDataManager.get().mMicQueueMemberMap;
        if (null == map) return;
        for (int i = 0; i < map.size(); i++) {
            RoomQueueInfo info = map.valueAt(i);
            // A member missing from the update is reset to 0: list {42:500} over seats held by
            // uids 42 and 7 gives 500 and 0.
            if (null != info && null != info.giftValueData && null != info.mChatRoomMember)
                info.giftValueData.updateValue(updateMapData.get(info.mChatRoomMember.getUserId(), 0L));
        }
    }

    /**
     * Detaches observers and zeroes every seat in the mic map that has GiftValueData; seats
     * without it are left alone.
     */
    public void clearObserver() {
        SparseArray<RoomQueueInfo> map = AvRoomDataManager.get().mMicQueueMemberMap;
        if (null == map) return;
        for (int i = 0; i < map.size(); i++) {
            RoomQueueInfo info = map.valueAt(i);
            if (null != info && null != info.giftValueData) {
                info.giftValueData.removeObserver();
                info.giftValueData.updateValue(0L);
            }
        }
    }

    /**
     * Time in ms of the last reconnect that was accepted; it is set before the delayed request, so
     * a failed request still blocks retries for 5 seconds.
     */
    private long reConnectTimeFlag = 0L;

    /**
     * Resyncs all values after a reconnect. Calls at 0 ms and 3000 ms run once; a call at 5000 ms
     * or later runs again.
     */
    @SuppressLint("CheckResult")
    public void handleReconnect(boolean isNeedNoticeOthers) {
        // 5秒内的重复重连只处理一次
        long curTime = System.currentTimeMillis();
        if (curTime - reConnectTimeFlag < 5000) return;
        reConnectTimeFlag = curTime;
        // 延迟5秒后再请求
        Single.timer(5, TimeUnit.SECONDS, SchedulerProvider.mainThread())
                .subscribe(new Consumer<Long>() {
                    // Runs on the main thread after the delay, so the room-state checks and seat
                    // writes below happen there.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 已不在房间内则不处理
                        if (null == AvRoomDataManager.get().mCurrentRoomInfo) return;
                        // 请求并更新所有的钜惠值
                        GiftValueModel.get().getAll().subscribe(new DontWarnObserver<RoomGiftValue>() {
                            @Override
                            public void acceptThrowable(RoomGiftValue roomGiftValue, Throwable throwable) {
                                super.acceptThrowable(roomGiftValue, throwable);
                                // Called on failure too; updateAllMicGiftValueByMsg returns at
                                // once on null, and on success it sets the time version without
                                // comparing it.
                                updateAllMicGiftValueByMsg(roomGiftValue);
                                // 把全部值同步给在房间的人
                                if (!isNeedNoticeOthers || throwable != null) return;
                                // Only reached when a broadcast was asked for and the fetch
                                // succeeded; the send result is ignored.
                                RoomGiftValueAttachment giftValueAttachment = new RoomGiftValueAttachment();
                                giftValueAttachment.setRoomGiftValue(roomGiftValue);
                                ChatRoomManager.getInstance().sendCustomMsg(giftValueAttachment).subscribe();
                            }
                        });
                    }
                });
    }

    /**
     * 申请下麦
     *
     * @param micPoint
     */
    public void requestDownMic(int micPoint, String uid) {
        // 总开关
        if (!AvRoomDataManager.get().isShowGiftValue()) return;
        // 有参数
        if (TextUtils.isEmpty(uid)) return;
        // 自己判断在麦上
        if (AvRoomDataManager.get().getMicPosition(AuthModel.get().getCurrentUid()) == -1) {
            return;
        }
        // Server request only; the guard checks that the current user holds a seat, not the uid
        // being removed, and local values are left to handleDownMic.
        GiftValueModel.get().downMic(micPoint, uid).subscribe();
    }

    /**
     * 下麦后把该坑位的钜惠值置为0
     *
     * @param position
     * @param account
     */
    public void handleDownMic(int position, String account) {
        // Local reset only: the seat at position is set to 0 via updateByPos, and account is not
        // used.
        if (!AvRoomDataManager.get().isShowGiftValue()) return;
        // -1 means no seat, so there is nothing to reset.
        if (position == -1) return;
        updateByPos(position, 0);
    }

    /**
     * 异常下麦
     *
     * @param micPoint
     * @param uid
     */
    public void handleDownCrowdedMic(int micPoint, String uid) {
        // Only acts when uid matches the current user's uid as a string, so each client reports
        // its own forced removal to the server.
        if (!AvRoomDataManager.get().isShowGiftValue()) return;
        // 处理自己被强制下麦
        if (Objects.equals(uid, String.valueOf(AuthModel.get().getCurrentUid()))) {
            GiftValueModel.get().downMic(micPoint, String.valueOf(AuthModel.get().getCurrentUid())).subscribe();
        }
    }

    /**
     * 申请上麦
     *
     * @param micinfo
     */
    public void requestUpMic(final int micPoint, String micinfo) {
        // 总开关
        if (!AvRoomDataManager.get().isShowGiftValue()) return;
        // 有参数
        if (!TextUtils.isEmpty(micinfo))
            GiftValueModel.get().upMic(NimAccountUtils.toInt(micinfo), micPoint)
                .doOnSuccess(
                        result -> {
                            // -1 is passed here as the seat; after a successful request it
                            // triggers a full refetch without broadcasting.
                            if (micPoint == -1)
                                updateRoomGiftValue(false);
                        }
                )
                .subscribe();
    }

    /**
     * Broadcasts the given values to the room as a custom message; failures are only logged, with
     * nothing retried and no local state changed.
     */
    @SuppressLint("CheckResult")
    public void sendRoomGiftValueMsg(RoomGiftValue roomGiftValue) {
        if (!AvRoomDataManager.get().isShowGiftValue()) return;

        RoomGiftValueAttachment giftValueAttachment = new RoomGiftValueAttachment();
        giftValueAttachment.setRoomGiftValue(roomGiftValue);
        ChatRoomManager.getInstance().sendCustomMsg(giftValueAttachment)
                .subscribe((chatRoomMessage, throwable) -> {
                    if (throwable != null) {
                        // FailReasonException carries a result code, which gets its own formatted
                        // log line.
                        if (throwable instanceof FailReasonException) {
                            FailReasonException ex = ((FailReasonException) throwable);
                            int nimResultCode = ex.getCode();
                            String reasonMsg = ex.getMessage();
                            AbsNimLog.e(TAG, BasicConfig.INSTANCE.getString(R.string.common_error_print, nimResultCode, "sendRoomGiftValueMsg", reasonMsg));
                        }
                        // Every failure, including a FailReasonException, also logs this generic
                        // line.
                        AbsNimLog.e("sendRoomGiftValueMsg-" + throwable.getMessage());
                    }
                });
    }

    /**
     * 按坑位置更新
     */
    public void updateByPos(int micPoint, long charmValue) {
        // Looks the seat up by mic position key; a missing seat or missing GiftValueData is
        // ignored.
        SparseArray<RoomQueueInfo> map = AvRoomDataManager.get().mMicQueueMemberMap;
        if (null == map) return;
        RoomQueueInfo info = map.get(micPoint);
        if (null != info && null != info.giftValueData) info.giftValueData.updateValue(charmValue);
    }

    /**
     * 更新麦坑钜惠值
     *
     * @param giftValueCommonUpdate
     */
    public void updateMicQueueCharm(GiftValueCommonUpdate giftValueCommonUpdate) {
        // Applies a live gift update only if the switch is on, the mic map exists, it is a gold
        // gift and it carries values.
        if (null == giftValueCommonUpdate) return;
        // 总开关
        if (!AvRoomDataManager.get().isShowGiftValue()) return;
        // 麦坑未初始化
        if (AvRoomDataManager.get().mMicQueueMemberMap == null) return;
        if (!giftValueCommonUpdate.isGoldGift()) return;
        // 有更新的数据
        RoomGiftValue roomGiftValue = giftValueCommonUpdate.getRoomGiftValue();
        // Empty updates return before the version check and never advance it. The later check is
        // strict <, so an equal version still applies: stored 100 with incoming 100 updates here.
        if (null == roomGiftValue || CollectionUtils.isEmpty(roomGiftValue.getGiftValueVos()))
            return;
        // 时光线版本不满足
        if (roomGiftValue.getCurrentTime() < GiftValueModel.get().getCurrentTimeVersion())
            return;
        // 更新时光线
        GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());
        // 更新钜惠值
        updateAllMicGiftValue(roomGiftValue.getGiftValueVos());
    }

    /**
     * Unlike updateAllMicGiftValue, this always overwrites the time version, even with an older
     * one, and creates GiftValueData for seats that lack it.
     */
    public void updateAllMicGiftValueByMsg(RoomGiftValue roomGiftValue) {
        if (null == roomGiftValue) return;
        // 有更新的数据
        List<IndexGiftValue> valuesFlag = roomGiftValue.getGiftValueVos();
        if (CollectionUtils.isEmpty(valuesFlag)) return;
        // 麦坑未初始化
        SparseArray<RoomQueueInfo> map = AvRoomDataManager.get().mMicQueueMemberMap;
        // Checked before the version is stored, so with no mic map the version stays unchanged.
        if (null == map) return;
        // 更新时光线
        GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());
        // 更新钜惠值
        LongSparseArray<Long> updateMapData = new LongSparseArray<>();
        // Duplicate uids keep the last value in the list.
        for (IndexGiftValue info : valuesFlag) updateMapData.put(info.getUid(), info.getGiftValue());

        {/* 公麦|坑位 赋值 */
            RoomQueueInfo leaderMicInfo = AvRoomDataManager.get().getRoomOwnerQueueInfo();
            if (AvRoomDataManager.get().isLeaveMode() || leaderMicInfo != null) {
                Long value = updateMapData.get(AvRoomDataManager.get().getRoomUid());
                // Same owner rule as updateAllMicGiftValue: no entry for the room uid leaves the
                // owner value as it was.
                if (value != null && leaderMicInfo != null) {
                    leaderMicInfo.getGiftValueData().updateValue(value);
                }
            }
        }
        /* 其它坑 赋值 */
        for (int i = 0; i < map.size(); i++) {
            RoomQueueInfo info = map.valueAt(i);
            // Empty seats keep whatever value they already hold.
            if (null == info || null == info.mChatRoomMember) continue;
            long uId = info.mChatRoomMember.getUserId();
            // 赋值
            if (info.giftValueData == null) info.giftValueData = new GiftValueData();
            // Missing uid falls back to 0, so seated members absent from the list are reset.
            long ismGiftValue = updateMapData.get(uId, 0L);
            info.giftValueData.updateValue(ismGiftValue);
        }
    }

    /**
     * 更新钜惠值
     *
     * @param roomGiftValue
     * @param compareVersion
     */
    public void updateRoomGiftValue(RoomGiftValue roomGiftValue, boolean compareVersion) {
        // With compareVersion the incoming time must be strictly newer: stored 100 rejects 100 and
        // accepts 101. Either way the version is then set again inside updateAllMicGiftValueByMsg.
        if (roomGiftValue == null) return;
        if (compareVersion) {
            // 判断版本
            if (roomGiftValue.getCurrentTime() <= GiftValueModel.get().getCurrentTimeVersion())
                return;
            // 更新时光线点
            GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());
        } else {
            // 更新时光线点
            GiftValueModel.get().setCurrentTimeVersion(roomGiftValue.getCurrentTime());
        }
        // 更新钜惠值
        updateAllMicGiftValueByMsg(roomGiftValue);
    }

    /**
     * 开启或关闭所有麦上的钜惠值显示，并把值置为0
     * <br>逻辑：相当于开关改变了 {@link AvRoomDataManager#isShowGiftValue}
     */
    public void openOrCloseGiftValue() {
        // Applies the current switch to every seat that has GiftValueData and zeroes its value;
        // seats without it are skipped.
        SparseArray<RoomQueueInfo> map = AvRoomDataManager.get().mMicQueueMemberMap;
        if (null == map) return;
        int size = map.size();
        // Read once before the loop, so every seat gets the same flag.
        boolean isShowGiftValue = AvRoomDataManager.get().isShowGiftValue();
        for (int i = 0; i < size; i++) {
            RoomQueueInfo info = map.valueAt(i);
            if (info == null) continue;
            if (info.giftValueData == null) continue;
            info.giftValueData.getLdShow().setValue(isShowGiftValue);
            info.giftValueData.getLdValue().setValue(0L);
        }
    }

    /**
     * 更新钜惠值
     *
     * @param check 为true时获取成功后把钜惠值发送给房间内的人
     */
    public void updateRoomGiftValue(boolean check) {
        // Fetches all values; doOnSuccess runs before the subscriber, so with check set the
        // broadcast goes out before the local update.
        if (!AvRoomDataManager.get().isShowGiftValue()) return;
        // 请求并更新所有的钜惠值
        GiftValueModel.get().getAll()
                .doOnSuccess(roomGiftValue -> {
                    if (!check) return;
                    // sendRoomGiftValueMsg checks the switch again.
                    sendRoomGiftValueMsg(roomGiftValue);
                })
                .subscribe(new DontWarnObserver<RoomGiftValue>() {
                    @Override
                    public void acceptThrowable(RoomGiftValue roomGiftValue, Throwable throwable) {
                        super.acceptThrowable(roomGiftValue, throwable);
                        // No version check on this path, and failures reach here too; a null value
                        // is ignored.
                        updateAllMicGiftValueByMsg(roomGiftValue);
                    }
                });

    }
}

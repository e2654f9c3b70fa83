/*
 * Runs room entry and exit as queued background work. The companion helpers enqueue an intent
 * tagged enter or exit with the room uid, and onHandleWork dispatches it. Entering reads the
 * pending room from AvRoomDataManager and leaves any different current room first. It then records
 * the new room's state, joins the chat room and the audio channel together, adds the logged-in
 * user's online lover to the member map, and calls joinAvRoom on the main thread. Only one entry
 * chain is kept in enterDisposable, and its failures go through handleError as
 * EnterRoomFailedEvent posts.
 */
package com.dratavan.erban.room.service

import app.activity.ActivityStack
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.SparseArray
import androidx.core.app.JobIntentService
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager
import com.dratavan.xchat_android_core.audio_engine.EngineType
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.exception.FailReasonException
import com.dratavan.xchat_android_core.gift.GiftModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomEvent
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.user.UserModel
import org.greenrobot.eventbus.EventBus
import event.OnlineStateEvent
import event2.EnterRoomFailedEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import logging.AppLogger
import scheduler.SchedulerProvider

@Suppress("DEPRECATION")
class RoomIntentService : JobIntentService() {

    companion object {
        private const val TAG = "CORE"
        /**
         * Enter and exit share this one job id, so both kinds of work go into the same
         * JobIntentService queue.
         */
        private const val JOB_ID = 1000
        private const val KEY_ROOM_UID = "roomUid"

        private const val ACTION_ENTER = "enter"
        private const val ACTION_EXIT = "exit"

        /**
         * Unlike requestExit, this takes the given context as is and tries no activity fallback.
         */
        fun enqueueEnter(context: Context?, roomUid: Long) {
            val intent = Intent(ACTION_ENTER).apply {
                putExtra(KEY_ROOM_UID, roomUid)
            }
            enqueueWork(context!!, RoomIntentService::class.java, JOB_ID, intent)
        }

        @JvmStatic
        fun requestExit(context: Context?, roomUid: Long) {
            val intent = Intent(ACTION_EXIT).apply {
                putExtra(KEY_ROOM_UID, roomUid)
            }
            // Fallback order for the context: the passed one, then the main activity, then the
            // resumed activity.
            var ctx = context
            val mainActivityRef = ActivityStack.getInstance().mainActivityRef
            if (ctx == null && mainActivityRef != null) {
                ctx = mainActivityRef.get()
            }
            if (ctx == null) {
                ctx = ActivityStack.getInstance().resumedActivityRef.get()
            }
            // If every source yields null, the request is only logged and nothing is enqueued, so
            // the room is not left.
            if (ctx == null) {
                AppLogger.info(TAG, "RoomIntentService.exit context is null, can not exit room")
            }
            ctx?.also {
                enqueueWork(it, RoomIntentService::class.java, JOB_ID, intent)
            }
        }
    }


    /**
     * A FailReasonException keeps its own code and message, while any other error is posted with
     * code -1. For example, a FailReasonException with code 5 yields an event with code 5. Events
     * are posted only when a subscriber for EnterRoomFailedEvent is registered.
     */
    private fun handleError(e: Throwable?) {
        e?.printStackTrace()
        if (e is FailReasonException) {
            if (EventBus.getDefault().hasSubscriberForEvent(EnterRoomFailedEvent::class.java)) {
                EventBus.getDefault().post(
                        EnterRoomFailedEvent()
                                .setCode((e as? FailReasonException)?.code ?: -1)
                                .setMessage((e as? FailReasonException)?.message ?: ""))
            }
        } else {
            if (EventBus.getDefault().hasSubscriberForEvent(EnterRoomFailedEvent::class.java)) {
                EventBus.getDefault().post(
                        EnterRoomFailedEvent()
                                .setCode(-1)
                                .setMessage(e?.message ?: ""))
            }
            // Only the non-FailReasonException branch also emits ROOM_EXIT to chat room event
            // observers, whether or not a failure subscriber existed.
            ChatRoomEventNotice.getInstance()
                    .chatRoomEventObservable
                    .onNext(RoomEvent().setEvent(RoomEvent.ROOM_EXIT))
        }
    }

    /**
     * Holds the newest entry chain so that a later enterRoom call can dispose an earlier one that
     * is still running.
     */
    private var enterDisposable: Disposable? = null

    /**
     * 进入房间
     */
    private fun enterRoom(mCurrentRoomInfo: RoomInfo?) {
        // The return leaves enterRoom itself, so nothing is subscribed and no state changes.
        mCurrentRoomInfo ?: run {
            AppLogger.info(TAG, "roomInfo is null")
            return
        }

        // The blind-date flag is set before any of the three branches below, including the early
        // return.
        AvRoomDataManager.get().setHasBlindDateRoom(mCurrentRoomInfo.isHasDating)
        val currentRoom = AvRoomDataManager.get().mCurrentRoomInfo
        val ret: Single<SparseArray<RoomQueueInfo>>? = currentRoom?.run {
            if (uid == mCurrentRoomInfo.uid) {
                /**
                 * 目前处于同一频道内
                 */
                AppLogger.info(TAG, "currentRoom: ${this.isLeaveMode}, roomInfo: ${mCurrentRoomInfo.isLeaveMode}")
                // When re-entering the same room, the stored room info is replaced only if its
                // leave mode differs. Otherwise the old object is kept.
                if (isLeaveMode != mCurrentRoomInfo.isLeaveMode) {
                    AvRoomDataManager.get().mCurrentRoomInfo = mCurrentRoomInfo
                }
                // This return is non-local from inside run. enterRoom ends here with no new
                // subscription, and the running chain, if any, is left alone.
                return
            } else {
                AppLogger.info(TAG, "exit room[$uid] before entering room[${mCurrentRoomInfo.uid}]")
                // Switching rooms: leave the old uid first. Only after that succeeds are the
                // offline event, the gift history clear, and the Pk and TeamBattle clears run, and
                // only then does entry start. If the exit fails, the chain errors into handleError
                // and the new room is not entered.
                ChatRoomManager.getModel().exitRoom(uid).flatMap {
                    EventBus.getDefault().post(OnlineStateEvent().setOnline(false))
                    GiftModel.get().clearReceivedGiftHistory()
                    PkModel.clear()
                    TeamBattleModel.clear()
                    enterRoomInternal(mCurrentRoomInfo)
                }
            }
        } ?: enterRoomInternal(mCurrentRoomInfo)
        // Disposing the previous chain before replacing it means a stale entry cannot call
        // joinAvRoom after this newer one.
        enterDisposable?.takeIf { !it.isDisposed }?.dispose()
        enterDisposable = ret?.flatMap {
            fetchLoverMembers(it)
        }?.subscribe({
            // Runs only after both the room and audio entry and the lover lookup have succeeded.
            ChatRoomManager.getInstance().joinAvRoom()
        }, {
            handleError(it)
        })
    }

    /**
     * Always passes the seat queue through unchanged. Its only effect is to add members to
     * roomMemberMap.
     */
    private fun fetchLoverMembers(roomQueueInfoSparseArray: SparseArray<RoomQueueInfo>): SingleSource<SparseArray<RoomQueueInfo>> {
        val user = UserModel.get().cacheLoginUserInfo ?: run {
            AppLogger.info("CORE", "user is null, skip lover retrieve")
            return Single.just(roomQueueInfoSparseArray)
        }
        // A loverUid of 0 or below means there is no lover to look up, and the queue is returned
        // at once.
        if (user.loverUid > 0) {
            val ids = mutableListOf<Long>()
            ids.add(user.loverUid)
            return ChatRoomManager.getModel().fetchRoomMembersByIds(ids).flatMap { chatRoomMembers ->
                for (chatRoomMember in chatRoomMembers) {
                    AppLogger.info("CORE", "chatRoomMember: ${chatRoomMember.userId} & ${chatRoomMember.nick} & isOnline: ${chatRoomMember.isOnline}")
                    // Offline members are skipped. Online ones are keyed by their userId as a
                    // string, replacing any entry already under that key.
                    if (chatRoomMember.isOnline) {
                        val mMemberInfoMap = AvRoomDataManager.get().roomMemberMap
                        mMemberInfoMap.put(chatRoomMember.userId.toString(), chatRoomMember)
                    }
                }
                Single.just(roomQueueInfoSparseArray)
            }
        }
        return Single.just(roomQueueInfoSparseArray)
    }

    /**
     * The AvRoomDataManager writes below happen when this method is called, not when the returned
     * Single is subscribed. In the switch-room path they happen after the old room's exit
     * succeeds.
     */
    private fun enterRoomInternal(roomInfo: RoomInfo): Single<SparseArray<RoomQueueInfo>> {
        AppLogger.info(TAG, "currentRoom: $roomInfo")
        AvRoomDataManager.get().setCurrentRoom(roomInfo)
        AvRoomDataManager.get().setClosedQuickMsg(false)
        AvRoomDataManager.get().enterRoomTime = System.currentTimeMillis()
        AvRoomDataManager.get().isCollected = roomInfo.isCollection
        AvRoomDataManager.get().nick = roomInfo.nick
        AvRoomDataManager.get().gender = roomInfo.gender
        AvRoomDataManager.get().avatar = roomInfo.avatar
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_LIST_TYPE, "区分房间类型:${roomInfo.roomTypeLable}")
        val time = System.currentTimeMillis()
        Log.e(TAG, "enterRoom: start")
        // Both the chat room entry and the audio channel entry must succeed; the zip keeps only
        // the queue, and the engine side always emits 1 unless its calls throw. The result is handed on on the
        // main thread, so the enter event that joinAvRoom then posts reaches the seat views, which drop others.
        return ChatRoomManager.getModel().enterRoom(roomInfo, 0).zipWith<Int, SparseArray<RoomQueueInfo>>(Single.create<Int> {
            AppLogger.error("CORE", "roomInfo.roomId: ${roomInfo.roomId}, AvRoomDataManager.get().roomId:${AvRoomDataManager.get().roomId}")
            val uid = AuthModel.get().currentUid
            // The engine type comes from the room: Zego when isUsingZegoEngine is true, otherwise
            // WJ. It is initialised before the channel is entered.
            AudioEngineManager.get().initRtcEngine(if (roomInfo.isUsingZegoEngine) EngineType.TYPE_ZEGO else EngineType.TYPE_WJ)
            AudioEngineManager.get().enterChannel(roomInfo.roomId, uid)
            it.onSuccess(1)
        }, BiFunction { queue, _ -> queue }).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                .doOnSuccess {
                    // Elapsed milliseconds are measured from when enterRoomInternal was called,
                    // not from subscription.
                    Log.v(TAG, "enterRoom: end : ${System.currentTimeMillis() - time}")
                    GiftModel.get().clearReceivedGiftHistory()
                }
    }

    /**
     * JobIntentService calls this off the main thread, one queued intent at a time.
     */
    override fun onHandleWork(intent: Intent) {
        val action = intent.action
        val roomUid = intent.getLongExtra(KEY_ROOM_UID, -1)
        // An intent without the room uid extra is ignored for both actions.
        if (roomUid == -1L) {
            return
        }
        if (ACTION_ENTER == action) {
            // For enter, the uid is only checked. The room itself comes from tempRoom, which must
            // be set before enqueueEnter.
            enterRoom(AvRoomDataManager.get().tempRoom)
        } else if (ACTION_EXIT == action) {
            exitRoom(roomUid)
        }
    }

    /**
     * The subscription is not kept, so this exit cannot be cancelled. A failure is only logged,
     * and no offline event is posted.
     */
    @SuppressLint("CheckResult")
    fun exitRoom(roomUid: Long) {
        AppLogger.info(TAG, "exitRoom[$roomUid]")
        ChatRoomManager.getModel().exitRoom(roomUid).subscribe({
            EventBus.getDefault().post(OnlineStateEvent().setOnline(false))
            GiftModel.get().clearReceivedGiftHistory()
        }, {
            AppLogger.info(TAG, "exitRoom[$roomUid] failed: ${it.message}")
        })
    }
}

/*
 * Opens a voice room by uid. enterRoom turns away parent-mode users and asks for confirmation
 * before leaving live audio or a couple-matching room; it then hands off to joinRoom. joinRoom
 * gets room info from the current room, from the cached temp room or from the network, and passes
 * it to handleRoomInfo. handleRoomInfo may show a password prompt and then calls
 * requestEnterRoomInfo, which stores room flags in AvRoomDataManager and launches AVRoomActivity.
 * The AvRoomDataManager singleton is the shared state: its temp room caches the room being entered
 * and is cleared when the password prompt is cancelled. The progress dialog shown by joinRoom is
 * dismissed on each exit path.
 */
package com.dratavan.erban.room.helper

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.luck.picture.lib.R
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.audio.MusicPlayerManager
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity
import com.dratavan.erban.MainActivity
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.avroom.widget.BaseInputDialog
import com.dratavan.erban.base.DialogManagerInterface
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.exception.FailReasonException
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.event.RoomNoticeEditCloseEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.room.model.MicQueueModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.super_admin.util.SuperAdminUtil
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.event.EnterRoomPrepareEvent
import com.dratavan.xchat_android_library.utils.ActivityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import crypto.DesCipher
import dialog.DialogManager
import app.util.flag.ParentModeBlockEvent
import org.greenrobot.eventbus.EventBus
import player.AudioPlayerManager

/**
 * Context and dialog manager are nullable with private setters so that release can clear them. The
 * methods below reach both through safe calls, or through explicit null checks before the dialog
 * manager is dismissed.
 */
class EnterRoomHelper(context: Context?, dialogManager: DialogManager?) {
    var context: Context? = context
        private set
    var dialogManager: DialogManager? = dialogManager
        private set

    private val tag = "EnterRoomHelper"

    /**
     * Lazy, so OpenRoomHelper is created only when an invalid room owned by the current user is
     * opened. It is built from the constructor arguments.
     */
    private val openRoomHelper by lazy { OpenRoomHelper(context, dialogManager) }

    /**
     * Clearing the temp room on cancel makes the next joinRoom for that uid fetch room info again
     * instead of reusing the cached password-protected room.
     */
    private class TempRoomClearListener : BaseInputDialog.CancelListener() {
        override fun onCancel() {
            super.onCancel()
            AvRoomDataManager.get().setTempRoom(null)
        }
    }

    /**
     * Carries every enter parameter, so a password entry reissues requestEnterRoomInfo with
     * exactly the values the user started with.
     */
    private class RoomPasswordInputListener(
        private val info: RoomInfo?,
        private val helper: EnterRoomHelper,
        private val isInvite: Boolean,
        private val inRoomType: Int,
        private val followUid: Long,
        private val followNick: String
    ) : BaseInputDialog.InputCallback {

        /**
         * Null input is rejected without a toast, while blank input such as "  " shows the toast
         * and is also rejected, because isNullOrBlank is true for both.
         */
        override fun validate(input: String?): Boolean {
            if (input != null && input.isBlank()) {
                ToastUtils.show(
                    AppContextHolder.context
                        .getString(R.string.md5_89b5d3d5bfb3510565a32a76316fc6a5)
                )
            }
            return !input.isNullOrBlank()
        }

        /**
         * The password is DES-encrypted before it is sent. When info is null nothing is requested
         * and no progress dialog appears.
         */
        override fun onPasswordChanged(newPwd: String) {
            if (info != null) {
                helper.dialogManager?.showProgressDialog(helper.context)
                val enc = DesCipher.encrypt(newPwd)
                helper.requestEnterRoomInfo(
                    info.uid, isInvite,
                    inRoomType,
                    followUid,
                    followNick, enc
                )
            }
        }
    }

    /**
     * The defaults match those of enterRoom and joinRoom, including inRoomType 4.
     */
    private fun showPasswordDialog(
        info: RoomInfo?,
        isInvite: Boolean = false,
        inRoomType: Int = 4,
        followUid: Long = 0L,
        followNick: String = ""
    ) {
        // Super admins with a cached login user skip the prompt, and enter info is requested
        // without any password.
        if (UserModel.get().cacheLoginUserInfo != null
            && SuperAdminUtil.isSuperAdmin()
            && info != null
        ) {
            requestEnterRoomInfo(info.uid, isInvite, inRoomType, followUid, followNick)
            return
        }
        val dialog: BaseInputDialog = BaseInputDialog(this.context, 1, null)
        // The dialog cannot be dismissed by back or an outside tap, so it closes only through the
        // input callback or the cancel listener.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setInputCallback(RoomPasswordInputListener(info, this, isInvite, inRoomType, followUid, followNick))
        dialog.setCancelListener(TempRoomClearListener())
        dialog.show()
    }

    /**
     * The returned Disposable is discarded, so release does not cancel an in-flight request and
     * its callbacks can still run afterwards.
     */
    @SuppressLint("CheckResult")
    private fun requestEnterRoomInfo(
        roomUid: Long, isInvite: Boolean, inRoomType: Int,
        followUid: Long,
        followNick: String, roomPwd: String? = null
    ) {
        ChatRoomManager.getModel()
            .requestEnterRoomInfo(
                roomUid.toString(),
                inRoomType,
                followUid,
                followNick,
                roomPwd
            ).subscribe(
                { roomInfo: RoomInfo ->
                if (dialogManager != null) {
                    dialogManager!!.dismissDialog()
                }
                // A roomId of 0 counts as failure: the progress dialog is already gone, nothing
                // else is shown, and the temp room stays unchanged.
                if (roomInfo.roomId == 0L) {
                    AbsNimLog.e(tag, "requestEnterRoomInfo failed: roomInfo is null or roomInfo.roomId == 0")
                    return@subscribe
                }
                // These values are written before startRoomActivity so the room screen can read
                // them. The enter-info result replaces the temp room that joinRoom looks up next
                // time.
                AvRoomDataManager.get().isRoomPwdEnable = roomInfo.isRoomPwdEnable
                AvRoomDataManager.get().setLoverMatchingSystemTime(System.currentTimeMillis())
                AvRoomDataManager.get().timbre = roomInfo.timbre
                AvRoomDataManager.get().setLoverMatchingCountdown(roomInfo.loverMatchingCountdown)
                AvRoomDataManager.get().setTempRoom(roomInfo)
                startRoomActivity(roomUid, isInvite)
                },
                { e: Throwable ->
                    if (dialogManager != null) {
                        dialogManager!!.dismissDialog()
                    }
                    // Every failure shows its message as a toast, but only a FailReasonException
                    // is logged, together with its code.
                    ToastUtils.show(e.message)
                    if (e is FailReasonException) {
                        AbsNimLog.e(tag, "requestEnterRoomInfo failed: {code: " + e.code + ", message: " + e.message + "}")
                    }
                }
            )
    }

    /**
     * The queue application is cancelled only when the user is both queued and couple matching.
     * The result of the cancel call is not observed.
     */
    private fun cancelMatchingQueue() {
        if (AvRoomDataManager.get().myIsInQueue && AvRoomDataManager.get().isCoupleMatching()) {
            MicQueueModel.get().cancelApplyForQueuing().subscribe()
        }
    }

    /**
     * Enters with all defaults: not invited, inRoomType 4, and no follow uid or nick.
     */
    fun enterRoomById(roomUid: Long) {
        enterRoom(roomUid)
    }

    fun enterRoom(
        roomUid: Long,
        isInvite: Boolean = false,
        inRoomType: Int = 4,
        followUid: Long = 0L,
        followNick: String = ""
    ) {
        val userInfo = UserModel.get().cacheLoginUserInfo
        // A missing cached user is treated as not being in parent mode.
        val isParentMode = userInfo?.isParentMode ?: false
        if (isParentMode) {
            // MainActivity handles the block through ParentModeBlockEvent, and any other top
            // screen gets a toast.
            if (ActivityUtils.isTopActivityNamed(context, MainActivity::class.java.name)) {
                EventBus.getDefault().post(ParentModeBlockEvent())
            } else {
                ToastUtils.show(this.context?.getString(com.solnobex.android.asmr.R.string.patriarch_mode_limit_enter_room))
            }
            return
        }
        // inRoom is true only while the app is playing audio and the context can show dialogs.
        val inRoom = VoiceApplication.getInstance().isPlaying && context is DialogManagerInterface
        // Joins directly unless inRoom is true or a couple match is running in another room. For
        // example, matching in room uid 5 and entering uid 5 joins directly, while entering uid 7,
        // or having no current room info, opens the confirmation dialog.
        if (!inRoom && !(AvRoomDataManager.get().isCoupleMatching()
                    && AvRoomDataManager.get().mCurrentRoomInfo?.uid != roomUid)
        ) {
            // Music and audio players are stopped before joining so their sound does not continue
            // into the room.
            if (!MusicPlayerManager.getInstance().isIdle) {
                MusicPlayerManager.getInstance().stop()
            }
            if (context is AudioPlayingActivity) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_JOIN)
            }
            if (AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().stop()
            }
            joinRoom(roomUid, isInvite, inRoomType, followUid, followNick)
            return
        }
        // Ask for confirmation before leaving the current audio or couple-matching room
        (context as DialogManagerInterface).dialogManager
            .showOkCancelDialog(
                if (AvRoomDataManager.get().isCoupleMatching())
                    context?.getString(com.solnobex.android.asmr.R.string.math_room_exit_tips)
                else
                    context?.getString(com.solnobex.android.asmr.R.string.dialog_tips_stop_audio),
                object : DialogManager.ConfirmListener {
                    override fun onCancel() {
                        super.onCancel()
                        if (context is AudioPlayingActivity) {
                            StatisticManager.Instance()
                                .onEvent(StatisticsProtocol.Event.EVENT_PLAYER_PARTY_CANCEL)
                        }
                    }

                    // The order matters: the matching queue is left, the notice editor is closed
                    // and music is stopped before joinRoom runs, and the statistic is logged last.
                    override fun onOk() {
                        cancelMatchingQueue()
                        EventBus.getDefault().post(RoomNoticeEditCloseEvent())
                        MusicPlayerManager.getInstance().stop()
                        joinRoom(roomUid, isInvite, inRoomType, followUid, followNick)
                        if (context is AudioPlayingActivity) {
                            StatisticManager.Instance()
                                .onEvent(StatisticsProtocol.Event.EVENT_PLAYER_PARTY_ENTER)
                        }
                    }
                })
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an Activity. If context
     * has been released, startActivity is skipped.
     */
    private fun startRoomActivity(roomUid: Long, isInvite: Boolean) {
        dialogManager?.dismissDialog()
        val intent = Intent(context, AVRoomActivity::class.java)
        intent.putExtra("ROOM_UID", roomUid)
        intent.putExtra("is_invite_code", isInvite)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
        // The prepare event is posted only when the user is already in a room, which covers
        // re-entering or switching rooms.
        if (AvRoomDataManager.get().isInRoom) {
            EventBus.getDefault().post(EnterRoomPrepareEvent())
        }
    }

    private fun handleRoomInfo(
        info: RoomInfo, roomUid: Long, isInvite: Boolean, inRoomType: Int,
        followUid: Long, followNick: String
    ) {
        // The medal name is stored before branching, so it is set even when the room turns out to
        // be invalid.
        AvRoomDataManager.get().roomData.roomMedalName = info.medalName
        // A valid room with no password, or one owned by the current user, is entered directly;
        // any other valid room asks for a password.
        if (info.isValid) {
            val roomPwd = info.roomPwd
            if (roomPwd.isNullOrBlank()) {
                requestEnterRoomInfo(roomUid, isInvite, inRoomType, followUid, followNick)
            } else if (AuthModel.get().isSelf(roomUid)) {
                requestEnterRoomInfo(roomUid, isInvite, inRoomType, followUid, followNick)
            } else {
                // The progress dialog is dismissed first so it does not sit over the password
                // prompt.
                dialogManager?.dismissDialog()
                showPasswordDialog(info, isInvite, inRoomType, followUid, followNick)
            }
        } else {
            dialogManager?.dismissDialog()
            // An invalid room belonging to the current user is opened again with its type, title
            // and game id, which may be null. Anyone else gets a toast.
            if (AuthModel.get().currentUid == roomUid) {
                val gameId = info.getRoomGameInfo()?.gameId
                openRoomHelper.openRoom(info.type, gameId, info.title)
            } else {
                ToastUtils.show(
                    AppContextHolder.context
                        .getString(R.string.md5_bbec20c699c2fa0c948f489473df7891)
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    fun joinRoom(
        roomUid: Long,
        isInvite: Boolean = false,
        inRoomType: Int = 4,
        followUid: Long = 0L,
        followNick: String = ""
    ) {
        // Every branch below ends by dismissing this progress dialog, either directly, in
        // startRoomActivity, in handleRoomInfo or in the request callbacks.
        dialogManager?.showProgressDialog(context)
        // Re-entering the current room needs no network call: the current room becomes the temp
        // room and the screen is reopened.
        if (AvRoomDataManager.get().isInRoom && AvRoomDataManager.get().roomUid == roomUid) {
            // The event is posted only when a subscriber exists.
            if (EventBus.getDefault().hasSubscriberForEvent(RoomNoticeEditCloseEvent::class.java)) {
                EventBus.getDefault().post(RoomNoticeEditCloseEvent())
            }
            AvRoomDataManager.get().setTempRoom(AvRoomDataManager.get().currentRoom)
            AvRoomDataManager.get().roomData.roomMedalName = AvRoomDataManager.get().currentRoom.medalName
            startRoomActivity(roomUid, isInvite)
        } else {
            val tempRoom = AvRoomDataManager.get().tempRoom
            // A cached temp room with the same uid is reused and skips requestRoomInfo. It is set
            // after a successful enter-info request or a re-entry.
            if (tempRoom != null && tempRoom.uid == roomUid) {
                handleRoomInfo(tempRoom, roomUid, isInvite, inRoomType, followUid, followNick)
            } else {
                ChatRoomManager.getModel()
                    .requestRoomInfo(roomUid.toString())
                    .subscribe(
                        { roomInfo: RoomInfo ->
                            if (roomInfo.roomId == 0L) {
                                dialogManager?.dismissDialog()
                                AbsNimLog.e(
                                    tag,
                                    "requestEnterRoomInfo failed: roomInfo is null or roomInfo.roomId == 0"
                                )
                            } else {
                                handleRoomInfo(
                                    roomInfo,
                                    roomUid,
                                    isInvite,
                                    inRoomType,
                                    followUid,
                                    followNick
                                )
                            }
                        },
                        { throwable: Throwable ->
                            throwable.printStackTrace()
                            // Only a FailReasonException is logged with its code; any other
                            // failure logs just its message. Both then dismiss the progress dialog
                            // and show a toast.
                            if (throwable is FailReasonException) {
                                AbsNimLog.e(
                                    tag,
                                    "requestRoomInfo failed: {code: " + throwable.code + ", message: " + throwable.message + "}"
                                )
                            } else {
                                AbsNimLog.e(
                                    tag,
                                    "requestRoomInfo failed message: " + throwable.message
                                )
                            }
                            if (dialogManager != null) {
                                dialogManager!!.dismissDialog()
                            }
                            ToastUtils.show(throwable.message)
                        }
                    )
            }
        }
    }

    /**
     * Call this when the owner is finished. Pending callbacks that arrive later find the dialog
     * manager null and skip dismissing, and with a null context startRoomActivity launches
     * nothing.
     */
    fun release() {
        this.context = null
        dialogManager?.dismissDialog()
        dialogManager = null
    }

}

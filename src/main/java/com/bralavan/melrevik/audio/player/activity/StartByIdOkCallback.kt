/*
 * Handles the OK button of a confirm dialog by leaving the chat room and playing media that is
 * known only by its id. It requests the room exit, posting ExitRoomEvent on success if anyone
 * listens. It then fetches the audio info for mediaId and, once that arrives, adds it to the play
 * list and opens the audio page. A fetch error is logged and shown as a toast.
 */
package com.bralavan.melrevik.audio.player.activity

import android.annotation.SuppressLint
import android.content.Context
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.app.VoiceApplication
import com.bralavan.xchat_android_core.audio.model.AudioModel2
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import event.OnlineStateEvent
import org.greenrobot.eventbus.EventBus
import callback.RequestCallback2
import dialog.DialogManager

class StartByIdOkCallback(private val mediaId: Long, private val context: Context) : DialogManager.ConfirmListener {
    /**
     * The lint check is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override fun onOk() {
        AbsNimLog.e("AudioPlayingActivity", "start(context, mediaId) -> exitRoom")
        ChatRoomManager.getModel().exitRoom(object : RequestCallback2<RoomInfo?> {
            override fun onSuccess(o: RoomInfo?) {
                if (EventBus.getDefault().hasSubscriberForEvent(ExitRoomEvent::class.java)) {
                    EventBus.getDefault().post(ExitRoomEvent())
                }
            }

            override fun onFail(i: Int, error: String) {}
        })
        // This fetch is not chained to the exit callback, so it starts whether or not the exit has
        // finished or succeeded.
        AudioModel2.getInstance().getAudioInfo(mediaId).subscribe({ info ->
            VoiceApplication.getInstance().addToPlayList(info)
            AudioPlayingActivity.openAudioPage(context)
        }, { throwable ->
            throwable.printStackTrace()
            ToastHelper.showToast(context, throwable.message)
        })
        // Posted as soon as the fetch is subscribed, before its result arrives and even if it
        // later fails.
        EventBus.getDefault().post(OnlineStateEvent().setOnline(false))
    }
}

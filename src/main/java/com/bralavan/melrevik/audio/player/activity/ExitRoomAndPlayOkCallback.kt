/*
 * Handles the OK button of a confirm dialog by leaving the current chat room and then playing a
 * single MediaInfo. The exit result only decides whether ExitRoomEvent is posted. Adding to the
 * play list, opening the audio page and posting the offline state run right after the exit
 * request, whatever that request's outcome.
 */
package com.bralavan.melrevik.audio.player.activity

import android.content.Context
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.bean.MediaInfo
import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import event.OnlineStateEvent
import org.greenrobot.eventbus.EventBus
import callback.RequestCallback2
import dialog.DialogManager

class ExitRoomAndPlayOkCallback(private val mediaInfo: MediaInfo, private val context: Context) : DialogManager.ConfirmListener {

    override fun onOk() {
        AbsNimLog.e("AudioPlayingActivity", "start(context, mediaInfo) -> exitRoom")
        // ExitRoomEvent is posted only on success and only if it has a subscriber; onFail ignores
        // the error.
        ChatRoomManager.getModel().exitRoom(object : RequestCallback2<RoomInfo?> {
            override fun onSuccess(o: RoomInfo?) {
                if (EventBus.getDefault().hasSubscriberForEvent(ExitRoomEvent::class.java)) {
                    EventBus.getDefault().post(ExitRoomEvent())
                }
            }

            override fun onFail(i: Int, error: String) {}
        })
        // Unlike the list variant, this appends to the play list rather than replacing it.
        VoiceApplication.getInstance().addToPlayList(mediaInfo)
        AudioPlayingActivity.openAudioPage(context)
        EventBus.getDefault().post(OnlineStateEvent().setOnline(false))
    }
}

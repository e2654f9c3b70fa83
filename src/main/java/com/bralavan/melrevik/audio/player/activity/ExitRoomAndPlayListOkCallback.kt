/*
 * Handles the OK button of a confirm dialog by leaving the current chat room and starting playback
 * of a whole list. In onOk, any ExitRoomEvent subscribers are told first, then the room exit is
 * requested with no result callback. After that the play list is replaced with mediaInfoList
 * starting at position, the audio page opens from the stored activity, and an offline state is
 * posted last.
 */
package com.bralavan.melrevik.audio.player.activity

import android.app.Activity
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.bean.MediaInfo
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import event.OnlineStateEvent
import org.greenrobot.eventbus.EventBus
import dialog.DialogManager

class ExitRoomAndPlayListOkCallback(private val mediaInfoList: List<MediaInfo>, private val position: Int, private val activity: Activity) : DialogManager.ConfirmListener {

    override fun onOk() {
        // The event is posted before the exit request and only when someone subscribes to it.
        if (EventBus.getDefault().hasSubscriberForEvent(ExitRoomEvent::class.java)) {
            EventBus.getDefault().post(ExitRoomEvent())
        }
        AbsNimLog.e("AudioPlayingActivity", "start(context, mediaIfoList, position) -> exitRoom")
        ChatRoomManager.getModel().exitRoom(null)
        VoiceApplication.getInstance().setPlayList(mediaInfoList, position)
        AudioPlayingActivity.openAudioPage(activity)
        EventBus.getDefault().post(OnlineStateEvent().setOnline(false))
    }
}

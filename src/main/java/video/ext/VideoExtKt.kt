/*
 * Playback helpers for Video and MediaInfo that take room state into account. playVideo and
 * playMediaInfo always leave the current room: they post an ExitRoomEvent, log, call
 * exitRoom(null) on the chat room model, then open the UriProvider.getVideoPlay URL in
 * CommonWebViewActivity. The dialog variants first check AvRoomDataManager for a current room;
 * with one they show an OK/cancel dialog and hand the item to a confirm object, without one they
 * open the same URL in VideoWebViewActivity with a title.
 */
@file:JvmName("VideoExtKt")

package video.ext

import android.content.Context
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.bean.MediaInfo
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.webview.VideoWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import dialog.DialogManager
import org.greenrobot.eventbus.EventBus

/**
 * 播放视频
 */
fun playVideo(context: Context, video: Video) {
    exitRoomAndPlayVideo(context, video)
}

/**
 * 播放多媒体视频
 */
fun playMediaInfo(context: Context, detail: MediaInfo) {
    exitRoomAndPlayMedia(context, detail)
}

/**
 * 播放视频（如果当前在房间中 弹窗提醒退房）
 */
fun Video.playVideoWithDialog(context: Context, dialogManager: DialogManager) {
    if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
        // Couple matching gets its own exit warning; any other active room gets the generic
        // exit-to-play text.
        val msg = if (AvRoomDataManager.get().isCoupleMatching()) {
            context.getString(R.string.math_room_exit_tips)
        } else {
            context.getString(R.string.dialog_tips_exit_room_to_play_video)
        }
        dialogManager.showOkCancelDialog(msg, VideoDeleteConfirm(context, this))
    } else {
        VideoWebViewActivity.Launcher.startWithTitle(context, UriProvider.getVideoPlay(opusId))
    }
}

/**
 * 退出房间并播放视频
 */
private fun exitRoomAndPlayVideo(context: Context, video: Video) {
    EventBus.getDefault().post(ExitRoomEvent())
    AbsNimLog.e("VideoExt", "Video.play -> exitRoom")
    ChatRoomManager.getModel().exitRoom(null)
    CommonWebViewActivity.start(context,UriProvider.getVideoPlay(video.opusId))
}

/**
 * 播放多媒体视频（如果当前在房间中 弹窗提醒退房）
 */
fun MediaInfo.playMediaWithDialog(context: Context) {
    // When a room is active the context must be a BaseActivity, because its dialogManager is
    // reached through a cast; without a room the cast never runs.
    if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
        val msg = if (AvRoomDataManager.get().isCoupleMatching()) {
            context.getString(R.string.math_room_exit_tips)
        } else {
            context.getString(R.string.dialog_tips_exit_room_to_play_video)
        }
        (context as BaseActivity).dialogManager.showOkCancelDialog(msg, MediaDeleteConfirm(context, this))
    } else {
        VideoWebViewActivity.Launcher.startWithTitle(context, UriProvider.getVideoPlay(mediaId.toInt()))
    }
}

/**
 * 退出房间并播放多媒体视频
 */
private fun exitRoomAndPlayMedia(context: Context, detail: MediaInfo) {
    EventBus.getDefault().post(ExitRoomEvent())
    AbsNimLog.e("VideoExt", "MediaInfo.playVideo -> exitRoom")
    ChatRoomManager.getModel().exitRoom(null)
    CommonWebViewActivity.start(context,UriProvider.getVideoPlay(detail.mediaId.toInt()))
}

/*
 * Plays VAP animation paths one after another: enqueue adds a path and starts playback if nothing
 * is playing, and the listener starts the next path after each completion or failure. The playing
 * flag is the only gate, so at most one load runs at a time.
 */
package com.dratavan.erban.avroom.widget

import android.content.Context
import android.util.AttributeSet
import com.netease.nim.uikit.common.ToastHelper
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import com.dratavan.erban.ext.loadWithErrorCallback
import logging.AppLogger
import vap.VapAnimListener
import java.util.LinkedList

/**
 * VAP专用
 */
class SampleVapQueueAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, styleRes: Int = 0
) : AnimView(context, attrs, styleRes) {
    /**
     * FIFO of waiting paths; a null or blank path ends the chain until the next enqueue.
     */
    private val queue = LinkedList<String>()
    private var playing = false

    init {
        scaleType = ScaleType.FIT_CENTER
        setAnimListener(object : VapAnimListener() {
            override fun onFailed(errorType: Int, errorMsg: String) {
                super.onFailed(errorType, errorMsg)
                // After a failure the queue advances to the next path.
                playing = false
                ToastHelper.showToast(context, errorMsg)
                playNext()
            }

            override fun onVideoComplete() {
                playing = false
                // 播放下一个
                playNext()
            }

            override fun onVideoStart() {
                playing = true
            }
        })
    }

    private fun playNext() {
        // Playing becomes true as soon as a load starts.
        if (playing) return
        val path = queue.poll()
        if (path.isNullOrBlank()) {
            return
        }
        playing = true
        // On a load error the path is dropped, logged and shown, and the queue moves on.
        loadWithErrorCallback(path) { error ->
            AppLogger.info("UI", error.message)
            ToastHelper.showToast(context, error.message)
            playing = false
            playNext()
        }
    }

    fun enqueue(path: String) {
        queue.add(path)
        playNext()
    }
}

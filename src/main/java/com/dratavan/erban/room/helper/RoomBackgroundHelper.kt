/*
 * Fills a room's background view from its RoomInfo. A null room hides the view, and a blank
 * backPic shows a built-in image chosen by room type. A backPic whose path ends in .svga is parsed
 * and animated, and other http or https URLs load as plain images. A caller-owned one-element
 * bgPicture array holds the last applied URL, so a repeat call with the same backPic skips
 * reloading. The array is reset to null whenever a default image is shown.
 */
package com.dratavan.erban.room.helper

import android.view.View
import android.widget.ImageView

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.room.bean.RoomInfo

import java.net.MalformedURLException
import java.net.URL

import app.svga.SvgaLoader

object RoomBackgroundHelper {
    /**
     * Only bgPicture[0] is read and written, so the array needs at least one element.
     */
    fun setRoomBackground(roomInfo: RoomInfo?, svgaRoomBg: SVGAImageView?, bgPicture: Array<String?>, shade: View?) {
        if (roomInfo == null) {
            svgaRoomBg?.clearAnimation()
            svgaRoomBg?.visibility = View.GONE
            return
        }

        // The shade view gets the match-room background in match mode and is cleared otherwise.
        if (roomInfo.isMatchMode) {
            shade?.setBackgroundResource(R.drawable.icon_match_room_bg)
        } else {
            shade?.setBackgroundResource(0)
        }

        val backPic = roomInfo.backPic
        if (backPic.isNullOrBlank()) {//走type 默认背景
            bgPicture[0] = null
            svgaRoomBg?.clearAnimation()
            svgaRoomBg?.visibility = View.VISIBLE
            when (roomInfo.type) {
                RoomInfo.ROOM_TYPE_HOME_PARTY -> svgaRoomBg?.setImageResource(R.mipmap.ic_room_background_party_mode)
                RoomInfo.ROOM_BLIND_DATE -> svgaRoomBg?.setImageResource(R.mipmap.ic_room_background_blind_date_mode)
                RoomInfo.ROOM_TYPE_MATCH -> svgaRoomBg?.setImageResource(R.drawable.icon_match_room_bg)
                else -> svgaRoomBg?.setImageResource(R.mipmap.ic_room_background_anchor_mode)
            }
            return
        }

        val split = roomInfo.backPic.split("?")
        if (split.isEmpty()) return
        val picF = split[0]
        // The .svga check comes first, so an http URL ending in .svga is animated. A value
        // matching neither branch leaves the view as it was.
        when {
            picF.endsWith(".svga") -> {
                svgaRoomBg?.clearAnimation()
                svgaRoomBg?.visibility = View.VISIBLE
                if (roomInfo.backPic != bgPicture[0]) {
                    bgPicture[0] = roomInfo.backPic
                    try {
                        // bgPicture[0] is already set when URL() throws, so the same malformed
                        // value is skipped on later calls.
                        SvgaLoader.getInstance().getParser().decodeFromURL(URL(bgPicture[0]), SvgaBackgroundCallback(svgaRoomBg, roomInfo))
                    } catch (e: MalformedURLException) {
                        e.printStackTrace()
                    }
                }
            }

            picF.startsWith("http://") || picF.startsWith("https://") -> {
                svgaRoomBg?.clearAnimation()
                svgaRoomBg?.visibility = View.VISIBLE
                if (roomInfo.backPic != bgPicture[0]) {
                    bgPicture[0] = roomInfo.backPic
                    ImageLoadUtils.loadRoomBgBackground(roomInfo.backPic,svgaRoomBg)
                }
            }
        }
    }


    /**
     * Finishes an SVGA load. Success shows and starts the animation, aligned to the start in match
     * mode, and failure hides the view.
     */
    class SvgaBackgroundCallback(
        private val svgaRoomBg: SVGAImageView?,
        private val roomInfo: RoomInfo
        ) : SVGAParser.ParseCompletion {
        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
            svgaRoomBg?.visibility = View.VISIBLE
            val drawable = SVGADrawable(svgaVideoEntity)
            svgaRoomBg?.setImageDrawable(drawable)
            if (roomInfo.isMatchMode) {
                svgaRoomBg?.scaleType = ImageView.ScaleType.FIT_START
            }
            svgaRoomBg?.startAnimation()
        }

        override fun onError() {
            svgaRoomBg?.visibility = View.GONE
        }
    }
}

/*
 * Shows room event entrances as a list of ActivityInfo rows, each with a name and an image that is
 * either a static picture or an SVGA animation. convert draws the name and static images, while
 * animated entries are loaded only in onViewAttachedToWindow and stopped in
 * onViewDetachedFromWindow. A view tag keyed by R.id.iv_room_event records which SVGA URL the
 * image view is waiting for. The async load touches the view only while that tag still matches, so
 * a recycled row is not given another row's animation.
 */
package com.dratavan.erban.room.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.solnobex.android.asmr.R
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.redPacket.bean.ActivityInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter
import app.svga.SvgaLoader

class RoomEventEntranceAdapter : BaseRecyclerViewAdapter<ActivityInfo>(R.layout.item_room_event_entrance) {

    override fun convert(holder: BaseViewHolder, info: ActivityInfo?) {
        if (info == null) return
        // Visibility is reset on every bind because a failed SVGA load below hides the view, and
        // the holder may be reused for another row.
        holder.getView<View>(R.id.iv_room_event).visibility = View.VISIBLE
        loadAlertImage(info, holder.getView(R.id.iv_room_event))
        holder.setText(R.id.tv_room_event, info.getActName())
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder?) {
        super.onViewAttachedToWindow(holder)
        if (holder == null) return
        // Reads the row from the adapter position at attach time and runs the image loading again
        // with the current data.
        val activityInfo = data[holder.absoluteAdapterPosition]
        val ivRoomEvent = holder.getView<SVGAImageView>(R.id.iv_room_event)
        if ("svga" == activityInfo.getImageType()) {
            loadSvga(ivRoomEvent, activityInfo.alertWinPic)
        }
        loadAlertImage(activityInfo, ivRoomEvent)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<View>(R.id.iv_room_event).setTag(R.id.iv_room_event, null)
        // getOrNull returns early when the position is no longer in data, for example after the
        // row was removed. The tag is cleared first, above, so any load still running for this
        // view is ignored either way.
        val info = data.getOrNull(holder.absoluteAdapterPosition) ?: return
        if ("svga" == info.getImageType()) {
            val ivRoomEvent = holder.getView<SVGAImageView>(R.id.iv_room_event)
            ivRoomEvent.stopAnimation()
        }
    }

    private fun loadAlertImage(info: ActivityInfo, imageView: SVGAImageView) {
        // A missing or blank type is treated as png; any other type, svga included, gets no static
        // image here.
        if ("png" == info.getImageType() || info.getImageType().isNullOrBlank()) {
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            ImageLoadUtils.loadImageWithPlaceholder(info.getAlertWinPic(), imageView)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadSvga(imageView: SVGAImageView, imageSvgaUrl: String) {
        if (imageSvgaUrl.isEmpty()) return
        // Set before the request starts, so the callbacks below can tell whether the view still
        // wants this URL when the result arrives.
        imageView.setTag(R.id.iv_room_event, imageSvgaUrl)

        SvgaLoader.getInstance().createObservable(imageSvgaUrl)
                .compose(RxHelper.bindContext(context))
                .subscribe({ videoItem: SVGAVideoEntity ->
                    if (imageView.getTag(R.id.iv_room_event) == imageSvgaUrl) {
                        val drawable = SVGADrawable(videoItem)
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        imageView.loops = -1
                        imageView.clearAnimation()
                        imageView.setImageDrawable(drawable)
                        imageView.startAnimation()
                    }
                }) { e: Throwable ->
                    e.printStackTrace()
                    AbsNimLog.e("RoomEventEntranceAdapter", "load svga error: ${e.message}")
                    // Hides the view only if it is still waiting for this URL; an error for a URL
                    // the view has moved on from is just logged.
                    if (imageView.getTag(R.id.iv_room_event) == imageSvgaUrl) {
                        imageView.visibility = View.GONE
                    }
                }
    }
}

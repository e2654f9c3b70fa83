/*
 * Shows the top three contributors of the current room, each as an avatar with a formatted amount.
 * updateRoomHeaderInfo is driven by the room header LiveData through an observer built in
 * initViews. register and unregister attach and detach that observer with observeForever, so
 * callers must pair them.
 */
package com.dratavan.erban.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import butterknife.ButterKnife
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutRoomRankBinding
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomHeaderInfo
import com.dratavan.xchat_android_library.utils.CountFormatter

/**
 * 房间贡献榜
 */
class RoomRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseRoomDataView(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutRoomRankBinding
    private var headerInfoObserver: Observer<RoomHeaderInfo>? = null

    private var roomHeaderInfo: RoomHeaderInfo = RoomHeaderInfo.emptyInfo

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {

        ButterKnife.bind(this)

        binding = LayoutRoomRankBinding.inflate(LayoutInflater.from(context), this, true)

        headerInfoObserver = Observer { this.updateRoomHeaderInfo(it) }
    }

    private fun updateRoomHeaderInfo(roomHeaderInfo: RoomHeaderInfo) {
        val contributionList = roomHeaderInfo.roomContributions
        val contributionNumList = roomHeaderInfo.roomContributionsNum

        // An empty list leaves all three slots as they were. Otherwise slot i takes entry i of
        // both lists, so with two contributors the third slot gets a null avatar and a null
        // amount.
        if (contributionList.isNotEmpty()) {

            bindContributionItem(contributionList.getOrNull(0), binding.ivRoomRankTop1, contributionNumList.getOrNull(0)?.toInt(), binding.tvTop1)
            bindContributionItem(contributionList.getOrNull(1), binding.ivRoomRankTop2, contributionNumList.getOrNull(1)?.toInt(), binding.tvTop2)
            bindContributionItem(contributionList.getOrNull(2), binding.ivRoomRankTop3, contributionNumList.getOrNull(2)?.toInt(), binding.tvTop3)
        }

        this.roomHeaderInfo = roomHeaderInfo
    }

    /**
     * A null avatar URL is still passed to the loader, with the translucent default head as its
     * fallback image; a null amount shows "0", and any other amount goes through CountFormatter.
     */
    private fun bindContributionItem(userAvatar: String?, avatarView: ImageView, userAmount: Int?, amountView: TextView) {
        ImageLoadUtils.loadImageWithOptions(userAvatar, avatarView, R.mipmap.ic_default_head_translucent)

        amountView.text = if (userAmount == null) "0" else CountFormatter.format(userAmount)
    }


    override fun register(context: Context) {
        // The observer is non-null because initViews assigns it from init. Since observeForever
        // ignores lifecycles, unregister must remove it.
        AvRoomDataManager.get().roomData.roomHeaderInfoLiveData.observeForever(headerInfoObserver!!)
    }

    override fun unregister(context: Context) {
        AvRoomDataManager.get().roomData.roomHeaderInfoLiveData.removeObserver(headerInfoObserver!!)
    }
}

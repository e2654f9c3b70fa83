/*
 * Pages through a list of related players, 20 per request, in a transparent bottom dialog 390dp
 * tall with pull-to-refresh and load-more. The page field is shared by every load: show and
 * refresh reset it to 1, and each successful response either replaces the list (page 1) or appends
 * to it before page is advanced. Tapping a row's avatar or its find button enters that player's
 * room through AVRoomActivity.
 */
package com.bralavan.melrevik.game.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogOnlineGameBinding
import com.bralavan.melrevik.game.adapter.OnlineGameAdapter
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.utils.DensityUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class OnlineGameDialog(context: Context) : AppCompatDialog(context, R.style.ErbanBottomSheetDialog) {

    private val binding = DialogOnlineGameBinding.inflate(layoutInflater)
    /**
     * Next page to request, starting at 1; it only advances after a success, so a failed load-more
     * retries the same page.
     */
    private var page = 1
    private val adapter = OnlineGameAdapter(true)

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        // Child clicks fire only for ids registered here, so both views must be listed for the
        // handler below to see them.
        adapter.addChildClickViewIds(R.id.tv_find_him, R.id.cir_avatar)
        adapter.setOnItemChildClickListener { _, view, position ->
            val info = adapter.data[position] ?: return@setOnItemChildClickListener
            if (view.id == R.id.cir_avatar || view.id == R.id.tv_find_him) {
                AVRoomActivity.enterRoom(this@OnlineGameDialog.context, info.roomId, 1, info.uid, info.nick)
            }
        }
        binding.smartRefreshLayout.setEnableLoadMore(true)
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // refresh: start again from the first page
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getOnlineGameList()
            }

            // load more: fetch the next page
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getOnlineGameList()
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun getOnlineGameList() {
        // The page size of 20 must stay equal to the threshold in the load-more check below.
        GameModel.getRelationPlayerList(page, 20)
            .compose(RxHelper.bindContext(context))
            .subscribe({ info ->
                binding.smartRefreshLayout.finishRefresh()
                // One callback serves both gestures, so both indicators are finished whichever one
                // started the request.
                binding.smartRefreshLayout.finishLoadMore()
                // On first show page is 1, so the list is replaced and page becomes 2; the next
                // load-more requests page 2 and appends.
                if (page == 1) {
                    adapter.setList(info.list)
                } else {
                    adapter.addData(info.list)
                }
                // Only a full page keeps load-more enabled: 13 items turn it off, while exactly 20
                // allow one more request, which turns it off if it comes back short.
                binding.smartRefreshLayout.setEnableLoadMore(info.list.size >= 20)
                page++
            }, {
                // page is not incremented on failure, and the list keeps what it already had.
                binding.smartRefreshLayout.finishRefresh()
                binding.smartRefreshLayout.finishLoadMore()
                ToastUtils.show(it.message)
                it.printStackTrace()
            })
    }

    override fun show() {
        super.show()
        // A transparent window background lets the layout's own shape show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        with(window?.attributes) {
            this?.width = ViewGroup.LayoutParams.MATCH_PARENT
            this?.height = DensityUtils.dpToPx(390f)
            this?.gravity = Gravity.BOTTOM
            this?.dimAmount = 0.5f
            // The edited attributes are assigned back so the window applies them.
            window?.attributes = this
        }
        // Every show restarts from the first page, replacing whatever an earlier showing loaded.
        page = 1
        getOnlineGameList()
    }
}

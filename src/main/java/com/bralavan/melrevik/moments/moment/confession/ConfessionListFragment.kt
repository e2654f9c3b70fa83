/*
 * Lists confession posts of one type in a pull-to-refresh list with load-more paging. The type
 * lives in the fragment arguments and picks both the title and the query. loadData asks
 * MomentModel for pages of 20 keyed by a timestamp cursor, replacing the list for the first page
 * and appending later ones. Refresh resets the cursor to 0, while load-more reuses the cursor that
 * the last page returned. Tapping a row opens the moment's detail screen, and a first page also
 * passes its rankPic to a ConfessionWallActivity host.
 */
package com.bralavan.melrevik.moments.moment.confession

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.CommonRefreshRecyclerDefaultViewBinding
import com.bralavan.melrevik.core.moments.moment.MomentModel
import com.bralavan.melrevik.moments.moment.activity.MomentDetailActivity
import com.dratavan.erban.base.BaseFragment
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import contract.FragmentContract

class ConfessionListFragment(
    type: Int = 1
) : BaseFragment(), FragmentContract {

    init {
        // Kept in the arguments: a fragment that the system makes again after a rotation or a restore is built
        // without it and gets its arguments back.
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * Read back from the arguments on each access, so a recreated fragment keeps its type.
     */
    private val type: Int
        get() = requireArguments().getInt("type")

    companion object

    private lateinit var binding: CommonRefreshRecyclerDefaultViewBinding
    /**
     * Paging cursor: 0 asks for the first page, and any other value is the nextTimestamp from the
     * previous response.
     */
    private var timestamp: Long = 0
    private val adapter = ConfessionAdapter()

    override fun getTitle(): CharSequence {
        // Type 1 gets one title string, and any other type gets a second one.
        return if (type == 1) {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_3f9810121c2076736e3d02b6285cfbfb)
        } else {
            AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_8818d4830dac5e2ade9f9587fc9ba1a4)
        }
    }

    @SuppressLint("CheckResult")
    override fun initiate() {
        // binding is lateinit and set in onCreateView, so this must run after the view is created.
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@ConfessionListFragment.context)
            adapter = this@ConfessionListFragment.adapter
        }
        adapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        adapter.setOnItemClickListener { a, v, i -> onItemClick(a, v, i) }
        // The first page loads before the refresh and load-more listeners are set. timestamp is
        // still 0 here, so the result replaces the list.
        loadData()
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            onLoadMore(refreshLayout)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = this.adapter.data[position]
        MomentDetailActivity.start(context, bean.dynamicId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommonRefreshRecyclerDefaultViewBinding.inflate(inflater)
        // The binding is inflated without a parent, so the RecyclerView's layout params come from
        // its container in the layout. 14dp margins are then applied at both ends.
        with(binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams) {
            marginStart = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_14)
            marginEnd = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_14)
        }
        return binding.root
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        timestamp = 0
        loadData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData()
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        MomentModel.getConfessionList(timestamp, 20, type)
            .compose(RxHelper.bindFragment(this))
            .subscribe({
                // A cursor of 0 marks the first page: the list is replaced, the refresh indicator
                // stops, and the banner is shown only when the host activity is a
                // ConfessionWallActivity.
                if (timestamp == 0L) {
                    adapter.setList(it.dynamicList)
                    binding.refreshLayout.finishRefresh()
                    val activity = activity
                    if (activity is ConfessionWallActivity) {
                        activity.showBanner(it.rankPic)
                    }
                } else {
                    adapter.addData(it.dynamicList)
                    binding.refreshLayout.finishLoadMore()
                }
                // Stored for the next load-more request.
                timestamp = it.nextTimestamp
                // A page shorter than the page size ends paging: 20 items leave load-more on,
                // while 13 turn it off.
                if(it.dynamicList.size < 20) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }, {
                // Both indicators are stopped because either a refresh or a load-more may have
                // failed. timestamp is unchanged, so the next attempt asks for the same page.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                toast(it.message)
            })
    }

}

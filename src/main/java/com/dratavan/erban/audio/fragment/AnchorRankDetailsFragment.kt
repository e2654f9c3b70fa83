/*
 * Shows the anchor ranking in a pull-to-refresh list, as either the audio or the video variant
 * chosen by the boolean stored under TYPE. initiate builds the adapter, and autoRefresh triggers
 * onRefresh, which resets page to 1 and calls requestPage. The presenter replies through
 * showRankList, which replaces or appends rows and advances page, or through showError. The
 * attention button goes through the presenter, and updateFansLike patches the matching rows.
 */
package com.dratavan.erban.audio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.CommonRefreshRecyclerViewBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.audio.presenter.RankAnchorDetailsPresenter
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.HomeAnchorRankAdapter
import com.dratavan.xchat_android_core.home.bean.HomeRankAnchorInfo
import com.dratavan.xchat_android_library.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import room.view.AnchorRankView

@CreatePresenter(RankAnchorDetailsPresenter::class)
class AnchorRankDetailsFragment : BaseMvpFragment<AnchorRankView, RankAnchorDetailsPresenter>(), AnchorRankView {
    /**
     * Selects which presenter request requestPage makes and is handed to the adapter in initiate.
     */
    private var isVideo: Boolean = false
    /**
     * The next page to request. It is reset to 1 on refresh and moved forward by showRankList
     * after each response.
     */
    private var page = 1

    private lateinit var mBinding: CommonRefreshRecyclerViewBinding
    private lateinit var mAnchorAdapter: HomeAnchorRankAdapter

    /**
     * Sends the current page number. Results come back asynchronously through showRankList or
     * showError.
     */
    private fun requestPage() {
        if (!isVideo) {
            mvpPresenter?.getAllAudioAnchorRankList(page)
        }else {
            mvpPresenter?.getAllVideoAnchorRankList(page)
        }
    }

    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = mAnchorAdapter.data[position]
        // Tapping the avatar opens that user's profile.
        if (view.id == R.id.cri_img) {
            ActivityNavigator.startUserCenter(context, info.uid)
        }
        if (view.id == R.id.tv_attention) {
            // The current isFansLike is passed so the presenter can act on the existing follow
            // state. The progress dialog stays up until updateFansLike or hideLoading dismisses
            // it.
            dialogManager?.showProgressDialog(context)
            mvpPresenter?.setUserAttention(info.uid, info.isFansLike)
        }
    }

    /**
     * Stops both indicators, whichever was running. page is left unchanged, so the next pull asks
     * for the same page again.
     */
    override fun showError(errorMessage: String?) {
        ToastUtils.show(errorMessage)
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    override fun hideLoading(errorMessage: String?) {
        dialogManager.dismissDialog()
    }

    override fun onInitArguments(bundle: Bundle) {
        super.onInitArguments(bundle)
        isVideo = bundle.getBoolean(TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = CommonRefreshRecyclerViewBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initiate() {
        mAnchorAdapter = HomeAnchorRankAdapter()
        // isVideo must already have been read from the arguments here so the adapter is put in the
        // right mode.
        mAnchorAdapter.setVideoMode(isVideo)

        // 列表初始化
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = mAnchorAdapter
        mAnchorAdapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        mAnchorAdapter.addChildClickViewIds(R.id.tv_attention, R.id.cri_img)
        mAnchorAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position -> onChildClick(baseQuickAdapter, view, position) }

        mBinding.refreshLayout.setEnableLoadMore(true)

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh always restarts from the first page, and showRankList then replaces the
                // list rather than appending.
                page = 1
                requestPage()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestPage()
            }
        })

        // Triggers onRefresh, so the first page loads as soon as the view is set up.
        mBinding.refreshLayout.autoRefresh()
    }

    /**
     * Every row with this uid is updated rather than stopping at the first match, and only those
     * rows are redrawn.
     */
    override fun updateFansLike(uid: Long, like: Boolean) {
        dialogManager.dismissDialog()

        if (mAnchorAdapter.data.size == 0) {
            return
        }
        val size = mAnchorAdapter.data.size
        for (i in 0 until size) {
            if (mAnchorAdapter.data[i].uid == uid) {
                mAnchorAdapter.data[i].isFansLike = like
                mAnchorAdapter.notifyItemChanged(i)
            }
        }
    }

    override fun showRankList(list: List<HomeRankAnchorInfo>, page: Int) {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // The page echoed by the presenter overrides the local value and is then incremented, so a
        // response for page 2 leaves page at 3 for the next load.
        this.page = page
        if (page == 1) {
            mAnchorAdapter.setList(list)
        } else {
            mAnchorAdapter.addData(list)
        }

        // A short page (fewer than 20 entries) ends load-more. A full page of 20 keeps it enabled,
        // so one more request may return an empty list, which then turns it off.
        this.page++

        // 返回满 20 条时允许继续加载
        mBinding.refreshLayout.setEnableLoadMore(list.size == 20)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any progress dialog still open so it does not outlive the view.
        dialogManager.dismissDialog()

    }

    companion object {
        private const val TYPE = "type"
        /**
         * Stores isVideo in the fragment arguments, which onInitArguments reads back under TYPE.
         */
        fun newInstance(isVideo:Boolean): AnchorRankDetailsFragment {
            val bundle = Bundle()
            bundle.putBoolean(TYPE, isVideo)
            val fragment = AnchorRankDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}

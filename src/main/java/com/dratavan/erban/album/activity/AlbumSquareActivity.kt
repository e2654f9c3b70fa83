/*
 * Two-pane album square: categories on the left, and albums of the selected category on the right,
 * with paging for each category. initView asks the presenter for the category list.
 * onGetAlbumRecommendList picks the category matching tagId, or else the first one, and asks for
 * its page 1. onGetAlbumRecommendDetailList replaces the list for page 1 and appends for later
 * pages. mPageMap keeps the last delivered page per category, so refresh and load-more each
 * continue from the right page.
 */
package com.dratavan.erban.album.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import view.AlbumSquareView
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityAlbumSquareBinding
import com.dratavan.erban.album.adapter.AlbumSquareDetailsAdapter
import com.dratavan.erban.album.adapter.VerticalTitleAdapter
import com.dratavan.erban.album.presenter.AlbumSquarePresenter
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.xchat_android_core.album.bean.AlbumSquareInfo
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@CreatePresenter(AlbumSquarePresenter::class)
class AlbumSquareActivity : BaseMvpActivity<AlbumSquareView, AlbumSquarePresenter>(), AlbumSquareView {

    private lateinit var mBinding: ActivityAlbumSquareBinding
    private lateinit var mAlbumAdapter: AlbumSquareDetailsAdapter
    private lateinit var mTitleAdapter: VerticalTitleAdapter
    /**
     * Maps categoryId to the last page delivered. Example: after page 2 of a category arrives,
     * load-more asks for page 3.
     */
    private lateinit var mPageMap: HashMap<Int, Int>
    private var categoryId = 0
    /**
     * type and tagId come from intent extras and default to 0; tagId only picks the first
     * selection.
     */
    private var type = 0
    private var tagId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAlbumSquareBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initTitleBar(getString(R.string.album_square))
        initView()
    }

    private fun initView() {
        mPageMap = HashMap()
        type = intent.getIntExtra("type", 0)
        tagId = intent.getIntExtra("tagId", 0)
        // Stays off until categories arrive, so no detail request is made for categoryId 0.
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mTitleAdapter = VerticalTitleAdapter()
        mBinding.leftRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.leftRecyclerView.adapter = mTitleAdapter
        mTitleAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mTitleAdapter.data[position]
            // Tapping the selected category again does not reload, but the statistics event below
            // is still sent.
            if (item?.categoryId != categoryId) {
                categoryId = item!!.categoryId
                mvpPresenter?.loadAlbumRecommendDetail(categoryId, 1, type)
                mTitleAdapter.setSelectedPosition(position)
            }
            val map = HashMap<String, String>()
            map.put("albumType", "${item?.recommendName}")
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_SQUARE_LIST_TYPE, map);
        }

        mAlbumAdapter = AlbumSquareDetailsAdapter()
        mBinding.rightRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.rightRecyclerView.adapter = mAlbumAdapter
        mAlbumAdapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        mvpPresenter?.loadAlbumRecommendList()
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh starts the current category over from page 1.
                mPageMap[categoryId] = 1
                mvpPresenter?.loadAlbumRecommendDetail(categoryId, 1, type)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A category missing from the map counts as page 1, so load-more asks for page 2.
                val page = mPageMap[categoryId] ?: 1
                val nextPage = page + 1
                mvpPresenter?.loadAlbumRecommendDetail(categoryId, nextPage, type)
            }
        })
    }

    override fun onGetAlbumRecommendDetailList(list: List<HomeAlbumInfo>, categoryId: Int, pageNo: Int) {
        // Both indicators are stopped whichever action made the request.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // The page is recorded even for a category that is no longer selected. A late reply for
        // another category is then dropped so the lists do not mix: if the user taps A and then B,
        // A's page 1 still sets mPageMap[A] to 1 but leaves the shown list alone.
        mPageMap[categoryId] = pageNo
        if (categoryId != this.categoryId) {
            return
        }
        if (pageNo == 1) {
            mAlbumAdapter.setList(list)
        } else {
            mAlbumAdapter.addData(list)
        }

    }

    override fun onGetAlbumRecommendList(list: MutableList<AlbumSquareInfo>) {
        // An empty list leaves paging off and loads no albums.
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(true)
        mTitleAdapter.setList(list)
        var selectPosition = 0
        // Resets every category to page 1. If several categories match tagId, the last one wins;
        // with no match, index 0 is used.
        list.forEachIndexed { index, albumSquareInfo ->
            mPageMap[albumSquareInfo.categoryId] = 1
            if (albumSquareInfo.categoryId == tagId) {
                selectPosition = index
            }
        }
        categoryId = list[selectPosition].categoryId
        mTitleAdapter.setSelectedPosition(selectPosition)
        mvpPresenter?.loadAlbumRecommendDetail(categoryId, 1, type)
    }

    override fun showToast(str: String?) {
        toast(str)
    }

    /**
     * mPageMap is not advanced, so the next load-more asks for the same page again.
     */
    override fun onGetAlbumRecommendDetailListFailed(errorMsg: String?) {
        toast(errorMsg)
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }
}

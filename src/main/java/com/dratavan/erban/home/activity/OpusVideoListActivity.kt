/*
 * Shows a user's works as video lists under a collapsing header, with one OpusVideoListFragment
 * per category tab, or a single fragment when no tabs come back. initView reads the uid extra and
 * asks the presenter for the list. showCategoryTags then builds the fragments, the ViewPager and
 * the tab strip, and fills the header. currentPosition is written by the tab and page listeners
 * and read by onClick to pick the fragment the bottom bar acts on. Fragments report select mode
 * through onSelectModeChanged, which shows or hides that bottom bar.
 */
package com.dratavan.erban.home.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.example.resource.R
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.databinding.ActivityCategoryTagItemListBinding
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.FragmentViewPagerAdapter
import com.dratavan.erban.home.fragment.OpusVideoListFragment
import com.dratavan.erban.home.presenter.OpusVideoListPresenter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerPageChangeWrapper
import com.dratavan.erban.utils.AppBarStateChangeListener
import com.dratavan.xchat_android_core.home.bean.CategoryTabList
import com.dratavan.xchat_android_core.home.bean.CategoryTagInfo
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import event.CloseChoiceEvent
import home.view.CategoryView

@CreatePresenter(OpusVideoListPresenter::class)
class OpusVideoListActivity : BaseMvpActivity<CategoryView, OpusVideoListPresenter>(), CategoryView,
    OpusVideoListFragment.OnSelectModeListener, View.OnClickListener {
    /**
     * Set in onCreate before initView runs, and every view access below depends on it.
     */
    private lateinit var mBinding: ActivityCategoryTagItemListBinding
    /**
     * Index of the selected page, kept in step by both the tab and page listeners; it starts at 0,
     * so the first fragment is the target before any selection.
     */
    private var currentPosition = 0
    /**
     * Filled only in showCategoryTags and in tabList order, so an index here matches the same tab
     * index.
     */
    private val fragments = ArrayList<Fragment>()
    private var tabList: List<com.dratavan.xchat_android_core.home.bean.CategoryTabList> = emptyList()
    /**
     * Stays 0 when the launching intent carries no uid extra.
     */
    private var userId = 0

    /**
     * The title goes to both the large header and the toolbar, so the text is ready whichever one
     * setHeaderViewsVisible shows.
     */
    private fun bindHeader(bgPic: String?, title: String?, desc: String?) {
        ImageLoadUtils.loadImage(bgPic, mBinding.imgBg)
        mBinding.tvTitle.text = title
        mBinding.tvToolbarTitle.text = title
        mBinding.tvDesc.text = desc
    }

    // Expanded app bar shows the large header, collapsed shows only the toolbar title
    private fun setHeaderViewsVisible(isVisible: Boolean) {
        if (isVisible) {
            mBinding.tvToolbarTitle.visibility = View.GONE
            mBinding.tvTitle.visibility = View.VISIBLE
            mBinding.tvDesc.visibility = View.VISIBLE
        } else {
            mBinding.tvToolbarTitle.visibility = View.VISIBLE
            mBinding.tvTitle.visibility = View.GONE
            mBinding.tvDesc.visibility = View.GONE
        }
    }

    private fun initView() {
        // Read before the request below because userId is passed to it and later to the single
        // fragment made when there are no tabs.
        userId = intent.getIntExtra("uid", 0)
        mvpPresenter?.getOpusVideoList(userId, 1, 0, 0)

        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}
            override fun onTabSelect(position: Int) {
                currentPosition = position
                // Guards the untabbed case, where tabList is empty but the pager still has one
                // page at position 0.
                if (CollectionUtils.isEmpty(tabList) || position >= tabList.size) {
                    return
                }
                val list = tabList[position]
                bindHeader(list.tagBgPic, list.listName, list.tagDesc)
            }
        })
        mBinding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Every state except COLLAPSED keeps the large header shown.
                setHeaderViewsVisible(state != State.COLLAPSED)
            }
        })
        mBinding.imgBack.setOnClickListener(this)
        mBinding.tvBottomCollection.setOnClickListener(this)
        // Only the collection action is wired up here; download and next stay hidden.
        mBinding.tvBottomDownload.visibility = View.GONE
        mBinding.tvBottomNext.visibility = View.GONE
    }

    override fun showCategoryError(error: String?) {
        ToastUtils.show(error)
    }

    override fun onSelectModeChanged(selectMode: Boolean) {
        if (selectMode) {
            mBinding.llBottom.visibility = View.VISIBLE
        } else {
            mBinding.llBottom.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        if (v == mBinding.imgBack) {
            finish()
        }
        // Stops clicks that arrive before showCategoryTags has added any fragment, because
        // fragments is empty until then.
        if (currentPosition >= fragments.size) {
            return
        }
        // Every entry added to fragments is an OpusVideoListFragment, so this cast matches what
        // showCategoryTags stores.
        val f = fragments.get(currentPosition) as OpusVideoListFragment
        if (v == mBinding.tvBottomCollection) {
            f.showAlbumDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setFullBlackStatuBar(this,false)
        mBinding = ActivityCategoryTagItemListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
    }

    override fun showCategoryTags(info: CategoryTagInfo?, catalogId: Int) {
        // Nothing is built unless both info and its tagVo are present, and the tagVo!! calls below
        // rely on this check.
        if (info == null) {
            return
        }
        if (info.tagVo == null) {
            return
        }
        tabList = info.tabList
        if (CollectionUtils.isEmpty(tabList)) {
            // Without tabs, the single list is keyed by userId and given a 10dp dimension; the
            // tabbed lists below are keyed by each tagId and given 20dp.
            val fragment = OpusVideoListFragment.newInstance(userId, resources.getDimensionPixelSize(com.chad.library.R.dimen.dp_10))
            fragment.setSelectModeListener(this)
            fragments.add(fragment)
            mBinding.apply {
                tabLayout.visibility = View.GONE
                viewLine.visibility = View.GONE
                viewPager.adapter = FragmentViewPagerAdapter(supportFragmentManager, fragments)
            }
            // The untabbed header takes tagName from tagVo, while tabbed headers use each tab's
            // listName.
            bindHeader(info.tagVo!!.tagBgPic, info.tagVo!!.tagName, info.tagVo!!.tagDesc)
        } else {
            val titles = arrayOfNulls<String>(tabList.size)
            mBinding.tabLayout.visibility = View.VISIBLE
            mBinding.viewLine.visibility = View.VISIBLE
            for (i in tabList.indices) {
                val tab = tabList[i]
                titles[i] = tab.tagName
                val fragment = OpusVideoListFragment.newInstance(tab.tagId, resources.getDimensionPixelSize(R.dimen.dp_20))
                fragment.setSelectModeListener(this)
                fragments.add(fragment)
            }
            // Setting the limit to the page count keeps every tab's fragment alive; with 3 tabs,
            // none is destroyed while swiping.
            mBinding.viewPager.offscreenPageLimit = titles.size
            val adapter = FragmentViewPagerAdapter(supportFragmentManager, fragments)
            mBinding.viewPager.adapter = adapter
            mBinding.tabLayout.setViewPager(mBinding.viewPager, titles)
            mBinding.viewPager.addOnPageChangeListener(object : ViewPagerPageChangeWrapper() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    if (CollectionUtils.isEmpty(tabList) || position >= tabList.size) {
                        return
                    }
                    bindHeader(tabList[position].tagBgPic,
                            tabList[position].listName, tabList[position].tagDesc)
                    // Posted on each page change, after the header has been updated for the new
                    // page.
                    EventBus.getDefault().post(CloseChoiceEvent())
                }
            })
            // ViewPager does not report onPageSelected for the starting page, so tab 0's header is
            // bound here directly.
            bindHeader(tabList.get(0).tagBgPic, tabList.get(0).listName, tabList.get(0).tagDesc)
        }
    }

    override fun onCategoryRefresh() {
        super.onCategoryRefresh()
    }
}

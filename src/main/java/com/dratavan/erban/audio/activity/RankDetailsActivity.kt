/*
 * Shows a ranking detail screen whose header, pages and bottom action bar depend on an integer
 * type passed in the launch intent. Launcher.start packs the type and a starting page index into
 * the intent. onCreate inflates the binding before initView reads those extras, builds one
 * fragment per page and wires a ViewPager, tabs and app bar listeners. For types 0 and 1, each
 * page's AudioRankDetailsFragment reports selection-mode changes back through onSelectModeChanged.
 * The bottom buttons then act on whichever fragment sits at the tracked position.
 */
package com.dratavan.erban.audio.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.netease.nim.uikit.StatusBarUtil
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityRankDetailsBinding
import com.dratavan.erban.audio.fragment.AnchorRankDetailsFragment
import com.dratavan.erban.audio.fragment.AudioRankDetailsFragment
import com.dratavan.erban.audio.fragment.VideoHotRankingTimeFragment
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.home.adapter.FragmentViewPagerAdapter
import com.dratavan.erban.ui.widget.OnPageSelectedListener
import com.dratavan.erban.utils.AppBarStateChangeListener

/**
 * 榜单详情页
 */
class RankDetailsActivity : BaseActivity(), View.OnClickListener, AudioRankDetailsFragment.SelectionListener {


    /**
     * start stores the extras under the keys "type" and "position", which initView reads back with
     * 0 as the default for each.
     */
    companion object Launcher {
        fun start(context: Context, type: Int, position: Int) {
            val intent = Intent(context, RankDetailsActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before initView runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRankDetailsBinding

    private var type: Int = 0
    /**
     * Starting page index from the intent, later overwritten by the page listener so onClick
     * targets the visible page.
     */
    private var position = 0
    /**
     * List order is the page order; filled once in initView and shared by the adapter and onClick.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Entering select mode collapses the app bar with animation and reveals the bottom bar;
     * leaving only hides the bar and does not re-expand the app bar.
     */
    override fun onSelectModeChanged(selectMode: Boolean) {
        if (selectMode) {
            binding.appBarLayout.setExpanded(false, true)
            binding.groupBottom.visibility = View.VISIBLE
        } else {
            binding.groupBottom.visibility = View.GONE
        }
    }

    private fun initView() {
        type = intent.getIntExtra("type", 0)
        position = intent.getIntExtra("position", 0)
        binding.imgBack.setOnClickListener(this)
        binding.tvBottomCollection.setOnClickListener(this)
        binding.tvBottomDownload.setOnClickListener(this)
        binding.tvBottomNext.setOnClickListener(this)
        // The Group applies one visibility change to these four views together, so
        // onSelectModeChanged toggles them all at once.
        binding.groupBottom.referencedIds = intArrayOf(R.id.view_bottom, R.id.tv_bottom_next, R.id.tv_bottom_collection, R.id.tv_bottom_download)

        // type: 0 audio popularity, 1 audio reward, 2 audio anchor, 3 video popularity, otherwise video anchor
        when (type) {
            0,
            1 -> {
                // Type 1 also resizes the title image to dp_240 by dp_36 and moves the title text
                // down by dp_10.
                if (type == 0) {
                    binding.imgBg.setImageResource(R.drawable.icon_audio_popularity_bg)
                    binding.imgTitle.setImageResource(R.drawable.icon_popularity_title)
                    binding.tvTitle.text = AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_a68619f7c77c166e2aafae2d6f984f9c)
                } else {
                    binding.imgBg.setImageResource(R.drawable.icon_audio_reward_bg)
                    val layoutParams = binding.imgTitle.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.width = resources.getDimensionPixelOffset(R.dimen.dp_240)
                    layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dp_36)
                    layoutParams.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_53)
                    binding.imgTitle.layoutParams = layoutParams
                    binding.imgTitle.setImageResource(R.drawable.icon_reward_title)
                    val tvLayoutParams = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
                    tvLayoutParams.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_10)
                    binding.tvTitle.layoutParams = tvLayoutParams
                    binding.tvTitle.text = AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_37dbd0362e20a1ecfb4b772fc95af7d6)

                }
                // The second argument runs 1, 2, 3, matching the tab labels set further down in
                // the order day, week, month.
                val allDayFragment = AudioRankDetailsFragment.newInstance(type, 1)
                // The listener is set only on these fragments, so types 2, 3 and 4 never show the
                // bottom bar.
                allDayFragment.listener = this
                val weekFragment = AudioRankDetailsFragment.newInstance(type, 2)
                weekFragment.listener = this
                val mothFragment = AudioRankDetailsFragment.newInstance(type, 3)
                mothFragment.listener = this
                fragments.add(allDayFragment)
                fragments.add(weekFragment)
                fragments.add(mothFragment)
            }
            3 -> {
                binding.imgBg.setImageResource(R.drawable.icon_video_popularity_bg)
                binding.imgTitle.setImageResource(R.drawable.icon_popularity_title)
                binding.tvTitle.text = AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_f58d24feda90060cab5f263c8b157638)
                // The cast assumes the pager's parent is a CoordinatorLayout; any other parent
                // throws ClassCastException here.
                val layoutParams = binding.viewPager.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_10)
                binding.viewPager.layoutParams = layoutParams

                fragments.add(VideoHotRankingTimeFragment.newInstance("day"))
                fragments.add(VideoHotRankingTimeFragment.newInstance("week"))
                fragments.add(VideoHotRankingTimeFragment.newInstance("month"))
            }
            2 -> {
                binding.imgBg.setImageResource(R.drawable.icon_audio_anchor_bg)
                binding.imgTitle.setImageResource(R.drawable.icon_talent_rank_title)
                binding.tvTitle.text = AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_8f3a8f1fd71c4aeb496d1293ed47de09)
                // Anchor types build a single page, which is why no tabs are attached for them
                // below.
                fragments.add(AnchorRankDetailsFragment.newInstance(false))
            }
            else -> {
                binding.imgBg.setImageResource(R.drawable.icon_video_anchor_bg)
                binding.imgTitle.setImageResource(R.drawable.icon_talent_rank_title)
                binding.tvTitle.text = AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_3be49cd54d3e44d574ed1424cfa5b408)
                fragments.add(AnchorRankDetailsFragment.newInstance(true))
            }
        }
        val adapter = FragmentViewPagerAdapter(
                supportFragmentManager,
                fragments)
        binding.viewPager.adapter = adapter
        // A limit equal to the page count keeps every page alive, so the fragment that onClick
        // fetches by index stays created.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.addOnPageChangeListener(object : OnPageSelectedListener() {
            override fun onPageSelected(position: Int) {
                this@RankDetailsActivity.position = position
            }
        })
        // The intent value picks the first page; for example, position 2 opens the third page of a
        // three-page set.
        binding.viewPager.currentItem = position
        // Types 2 and 4 have only one page, so no day/week/month tabs are bound for them.
        if (type != 2
                && type != 4) {
            binding.tabLayout.setViewPager(binding.viewPager, arrayOf(getString(R.string.rank_day), getString(R.string.rank_week), getString(R.string.rank_month)))
        }
        // Title image, text and side lines are hidden only in the COLLAPSED state; every other
        // state shows them again.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state === State.COLLAPSED) {
                    binding.imgTitle.visibility = View.GONE
                    binding.tvTitle.visibility = View.GONE
                    binding.viewLineLeft.visibility = View.GONE
                    binding.viewLineRight.visibility = View.GONE
                } else {
                    binding.imgTitle.visibility = View.VISIBLE
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.viewLineLeft.visibility = View.VISIBLE
                    binding.viewLineRight.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onClick(view: View?) {
        // finish does not return, so execution continues, but the back view matches none of the
        // later checks.
        if (view == binding.imgBack) {
            finish()
        }
        // Bottom actions exist only for types 0 and 1; every other type returns here, which keeps
        // the cast below limited to AudioRankDetailsFragment pages.
        if (type != 0
                && type != 1) {
            return
        }
        // Guards against an intent position beyond the page count that no page change has
        // corrected yet, which would otherwise throw IndexOutOfBoundsException.
        if (position >= fragments.size) return
        val fragment = fragments[position] as AudioRankDetailsFragment
        if (view == binding.tvBottomNext) {
            fragment.addSelectedToPlayList()
        }
        if (view == binding.tvBottomCollection) {
            fragment.onAddToAlbumClick()
        }
        if (view == binding.tvBottomDownload) {
            fragment.downloadSelected()
        }
    }

    /**
     * The order matters: the binding must be inflated and set as content before initView touches
     * its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setFullBlackStatuBar(this, false)
        binding = ActivityRankDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }
}

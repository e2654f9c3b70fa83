package com.bralavan.melrevik.moments.moment.confession

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.solnobex.android.asmr.databinding.ActivityConfessionWallBinding
import com.dratavan.erban.avroom.adapter.RoomContributeListAdapter
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.ui.utils.ImageLoadUtils

/**
 * The confession wall: the two confession lists (type 1 and type 2) in tabs, titled by the lists
 * themselves, and the ranking banner that the first page of a list brings along.
 */
class ConfessionWallActivity : BaseActivity() {

    private lateinit var binding: ActivityConfessionWallBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfessionWallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title bar is found by its id, title_bar.
        initTitleBar("")

        val pages = listOf(ConfessionListFragment(1), ConfessionListFragment(2))
        val titles = pages.map { it.getTitle().toString() }.toTypedArray()
        binding.viewPager.adapter = RoomContributeListAdapter(supportFragmentManager, pages.map { it as Fragment })
        binding.viewPager.offscreenPageLimit = pages.size
        binding.tabLayout.setViewPager(binding.viewPager, titles)
        binding.ivRank.visibility = View.GONE
    }

    /**
     * Shows the ranking banner above the lists; an empty address hides it.
     */
    fun showBanner(url: String?) {
        if (url.isNullOrEmpty()) {
            binding.ivRank.visibility = View.GONE
            return
        }
        binding.ivRank.visibility = View.VISIBLE
        ImageLoadUtils.loadImage(url, binding.ivRank)
    }
}

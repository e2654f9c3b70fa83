/*
 * Shows a titled screen with two swipeable tabs, audio then video, each backed by its own
 * fragment, and opens it on the tab the caller picked. The companion start method puts the title
 * and tab index into the intent. onCreate inflates the layout before initView reads those extras
 * back and wires the pager to the tab strip.
 */
package com.dratavan.erban.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityUpdateTodayBinding
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.home.adapter.NewHomeFragmentPagerAdapter
import com.dratavan.erban.home.fragment.HomeMediaFragment
import com.dratavan.erban.home.fragment.VideoMoreFragment

class UpdateTodayActivity : BaseActivity() {

    private lateinit var binding: ActivityUpdateTodayBinding

    private var position = 0
    private var title = ""

    fun initView() {
        position = intent.getIntExtra("position", 0)
        title = intent.getStringExtra("title") ?: ""
        initTitleBar(title)
        // Titles are in the same order as the fragments below, so index 0 labels HomeMediaFragment
        // and index 1 labels VideoMoreFragment.
        val tabTitles: Array<String> = arrayOf(getString(R.string.text_audio), getString(R.string.video))
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(HomeMediaFragment())
        fragments.add(VideoMoreFragment())
        val adapter = NewHomeFragmentPagerAdapter(
            supportFragmentManager,
            fragments
        )
        binding.viewPager.setAdapter(adapter)
        // A limit of 2 keeps both pages alive while the other one is shown.
        binding.viewPager.setOffscreenPageLimit(2)
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles)
        // This runs after the tab strip is bound, so a position of 1 opens the video tab.
        binding.viewPager.setCurrentItem(position)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateTodayBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        initView()
    }

    companion object {
        fun start(context: Context, title: String, position: Int) {
            val intent = Intent(context, UpdateTodayActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}

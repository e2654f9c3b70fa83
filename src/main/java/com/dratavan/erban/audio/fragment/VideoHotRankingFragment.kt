/*
 * Shows day, week and month video rankings in a swipeable pager with a matching tab strip. The
 * view binding exists only between onCreateView and onDestroyView, and initiate reads it, so
 * initiate must run inside that window. initiate builds one child fragment per period and gives
 * them to the pager adapter. It then links the tabs to the pager and keeps the selected tab's
 * title at 15 sp bold and the others at 13 sp normal, both on first display and after every page
 * change.
 */
package com.dratavan.erban.audio.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentVideoHotRankingBinding
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.home.adapter.NewHomeFragmentPagerAdapter
import com.dratavan.erban.ui.widget.OnPageSelectedListener

class VideoHotRankingFragment : BaseFragment() {
    /**
     * Nullable backing field so the view hierarchy can be released in onDestroyView while the
     * fragment instance lives on.
     */
    private var _binding: FragmentVideoHotRankingBinding? = null
    private val fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Throws if read while no view exists, such as after onDestroyView.
     */
    private val binding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVideoHotRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initiate() {
        // Titles are in the same order as the fragments added below, so tab i labels page i.
        val title = arrayOf(
            resources.getString(R.string.rank_day),
            resources.getString(R.string.rank_week),
            resources.getString(R.string.rank_month)
        )
        fragments.add(VideoHotRankingTimeFragment.newInstance("day"))
        fragments.add(VideoHotRankingTimeFragment.newInstance("week"))
        fragments.add(VideoHotRankingTimeFragment.newInstance("month"))
        binding.viewPager.adapter = NewHomeFragmentPagerAdapter(childFragmentManager, fragments)
        // A limit equal to the page count (3) keeps every other page inside the retained range
        // from any position.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.rankingTimeTabLayout.setViewPager(binding.viewPager, title)
        // The first pass styles page 0 as selected because it is the starting page, and ViewPager
        // reports no selection for it.
        for (i in 0 until fragments.size) {
            if (i == 0) {
                binding.rankingTimeTabLayout.getTitleView(i).textSize = 15f
                binding.rankingTimeTabLayout.getTitleView(i).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                binding.rankingTimeTabLayout.getTitleView(i).textSize = 13f
                binding.rankingTimeTabLayout.getTitleView(i).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
        binding.viewPager.addOnPageChangeListener(object : OnPageSelectedListener() {
            override fun onPageSelected(position: Int) {
                // Every tab is restyled, not just the old and new ones, so exactly one title is
                // bold after any jump, such as a tap from day straight to month.
                for (i in 0 until  binding.rankingTimeTabLayout.tabCount) {
                    if (i == position) {
                        binding.rankingTimeTabLayout.getTitleView(i).textSize = 15f
                        binding.rankingTimeTabLayout.getTitleView(i).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        binding.rankingTimeTabLayout.getTitleView(i).textSize = 13f
                        binding.rankingTimeTabLayout.getTitleView(i).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
        })
    }


}

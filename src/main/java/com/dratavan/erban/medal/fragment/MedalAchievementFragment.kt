/*
 * Shows one user's achievement medals in a three-column grid and keeps it in step with
 * MedalAchievementPresenter. A pull to refresh, or the automatic one at start, asks for the list
 * by userId. The answer comes back through onAchievementsLoaded or showError, and each of them
 * ends the refresh. Tapping a medal opens a shared detail dialog, which can ask for the grid to
 * refresh again, and counts from each loaded result go to an optional listener set by the host.
 */
package com.dratavan.erban.medal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentMedalLevelBinding
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.medal.adapter.MedalLevelAdapter
import com.dratavan.erban.medal.dialog.MedalAchievementDialog
import com.dratavan.erban.medal.presenter.MedalAchievementPresenter
import com.dratavan.xchat_android_core.medal.bean.AchievementMedal
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_library.utils.ToastUtils
import medal.AchievementMedalView

@CreatePresenter(MedalAchievementPresenter::class)
class MedalAchievementFragment : BaseMvpFragment<AchievementMedalView, MedalAchievementPresenter>(),
    AchievementMedalView {

    private lateinit var medalLevelAdapter: MedalLevelAdapter
    /**
     * Stays 0 until onInitArguments reads it; create is the path that stores it.
     */
    private var userId = 0L
    private lateinit var binding: FragmentMedalLevelBinding
    private var listener: MedalAchievementListener? = null

    /**
     * Built on first access, which is the setOnRefreshListener call in initiate, so it keeps the
     * userId held at that moment; a later change to userId does not reach it.
     */
    private val medalAchievementDialog by lazy {
        MedalAchievementDialog(mContext, userId)
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_medal_level

    override fun initiate() {
        medalLevelAdapter = MedalLevelAdapter()
        binding.levelRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.levelRecyclerView.adapter = medalLevelAdapter

        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            mvpPresenter?.loadAchievementList(userId)
        }
        medalAchievementDialog.setOnRefreshListener(object : MedalAchievementDialog.OnRefreshListener {
            override fun onRefresh() {
                binding.refreshLayout.autoRefresh()
            }
        })
        medalLevelAdapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        medalLevelAdapter.setOnItemClickListener { adapter, _, position ->
            medalAchievementDialog.show()
            // position indexes the filtered list, which lines up with the adapter's positions only
            // while every item is a HonorMedal.
            val medals = adapter.data.filterIsInstance<HonorMedal>()
            val honorId = medals[position].honorId
            // Passes true here, where MedalHonorFragment passes false to the same dialog.
            medalAchievementDialog.loadMedal(honorId, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is read by initiate and both result callbacks, so it must be set
        // here before any of them runs.
        binding = FragmentMedalLevelBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        medalAchievementDialog.dismiss()
    }

    override fun onInitArguments(bundle: Bundle) {
        super.onInitArguments(bundle)
        // getLong gives 0 when the key is missing, so userId then stays 0.
        userId = bundle.getLong("userId")
    }

    override fun onAchievementsLoaded(medal: AchievementMedal?) {
        binding.refreshLayout.finishRefresh()
        // A null medal or list gives the adapter no items, so the empty view shows.
        medalLevelAdapter.setList(medal?.honorVos as? MutableList<HonorMedal>)
        // Stats go out only for a non-null result and only when a listener has been set.
        medal?.let { listener?.onStatsChanged(it.honorNum, it.starNum) }
    }

    override fun showError(s: String?) {
        binding.refreshLayout.finishRefresh()
        ToastUtils.show(s)
    }

    fun setStatsListener(listener: MedalAchievementListener) {
        this.listener = listener
    }

    interface MedalAchievementListener {
        fun onStatsChanged(honor:Int, stars:Int)
    }
    companion object Factory {
        fun create(uid: Long): MedalAchievementFragment {
            return MedalAchievementFragment().also {
                it.arguments = Bundle().apply {
                    putLong("userId", uid)
                }
            }
        }
    }
}

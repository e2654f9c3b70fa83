/*
 * Shows one user's honor medals in a three-column grid, loaded through MedalHonorPresenter with
 * pull to refresh and an automatic first refresh. Results arrive through onHonorsLoaded or
 * showError, and both of them end the refresh. Tapping a medal opens a lazily built detail dialog,
 * whose own refresh callback restarts the grid's refresh. Unlike the achievement screen, no counts
 * are reported outward.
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
import com.dratavan.erban.medal.presenter.MedalHonorPresenter
import com.dratavan.xchat_android_core.medal.bean.AchievementMedal
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_library.utils.ToastUtils
import medal.HonorMedalView

@CreatePresenter(MedalHonorPresenter::class)
class MedalHonorFragment : BaseMvpFragment<HonorMedalView, MedalHonorPresenter>(),
    HonorMedalView {

    private lateinit var medalLevelAdapter: MedalLevelAdapter
    private var userId = 0L
    private lateinit var binding: FragmentMedalLevelBinding

    /**
     * Created at the setOnRefreshListener call in initiate and keeps the userId of that moment, so
     * onInitArguments must have set it already.
     */
    private val medalAchievementDialog by lazy {
        MedalAchievementDialog(mContext, userId)
    }

    override fun getRootLayoutId(): Int = R.layout.fragment_medal_level

    override fun initiate() {
        medalLevelAdapter = MedalLevelAdapter()
        binding.levelRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.levelRecyclerView.adapter = medalLevelAdapter
        medalLevelAdapter.setEmptyView(R.layout.layout_medal_empty_view)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            mvpPresenter?.loadHonorList(userId)
        }
        // Called after the refresh listener is in place, so the refresh it starts goes to
        // loadHonorList.
        binding.refreshLayout.autoRefresh()
        medalAchievementDialog.setOnRefreshListener(object : MedalAchievementDialog.OnRefreshListener {
            override fun onRefresh() {
                binding.refreshLayout.autoRefresh()
            }
        })
        medalLevelAdapter.setOnItemClickListener { adapter, _, position ->
            medalAchievementDialog.show()
            // The clicked position indexes this filtered list, so it matches only while the
            // adapter holds nothing but HonorMedal items.
            val medals = adapter.data.filterIsInstance<HonorMedal>()
            val honorId = medals[position].honorId
            // false here, against true from MedalAchievementFragment, for the same dialog.
            medalAchievementDialog.loadMedal(honorId, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMedalLevelBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog with the fragment so it is not left showing.
        medalAchievementDialog.dismiss()
    }

    override fun onInitArguments(bundle: Bundle) {
        super.onInitArguments(bundle)
        // A missing key leaves userId at 0, the value both loads and the dialog then use.
        userId = bundle.getLong("userId")
    }

    override fun onHonorsLoaded(medal: AchievementMedal?) {
        binding.refreshLayout.finishRefresh()
        // A null medal or null honorVos yields null, leaving the grid with no items.
        medalLevelAdapter.setList(medal?.honorVos as MutableList<HonorMedal>?)
    }

    override fun showError(s: String?) {
        binding.refreshLayout.finishRefresh()
        ToastUtils.show(s)
    }

    companion object Factory {
        fun create(uid: Long): MedalHonorFragment {
            return MedalHonorFragment().also {
                it.arguments = Bundle().apply {
                    // Same key that onInitArguments reads.
                    putLong("userId", uid)
                }
            }
        }
    }
}

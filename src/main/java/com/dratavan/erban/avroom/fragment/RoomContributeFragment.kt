/*
 * Shows one room contribution ranking, whose type comes from the ROOM_TYPE argument set by
 * createInstance. Each pull-to-refresh goes to loadData, which asks the presenter for the current
 * room's ranking of that type. The presenter answers through the view callbacks. showContributors
 * stores the top three in RoomRankDataManager and posts RefreshRoomRankEvent. appendContributors
 * fills the list and updateRank fills the logged-in user's own rank in the bottom bar. showNotice
 * ends the refresh with a toast. initiate fills the rest of that bottom bar once, from the cached
 * login user.
 */
package com.dratavan.erban.avroom.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.LayoutRoomRankCommonBinding
import com.dratavan.erban.avroom.adapter.RoomConsumerListAdapter
import com.dratavan.erban.avroom.presenter.RoomContributeListPresenter
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.utils.NickFormatUtil
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.manager.RoomRankDataManager
import com.dratavan.xchat_android_core.noble.NobleInfo
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.CountFormatter
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import event.RefreshRoomRankEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import rank.RankNumberUtil
import app.room.contribution.RoomContributionView

/**
 *
 *
 * 贡献榜
 *
 *
 */
@CreatePresenter(RoomContributeListPresenter::class)
class RoomContributeFragment : BaseMvpFragment<RoomContributionView, RoomContributeListPresenter>(),
    RoomContributionView {

    /**
     * Assigned in onCreateView. Every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: LayoutRoomRankCommonBinding
    private lateinit var mConsumeListAdapter: RoomConsumerListAdapter
    /**
     * Null when the argument is missing. It is passed unchanged to the presenter and used as the
     * key in RoomRankDataManager.
     */
    private var roomType: String? = null

    /* ----------------------------刷新列表-------------------------------- */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The refresh layout parameter is unused, and every refresh simply reloads.
        loadData()
    }

    private fun loadData() {
        // The bottom bar is reset to "unranked" before each request, so a rank icon from the
        // previous load does not stay visible until updateRank runs again.
        binding.bottomRankBinding.unrankedView.visibility = View.VISIBLE
        binding.bottomRankBinding.rankIconView.visibility = View.GONE
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (roomInfo != null) {
            // The presenter is reached with a safe call. If it is null, no request is made.
            mvpPresenter?.getSingleRoomRanking(roomInfo.uid, roomType)
        } else {
            // With no current room, nothing is requested and refreshLayout.finishRefresh() is called, as in
            // showNotice and appendContributors.
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun onInitArguments(bundle: Bundle) {
        roomType = bundle.getString(ROOM_TYPE)
    }

    override fun initiate() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mConsumeListAdapter = RoomConsumerListAdapter()
        binding.recyclerView.adapter = mConsumeListAdapter

        // 加载更多禁用、刷新启用、自动刷新
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.autoRefresh()
        // Each later pull gesture is routed to loadData.
        binding.refreshLayout.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }

        // With no cached login user, the bottom bar keeps its inflated defaults.
        val userInfo = UserModel.get().cacheLoginUserInfo
        if (userInfo != null) {
            ImageLoadUtils.loadImage(userInfo.avatar, binding.bottomRankBinding.avatarView)

            val levelVo = userInfo.userLevelVo
            if (levelVo != null) {
                val expLevelSeq = levelVo.experLevelSeq
                val charmLevelSeq = levelVo.charmLevelSeq
                var levelIcon: String? = levelVo.experPic
                // Whichever level is higher wins. For example, experience 5 and charm 8 shows
                // charmPic, while equal levels keep experPic.
                if (expLevelSeq < charmLevelSeq) {
                    levelIcon = levelVo.charmPic
                }
                ImageLoadUtils.loadImage(levelIcon, binding.bottomRankBinding.levelIconView)
            }

            // Only gender 1 gets the male icon, and every other value, including 0, gets the
            // female one.
            val genderIconId = if (userInfo.gender == 1) R.drawable.ic_male else R.drawable.ic_female
            binding.bottomRankBinding.genderIconView.setImageResource(genderIconId)
            binding.bottomRankBinding.nickView.text = NickFormatUtil.formatNick(userInfo.nick)
            // Nobles at or above EARL_LEVEL get color_ffe019. Everyone else, including users
            // without nobleInfo, gets white.
            if (userInfo.nobleInfo != null && userInfo.nobleInfo.nobleId >= NobleInfo.EARL_LEVEL) {
                binding.bottomRankBinding.nickView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_ffe019
                    )
                )
            } else {
                binding.bottomRankBinding.nickView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.luck.picture.lib.R.color.white
                    )
                )
            }

            // The badge appears only when nobleInfo exists and its icon string is non-empty.
            // Otherwise the view is hidden explicitly.
            if (userInfo.nobleInfo != null && !TextUtils.isEmpty(userInfo.nobleInfo.nobleIcon)) {
                val badgeResId = userInfo.nobleInfo.nobleIcon
                ImageLoadUtils.loadImage(badgeResId, binding.bottomRankBinding.nobleIconView)
                binding.bottomRankBinding.nobleIconView.visibility = View.VISIBLE
            } else {
                binding.bottomRankBinding.nobleIconView.visibility = View.GONE
            }
        }
    }

    /* -------------------------------------Presenter--------------------------------------------- */
    override fun showNotice(notice: String?) {
        // Stops the refresh animation before the message is shown, so a failed request does not
        // leave the spinner running.
        binding.refreshLayout.finishRefresh()
        ToastUtils.show(notice)
    }

    override fun showContributors(contributors: MutableList<RoomContributeUserInfo>?) {
        // The income label text changes only for the room owner. "day_contribute" and
        // "week_contribute" get their own strings, and any other type, including null, gets the
        // total label.
        if (AvRoomDataManager.get().isRoomOwner(AuthModel.get().currentUid)) {
            if (roomType == "day_contribute") {
                binding.bottomRankBinding.incomeLabel.text = getString(R.string.day_income)
            } else if (roomType == "week_contribute") {
                binding.bottomRankBinding.incomeLabel.text = getString(R.string.week_income)
            } else {
                binding.bottomRankBinding.incomeLabel.text = getString(R.string.total_income)
            }
        }
        // This callback neither touches the adapter nor finishes the refresh. It only stores the
        // list as this type's top three and posts the event for other views.
        RoomRankDataManager.get().setTopThreeRankList(roomType, contributors)
        EventBus.getDefault().post(RefreshRoomRankEvent())
    }

    override fun appendContributors(contributors: MutableList<RoomContributeUserInfo>?) {
        binding.refreshLayout.finishRefresh()
        // setList replaces the whole adapter contents rather than adding to them.
        mConsumeListAdapter.setList(contributors)
    }

    @SuppressLint("SetTextI18n")
    override fun updateRank(rank: Int, score: Int) {
        // Rank icon is shown first and then the label and score are set per rank.
        binding.bottomRankBinding.unrankedView.visibility = View.GONE  //未排名
        binding.bottomRankBinding.rankIconView.visibility = View.VISIBLE
        RankNumberUtil.setRankIcon(rank, binding.bottomRankBinding.rankIconView)
        // Rank 1 hides the income label and shows "NO.1". Rank 0 means unranked: it restores the
        // unranked view and shows the formatted score only if it is above 0, otherwise "--". Any
        // other rank shows the formatted score. For example, rank 0 with score 0 gives "--".
        when (rank) {
            1 -> {
                binding.bottomRankBinding.incomeLabel.visibility = View.GONE
                binding.bottomRankBinding.scoreText.text = "NO.1"
            }
            0 -> {
                binding.bottomRankBinding.incomeLabel.visibility = View.VISIBLE
                if (score > 0) {
                    binding.bottomRankBinding.scoreText.text = CountFormatter.format(score)
                } else {
                    binding.bottomRankBinding.scoreText.text = "--"
                }
                binding.bottomRankBinding.unrankedView.visibility = View.VISIBLE
                binding.bottomRankBinding.rankIconView.visibility = View.GONE
            }
            else -> {
                binding.bottomRankBinding.incomeLabel.visibility = View.VISIBLE
                binding.bottomRankBinding.scoreText.text = CountFormatter.format(score)
            }
        }
    }

    companion object {
        private const val ROOM_TYPE = "ROOM_TYPE"

        // 创建实例
        fun createInstance(type: String?): RoomContributeFragment {
            val fragment = RoomContributeFragment()
            // Pass the rank type as an argument.
            val args = Bundle()
            args.putString(ROOM_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutRoomRankCommonBinding.inflate(inflater, container, false)
        return binding.root
    }
}

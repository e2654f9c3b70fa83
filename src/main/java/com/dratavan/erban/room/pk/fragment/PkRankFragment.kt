/*
 * Shows one PK ranking list of a given type in a pull-to-refresh list, with a bottom panel for the
 * current user's own entry. The type comes from the argument bundle built by the companion
 * factories and is read in onInitArguments. It is then passed to the presenter on every refresh or
 * load-more request. The presenter answers through the PkRankListener callbacks: onRankListLoaded
 * fills or extends the adapter depending on the page number, and onMyRankUpdated redraws the
 * bottom panel. Tapping a row's cover enters that row's room.
 */
package com.dratavan.erban.room.pk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.pk.PkRankListener
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.FragmentPkRankBinding
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ext.formatCompact
import com.dratavan.erban.room.pk.adapter.PkRankAdapter
import com.dratavan.erban.room.pk.presenter.PkRankPresenter
import com.dratavan.erban.ui.utils.ImageLoadUtils
import com.dratavan.erban.ui.widget.recyclerview.decoration.SpacingDecoration
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.room.pk.bean.PkRankInfo
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.DensityUtils

@CreatePresenter(PkRankPresenter::class)
class PkRankFragment : BaseMvpFragment<PkRankListener, PkRankPresenter>(), PkRankListener {

    /**
     * Assigned in onCreateView; every other method reaches views through it, so they must run
     * after the view is created.
     */
    private lateinit var binding: FragmentPkRankBinding

    //榜单类型
    private var rankType = 0

    /**
     * One adapter for the fragment's life: a refresh replaces its list and a load-more appends to
     * it.
     */
    private val adapter = PkRankAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPkRankBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * rankType stays 0 when there is no bundle or no key; the factories set 1, 2 or 3 under the
     * same key.
     */
    override fun onInitArguments(arguments: Bundle?) {
        super.onInitArguments(arguments)

        if (arguments != null) {
            rankType = arguments.getInt("key_type_rank", 0)
        }
    }

    override fun initiate() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Half of 15 dp, that is 7.5 dp, converted to pixels and handed to the decoration.
        val spacing = DensityUtils.dpToPx(15f / 2)
        binding.recyclerView.addItemDecoration(SpacingDecoration(0, spacing, true))

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)
        // Starts a first refresh on open, so the first page is requested without the user pulling.
        binding.refreshLayout.autoRefresh()

        // A pull-down asks the presenter to start over; the list comes back through
        // onRankListLoaded.
        binding.refreshLayout.setOnRefreshListener {
            mvpPresenter?.refresh(rankType)
        }

        // Load-more asks for the next page of the same rank type.
        binding.refreshLayout.setOnLoadMoreListener {
            mvpPresenter?.loadData(rankType)
        }

        // Only the cover view is registered, so child clicks reach the listener from that view
        // alone.
        adapter.addChildClickViewIds(R.id.iv_cover)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            if (view.id == R.id.iv_cover) {
                // Enters the tapped row's room, passing the signed-in user's uid and nickname
                // along with the fixed value 1.
                AVRoomActivity.enterRoom(requireContext(), item.roomId, 1, AuthModel.get().currentUid, UserModel.get().nick)
            }
        }
    }


    /**
     * Every visibility in the panel is set on each call, so nothing shown by an earlier call stays
     * on screen.
     */
    override fun onMyRankUpdated(data: PkRankInfo) {
        ImageLoadUtils.loadRoomCover(data.avatar, binding.clBottom.ivCover, 7f)

        // A blank user avatar hides both the head and its frame.
        if (!data.userAvatar.isBlank()) {
            binding.clBottom.userHead.visibility = View.VISIBLE
            binding.clBottom.userHeadFrame.visibility = View.VISIBLE
            ImageLoadUtils.loadAvatarByType(data.userAvatar, binding.clBottom.userHead, R.drawable.default_user_head)
        } else {
            binding.clBottom.userHead.visibility = View.GONE
            binding.clBottom.userHeadFrame.visibility = View.GONE
        }

        ImageLoadUtils.loadImageWithDefault(data.danIcon, binding.clBottom.danIcon, R.drawable.default_user_head)

        binding.clBottom.pkStatusIcon.visibility = if (data.pkStatus) View.VISIBLE else View.INVISIBLE
        binding.clBottom.pkTag.visibility = if (data.pkStatus) View.VISIBLE else View.GONE
        binding.clBottom.roomName.text = data.roomName
        binding.clBottom.userNick.text = data.userNick

        // Zero or negative PK values hide the view, but the text is still set.
        binding.clBottom.pkValue.visibility = if (data.userPkValue <= 0) View.GONE else View.VISIBLE
        binding.clBottom.pkValue.text = "${data.userPkValue}"

        binding.clBottom.integral.paint.isFakeBoldText = true
        binding.clBottom.integral.text = data.integral.formatCompact()

        // A rank of 0 or less means no placement and shows only the empty marker. Ranks 1 to 3
        // show a medal image instead of the number. Any other positive rank shows the number, so
        // rank 7 shows "7".
        if (data.rank <= 0) {
            binding.clBottom.rankEmpty.visibility = View.VISIBLE
            binding.clBottom.rankNumber.visibility = View.GONE
            binding.clBottom.rankTop.visibility = View.GONE
        } else {
            binding.clBottom.rankEmpty.visibility = View.GONE
            binding.clBottom.rankNumber.visibility = View.VISIBLE
            binding.clBottom.rankTop.visibility = View.GONE

            when (data.rank) {
                1 -> {
                    binding.clBottom.rankTop.visibility = View.VISIBLE
                    binding.clBottom.rankNumber.visibility = View.GONE
                    binding.clBottom.rankTop.setImageResource(R.drawable.ic_pk_rank_top_1)
                }
                2 -> {
                    binding.clBottom.rankTop.visibility = View.VISIBLE
                    binding.clBottom.rankNumber.visibility = View.GONE
                    binding.clBottom.rankTop.setImageResource(R.drawable.ic_pk_rank_top_2)
                }
                3 -> {
                    binding.clBottom.rankTop.visibility = View.VISIBLE
                    binding.clBottom.rankNumber.visibility = View.GONE
                    binding.clBottom.rankTop.setImageResource(R.drawable.ic_pk_rank_top_3)
                }
                else -> {
                    binding.clBottom.rankTop.visibility = View.GONE
                    binding.clBottom.rankNumber.visibility = View.VISIBLE
                    binding.clBottom.rankNumber.text = "${data.rank}"
                }
            }

        }
    }

    /**
     * pageNo 1 is treated as a refresh result: it ends the refresh animation and replaces the
     * list. Any other page ends load-more and appends.
     */
    override fun onRankListLoaded(data: List<PkRankInfo>, pageNo: Int) {
        if (pageNo == 1) {
            binding.refreshLayout.finishRefresh()

            if (data.isNotEmpty()) {
                adapter.setList(data)
                binding.tipsEmpty.visibility = View.GONE
            } else {
                // Clears the adapter so rows from an earlier refresh don't remain under the empty
                // tip.
                adapter.setList(null)

                // True only when the shared PK data and its prompt are non-null and the prompt is
                // not blank. A null anywhere falls back to the default string.
                val hasTips = PkModel.pkDataInfo?.listPromptMsg?.isBlank() == false

                val text = if (hasTips) PkModel.pkDataInfo?.listPromptMsg else requireActivity().getString(R.string.tips_pk_rank_no_data)

                binding.tipsEmpty.text = text
                binding.tipsEmpty.visibility = View.VISIBLE
            }
        } else {
            binding.refreshLayout.finishLoadMore()

            // An empty later page only stops the load-more spinner; nothing is appended.
            if (data.isNotEmpty()) {
                adapter.addData(data)
            }

        }
    }

    companion object {
        /**
         * The three factories differ only in the rank type they store under the key that
         * onInitArguments reads.
         */
        fun createType1(): PkRankFragment {
            val f = PkRankFragment()
            val bundle = Bundle().apply {
                putInt("key_type_rank", 1)
            }
            f.arguments = bundle
            return f
        }

        fun createType2(): PkRankFragment {
            val f = PkRankFragment()
            val bundle = Bundle().apply {
                putInt("key_type_rank", 2)
            }
            f.arguments = bundle
            return f
        }

        fun createType3(): PkRankFragment {
            val f = PkRankFragment()
            val bundle = Bundle().apply {
                putInt("key_type_rank", 3)
            }
            f.arguments = bundle
            return f
        }
    }

}

package com.dratavan.erban.room.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.room.callback.HourRankView
import com.luck.picture.lib.R
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.FragmentRoomHourRankBinding
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.ext.loadAndPlay
import com.dratavan.erban.room.adapter.RoomHourRankAdapter
import com.dratavan.erban.room.presenter.RoomHourRankPresenter
import com.dratavan.erban.ui.utils.ImageLoader
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.attachment.RefreshHourRankEvent
import com.dratavan.xchat_android_core.room.bean.HourRankInfo
import com.dratavan.xchat_android_library.utils.CountFormatter
import com.dratavan.xchat_android_library.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import app.event3.ExitRoomEvent2

@CreatePresenter(RoomHourRankPresenter::class)
class RoomHourRankFragment : BaseMvpFragment<HourRankView, RoomHourRankPresenter>(), HourRankView  {

    /**
     * hourType selects the list requested from the presenter. Value 0 shows the tips and countdown
     * and posts RefreshHourRankEvent; any other value hides the tips and countdown. It stays 0
     * until onInitArguments reads the "type" argument.
     */
    private var hourType : Int = 0
    /**
     * Both lateinit fields are set later: binding in onCreateView, the adapter in initiate.
     * showHourRank, showError and updateCountDown all touch binding, so calling them before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var mHourAdapter : RoomHourRankAdapter
    private lateinit var binding: FragmentRoomHourRankBinding

    companion object {
        fun newInstance(hourType: Int): RoomHourRankFragment {
            val startExerciseActivity = RoomHourRankFragment()
            val args = Bundle()
            // The key "type" must match the one onInitArguments reads back. If only one side
            // changes, hourType silently stays 0.
            args.putInt("type", hourType)
            startExerciseActivity.arguments = args
            return startExerciseActivity
        }
    }

    @SuppressLint("CheckResult")
    override fun showHourRank(info: HourRankInfo) {
        // Stops the refresh spinner for both a pull-to-refresh and the first request from
        // initiate.
        binding.refreshLayout.finishRefresh()
        // Replaces the whole list. An empty ranks list shows the empty view set up in initiate.
        mHourAdapter.setList(info.ranks)
        if(hourType == 0) {
            binding.tvTips.text = info.tips
            binding.tvTips.visibility = View.VISIBLE
            binding.tvCountdown.visibility = View.VISIBLE
            binding.countdownIcon.visibility = View.VISIBLE
            // The code treats ttl as milliseconds. For example, ttl 125500 gives sec 125 (integer
            // division drops 500), which is shown at once and handed to the presenter to tick
            // down. When ttl is 0 or less, no countdown starts and tvCountdown keeps its previous
            // text.
            if(info.ttl > 0) {
                val sec =  info.ttl/1000
                binding.tvCountdown.text = TimeUtil.secToTime(sec.toInt())
                mvpPresenter?.startCountDownTime(sec)
            }
        } else {
            binding.tvTips.visibility = View.GONE
            binding.tvCountdown.visibility = View.GONE
            binding.countdownIcon.visibility = View.GONE
        }
        val meRankInfo = info.meRank
        // Without meRank, every view in the personal row is hidden, including the rank and live
        // badges, and the method returns early. So no event is posted and none of the code below
        // runs.
        if(meRankInfo == null) {
            binding.layoutMyRank.visibility = View.GONE
            binding.imgAvatar.visibility = View.GONE
            binding.myRankBg.visibility = View.GONE
            binding.tvNick.visibility = View.GONE
            binding.tvRoomTag.visibility = View.GONE
            binding.tvDiff.visibility = View.GONE
            binding.tvRankStatus.visibility = View.GONE
            binding.tvRanking.visibility = View.GONE
            binding.imgRankTop.visibility = View.GONE
            binding.imgLiveIcon.visibility = View.GONE
            binding.imgLiveBg.visibility = View.GONE
            binding.liveTag.visibility = View.GONE
            return
        }
        if(hourType == 0) {
            // Only the type 0 list broadcasts the personal entry, and only when meRank exists.
            EventBus.getDefault().post(RefreshHourRankEvent(meRankInfo)) //发送刷新小时榜事件
        }
        // tvRanking, imgRankTop and the three live views are left out here. The when block and the
        // live check below set their visibility on every path.
        binding.layoutMyRank.visibility = View.VISIBLE
        binding.myRankBg.visibility = View.VISIBLE
        binding.imgAvatar.visibility = View.VISIBLE
        binding.tvNick.visibility = View.VISIBLE
        binding.tvRoomTag.visibility = View.VISIBLE
        binding.tvDiff.visibility = View.VISIBLE
        binding.tvRankStatus.visibility = View.VISIBLE
        ImageLoader.loadDefaultCover(binding.imgAvatar, meRankInfo.avatar)
        binding.tvNick.text = meRankInfo.nick
        binding.tvRoomTag.text = meRankInfo.roomTag
        binding.tvDiff.text = CountFormatter.format(meRankInfo.diff)
        // Four status strings are possible: ranking 1 and the current user's uid; ranking 1 for
        // anyone else; ranking 0; any other ranking. For example, the current user at ranking 3
        // gets the last string.
        if(meRankInfo.uid == AuthModel.get().getCurrentUid() && meRankInfo.ranking == 1) {
            binding.tvRankStatus.text = AppContextHolder.context.getString(R.string.md5_c284c93da94609af124f8c50b95f8038)
        } else {
            if(meRankInfo.ranking == 1) {
                binding.tvRankStatus.text = AppContextHolder.context.getString(R.string.md5_159e65b6d13f35a5a938adc3346179eb)
            } else {
               if(meRankInfo.ranking == 0) {
                   binding.tvRankStatus.text = AppContextHolder.context.getString(R.string.md5_633bb540b11c262c6db1880a69f41367)
               } else {
                binding.tvRankStatus.text = AppContextHolder.context.getString(R.string.md5_862ac96e3a98a049aee1a22c7788b1a6)
               }
            }
        }
        // Ranks 1 to 3 show a medal image instead of text, 0 shows "-", and other values show the
        // number, e.g. 7 shows "7". A negative value also reaches else, so -2 prints as "-2".
        when (meRankInfo.ranking) {
            1 -> {
                binding.tvRanking.visibility = View.GONE
                binding.imgRankTop.visibility = View.VISIBLE
                binding.imgRankTop.setImageResource(com.solnobex.android.asmr.R.drawable.ic_pk_rank_top_1)
            }
            2 -> {
                binding.tvRanking.visibility = View.GONE
                binding.imgRankTop.visibility = View.VISIBLE
                binding.imgRankTop.setImageResource(com.solnobex.android.asmr.R.drawable.ic_pk_rank_top_2)
            }
            3 -> {
                binding.tvRanking.visibility = View.GONE
                binding.imgRankTop.visibility = View.VISIBLE
                binding.imgRankTop.setImageResource(com.solnobex.android.asmr.R.drawable.ic_pk_rank_top_3)
            }
           0 -> {
               binding.tvRanking.visibility = View.VISIBLE
               binding.tvRanking.text = "-"
               binding.imgRankTop.visibility = View.GONE
           }
            else -> {
                binding.tvRanking.visibility = View.VISIBLE
                binding.imgRankTop.visibility = View.GONE
                binding.tvRanking.text = meRankInfo.ranking.toString()
            }
        }
        // The live badge appears only when the entry is in a room (inRoomId > 0) and
        // pkStatusIconV2 is not blank. setLoop(Int.MAX_VALUE) is applied before loadAndPlay so the
        // animation keeps repeating.
        if(meRankInfo.inRoomId <= 0 || meRankInfo.pkStatusIconV2.isBlank()){
            binding.imgLiveIcon.visibility = View.GONE
            binding.imgLiveBg.visibility = View.GONE
            binding.liveTag.visibility = View.GONE
        }else{
            binding.imgLiveIcon.visibility = View.VISIBLE
            binding.imgLiveBg.visibility = View.VISIBLE
            binding.liveTag.visibility = View.VISIBLE
            binding.imgLiveIcon.setLoop(Int.MAX_VALUE)
            binding.imgLiveIcon.loadAndPlay(meRankInfo.pkStatusIconV2)
        }

    }


    /**
     * Failures also end the refresh. The list and personal row keep the content from the last
     * successful load.
     */
    override fun showError(message: String?) {
        binding.refreshLayout.finishRefresh()
        ToastUtils.show(message)
    }

    /**
     * initiate uses binding, so it must run after onCreateView has inflated the layout.
     */
    override fun initiate() {
        //设置列表
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mHourAdapter = RoomHourRankAdapter()
        mHourAdapter.setEmptyView(com.solnobex.android.asmr.R.layout.fragment_no_data_large_iv)
        binding.recyclerView.adapter = mHourAdapter
        // Only pull-to-refresh is enabled; it re-requests the same hourType and there is no
        // paging.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener { mvpPresenter?.requestHourRank(hourType) }

        // Tapping the personal row posts ExitRoomEvent2 first, then finishes the hosting activity.
        binding.layoutMyRank.setOnClickListener {
            EventBus.getDefault().post(ExitRoomEvent2())
            activity?.finish()
        }
        // The first load. Its result comes back through showHourRank or showError.
        mvpPresenter?.requestHourRank(hourType)

        mHourAdapter.setOnItemClickListener { adapter, view, position ->
            val info = mHourAdapter.data[position]
            val context = context
            // A tap enters the entry's room only if the fragment is attached (context not null),
            // the entry has a room (inRoomId > 0), and that room differs from the one
            // AvRoomDataManager reports. Tapping the current room does nothing.
            if(context != null && info.inRoomId > 0 && AvRoomDataManager.get().getRoomId() != info.inRoomId) {
                AVRoomActivity.enterRoom(context, info.inRoomId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRoomHourRankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onInitArguments(bundle: Bundle) {
        // getInt returns 0 when the key is missing, so the type 0 behaviour is the default.
        hourType = bundle.getInt("type");
    }

    override fun updateCountDown(t: Int) {
        // Receives the remaining seconds from the presenter and formats them with the same
        // TimeUtil.secToTime used for the first value in showHourRank.
        binding.tvCountdown.text = TimeUtil.secToTime(t)
    }

    override fun onDestroyView() {
        // Stops the presenter's countdown before the views it updates are torn down, then clears
        // the field. If the disposable is null, the comparison null == false is false, so nothing
        // is disposed.
        if(mvpPresenter?.countDownDisposable?.isDisposed == false) {
            mvpPresenter?.countDownDisposable?.dispose()
            mvpPresenter?.countDownDisposable = null
        }
        super.onDestroyView()
    }

}

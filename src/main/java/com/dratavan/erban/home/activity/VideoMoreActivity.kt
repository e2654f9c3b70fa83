/*
 * Shows a paged two-column grid of videos, loaded by VideoMorePresenter from the type, uid, tagId
 * and albumId intent extras. onCreate reads the extras, builds both adapters, hands the parameters
 * to the presenter and requests the first page. The presenter answers through the RecommendView
 * callbacks, and reaching the end of the list calls loadData again. For type 2 owned by the
 * current user, a title-bar action swaps between a settings icon and a save label to switch the
 * adapter's delete mode. An empty type-2 list is replaced by a fetched recommendation panel.
 */
package com.dratavan.erban.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.databinding.ActivityVideoMoreBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.HomeRecommendAdapter
import com.dratavan.erban.home.adapter.HomeVideoAdapter
import com.dratavan.erban.home.presenter.VideoMorePresenter
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMultiInfo
import com.dratavan.xchat_android_core.home.bean.Video
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol
import com.dratavan.xchat_android_core.utils.sp.saveAlbumHistoryId
import event.AlbumEditEvent
import org.greenrobot.eventbus.EventBus
import home.view.RecommendView
import kotlin.LazyThreadSafetyMode
import video.ext.playVideoWithDialog
import ui.dialog.DialogButton

/**
 * The annotation names VideoMorePresenter as this activity's presenter type; mvpPresenter is
 * always called null-safely here.
 */
@CreatePresenter(VideoMorePresenter::class)
class VideoMoreActivity : BaseMvpActivity<RecommendView, VideoMorePresenter>(), RecommendView, OnLoadMoreListener {
    /**
     * Drives branching: 2 enables the own-list manage action, skips the standard empty view, saves
     * albumId history and uses the recommendation fallback; launch logs a statistics event only
     * for 0.
     */
    private var type: Int = 0
    private var tagId: Int = 0
    private var title: String = ""
    private var uid: Long = 0
    /**
     * Read from the intent and only forwarded unchanged to startEditCollectionAlbum.
     */
    private var showStatus: Boolean = false
    private var albumId: Long = 0

    private lateinit var binding: ActivityVideoMoreBinding
    /**
     * Created at construction, while mRecommendAdapter is assigned in initAdapter and must not be
     * touched before onCreate reaches that call.
     */
    private val videoAdapter = HomeVideoAdapter()
    private lateinit var mRecommendAdapter: HomeRecommendAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The local shadows the field; a missing extra falls back to the video string resource.
        val title = intent.getStringExtra("title") ?: getString(R.string.video)
        this.title = title

        initTitleBar(title)

        type = intent.getIntExtra("type", 0)
        showStatus = intent.getBooleanExtra("showStatus", false)
        tagId = intent.getIntExtra("tagId", 0)
        uid = intent.getLongExtra("uid", 0L)
        albumId = intent.getLongExtra("key_album_id", 0L)

        // Must run after type and albumId are read, because it branches on type and saves albumId.
        initAdapter()

        // Parameters are set before the first loadData so the first page uses the intent values.
        mvpPresenter?.setLoadParams(type, uid, tagId, albumId)
        mvpPresenter?.loadData()

        //是自己
        if (type == 2 && AuthModel.get().isSelf(uid)) {
            binding.titleBar.addAction(manageAction)
        }
    }

    /**
     * The activity keeps no page counter; each end-of-list event just asks the presenter for more
     * data.
     */
    override fun onLoadMore() {
        mvpPresenter?.loadData()
    }

    /**
     * 管理-设置
     */
    private val manageAction: TitleBar.ImageAction by lazy {
        // Both lazy actions are created once, so removeAction and addAction always act on the same
        // instances when swapping them.
        object : TitleBar.ImageAction(R.drawable.icon_black_set, R.string.setting) {

            override fun performAction(view: View) {
                if (type == 2) { // 合集时
                    showSettingsDialog()
                } else {
                    binding.titleBar.removeAction(this)
                    binding.titleBar.addAction(saveAction)
                    setEditMode(true)
                }
            }
        }
    }

    /**
     * 管理-编辑
     */
    private val saveAction by lazy {
        // Tapping it swaps back to manageAction and turns delete mode off, undoing enterEditMode.
        object : TitleBar.TextAction(
            AppContextHolder.context
                .getString(com.luck.picture.lib.R.string.md5_769d88e425e03120b83ee4ed6b9d588e)
        ) {

            override fun performAction(view: View?) {
                binding.titleBar.removeAction(this)
                binding.titleBar.addAction(manageAction)
                setEditMode(false)
            }
        }
    }

    /**
     * The public option is always listed, the delete option only when the grid holds at least one
     * item; with an empty list the dialog offers just the public option.
     */
    private fun showSettingsDialog() {
        val publicButton = DialogButton(getString(R.string.set_public)) {
            setPublic()
        }

        val deleteButton = DialogButton(getString(R.string.delete_video)) {
            enterEditMode()
        }

        val list = ArrayList<DialogButton>().apply {
            add(publicButton)
            if (videoAdapter.data.size > 0) {
                add(deleteButton)
            }
        }
        dialogManager?.showCommonPopupDialog(
            getString(R.string.please_select),
            list,
            getString(R.string.cancel),
            false
        )
    }

    private fun setPublic() {
        ActivityNavigator.startEditCollectionAlbum(this, title, albumId, showStatus, true)
    }

    private fun enterEditMode() {
        binding.titleBar.removeAction(manageAction)
        binding.titleBar.addAction(saveAction)
        setEditMode(true)
    }

    /**
     * Two spans per row; viewType 2 items take one span each, all others fill the row.
     */
    private fun initAdapter() {
        val gridLayoutManager = GridLayoutManager(this, 2)
        binding.recyclerViewVideo.layoutManager = gridLayoutManager

        binding.recyclerViewVideo.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                val position = parent.getChildAdapterPosition(view)
                // Views being removed have no adapter position; returning leaves their offsets at
                // zero.
                if (position == RecyclerView.NO_POSITION) return

                // Left-column items get 16dp outside and 4dp inside, right-column items the
                // mirror, so the gap between columns is 4dp plus 4dp. Full-width rows also start
                // at span 0 and get 16dp left, 4dp right.
                val spanIndex = gridLayoutManager.spanSizeLookup.getSpanIndex(position, gridLayoutManager.spanCount)
                if (spanIndex == 0) {
                    outRect.left = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_16)
                    outRect.right = resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_4)
                } else {
                    outRect.left = resources.getDimensionPixelOffset(com.chad.library.R.dimen.dp_4)
                    outRect.right = resources.getDimensionPixelOffset(com.example.resource.R.dimen.dp_16)
                }
            }
        })

        // 类型为 2 的条目占一列，其余占满整行
        videoAdapter.setGridSpanSizeLookup { _, viewType, _ ->
            if (viewType == 2) 1 else gridLayoutManager.spanCount
        }

        videoAdapter.loadMoreModule.isEnableLoadMore = true
        videoAdapter.loadMoreModule.setOnLoadMoreListener(this)
        videoAdapter.setOnItemClickListener(onItemClickListener)
        // Registering the id is what routes taps on the delete icon to onItemChildClickListener.
        videoAdapter.addChildClickViewIds(R.id.iv_delete)
        videoAdapter.setOnItemChildClickListener(onItemChildClickListener)
        binding.recyclerViewVideo.adapter = videoAdapter

        // Type 2 relies on the recommendation panel in updateEmptyView instead of an empty layout,
        // and records the album id and posts AlbumEditEvent once at setup.
        if (type != 2) {
            videoAdapter.setEmptyView(R.layout.item_store_empty)
        } else {
            saveAlbumHistoryId(albumId)
            EventBus.getDefault().post(AlbumEditEvent())
        }

        // Separate vertical recommendation list; its retry button refetches recommendations.
        binding.layoutRoot.rvRecommend.layoutManager = LinearLayoutManager(this)
        mRecommendAdapter = HomeRecommendAdapter()
        binding.layoutRoot.rvRecommend.adapter = mRecommendAdapter
        mRecommendAdapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        binding.layoutRoot.btnRefresh.setOnClickListener {
            onRetryClick()
        }
    }

    /**
     * NONE skips lazy locking; it is first read in initAdapter on the main thread. Taps on
     * non-Video entries do nothing.
     */
    private val onItemClickListener by lazy(LazyThreadSafetyMode.NONE) {
        OnItemClickListener { _, _, position ->
            val homeInfo = videoAdapter.data[position]
            if (homeInfo is Video) {
                val data: Video = homeInfo
                data.playVideoWithDialog(this@VideoMoreActivity, dialogManager)
            }
        }
    }

    private val onItemChildClickListener by lazy(LazyThreadSafetyMode.NONE) {
        OnItemChildClickListener { _, view, position ->
            val topicInfo = videoAdapter.data[position]
            // The position captured at tap time is passed to deleteVideo, and showRecommendPage
            // later removes the item at the index it receives.
            if (topicInfo is Video && view.id == R.id.iv_delete) {
                dialogManager?.showOkCancelDialog(
                    getString(R.string.are_you_sure_to_delete_this_video),
                    getString(R.string.confirm),
                    true
                ) {
                    mvpPresenter?.deleteVideo(topicInfo.opusId, position, albumId)
                }
            }
        }
    }

    /**
     * A page shorter than 20 counts as the last: with 12 items load-more ends and the empty check
     * runs; a full 20 keeps load-more on, and a following empty page ends it since 0 is below 20.
     */
    override fun showRecommendVideos(data: List<Video>) {
        videoAdapter.loadMoreModule.loadMoreComplete()
        videoAdapter.addData(data)
        if (data.size < 20) {
            videoAdapter.loadMoreModule.loadMoreEnd(true)
            updateEmptyView()
        }
    }

    override fun onRecommendRefresh() {
        // Marks the load-more attempt failed instead of ending it, so more pages can still be
        // requested.
        videoAdapter.loadMoreModule.loadMoreFail()
    }

    /**
     * Removes by index then rechecks emptiness, so deleting the last video of a type-2 list shows
     * the recommendation panel.
     */
    override fun showRecommendPage(id: Int) {
        videoAdapter.removeAt(id)
        updateEmptyView()
    }

    override fun showRecommendItems(data: MutableList<HomeRecommendMultiInfo<*>>) {
        mRecommendAdapter.setList(data)
    }

    /**
     * Full redraw so every visible item picks up the new delete-mode state.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(editState: Boolean) {
        videoAdapter.setDeleteMode(editState)
        videoAdapter.notifyDataSetChanged()
    }

    private fun onRetryClick() {
        mvpPresenter?.getRecommendVideoList()
    }

    private fun updateEmptyView() {
        // Only an empty type-2 list shows and fetches recommendations; every other case hides the
        // panel.
        if (type == 2 && videoAdapter.data.size == 0) {
            binding.layoutRoot.layoutRecommend.visibility = View.VISIBLE
            mvpPresenter?.getRecommendVideoList()
        } else {
            binding.layoutRoot.layoutRecommend.visibility = View.GONE
        }
    }

    companion object {
        /**
         * JvmOverloads generates Java overloads for the trailing defaults; the extra keys must
         * match those onCreate reads.
         */
        @JvmStatic
        @JvmOverloads
        fun launch(
            context: Context,
            title: String,
            type: Int,
            uid: Long = 0L,
            tagId: Int = -10,
            showStatus: Boolean = false,
            albumId: Long = 0L
        ) {
            val videoMoreIntent = Intent(context, VideoMoreActivity::class.java)
            videoMoreIntent.apply {
                putExtra("tagId", tagId)
                putExtra("title", title)
                putExtra("uid", uid)
                putExtra("type", type)
                putExtra("showStatus", showStatus)
                putExtra("showStatus", showStatus)
                putExtra("key_album_id", albumId)
            }
            context.startActivity(videoMoreIntent)
            // The event is logged after startActivity, with the title as tagName, and only for
            // type 0.
            if (type == 0) {
                StatisticManager.Instance().onEvent(
                        StatisticsProtocol.Event.EVENT_VIDEO_CLASSIFICATION,
                        mutableMapOf("tagName" to title))
            }
        }
    }
}

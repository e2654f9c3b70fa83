/*
 * Shows one paged ranking list of audio items in a pull-to-refresh list, loads its pages through
 * the presenter, and lets the user play items or switch into a multi-select mode. The presenter
 * answers through the view callbacks, which fill the adapter and move currentPage forward. In
 * select mode the host calls the public actions to download the selected rows, queue them to play
 * next or add them to an album, and most of these leave select mode afterwards. Every mode change
 * goes through setSelectMode, which also tells the SelectionListener. EventBus subscriptions
 * registered in initiate keep the rows in step with playback, collection changes and close
 * requests, and onDestroyView drops them.
 */
package com.dratavan.erban.audio.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.audio.MusicPlayerManager
import com.solnobex.android.asmr.audio.record.dialog.AlbumCollectionDialog
import com.solnobex.android.asmr.bean.AudioPlayState
import com.solnobex.android.asmr.bean.MediaInfo
import com.solnobex.android.asmr.databinding.FragmentAudioRankDetailsBinding
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.audio.adapter.AudioRankDetailsAdapter
import com.dratavan.erban.audio.presenter.AudioRankDetailsPresenter
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.dialog.ActiveVipDialog
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import app.media.MediaDownloadManager
import app.media.PermissionUtils
import room.view.AudioRankDetailsView
import event.CloseChoiceEvent
import event.CollectionEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import event.AudioPlayStateEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@CreatePresenter(AudioRankDetailsPresenter::class)
class AudioRankDetailsFragment : BaseMvpFragment<AudioRankDetailsView, AudioRankDetailsPresenter>(),
    AudioRankDetailsView, View.OnClickListener,
    AlbumCollectionDialog.OnCollectionSelectListener {

    private lateinit var binding: FragmentAudioRankDetailsBinding

    /**
     * type and position are read from the arguments bundle in onInitArguments and passed unchanged
     * to every loadRanking call.
     */
    private var type = 0//音频类型
    private var position = 0//排行榜类型
    /**
     * Page the next load-more will request; refresh resets it to 1 and onRankingLoaded advances
     * it.
     */
    private var currentPage: Int = 1//当前页

    private lateinit var audioAdapter: AudioRankDetailsAdapter
    private var selectMode = false
    /**
     * Mirrors setUserVisibleHint; playback events are ignored while this is false.
     */
    private var userVisible = false
    var listener: SelectionListener? = null

    /**
     * Built on first use, so a context is only needed once the album picker opens; onDestroyView
     * dismisses it if it is still showing.
     */
    private val albumCollectionDialog: AlbumCollectionDialog by lazy { AlbumCollectionDialog(context) }
    /**
     * Media id last seen playing, so the list is redrawn only when the playing item changes; it
     * starts at 0, so the first qualifying event with a nonzero id triggers a redraw.
     */
    private var lastPlayingMediaId: Long? = 0

    /**
     * Shown instead of downloading when the cached login user is not a VIP; it does nothing if the
     * fragment has no context.
     */
    private fun showVipDialog() {
        context?.let {
            ActiveVipDialog(it).show()
        }
    }

    /**
     * Only place that switches select mode: refresh and load-more are disabled while selecting so
     * a page load cannot replace or extend the list under the selection, the complete and
     * multiple-choice buttons swap, and play-all is disabled before the adapter and listener are
     * told.
     */
    private fun setSelectMode(model: Boolean) {
        selectMode = model
        binding.smartRefreshLayout.setEnableLoadMore(!model)
        binding.smartRefreshLayout.setEnableRefresh(!model)
        if (!selectMode) {
            binding.complete.visibility = View.GONE
            binding.multipleChoice.visibility = View.VISIBLE
            binding.playAll.isEnabled = true
            binding.imgPlayAll.isEnabled = true
        } else {
            binding.complete.visibility = View.VISIBLE
            binding.multipleChoice.visibility = View.GONE
            binding.playAll.isEnabled = false
            binding.imgPlayAll.isEnabled = false
        }
        audioAdapter.setSelectMode(model)
        listener?.onSelectModeChanged(selectMode)

    }

    @SuppressLint("CheckResult")
    private fun downloadList(list: List<MediaInfo>) {
        if (CollectionUtils.isEmpty(list)) return
        val cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo()
        if (cacheLoginUserInfo?.isMeVip == true) {
            checkPermission(*PermissionUtils.getStoragePermissions())
                .subscribe { granted ->
                    list.forEach {
                        MediaDownloadManager.getInstance().enqueue(it)
                    }
                    MediaDownloadManager.getInstance().processNext(false)
                }
        } else {
            showVipDialog()
        }
    }

    /**
     * 添加到我的专辑
     */
    fun onAddToAlbumClick() {
        if (selectMode) {
            if (CollectionUtils.isEmpty(audioAdapter.data)) return
            val size = audioAdapter.data.size
            var isSelected = false
            for (i in 0 until size) {
                if (audioAdapter.data[i].isSelect) {
                    isSelected = true
                    break
                }
            }
            if (isSelected.not()) return
            albumCollectionDialog.setOnCollectionSelectListener(this)
            albumCollectionDialog.show()

            albumCollectionDialog.loadCreateAudioList(0L)
        }
    }

    /**
     * Downloads the selected rows only when the download queue is empty, otherwise it shows a tip;
     * both paths leave select mode, but an empty list or empty selection returns early and stays
     * in select mode.
     */
    fun downloadSelected() {
        if (selectMode) {
            if (CollectionUtils.isEmpty(audioAdapter.data)) return
            if (MediaDownloadManager.getInstance().isQueueEmpty()) {
                val selectList = ArrayList<MediaInfo>()
                val size = audioAdapter.data.size
                for (i in 0 until size) {
                    if (audioAdapter.data[i].isSelect) {
                        selectList.add(audioAdapter.data[i])
                    }
                }
                if (CollectionUtils.isEmpty(selectList)) return
                downloadList(selectList)
            } else {
                ToastUtils.show(getString(R.string.down_load_tips))
            }
            setSelectMode(false)
        }
    }

    /**
     * Queues the selected rows to play next; with no selection it returns without leaving select
     * mode.
     */
    fun addSelectedToPlayList() {
        if (selectMode) {
            if (CollectionUtils.isEmpty(audioAdapter.data)) return
            val selectList = ArrayList<MediaInfo>()
            val size = audioAdapter.data.size
            for (i in 0 until size) {
                if (audioAdapter.data[i].isSelect) {
                    selectList.add(audioAdapter.data[i])
                }
            }
            if (CollectionUtils.isEmpty(selectList)) return

            MusicPlayerManager.getInstance().addAllToNextToPlay(selectList)
            setSelectMode(false)
        }
    }

    fun setSelectionListener(listener: SelectionListener) {
        this.listener = listener
    }

    /**
     * Both loading indicators end first, then page 1 replaces the list and later pages append.
     * Because currentPage becomes page + 1, after page 2 arrives the next load-more asks for page
     * 3.
     */
    override fun onRankingLoaded(info: List<MediaInfo>, page: Int) {
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        if (page == 1) {
            audioAdapter.setList(info)
        } else {
            audioAdapter.addData(info)
        }
        currentPage = page + 1
    }

    /**
     * Also closes the progress dialog that onCollectionSelected opens.
     */
    override fun onRequestFailed(message: String?) {
        ToastUtils.show(message)
        dialogManager?.dismissDialog()
    }

    override fun onCollectionSuccess() {
        ToastUtils.show(getString(R.string.collection_successful))
        dialogManager?.dismissDialog()
    }

    /**
     * Selected rows are removed through the iterator, which avoids a concurrent-modification error
     * while looping, so only unselected rows remain.
     */
    override fun onCollectionCancelled() {
        ToastUtils.show(getString(R.string.collection_cancelled_successfully))
        dialogManager?.dismissDialog()

        val iterator = audioAdapter.data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isSelect) {
                iterator.remove()
            }
        }
        setSelectMode(false)
    }

    /**
     * Collection id 1 leads to the create-album screen: the selected media ids are joined with
     * commas and the trailing comma is cut, so ids 5 and 9 give "5,9". Any other id shows a
     * progress dialog and asks the presenter to add or remove, chosen by isRemove, passing the
     * adapter's list; the presenter's callback closes that dialog. Select mode ends in both cases.
     */
    override fun onCollectionSelected(collectionId: Long, isRemove: Boolean) {
        if (CollectionUtils.isEmpty(audioAdapter.data)) return
        if (collectionId == 1L) {
            val builder = StringBuilder()
            for (item in audioAdapter.data) {
                if (item != null && item.isSelect) {
                    builder.append(item.mediaId).append(",")
                }
            }
            if (builder.isNotEmpty()) {
                val mediaIds = builder.substring(0, (builder.length - 1))
                ActivityNavigator.startCreateAlbum(context, mediaIds)
            }
        } else {
            dialogManager?.showProgressDialog(context)
            if (isRemove) {
                mvpPresenter?.delAudioListToCollection(collectionId, audioAdapter.data)
            } else {
                mvpPresenter?.addAudioListToCollection(collectionId, audioAdapter.data)
            }
        }
        setSelectMode(false)
    }

    /**
     * Only the indicators stop, and currentPage is left unchanged, so the next load-more requests
     * the same page again.
     */
    override fun onLoadFailed(message: String?) {
        toast(message)
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    override fun initiate() {
        audioAdapter = AudioRankDetailsAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = audioAdapter

        //刷新加载
        binding.smartRefreshLayout.setEnableLoadMore(true)
        binding.smartRefreshLayout.autoRefresh()
        // Refresh restarts from page 1, while load-more requests whatever currentPage
        // onRankingLoaded left.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                mvpPresenter?.loadRanking(type, position, currentPage)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mvpPresenter?.loadRanking(type, position, currentPage)
            }
        })

        audioAdapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        // The size check drops a click whose position is past the current list. In select mode a
        // tap toggles the row's isSelect and redraws that row; otherwise the player opens with the
        // whole list, starting at the tapped row.
        audioAdapter.setOnItemClickListener { adapter, view, position ->
            if (audioAdapter.data.size <= position) return@setOnItemClickListener
            if (selectMode) {
                val selectInfo = audioAdapter.data[position]
                selectInfo.isSelect = !selectInfo.isSelect
                audioAdapter.notifyItemChanged(position)
            } else {
                activity?.apply {
                    AudioPlayingActivity.startPlayer(this,audioAdapter.data,position)
                }
            }
        }
        binding.imgPlayAll.setOnClickListener(this)
        binding.playAll.setOnClickListener(this)
        binding.multipleChoice.setOnClickListener(this)
        binding.complete.setOnClickListener(this)
        // Registered here and unregistered in onDestroyView, so the subscriber methods below run
        // only while the view exists.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioPlayStateEvent(event: AudioPlayStateEvent) {
        val playState = event.playState as AudioPlayState
        if (userVisible) {
            if (audioAdapter.data.size > 0 &&
                !VoiceApplication.instance.isPlayListEmpty && playState.state == 1
            ) {
                val currentMediaInfo = VoiceApplication.instance.currentMedia
                if (currentMediaInfo != null) {
                    val currentId: Long = currentMediaInfo.mediaId
                    if (lastPlayingMediaId == null || currentId != lastPlayingMediaId) {
                        lastPlayingMediaId = currentMediaInfo.mediaId
                        audioAdapter.notifyDataSetChanged()
                    }

                }
            }
        }
    }

    override fun onClick(v: View?) {
        // With an empty list every button is ignored, including multiple-choice, so select mode
        // cannot start when there is nothing to select. Play-all starts the player at index 0.
        if (audioAdapter.data.size <= 0) return
        if (v === binding.imgPlayAll || v === binding.playAll) {
            activity?.apply {
                AudioPlayingActivity.startPlayer(this,audioAdapter.data,0)
            }
        }
        if (v === binding.multipleChoice) {
            setSelectMode(true)
        }
        if (v === binding.complete) {
            setSelectMode(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseChoiceEvent(event: CloseChoiceEvent) {
        if (selectMode) {
            setSelectMode(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectionEvent(event: CollectionEvent) {
        val newInfo = event.mediaInfo
        if (audioAdapter.data.size > 0 && newInfo != null) {
            val size = audioAdapter.data.size
            for (i in 0 until size) {
                val originalInfo = audioAdapter.data[i]
                if (originalInfo.mediaId == newInfo.mediaId) {
                    audioAdapter.data.remove(originalInfo)
                    audioAdapter.data.add(i, newInfo)
                    audioAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so no code may touch it before this runs.
        binding = FragmentAudioRankDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Closes any progress dialog or album picker so neither outlives the view.
        dialogManager?.dismissDialog()
        if (albumCollectionDialog.isShowing) {
            albumCollectionDialog.dismiss()
        }
    }

    override fun onInitArguments(bundle: Bundle) {
        // Missing keys fall back to 0.
        position = bundle.getInt("position", 0)
        type = bundle.getInt("type", 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back while selecting only leaves select mode and consumes the key; otherwise the default
        // handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode && selectMode) {
            setSelectMode(false)
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
    }

    /**
     * Implemented by the host to react when select mode turns on or off.
     */
    interface SelectionListener {
        fun onSelectModeChanged(isSelectionMode: Boolean)
    }

    companion object {


        /**
         * Stores type and position under the same keys that onInitArguments reads.
         */
        fun newInstance(type: Int, position: Int): AudioRankDetailsFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("position", position)

            val fragment = AudioRankDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}

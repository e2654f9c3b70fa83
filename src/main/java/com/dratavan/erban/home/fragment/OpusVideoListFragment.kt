/*
 * Shows a paged, refreshable list of videos for one tag and lets the user multi-select videos and
 * add them to an album collection. newInstance packs the tag id and a top margin into the
 * arguments, onInitArguments reads them back, and initiate wires the adapter, refresh layout and
 * header clicks, then starts a refresh so the presenter loads page 1. The presenter answers
 * through the CategoryView callbacks, and showCategoryTags either replaces or appends rows and
 * advances page. Select mode is the shared state that changes taps, header buttons, refresh
 * availability and the back key, and setSelectMode is the only place that assigns it.
 */
package com.dratavan.erban.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.audio.record.dialog.AlbumCollectionDialog
import com.solnobex.android.asmr.databinding.FragmentCategoryTagItemBinding
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.home.adapter.OpusVideoListAdapter
import com.dratavan.erban.home.presenter.OpusVideoListPresenter
import com.dratavan.xchat_android_core.home.bean.CategoryTagInfo
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import event.CloseChoiceEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import video.ext.playVideoWithDialog
import home.view.CategoryView

/**
 * Receives presenter results as a CategoryView, handles header taps as the click listener, and
 * gets the chosen collection back from AlbumCollectionDialog.
 */
@CreatePresenter(OpusVideoListPresenter::class)
class OpusVideoListFragment : BaseMvpFragment<CategoryView?, OpusVideoListPresenter?>(), CategoryView, View.OnClickListener, AlbumCollectionDialog.OnCollectionSelectListener {

    /**
     * Assigned in onCreateView, so every method touching the views relies on onCreateView having
     * run first.
     */
    private lateinit var binding : FragmentCategoryTagItemBinding
    private lateinit var videoAdapter: OpusVideoListAdapter
    /**
     * 0 means normal order and 1 means reverse; it is passed with every getOpusVideoList request.
     */
    private var sortMode = 0
    private var tagId = 0
    /**
     * Despite its name this holds the pixel top margin read from the "position" argument, not a
     * list index.
     */
    private var position = 0
    private var selectMode = false

    /**
     * Next page to request: reset to 1 on refresh and set by showCategoryTags to one past the page
     * just received.
     */
    private var page = 1

    /**
     * Created on first access, which happens in initiate when its listener is set.
     */
    private val albumDialog: AlbumCollectionDialog by lazy{ AlbumCollectionDialog(context)}

    /**
     * In select mode a tap toggles the item, otherwise the video is played.
     */
    private fun onItemClick(adapter : BaseQuickAdapter<*, *>, view : View, position : Int) {
        if (selectMode) {
            val video = videoAdapter.data[position]
            video.isSelect = !video.isSelect
            // Only the toggled row is rebound.
            videoAdapter.notifyItemChanged(position)
        } else {
            val video = videoAdapter.data[position]
            // When the fragment has no context, nothing is played.
            context?.let { video.playVideoWithDialog(it, dialogManager) }
        }
    }

    override fun showCategoryError(result : String?) {
        // Closes any progress dialog left open by a pending collection request.
        dialogManager?.dismissDialog()
        ToastUtils.show(result)
    }

    override fun showCategoryMessage(message : String?) {
        toast(message)
        // Stops both refresh and load-more indicators so neither keeps spinning after a message.
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
    }

    override fun onCollectionSelected(selectedId : Long, shouldRefresh : Boolean) {
        // Id 1 opens the album creation screen instead of adding videos.
        if (selectedId == 1L) {
            ActivityNavigator.startCreateAlbumWithType(context, null, 1)
        } else {
            // Joins the opusIds of selected videos with commas and clears each selection flag as
            // it goes.
            val builder = StringBuilder()
            for (video in videoAdapter.data) {
                if (video.isSelect) {
                    builder.append(video.opusId).append(",")
                    video.isSelect = false
                }
            }
            if (builder.isNotEmpty()) {
                // Drops the trailing comma, e.g. ids 12 and 34 build "12,34," and send "12,34";
                // nothing is sent when no video was selected.
                val stringBuilder = builder.toString().substring(0, builder.toString().length - 1)
                dialogManager?.showProgressDialog(context)
                // Success comes back through onCategoryRefresh.
                mvpPresenter?.addVideoListToCollection(stringBuilder, selectedId)
            }
        }
    }

    override fun initiate() {
        // The "position" argument becomes the top margin of tvPlayAll.
        val lp = binding.tvPlayAll.layoutParams
        (lp as ConstraintLayout.LayoutParams).topMargin = position
        binding.tvPlayAll.layoutParams = lp
        val imgLp = binding.imgPlayAll.layoutParams as ConstraintLayout.LayoutParams
        imgLp.width = resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_14)
        imgLp.height = resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_14)
        binding.imgPlayAll.layoutParams = imgLp
        binding.imgPlayAll.setBackgroundResource(R.drawable.select_multiple_choice)
        // The select-all icon stays hidden until select mode shows it.
        binding.imgPlayAll.visibility = View.GONE
        videoAdapter = OpusVideoListAdapter()
        videoAdapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = videoAdapter
        binding.smartRefreshLayout.setEnableLoadMore(true)
        // Starts a refresh, which ends in onRefresh requesting page 1.
        binding.smartRefreshLayout.autoRefresh()
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout : RefreshLayout) {
                // Resetting to 1 makes showCategoryTags replace the list instead of appending.
                page = 1
                mvpPresenter?.getOpusVideoList(tagId, page, sortMode)
            }

            override fun onLoadMore(refreshLayout : RefreshLayout) {
                // Requests the page set by the last showCategoryTags, e.g. 3 after page 2 arrived.
                mvpPresenter?.getOpusVideoList(tagId, page, sortMode)
            }
        })
        binding.tvPlayAll.text = getString(R.string.text_all)
        binding.tvMultipleChoice.setOnClickListener(this)
        binding.tvSort.setOnClickListener(this)
        binding.tvComplete.setOnClickListener(this)
        binding.imgPlayAll.setOnClickListener(this)
        binding.tvPlayAll.setOnClickListener(this)
        videoAdapter.setOnItemClickListener { adapter : BaseQuickAdapter<*, *>, view : View, position : Int -> onItemClick(adapter, view, position) }
        albumDialog.setOnCollectionSelectListener(this)
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(view : View?) {
        // Every header tap is ignored while the list is empty, including the complete and
        // select-all buttons.
        if (videoAdapter.data.size <= 0) {
            return
        }
        if (view === binding.tvSort) {
            // Toggles between the two sort orders and shows the matching label.
            if (sortMode == 1) {
                sortMode = 0
                binding.tvSort.isSelected = false
                binding.tvSort.text = getString(R.string.sort)
            } else {
                sortMode = 1
                binding.tvSort.isSelected = true
                binding.tvSort.text = getString(R.string.reverse_order)
            }
            page = 1
            // Reloads from page 1 with the new sortMode.
            binding.smartRefreshLayout.autoRefresh()
        }
        if (view === binding.tvMultipleChoice) {
            setSelectMode(true)
        }
        if (view === binding.tvComplete) {
            // Leaving select mode clears the select-all icon and every row flag before
            // setSelectMode rebinds the adapter.
            binding.imgPlayAll.isSelected = false
            if (videoAdapter.data.isNotEmpty()) {
                for (i in 0 until videoAdapter.data.size) {
                    val video = videoAdapter.data[i]
                    video.isSelect = false
                }
            }
            setSelectMode(false)
        }
        if (selectMode) {
            if (videoAdapter.data.size > 0) {
                if (view === binding.imgPlayAll || view === binding.tvPlayAll) {
                    // The icon's selected state drives the toggle: if it was unselected, every row
                    // becomes selected, and the next tap clears them all.
                    val isAll = !binding.imgPlayAll.isSelected
                    binding.imgPlayAll.isSelected = isAll
                    for (i in 0 until videoAdapter.data.size) {
                        val video = videoAdapter.data[i]
                        video.isSelect = isAll
                    }
                    // All rows may change, so the whole list is rebound.
                    videoAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseChoiceEvent(event : CloseChoiceEvent) {
        // Posting a CloseChoiceEvent leaves select mode; it is delivered on the main thread.
        if (selectMode) {
            setSelectMode(false)
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        binding = FragmentCategoryTagItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here balances the registration in initiate.
        EventBus.getDefault().unregister(this)
        dialogManager?.dismissDialog()
        if (albumDialog.isShowing) {
            albumDialog.dismiss()
        }
    }

    override fun onInitArguments(bundle : Bundle) {
        // Missing arguments fall back to tag 0 and margin 0.
        tagId = bundle.getInt("tagId", 0)
        position = bundle.getInt("position", 0)
    }

    override fun onKeyDown(keyCode : Int, event : KeyEvent?) : Boolean {
        // Back leaves select mode and is consumed; otherwise the base handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && selectMode) {
            setSelectMode(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun showCategoryTags(mpr : CategoryTagInfo?, tabId : Int) {
        // Indicators are stopped before the null check, so a failed load still ends the spinner.
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        if (mpr == null) {
            return
        }
        val tagList = mpr.tagVo
        binding.tvPlayAll.text = getString(R.string.text_all_count, tagList?.videoCount)
        // tabId is treated as the page this result belongs to: page 1 replaces the rows, any other
        // page appends.
        if (tabId == 1) {
            videoAdapter.setList(mpr.videoList)
        } else {
            videoAdapter.addData(mpr.videoList)
        }
        // E.g. a result for page 2 sets page to 3 for the next load more.
        page = tabId + 1
        // Loading more stays enabled only while full pages of 50 come back
        if (!mpr.videoList.isNullOrEmpty()  && mpr.videoList.size >= 50) {
            binding.smartRefreshLayout.setEnableLoadMore(true)
        } else {
            binding.smartRefreshLayout.setEnableLoadMore(false)
        }
    }

    override fun onCategoryRefresh() {
        // Runs after videos were added to a collection: closes the progress dialog, shows a toast,
        // leaves select mode and reloads page 1.
        dialogManager?.dismissDialog()
        VoiceApplication.getInstance().showToast(getString(R.string.audio_list_collection_success_tips,
                AppContextHolder.context.getString(com.luck.picture.lib.R.string.md5_fd2c814b35d3b5b8fe869f64506484ef)))
        setSelectMode(false)
        page = 1
        mvpPresenter?.getOpusVideoList(tagId, page, sortMode)
    }

    fun showAlbumDialog() {
        // Does nothing outside select mode or while the list is empty.
        if (selectMode) {
            if (!CollectionUtils.isEmpty(videoAdapter.data)) {
                var selectSize : Long = 0
                // The video id is only passed on when exactly one video is selected
                var videoId = 0
                for (video in videoAdapter.data) {
                    if (video.isSelect) {
                        // E.g. selected opusIds 5, 7 and 9 give videoId 5, then 0, then 0, because
                        // only the first increment equals 1.
                        if (++selectSize == 1L) {
                            videoId = video.opusId
                        } else {
                            videoId = 0
                        }
                    }
                }
                if (selectSize > 0) {
                    // Receives 0 whenever more than one video is selected.
                    albumDialog.loadVideoAlbumList(videoId)
                    albumDialog.show()
                } else {
                    ToastUtils.show(getString(R.string.select_at_least_one))
                }
            }
        }
    }

    private fun setSelectMode(isSelect: Boolean) {
        selectMode = isSelect
        // Refresh and load more are disabled while selecting and both are re-enabled on leaving.
        binding.smartRefreshLayout.setEnableLoadMore(!isSelect)
        binding.smartRefreshLayout.setEnableRefresh(!isSelect)
        if (!isSelect) {
            binding.imgPlayAll.visibility = View.GONE
            binding.tvComplete.visibility = View.GONE
            binding.tvMultipleChoice.visibility = View.VISIBLE
            binding.tvSort.isEnabled = true
        } else {
            binding.imgPlayAll.visibility = View.VISIBLE
            binding.tvComplete.visibility = View.VISIBLE
            binding.tvMultipleChoice.visibility = View.GONE
            binding.tvSort.isEnabled = false
        }
        // The adapter is told the new mode so its rows can show or hide selection state.
        videoAdapter.setSelectMode(selectMode)
        // The listener is optional and is notified after the views and adapter have been updated.
        if (selectModeListener != null) {
            selectModeListener!!.onSelectModeChanged(selectMode)
        }
    }

    private var selectModeListener : OnSelectModeListener? = null

    fun setSelectModeListener(selectModeListener : OnSelectModeListener) {
        this.selectModeListener = selectModeListener
    }

    interface OnSelectModeListener {
        fun onSelectModeChanged(isSelectMode : Boolean)
    }

    companion object {
        fun newInstance(tabId : Int, marginSize : Int) : OpusVideoListFragment {
            val args = Bundle()
            // tabId is stored under "tagId" and marginSize under "position", the keys
            // onInitArguments reads.
            args.putInt("tagId", tabId)
            args.putInt("position", marginSize)
            val fragment = OpusVideoListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

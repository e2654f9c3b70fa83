/*
 * Shows one tag's audio list in a paged pull-to-refresh RecyclerView, where the user can play,
 * sort, multi-select, download, queue, collect into albums and share items. initiate wires the
 * layout, adapter and refresh listeners and issues the first load. The presenter answers through
 * the CategoryTagView callbacks, which fill or extend the adapter and advance pageIndex. editMode
 * is the shared switch: setEditMode flips it along with the refresh layout, header buttons and the
 * adapter's selection mode, and downloadSelected, addSelectedToPlaylist and
 * showAlbumCollectionDialog return early unless it is on. Dialog callbacks and EventBus events,
 * registered in initiate and unregistered in onDestroyView, feed back into the same adapter data.
 */
package com.dratavan.erban.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sharesdk.framework.Platform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.app.VoiceApplication
import com.solnobex.android.asmr.audio.MusicPlayerManager
import com.solnobex.android.asmr.audio.record.dialog.AlbumCollectionDialog
import com.solnobex.android.asmr.bean.AudioPlayState
import com.solnobex.android.asmr.bean.MediaInfo
import com.solnobex.android.asmr.bean.ShareInfo
import com.solnobex.android.asmr.databinding.FragmentCategoryTagItemBinding
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.base.BaseMvpFragment
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.erban.friend.view.SelectFriendActivity
import com.dratavan.erban.home.adapter.AudioListDetailAdapter
import com.dratavan.erban.home.dialog.ActiveVipDialog
import com.dratavan.erban.home.presenter.CategoryTagItemPresenter
import com.dratavan.erban.ui.widget.AudioPlayDialog
import com.dratavan.erban.ui.widget.ShareDialog
import com.dratavan.xchat_android_core.home.bean.CategoryTagInfo
import com.dratavan.xchat_android_core.manager.IMNetEaseManager
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.CollectionUtils
import com.dratavan.xchat_android_library.utils.ToastUtils
import event.CloseChoiceEvent
import event.CollectionEvent
import home.view.CategoryTagView
import app.media.MediaDownloadManager
import app.media.PermissionUtils
import org.greenrobot.eventbus.ThreadMode
import event.AudioPlayStateEvent
import ui.dialog.ShareDialogHelper

/**
 * 分类列表页Fragment
 */
@CreatePresenter(CategoryTagItemPresenter::class)
class HomeCategoryTagItemFragment :
    BaseMvpFragment<CategoryTagView, CategoryTagItemPresenter>(),
    CategoryTagView,
    AudioPlayDialog.ActionListener,
    ShareDialog.ShareListener,
    View.OnClickListener,
    AlbumCollectionDialog.OnCollectionSelectListener {

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentCategoryTagItemBinding
    /**
     * Created in initiate. Every click, load and event handler below reads its data list.
     */
    private lateinit var mAudioAdapter: AudioListDetailAdapter

    /**
     * Read from the "tagId" argument in onInitArguments and sent with every list request.
     */
    private var tagId = 0 //标签ID
    /**
     * Toggled between 0 and 1 by tvSort and passed unchanged to each presenter load.
     */
    private var sortType = 0 //排序类型
    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh and sort changes, and is set
     * to loaded page + 1 by onTagInfoLoaded.
     */
    private var pageIndex = 1
    private val pageSize = 40

    /**
     * Built on first access from the context current at that moment, then reused for the
     * fragment's lifetime.
     */
    private val audioPlayDialog: AudioPlayDialog by lazy { AudioPlayDialog(context) } //音频编辑框
    private val albumCollectionDialog: AlbumCollectionDialog by lazy { AlbumCollectionDialog(context) } //专辑收藏选择框
    private val shareDialog: ShareDialog by lazy { ShareDialog(context) } //分享弹窗相关
    /**
     * Set by the share action in onActionSelected. onPlatformSelected and onActivityResult read it
     * later.
     */
    private var mSelectedMedia: MediaInfo? = null //当前选中的音频用于分享
    /**
     * Written only by setUserVisibleHint. While false, onAudioPlayStateEvent ignores play-state
     * events.
     */
    private var userVisible = false //Fragment是否可见
    /**
     * Compared with the current media id so the list is redrawn only when the playing track
     * changes.
     */
    private var playingMediaId: Long? = 0 //正在播放的音频ID用于正在播放icon修改

    /**
     * Read by item clicks, the header buttons, back key handling and the batch actions, and
     * changed only through setEditMode.
     */
    private var editMode = false //是否是编辑模式

    //播放全部按钮的上边距
    private var position = 0

    companion object {
        /**
         * @param tabId tabId
         * @param marginSize 外边距大小，根据父容器适配
         */
        fun newInstance(tabId: Int, marginSize: Int): HomeCategoryTagItemFragment {
            // The keys "tagId" and "position" must match the ones onInitArguments reads.
            // marginSize ends up as tvPlayAll's top margin.
            val args = Bundle()
            args.putInt("tagId", tabId)
            args.putInt("position", marginSize)
            val fragment = HomeCategoryTagItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    //编辑模式改变的回调
    interface OnEditModeChangeListener {
        fun onEditModeChanged(editMode: Boolean)
    }

    /**
     * Single optional listener. Every setEditMode call notifies it, even when the value does not
     * change.
     */
    private var editModeListener: OnEditModeChangeListener? = null

    /**
     * Runs after onInitArguments has filled tagId and position. It sets the header margin,
     * attaches the adapter, installs the refresh and click listeners, requests page 1 and
     * registers with EventBus.
     */
    override fun initiate() {
        //编辑按键的位置调整，根据父容器适配
        val layoutParams = mBinding!!.tvPlayAll.layoutParams as ConstraintLayout.LayoutParams
        // position holds the margin passed to newInstance, so the play-all row lines up with the
        // parent container.
        layoutParams.topMargin = position
        mBinding!!.tvPlayAll.layoutParams = layoutParams
        mAudioAdapter = AudioListDetailAdapter()
        mBinding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding!!.recyclerView.adapter = mAudioAdapter
        //初始化刷新和加载监听
        mBinding!!.smartRefreshLayout.setEnableLoadMore(true)
        // Refresh and load-more call the same presenter method. Refresh first resets pageIndex to
        // 1, while load-more relies on the value onTagInfoLoaded already advanced.
        mBinding!!.smartRefreshLayout.setOnRefreshLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
            //下拉和上拉刷新进行逻辑处理
            override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                pageIndex = 1
                mvpPresenter?.loadHomeListByTag(tagId, pageIndex, pageSize, sortType)
            }

            override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                mvpPresenter?.loadHomeListByTag(tagId, pageIndex, pageSize, sortType)
            }
        })
        // The adapter shows this layout whenever its list is empty, e.g. after a first page with
        // no audios.
        mAudioAdapter.setEmptyView(R.layout.fragment_no_data_large_iv) //空视图
        //item子空间之间的点击事件
        mAudioAdapter.addChildClickViewIds(R.id.img_more)
        // Child clicks fire only for ids registered just above, so img_more is the only child view
        // handled.
        mAudioAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        mAudioAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        // First request is page 1 with sortType 0, because both fields still hold their initial
        // values.
        mvpPresenter?.loadHomeListByTag(tagId, pageIndex, pageSize, sortType)
        mBinding!!.imgPlayAll.setOnClickListener(this)
        mBinding!!.tvPlayAll.setOnClickListener(this)
        mBinding!!.tvMultipleChoice.setOnClickListener(this)
        mBinding!!.tvSort.setOnClickListener(this)
        mBinding!!.tvComplete.setOnClickListener(this)

        //注册EventBus
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    /**
     * Both values default to 0 when the fragment was created without newInstance.
     */
    override fun onInitArguments(bundle: Bundle) {
        tagId = bundle.getInt("tagId", 0)
        position = bundle.getInt("position", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = FragmentCategoryTagItemBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    /**
     * Unregistering here pairs with the register at the end of initiate. Any dialog still open is
     * then closed so none outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)

        dialogManager?.dismissDialog()
        if (audioPlayDialog?.isShowing == true) {
            audioPlayDialog?.dismiss()
        }
        if (albumCollectionDialog?.isShowing == true) {
            albumCollectionDialog?.dismiss()
        }
        if (shareDialog?.isShowing == true) {
            shareDialog.dismiss()
        }
    }

    //item子空间的点击事件
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.img_more) {
            //点击显示弹出框
            if (mAudioAdapter.data.size <= position) return
            // The bounds check above drops taps whose position no longer exists in the current
            // data.
            val mediaInfo: MediaInfo = mAudioAdapter.data.get(position)
            audioPlayDialog?.show()
            audioPlayDialog?.setActionListener(this)
            // The listener is set on every show, so the action lands in onActionSelected for this
            // row's media.
            audioPlayDialog?.bind(position, mediaInfo, false, -1)
        }
    }

    //该item的点击事件
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Stale positions are ignored. In edit mode a tap toggles the row's isSelect flag instead
        // of opening the player.
        if (mAudioAdapter.data.size <= position) return
        if (editMode) {
            val info = mAudioAdapter.data[position]
            info.isSelect = !mAudioAdapter.data[position].isSelect
            mAudioAdapter.notifyItemChanged(position)
        } else {
            //跳转到播放全屏页面
            activity?.let {
                // The whole current list plus the tapped index is handed over, so the player can
                // continue through the list.
                AudioPlayingActivity.startPlayer(
                    it,
                    mAudioAdapter.data,
                    position
                )
            }
        }
    }

    //开通vip弹出框
    private fun showVipDialog() {
        context?.let { ActiveVipDialog(it).show() }
    }

    //设置编辑模式
    private fun setEditMode(isEdit: Boolean) {
        // The field is written first, so the listener called at the end sees the new value.
        editMode = isEdit
        // Paging and refresh are disabled during selection, so the list cannot be replaced while
        // items are marked.
        mBinding!!.smartRefreshLayout.setEnableLoadMore(!isEdit)
        mBinding!!.smartRefreshLayout.setEnableRefresh(!isEdit)
        if (!isEdit) {
            mBinding!!.tvComplete.setVisibility(View.GONE)
            mBinding!!.tvMultipleChoice.setVisibility(View.VISIBLE)
            mBinding!!.tvSort.setEnabled(true)
        } else {
            mBinding!!.tvComplete.setVisibility(View.VISIBLE)
            mBinding!!.tvMultipleChoice.setVisibility(View.GONE)
            mBinding!!.tvSort.setEnabled(false) // 编辑模式时设置排序按钮不可点
        }
        // The adapter switches its rows between normal and selectable display.
        mAudioAdapter.setSelectionMode(isEdit)
        if (editModeListener != null) {
            editModeListener!!.onEditModeChanged(editMode)
        }
    }

    //展示专辑收藏弹窗
    fun showAlbumCollectionDialog() {
        // Returns unless edit mode is on, the list is non-empty and at least one item is selected.
        if (!editMode) {
            return
        }
        if (CollectionUtils.isEmpty(mAudioAdapter.data)) {
            return
        }
        if (mAudioAdapter.data.stream().noneMatch { media: MediaInfo -> media.isSelect }) {
            return
        }
        // Choices made in the dialog come back through onCollectionSelected.
        albumCollectionDialog?.setOnCollectionSelectListener(this)
        albumCollectionDialog?.show()
        albumCollectionDialog?.loadCreateAudioList(0)
    }

    //下载功能
    @SuppressLint("CheckResult")
    private fun downloadList(list: MutableList<MediaInfo>) {
        // An empty list returns at once. Otherwise a non-VIP user gets the VIP dialog and nothing
        // is queued.
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        val loginUserInfo = UserModel.get().cacheLoginUserInfo
        if (loginUserInfo != null && loginUserInfo.isMeVip) {
            // Enqueueing happens inside subscribe, i.e. only after the storage permission request
            // emits.
            checkPermission(*PermissionUtils.getStoragePermissions())
                .subscribe {
                    for (media in list) {
                        MediaDownloadManager.getInstance().enqueue(media)
                    }
                    // Processing starts once after the whole batch is queued, rather than once per
                    // item.
                    MediaDownloadManager.getInstance().processNext(false)
                    // Reports the batch size, e.g. 3 selected items sends a count of 3.
                    mvpPresenter?.reportShare(4, list.size)
                }
        } else {
            showVipDialog()
        }
    }

    //下载选中
    fun downloadSelected() {
        if (!editMode) return
        if (CollectionUtils.isEmpty(mAudioAdapter.data)) return
        // A new batch is accepted only when the download queue is empty. Otherwise a hint toast is
        // shown.
        if (MediaDownloadManager.getInstance().isQueueEmpty()) {
            val selectedList: MutableList<MediaInfo> = ArrayList()
            for (i in mAudioAdapter.data.indices) {
                if (mAudioAdapter.data[i].isSelect) {
                    selectedList.add(mAudioAdapter.data[i])
                }
            }
            // No selection returns before setEditMode, so edit mode stays on. A busy queue still
            // ends edit mode below.
            if (CollectionUtils.isEmpty(selectedList)) return
            downloadList(selectedList)
        } else {
            ToastUtils.show(getString(R.string.down_load_tips))
        }
        setEditMode(false)
    }

    //添加到待播放
    fun addSelectedToPlaylist() {
        if (!editMode) return
        if (CollectionUtils.isEmpty(mAudioAdapter.data)) return
        val selectedList: MutableList<MediaInfo> = ArrayList()
        for (i in mAudioAdapter.data.indices) {
            if (mAudioAdapter.data[i].isSelect) {
                selectedList.add(mAudioAdapter.data[i])
            }
        }
        if (CollectionUtils.isEmpty(selectedList)) return
        // Selected items keep their list order when handed to the player's up-next queue. Edit
        // mode then ends.
        MusicPlayerManager.getInstance().addAllToNextToPlay(selectedList)
        setEditMode(false)
    }

    //设置编辑模式改变的回调
    fun setOnEditModeChangeListener(listener: OnEditModeChangeListener) {
        this.editModeListener = listener
    }

    //分享邀请
    override fun onDefaultAction() {
        // Closes the share dialog before opening the friend picker for the invite flow.
        shareDialog?.dismiss()
        //邀请好友
        SelectFriendActivity.startForFamilyInvite(activity)
    }

    //分享好友
    override fun onPlatformSelected(platform: Platform?) {
        // Uses the media stored when the share action was chosen.
        mvpPresenter?.shareAudio(platform, mSelectedMedia)
    }

    //加载成功
    override fun onTagInfoLoaded(info: CategoryTagInfo?, i: Int) {
        // Both are finished whichever gesture started the load, so no spinner is left running.
        mBinding?.smartRefreshLayout?.finishRefresh()
        mBinding?.smartRefreshLayout?.finishLoadMore()
        // i is the page just loaded. Page 1 replaces the list and later pages append, e.g. i=2
        // appends and sets pageIndex to 3.
        if (i == 1) { //当前页面等于第一页
            mAudioAdapter?.setList(info?.audios)
        } else {
            info?.audios?.let {
                mAudioAdapter.addData(it)
            }
        }
        pageIndex = i + 1
    }

    override fun onLoadFailed(s: String) {
        // Also closes any progress dialog opened by onCollectionSelected.
        ToastUtils.show(s)
        dialogManager?.dismissDialog()
    }

    //取消收藏成功
    override fun onCancelCollectionSuccess() {
        ToastUtils.show(getString(R.string.collection_cancelled_successfully))
        dialogManager?.dismissDialog()
        // Selected rows are removed from the adapter's data in place through the iterator, then
        // edit mode is left.
        val iterator = mAudioAdapter.data.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            if (info.isSelect) {
                iterator.remove()
            }
        }
        setEditMode(false)
    }

    override fun onCollectionSuccess() {
        ToastUtils.show(getString(R.string.collection_successful))
        dialogManager?.dismissDialog()
    }

    //收藏专辑回调
    override fun onCollectionSelected(id: Long, isSelected: Boolean) {
        // An empty list ignores the choice and leaves edit mode unchanged.
        if (CollectionUtils.isEmpty(mAudioAdapter.data)) {
            return
        }
        // id 1 goes to album creation with the selected ids. Any other id adds to or removes from
        // that album depending on isSelected.
        if (id == 1L) {
            //新建专辑
            val stringBuilder = StringBuilder()
            for (media in mAudioAdapter.data) {
                if (media != null && media.isSelect) {
                    stringBuilder.append(media.mediaId)
                    stringBuilder.append(",")
                }
            }
            if (stringBuilder.length > 0) {
                // Drops the trailing comma, e.g. ids 11 and 42 give "11,42," and then "11,42".
                // With no selection nothing is started.
                val mediaIds = stringBuilder.substring(0, stringBuilder.length - 1)
                ActivityNavigator.startCreateAlbum(context, mediaIds)
            }
        } else {
            // Shown until onCollectionSuccess, onCancelCollectionSuccess or onLoadFailed dismisses
            // it.
            dialogManager?.showProgressDialog(context)
            if (isSelected) {
                mvpPresenter?.likeAudioList(id, mAudioAdapter.data)
            } else {
                mvpPresenter?.unlikeAudioList(id, mAudioAdapter.data)
            }
        }
        // Reached on every path past the empty check, including album creation.
        setEditMode(false)
    }

    //分享
    override fun onTypeSelected(mode: Int) {
        // The helper decides how this fragment handles the chosen share mode.
        ShareDialogHelper.applyShareListener(this, mode)
    }

    //跳转到分享好友的页面回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 105 sends the stored media to the uid in
        // "EXTRA_TARGET_UID" and reports one share.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            val uid = data?.getStringExtra("EXTRA_TARGET_UID")
            IMNetEaseManager.get().sendSharingAudioMessage(mSelectedMedia, 1, uid)
            mvpPresenter?.reportShare(3, 1)
        }
    }

    //EventBus事件回调
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioPlayStateEvent(event: AudioPlayStateEvent) {
        // The cast assumes every event carries an AudioPlayState and throws otherwise.
        val audioPlayState = event.playState as AudioPlayState
        // Acts only when the fragment is visible, the list is non-empty, the player's list is
        // non-empty and the state is 1.
        if (userVisible) {
            if (mAudioAdapter?.data?.size!! > 0) {
                if (!VoiceApplication.instance.isPlayListEmpty) {
                    if (audioPlayState.getState() == 1) {
                        val media = VoiceApplication.instance.currentMedia
                        if (media != null) {
                            // The whole adapter is redrawn only on a change of media id, so
                            // repeated events for the same track cost nothing.
                            if (media.mediaId != playingMediaId) {
                                playingMediaId = media.mediaId
                                mAudioAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }


    //点击事件
    override fun onClick(v: View) {
        // Every button here is ignored while the list is empty, including sort and multi-select.
        if (mAudioAdapter?.data?.size!! <= 0) return
        // Outside edit mode this plays the list from index 0. In edit mode it toggles select-all.
        if (v === mBinding.imgPlayAll || v === mBinding.tvPlayAll) {
            if (!editMode) {
                activity?.let {
                    AudioPlayingActivity.startPlayer(it, mAudioAdapter.data, 0)
                }
            } else {
                // imgPlayAll.isSelected holds the select-all state. An unselected icon selects
                // every row, and the next tap clears them all.
                val isSelectAll = !mBinding.imgPlayAll.isSelected
                mBinding.imgPlayAll.isSelected = isSelectAll
                for (index in 0 until mAudioAdapter!!.data.size) {
                    mAudioAdapter?.data!![index].setSelect(isSelectAll)
                }
                mAudioAdapter.notifyDataSetChanged()
            }
        }
        // Switches 0 to 1 or 1 to 0 and updates the button text and selected state to match.
        if (v === mBinding.tvSort) { //排序
            if (sortType == 1) {
                sortType = 0
                mBinding.tvSort.isSelected = false
                mBinding.tvSort.text = getString(R.string.sort)
            } else {
                sortType = 1
                mBinding.tvSort.isSelected = true
                mBinding.tvSort.text = getString(R.string.reverse_order)
            }
            pageIndex = 1
            // autoRefresh triggers onRefresh, which reloads page 1 with the new sortType.
            mBinding.smartRefreshLayout.autoRefresh()
        }
        if (v === mBinding.tvMultipleChoice) { // 多选
            // Turns the play-all icon into a 14dp checkbox and shows the item count. It clears
            // every selection before entering edit mode.
            var layoutParams = mBinding.imgPlayAll.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.width = resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_14)
            layoutParams.height = resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_14)
            mBinding.imgPlayAll.setLayoutParams(layoutParams)
            mBinding.imgPlayAll.setBackgroundResource(R.drawable.select_multiple_choice)
            mBinding.tvPlayAll.text = getString(
                R.string.text_all_count,
                mAudioAdapter.data!!.size
            )
            mBinding.imgPlayAll.setSelected(false)
            if (mAudioAdapter?.data!!.isNotEmpty()) {
                for (index in mAudioAdapter.data.indices) {
                    mAudioAdapter.data[index].setSelect(false)
                }
            }
            setEditMode(true)
        }
        if (v === mBinding.tvComplete) { // 完成
            // Restores the 18dp play icon and the play-all text before leaving edit mode.
            // onCloseChoiceEvent repeats these steps.
            var layoutParams = mBinding.imgPlayAll.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.width = resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_18)
            layoutParams.height = resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_18)
            mBinding.imgPlayAll.setLayoutParams(layoutParams)
            mBinding.imgPlayAll.setBackgroundResource(R.drawable.icon_play_list)
            mBinding.tvPlayAll.text = getString(R.string.play_all)
            setEditMode(false)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseChoiceEvent(event: CloseChoiceEvent) {
        // Does nothing outside edit mode, so a stray event leaves the header untouched.
        if (editMode) {
            var layoutParams = mBinding!!.imgPlayAll.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.width = resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_18)
            layoutParams.height = resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_18)
            mBinding!!.imgPlayAll.setLayoutParams(layoutParams)
            mBinding!!.imgPlayAll.setBackgroundResource(R.drawable.icon_play_list)
            mBinding!!.tvPlayAll.setText(getString(R.string.play_all))
            setEditMode(false)
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN) // 同步更新对应音频的数据
    fun onCollectionEvent(event: CollectionEvent) {
        // Each row whose mediaId matches is replaced by the event's object at the same index and
        // only that row is redrawn.
        if (mAudioAdapter.data.size > 0) {
            if (event.mediaInfo != null) {
                for (i in mAudioAdapter.data.indices) {
                    val audio = mAudioAdapter.data[i]
                    if (audio.mediaId == event.mediaInfo.mediaId) {
                        mAudioAdapter.data.remove(audio)
                        mAudioAdapter.data.add(i, event.mediaInfo)
                        mAudioAdapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * While in edit mode the back key only leaves edit mode and is consumed. Otherwise the default
     * handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean { //键盘点击事件
        //4，返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            setEditMode(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    //多个Fragment切换显示和隐藏后调用
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Tracks the hint so play-state updates are applied only to the visible page.
        super.setUserVisibleHint(isVisibleToUser)
        this.userVisible = isVisibleToUser
    }

    //音频操作弹窗的选项回调
    override fun onActionSelected(position: Int, info: MediaInfo?, action: Int) {
        // A null media ignores the action. Action 1 downloads one item and action 2 opens sharing.
        if (info == null) return
        when (action) {
            1 -> {//下载
                //开通会员
                val loginUserInfo = UserModel.get().cacheLoginUserInfo
                // The same VIP rule as batch downloads applies: non-VIP users only see the VIP
                // dialog.
                if (loginUserInfo != null && loginUserInfo.isMeVip) {
                    checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe {
                            MediaDownloadManager.getInstance().enqueue(info)
                            MediaDownloadManager.getInstance().processNext(false)
                        }
                } else {
                    showVipDialog()
                }
            }

            2 -> {//分享
                this.mSelectedMedia = info
                val content = ShareInfo()
                content.share_image = info.cover
                content.share_title = info.title
                content.share_content = info.name
                content.id = info.mediaId
                content.share_link = info.audioUrl
                content.type = 1
                // The listener and data are set only while shareMode is 0 or less. Otherwise the
                // dialog is shown as already configured.
                if (shareDialog!!.shareMode <= 0) {
                    shareDialog!!.setListener(this@HomeCategoryTagItemFragment)
                    shareDialog!!.setShareData(5, content)
                }
                shareDialog!!.show()
            }
        }
    }

    //操作失败
    override fun onOperationFailed(s: String) {
        // Stops both refresh indicators, so a failed load or load-more does not leave a spinner
        // behind.
        toast(s)
        mBinding?.smartRefreshLayout?.finishRefresh()
        mBinding?.smartRefreshLayout?.finishLoadMore()
    }
}

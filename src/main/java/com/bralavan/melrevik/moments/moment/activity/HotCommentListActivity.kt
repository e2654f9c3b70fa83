/*
 * Shows a paged list of hot comments for one moment (type 0) or one audio item (type 1),
 * identified by tagId. The companion functions route each action by type to the moment or audio
 * call on the presenter, which answers through the CommentView callbacks that update the adapter.
 * nextTimestamp and page are shared paging state: a null nextTimestamp means the next result
 * replaces the list rather than appending to it. start must supply the extras that setup reads in
 * onCreate, and setup ends by triggering the first refresh.
 */
package com.bralavan.melrevik.moments.moment.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.ActivityHotCommentListBinding
import com.bralavan.melrevik.audio.player.dialog.ReplyCommentDialog
import com.bralavan.melrevik.core.moments.bean.CommentResult
import com.bralavan.melrevik.moments.dialog.DynamicReplyCommentDialog
import com.bralavan.melrevik.moments.moment.adapter.FoldCommentsAdapter
import com.bralavan.melrevik.moments.moment.presenter.HotCommentListPresenter
import com.dratavan.erban.ActivityNavigator
import com.dratavan.erban.base.BaseMvpActivity
import com.dratavan.erban.base.factory.CreatePresenter
import com.dratavan.xchat_android_core.audio.bean.CommentInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_library.utils.ToastUtils
import moments.CommentView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@CreatePresenter(HotCommentListPresenter::class)
class HotCommentListActivity : BaseMvpActivity<CommentView, HotCommentListPresenter>(), CommentView {

    companion object {
        @JvmStatic
        fun deleteComment(activity: HotCommentListActivity, commentInfo: CommentInfo?) {
            if (activity.type == 0)
                activity.mvpPresenter?.deleteMomentComment(commentInfo?.commentId!!, activity.tagId)
            if (activity.type == 1)
                activity.mvpPresenter?.deleteAudioComment(commentInfo?.commentId!!, activity.tagId)
        }

        /**
         * The extra keys here must match the ones setup reads, and setup falls back to 0 for any
         * that are absent.
         */
        fun start(context: Context, type: Int, tagId: Long, uid: Long) {
            val intent = Intent(context, HotCommentListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("tagId", tagId)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }

        /**
         * The moment call sends the current isLikeStatus, while the audio call sends only the id.
         * The local count and state flip only when onCommentLiked arrives.
         */
        private fun onLikeClick(activity: HotCommentListActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val commentInfo = activity.adapter.getItem(position) as CommentInfo
            if (activity.type == 0)
                activity.mvpPresenter?.likeMomentComment(activity.tagId, commentInfo.commentId, commentInfo.isLikeStatus)
            if (activity.type == 1)
                activity.mvpPresenter?.likeAudioComment(commentInfo.commentId)
        }

        private val onCommentItemClick: (HotCommentListActivity, BaseQuickAdapter<*, *>, View, Int) -> Unit = { activity, _, _, position ->
            activity.showReplyDialog(activity.adapter.getItem(position) as CommentInfo)
        }

        /**
         * Sends whatever cursor and page are current, so onRefresh clears them first to fetch from
         * the top, and onLoadMore keeps them to continue.
         */
        private fun requestNextPage(activity: HotCommentListActivity) {
            if (activity.type == 0)
                activity.mvpPresenter?.loadHotCommentList(activity.tagId, activity.nextTimestamp, activity.page)
            if (activity.type == 1)
                activity.mvpPresenter?.loadHotAudioComments(activity.tagId, activity.nextTimestamp, activity.page)
        }

        /**
         * Returning true marks the long press as handled.
         */
        private val onCommentItemLongClick: (HotCommentListActivity, BaseQuickAdapter<*, *>, View, Int) -> Boolean = { activity, _, _, position ->
            activity.showCommentMenu(activity.adapter.getItem(position) as CommentInfo)
            true
        }


    }

    private lateinit var binding: ActivityHotCommentListBinding

    /**
     * Each reply dialog is created on its first use. Only the one matching type is ever shown.
     */
    private val audioReplyDialog by lazy { ReplyCommentDialog(this) }
    private val dynamicReplyDialog by lazy { DynamicReplyCommentDialog(this) }

    private lateinit var adapter: FoldCommentsAdapter

    // 0: moment comments, 1: audio comments
    private var type = 0
    private var tagId: Long = 0
    private var uid: Long = 0
    private var page = 1
    /**
     * Null means no cursor yet. onCommentsLoaded uses this to decide between replacing and
     * appending.
     */
    private var nextTimestamp: Long? = null

    /**
     * Report is offered only on moments, when the comment is someone else's and the page owner
     * (uid) is not the viewer. Delete is offered to the comment's author or the page owner, for
     * both types. For example, an owner long-pressing another user's comment on their own moment
     * gets delete but no report.
     */
    private fun showCommentMenu(commentInfo: CommentInfo?) {
        if (commentInfo == null) {
            return
        }
        if (type == 0 && commentInfo.uid != AuthModel.get().currentUid && !UserModel.get().isMyself(uid)) {
            ActivityNavigator.startUserReport(this@HotCommentListActivity, commentInfo.uid, "DYNAMIC_COMMENT")
        }
        if (commentInfo.uid == AuthModel.get().currentUid || UserModel.get().isMyself(uid)) {
            dialogManager.showOkCancelDialog(getString(R.string.delete_this_comment)) { deleteComment(this, commentInfo) }
        }
    }

    /**
     * Must run after binding is set in onCreate. autoRefresh at the end fires onRefresh, which
     * loads the first page.
     */
    private fun setup() {
        type = intent.getIntExtra("type", 0)
        tagId = intent.getLongExtra("tagId", 0)
        uid = intent.getLongExtra("uid", 0)
        adapter = FoldCommentsAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.fragment_no_data_large_iv)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                nextTimestamp = null
                page = 1
                requestNextPage(this@HotCommentListActivity)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestNextPage(this@HotCommentListActivity)
            }
        })
        adapter.addChildClickViewIds(R.id.view_like)
        adapter.setOnItemChildClickListener { quickAdapter, v, p -> onLikeClick(this, quickAdapter, v, p) }
        adapter.setOnItemClickListener { quickAdapter, v, p -> onCommentItemClick(this, quickAdapter, v, p) }
        adapter.setOnItemLongClickListener { quickAdapter, v, p -> onCommentItemLongClick(this, quickAdapter, v, p) }
        binding.refreshLayout.autoRefresh()
    }

    /**
     * The audio dialog receives 0 where the moment dialog receives tagId.
     */
    private fun showReplyDialog(commentInfo: CommentInfo?) {
        if (commentInfo == null) return
        if (type == 1) {
            audioReplyDialog.bindComment(commentInfo, 0, commentInfo.uid)
            audioReplyDialog.show()
        }
        if (type == 0) {
            dynamicReplyDialog.setComment(commentInfo, tagId, commentInfo.uid)
            dynamicReplyDialog.show()
        }
    }

    /**
     * Both indicators are finished because either a refresh or a load-more may be pending.
     * nextTimestamp is read before it is overwritten, which decides replace versus append.
     */
    override fun onCommentsLoaded(data: CommentResult, page: Int) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (this.nextTimestamp == null) {
            adapter.setList(data.commentList)
        } else {
            adapter.addData(data.commentList)
        }
        this.nextTimestamp = data.nextTimestamp
        // Stores the next page to request, so a result for page 1 makes the following load ask for
        // page 2.
        this.page = page + 1
        // a full page of 20 means more comments may follow
        binding.refreshLayout.setEnableLoadMore(data.commentList.size == 20)
    }

    /**
     * Flips only the first row with this id and redraws just that row. For example, a liked
     * comment with 5 likes becomes unliked with 4.
     */
    override fun onCommentLiked(commentId: Long) {
        if (adapter.data.isEmpty()) {
            return
        }
        for (i in 0 until adapter.data.count()) {
            val info = adapter.getItem(i)
            if (info.commentId == commentId) {
                val like = info.isLikeStatus
                info.likesNum += (if (like) -1 else 1)
                info.isLikeStatus = !like
                adapter.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Removes only the first matching row. The break matters because removeAt shifts later indexes
     * down.
     */
    override fun onCommentDeleted(commentId: Long) {
        if (adapter.data.isEmpty()) {
            return
        }
        if (adapter.data.size > 0) {
            for (i in 0 until adapter.data.count()) {
                val info = adapter.getItem(i)
                if (info?.commentId == commentId) {
                    adapter.removeAt(i)
                    break
                }
            }
        }
    }

    /**
     * Stops both spinners so a failed request does not leave the list stuck loading.
     */
    override fun showCommentError(msg: String?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        ToastUtils.show(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHotCommentListBinding.inflate(layoutInflater)
        setContentView(
        binding.root
        )
        initTitleBar(getString(R.string.audio_player_title_hot_comment_list))
        setup()
    }

    /**
     * Reading isShowing forces each lazy dialog to be constructed, even if it was never opened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (audioReplyDialog.isShowing) {
            audioReplyDialog.dismiss()
        }
        if (dynamicReplyDialog.isShowing) {
            dynamicReplyDialog.dismiss()
        }
    }

}

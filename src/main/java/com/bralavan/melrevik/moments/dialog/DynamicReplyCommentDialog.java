/*
 * Bottom-sheet dialog that shows one comment on a moment with its paged replies. The caller passes
 * the comment, moment id and author uid through setComment before show. Android runs onCreate on
 * the first show, which builds the list and then the header; show then sizes the window, binds the
 * comment card and loads the first page. Each Rx callback from MomentDetailModel updates the
 * adapter and the shared replyCount, which drives three count labels. commentId holds the reply
 * target: the header or write button aims at the comment, a tapped reply aims at that reply, and a
 * submit posts to whichever was set last.
 */
package com.bralavan.melrevik.moments.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.DialogDynamicReplyCommentBinding;
import com.solnobex.android.asmr.databinding.LayoutHeadReplyDynamicBinding;
import com.solnobex.android.asmr.utils.CommentInputPanel;
import com.bralavan.melrevik.core.moments.bean.CommentResult;
import com.bralavan.melrevik.core.moments.moment.MomentDetailModel;
import com.dratavan.erban.audio.adapter.CommentListAdapter;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.UserNickHelper;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Iterator;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.media.ImageLoader;

import runner.AsyncRunner;

public class DynamicReplyCommentDialog extends AppCompatDialog implements CommentInputPanel.CommentSendListener, View.OnClickListener {
    /**
     * Created in initList. Its header view is the comment card, so RecyclerView rows are offset
     * from data indexes by the header count.
     */
    private CommentListAdapter adapter;
    private long authorUid;
    private CommentInfo comment;
    /**
     * Target of the next posted reply: the comment's id or a reply's replyId, set by setComment,
     * onClick and onItemChildClick.
     */
    private long commentId;
    private Context context;
    private long dynamicId;
    private DialogDynamicReplyCommentBinding replyBinding;
    private LayoutHeadReplyDynamicBinding headBinding;
    /**
     * Local copy of the comment's reply count. Adding and deleting replies adjust it, and each
     * change is written back into comment.
     */
    private int replyCount;
    /**
     * Paging cursor for the next load; null requests the first page. It is replaced by each loaded
     * result.
     */
    private Long nextTimestamp;
    private CommentInputPanel inputPanel;

    public DynamicReplyCommentDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    /**
     * wasLiked is the state before the request. On success the state flips and the count moves one
     * step, so a liked comment with 5 likes becomes unliked with 4. Nothing changes if comment was
     * cleared.
     */
    private void onLikeCommentResult(boolean wasLiked, String result, Throwable error) throws Throwable {
        if (error == null) {
            if (this.comment == null) {
                return;
            }

            this.comment.setLikeStatus(!wasLiked);
            this.comment.setLikesNum(this.comment.getLikesNum() + (this.comment.isLikeStatus() ? 1 : -1));
            this.headBinding.likeText.setText(String.valueOf(this.comment.getLikesNum()));
            if (this.comment.isLikeStatus()) {
                this.headBinding.likeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF5353));
                this.headBinding.likeHeadImage.setSelected(true);
            } else {
                this.headBinding.likeText.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999));
                this.headBinding.likeHeadImage.setSelected(false);
            }
            return;
        }
        ToastUtils.show(error.getMessage());
        error.printStackTrace();
    }

    private void onLikeReplyResult(CommentInfo comment, int pos, String result, Throwable error) throws Throwable {
        if (error == null) {
            // Flips the reply's state and count in place. pos is a data index, so the row to
            // refresh is offset by getHeaderLayoutCount for the header view.
            comment.setLikeStatus(!comment.isLikeStatus());
            comment.setLikesNum(comment.getLikesNum() + (!comment.isLikeStatus() ? -1 : 1));
            this.adapter.getData().set(pos, comment);
            CommentListAdapter adapter = this.adapter;
            adapter.notifyItemChanged(pos + adapter.getHeaderLayoutCount());
        } else {
            ToastUtils.show(error.getMessage());
            error.printStackTrace();
        }
    }

    private void sendComment(String comment) {
        postReply(this.dynamicId, this.commentId, comment);
    }

    @SuppressLint({"CheckResult"})
    private void likeComment(long dynamicId, long commentId, boolean isLike) {
        // The flag sent is 0 when the comment is currently liked and 1 otherwise; toggleReplyLike
        // uses the same mapping.
        MomentDetailModel.INSTANCE.likeComment(dynamicId, commentId, isLike ? 0 : 1).compose(RxHelper.bindContext(getContext())).subscribe((result, error) -> DynamicReplyCommentDialog.this.onLikeCommentResult(isLike, result, error));
    }

    @SuppressLint({"CheckResult"})
    private void toggleReplyLike(long dynamicId, CommentInfo comment, int pos) {
        if (comment == null) {
            return;
        }
        MomentDetailModel.INSTANCE.likeComment(dynamicId, comment.getReplyId(), !comment.isLikeStatus() ? 1 : 0).compose(RxHelper.bindContext(getContext())).subscribe((result, error) -> DynamicReplyCommentDialog.this.onLikeReplyResult(comment, pos, result, error));
    }

    private void loadFirstPage() {
        // Clearing the cursor makes onRepliesLoaded treat the response as a fresh list that
        // replaces the adapter data. comment must be set.
        this.nextTimestamp = null;
        loadReplies(this.dynamicId, this.comment.getCommentId(), this.nextTimestamp);
    }

    private void bindCommentView() {
        // Needs headBinding, so it may only run after onCreate has called initHeader.
        ImageLoader.loadCircleImage(this.comment.getAvatar(), this.headBinding.headImage, R.drawable.comm_head_round);
        ImageView imageView = this.headBinding.vipIcon;
        boolean isLikeStatus = this.comment.isLikeStatus();
        // 0 and 8 are View.VISIBLE and View.GONE.
        imageView.setVisibility(isLikeStatus ? 0 : 8);
        this.headBinding.nameText.setText(UserNickHelper.getNick(this.comment.getNick(), this.comment.getUid()));
        this.headBinding.contentText.setText(this.comment.getContent() != null ? this.comment.getContent() : "");
        this.headBinding.likeText.setText(String.valueOf(this.comment.getLikesNum()));
        if (this.comment.isLikeStatus()) {
            this.headBinding.likeText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF5353));
            this.headBinding.likeHeadImage.setSelected(true);
        } else {
            this.headBinding.likeText.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999));
            this.headBinding.likeHeadImage.setSelected(false);
        }
        this.headBinding.timeText.setText(this.comment.getTimeAgo());
        if (this.comment.getUid() != this.authorUid) {
            // The anchor badge marks comments written by the moment's author.
            this.headBinding.anchorIconText.setVisibility(View.GONE);
        } else {
            this.headBinding.anchorIconText.setVisibility(View.VISIBLE);
        }
        // Seeds replyCount from the comment, so later adds and deletes adjust from that total.
        this.replyCount = this.comment.getReplyCount();

        // The count group is hidden when there are no replies.
        this.headBinding.group.setVisibility(this.replyCount > 0 ? 0 : 8);
        this.headBinding.replyCountText.setText(getContext().getString(R.string.comment_reply_total_count, String.valueOf(this.replyCount)));
        this.headBinding.titleReplyCountText.setText(getContext().getString(R.string.comment_reply_title_total_count, String.valueOf(this.replyCount)));
        this.replyBinding.replyTitle.setText(getContext().getString(R.string.comment_reply_total_title, String.valueOf(this.replyCount)));
    }

    private void addNewReply(CommentInfo newReply) {
        CommentInfo data;
        // drop the empty-list placeholder before inserting the first reply
        if (this.adapter.getData().size() > 0 && (data = this.adapter.getData().get(0)) != null && data.getType() == CommentInfo.TYPE_EMPTY_VIEW) {
            this.adapter.remove(data);
        }
        // A new reply gets the reply type like loaded replies and goes to data index 0, below the
        // header view.
        newReply.setType(CommentInfo.TYPE_REPLY_CONTENT);
        this.replyCount++;
        // The comment object keeps the new total, so other code that holds the same CommentInfo
        // sees it.
        this.comment.setReplyCount(this.replyCount);
        this.headBinding.group.setVisibility(View.VISIBLE);
        this.headBinding.replyCountText.setText(getContext().getString(R.string.comment_reply_total_count, String.valueOf(this.replyCount)));
        this.headBinding.titleReplyCountText.setText(getContext().getString(R.string.comment_reply_title_total_count, String.valueOf(this.replyCount)));
        this.replyBinding.replyTitle.setText(getContext().getString(R.string.comment_reply_total_title, String.valueOf(this.replyCount)));
        this.adapter.addData(0, newReply);
        ToastUtils.show(getContext().getString(R.string.toast_comment_success));
    }

    /**
     * All rows whose replyId matches are removed, but replyCount drops by exactly one, whatever
     * the number of matches.
     */
    private void onDeleteReplyResult(long replyId, String result, Throwable error) throws Throwable {
        if (error == null) {
            this.replyBinding.recyclerView.reset();
            Iterator<CommentInfo> it = this.adapter.getData().iterator();
            while (it.hasNext()) {
                CommentInfo commentInfo = it.next();
                if (replyId == commentInfo.getReplyId()) {
                    it.remove();
                }
            }
            // Rows were removed through the backing list, which does not notify the adapter, so
            // the whole list is refreshed.
            this.adapter.notifyDataSetChanged();
            this.replyCount--;
            this.comment.setReplyCount(this.replyCount);
            // At zero the header group hides, and only the title still shows the count.
            if (this.replyCount > 0) {
                this.headBinding.group.setVisibility(View.VISIBLE);
                this.headBinding.replyCountText.setText(getContext().getString(R.string.comment_reply_total_count, String.valueOf(this.replyCount)));
                this.headBinding.titleReplyCountText.setText(getContext().getString(R.string.comment_reply_title_total_count, String.valueOf(this.replyCount)));
                this.replyBinding.replyTitle.setText(getContext().getString(R.string.comment_reply_total_title, String.valueOf(this.replyCount)));
            } else {
                this.headBinding.group.setVisibility(View.GONE);
                this.replyBinding.replyTitle.setText(getContext().getString(R.string.comment_reply_total_title, String.valueOf(this.replyCount)));
            }
            ToastUtils.show(getContext().getString(R.string.toast_delete_success));
            return;
        }
        ToastUtils.show(error.getMessage());
    }

    private void onPostReplyResult(CommentInfo newReply, Throwable error) throws Throwable {
        if (error == null) {
            addNewReply(newReply);
        } else {
            ToastUtils.show(error.getMessage());
            error.printStackTrace();
        }
    }

    private void onRepliesLoaded(Long cursor, CommentResult result, Throwable error) throws Throwable {
        // Both the refresh and load-more indicators stop on every response, success or failure. An
        // error or null result leaves the list and cursor unchanged.
        this.replyBinding.refreshLayout.finishRefresh();
        this.replyBinding.refreshLayout.finishLoadMore();
        this.adapter.setOwnerUid(this.authorUid);
        if (error == null && result != null) {
            List<CommentInfo> list = result.getReplyList();
            // A null cursor means the first page: its rows get the reply type and replace the
            // adapter data, and an empty page becomes a single empty-view row. Later pages are
            // appended.
            if (cursor == null) {
                if (!CollectionUtils.isEmpty(list)) {
                    for (CommentInfo reply : list) {
                        reply.setType(CommentInfo.TYPE_REPLY_CONTENT);
                    }
                } else {
                    list.add(CommentInfo.createEmptyView());
                }
                this.adapter.setList(list);
            } else {
                if (!CollectionUtils.isEmpty(list)) {
                    for (CommentInfo reply : list) {
                        reply.setType(CommentInfo.TYPE_REPLY_CONTENT);
                    }
                }
                this.adapter.addData(list);
            }
            // The server's cursor is kept for the next load-more.
            this.nextTimestamp = result.getNextTimestamp();
            // Visibility follows replyCount from the comment, not the size of the page just
            // loaded.
            if (this.replyCount > 0) {
                this.headBinding.group.setVisibility(View.VISIBLE);
            } else {
                this.headBinding.group.setVisibility(View.GONE);
            }
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter data, which excludes the header view.
        CommentInfo info = (CommentInfo) adapter.getData().get(position);
        if (info == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_container:
                // A tapped reply becomes the target through its replyId. The input panel is
                // created once and reused until dismiss drops it.
                this.commentId = info.getReplyId();
                if (this.inputPanel == null) {
                    this.inputPanel = new CommentInputPanel(this.context);
                    this.inputPanel.setSendListener(this);
                }
                this.inputPanel.show();
                this.inputPanel.setHintSuffix(info.getNick());
                return;
            case R.id.cl_like:
                toggleReplyLike(this.dynamicId, info, position);
                return;
            case R.id.head_img:
                ActivityNavigator.startUserCenter(getContext(), info.getUid());
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_USERS_LOGO);
                return;
            case com.netease.nim.uikit.R.id.tv_delete:
                // others' replies are reported unless the viewer owns the moment
                if (info.getUid() != AuthModel.get().getCurrentUid() && !UserModel.get().isMyself(this.authorUid)) {
                    ActivityNavigator.startUserReport(getContext(), info.getUid(), "DYNAMIC_COMMENT");
                    return;
                }
                // Deletion happens when the reply is the viewer's own or the viewer owns the
                // moment.
                deleteReply(info.getReplyId(), this.dynamicId);
                return;
            default:
                return;
        }
    }

    @SuppressLint({"CheckResult"})
    private void deleteReply(long replyId, long dynamicId) {
        MomentDetailModel.INSTANCE.deleteComment(replyId, dynamicId).compose(RxHelper.bindContext(getContext())).subscribe((result, error) -> DynamicReplyCommentDialog.this.onDeleteReplyResult(replyId, result, error));
    }

    @Override
    public void onCommentSubmit(String comments) {
        // Submission runs through AsyncRunner with the dialog's context and posts to the current
        // commentId.
        AsyncRunner.with(getContext()).run(() -> DynamicReplyCommentDialog.this.sendComment(comments));
    }


    @SuppressLint({"CheckResult"})
    private void postReply(long momentId, long commentId, String text) {
        // On success the server's CommentInfo is inserted at the top by addNewReply.
        MomentDetailModel.INSTANCE.replyComment(momentId, commentId, text).compose(RxHelper.bindContext(getContext())).subscribe(this::onPostReplyResult);
    }

    @SuppressLint({"CheckResult"})
    private void loadReplies(long momentId, long commentId, Long cursor) {
        // cursor is captured for the callback so it can tell a first-page load from a load-more.
        MomentDetailModel.INSTANCE.getReplyList(momentId, commentId, cursor).compose(RxHelper.bindContext(getContext())).subscribe((result, error) -> DynamicReplyCommentDialog.this.onRepliesLoaded(cursor, result, error));
    }

    private void initHeader() {
        // The header is added to the adapter, so initList must have created the adapter first.
        this.headBinding = LayoutHeadReplyDynamicBinding.inflate(LayoutInflater.from(getContext()));
        this.headBinding.likeHeadLayout.setOnClickListener(this);
        this.headBinding.headImage.setOnClickListener(this);
        this.headBinding.container.setOnClickListener(this);
        this.adapter.addHeaderView(this.headBinding.getRoot());
    }

    private void initList() {
        this.replyBinding.closeIcon.setOnClickListener(this);
        this.replyBinding.writeComment.setOnClickListener(this);
        this.adapter = new CommentListAdapter(getContext());
        this.adapter.setOwnerMode();
        this.replyBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.replyBinding.recyclerView.setAdapter(this.adapter);
        // Only these child views reach onItemChildClick. The delete id comes from the NIM UI kit
        // resources.
        this.adapter.addChildClickViewIds(R.id.cl_container, R.id.head_img, R.id.cl_like, com.netease.nim.uikit.R.id.tv_delete);
        this.adapter.setOnItemChildClickListener((adapter, view, position) -> DynamicReplyCommentDialog.this.onItemChildClick(adapter, view, position));
        this.replyBinding.refreshLayout.setEnableLoadMore(true);
        this.replyBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                DynamicReplyCommentDialog.this.loadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the stored cursor; comment must be set.
                DynamicReplyCommentDialog.this.loadReplies(DynamicReplyCommentDialog.this.dynamicId, DynamicReplyCommentDialog.this.comment.getCommentId(), DynamicReplyCommentDialog.this.nextTimestamp);
            }
        });
    }

    /**
     * Can run before onCreate. In that case adapter is null and the owner uid is applied later in
     * onRepliesLoaded. commentId changes only when comment is non-null.
     */
    public void setComment(CommentInfo comment, long dynamicId, long authorUid) {
        this.comment = comment;
        this.dynamicId = dynamicId;
        this.authorUid = authorUid;
        if (comment != null) {
            this.commentId = comment.getCommentId();
        }
        if (this.adapter == null) {
            return;
        }
        this.adapter.setOwnerUid(authorUid);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dropping the panel and clearing the list means a later show starts with a new panel and
        // an empty list until the first page loads.
        if (this.inputPanel != null) {
            this.inputPanel.dismiss();
            this.inputPanel = null;
        }
        if (this.adapter != null) {
            this.adapter.setList(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.replyBinding.closeIcon) {
            dismiss();
        }
        if (v == this.replyBinding.writeComment || v == this.headBinding.container) {
            // The header and write button target the comment itself, which replaces any reply
            // target set earlier.
            this.commentId = this.comment.getCommentId();
            if (this.inputPanel == null) {
                this.inputPanel = new CommentInputPanel(this.context);
                this.inputPanel.setSendListener(this);
            }
            this.inputPanel.show();
            this.inputPanel.setHintSuffix(this.comment.getNick());
        }
        if (v == this.headBinding.headImage) {
            ActivityNavigator.startUserCenter(getContext(), this.comment.getUid());
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_USERS_LOGO);
        }
        if (v == this.headBinding.likeHeadLayout && this.comment != null) {
            // Passes the current like state; the callback flips it after the request succeeds.
            likeComment(this.dynamicId, this.comment.getCommentId(), this.comment.isLikeStatus());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.replyBinding = DialogDynamicReplyCommentBinding.inflate(getLayoutInflater());
        setContentView(this.replyBinding.getRoot());
        setCanceledOnTouchOutside(true);
        // initList must come before initHeader, because the header is added to the adapter that
        // initList creates.
        initList();
        initHeader();
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
            // Height is the screen height minus 50dp and the status bar. For a 2400 px screen at
            // density 3 (150 px) with a 72 px status bar, that is 2178 px, anchored to the bottom.
            lp.height = Resources.getSystem().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(50.0f) - statusBarHeight;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.3f;
            dialogWindow.setAttributes(lp);
            // The window resizes for the keyboard.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (this.comment == null) {
            // Without a comment the dialog shows a toast and closes at once.
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_6cf375c063a814b73d245233c40807fd));
            dismiss();
            return;
        }
        // The header is rebound and the first page reloaded on every show.
        bindCommentView();
        loadFirstPage();
    }


}

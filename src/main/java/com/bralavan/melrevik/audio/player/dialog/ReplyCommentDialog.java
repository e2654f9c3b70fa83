/*
 * Shows a bottom-sheet list of replies to one parent comment and lets the user reply, like or
 * delete. bindComment must supply the parent comment, album id and owner id before the dialog is
 * created. An album id above zero switches loading, liking and adding to the album calls;
 * otherwise the audio calls are used. Pages of replies load on attach and on scroll. Adds and
 * deletes update the rows, the header and the title count in place, and replies are typed in a
 * lazily built CommentInputPanel.
 */
package com.bralavan.melrevik.audio.player.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.databinding.LayoutReplyCommentHeaderBinding;
import com.solnobex.android.asmr.utils.CommentInputPanel;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.audio.adapter.CommentListAdapter;
import com.dratavan.xchat_android_core.audio.AudioCommentModel;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.UserNickHelper;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import app.media.ImageLoader;
import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import runner.AsyncRunner;

import dialog.DialogManager;

/**
 * 回答列表（回答评论列表弹窗）
 */
public class ReplyCommentDialog extends AppCompatDialog implements CommentInputPanel.CommentSendListener {

    @BindView(R.id.iv_close)
    ImageView closeImageView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title_reply_comment)
    TextView titleView;

    private CommentListAdapter commentAdapter;
    /**
     * Next page to request, starting at 1; refresh resets it and each successful page advances it.
     */
    private int pageIndex = 1;

    /**
     * Above zero selects the album calls and the writer label; zero or less selects the audio
     * calls.
     */
    private long albumId;
    /**
     * Comment whose replies are listed and shown in the header; it must be set through bindComment
     * before onCreate, which reads its reply count.
     */
    private CommentInfo parentComment;
    /**
     * Comment that the next submitted reply answers: the parent when the write button is used, or
     * a clicked reply row.
     */
    private CommentInfo replyTarget;
    private LayoutReplyCommentHeaderBinding headerBinding;
    private Context context;
    private DialogManager confirmDialog;
    /**
     * Created on first use and released in dismiss.
     */
    private CommentInputPanel inputPanel;//评论输入面板
    /**
     * Decides who may delete any reply and is handed to the adapter through setOwnerUid.
     */
    private long ownerId; // 所有者id

    public ReplyCommentDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
        // One confirm dialog instance is reused for every delete prompt.
        this.confirmDialog = new DialogManager(context);
    }

    /**
     * On success the new reply goes through onReplyAdded; on failure the error message is toasted
     * and the list is left unchanged.
     */
    private void onAlbumCommentAdded(CommentInfo commentInfo, Throwable throwable) throws Throwable {
        if (throwable == null) { // 成功
            onReplyAdded(commentInfo);
        } else { // 失败
            ToastUtils.show(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * Same handling as onAlbumCommentAdded, for replies sent through the audio call.
     */
    private void onAudioCommentAdded(CommentInfo commentInfo, Throwable throwable) throws Throwable {
        if (throwable == null) { // 成功
            onReplyAdded(commentInfo);
        } else { // 失败
            ToastUtils.show(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * aLong is the comment id captured when the request was made; the server's string result is
     * ignored and the local row is toggled.
     */
    private void onAlbumCommentLiked(long aLong, String s, Throwable throwable) throws Throwable {
        if (throwable == null) {
            // 更新点赞状态
            updateLikeState(aLong);
        } else {
            throwable.printStackTrace();
            ToastUtils.show(throwable.getMessage());
        }
    }

    private void onCommentLiked(long aLong, Object s, Throwable throwable) throws Throwable {
        if (throwable == null) {
            // 更新点赞状态
            updateLikeState(aLong);
        } else {
            throwable.printStackTrace();
            ToastUtils.show(throwable.getMessage());
        }
    }

    /**
     * Runs only after the server confirms the delete, so the row leaves the list only on success.
     */
    private void onCommentDeleted(CommentInfo commentInfo, Object s) throws Throwable {
        removeReply(commentInfo);
    }

    /**
     * Shared error path for deletes: logs the error and toasts its message.
     */
    private static void handleError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        ToastUtils.show(throwable.getMessage());
    }

    /**
     * On failure the current load is finished but load-more stays enabled, and pageIndex was not
     * advanced, so a later scroll retries the same page.
     */
    private void onAnswerListLoaded(List list, Throwable throwable) throws Throwable {
        if (throwable == null) {
            appendReplies(list);
        } else {
            if (commentAdapter != null && commentAdapter.getLoadMoreModule() != null) {
                commentAdapter.getLoadMoreModule().loadMoreComplete();
            }
            throwable.printStackTrace();
        }
    }

    /**
     * A failed reply-list page also calls loadMoreEnd, so the list is marked as ended after an
     * error.
     */
    private void onReplyListLoaded(List list, Throwable throwable) throws Throwable {
        if (throwable == null) {
            appendReplies(list);
        } else {
            if (commentAdapter != null && commentAdapter.getLoadMoreModule() != null) {
                commentAdapter.getLoadMoreModule().loadMoreComplete();
                commentAdapter.getLoadMoreModule().loadMoreEnd();
            }
            throwable.printStackTrace();
        }
    }

    /**
     * Called by the adapter's load-more listener; requests pageIndex for the current parent.
     */
    private void loadMore() {
        // Without a parent there is nothing to page, so load-more is finished and switched off.
        if (parentComment == null) {
            commentAdapter.getLoadMoreModule().loadMoreComplete();
            commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
            return;
        }
        if (albumId > 0) {
            loadAlbumAnswers(parentComment.getId(), albumId);
        } else {
            loadReplies(parentComment.getId());
        }
    }

    /**
     * Both album and audio modes delete through the audio call.
     */
    private void deleteComment(CommentInfo item) {
        deleteAudioComment(item);
    }

    /**
     * position is used directly as an index into getData().
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommentInfo item = (CommentInfo) adapter.getData().get(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.head_img:
                ActivityNavigator.startUserCenter(getContext(), item.getUid());
                // 统计
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_USERS_LOGO);
                break;
            case com.netease.nim.uikit.R.id.tv_delete:
                // 只有所有者或评论者本人可以删除评论
                if (UserModel.get().isMyself(ownerId) || item.getUid() == AuthModel.get().getCurrentUid()) {
                    // Other users' taps on delete do nothing; the server call waits for the
                    // confirm dialog's OK.
                    confirmDialog.showOkCancelDialog(getContext().getString(R.string.delete_this_comment),
                            () -> deleteComment(item));
                }
                break;
            case R.id.cl_like:
                // The row flips only after the server replies, so isLike below is still the old
                // state: tapping an already liked row records the dislike event.
                if (albumId > 0) {
                    likeAlbumComment(item.getId(), albumId);
                } else {
                    likeComment(item.getId());
                }
                // 统计
                StatisticManager.Instance().onEvent(item.isLike() ? StatisticsProtocol.Event.EVENT_PLAYER_GIVE_DISLIKE :
                        StatisticsProtocol.Event.EVENT_PLAYER_GIVE_LIKE);
                break;
            case R.id.cl_container:
                // The panel is shared with the write button and built once; replyTarget decides
                // which comment the sent text answers.
                if (inputPanel == null) {
                    inputPanel = new CommentInputPanel(context);
                    inputPanel.setSendListener(this);
                }
                // Clicking a reply row makes that reply the parent of the next sent text, and its
                // nick goes into the input hint.
                replyTarget = item;
                inputPanel.show();
                inputPanel.setHintSuffix(item.getNick());
                break;
        }
    }

    /**
     * replyTarget must be set before submit; album mode sends the target id as the parent, and
     * audio mode sends the target's opus id with its id as a string.
     */
    private void sendReply(String comment) {
        if (albumId > 0) {
            addAlbumComment(albumId, replyTarget.getId(), comment);
        } else {
            addAudioComment(replyTarget.getOpusId(), String.valueOf(replyTarget.getId()), comment);
        }
    }

    /**
     * Toggles like state and count for every row whose id matches, e.g. a liked row with 5 likes
     * becomes unliked with 4; the notify position adds the header count because adapter positions
     * include the header view.
     */
    private void updateLikeState(long aLong) {
        if (commentAdapter.getData().size() == 0) return;
        for (int x = 0; x < commentAdapter.getData().size(); x++) {
            CommentInfo info = commentAdapter.getData().get(x);
            if (info.getId() == aLong) {
                boolean isLike = info.isLike();
                commentAdapter.getData().get(x).setLike(!isLike);
                commentAdapter.getData().get(x).setLikesNum(info.getLikesNum() + (isLike ? -1 : 1));
                commentAdapter.notifyItemChanged(commentAdapter.getHeaderLayoutCount() + x); // 更新一个
            }
        }
    }

    /**
     * Page 1 replaces the list with a title row carrying the parent's reply count, then either the
     * replies or an empty-view row; later pages append. Pages are treated as 20 rows: 20 rows keep
     * load-more on, while 7 rows end it.
     */
    private void appendReplies(List<CommentInfo> replies) {
        if (albumId > 0) {
            commentAdapter.setWriterMode();
        }
        if (pageIndex == 1) { // 第一页
            commentAdapter.setList(new ArrayList<>());
            commentAdapter.addData(CommentInfo.createReplyCommentListTitle(parentComment.getReplyNum()));
            if (!CollectionUtils.isEmpty(replies)) {
                commentAdapter.addData(replies);
            } else {
                commentAdapter.addData(CommentInfo.createEmptyView());
            }
        } else { // 非第一页
            commentAdapter.addData(replies);
        }
        pageIndex++;
        commentAdapter.getLoadMoreModule().loadMoreComplete();
        if (replies.size() < 20) {
            commentAdapter.getLoadMoreModule().loadMoreEnd();
        }
        commentAdapter.getLoadMoreModule().setEnableLoadMore(replies.size() == 20);
    }

    /**
     * pageIndex is back at 1 when the result arrives, so appendReplies clears the list and
     * rebuilds the title row.
     */
    private void refresh() {
        pageIndex = 1;
        if (parentComment == null) return;
        if (albumId > 0) {
            loadAlbumAnswers(parentComment.getId(), albumId);
        } else {
            loadReplies(parentComment.getId());
        }
    }

    /**
     * Copies parentComment into the header views; it is run again after each reply add or delete.
     */
    private void bindHeader() {
        ImageLoader.loadCircleImage(parentComment.getAvatar(), headerBinding.itemComment.headImg, R.drawable.comm_head_round);
        // The VIP badge shows if either VIP flag is set.
        headerBinding.itemComment.ivVip.setVisibility(parentComment.isVip() || parentComment.isVipStatus() ? View.VISIBLE : View.GONE);
        headerBinding.itemComment.tvNick.setText(UserNickHelper.getNick(parentComment.getNick(), parentComment.getUid()));
        headerBinding.itemComment.tvContent.setText(TextUtils.isEmpty(parentComment.getContent()) ? "" : parentComment.getContent());
        headerBinding.itemComment.tvLikeCount.setText(String.valueOf(parentComment.getLikesNum()));
        // A liked parent shows a red count and a selected like icon; otherwise the count is grey
        // and the icon unselected.
        if (parentComment.isLike()) {
            headerBinding.itemComment.tvLikeCount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF5353));
            headerBinding.itemComment.ivLike.setSelected(true);
        } else {
            headerBinding.itemComment.tvLikeCount.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999));
            headerBinding.itemComment.ivLike.setSelected(false);
        }
        // This label uses getReplySum and is hidden when it is zero.
        headerBinding.itemComment.tvReplyCount.setVisibility(parentComment.getReplySum() > 0 ? View.VISIBLE : View.GONE);
        headerBinding.itemComment.tvReplyCount.setText(getContext().getString(R.string.comment_reply_total_count,
                String.valueOf(parentComment.getReplySum())));
        if (parentComment.isAnchor()) { // 作者评论
            headerBinding.itemComment.tvAnchorTag.setVisibility(View.VISIBLE);
            // Album mode picks the writer string and audio mode the anchor string.
            headerBinding.itemComment.tvAnchorTag.setText(getContext().getString(albumId > 0 ? R.string.writer : R.string.text_anchor));
        } else {
            headerBinding.itemComment.tvAnchorTag.setVisibility(View.GONE);
        }
        headerBinding.itemComment.tvTime.setText(parentComment.getTimeAgo());
    }

    @SuppressLint("CheckResult")
    private void addAlbumComment(long albumId, long parentCommentId, String comment) {
        // Album reply: parentCommentId is the replyTarget id, and the result is handled in
        // onAlbumCommentAdded.
        AudioCommentModel.getInstance()
                .addAlbumComment(albumId, parentCommentId, comment)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe((commentInfo, throwable) -> onAlbumCommentAdded(commentInfo, throwable));
    }

    /**
     * Expects the layout from appendReplies, with the title row at index 0. An empty-view row at
     * index 1, if present, is removed first. The new reply is then inserted at index 1,
     * so it appears first under the title.
     */
    private void onReplyAdded(CommentInfo commentInfo) {
        // 处理暂无回复
        CommentInfo emptyInfo = commentAdapter.getData().size() > 1 ? (CommentInfo) commentAdapter.getData().get(1) : null;
        // Only an empty-view row at index 1 is removed; a real reply there stays.
        if (emptyInfo != null && emptyInfo.getType() == CommentInfo.TYPE_EMPTY_VIEW) {
            commentAdapter.remove(emptyInfo);
        }
        // 回复数加1
        parentComment.setReplyNum(parentComment.getReplyNum() + 1);
        bindHeader();
        // Row 0 is the title row, kept in step with the new count; its notify position adds the
        // header count.
        commentAdapter.getData().get(0).setReplyNum(parentComment.getReplyNum());
        commentAdapter.notifyItemChanged(commentAdapter.getHeaderLayoutCount() + 0);
        // 更新父评论的回复数
        titleView.setText(getContext().getString(R.string.comment_reply_total_title, String.valueOf(parentComment.getReplyNum())));
        commentAdapter.addData(1, commentInfo);
        ToastUtils.show(getContext().getString(R.string.toast_comment_success));
    }

    @SuppressLint("CheckResult")
    private void likeAlbumComment(long commentId, long albumId) {
        // commentId is captured so the callback knows which row to toggle.
        AudioCommentModel.getInstance()
                .albumCommentLike(commentId, albumId).compose(RxHelper.bindContext(getContext()))
                .subscribe((data, throwable) -> onAlbumCommentLiked(commentId, data, throwable));
    }

    @SuppressLint("CheckResult")
    private void likeComment(long aLong) {
        AudioCommentModel.getInstance()
                .commentLikeOperation(aLong).compose(RxHelper.bindContext(getContext()))
                .subscribe((data, throwable) -> onCommentLiked(aLong, data, throwable));
    }

    /**
     * getItemPosition gives -1 once the item is gone, so a repeated delete callback for the same
     * row changes no counts.
     */
    private void removeReply(CommentInfo item) {
        if (commentAdapter == null) return;
        int index = commentAdapter.getItemPosition(item);
        if (index > -1) {
            commentAdapter.remove(item);
            // 修改回复数目
            parentComment.setReplyNum(parentComment.getReplyNum() - 1);
            bindHeader();
            // Row 0 holds the title and takes the decremented count.
            commentAdapter.getData().get(0).setReplyNum(parentComment.getReplyNum());
            commentAdapter.notifyItemChanged(commentAdapter.getHeaderLayoutCount() + 0);
            // 更新父评论的回复数
            titleView.setText(getContext().getString(R.string.comment_reply_total_title, String.valueOf(parentComment.getReplyNum())));
        }
    }

    @SuppressLint("CheckResult")
    private void deleteAudioComment(CommentInfo item) {
        // Ids are sent as strings; on success the row is removed locally, and on error the message
        // is toasted.
        AudioCommentModel.getInstance()
                .delAudioComment(String.valueOf(item.getOpusId()), String.valueOf(item.getId()))
                .compose(RxHelper.bindContext(context)).subscribe(o -> onCommentDeleted(item, o),
                throwable -> handleError(throwable));
    }

    @SuppressLint("CheckResult")
    private void loadAlbumAnswers(long previousCommentId, long albumId) {
        // Both loaders send the current pageIndex, and only a successful result reaches
        // appendReplies.
        AudioCommentModel.getInstance().getAlbumCommentAnswerList(previousCommentId, albumId, pageIndex)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe((list, throwable) -> onAnswerListLoaded(list, throwable));
    }

    @SuppressLint("CheckResult")
    private void loadReplies(long previousCommentId) {
        AudioCommentModel.getInstance().getReplyList(previousCommentId, pageIndex)
                .compose(RxHelper.bindContext(getContext()))
                .subscribe((list, throwable) -> onReplyListLoaded(list, throwable));
    }

    /**
     * Needs commentAdapter to exist, so it runs at the end of onCreate; a missing parent leaves
     * the list without a header.
     */
    private void initHeader() {
        if (parentComment == null) return;
        headerBinding = LayoutReplyCommentHeaderBinding.inflate(LayoutInflater.from(context));
        bindHeader();
        commentAdapter.setHeaderView(headerBinding.getRoot());
    }

    @Override
    public void onCommentSubmit(String comment) {
        // The text is sent by sendReply to the replyTarget chosen when the panel was opened.
        AsyncRunner.with(context).run(() -> sendReply(comment));
    }

    /**
     * Stores the parent, mode and owner; if the dialog was already created it also updates the
     * adapter owner and header, but it does not reload the list.
     */
    public void bindComment(CommentInfo commentInfo, long albumId, long ownerId) {
        this.parentComment = commentInfo;
        this.albumId = albumId;
        this.ownerId = ownerId;
        if (commentAdapter != null) {
            commentAdapter.setOwnerUid(ownerId);
            bindHeader();
        }
    }

    @Override
    public void dismiss() {
        // The input panel is separate from this dialog, so it is dismissed here and dropped, and
        // the next reply builds a fresh one.
        super.dismiss();
        if (inputPanel != null) {
            inputPanel.dismiss();
            inputPanel = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach reloads from page 1, so reopening the dialog shows fresh replies.
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_reply_comment);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // Height example: a 2340 px screen, 20 dp at density 3 (60 px) and a 126 px navigation bar
        // give 2154 px, anchored to the bottom.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            int bottomNavHeight = 0;
            // Below API 23 the navigation bar height is not subtracted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bottomNavHeight = ScreenUtils.getNavigationBarHeight();
            }
            params.height = Resources.getSystem().getDisplayMetrics().heightPixels
                    - DensityUtils.dpToPx(20.0F) - bottomNavHeight;
            params.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(params);
            // 设置键盘弹出不覆盖布局
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The adapter must exist before initHeader, which attaches the header to it.
        commentAdapter = new CommentListAdapter(getContext());
        commentAdapter.setOwnerUid(ownerId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        commentAdapter.addChildClickViewIds(R.id.cl_container, R.id.head_img, R.id.cl_like,
                com.netease.nim.uikit.R.id.tv_delete);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // Reads parentComment, so bindComment must run before the dialog is shown.
        titleView.setText(getContext().getString(R.string.comment_reply_total_title, String.valueOf(parentComment.getReplyNum())));
        // Night mode picks a different close icon.
        if (VoiceApplication.getInstance().isNightMode()) {
            closeImageView.setImageResource(R.drawable.icon_close_dialog_web);
        } else {
            closeImageView.setImageResource(R.drawable.ic_close_black);
        }
        initHeader();
    }

    /**
     * Wired by the generated view binding; the write button replies to the parent comment itself.
     */
    @OnClick({R.id.iv_close, R.id.tv_write_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;
            case R.id.tv_write_comment:
                if (inputPanel == null) {
                    inputPanel = new CommentInputPanel(context);
                    inputPanel.setSendListener(this);
                }
                replyTarget = parentComment;
                inputPanel.show();
                inputPanel.setHintSuffix(parentComment.getNick());
                break;
        }
    }

    /**
     * Audio reply: opusId names the audio and parentId the id of the comment being answered.
     */
    @SuppressLint("CheckResult")
    public void addAudioComment(long opusId, String parentId, String comment) {
        AudioCommentModel.getInstance()
                .addAudioComment(opusId, parentId, comment).compose(RxHelper.bindContext(getContext()))
                .subscribe((commentInfo, throwable) -> onAudioCommentAdded(commentInfo, throwable));
    }
}

/*
 * Shows an album's comments below a header with the album cover, title and name, and lets the user
 * page through, post, like and reply to comments. Loads go through the presenter's
 * loadAlbumComments and come back through showCommentList or showCommentListError. The page field
 * is shared by the refresh listener and showCommentList: page 1 rebuilds the whole sectioned list,
 * and later pages append general comments. A posted comment is merged in by addComment, and a like
 * tap passes its row position to the presenter so that setCommentCount can flip that same row.
 * Rows are kept as data indexes, and adapter notifications add the header count.
 */
package com.dratavan.erban.album.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.utils.CommentInputPanel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralavan.melrevik.audio.player.dialog.ReplyCommentDialog;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.album.presenter.AlbumAudioCommentPresenter;
import com.dratavan.erban.audio.adapter.CommentListAdapter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.bean.AudioListCommentInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import runner.AsyncRunner;

import app.comment.view.AudioCommentView;

@CreatePresenter(AlbumAudioCommentPresenter.class)
public class AlbumCommentActivity extends BaseMvpActivity<AudioCommentView, AlbumAudioCommentPresenter>
        implements AudioCommentView, CommentInputPanel.CommentSendListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private CommentListAdapter commentAdapter;
    private CommentInputPanel inputPanel;
    private ReplyCommentDialog replyDialog;
    private String albumCover;
    private String albumName;
    private String albumTitle;
    private long albumId;
    /**
     * Next page to request. Refresh resets it to 1, and only a non-null list response moves it on,
     * so a failed load asks for the same page again.
     */
    private int page = 1;
    /**
     * Caps only the hot-comment section on the first page; it is not sent with the page request.
     */
    private final int pageSize = 5;

    public AlbumCommentActivity() {
    }

    @Override
    public void addComment(CommentInfo commentInfo) {
        // indexOf matches by CommentInfo.equals, so an entry that is already listed is replaced in
        // place instead of added twice.
        int index = commentAdapter.getData().indexOf(commentInfo);
        if (index != -1) {
            commentAdapter.getData().set(index, commentInfo);
            // Adapter positions count the album header view, so the data index is shifted by the
            // header count.
            commentAdapter.notifyItemChanged(index + commentAdapter.getHeaderLayoutCount());
        } else {
            // Not in the list yet: insert the new comment near the top
            CommentInfo firstData = commentAdapter.getData().isEmpty() ? null : commentAdapter.getData().get(0);
            // With an empty list there is no section title to anchor on, so the comment is not
            // inserted until the next load.
            if (firstData != null) {
                int nextIndex = 0;
                // Without a hot section, the first page starts with the all-comment title, so a
                // new comment belongs at index 1, right under it. get(1) relies on the first page
                // always putting either comments or the empty placeholder after that title.
                if (firstData.getType() != CommentInfo.TYPE_TITLE_HOT_COMMENT) {
                    CommentInfo secondData = commentAdapter.getData().get(1);
                    if (secondData != null && secondData.getType() == CommentInfo.TYPE_EMPTY_VIEW) {
                        int secondIndex = commentAdapter.getData().indexOf(secondData);
                        // The empty placeholder is dropped so that the first real comment replaces
                        // it instead of sitting next to it.
                        commentAdapter.remove(secondIndex);
                    }
                    commentAdapter.addData(1, commentInfo);
                } else {
                    // If no all-comment title is found, nextIndex stays 0.
                    for (int i = 0; i < commentAdapter.getData().size(); i++) {
                        CommentInfo item = commentAdapter.getData().get(i);
                        if (item.getType() == CommentInfo.TYPE_TITLE_ALL_COMMENT) {
                            nextIndex = i;
                            break;
                        }
                    }
                    // Example: hot title at 0, five hot comments at 1–5, more title at 6 and
                    // all-comment title at 7. With one header view, the new comment goes in at 8.
                    commentAdapter.addData(nextIndex + commentAdapter.getHeaderLayoutCount(), commentInfo);
                }
            }
        }
    }

    private void onHeaderClicked(View view) {
        finish();
    }

    private void initView() {
        Intent intent = getIntent();
        // These extras must be read before addAlbumHeader, which fills the header from them. A
        // missing album_id becomes 0.
        albumCover = intent.getStringExtra("album_cover");
        albumName = intent.getStringExtra("album_name");
        albumTitle = intent.getStringExtra("album_title");
        albumId = intent.getLongExtra("album_id", 0L);
        commentAdapter = new CommentListAdapter(this);
        commentAdapter.setWriterMode();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addAlbumHeader(commentAdapter);
        recyclerView.setAdapter(commentAdapter);
        // Only taps on these child ids reach onChildClicked.
        commentAdapter.addChildClickViewIds(R.id.iv_write_comment, R.id.tv_check_more_hot_comment, R.id.cl_container, R.id.head_img,
                R.id.cl_like);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClicked(adapter, view, position));
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes showCommentList rebuild the whole list instead of appending
                // to it.
                page = 1;
                getMvpPresenter().loadAlbumComments(albumId, page);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the page that the last successful response already advanced to.
                getMvpPresenter().loadAlbumComments(albumId, page);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        // Binding must come before initView, which uses recyclerView and smartRefreshLayout.
        ButterKnife.bind(this);
        this.initTitleBar(R.string.comment_title_comment_detail);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only dialogs that are still showing are dismissed and released here.
        if (inputPanel != null && inputPanel.isShowing()) {
            inputPanel.dismiss();
            inputPanel = null;
        }
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
            replyDialog = null;
        }
    }

    @OnClick({R.id.tv_write_comment})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_write_comment) {
            // Created once and reused, so text in the panel and its send listener persist between
            // opens.
            if (this.inputPanel == null) {
                inputPanel = new CommentInputPanel(this);
                inputPanel.setSendListener(this);
            }
            inputPanel.show();
        }
    }

    @Override
    public void onCommentSubmit(String comment) {
        AsyncRunner.with(this).run(() -> sendComment(comment));
    }

    private void sendComment(String comment) {
        getMvpPresenter().addAlbumComment(albumId, null, comment);
    }

    @Override
    public void setCommentCount(int position) {
        // Position is a data index, the same one onChildClicked passed to likeAlbumComment.
        CommentInfo commentInfo = commentAdapter.getData().get(position);
        if (commentInfo == null) return;
        commentInfo.setLike(!commentInfo.isLike());
        // The count follows the new like state. Example: unliked with 3 likes becomes liked with
        // 4, and tapping again gives unliked with 3.
        commentInfo.setLikesNum(commentInfo.getLikesNum() + (!commentInfo.isLike() ? -1 : 1));
        commentAdapter.getData().set(position, commentInfo);
        commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());
        if (commentInfo.isLike()) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LIKE_COMMENT);
        } else {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CANCEL_LIKE_COMMENT);
        }

    }

    @Override
    public void showCommentError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void showCommentList(AudioListCommentInfo audioListCommentInfo) {
        // Both spinners are stopped before the null check, so a null response still ends the
        // refresh or load-more.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        // A null response leaves page unchanged.
        if (audioListCommentInfo == null) return;
        if (page == 1) {
            List<CommentInfo> items = new ArrayList<>();
            List<CommentInfo> hots = audioListCommentInfo.getAlbumHotList();
            if (!CollectionUtils.isEmpty(hots)) {
                items.add(CommentInfo.createHotCommentTitle());
                CommentInfo moreInfo;
                // Example: 7 hot comments become the first 5 plus the "more" title row. 3 hot
                // comments are all kept and followed by the "above" title row instead.
                if (hots.size() >= pageSize) {
                    hots = hots.subList(0, pageSize);
                    moreInfo = CommentInfo.createMoreCommentTitle();
                } else {
                    moreInfo = CommentInfo.createAboveCommentTitle();
                }
                items.addAll(hots);
                items.add(moreInfo);
            }
            // The all-comment title is always added on the first page; addComment looks for it
            // when inserting.
            items.add(CommentInfo.createAllCommentTitle());
            if (!CollectionUtils.isEmpty(audioListCommentInfo.getAlbumGeneralList())) {
                items.addAll(audioListCommentInfo.getAlbumGeneralList());
            } else {
                // A placeholder row stands in for an empty general list; addComment removes it
                // when a comment is posted and the list has no hot section.
                items.add(CommentInfo.createEmptyView());
            }
            commentAdapter.setList(items);
        } else {
            if (!CollectionUtils.isEmpty(audioListCommentInfo.getAlbumGeneralList())) {
                // An empty later page adds nothing, but page is still advanced below.
                commentAdapter.addData(audioListCommentInfo.getAlbumGeneralList());
            }
        }
        page++;
    }

    private void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position indexes the adapter's data list directly, without the header
        // offset.
        CommentInfo info = commentAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.head_img:
                if (info == null) return;
                ActivityNavigator.startUserCenter(this, info.getUid());
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_COLLECTION_COMMENT_USER_LOGO);
                break;
            case R.id.cl_container:
                if (info == null) return;
                if (replyDialog == null) {
                    replyDialog = new ReplyCommentDialog(this);
                }
                // One dialog is reused and rebound to the clicked comment on each tap.
                replyDialog.bindComment(info, albumId, 0L);
                replyDialog.show();
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CHECK_COMMENT_RESPOND);
                break;
            case R.id.tv_check_more_hot_comment:
                // Opens the full list for this album instead of expanding hot comments in place.
                ActivityNavigator.startCommList(this, albumId);
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_COMMENT_MORE);
                break;

            case R.id.cl_like:
                if (info == null) return;
                // The row position is passed along so the like result can update the same row.
                getMvpPresenter().likeAlbumComment(info.getId(), albumId, position);
                break;
            case R.id.iv_write_comment:
                if (inputPanel == null) {
                    inputPanel = new CommentInputPanel(this);
                    inputPanel.setSendListener(this);
                }
                inputPanel.show();
                break;
        }
    }

    @Override
    public void showCommentListError(String error) {
        // Stops both spinners and leaves page as it was, so the next pull retries the same page.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        ToastUtils.show(error);
    }

    private void addAlbumHeader(CommentListAdapter commentAdapter) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_comment_detail_head,
                null);
        RoundedImageView cover = headerView.findViewById(R.id.riv_avatar);
        // An empty or null cover loads the default drawable directly instead of attempting a URL.
        if (TextUtils.isEmpty(albumCover)) {
            ImageLoadUtils.loadDefaultImage(cover, R.drawable.icon_audio_list_default);
        } else {
            ImageLoadUtils.loadImageWithDefault(albumCover, cover, R.drawable.icon_audio_list_default);
        }
        TextView titleT = headerView.findViewById(R.id.tv_title);
        // A null title or name shows as an empty string.
        titleT.setText(albumTitle == null ? "" : albumTitle);
        TextView nameT = headerView.findViewById(R.id.tv_name);
        nameT.setText(albumName == null ? "" : albumName);
        headerView.findViewById(R.id.tv_label).setVisibility(View.VISIBLE);
        commentAdapter.addHeaderView(headerView);

        // Tapping anywhere on the header closes the screen.
        headerView.setOnClickListener(v -> this.onHeaderClicked(v));
    }
}

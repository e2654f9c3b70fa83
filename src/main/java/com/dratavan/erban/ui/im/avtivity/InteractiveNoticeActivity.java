/*
 * Shows a paged list of interaction notices and lets the user reply to one of them through an
 * input panel. The presenter fills the list through showNotices and onLoadNoticesFailed, driven by
 * the pull-to-refresh and load-more callbacks. Tapping a reply button stores the tapped notice in
 * currentNotice. The panel's submit callback then reads that field and picks which presenter call
 * to make from the notice's kind and ids.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.utils.CommentInputPanel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.im.adapter.InteractiveNoticeAdapter;
import com.dratavan.erban.ui.im.presenter.InteractiveNoticePresenter;
import com.dratavan.xchat_android_core.home.bean.InteractiveNoticeInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import app.home.InteractiveNoticeView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import runner.AsyncRunner;

@CreatePresenter(InteractiveNoticePresenter.class)
public class InteractiveNoticeActivity extends BaseMvpActivity<InteractiveNoticeView, InteractiveNoticePresenter>
        implements InteractiveNoticeView, CommentInputPanel.CommentSendListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefreshLayout;

    private InteractiveNoticeAdapter adapter;
    private CommentInputPanel commentPanel;
    /**
     * Set on each reply tap and read on submit; after sending, it still points at the last tapped
     * notice.
     */
    private InteractiveNoticeInfo currentNotice; // 当前点击的通知

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interactive_notice);
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.interactive_account));
        initView();
    }

    private void initView() {
        adapter = new InteractiveNoticeAdapter();
        View emptyView = getLayoutInflater().inflate(R.layout.item_default_common_empty_view, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The child click listener fires only for ids registered here, so the reply button has to
        // be listed.
        adapter.addChildClickViewIds(R.id.tv_reply);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onReplyClick(adapter, view, position));
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.autoRefresh();
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMvpPresenter().refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMvpPresenter().loadMore();
            }
        });
    }

    private void onReplyClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_reply) {
            // Position indexes the adapter's own data list, so the notice matches the row as it is
            // currently shown.
            currentNotice = (InteractiveNoticeInfo) this.adapter.getData().get(position);
            // The panel is built once and reused for later taps, with this activity as its send
            // listener.
            if (commentPanel == null) {
                commentPanel = new CommentInputPanel(this);
                commentPanel.setSendListener(this);
            }
            commentPanel.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed and released so the panel does not stay open or held after the activity ends.
        if (commentPanel != null) {
            commentPanel.dismiss();
            commentPanel = null;
        }
    }

    @Override
    public void onCommentSubmit(String content) {
        // Blank text, or no tapped notice yet, means nothing is sent.
        if (!TextUtils.isEmpty(content) && currentNotice != null) {
            AsyncRunner.with(this)
                    .run(() -> sendReply(content));
        }
    }

    private void sendReply(String content) {
        // Routing order is a moment notice with a positive business id first, then audio, then
        // album. A remind moment goes to likeMoment with no comment id check. The other kinds need
        // commentId > 0; for example, commentId 0 on an audio notice falls through to the final
        // toast, the same toast a non-remind moment without a comment id shows.
        if (currentNotice.isDynamic() && currentNotice.getBusinessId() > 0) {
            if (currentNotice.isRemind()) {
                getMvpPresenter().likeMoment(currentNotice.getBusinessId(), content);
            } else {
                if (currentNotice.getCommentId() > 0) {
                    getMvpPresenter().commentMoment(currentNotice.getBusinessId(), currentNotice.getCommentId(), content);
                } else {
                    ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d49180ecf8d639923678e23e0463c397));
                }
            }
        } else if (currentNotice.isAudioComment() && currentNotice.getVideo() != null && currentNotice.getVideo().getMediaId() > 0 && currentNotice.getCommentId() > 0) {
            // The audio call takes the comment id as a string, unlike the moment and album calls.
            getMvpPresenter().commentAudio(currentNotice.getVideo().getMediaId(), String.valueOf(currentNotice.getCommentId()), content);
        } else if (currentNotice.isAlbumComment() && currentNotice.getNewAlbum() != null && currentNotice.getNewAlbum().getAlbumId() > 0 && currentNotice.getCommentId() > 0) {
            getMvpPresenter().commentAlbum(currentNotice.getNewAlbum().getAlbumId(), currentNotice.getCommentId(), content);
        } else {
            ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_d49180ecf8d639923678e23e0463c397));
        }
    }

    @Override
    public void onLoadNoticesFailed() {
        // Both finish calls run because the view is not told whether a refresh or a load-more
        // failed; finishing the idle one is harmless.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showNotices(List<InteractiveNoticeInfo> notices, int page) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh();
            swipeRefreshLayout.finishLoadMore();
            // Pages are taken as 20 items. A null or shorter page, for example 12 items, is read
            // as the last one and turns load-more off; exactly 20 keeps it on.
            if (notices == null || notices.size() < 20) {
                swipeRefreshLayout.setEnableLoadMore(false);
            } else {
                swipeRefreshLayout.setEnableLoadMore(true);
            }
        }
        // A null or empty result leaves the list unchanged, even on a refresh. Page 1 or below
        // replaces the list, and later pages append.
        if (adapter != null && !CollectionUtils.isEmpty(notices)) {
            if (page > 1) {
                adapter.addData(notices);
            } else {
                adapter.setList(notices);
            }
        }
    }

    @Override
    public void onCommentSuccess() {
        ToastUtils.show(getString(R.string.toast_comment_success));
    }

    @Override
    public void initTitleBar(String title) {
        // The base call sets up the title bar first; its background and divider are then given the
        // same color, so the divider does not stand out.
        super.initTitleBar(title);
        TitleBar titleBar = ((TitleBar) findViewById(com.netease.nim.uikit.R.id.title_bar));
        titleBar.setCommonBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.app_bg_color));
        titleBar.setDividerColor(getResources().getColor(com.luck.picture.lib.R.color.app_bg_color));
    }
}

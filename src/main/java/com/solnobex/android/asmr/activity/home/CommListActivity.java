/*
 * Shows a paged list of hot comments for the tagId passed in the intent; the presenter loads each
 * page and reports back through the CommentView callbacks here. Pull-to-refresh and load-more both
 * request pageIndex, and showCommentList moves pageIndex past each page it receives, so the
 * listener and the callback share that counter. Taps on parts of a row open a user profile, send a
 * like, or open a reply dialog that is created once and reused.
 */
package com.solnobex.android.asmr.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import room.view.CommentView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.ActivityCommentBinding;
import com.bralavan.melrevik.audio.player.dialog.ReplyCommentDialog;
import com.dratavan.erban.audio.adapter.CommentListAdapter;
import com.dratavan.erban.audio.presenter.CommListPresenter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

@CreatePresenter(CommListPresenter.class)
public class CommListActivity extends BaseMvpActivity<CommentView, CommListPresenter>
        implements CommentView {

    /**
     * View binding for the layout; created in onCreate before initView, which depends on it.
     */
    private ActivityCommentBinding binding;

    /**
     * From the "tagId" extra, 0 when absent, and passed unchanged to every load and reply.
     */
    private long tagId;
    /**
     * Next page to request; reset to 1 on refresh and advanced in showCommentList.
     */
    private int pageIndex = 1;

    private CommentListAdapter adapter;

    // 处理评论条目子控件的点击
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from this adapter's own data, so the lookup matches the tapped row.
        CommentInfo commentInfo = this.adapter.getData().get(position);
        // Only ids registered through addChildClickViewIds reach this switch; any other id falls
        // to default.
        switch (view.getId()) {
            case R.id.cl_like:
                // 点赞
                getMvpPresenter().likeComment(commentInfo.getId());
                break;
            case R.id.head_img:
            case R.id.name_tv:
                UserCenterActivity.Companion.start(this, commentInfo.getUid());
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_USERS_LOGO);
                break;
            case R.id.cl_container:
                // Created on the first reply tap and reused afterwards, then bound to the tapped
                // comment each time.
                if (replyDialog == null) {
                    replyDialog = new ReplyCommentDialog(this);
                }
                replyDialog.bindComment(commentInfo, tagId, 0L);
                replyDialog.show();
                break;
            default:
                break;
        }
    }

    private void initView() {
        // Read before the refresh listener is set up, so every load and reply uses this tag.
        tagId = getIntent().getLongExtra("tagId", 0L);
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(
                new OnRefreshLoadMoreListener() {

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                        // A refresh restarts from page 1, which makes showCommentList replace the
                        // list instead of appending.
                        pageIndex = 1;
                        getMvpPresenter().loadHotComments(tagId, pageIndex);
                    }

                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                        // No increment here: showCommentList has already moved pageIndex to the
                        // next page.
                        getMvpPresenter().loadHotComments(tagId, pageIndex);
                    }
                });

        adapter = new CommentListAdapter(this);
        adapter.setWriterMode();
        // Only these child ids trigger onChildClick.
        adapter.addChildClickViewIds(
                R.id.cl_like, R.id.head_img, R.id.name_tv, R.id.cl_container);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The adapter shows this when its data list is empty, for example when page 1 returns no
        // comments.
        adapter.setEmptyView(R.layout.item_comment_empty);
        adapter.setOnItemChildClickListener(this::onChildClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Called after setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        initTitleBar(R.string.audio_player_title_hot_comment_list);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still on screen so its window is not leaked when the activity ends.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.dismiss();
            replyDialog = null;
        }
    }

    private ReplyCommentDialog replyDialog;

    @Override
    public void showCommentList(List<CommentInfo> commentInfoList, int pageIndex) {
        // Both indicators are stopped because the page may answer either a refresh or a load-more.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        // Takes the page number the presenter reports, then moves past it: page 1 arrives, the
        // list is replaced and pageIndex becomes 2; page 2 arrives, it is appended and pageIndex
        // becomes 3, which the next load-more requests.
        this.pageIndex = pageIndex;
        if (pageIndex == 1) {
            adapter.setList(commentInfoList);
        } else {
            adapter.addData(commentInfoList);
        }
        this.pageIndex++;
    }

    @Override
    public void showCommentError(String error) {
        // Stops both indicators so the list can be pulled again; pageIndex is left unchanged, so a
        // retry asks for the same page.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        ToastUtils.show(error);
    }

    @Override
    public void onCommentSent(String error) {
        // The presenter's string is shown as given.
        ToastUtils.show(error);
    }

    @Override
    public void onCommentDeleted(long commentId) {
        // An empty list returns at once. Otherwise the loop stops at the first row with a matching
        // commentId, flips its like flag and moves its count one step the same way, so a liked row
        // with 5 likes becomes unliked with 4, then redraws only that row.
        if (adapter.getData().size() == 0) return;
        for (int i = 0; i < adapter.getData().size(); i++) {
            CommentInfo info = adapter.getData().get(i);
            if (info.getCommentId() == commentId) {
                boolean like = adapter.getData().get(i).isLike();
                adapter.getData()
                        .get(i)
                        .setLikesNum(
                                adapter.getData().get(i).getLikesNum() + (like ? -1 : 1));
                adapter.getData().get(i).setLikeStatus(!like);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }
}

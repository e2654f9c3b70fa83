/*
 * Shows one comment and its replies for an audio item (business type 1) or an album (any type
 * above 1), and lets the user like rows and post a reply to that comment. initView reads the
 * extras that choose the mode. The refresh layout drives the presenter's reload and load-more
 * calls, and the presenter answers through the InteractiveCommentView callbacks: page 1 rebuilds
 * the adapter list and later pages append. replyInfo is shared state: it is set from the loaded
 * original comment and is the only reply target sendComment uses.
 */
package com.bralavan.melrevik.comment.activity;

import android.content.Context;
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
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.utils.CommentInputPanel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.bralavan.melrevik.comment.presenter.CommentDetailPresenter;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.audio.adapter.CommentListAdapter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.audio.bean.InteractiveDetailInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import interactive.InteractiveCommentView;

import java.util.ArrayList;
import java.util.List;

import runner.AsyncRunner;

@CreatePresenter(CommentDetailPresenter.class)
public class CommentDetailActivity extends BaseMvpActivity<InteractiveCommentView, CommentDetailPresenter>
        implements InteractiveCommentView, CommentInputPanel.CommentSendListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private CommentListAdapter adapter;
    private MediaInfo mediaInfo;
    /**
     * Id of the comment whose replies are shown. It defaults to 0 when the extra is missing and is
     * passed unchanged to every reload and load-more.
     */
    private long commentId;
    /**
     * 1 selects audio mode and any larger value selects album mode. Values below 1 fall through
     * the header, click and send branches.
     */
    private int businessType;
    private long albumId;
    private String albumName;
    private String albumContent;
    private String albumCover;
    private long uid;

    /**
     * Created lazily by the first click that needs it and shared by the write-comment button and
     * the row tap. onDestroy dismisses it.
     */
    private CommentInputPanel inputPanel;
    //回复的评论内容
    private CommentInfo replyInfo;

    private final int sourceType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initView, which uses both bound fields.
        ButterKnife.bind(this);
        initTitleBar(R.string.comment_title_comment_detail);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mediaInfo = (MediaInfo) intent.getSerializableExtra("KEY_MEDIA_INFO");
        commentId = intent.getLongExtra("KEY_COMMENT_INFO", 0);
        businessType = intent.getIntExtra("BUSINESS_TYPE", 1);
        // Album extras are read only in album mode, so in audio mode albumId stays 0 and that 0 is
        // what the presenter receives.
        if (businessType > 1) {
            albumId = intent.getLongExtra("KEY_ALBUM_ID", 0);
            albumName = intent.getStringExtra("KEY_ALBUM_NAME");
            albumContent = intent.getStringExtra("KEY_ALBUM_CONTENT");
            albumCover = intent.getStringExtra("KEY_ALBUM_COVER");
            uid = intent.getLongExtra("uid", 0);
        }
        adapter = new CommentListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // initHeadView reads businessType and the album fields, so it must run after the extras
        // are read. The header is added before the adapter is attached.
        initHeadView();
        recyclerView.setAdapter(adapter);
        // Only these four child ids reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.cl_container, R.id.head_img, R.id.like_tv, R.id.img_like);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // autoRefresh starts the refresh that ends in onRefresh below, so the first page is
        // requested through the listener and not by a direct presenter call.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The activity passes no page number; the page comes back as the second argument
                // of onInteractiveDetailLoaded.
                getMvpPresenter().reloadInteractiveDetails(commentId, businessType, albumId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMvpPresenter().loadMoreInteractiveDetails(commentId, businessType, albumId);
            }
        });
    }

    private void initHeadView() {
        // Inflated with no parent, so the layout params on the layout file's root are not applied.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_comment_detail_head, null);
        RoundedImageView imageHead = headerView.findViewById(R.id.riv_avatar);
        TextView title = headerView.findViewById(R.id.tv_title);
        TextView name = headerView.findViewById(R.id.tv_name);
        // Audio mode shows the media cover, title and name. Album mode shows the album name and
        // content, falls back to a default drawable when the cover is empty, and makes tv_label
        // visible.
        if (businessType == 1 && mediaInfo != null) {
            ImageLoadUtils.loadUserHeadAuto(mediaInfo.getCover(), imageHead);
            title.setText(mediaInfo.getTitle() != null ? mediaInfo.getTitle() : "");
            name.setText(mediaInfo.getName() != null ? mediaInfo.getName() : "");
        } else if (businessType > 1) {
            title.setText(albumName != null ? albumName : "");
            name.setText(albumContent != null ? albumContent : "");
            if (TextUtils.isEmpty(albumCover)) {
                ImageLoadUtils.loadDefaultImage(imageHead, R.drawable.icon_audio_list_default);
            } else {
                ImageLoadUtils.loadUserHeadAuto(albumCover, imageHead);
            }
            TextView tv_label = headerView.findViewById(R.id.tv_label);
            tv_label.setVisibility(View.VISIBLE);
        }
        // The header sits above the data rows, so adapter positions are offset from data indices
        // by getHeaderLayoutCount.
        adapter.addHeaderView(headerView);
        headerView.setOnClickListener(v -> onHeadClick(v));
    }

    /**
     * Opens the audio player in audio mode or the album detail for uid and albumId in album mode;
     * any other case does nothing.
     */
    private void onHeadClick(View v) {
        if (businessType == 1 && mediaInfo != null) {
            AudioPlayingActivity.startWithInfo(this, mediaInfo);
        } else if (businessType > 1) {
            ActivityNavigator.startAlbumDetail(this, uid, albumId);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as a data-list index, and the row may be one of the title rows
        // built in onInteractiveDetailLoaded.
        CommentInfo mInfo = (CommentInfo) adapter.getData().get(position);
        switch (view.getId()) {
            // Tapping a row only opens the input panel. The reply target stays the original
            // comment held in replyInfo, not the tapped row.
            case R.id.cl_container:
                if (inputPanel == null) {
                    inputPanel = new CommentInputPanel(this);
                    inputPanel.setSendListener(this);
                }
                inputPanel.show();
                break;
            case R.id.head_img:
                ActivityNavigator.startUserCenter(this, mInfo.getUid());
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PLAYER_USERS_LOGO);
                break;
            case R.id.like_tv:
            case R.id.img_like:
                // Audio likes send only the comment id, while album likes also send albumId.
                // position is passed along; onStateChanged treats its argument as a data index.
                if (businessType == 1 && mInfo != null) {
                    getMvpPresenter().likeComment(mInfo.getId(), position);
                    // The event is chosen from the state before the toggle, so tapping a row
                    // already liked logs a dislike.
                    StatisticManager.Instance().onEvent(mInfo.isLike() ? StatisticsProtocol.Event.EVENT_PLAYER_GIVE_DISLIKE : StatisticsProtocol.Event.EVENT_PLAYER_GIVE_LIKE);
                } else if (businessType > 1 && mInfo != null) {
                    getMvpPresenter().likeAlbumComment(mInfo.getId(), albumId, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same lazy panel creation as the row tap, so both paths share one panel and one send
     * listener.
     */
    @OnClick({R.id.tv_write_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_write_comment:
                if (inputPanel == null) {
                    inputPanel = new CommentInputPanel(this);
                    inputPanel.setSendListener(this);
                }
                inputPanel.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStateChanged(int currentState) {
        // currentState is a data index. For example, data index 3 with one header view is redrawn
        // at adapter position 4 below.
        CommentInfo mInfo = (CommentInfo) adapter.getData().get(currentState);
        if (mInfo == null) {
            return;
        }
        // The flag flips first and the count then follows the new flag: an unliked row with 5
        // likes becomes liked with 6, and a liked row with 6 goes back to 5.
        mInfo.setLike(!mInfo.isLike());
        mInfo.setLikesNum(mInfo.getLikesNum() + (!mInfo.isLike() ? -1 : 1));
        adapter.getData().set(currentState, mInfo);
        adapter.notifyItemChanged(currentState + adapter.getHeaderLayoutCount());
    }

    @Override
    public void onCommentSubmit(String content) {
        // Sending runs through AsyncRunner bound to this activity rather than inline in the panel
        // callback.
        AsyncRunner.with(this).run(() -> sendComment(content));
    }

    private void sendComment(String content) {
        // Nothing is sent while replyInfo is null, that is before a first page with an original
        // comment has loaded. Audio replies pass the opus id and the parent id as a string; album
        // replies pass albumId and the numeric id.
        if (replyInfo != null && businessType == 1) {
            getMvpPresenter().postAudioComment(replyInfo.getOpusId(), String.valueOf(replyInfo.getId()), content);
        } else if (businessType > 1 && replyInfo != null) {
            getMvpPresenter().postAlbumComment(albumId, replyInfo.getId(), content);
        }
    }

    @Override
    public void onInteractiveDetailLoaded(InteractiveDetailInfo detailInfo, int page) {
        // Both indicators are finished before the null check, so a null result still stops the
        // spinner.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
        if (detailInfo == null) {
            return;
        }
        // Page 1 rebuilds the list: a reply title row, the original comment as the detail header,
        // a list title with the total, then the replies. Later pages only append.
        if (page == 1) {
            List<CommentInfo> mDataList = new ArrayList<>();
            if (businessType == 1) {
                // Only type 1 takes the audio original; every other type takes the album original.
                replyInfo = detailInfo.getOriginal();
            } else {
                replyInfo = detailInfo.getAlbumOriginal();
            }
            if (replyInfo != null) {
                mDataList.add(CommentInfo.createReplyCommentTitle());
                replyInfo.setType(CommentInfo.TYPE_COMMENT_DETAIL_CURRENT);
                mDataList.add(replyInfo);
            }
            // The list title with the total is added only when page 1 has replies, so an empty
            // first page shows just the original.
            if (businessType == 1 && !CollectionUtils.isEmpty(detailInfo.getDetailList())) {
                mDataList.add(CommentInfo.createReplyCommentListTitle(detailInfo.getTotal()));
                mDataList.addAll(detailInfo.getDetailList());
            } else if (businessType > 1 && !CollectionUtils.isEmpty(detailInfo.getAlbumDetailList())) {
                mDataList.add(CommentInfo.createReplyCommentListTitle(detailInfo.getTotal()));
                mDataList.addAll(detailInfo.getAlbumDetailList());
            }
            // setList replaces all data, so a refresh drops any pages loaded earlier.
            adapter.setList(mDataList);
        } else {
            // Later pages append with no title row, and an empty page leaves the list unchanged.
            if (businessType == 1 && !CollectionUtils.isEmpty(detailInfo.getDetailList())) {
                adapter.addData(detailInfo.getDetailList());
            } else if (businessType > 1 && !CollectionUtils.isEmpty(detailInfo.getAlbumDetailList())) {
                adapter.addData(detailInfo.getAlbumDetailList());
            }
        }
    }

    @Override
    public void onCommentAdded(CommentInfo info) {
        // The posted info is not inserted locally. The list reloads from page 1, which also
        // rebuilds the title with the new total.
        ToastUtils.show(getString(R.string.toast_comment_success));
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onGetDataFail(String errMsg) {
        ToastUtils.show(errMsg);
        // Ends any running refresh or load-more so the layout can be pulled again.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDataLoaded(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the panel from outliving the activity.
        if (inputPanel != null) {
            inputPanel.dismiss();
            inputPanel = null;
        }
    }

    /**
     * requestCode is stored as BUSINESS_TYPE, not used as an activity request code. The audio
     * header and click paths run only when it is 1.
     */
    public static void startMediaComment(Context context, MediaInfo mInfo, long commentId, int requestCode) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("KEY_MEDIA_INFO", mInfo);
        intent.putExtra("KEY_COMMENT_INFO", commentId);
        intent.putExtra("BUSINESS_TYPE", requestCode);
        context.startActivity(intent);
    }

    /**
     * No media extra is set, so mediaInfo stays null. The album paths run only when requestCode is
     * above 1.
     */
    public static void startAlbumComment(Context context, long commentId, int requestCode, long albumId, String albumName, String albumContent, String albumCover, long uid) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        intent.putExtra("KEY_COMMENT_INFO", commentId);
        intent.putExtra("BUSINESS_TYPE", requestCode);
        intent.putExtra("KEY_ALBUM_ID", albumId);
        intent.putExtra("KEY_ALBUM_NAME", albumName);
        intent.putExtra("KEY_ALBUM_CONTENT", albumContent);
        intent.putExtra("KEY_ALBUM_COVER", albumCover);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

}

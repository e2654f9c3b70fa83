/*
 * Shows a paged list of audio items for one list type and user id, loaded through the presenter,
 * which calls back into onGetData or showToast. Pull-to-refresh reloads and load-more asks for the
 * next page; the shared loading flag is set before either request and cleared in both callbacks,
 * so overlapping requests are dropped. A header row holds play-all, an item count and visibility
 * that track mediaList. Each row's more button opens an action dialog whose choices cache, share
 * or remove the item. The fragment registers with EventBus in initiate and unregisters in
 * onDestroyView, removing items whose collected state is turned off.
 */
package com.solnobex.android.asmr.audio.record.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrevik.vip.activity.VipActivity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.adapter.AudioListAdapter;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.audio.record.presenter.AudioRecordPresenter;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.bean.ShareInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.home.dialog.ActiveVipDialog;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.AudioPlayDialog;
import com.dratavan.erban.ui.widget.ShareDialog;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.audio.view.IAudioRecordView;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import event.CollectionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

import vip.VipConfirmListener;

import dialog.DialogManager;

import app.media.PermissionUtils;

@CreatePresenter(AudioRecordPresenter.class)
public class AudioRecordListFragment extends BaseMvpFragment<IAudioRecordView, AudioRecordPresenter> implements IAudioRecordView, AudioPlayDialog.ActionListener , ShareDialog.ShareListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    protected AudioListAdapter listAdapter;
    protected TextView countText;
    protected ConstraintLayout headContent;
    protected TextView clearHistoryText;
    /**
     * True while a refresh or page load is in flight; onGetData and showToast reset it.
     */
    protected volatile boolean loading;
    /**
     * This same list instance is handed to the adapter in setupRecyclerView, so counts and empty
     * checks here read the rows being shown.
     */
    protected List<MediaInfo> mediaList = new CopyOnWriteArrayList<>();
    /**
     * Overwritten in onInitArguments, which yields -1 when no "type" argument was given.
     */
    protected int type = 0;

    private AudioPlayDialog playDialog;
    private ShareDialog shareDialog;
    private MediaInfo selectedMedia;
    /**
     * Compared with the logged-in uid when binding the action dialog.
     */
    private long uid = 0L;

    private void onAllPlayTextClick(android.view.View view) {
        playAll();
    }


    private void onAllPlayIconClick(android.view.View view) {
        playAll();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        onMoreClick(view, position);
    }

    private void onRefreshRequested(RefreshLayout layout) {
        // When a request is already running, the refresh animation is ended at once so the spinner
        // does not hang, and nothing new is requested.
        if (loading) {
            layout.finishRefresh();
            return;
        }
        loading = true;
        refreshData();
    }

    private void onLoadMoreRequested(RefreshLayout layout) {
        if (loading) {
            layout.finishLoadMore();
            return;
        }
        loading = true;
        loadNextPage();
    }

    /**
     * Static so the permission subscriber at the caching action can call it with the permission
     * result.
     */
    private static void cacheMediaInfo(MediaInfo media, Boolean granted) throws Throwable {
        VoiceApplication.getInstance().cacheMedia(media, true);
    }

    private void openVipPage() {
        VipActivity.start(requireContext());
    }

    public static AudioRecordListFragment newInstance(int type, long uid) {
        // The keys "type" and "key_uid" must match the ones read in onInitArguments.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("key_uid", uid);
        AudioRecordListFragment fragment = new AudioRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void playAll() {
        // An empty list starts nothing and logs nothing; playback starts at index 0.
        if (mediaList.size() > 0) {
            AudioPlayingActivity.start(getActivity(), this.mediaList, 0);
            // Types 1, 2 and 3 each log a different play-all statistic; any other type logs none.
            switch (type) {
                case 1:
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TRACK_FAVORITE_PLAY_ALL, "点击收藏页全部播放按钮的总次数");
                    break;
                case 2:
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TRACK_HISTORY_PLAY_ALL, "点击历史页全部播放按钮的总次数");
                    break;
                case 3:
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_TRACK_DOWNLOAD_PLAY_ALL, "点击缓存页全部播放按钮的总次数");
                    break;
            }
        }
    }

    // Entry point for VipConfirmListener to open the VIP page
    public static void openVipPageFrom(AudioRecordListFragment audioRecordListFragment) {
        audioRecordListFragment.openVipPage();
    }

    private void initHeaderView() {
        // Inflated without a parent and attached as the adapter's header, which shifts adapter
        // positions by the header count.
        android.view.View headerView = getLayoutInflater().inflate(R.layout.include_cache_head, null);
        clearHistoryText = headerView.findViewById(R.id.clear_history_tv);
        TextView textView = headerView.findViewById(R.id.all_play_tv);
        ImageView iconView = headerView.findViewById(R.id.iv_play_all);
        countText = headerView.findViewById(R.id.list_count_tv);
        headContent = headerView.findViewById(R.id.head_content_ll);
        textView.setOnClickListener(v -> onAllPlayTextClick(v));
        iconView.setOnClickListener(v -> onAllPlayIconClick(v));
        // Requires listAdapter to exist already, which is why initiate calls setupRecyclerView
        // before initHeaderView.
        this.listAdapter.addHeaderView(headerView);
        onHeaderCreated();
    }

    public void setupRecyclerView() {
        this.listAdapter = new AudioListAdapter(mediaList);
        this.listAdapter.setMode(0);
        // Only clicks on the more icon are routed to onItemChildClick, and onMoreClick checks the
        // id again.
        this.listAdapter.addChildClickViewIds(R.id.img_more);
        this.listAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested(refreshLayout));
    }


    protected void loadNextPage() {
        getMvpPresenter().loadList(uid, type);
    }

    protected void onHeaderCreated() {
    }

    void refreshItem(int position) {
        // The adapter position counts header rows, so with one header, data position 3 refreshes
        // adapter row 4; the position is also passed as the change payload.
        listAdapter.notifyItemChanged(listAdapter.getHeaderLayoutCount() + position, position);
    }

    @Override
    public void onDefaultAction() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        SelectFriendActivity.startForFamilyInvite(getActivity());
    }

    protected void onMoreClick(android.view.View view, int position) {
        if (view.getId() == R.id.img_more) {
            // Any open dialog is dismissed before a new one is built, so only one is shown at a
            // time.
            if (playDialog != null && playDialog.isShowing()) {
                playDialog.dismiss();
            }
            playDialog = new AudioPlayDialog(getContext());
            playDialog.setActionListener(this);
            playDialog.show();
            // The third argument is true only when this list belongs to the logged-in user.
            playDialog.bind(position, listAdapter.getItem(position),
                    (uid == AuthModel.get().getCurrentUid()), 0L);
        }
    }

    @Override
    public void onPlatformSelected(Platform platform) {
        // selectedMedia was stored by the share action in onActionSelected.
        getMvpPresenter().shareAudio(platform, selectedMedia);
    }

    public void showActiveVipDialog(DialogManager.ConfirmListener confirmListener) {
        ActiveVipDialog dialog = new ActiveVipDialog(mContext);
        dialog.show();
    }

    /**
     * 下拉刷新
     */

    protected void refreshData() {
        getMvpPresenter().reload(uid, type);

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_status_refresh_recycler_view;
    }


    @Override
    public void initiate() {
        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        setupRecyclerView();
        initHeaderView();
        // The first page is requested last, once the adapter and header exist for onGetData to
        // fill.
        refreshData();
    }

    @Override
    public void onTypeSelected(int reportType) {
        // selectedMedia is set only by the share action, so until an item has been shared nothing
        // opens.
        if (selectedMedia == null) {
            return;
        }

        if (reportType == 5) {
            CommonWebViewActivity.start(getContext(), UriProvider.getPlayerReportUrl(String.valueOf(selectedMedia.getUid()), String.valueOf(selectedMedia.getMediaId())));
        } else if (reportType == 6) {
            CommonWebViewActivity.start(getContext(), UriProvider.getAudioCopyRightComplaintUrl(String.valueOf(selectedMedia.getMediaId())));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the friend picker result only for request code 105 with RESULT_OK; the session
        // type falls back to 1 when absent.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            final String uid = data.getStringExtra("EXTRA_TARGET_UID");
            final int sessionType = data.getIntExtra("EXTRA_SESSION_TYPE", 1);
            IMNetEaseManager.get().sendSharingAudioMessage(selectedMedia, sessionType, uid);
            getMvpPresenter().reportShareInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(CollectionEvent event) {
        // Nothing to update before the adapter exists, when the list is empty, or when the event
        // carries no media.
        if (listAdapter == null || CollectionUtils.isEmpty(mediaList) || event.getMediaInfo() == null) {
            return;
        }
        // Only an un-collect event removes rows; items are matched by media id, and each match
        // triggers a full rebind.
        if (!event.getMediaInfo().isCollected()) {
            for (int i = 0; i < mediaList.size(); i++) {
                if (event.getMediaInfo().getMediaId() == mediaList.get(i).getMediaId()) {
                    mediaList.remove(mediaList.get(i));
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDeleteRecord(long mediaId, int position) {
        getDialogManager().dismissDialog();
        try {
            // A media id of -1 means every record was deleted, matching the call in
            // deleteAllRecords; otherwise only the row at position is removed.
            if (mediaId == -1L) {
                mediaList.clear();
            } else {
                mediaList.remove(position);
            }
            listAdapter.notifyDataSetChanged();
            toast(R.string.toast_delete_success);
            // The count, header visibility and empty state are brought in line with the shortened
            // list.
            countText.setText(getString(R.string.text_audio_amount, mediaList.size()));
            headContent.setVisibility(mediaList.size() < 1 ? View.GONE : View.VISIBLE);
            updateEmptyState();
        } catch (Exception e) {
            ;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        getDialogManager().dismissDialog();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (playDialog != null && playDialog.isShowing()) {
            playDialog.dismiss();
            playDialog = null;
        }
    }

    @Override
    public void onGetData(List<MediaInfo> data, int page) {
        // Cleared first so the next refresh or load-more is accepted.
        loading = false;
        // Page 1 is a reload that replaces all rows and ends the refresh animation; later pages
        // append and end load-more. For example, page 1 with no items hides the header content and
        // shows the no-data state.
        if (page == 1) {
            refreshLayout.finishRefresh();
            listAdapter.replaceData(data);
            headContent.setVisibility(mediaList.size() < 1 ? View.GONE : View.VISIBLE);
        } else {
            listAdapter.addData(data);
            refreshLayout.finishLoadMore();
        }
        if (mediaList != null) {
            countText.setText(getString(R.string.text_audio_amount, mediaList.size()));
        }
        updateEmptyState();
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        // A missing type becomes -1, so playAll then logs no statistic.
        type = bundle.getInt("type", -1);
        uid = bundle.getLong("key_uid", 0L);
    }

    @Override
    public void showToast(String msg) {
        // Error path: closes any progress dialog, such as the one from deleteAllRecords, and
        // clears loading so later requests go through.
        getDialogManager().dismissDialog();
        loading = false;
        toast(msg);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActionSelected(int position, MediaInfo media, int action) {
        if (media == null) {
            return;
        }
        // Action 1 caches, action 2 shares, action 3 removes the row locally; other actions are
        // ignored.
        switch (action) {
            case 1:
                UserInfo currentUser = UserModel.get().getCacheLoginUserInfo();
                // Caching needs a VIP login user. For one, storage permissions are requested and
                // the item is cached in the subscriber; anyone else gets the VIP dialog.
                if (currentUser != null && currentUser.isMeVip()) {
                    checkPermission(PermissionUtils.getStoragePermissions())
                            .subscribe(granted -> cacheMediaInfo(media, granted));
                } else {
                    showActiveVipDialog(new VipConfirmListener(this));
                }
                break;
            case 2:
                selectedMedia = media;
                // Built once and reused; onDestroyView dismisses it and clears the reference.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(getActivity());
                    shareDialog.setListener(this);
                }
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShare_image(media.getCover());
                shareInfo.setShare_title(media.getTitle());
                shareInfo.setShare_content(media.getName());
                shareInfo.setId(media.getMediaId());
                shareInfo.setShare_link(media.getAudioUrl());
                shareInfo.setType(1);
                shareDialog
                        .setShareData(5, shareInfo);
                shareDialog.show();
                break;
            case 3:
                // The range check skips stale positions: with 3 items, position 3 removes nothing.
                if (mediaList != null && mediaList.size() > position) {
                    if (listAdapter != null) {
                        mediaList.remove(mediaList.get(position));
                        listAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    public void deleteAllRecords() {
        // The progress dialog stays up until onDeleteRecord or showToast dismisses it.
        getDialogManager().showProgressDialog(getActivity());
        getMvpPresenter().deleteHistory(-1L, -1);
    }

    public void updateEmptyState() {
        // Shows the no-data status when the list is empty and hides it otherwise.
        if (CollectionUtils.isEmpty(mediaList)) {
            showNoData();
        } else {
            hideStatus();
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of audio items and lets the user play, download, share or
 * report them. initiate sets up the adapter, the header's play-all controls and the refresh
 * listener, and autoRefresh starts the first load. The presenter answers through onMediaListLoaded
 * or onLoadError, and the page field holds the next page to request. The more icon opens an
 * AudioPlayDialog, and its onActionSelected either queues a download for VIP users or opens a
 * ShareDialog, storing the chosen item in mediaInfo for the later share, report and message
 * callbacks. EventBus is registered in initiate and unregistered in onDestroyView; its events keep
 * the playing row and collection state current.
 */
package com.dratavan.erban.home.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.framework.Platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.AudioPlayState;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.bean.ShareInfo;
import com.solnobex.android.asmr.databinding.CommonRefreshRecyclerDefaultViewBinding;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.home.adapter.AudioListDetailAdapter;
import com.dratavan.erban.home.dialog.ActiveVipDialog;
import com.dratavan.erban.home.presenter.HomeMediaFragmentPresenter;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.AudioPlayDialog;
import com.dratavan.erban.ui.widget.ShareDialog;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import app.media.MediaDownloadManager;
import event.CollectionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import home.view.HomeMediaView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import event.AudioPlayStateEvent;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomeMediaFragmentPresenter.class)
public class HomeMediaFragment extends BaseMvpFragment<HomeMediaView, HomeMediaFragmentPresenter>
        implements HomeMediaView, AudioPlayDialog.ActionListener, ShareDialog.ShareListener {

    private AudioListDetailAdapter adapter;
    private CommonRefreshRecyclerDefaultViewBinding binding;
    /**
     * Next page number to request; refresh resets it to 1 and each successful load moves it one
     * past the page just loaded.
     */
    private int page = 1;
    /**
     * Media id last seen while the play state was 1, so the list is only redrawn when the current
     * track changes.
     */
    private long lastPlayingMediaId;
    private AudioPlayDialog audioPlayDialog;
    private ShareDialog shareDialog;
    /**
     * Item picked for sharing in onActionSelected, kept because the share, report and
     * friend-message callbacks arrive later without it.
     */
    private MediaInfo mediaInfo;

    /**
     * Starts the player with the whole loaded list as the playlist, beginning at the tapped
     * position.
     */
    private void onAudioItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (CollectionUtils.isEmpty(this.adapter.getData())) {
            return;
        }
        AudioPlayingActivity.startPlayList(getActivity(), this.adapter.getData(), position);
    }

    private void onPlayAllIconClick(View view) {
        playAll();
    }

    private void onPlayAllTextClick(View view) {
        playAll();
    }

    /**
     * Shared by both header controls; starts at index 0 and does nothing before the adapter exists
     * or while its list is empty.
     */
    private void playAll() {
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            AudioPlayingActivity.startPlayList(getActivity(), adapter.getData(), 0);
        }
    }

    /**
     * Only the more icon reacts, and only for a position inside the data list; the dialog is built
     * once with this fragment as listener and then reused, and bind fills it with the tapped item
     * after show.
     */
    private void showMoreDialog(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.img_more && position < this.adapter.getData().size()) {
            if (audioPlayDialog == null) {
                audioPlayDialog = new AudioPlayDialog(getContext());
                audioPlayDialog.setActionListener(this);
            }
            audioPlayDialog.show();
            audioPlayDialog.bind(position, this.adapter.getData().get(position), false, -1L);
        }
    }

    /**
     * Adds the item to the shared download manager's queue, then asks the manager to handle the
     * next queued entry.
     */
    private static void downloadAudio(final MediaInfo mediaInfo, Boolean granted) throws Throwable {
        MediaDownloadManager.getInstance().enqueue(mediaInfo);
        MediaDownloadManager.getInstance().processNext(false);
    }

    /**
     * Stops both spinners so the user can pull again; the list and page stay unchanged.
     */
    @Override
    public void onLoadError(String error) {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Stores the page the presenter reports and then adds one, so after page 1 loads, page is 2
     * and the next load-more asks for page 2. Page 1 replaces the list; any other page is
     * appended.
     */
    @Override
    public void onMediaListLoaded(List<MediaInfo> list, int page) {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        this.page = page;
        if (page == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        this.page++;
    }

    private void showActiveVipDialog() {
        new ActiveVipDialog(mContext).show();
    }

    @Override
    public void initiate() {
        EventBus.getDefault().register(this);
        adapter = new AudioListDetailAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.fragment_no_data_large_iv);
        // The header is added to the adapter, so data index i shows at adapter position i plus the
        // header count, which onCollectionEvent relies on.
        View headView = getLayoutInflater().inflate(R.layout.include_cache_head, null);
        TextView allPlayTv = headView.findViewById(R.id.all_play_tv);
        ImageView ivPlayAll = headView.findViewById(R.id.iv_play_all);
        allPlayTv.setOnClickListener(v -> onPlayAllTextClick(v));
        ivPlayAll.setOnClickListener(v -> onPlayAllIconClick(v));
        adapter.addHeaderView(headView);
        // Without registering the more icon as a child view, the item-child listener below would
        // not receive its clicks.
        adapter.addChildClickViewIds(R.id.img_more);
        adapter.setOnItemChildClickListener((adapter, view, position) -> showMoreDialog(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onAudioItemClick(adapter, view, position));
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page stored by the last successful load.
                getMvpPresenter().loadMediaList(2, page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, so the result replaces the list rather than
                // appending.
                page = 1;
                getMvpPresenter().loadMediaList(2, page);
            }
        });
    }

    @Override
    public void onDefaultAction() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        SelectFriendActivity.startForFamilyInvite(getActivity());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPlatformSelected(Platform platform) {
        getMvpPresenter().shareAudio(platform, mediaInfo);
    }

    @Override
    public void onTypeSelected(int type) {
        if (mediaInfo == null) {
            return;
        }
        if (type == 5) {
            CommonWebViewActivity.start(getContext(), UriProvider.getPlayerReportUrl(String.valueOf(mediaInfo.getUid()), String.valueOf(mediaInfo.getMediaId())));

        } else if (type == 6) {
            CommonWebViewActivity.start(getContext(), UriProvider.getAudioCopyRightComplaintUrl(String.valueOf(mediaInfo.getMediaId())));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            String targetUid = data.getStringExtra("EXTRA_TARGET_UID");
            int sessionType = data.getIntExtra("EXTRA_SESSION_TYPE", 1);
            IMNetEaseManager.get().sendSharingAudioMessage(mediaInfo, sessionType, targetUid);
            getMvpPresenter().reportShare();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayStateEvent(AudioPlayStateEvent event) {
        AudioPlayState playState = event.getPlayState();
        if (playState == null) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (adapter.getData().size() > 0 && !VoiceApplication.instance.isPlayListEmpty()) {
            if (playState.getState() == 1) {
                MediaInfo currentMediaInfo = VoiceApplication.getInstance().currentMedia;
                if (currentMediaInfo != null && currentMediaInfo.getMediaId() != lastPlayingMediaId) {
                    lastPlayingMediaId = currentMediaInfo.getMediaId();
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * 收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionEvent(CollectionEvent event) {
        // Puts the event's instance in place of each loaded item with the same media id, at the
        // same index, and refreshes that row offset by the header count; with one header, index 0
        // refreshes adapter position 1.
        if (adapter != null && !CollectionUtils.isEmpty(adapter.getData())) {
            if (event.getMediaInfo() != null) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    MediaInfo mediaInfo = adapter.getData().get(i);
                    if (mediaInfo.getMediaId() == event.getMediaInfo().getMediaId()) {
                        adapter.getData().remove(mediaInfo);
                        adapter.getData().add(i, event.getMediaInfo());
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CommonRefreshRecyclerDefaultViewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Matches the register call in initiate, then dismisses the dialogs and drops them so the
        // next view builds new ones.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        getDialogManager().dismissDialog();
        if (audioPlayDialog != null) {
            audioPlayDialog.dismiss();
            audioPlayDialog = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActionSelected(int position, MediaInfo mediaInfo, int type) {
        if (mediaInfo == null) {
            return;
        }
        if (type == 1) {
            @Nullable UserInfo user = UserModel.get().getCacheLoginUserInfo();
            if (user != null && user.isMeVip()) {
                // The download starts in the subscriber, once the permission request emits its
                // result.
                checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> downloadAudio(mediaInfo, granted));
            } else {
                showActiveVipDialog();
            }
        } else if (type == 2) {
            this.mediaInfo = mediaInfo;
            if (this.shareDialog == null) {
                shareDialog = new ShareDialog(getActivity());
                shareDialog.setListener(this);
            }
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShare_image(mediaInfo.getCover());
            shareInfo.setShare_title(mediaInfo.getTitle());
            shareInfo.setShare_content(mediaInfo.getName());
            shareInfo.setId(mediaInfo.getMediaId());
            shareInfo.setShare_link(mediaInfo.getAudioUrl());
            shareInfo.setType(1);
            shareDialog.setShareData(5, shareInfo);
            shareDialog.show();
        }
    }
}

/*
 * Shows one album's audio list under a collapsing header of album and owner info. Pull-to-refresh
 * and load-more page through the presenter's loadAlbumInfo, whose answers return through
 * showAlbumDetail, showEmptyState and the other HomeView callbacks. Selection mode lets the user
 * play-next, collect, download or delete several audios. The album or a single audio can be shared
 * to a platform or to a friend by IM. onInitArguments must run before initiate, and initiate
 * registers the EventBus subscribers that onDestroyView unregisters. Fields such as page,
 * sortMode, editMode, shareAlbumMode and currentMedia carry state between the click handlers and
 * the later presenter, dialog and activity callbacks.
 */
package com.dratavan.erban.album.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sharesdk.framework.Platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.audio.MusicPlayerManager;
import com.solnobex.android.asmr.audio.record.dialog.AlbumCollectionDialog;
import com.solnobex.android.asmr.bean.AudioPlayState;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.bean.ShareInfo;
import com.solnobex.android.asmr.databinding.FragmentAlbumAudioInfoBinding;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.album.presenter.AlbumPresenter;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.home.adapter.AudioListDetailAdapter;
import com.dratavan.erban.home.adapter.HomeRecommendAdapter;
import com.dratavan.erban.home.dialog.ActiveVipDialog;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.AudioPlayDialog;
import com.dratavan.erban.ui.widget.ShareDialog;
import com.dratavan.erban.utils.AppBarStateChangeListener;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRecommendMultiInfo;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.sp.SpUtilExt;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import event.AlbumEditEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import event.AudioPlayStateEvent;
import redbag.RedBagNotifyEvent;

import app.comment.view.HomeView;

import app.util.flag.ParentModeBlockEvent;

import app.media.MediaDownloadManager;
import app.media.PermissionUtils;

/**
 * 专辑详情页
 */
@CreatePresenter(AlbumPresenter.class)
public class AlbumAudioInfoFragment extends BaseMvpFragment<HomeView, AlbumPresenter> implements HomeView,
        AudioPlayDialog.ActionListener, ShareDialog.ShareListener,
        AlbumCollectionDialog.OnCollectionSelectListener, View.OnClickListener {

    /**
     * Inflated in onCreateView and read by every view method, so no method here may run before the
     * view exists.
     */
    private FragmentAlbumAudioInfoBinding binding;

    /**
     * 专辑ID
     */
    private long albumId;
    /**
     * 用户ID
     */
    private long uid;
    /**
     * 专辑拥有人ID
     */
    private long ownerUid;
    /**
     * 专辑拥有人房间ID
     */
    private long roomId;
    /**
     * 专辑拥有人名称
     */
    private String ownerName;
    /**
     * 专辑名
     */
    private String albumName;
    /**
     * 专辑描述
     */
    private String content;
    /**
     * 专辑封面
     */
    private String coverUrl;
    /**
     * 是否显示专辑Title栏编辑入口
     */
    private boolean showEditEntry;
    /**
     * 当前是否为专辑拥有者
     */
    private boolean isOwner;
    /**
     * Copied from the album info in bindAlbumInfo and passed unchanged to both edit screens
     * launched from imgEdit.
     */
    private boolean showStatus;
    /**
     * 是否已经为已拉取数据
     */
    private boolean infoLoaded;
    /**
     * 编辑状态
     */
    private boolean editMode;

    /**
     * 专辑适配器
     */
    private AudioListDetailAdapter audioAdapter;
    /**
     * Fills the list inside the empty layout with the presenter's recommendations when the album
     * has no audios.
     */
    private HomeRecommendAdapter recommendAdapter;
    /**
     * 音频播放dialog
     */
    private AudioPlayDialog audioPlayDialog;
    /**
     * Rebuilt on every share tap; any dialog still showing is dismissed first so only one share
     * dialog is live.
     */
    private ShareDialog shareDialog;
    /**
     * 是否为专辑分享，否为音频分享
     */
    private boolean shareAlbumMode;
    /**
     * The audio picked for sharing from the per-item dialog. onPlatformSelected, onActivityResult
     * and onTypeSelected read it when shareAlbumMode is false.
     */
    private MediaInfo currentMedia;
    private AlbumCollectionDialog collectionDialog;
    /**
     * Starts from the server count in bindAlbumInfo, and setRefreshing moves it by one on each
     * collect or uncollect.
     */
    private long collectNum;
    /**
     * Action codes compared with the action argument that AudioPlayDialog passes back to
     * onActionSelected.
     */
    private final int ACTION_DOWNLOAD = 1;
    private final int ACTION_SHARE = 2;
    private final int ACTION_DELETE = 3;
    /**
     * 0 or 1, flipped by imgSort and sent with every page request; imgSort shows as selected
     * whenever it is not 0.
     */
    private int sortMode = 0;
    /**
     * Set before each request and cleared by showAlbumDetail or showEmptyState; while set, the
     * sort button is ignored.
     */
    private boolean loading = false;
    /**
     * Next page to request. A refresh sets 1, the reply binds the header, replaces the list and
     * leaves 2, and the next load-more asks for page 2 and appends.
     */
    private int page = 1;

    @SuppressLint("CheckResult")
    private void downloadSelected(List<MediaInfo> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null && cacheLoginUserInfo.isMeVip()) {
            AlbumAudioInfoFragment albumAudioInfoFragment = this;
            checkPermission(PermissionUtils.getStoragePermissions()).subscribe(aBoolean -> albumAudioInfoFragment.downloadAudios(data, aBoolean));
        } else {
            showVipDialog();
        }
    }

    //================== 网络请求 Start ==================
    private void requestAlbumInfo() {
        // Raised before the call so the sort toggle can't start a second request while this one is
        // pending.
        loading = true;
        // The current page and sortMode go together, so a sort change must reset page to 1
        // (autoRefresh does this) or pages of two orders would mix.
        getMvpPresenter().loadAlbumInfo(uid, albumId, page, sortMode);
    }

    /**
     * Runs from the bottomDelete confirmation. It closes that dialog and shows a progress dialog
     * only while the activity is alive. dismissProgress later closes the progress dialog and drops
     * the selected rows.
     */
    private void unlikeSelected() {
        getDialogManager().dismissDialog();
        if (ActivityUtil.isActivityAlive(getActivity())) {
            getDialogManager().showProgressDialog(getActivity());
            // The whole list is passed, with each item's select flag marking what the user picked.
            getMvpPresenter().unlikeSelectedAudios(albumId, audioAdapter.getData());
        }
    }

    /**
     * Runs from the uncollect confirmation and sends the opposite of the current selected state;
     * setRefreshing applies the outcome to the UI.
     */
    private void cancelCollect() {
        getDialogManager().dismissDialog();
        getDialogManager().showProgressDialog(getActivity(), getString(R.string.waiting_text));
        getMvpPresenter().setAlbumCollect(albumId, !binding.collection.isSelected());
    }
    //================== 网络请求 End ==================

    private void downloadAudios(List<MediaInfo> list, Boolean aBoolean) throws Throwable {
        for (MediaInfo mediaInfo : list) {
            MediaDownloadManager.getInstance().enqueue(mediaInfo);
        }
        MediaDownloadManager.getInstance().processNext(false);
        getMvpPresenter().shareAlbum(2, list.size());
    }

    /**
     * The tagId argument becomes albumId and type becomes showEditEntry in onInitArguments.
     */
    public static AlbumAudioInfoFragment newInstance(long uid, long tagId, boolean type) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putLong("tagId", tagId);
        bundle.putBoolean("type", type);
        AlbumAudioInfoFragment fragment = new AlbumAudioInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        uid = bundle.getLong("uid");
        albumId = bundle.getLong("tagId");
        showEditEntry = bundle.getBoolean("type", false);
        // For a real album the passed uid is replaced by the logged-in uid. The caller's uid is
        // kept only when albumId is 0; for example newInstance(42, 7, false) ends with albumId 7
        // and uid set to the current user.
        if (albumId > 0) {
            uid = AuthModel.get().getCurrentUid();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and not attached to container; the root is
        // returned for the framework to attach.
        binding = FragmentAlbumAudioInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initiate() {
        // albumId 0 hides comment, share, download, multi-select and the description, then shrinks
        // the collapsing header to dp_265.
        if (albumId == 0) {
            binding.comment.setVisibility(View.GONE);
            binding.share.setVisibility(View.GONE);
            binding.download.setVisibility(View.GONE);
            binding.multipleChoice.setVisibility(View.GONE);
            binding.albumContent.setVisibility(View.GONE);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) binding.collapsingLayout.getLayoutParams();
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(com.example.resource.R.dimen.dp_265);
            binding.collapsingLayout.setLayoutParams(layoutParams);
        } else {
            binding.comment.setVisibility(View.VISIBLE);
            binding.share.setVisibility(View.VISIBLE);
            binding.download.setVisibility(View.VISIBLE);
            binding.multipleChoice.setVisibility(View.VISIBLE);
            binding.albumContent.setVisibility(View.VISIBLE);
            // A real album is saved to the history, and AlbumEditEvent is posted. This fragment
            // only registers at the end of initiate, so it does not receive its own post.
            SpUtilExt.saveAlbumHistoryId(albumId);
            EventBus.getDefault().post(new AlbumEditEvent());
        }
        audioAdapter = new AudioListDetailAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setFocusableInTouchMode(false);
        binding.recyclerView.requestFocus();
        binding.recyclerView.setAdapter(audioAdapter);
        // Starts the first load through onRefresh, which resets page to 1 before calling
        // requestAlbumInfo.
        binding.smartRefreshLayout.autoRefresh();
        binding.smartRefreshLayout.setEnableLoadMore(true);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestAlbumInfo();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current page, which showAlbumDetail has already advanced
                // past the last page shown.
                requestAlbumInfo();
            }
        });
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_empty_no_header, null);
        ((TextView) emptyView.findViewById(R.id.no_data_text)).setText(getString(R.string.empty_audio_list));
        audioAdapter.setEmptyView(emptyView);
        // Only the img_more child is registered, so onMoreClick only opens the action dialog for
        // that button.
        audioAdapter.addChildClickViewIds(R.id.img_more);
        audioAdapter.setOnItemChildClickListener((adapter, view, position) -> onMoreClick(adapter, view, position));
        audioAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // The header is fully opaque when expanded, hidden when collapsed, and half transparent at
        // any point in between.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    setHeaderAlpha(1f);
                } else if (state == State.COLLAPSED) {
                    setHeaderAlpha(0f);
                } else {
                    setHeaderAlpha(0.5f);
                }
            }
        });
        // Starts the presenter's red-bag subscription. The red-packet icon itself is shown or
        // hidden in onHomeRedPacketIconEvent.
        getMvpPresenter().subscribeRedBagNotify();
        // All of these clicks go through onClick, which tells them apart by comparing the view
        // with each binding field.
        binding.imgBack.setOnClickListener(this);
        binding.collectionLayout.setOnClickListener(this);
        binding.imgSort.setOnClickListener(this);
        binding.playAll.setOnClickListener(this);
        binding.playAllIcon.setOnClickListener(this);
        binding.imgEdit.setOnClickListener(this);
        binding.bottomNext.setOnClickListener(this);
        binding.bottomCollection.setOnClickListener(this);
        binding.bottomDownload.setOnClickListener(this);
        binding.bottomDelete.setOnClickListener(this);
        binding.name.setOnClickListener(this);
        binding.live.setOnClickListener(this);
        binding.imgHeadBg.setOnClickListener(this);
        binding.circleImage.setOnClickListener(this);
        binding.imgRedPacket.setOnClickListener(this);
        binding.playingTips.setOnClickListener(this);
        binding.comment.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.download.setOnClickListener(this);
        binding.multipleChoice.setOnClickListener(this);
        binding.complete.setOnClickListener(this);
        binding.layoutRoot.emptyLayout.setOnClickListener(this);
        binding.layoutRoot.ivBack.setOnClickListener(this);
        // The recommendation list and its refresh and back buttons live in the empty layout shown
        // when the album has no audios.
        binding.layoutRoot.recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendAdapter = new HomeRecommendAdapter();
        binding.layoutRoot.recommendRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setEmptyView(R.layout.fragment_no_data_large_iv);
        binding.layoutRoot.tvRefresh.setOnClickListener(this);
        // The top margin is set to the status bar height so the back arrow sits below the status
        // bar.
        ConstraintLayout.LayoutParams backLayoutParams = (ConstraintLayout.LayoutParams) binding.layoutRoot.ivBack.getLayoutParams();
        backLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        binding.layoutRoot.ivBack.setLayoutParams(backLayoutParams);
        binding.layoutRoot.ivBack.setVisibility(View.VISIBLE);
        binding.layoutRoot.tvTitle.setVisibility(View.VISIBLE);
        // Registered last, after every view and adapter it touches exists; onDestroyView
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    private void onMoreClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check ignores taps that arrive after the list has shrunk.
        if (view.getId() == R.id.img_more && audioAdapter.getData().size() > position) {
            // Created once and reused. Each show rebinds it with the row, ownership and album, and
            // the user's choice returns through onActionSelected.
            if (audioPlayDialog == null) {
                audioPlayDialog = new AudioPlayDialog(getContext());
            }
            audioPlayDialog.show();
            audioPlayDialog.setActionListener(this);
            audioPlayDialog.bind(position, audioAdapter.getData().get(position), isOwner, albumId);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position past the end of the list, for example after a local delete, is ignored.
        if (audioAdapter.getData().size() <= position)
            return;
        if (!editMode) {
            MediaInfo mediaInfo = audioAdapter.getData().get(position);
            // Tapping the audio that is already playing only opens the player screen. Any other
            // audio starts the whole list as a playlist from that position.
            if (VoiceApplication.getInstance().isPlaying() && VoiceApplication.getInstance().currentMedia != null && VoiceApplication.getInstance().currentMedia.getMediaId() == mediaInfo.getMediaId()) {
                AudioPlayingActivity.start(getActivity());
            } else {
                AudioPlayingActivity.startPlayList(getActivity(), audioAdapter.getData(), position);
            }
            continuePlayMediaId = String.valueOf(mediaInfo.getMediaId());
            // The tapped id is stored under the album id as a string key, which
            // refreshContinuePlay and the playingTips click read back.
            SharedPreferenceUtils.put(String.valueOf(albumId), continuePlayMediaId);
            binding.playingTips.setText(getString(R.string.continue_playing, mediaInfo.getTitle()));
        } else {
            // In selection mode a tap only flips the row's select flag and redraws that row.
            audioAdapter.getData().get(position).setSelect(!audioAdapter.getData().get(position).isSelect());
            audioAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Switches selection mode. Refresh and load-more are turned off while it is on, so the
     * selected list can't be replaced underneath the user.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The collection pill appears only for a non-owner on a real album, so only then is it
        // hidden during selection.
        if (!isOwner && albumId > 0) {
            binding.collectionLayout.setVisibility(editMode ? View.GONE : View.VISIBLE);
        }
        binding.complete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        audioAdapter.setSelectionMode(editMode);
        binding.smartRefreshLayout.setEnableLoadMore(!editMode);
        binding.smartRefreshLayout.setEnableRefresh(!editMode);
        // A full redraw happens only when leaving selection mode; setSelectionMode is the only
        // adapter call made when entering it.
        if (!editMode) {
            audioAdapter.notifyDataSetChanged();
        }
        binding.comment.setAlpha(editMode ? 0.5f : 1);
        binding.share.setAlpha(editMode ? 0.5f : 1);
        binding.download.setAlpha(editMode ? 0.5f : 1);
        binding.multipleChoice.setAlpha(editMode ? 0.5f : 1);
        binding.bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs only for page 1 replies. Marks the info as loaded, which enables the share button, and
     * sets ownership from the owner uid compared with the logged-in uid.
     */
    private void bindAlbumInfo(HomeAlbumInfo info) {
        infoLoaded = true;
        ownerUid = info.getUid();
        isOwner = ownerUid == AuthModel.get().getCurrentUid();
        // Editing shows for the owner or when the caller passed type true. Delete needs an owned
        // real album, and the collect pill needs a real album the user doesn't own.
        binding.imgEdit.setVisibility(isOwner || showEditEntry ? View.VISIBLE : View.GONE);
        binding.bottomDelete.setVisibility(albumId > 0 && isOwner ? View.VISIBLE : View.GONE);
        binding.collectionLayout.setVisibility(albumId > 0 && !isOwner ? View.VISIBLE : View.GONE);
        binding.comment.setText(info.getCommentNum() > 0 ? String.valueOf(info.getCommentNum()) : getString(R.string.comment));
        collectNum = info.getCollectNum();
        boolean collect = info.isCollect();
        binding.collection.setSelected(collect);
        binding.collectionIcon.setSelected(collect);
        // Collected shows the bare count in collection and clears collectionIcon's text.
        // Uncollected puts the title_collection label in collectionIcon and a formatted count in
        // collection. onClick reads this text to decide what a tap does.
        if (collect) {
            binding.collectionLayout.setBackgroundResource(R.color.transparent);
            binding.collection.setText(String.valueOf(collectNum));
            binding.collectionIcon.setText("");
        } else {
            binding.collectionLayout.setBackgroundResource(R.drawable.bg_appcolor_18);
            binding.collectionIcon.setText(getString(R.string.title_collection));
            binding.collection.setText(getString(R.string.user_info_gift_number, collectNum));
        }
        // The item count is shown only when positive.
        if (info.getChildNum() > 0) {
            binding.playNum.setText(getContext().getString(R.string.list_num, info.getChildNum()));
            binding.playNum.setVisibility(View.VISIBLE);
        } else {
            binding.playNum.setVisibility(View.GONE);
        }
        albumName = info.getAlbumName();
        // A null album name becomes an empty string in both the header and the empty-layout title.
        binding.albumTitle.setText(albumName == null ? "" : albumName);
        binding.layoutRoot.tvTitle.setText(albumName == null ? "" : albumName);
        content = info.getContent();
        if (TextUtils.isEmpty(content)) {
            binding.albumContent.setText(getString(R.string.empty_brief));
        } else {
            binding.albumContent.setText(content);
        }
        showStatus = info.isShowStatus();
        coverUrl = info.getCover();
        // With no cover URL only headImage gets a default; imgBg keeps whatever it showed before.
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoadUtils.loadImage(coverUrl, binding.imgBg);
            ImageLoadUtils.loadImageWithDefault(coverUrl, binding.headImage, R.drawable.default_avatar);
        } else {
            ImageLoadUtils.loadDefaultImage(binding.headImage, R.drawable.icon_audio_list_default);
        }
        // An owner uid above 0 means a user's album with that user's nick and avatar. Otherwise
        // the official_album label and the default list icon are used. ownerName later becomes the
        // share title and the IM album message's owner.
        if (ownerUid > 0) {
            ownerName = info.getNick() == null ? "" : info.getNick();
            binding.name.setText(ownerName);
            ImageLoadUtils.loadImageWithDefault(info.getAvatar(), binding.circleImage, R.drawable.default_avatar);
        } else {
            ownerName = getString(R.string.official_album);
            binding.name.setText(ownerName);
            ImageLoadUtils.loadDefaultImage(binding.circleImage, R.drawable.icon_audio_list_default);
        }
        roomId = info.getRoomId();
        // A room id above 0 shows the live badge and ring, and the avatar taps in onClick then
        // enter that room. The ring goes INVISIBLE rather than GONE, so its space in the layout is
        // kept.
        if (roomId > 0) {
            binding.imgHeadBg.setVisibility(View.VISIBLE);
            binding.live.setVisibility(View.VISIBLE);
        } else {
            binding.imgHeadBg.setVisibility(View.INVISIBLE);
            binding.live.setVisibility(View.GONE);
        }
    }

    /**
     * Fades every header element together, driven by the app bar state listener.
     */
    private void setHeaderAlpha(float alpha) {
        binding.headImage.setAlpha(alpha);
        binding.albumTitle.setAlpha(alpha);
        binding.circleImage.setAlpha(alpha);
        binding.name.setAlpha(alpha);
        binding.albumContent.setAlpha(alpha);
        binding.imgHeadBg.setAlpha(alpha);
        binding.live.setAlpha(alpha);
    }

    /**
     * Id of the audio to offer for continue-playing, held as a string because it is stored in
     * SharedPreferences under the album id.
     */
    private String continuePlayMediaId;
    /**
     * Last playing id seen by onAudioPlayStateEvent, so repeated events for the same track don't
     * redraw the list.
     */
    private long lastPlayingMediaId;

    /**
     * Decides whether the continue-playing tip shows. The tip is hidden when the list is null or
     * empty, and nothing changes when the player has no current media.
     */
    private void refreshContinuePlay() {
        if (audioAdapter == null) {
            binding.playingTips.setVisibility(View.GONE);
            return;
        }
        if (CollectionUtils.isEmpty(audioAdapter.getData())) {
            binding.playingTips.setVisibility(View.GONE);
            audioAdapter.setPlayingPosition(-1);
            return;
        }
        // The player's current media, not the field of the same name used for sharing.
        MediaInfo currentMedia = VoiceApplication.getInstance().currentMedia;
        if (currentMedia == null) {
            return;
        }
        long currentId = currentMedia.getMediaId();
        boolean isContained = false;
        for (MediaInfo mediaInfo : audioAdapter.getData()) {
            if (currentId == mediaInfo.getMediaId()) {
                isContained = true;
            }
        }
        // Read again on each call so the id saved by onItemClick in this or an earlier session
        // applies.
        continuePlayMediaId = (String) SharedPreferenceUtils.get(String.valueOf(albumId), "");
        // The tip shows only when the playing audio is not in this list and a saved id exists that
        // differs from it. Example: list 10, 11, 12 with saved "11" while 99 plays gives the tip
        // for 11 at position 1. If 11 itself plays, the tip is hidden.
        if (!isContained && !TextUtils.isEmpty(continuePlayMediaId) && !TextUtils.equals(String.valueOf(currentId), continuePlayMediaId)) {
            for (int i = 0; i < audioAdapter.getData().size(); i++) {
                MediaInfo mediaInfo = audioAdapter.getData().get(i);
                if (mediaInfo != null && mediaInfo.getMediaId() != currentId) {
                    // If the saved id isn't among the loaded rows, the tip keeps whatever
                    // visibility it had before.
                    if (TextUtils.equals(String.valueOf(mediaInfo.getMediaId()), continuePlayMediaId)) {
                        binding.playingTips.setText(getString(R.string.continue_playing, mediaInfo.getTitle()));
                        binding.playingTips.setVisibility(View.VISIBLE);
                        audioAdapter.setPlayingPosition(i);
                    }
                }
            }
            audioAdapter.notifyDataSetChanged();
        } else {
            binding.playingTips.setVisibility(View.GONE);
            audioAdapter.setPlayingPosition(-1);
            audioAdapter.notifyDataSetChanged();
        }
    }

//================== View Callback Start ==================
    @Override
    public void showAlbumDetail(HomeAlbumInfo info) {
        // Both spinners stop before the guards, so the refresh header finishes even when the reply
        // is ignored.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
        // Replies are dropped when the activity is gone, the adapter isn't built yet, or nobody is
        // logged in (uid 0).
        if (info == null || !ActivityUtil.isActivityAlive(getActivity()) || audioAdapter == null || AuthModel.get().getCurrentUid() == 0) {
            return;
        }
        binding.imgSort.setSelected(sortMode != 0);
        loading = false;
        // Page 1 rebinds the header and replaces the list. Later pages append only when they carry
        // items.
        if (page == 1) {
            bindAlbumInfo(info);
            audioAdapter.setList(info.getVideoList());
        } else if (!CollectionUtils.isEmpty(info.getVideoList())) {
            audioAdapter.addData(info.getVideoList());
        }
        // Advances after every accepted reply, including an empty later page.
        page++;
        refreshContinuePlay();
        // An empty album switches to the full-screen empty layout and requests recommendations.
        // tvRefresh in that layout asks for them again.
        if (CollectionUtils.isEmpty(audioAdapter.getData())) {
            StatusBarUtil.setFullBlackStatuBar(getActivity(), !VoiceApplication.getInstance().isNightMode());
            binding.layoutRoot.emptyLayout.setVisibility(View.VISIBLE);
            getMvpPresenter().loadRecommendAudios();
        } else {
            binding.layoutRoot.emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecommendList(List<HomeRecommendMultiInfo> listInfos) {
        // Fills the empty layout's recommendation list.
        recommendAdapter.setList(listInfos);
    }

    @Override
    public void showEmptyState(String msg) {
        loading = false;
        ToastUtils.show(msg);
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onActionSelected(int position, MediaInfo mediaInfo, int action) {
        if (mediaInfo == null) {
            return;
        }
        if (action == ACTION_DOWNLOAD) {
            UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
            // A single-audio download has the same VIP and storage-permission gate as a batch
            // download.
            if (cacheLoginUserInfo != null && cacheLoginUserInfo.isMeVip()) {
                checkPermission(PermissionUtils.getStoragePermissions()).subscribe(aBoolean -> playDownloaded(mediaInfo, aBoolean));
            } else {
                showVipDialog();
            }
        } else if (action == ACTION_SHARE) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            // The chosen audio and shareAlbumMode false are set before the dialog shows, so the
            // platform and friend callbacks send this audio and not the album.
            currentMedia = mediaInfo;
            shareDialog = new ShareDialog(getActivity());
            shareDialog.setListener(this);
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShare_image(mediaInfo.getCover());
            shareInfo.setShare_title(mediaInfo.getTitle());
            shareInfo.setShare_content(mediaInfo.getName());
            shareInfo.setId(mediaInfo.getMediaId());
            shareInfo.setShare_link(mediaInfo.getAudioUrl());
            shareInfo.setType(1);
            shareDialog.setShareData(5, shareInfo);
            shareAlbumMode = false;
            shareDialog.show();
        } else if (action == ACTION_DELETE) {
            if (audioAdapter == null || CollectionUtils.isEmpty(audioAdapter.getData())) {
                return;
            }
            // Every row with the same media id is removed from the local list only. No request
            // appears here besides the statistics event.
            Iterator<MediaInfo> iterator = audioAdapter.getData().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getMediaId() == mediaInfo.getMediaId()) {
                    iterator.remove();
                }
            }
            audioAdapter.notifyDataSetChanged();
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_DELECT_COLLECTION_SONG);
        }
    }

    /**
     * Queues one audio and starts the queue. Unlike downloadAudios, it sends no download report.
     */
    private static void playDownloaded(MediaInfo mediaInfo, Boolean aBoolean) throws Throwable {
        MediaDownloadManager.getInstance().enqueue(mediaInfo);
        MediaDownloadManager.getInstance().processNext(false);
    }

    @Override
    public void onDefaultAction() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        SelectFriendActivity.startForFamilyInvite(getActivity());
    }

    @Override
    @SuppressLint("CheckResult")
    public void onPlatformSelected(Platform platform) {
        if (shareAlbumMode) {
            // Album mode shares the album's name, description, id and cover. Otherwise the audio
            // in currentMedia is shared.
            getMvpPresenter().shareAlbumToPlatform(platform, albumName, content, albumId, coverUrl);
        } else {
            getMvpPresenter().shareAudio(platform, currentMedia);
        }
        // The report code is 1 for an album share and 3 for an audio share, always with a count of
        // 1.
        getMvpPresenter().shareAlbum(shareAlbumMode ? 1 : 3, 1);
    }

    /**
     * This page loads no album list, so the list callbacks of the album presenter find nothing to
     * show here.
     */
    @Override
    public void showNotice(String msg) {
    }

    @Override
    public void showAlbumList(List<HomeAlbumInfo> albumList) {
    }

    @Override
    public void showRecommendError(String msg) {
        toast(msg);
        getDialogManager().dismissDialog();
    }

    @Override
    public void showProgress() {
        ToastUtils.show(getString(R.string.collection_successful));
    }

    @Override
    public void dismissProgress() {
        ToastUtils.show(getString(R.string.collection_cancelled_successfully));
        getDialogManager().dismissDialog();
        if (audioAdapter != null && !CollectionUtils.isEmpty(audioAdapter.getData())) {
            Iterator<MediaInfo> iterator = audioAdapter.getData().iterator();
            while (iterator.hasNext()) if (iterator.next().isSelect()) iterator.remove();
            audioAdapter.notifyDataSetChanged();
            setEditMode(false);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
        getDialogManager().dismissDialog();
    }

    @Override
    public void setRefreshing(boolean isCollect) {
        binding.collection.setSelected(isCollect);
        binding.collectionIcon.setSelected(isCollect);
        if (isCollect) {
            binding.collectionLayout.setBackgroundResource(R.color.transparent);
            binding.collection.setText(String.valueOf(++collectNum));
            binding.collectionIcon.setText("");
            toast(getString(R.string.collection_successful));
        } else {
            binding.collectionLayout.setBackgroundResource(R.drawable.bg_appcolor_18);
            binding.collectionIcon.setText(getString(R.string.title_collection));
            binding.collection.setText(getString(R.string.user_info_gift_number, --collectNum));
            toast(getString(R.string.collection_cancelled_successfully));
        }
        getDialogManager().dismissDialog();
    }

    @Override
    public void onCollectionSelected(long albumId, boolean isLike) {
        if (CollectionUtils.isEmpty(audioAdapter.getData())) {
            return;
        }
        if (albumId == 1) {
            // Selected ids are joined with commas and the last comma is cut off. Selections 10 and
            // 12 give "10,12," and then "10,12". With nothing selected no screen opens.
            StringBuilder ids = new StringBuilder();
            for (MediaInfo info : audioAdapter.getData()) {
                if (info != null && info.isSelect()) {
                    ids.append(info.getMediaId()).append(",");
                }
            }
            if (ids.toString().length() > 0) {
                String idsStr = ids.substring(0, ids.toString().length() - 1);
                ActivityNavigator.startCreateAlbum(getContext(), idsStr);
            }
        } else {
            // isLike true sends unlike and false sends like, passing the full list with its select
            // flags.
            if (isLike) {
                getMvpPresenter().unlikeSelectedAudios(albumId, audioAdapter.getData());
            } else {
                getMvpPresenter().likeSelectedAudios(albumId, audioAdapter.getData());
            }
        }
        // Selection mode always ends here unless the list was empty.
        setEditMode(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 105 carries the target uid and session type, defaulting to 1. Whether the album
        // or the audio is sent depends on shareAlbumMode. The shareAlbum report below runs only
        // for a successful result of that request.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            String target = data.getStringExtra("EXTRA_TARGET_UID");
            int sessionType = data.getIntExtra("EXTRA_SESSION_TYPE", 1);
            if (shareAlbumMode) {
                // uid here equals the logged-in uid for any real album, because onInitArguments
                // replaced it.
                IMNetEaseManager.get().sendSharingAlbumMessage(coverUrl, albumName, ownerName, String.valueOf(albumId), sessionType, target, uid);
            } else {
                IMNetEaseManager.get().sendSharingAudioMessage(currentMedia, sessionType, target);
            }
            getMvpPresenter().shareAlbum(shareAlbumMode ? 1 : 3, 1);
        }
    }

    @Override
    public void onTypeSelected(int type) {
        // Does nothing until an audio has been picked for sharing.
        if (currentMedia == null) {
            return;
        }
        if (type == 5) {
            CommonWebViewActivity.start(getContext(), UriProvider.getPlayerReportUrl(String.valueOf(currentMedia.getUid()), String.valueOf(currentMedia.getMediaId())));
        } else if (type == 6) {
            CommonWebViewActivity.start(getContext(), UriProvider.getAudioCopyRightComplaintUrl(String.valueOf(currentMedia.getMediaId())));
        }
    }

    //================== View Callback End ==================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayStateEvent(AudioPlayStateEvent event) {
        AudioPlayState playState = event.getPlayState();
        // Only state 1 is handled, and the tip is refreshed only when the playing id differs from
        // the last one seen.
        if (playState != null && playState.getState() == 1) {
            MediaInfo playingMedia = VoiceApplication.getInstance().currentMedia;
            if (playingMedia != null) {
                if (playingMedia.getMediaId() != lastPlayingMediaId) {
                    lastPlayingMediaId = playingMedia.getMediaId();
                    refreshContinuePlay();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.imgBack) {
            getActivity().finish();
        } else if (v == binding.collectionLayout) {
            // The text of collectionIcon doubles as the collect state. While it equals the
            // title_collection label, a tap collects directly. Otherwise a confirmation dialog is
            // shown first. bindAlbumInfo and setRefreshing keep this text in step, and
            // clear it to "" when collected, so changing either string breaks the check.
            if (getString(R.string.title_collection).contentEquals(binding.collectionIcon.getText())) {
                Map<String, String> map = new HashMap<>();
                map.put("albumId", String.valueOf(albumId));
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_LIST_CLICK_COLLECTION, map);
                getMvpPresenter().setAlbumCollect(albumId, !binding.collection.isSelected());
            } else {
                getDialogManager().showOkCancelDialog(getString(R.string.confirm_cancel_collection_audio_list), getString(R.string.confirm), true, () -> cancelCollect());
            }
        } else if (v == binding.imgSort) {
            // Flips sortMode between 0 and 1 unless a request is pending or selection mode is on.
            // autoRefresh then reloads from page 1 in the new order.
            if (loading || editMode)
                return;
            if (sortMode == 0) {
                sortMode = 1;
            } else {
                sortMode = 0;
            }
            binding.smartRefreshLayout.autoRefresh();
        } else if (v == binding.playAll || v == binding.playAllIcon) {
            // Plays the whole list from index 0. The statistics event fires even when nothing
            // starts.
            if (!CollectionUtils.isEmpty(audioAdapter.getData()) && !editMode)
                AudioPlayingActivity.startPlayList(getActivity(), audioAdapter.getData(), 0);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_COLLECTION_ALL_PLAY);
        } else if (v == binding.comment && !editMode) {
            ActivityNavigator.startAlbumComment(getContext(), albumName, albumId, content, coverUrl);
        } else if (v == binding.share && !editMode && infoLoaded) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = new ShareDialog(getActivity());
            shareDialog.setListener(this);
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setType(5);
            shareInfo.setShare_title(ownerName);
            shareInfo.setShare_content(albumName);
            shareInfo.setShare_image(coverUrl);
            shareInfo.setId(albumId);
            shareDialog.setShareData(6, shareInfo);
            shareAlbumMode = true;
            shareDialog.show();
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_COLLECTION_SHARE);
        } else if (v == binding.download && !editMode && !CollectionUtils.isEmpty(audioAdapter.getData())) {
            // A new download starts only when the download queue is empty; otherwise only a toast
            // appears.
            if (MediaDownloadManager.getInstance().isQueueEmpty()) {
                downloadSelected(audioAdapter.getData());
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_COLLECTION_DOWNLOAD);
                Map<String, String> map = new HashMap<>(2);
                map.put("albumId", String.valueOf(albumId));
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_LIST_CLICK_PICK, map);
            } else {
                ToastUtils.show(getString(R.string.down_load_tips));
            }
        } else if (v == binding.multipleChoice && !editMode && !CollectionUtils.isEmpty(audioAdapter.getData())) {
            // Enters selection mode only when there are audios to select.
            setEditMode(true);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_COLLECTION_CHOOSE_MORE);
            Map<String, String> map = new HashMap<>(2);
            map.put("albumId", String.valueOf(albumId));
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_LIST_CLICK_MORE_CHOICE, map);
        } else if (v == binding.imgEdit) {
            // In selection mode the edit icon only leaves selection mode. Otherwise the owner of a
            // real album edits its info, and everyone else gets the collection-album editor.
            if (editMode) {
                setEditMode(false);
            } else {
                if (isOwner && albumId > 0) {
                    ActivityNavigator.startEditAlbumInfo(getContext(), albumName, albumId, content, coverUrl, showStatus);
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_COLLECTION_EDIT);
                } else {
                    ActivityNavigator.startEditCollectionAlbum(getContext(), albumName, albumId, showStatus, false);
                }
            }
        } else if (v == binding.complete) {
            setEditMode(false);
        } else if (v == binding.bottomNext && !CollectionUtils.isEmpty(audioAdapter.getData())) {
            // Collects the selected rows and queues them to play next. With nothing selected the
            // handler returns and selection mode stays on.
            List<MediaInfo> selectedList = new ArrayList<>();
            for (MediaInfo info : audioAdapter.getData()) {
                if (info != null && info.isSelect())
                    selectedList.add(info);
            }
            if (CollectionUtils.isEmpty(selectedList)) {
                return;
            }
            MusicPlayerManager.getInstance().addAllToNextToPlay(selectedList);
            setEditMode(false);
        } else if (v == binding.bottomCollection && !CollectionUtils.isEmpty(audioAdapter.getData())) {
            // Used only as a flag: 1 once any row is selected.
            int selectedSize = 0;
            for (int i = 0; i < audioAdapter.getData().size(); i++) {
                if (audioAdapter.getData().get(i).isSelect()) {
                    selectedSize = 1;
                    break;
                }
            }
            if (selectedSize == 0) {
                return;
            }
            // Created once with this fragment as its listener. The user's pick comes back through
            // onCollectionSelected.
            if (collectionDialog == null) {
                collectionDialog = new AlbumCollectionDialog(getActivity());
                collectionDialog.setOnCollectionSelectListener(this);
            }
            collectionDialog.show();
            collectionDialog.loadCreateAudioList(0L);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_COLLECTION_FAVORITE_SONG);
        } else if (v == binding.bottomDownload && !CollectionUtils.isEmpty(audioAdapter.getData())) {
            // With nothing selected the handler returns and selection mode stays on. A busy queue
            // still shows the tip and ends selection mode.
            if (MediaDownloadManager.getInstance().isQueueEmpty()) {
                List<MediaInfo> mediaInfoList = new ArrayList<>();
                for (MediaInfo mediaInfo : audioAdapter.getData()) {
                    if (mediaInfo != null && mediaInfo.isSelect())
                        mediaInfoList.add(mediaInfo);
                }
                if (CollectionUtils.isEmpty(mediaInfoList)) {
                    return;
                }
                downloadSelected(mediaInfoList);
            } else {
                ToastUtils.show(getString(R.string.down_load_tips));
            }
            setEditMode(false);
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_LIST_CLICK_MORE_CHOICE_PICK);
        } else if (v == binding.bottomDelete) {
            if (CollectionUtils.isEmpty(audioAdapter.getData())) {
                return;
            }
            // The same confirmation text as uncollecting the album; confirming runs
            // unlikeSelected.
            getDialogManager().showOkCancelDialog(getString(R.string.confirm_cancel_collection_audio_list), getString(R.string.confirm), true, () -> unlikeSelected());
        } else if (v == binding.circleImage || v == binding.name || v == binding.live || v == binding.imgHeadBg) {
            // With a live room, parent mode posts a block event instead of entering the room.
            // Without a room, only a user album opens the owner's profile, so official albums do
            // nothing.
            if (roomId > 0) {
                UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                if (cacheLoginUserInfo != null && cacheLoginUserInfo.isParentMode()) {
                    EventBus.getDefault().post(new ParentModeBlockEvent());
                } else {
                    ActivityNavigator.enterRoom(mContext, roomId, false);
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_COLLECTION_ANCHOR);
                }
            } else {
                if (ownerUid > 0) {
                    ActivityNavigator.startUserCenter(mContext, ownerUid);
                }
            }
        } else if (v == binding.imgRedPacket) {
            // Enters the room from the latest red-bag event, then subscribes to notifications
            // again.
            if (redPacketRoomId > 0) {
                AVRoomActivity.startRoom(getContext(), redPacketRoomId);
                getMvpPresenter().subscribeRedBagNotify();
            }
        } else if (v == binding.playingTips) {
            // With an empty list the tip only opens the player. Otherwise it starts the row whose
            // id matches the saved id; with no match nothing happens.
            if (CollectionUtils.isEmpty(audioAdapter.getData())) {
                AudioPlayingActivity.start(getActivity());
            } else {
                for (MediaInfo mediaInfo : audioAdapter.getData()) {
                    if (mediaInfo != null && TextUtils.equals(String.valueOf(mediaInfo.getMediaId()), continuePlayMediaId)) {
                        AudioPlayingActivity.startWithInfo(getActivity(), mediaInfo);
                        break;
                    }
                }
            }
        } else if (v == binding.layoutRoot.tvRefresh) {
            getMvpPresenter().loadRecommendAudios();
        } else if (v == binding.layoutRoot.ivBack) {
            getActivity().finish();
        }
    }

    //================== 收到红包 Start ==================
    private long redPacketRoomId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRedPacketIconEvent(RedBagNotifyEvent event) {
        // Events that arrive after the fragment has detached are ignored.
        if (getContext() == null) {
            return;
        }
        redPacketRoomId = event.getInfo().getRoomId();
        if (redPacketRoomId > 0) {
            binding.imgRedPacket.setVisibility(View.VISIBLE);
            binding.imgRedPacket.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.animation_home_red_packet));
        } else {
            binding.imgRedPacket.clearAnimation();
            binding.imgRedPacket.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditAlbumEvent(AlbumEditEvent event) {
        // Reloads from page 1 so header and list reflect the edit.
        page = 1;
        requestAlbumInfo();
    }

    private void showVipDialog() {
        // Opens the VIP prompt that every download path shows to non-VIP users.
        ActiveVipDialog activeVipDialog = new ActiveVipDialog(mContext);
        activeVipDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves selection mode first and consumes the key; otherwise normal handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode && getContext() != null) {
                setEditMode(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //================== 收到红包 End ==================
    @Override
    public void onDestroyView() {
        // Unregistered first so no event handler reaches the binding while the view is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        getDialogManager().dismissDialog();
        // Each dialog is dismissed and set to null so the next view builds new ones.
        if (audioPlayDialog != null) {
            audioPlayDialog.dismiss();
            audioPlayDialog = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (collectionDialog != null) {
            collectionDialog.dismiss();
            collectionDialog = null;
        }
    }
}

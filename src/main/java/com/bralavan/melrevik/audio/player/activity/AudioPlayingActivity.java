package com.bralavan.melrevik.audio.player.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralavan.melrevik.audio.player.presenter.AudioPlayerPresenter;
import com.bralavan.melrevik.core.moments.bean.CommentResult;
import com.bralavan.xchat_android_core.audio.bean.AudioPlayInfo;
import com.bralavan.xchat_android_core.audio.bean.BarrageInfo;
import com.bralavan.xchat_android_core.audio.bean.BarrageInfoList;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.databinding.ActivityAudioPlayingBinding;
import com.solnobex.android.asmr.databinding.LayoutAudioPlayInfoBinding;
import com.solnobex.android.asmr.utils.CommentInputPanel;
import com.bralavan.melrevik.audio.player.adapter.AudioSimilarListAdapter;
import com.bralavan.melrevik.audio.player.dialog.AudioPlayerTimerDialog;
import com.bralavan.melrevik.audio.player.dialog.ReplyCommentDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.audio.adapter.CommentListAdapter;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.home.dialog.ActiveVipDialog;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.AudioPlayDialog;
import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.erban.ui.widget.ShareDialog;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.solnobex.android.asmr.bean.ShareInfo;
import cn.sharesdk.framework.Platform;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.kuaishou.akdanmaku.DanmakuConfig;
import com.kuaishou.akdanmaku.data.DanmakuItemData;
import com.kuaishou.akdanmaku.ui.DanmakuPlayer;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import com.bralavan.xchat_android_core.audio.model.AudioModel2;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.AudioRecommendedAnchorInfo;

import java.util.ArrayList;
import java.util.List;

import app.audio.view.AudioRoomView;
import dialog.DialogManager;
import event.AudioPlayStateEvent;
import event.PlayModeChangeEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The audio player page for the app's play list: play/pause, previous, next, loop mode and the
 * play list; the current work's info (its author to follow, collect, similar works, its album to
 * collect), its comments (write, like, reply, delete; pull to reload, scroll to load more pages),
 * its barrages (the first page of them over the cover; one typed in the barrage box is sent and
 * shown), a gift to reward it, its share sheet (to a friend in the app, other apps, report), a
 * sleep timer that pauses the play when its minutes are up, the title bar's more (the work's
 * action sheet) and the anchor recommended for it, whose room a tap enters. The static
 * starters queue what they are given; when the user is in a voice room they first ask to leave
 * it, since room audio and the player cannot run together.
 */
@CreatePresenter(AudioPlayerPresenter.class)
public class AudioPlayingActivity extends BaseMvpActivity<AudioRoomView, AudioPlayerPresenter> implements AudioRoomView,
        ShareDialog.ShareListener, AudioPlayDialog.ActionListener {

    private ActivityAudioPlayingBinding binding;
    private LayoutAudioPlayInfoBinding header;
    private AudioSimilarListAdapter similarAdapter;
    private CommentInputPanel inputPanel;
    private ReplyCommentDialog replyDialog;
    private AudioPlayInfo playInfo;
    private CommentListAdapter commentAdapter;
    private long commentOpusId;
    private Long commentTimestamp;
    private int commentPage = 1;
    private DanmakuPlayer barragePlayer;
    /** The work the share sheet was opened for. */
    private MediaInfo shareMedia;
    /** Runs the sleep timer's pause on the main thread, also after this screen is left. */
    private final Handler sleepTimer = new Handler(Looper.getMainLooper());
    private final Runnable stopPlay = () -> VoiceApplication.getInstance().pausePlayback();

    /**
     * Opens the page on the current play list.
     */
    public static void openAudioPage(Context context) {
        Intent intent = new Intent(context, AudioPlayingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context) {
        openAudioPage(context);
    }

    /**
     * Queues one work and opens the page, leaving the voice room first after confirmation.
     */
    public static void start(Context context, MediaInfo mediaInfo) {
        if (mediaInfo == null) return;
        if (AvRoomDataManager.get().isInRoom()) {
            new DialogManager(context).showOkCancelDialog(exitRoomTips(context),
                    new ExitRoomAndPlayOkCallback(mediaInfo, context));
            return;
        }
        VoiceApplication.getInstance().addToPlayList(mediaInfo);
        openAudioPage(context);
    }

    public static void startWithInfo(Context context, MediaInfo mediaInfo) {
        start(context, mediaInfo);
    }

    public static void startWithInfoOf(Context context, MediaInfo mediaInfo) {
        start(context, mediaInfo);
    }

    /**
     * Replaces the play list with the given works, starting at position, and opens the page;
     * in a voice room it asks to leave first.
     */
    public static void start(Activity activity, List<MediaInfo> mediaInfoList, int position) {
        if (mediaInfoList == null || mediaInfoList.isEmpty()) return;
        if (AvRoomDataManager.get().isInRoom()) {
            new DialogManager(activity).showOkCancelDialog(exitRoomTips(activity),
                    new ExitRoomAndPlayListOkCallback(mediaInfoList, position, activity));
            return;
        }
        VoiceApplication.getInstance().setPlayList(mediaInfoList, position);
        openAudioPage(activity);
    }

    public static void startPlayList(Activity activity, List<MediaInfo> mediaInfoList, int position) {
        start(activity, mediaInfoList, position);
    }

    /**
     * Like startPlayList for lists typed loosely; entries that are not works are left out.
     */
    public static void startPlayer(Context context, List<?> list, int position) {
        if (list == null) return;
        List<MediaInfo> mediaInfoList = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof MediaInfo) {
                mediaInfoList.add((MediaInfo) item);
            }
        }
        if (!(context instanceof Activity)) {
            if (!mediaInfoList.isEmpty()) {
                start(context, mediaInfoList.get(Math.min(Math.max(position, 0), mediaInfoList.size() - 1)));
            }
            return;
        }
        start((Activity) context, mediaInfoList, position);
    }

    /**
     * Fetches the work by id, then queues it and opens the page; in a voice room it asks to
     * leave first.
     */
    public static void startByMediaId(Context context, long mediaId) {
        if (AvRoomDataManager.get().isInRoom()) {
            new DialogManager(context).showOkCancelDialog(exitRoomTips(context),
                    new StartByIdOkCallback(mediaId, context));
            return;
        }
        StartPlayAction onSuccess = new StartPlayAction(context);
        StartPlayErrorAction onError = new StartPlayErrorAction(context);
        AudioModel2.getInstance().getAudioInfo(mediaId).subscribe(onSuccess::invoke, onError::invoke);
    }

    /**
     * Deletes a comment of the current work (confirmed in CommentDeleteListener).
     */
    public static void removeComment(AudioPlayingActivity activity, CommentInfo comment) {
        if (activity == null || activity.isFinishing()) return;
        activity.getMvpPresenter().deleteComment(comment);
    }

    private static String exitRoomTips(Context context) {
        return context.getString(AvRoomDataManager.get().isCoupleMatching()
                ? R.string.math_room_exit_tips : R.string.dialog_tips_exit_room);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioPlayingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleLayout.backIcon.setOnClickListener(v -> finish());
        binding.titleLayout.moreIcon.setOnClickListener(v -> showMore());
        binding.closeImage.setOnClickListener(v -> binding.batteryOptimizationsLayout.setVisibility(View.GONE));

        binding.audioControlLayout.startPauseImg.setOnClickListener(v -> togglePlay());
        binding.audioControlLayout.previousImg.setOnClickListener(v -> VoiceApplication.getInstance().playPrevious());
        binding.audioControlLayout.nextImg.setOnClickListener(v -> VoiceApplication.getInstance().playNext());
        binding.audioControlLayout.listImg.setOnClickListener(v -> ActivityNavigator.startBottomAudioPlayList(this));
        binding.audioControlLayout.loopTypeImg.setOnClickListener(v -> changeLoopType());

        commentAdapter = new CommentListAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(commentAdapter);
        header = LayoutAudioPlayInfoBinding.inflate(getLayoutInflater());
        commentAdapter.addHeaderView(header.getRoot());
        header.attentionImg.setOnClickListener(v -> follow());
        header.layoutAudioOperation.collectView.setOnClickListener(v -> getMvpPresenter().toggleCollect());
        header.layoutAudioOperation.downloadView.setOnClickListener(v -> {
            MediaInfo current = VoiceApplication.getInstance().currentMedia;
            if (current != null) onActionSelected(0, current, 1); // the More sheet's cache action
        });
        header.layoutAudioOperation.rewardView.setOnClickListener(v -> reward());
        header.layoutAudioOperation.shareView.setOnClickListener(v -> share(VoiceApplication.getInstance().currentMedia));
        header.layoutAudioOperation.timerView.setOnClickListener(v -> setSleepTimer());
        header.tvCollectAlbum.setOnClickListener(v -> {
            if (playInfo != null && playInfo.getAlbum() != null) {
                getMvpPresenter().setAlbumCollect(playInfo.getAlbum().getAlbumId(), !playInfo.isCollectAlbum());
            }
        });
        header.ivWriteComment.setOnClickListener(v -> writeComment());
        barragePlayer = new DanmakuPlayer(DanmakuRendererFactory.INSTANCE.invoke());
        barragePlayer.bindView(header.barrageView);
        barragePlayer.start(new DanmakuConfig());
        header.etBarrage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEND) return false;
            String text = header.etBarrage.getText().toString().trim();
            if (!text.isEmpty()) getMvpPresenter().sendBarrage(commentOpusId, text);
            header.etBarrage.setText("");
            return true;
        });
        similarAdapter = new AudioSimilarListAdapter();
        header.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        header.recyclerView.setAdapter(similarAdapter);
        similarAdapter.setOnItemClickListener((adapter, view, position) ->
                startPlayer(this, new ArrayList<>(similarAdapter.getData()), position));
        commentAdapter.addChildClickViewIds(R.id.cl_like, R.id.cl_container, com.netease.nim.uikit.R.id.tv_delete);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> onCommentClicked(view, position));
        binding.refreshLayout.setOnRefreshListener(layout -> reload());
        binding.refreshLayout.setOnLoadMoreListener(layout ->
                getMvpPresenter().getAllAudioCommentList(commentOpusId, commentTimestamp, commentPage + 1));
        binding.recommendedAnchorLayout.closeTextIcon.setOnClickListener(
                v -> binding.recommendedAnchorLayout.contentLayout.setVisibility(View.GONE));
        binding.recommendedAnchorLayout.contentLayout.setVisibility(View.GONE);

        showLoopType(false);
        showPlayState(VoiceApplication.getInstance().isPlaying());
        showWork();

        reload();
        EventBus.getDefault().register(this);
    }

    /** Another work starts: the screen shows it, its author and its comments, as for the first. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayEvent(AudioPlayStateEvent event) {
        if (event.getPlayState().getState() == 0 && event.getPlayState().getMediaInfo().getMediaId() != commentOpusId) {
            showWork();
            reload();
        }
    }

    /** The play mode was changed elsewhere (the play list sheet). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoopTypeChange(PlayModeChangeEvent event) {
        showLoopType(false);
    }

    /**
     * Reloads the current work's play info, first comment page and recommended anchor.
     */
    private void reload() {
        MediaInfo current = VoiceApplication.getInstance().currentMedia;
        if (current == null) {
            binding.refreshLayout.finishRefresh();
            return;
        }
        commentOpusId = current.getMediaId();
        getMvpPresenter().loadData();
        getMvpPresenter().getAllAudioCommentList(commentOpusId, null, 1);
        getMvpPresenter().restartBarrageList(commentOpusId);
        getMvpPresenter().getRecommendedAnchor(commentOpusId);
    }

    private void follow() {
        if (playInfo == null) return;
        playInfo.setLike(!playInfo.isLike());
        playInfo.setFansNum(playInfo.getFansNum() + (playInfo.isLike() ? 1 : -1));
        getMvpPresenter().followAuthor(playInfo.isLike());
        showAuthor();
    }

    /**
     * The gift panel for the work's author: a gift sent from it rewards the work.
     */
    private void reward() {
        if (playInfo == null) return;
        GiftDialog giftDialog = new GiftDialog(this, playInfo.getUid());
        giftDialog.setSendClickListener(new GiftDialog.SendClickListener() {
            @Override
            public void onSendGiftBtnClick(GiftInfo giftInfo, List<MicMemberInfo> targets, int sendCount, String customMsg,
                                           int sendType, boolean giveWholeMic, GiftDialog.GiftActionCallback callback) {
                List<Long> receiverUids = new ArrayList<>();
                for (MicMemberInfo target : targets) receiverUids.add(target.getUid());
                String albumId = playInfo.getAlbum() != null ? String.valueOf(playInfo.getAlbum().getAlbumId()) : "";
                getMvpPresenter().rewardAudio(commentOpusId, giftInfo, sendCount, receiverUids, sendType, 0, albumId, callback);
            }

            @Override
            public void onSendMagicBtnClick(MagicInfo magicInfo, long uid, GiftDialog.GiftActionCallback callback) {
                callback.onFailure();
            }
        });
        giftDialog.show();
    }

    /** The share sheet for the work: its in-app item picks a friend, who gets the work in a chat message. */
    private void share(MediaInfo media) {
        if (media == null) return;
        shareMedia = media;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setShare_image(media.getCover());
        shareInfo.setShare_title(media.getTitle());
        shareInfo.setShare_content(media.getName());
        shareInfo.setId(media.getMediaId());
        shareInfo.setShare_link(media.getAudioUrl());
        shareInfo.setType(1);
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(this);
        shareDialog.setShareData(5, shareInfo);
        shareDialog.show();
    }

    @Override
    public void onDefaultAction() {
        SelectFriendActivity.startForFamilyInvite(this);
    }

    @Override
    public void onPlatformSelected(Platform platform) {
        ShareModel.get().shareAudio(platform, String.valueOf(shareMedia.getMediaId()), shareMedia.getTitle(),
                shareMedia.getName(), shareMedia.getAudioUrl(), UriProvider.getAudioShareUrl(), shareMedia.getCover())
                .subscribe(SharePlatformClickCallback.INSTANCE::invoke);
        getMvpPresenter().shareAudio(3);
    }

    @Override
    public void onTypeSelected(int type) {
        if (type == 5) {
            CommonWebViewActivity.start(this, UriProvider.getPlayerReportUrl(String.valueOf(shareMedia.getUid()), String.valueOf(shareMedia.getMediaId())));
        } else if (type == 6) {
            CommonWebViewActivity.start(this, UriProvider.getAudioCopyRightComplaintUrl(String.valueOf(shareMedia.getMediaId())));
        }
    }

    /** The friend picked in SelectFriendActivity (request 105) gets the shared work. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105 && resultCode == RESULT_OK && data != null) {
            IMNetEaseManager.get().sendSharingAudioMessage(shareMedia, data.getIntExtra("EXTRA_SESSION_TYPE", 1),
                    data.getStringExtra("EXTRA_TARGET_UID"));
            getMvpPresenter().shareAudio(3);
        }
    }

    /** The timer dialog's minutes: the play pauses when they are up; a new timer replaces the last. */
    private void setSleepTimer() {
        AudioPlayerTimerDialog dialog = new AudioPlayerTimerDialog(this);
        dialog.setOnTimerConfirmListener(minutes -> {
            sleepTimer.removeCallbacks(stopPlay);
            sleepTimer.postDelayed(stopPlay, minutes * 60_000L);
            toast(getString(R.string.text_timer_select, minutes));
        });
        dialog.show();
    }

    /** The title bar's more: the current work's action sheet (play next, its author, add to an album, cache, share). */
    private void showMore() {
        MediaInfo current = VoiceApplication.getInstance().currentMedia;
        if (current == null) return;
        AudioPlayDialog dialog = new AudioPlayDialog(this);
        dialog.setActionListener(this);
        dialog.show();
        dialog.bind(0, current, false, -1L);
    }

    /** The action sheet's cache (for VIPs) and share. */
    @Override
    public void onActionSelected(int position, MediaInfo mediaInfo, int action) {
        if (action == 1) {
            UserInfo me = UserModel.get().getCacheLoginUserInfo();
            if (me != null && me.isMeVip()) {
                VoiceApplication.getInstance().cacheMedia(mediaInfo, true);
            } else {
                new ActiveVipDialog(this).show();
            }
        } else if (action == 2) {
            share(mediaInfo);
        }
    }

    private void writeComment() {
        if (inputPanel == null) {
            inputPanel = new CommentInputPanel(this);
            // a comment on the work itself answers no comment: the presenter hands its second
            // argument on as the answered comment's id
            inputPanel.setSendListener(text -> {
                if (!TextUtils.isEmpty(text)) getMvpPresenter().writeComment(commentOpusId, "", text);
            });
        }
        inputPanel.show();
    }

    private void onCommentClicked(View view, int position) {
        CommentInfo comment = commentAdapter.getData().get(position);
        if (view.getId() == R.id.cl_like) {
            getMvpPresenter().commentLikeOperation(comment.getId());
        } else if (view.getId() == com.netease.nim.uikit.R.id.tv_delete) {
            // only the comment's writer or the work's author deletes it
            if (comment.getUid() != AuthModel.get().getCurrentUid() && !UserModel.get().isMyself(playInfo.getUid())) return;
            getDialogManager().showOkCancelDialog(getString(com.netease.nim.uikit.R.string.delete),
                    new CommentDeleteListener(this, comment));
        } else {
            if (replyDialog == null) replyDialog = new ReplyCommentDialog(this);
            replyDialog.bindComment(comment, 0L, playInfo != null ? playInfo.getUid() : 0L);
            replyDialog.show();
        }
    }

    /** The current work's title, collect state and count, as the play list holds them. */
    private void showWork() {
        MediaInfo current = VoiceApplication.getInstance().currentMedia;
        if (current == null) return;
        header.tvAudioTitle.setText(current.getTitle());
        header.tvPlayCount.setText(String.valueOf(current.getPlayCount()));
        header.layoutAudioOperation.collectIcon.setSelected(current.isCollected());
        header.layoutAudioOperation.collectText.setText(getString(R.string.audio_player_collection_num,
                String.valueOf(Math.max(0, current.getCollectCount()))));
    }

    private void showAuthor() {
        header.tvUserName.setText(playInfo.getNick());
        ImageLoadUtils.loadAvatarOrHeadDefault(playInfo.getAvatar(), header.ivAvatar, true);
        header.tvUserFansCount.setText(getString(R.string.audio_player_brief_fans_count, String.valueOf(playInfo.getFansNum())));
        header.attentionImg.setVisibility(playInfo.getUid() == AuthModel.get().getCurrentUid() ? View.GONE : View.VISIBLE);
        header.attentionImg.setText(playInfo.isLike() ? R.string.already_attention : R.string.attention);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPlayState(VoiceApplication.getInstance().isPlaying());
    }

    private void togglePlay() {
        if (VoiceApplication.getInstance().isPlaying()) {
            VoiceApplication.getInstance().pausePlayback();
            showPlayState(false);
        } else {
            VoiceApplication.getInstance().resumePlayback();
            showPlayState(true);
        }
    }

    /**
     * Loop modes go order (0), single (1), random (2) and back to order.
     */
    private void changeLoopType() {
        VoiceApplication.getInstance().setPlayMode((VoiceApplication.getInstance().getPlayMode() + 1) % 3);
        showLoopType(true);
    }

    private void showLoopType(boolean showToast) {
        int iconRes;
        int textRes;
        switch (VoiceApplication.getInstance().getPlayMode()) {
            case 1:
                iconRes = R.drawable.ic_playing_type_single;
                textRes = R.string.audio_player_loop_type_single;
                break;
            case 2:
                iconRes = R.drawable.ic_playing_type_random;
                textRes = R.string.audio_player_loop_type_random;
                break;
            default:
                iconRes = R.drawable.ic_playing_type_order;
                textRes = R.string.audio_player_loop_type_order;
                break;
        }
        binding.audioControlLayout.loopTypeImg.setImageResource(iconRes);
        if (showToast) {
            toast(textRes);
        }
    }

    private void showPlayState(boolean play) {
        binding.audioControlLayout.startPauseImg.setImageResource(play ? R.drawable.ic_voice_bar_pause : R.drawable.ic_voice_bar_play);
    }

    /**
     * The current work was collected (true) or uncollected (false).
     */
    @Override
    public void setPlaying(boolean collected) {
        showWork();
    }

    /**
     * The work's album was collected (true) or uncollected (false).
     */
    @Override
    public void setRefreshing(boolean collected) {
        if (playInfo == null) return;
        playInfo.setCollectAlbum(collected);
        header.tvCollectAlbum.setSelected(collected);
    }

    @Override
    public void showPlayInfo(AudioPlayInfo data) {
        updatePlayInfo(data);
    }

    @Override
    public void updatePlayInfo(AudioPlayInfo data) {
        playInfo = data;
        binding.refreshLayout.finishRefresh();
        showWork();
        showAuthor();
        commentAdapter.setOwnerUid(data.getUid());
        header.audioAlbumLayout.setVisibility(data.getAlbum() != null ? View.VISIBLE : View.GONE);
        header.tvBelongAlbum.setText(data.getAlbum() != null ? data.getAlbum().getAlbumName() : "");
        header.tvCollectAlbum.setSelected(data.isCollectAlbum());
        header.layoutAudioOperation.rewardCountText.setText(String.valueOf(data.getExceptionalNum()));
    }

    @Override
    public void showRecommendedAnchor(AudioRecommendedAnchorInfo data) {
        // no anchor recommended: the server's answer was empty
        if (data == null || data.getUid() == 0) {
            binding.recommendedAnchorLayout.contentLayout.setVisibility(View.GONE);
            return;
        }
        binding.recommendedAnchorLayout.contentLayout.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadAvatarOrHeadDefault(data.getAvatar(), binding.recommendedAnchorLayout.anchorIcon, true);
        binding.recommendedAnchorLayout.anchorNameText.setText(data.getRecommendDesc());
        binding.recommendedAnchorLayout.anchorIcon.setOnClickListener(v -> AVRoomActivity.startRoom(this, data.getUid()));
    }

    @Override
    public void showTitle(String t) {
        if (!TextUtils.isEmpty(t)) toast(t);
    }

    @Override
    public void showNickname(String nick) {
        if (!TextUtils.isEmpty(nick)) toast(nick);
    }

    @Override
    public void showBackground(String bg) {
        if (!TextUtils.isEmpty(bg)) toast(bg);
    }

    /**
     * The album was collected or uncollected.
     */
    @Override
    public void showLikeCount(long num) {
        toast(getString(R.string.collection_successful));
    }

    @Override
    public void showComment(CommentInfo info) {
        addComment(info);
    }

    /**
     * The comment of this id was liked or unliked: its row shows the new state.
     */
    @Override
    public void showAnchorUid(long commentId) {
        for (CommentInfo comment : commentAdapter.getData()) {
            if (comment.getId() == commentId) {
                comment.setLike(!comment.isLike());
                comment.setLikesNum(comment.getLikesNum() + (comment.isLike() ? 1 : -1));
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void addComment(CommentInfo info) {
        if (info == null) return;
        commentAdapter.addData(0, info);
        binding.recyclerView.scrollToPosition(0);
    }

    /**
     * The first page replaces the list; later pages are appended.
     */
    @Override
    public void showCommentPage(CommentResult info, Long timestamp, int page, long opusId) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (opusId != commentOpusId || info == null) return;
        commentTimestamp = timestamp;
        commentPage = page;
        if (page <= 1) {
            commentAdapter.setList(info.getCommentList());
        } else {
            commentAdapter.addData(info.getCommentList());
        }
    }

    @Override
    public void appendComments(CommentResult info) {
        if (info == null) return;
        commentAdapter.addData(info.getCommentList());
    }

    /**
     * Called by the presenter once a comment is deleted.
     */
    public void removeComment(CommentInfo info) {
        int index = commentAdapter.getData().indexOf(info);
        if (index >= 0) {
            commentAdapter.removeAt(index);
        }
    }

    @Override
    public void showMediaList(List<? extends MediaInfo> data) {
        similarAdapter.setList(new ArrayList<>(data));
    }

    /**
     * The work's first page of barrages replaces those shown.
     */
    @Override
    public void showBarrageList(BarrageInfoList data) {
        List<DanmakuItemData> items = new ArrayList<>();
        if (data.getVoList() != null) {
            for (BarrageInfo barrage : data.getVoList()) items.add(barrageItem(barrage));
        }
        barragePlayer.updateData(items);
    }

    @Override
    public void addBarrage(BarrageInfo barrage) {
        barragePlayer.send(barrageItem(barrage));
    }

    /** One's own barrages in yellow, the others' in white. */
    private static DanmakuItemData barrageItem(BarrageInfo barrage) {
        boolean mine = barrage.getUid() == AuthModel.get().getCurrentUid();
        return new DanmakuItemData(barrage.getContent(), mine ? BarrageInfo.KEY_NORMAL_MYSELF : BarrageInfo.KEY_NORMAL,
                mine ? Color.YELLOW : Color.WHITE, 14f);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        barragePlayer.release();
        super.onDestroy();
    }

    /**
     * A gift (msg: its name) rewarded the work: the work's reward count is read again.
     */
    @Override
    public void showTip(String msg, int type) {
        toast(msg);
        getMvpPresenter().loadData();
    }

    @Override
    public void showNoticeFor(String text, long uid) {
        if (!TextUtils.isEmpty(text)) toast(text);
    }

    @Override
    public void showMessage(String m) {
        if (!TextUtils.isEmpty(m)) toast(m);
    }

    @Override
    public void onError(String m) {
        binding.refreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(m)) toast(m);
    }
}

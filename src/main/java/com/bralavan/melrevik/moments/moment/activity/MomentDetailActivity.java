/*
 * Shows one moment in full: the author's header, a hot-comment preview, a paged list of all
 * comments and a five-slot row of gift senders, and lets the viewer like, comment, reply, follow,
 * send gifts, report or delete. The activity is the view half of an MVP pair: its handlers forward
 * clicks to MomentDetailPresenter, and the presenter answers through the MomentDetailView
 * callbacks, which rebind the header and the lists. Both comment lists use FoldCommentsAdapter.
 * The header binding is added as the first row of the main list, so that list's adapter positions
 * are shifted by the header count, while the preview list's are not. refreshData resets paging and
 * issues four presenter requests, and each later page continues from the timestamp and page number
 * that the previous response stored. onCreate must build the main adapter before the header,
 * because the header is attached to it, and the EventBus registration made there is undone in
 * onDestroy.
 */
package com.bralavan.melrevik.moments.moment.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import span.ContentSpanBuilder;

import momentevent.MomentDeleteEvent;

import moments.MomentDetailView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityMomentDetailBinding;
import com.solnobex.android.asmr.databinding.HeadMomentDetailBinding;
import com.solnobex.android.asmr.databinding.ItemDynamicCommentEmptyBinding;
import com.solnobex.android.asmr.utils.CommentInputPanel;
import com.bralavan.melrevik.core.moments.bean.CommentResult;
import com.bralavan.melrevik.core.moments.bean.GiftRecordItemInfo;
import com.bralavan.melrevik.core.moments.bean.MomentBean;
import com.bralavan.melrevik.core.moments.bean.MomentMedia;
import com.bralavan.melrevik.core.moments.bean.SendGiftRankInfo;
import com.bralavan.melrevik.moments.dialog.DynamicGiftDialog;
import com.bralavan.melrevik.moments.dialog.DynamicReplyCommentDialog;
import com.bralavan.melrevik.moments.moment.adapter.FoldCommentsAdapter;
import com.bralavan.melrevik.moments.moment.adapter.GridSendGiftRankAdapter;
import com.bralavan.melrevik.moments.moment.presenter.MomentDetailPresenter;
import com.bralavan.melrevik.moments.sendgift.activity.SendGiftRankListActivity;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.UserNickHelper;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import app.face.FaceAnimations;

import app.svga.SvgaLoader;

import movement.ClickableLinkMovement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import runner.AsyncRunner;

import praise.PraiseEvent;

import ui.dialog.DialogButton;

import scheduler.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view callbacks, the comment panel's send listener, a single click handler for the
 * header buttons and the write-comment holder, and the dismiss listener that the gift dialog is
 * given.
 */
@CreatePresenter(MomentDetailPresenter.class)
public class MomentDetailActivity extends BaseMvpActivity<MomentDetailView, MomentDetailPresenter> implements MomentDetailView, CommentInputPanel.CommentSendListener, View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Activity layout binding that holds the refresh layout, the full comment list and the
     * write-comment holder.
     */
    private ActivityMomentDetailBinding activityBinding;
    /**
     * Header binding inflated in initHeadView and added as the header row of commentsAdapter;
     * every view callback and onDestroy dereference it, so they rely on onCreate having run.
     */
    private HeadMomentDetailBinding headBinding;
    /**
     * commentsAdapter backs the full paged list and previewCommentsAdapter backs the hot-comment
     * preview inside the header; like and delete updates are applied to both so a comment shown in
     * both stays consistent.
     */
    private FoldCommentsAdapter commentsAdapter, previewCommentsAdapter;
    /**
     * Replaced by a new adapter on every showGiftRank call.
     */
    private GridSendGiftRankAdapter giftRankAdapter;
    /**
     * Created on the first comment click, reused afterwards, and dismissed and cleared in
     * onDestroy.
     */
    private CommentInputPanel commentPanel;
    /**
     * Lazily created by either the gift count button or a placeholder in the gift rank row; this
     * activity is its dismiss listener.
     */
    private DynamicGiftDialog giftDialog;
    /**
     * Created on the first comment tap and reused for later replies.
     */
    private DynamicReplyCommentDialog replyDialog;
    /**
     * Comment total shown in tvComment: set from the loaded moment, then raised by one on each
     * added comment and lowered by one on each removed one.
     */
    private int commentCount;
    /**
     * Last known like count, sent back to the presenter with the next like toggle so it can
     * compute the new total.
     */
    private int likeCount;
    /**
     * Empty-state view used as the main list's footer whenever that list has no comment rows.
     */
    private ItemDynamicCommentEmptyBinding emptyBinding;
    /**
     * Display name and avatar cached from the loaded moment so the gift dialog can be filled
     * without the moment object.
     */
    private String nick;
    private String avatar;
    /**
     * Kept so onDestroy can remove the same listener instance from the header root.
     */
    private View.OnAttachStateChangeListener attachListener;
    /**
     * Paging cursor from the last comment page; null marks a first-page load, which
     * onCommentsPageLoaded treats as a replace rather than an append.
     */
    private Long nextTimestamp;
    /**
     * Next page number to request; refreshData sets it back to 1 and each loaded page advances it.
     */
    private int page = 1;
    /**
     * Value of the "uid" extra, passed as the first argument of every presenter call and of the
     * delete event; 0 when the extra is missing.
     */
    private long uid;
    /**
     * Author uid taken from the loaded moment; it stays 0 until onMomentLoaded runs, and onClick
     * ignores all clicks while it is not positive.
     */
    private long momentUid;
    /**
     * Room id of the author; a positive value with no cp avatar switches the header into its
     * live-room state.
     */
    private long roomId;
    /**
     * Last loaded moment, read by onClick for the cp partner's uid.
     */
    private MomentBean moment;

    /**
     * Entry point; the id is stored under the "uid" extra that initView reads back.
     */
    public static void start(Context context, long uid) {
        Intent intent = new Intent(context, MomentDetailActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onCommentSubmit(String comment) {
        // Empty text is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.show(getString(R.string.medal_name_cant_be_empty));
            return;
        }
        // The request is handed to AsyncRunner bound to this activity instead of being called
        // directly.
        AsyncRunner.with(this).run(() -> sendCommentRequest(comment));
    }

    @Override
    public void onRefreshComplete() {
        // Shows the delete-success toast, posts MomentDeleteEvent carrying this screen's uid to
        // EventBus subscribers, and closes the screen.
        ToastUtils.show(getString(R.string.toast_delete_success));
        EventBus.getDefault().post(new MomentDeleteEvent(uid));
        finish();
    }

    @Override
    public void onFollowStateChanged(long id, boolean follow) {
        // Toggles the like state of the comment whose id matches, in both lists: true adds one to
        // its like count and false subtracts one; only the first match in each list is changed.
        ToastUtils.show(AppContextHolder.getContext().getString(follow ? com.luck.picture.lib.R.string.md5_319b56f26a38610bc9f34b3eb3b9ea63 : com.luck.picture.lib.R.string.md5_f08f0b3cb506951942ce526934d45f4f));
        if (commentsAdapter.getData().size() > 0) {
            for (int i = 0; i < commentsAdapter.getData().size(); i++) {
                if (commentsAdapter.getData().get(i).getCommentId() == id) {
                    commentsAdapter.getData().get(i).setLikesNum(commentsAdapter.getData().get(i).getLikesNum() + (follow ? 1 : -1));
                    commentsAdapter.getData().get(i).setLikeStatus(follow);
                    // The header occupies the first adapter row, so the data index is shifted by
                    // the header count; with one header, a match at data index 2 refreshes adapter
                    // position 3.
                    commentsAdapter.notifyItemChanged(i + commentsAdapter.getHeaderLayoutCount());
                    break;
                }
            }
        }
        if (previewCommentsAdapter.getData().size() > 0) {
            for (int i = 0; i < previewCommentsAdapter.getData().size(); i++) {
                if (previewCommentsAdapter.getData().get(i).getCommentId() == id) {
                    previewCommentsAdapter.getData().get(i).setLikesNum(previewCommentsAdapter.getData().get(i).getLikesNum() + (follow ? 1 : -1));
                    previewCommentsAdapter.getData().get(i).setLikeStatus(follow);
                    // The preview list has no header, so the data index is already the adapter
                    // position.
                    previewCommentsAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    protected void loadRoomStatusPic(String url) {
        // Moments without a status animation URL leave playingProgress untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Loads the SVGA animation, ties the subscription to the header's context through
        // RxHelper.bindContext, waits 100 ms, then hands the result to playRoomStatusAnimation on
        // the main thread.
        SvgaLoader.getInstance().createObservable(url)
                .compose(RxHelper.bindContext(headBinding.getRoot().getContext()))
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::playRoomStatusAnimation);
    }

    @Override
    public void onFailure(FailReasonException e) {
        // Any failure reported by the presenter shows its message and closes the screen.
        ToastUtils.show(e.getResultMessage());
        finish();
    }

    @Override
    public void onListLoaded(boolean like, int likeNum) {
        // Caches the new count so the next like toggle sends the updated value to the presenter.
        likeCount = likeNum;
        headBinding.tvLike.setSelected(like);
        headBinding.tvLike.setText(String.valueOf(likeNum));
    }

    @Override
    public void hideLoading() {
        // Puts the attention button into its selected private-chat state; onClick reads that
        // selected state to choose between opening a chat and following.
        headBinding.tvAttention.setSelected(true);
        headBinding.tvAttention.setText(getString(R.string.private_chat));
    }

    @Override
    public void onCommentAdded(CommentInfo commentInfo) {
        commentCount = commentCount + 1;
        // The counter is kept locally rather than reloaded from the server.
        headBinding.tvComment.setText(String.valueOf(commentCount));
        ToastUtils.show(getString(R.string.toast_comment_success));
        if (commentInfo != null) {
            // Sets LandLordFlag when the moment's author is the signed-in user.
            commentInfo.setLandLordFlag(momentUid == AuthModel.get().getCurrentUid());
        }
        // Index 0 places the new comment first in the data, directly below the header row.
        commentsAdapter.addData(0, commentInfo);
    }

    @Override
    public void onMomentLoaded(@NonNull MomentBean momentBean) {
        moment = momentBean;
        if (momentBean.isConfession()) {
            // Confession moments replace the default title set in onCreate.
            initTitleBar(getString(R.string.confession_detail));
        }
        momentUid = momentBean.getUid();
        // UserNickHelper gets the author's uid along with the raw nick.
        nick = UserNickHelper.getNick(momentBean.getNick(), momentBean.getUid());
        avatar = momentBean.getAvatar();
        roomId = momentBean.getInRoomId();
        ImageLoadUtils.loadAvatarOrHead(avatar, headBinding.ivAvatar, true, true);
        headBinding.tvNick.setText(nick);
        // The official user type gets the official badge and highlight color and hides the gender
        // icon. Any other value shows the gender icon.
        if (momentBean.getDefUser() == UserInfo.USER_TYPE_OFFICIAL) {
            headBinding.tvNick.setTextColor(ContextCompat.getColor(MomentDetailActivity.this, R.color.color_D59D16));
            headBinding.ivUserOfficial.setVisibility(View.VISIBLE);
            headBinding.ivGender.setVisibility(View.GONE);
        } else {
            headBinding.tvNick.setTextColor(ContextCompat.getColor(MomentDetailActivity.this, R.color.color_1a1a1a_deffffff));
            headBinding.ivUserOfficial.setVisibility(View.GONE);
            headBinding.ivGender.setVisibility(View.VISIBLE);
        }
        // The gender icon is set even when the official branch has hidden it, so it is correct if
        // a later load shows it again.
        headBinding.ivGender.setImageResource(momentBean.isMale() ? R.drawable.ic_male : R.drawable.ic_female);
        // Only topStatus 1 shows the pin icon; any other value hides it.
        if (momentBean.getTopStatus() == 1) {
            headBinding.ivTopping.setVisibility(View.VISIBLE);
        } else {
            headBinding.ivTopping.setVisibility(View.GONE);
        }
        headBinding.tvTime.setText(momentBean.getPublishTimeStr());
        if (TextUtils.isEmpty(momentBean.getContent())) {
            headBinding.etvContent.setVisibility(View.GONE);
        } else {
            headBinding.etvContent.setVisibility(View.VISIBLE);
            CharSequence content = ContentSpanBuilder.buildContentSpan(momentBean, headBinding.etvContent.contentView, DensityUtils.dpToPx(32.0F), DensityUtils.dpToPx(15.0F));
            // Each load binds the content with new, empty SparseBooleanArray and SparseIntArray
            // containers and 0 as the third argument.
            headBinding.etvContent.bindWithHeights(content, new SparseBooleanArray(), 0, new SparseIntArray(2));
        }
        likeCount = momentBean.getLikeCount();
        headBinding.tvLike.setVisibility(View.VISIBLE);
        headBinding.tvLike.setText(String.valueOf(likeCount));
        headBinding.tvLike.setSelected(momentBean.isLike());
        // The attention button is hidden on the viewer's own moment; otherwise fansLike selects it
        // and shows the private-chat label instead of the follow label.
        headBinding.tvAttention.setVisibility(UserModel.get().isMyself(momentUid)?View.GONE:View.VISIBLE);
        headBinding.tvAttention.setSelected(momentBean.isFansLike());
        if (momentBean.isFansLike()) {
            headBinding.tvAttention.setText(getString(R.string.private_chat));
        } else {
            headBinding.tvAttention.setText(getString(R.string.attention));
        }
        // The topic view is hidden only when there are no topics and the ait relation id is not
        // positive; either one is enough to show it.
        if (CollectionUtils.isEmpty(momentBean.getTopicList()) && momentBean.getAitRelationId() <= 0) {
            headBinding.momentTopicView.setVisibility(View.GONE);
        } else {
            headBinding.momentTopicView.setVisibility(View.VISIBLE);
            headBinding.momentTopicView.setData(momentBean);
        }
        headBinding.ivMore.setVisibility(View.VISIBLE);
        headBinding.tvComment.setVisibility(View.VISIBLE);
        commentCount = momentBean.getCommentCount();
        headBinding.tvComment.setText(String.valueOf(commentCount));
        headBinding.tvGiftCount.setVisibility(View.VISIBLE);
        headBinding.tvGiftCount.setText(String.valueOf(momentBean.getGiftSendUserCount()));
        headBinding.tvGiftCount.setSelected(momentBean.hasSendGift());
        // Every media view is hidden first so a reload never keeps the previous type's view
        // visible; the switch then reveals the one for this type.
        headBinding.layoutAudio.momentView.setVisibility(View.GONE);
        headBinding.layoutVideo.momentView.setVisibility(View.GONE);
        headBinding.layoutBottle.momentView.setVisibility(View.GONE);
        headBinding.widgetImage.setVisibility(View.GONE);
        headBinding.firstMomentLayout.setVisibility(View.GONE);
        // Type 0 shows the first-moment layout only when publishType is 1, types 1 and 5 use the
        // audio view, 2 the image widget with a 5 dp argument, 3 the video view, and 4 and 6 a
        // voice bar or the bottle view; 7 and 8 bind data without changing visibility.
        switch (momentBean.getType()) {
            case 0:
                if (momentBean.getPublishType() == 1) {
                    headBinding.firstMomentLayout.setVisibility(View.VISIBLE);
                    headBinding.firstMomentLayout.setData(momentBean);
                }
                break;
            case 1:
            case 5:
                headBinding.layoutAudio.momentView.setVisibility(View.VISIBLE);
                headBinding.layoutAudio.momentView.setData(momentBean);
                break;
            case 2:
                headBinding.widgetImage.setVisibility(View.VISIBLE);
                headBinding.widgetImage.bindMoment(momentBean, DensityUtils.dpToPx(5.0F));
                break;
            case 3:
                headBinding.layoutVideo.momentView.setVisibility(View.VISIBLE);
                headBinding.layoutVideo.momentView.setData(momentBean);
                break;
            case 4:
            case 6:
                // Only the first resource is examined: a URL with no cover makes it a voice bar,
                // anything else goes to the bottle view, and an empty resource list shows neither.
                if (!CollectionUtils.isEmpty(momentBean.getDynamicResList())) {
                    MomentMedia momentMedia = momentBean.getDynamicResList().get(0);
                    if (momentMedia != null && !TextUtils.isEmpty(momentMedia.getResUrl()) && TextUtils.isEmpty(momentMedia.getCover())) {
                        headBinding.voiceBar.setVisibility(View.VISIBLE);
                        // The voice bar gets the resource URL and its duration cast to int.
                        LorsaFenInfo info = new LorsaFenInfo();
                        info.setVoiceUrl(momentMedia.getResUrl());
                        info.setVoiceLength(((int) momentMedia.getResDuration()));
                        headBinding.voiceBar.setLorsaFenInfo(info);
                    } else {
                        headBinding.layoutBottle.momentView.setVisibility(View.VISIBLE);
                        headBinding.layoutBottle.momentView.setData(momentBean);
                    }
                }
                break;
            case 7:
                headBinding.layoutLocalVideo.setData(momentBean);
                break;
            case 8:
                headBinding.mlConfession.setData(momentBean);
                break;
            default:
                break;
        }
        // Both head-wear views are cleared in Glide and emptied so images from an earlier bind
        // cannot remain on a reload.
        Glide.with(headBinding.ivHeadWear).clear(headBinding.ivHeadWear);
        Glide.with(headBinding.ivHeadWearCp).clear(headBinding.ivHeadWearCp);
        headBinding.ivHeadWear.setImageDrawable(null);
        headBinding.ivHeadWearCp.setImageDrawable(null);
        headBinding.groupUserState.setVisibility(View.GONE);
        headBinding.groupCpHeadWear.setVisibility(View.GONE);
        String cpAvatar = momentBean.getCpAvatar();
        // The live-room state applies only when the author is in a room and has no cp avatar; it
        // shows the status animation, the status text, and male or female styling through the
        // selected state.
        if (roomId > 0 && TextUtils.isEmpty(cpAvatar)) {
            //开播
            headBinding.playingProgress.setVisibility(View.VISIBLE);
            loadRoomStatusPic(momentBean.getRoomStatusPic());
            headBinding.groupUserState.setVisibility(View.VISIBLE);
            headBinding.tvState.setText(momentBean.getRoomStatusDesc());
            headBinding.viewBackground.setSelected(momentBean.isMale());
            headBinding.viewLiveAnimation.setSelected(momentBean.isMale());
            headBinding.viewState.setSelected(momentBean.isMale());
            FaceAnimations.startPulse(headBinding.viewLiveAnimation);
        }
        // Without a cp avatar nothing more is bound; with one, the cp group is shown and both
        // head-wear views get three URL sources each.
        if (TextUtils.isEmpty(cpAvatar)) return;
        headBinding.groupCpHeadWear.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadAvatarOrHead(cpAvatar, headBinding.ivAvatarCp, true, true);
        headBinding.ivHeadWear.bindUrls(momentBean.getHeadwear(), momentBean.getMp4Url(), momentBean.getSvgaUrl());
        headBinding.ivHeadWearCp.bindUrls(momentBean.getRelationHeadwear(), momentBean.getRelationMp4Url(), momentBean.getRelationSvgaUrl());
    }

    @Override
    public void onCommentsPageLoaded(CommentResult commentResult, Long timestamp, int page) {
        // Both spinners are stopped before the null check, so a failed load also ends the refresh
        // or load-more animation.
        activityBinding.refreshLayout.finishRefresh();
        activityBinding.refreshLayout.finishLoadMore();
        if (commentResult == null) {
            return;
        }
        // Stores the page after the one just loaded, which the next load-more request uses.
        this.page = page + 1;
        nextTimestamp = commentResult.getNextTimestamp();
        List<CommentInfo> list = commentResult.getCommentList();
        // A null request timestamp means this was the first page, so it replaces the list; later
        // pages are appended.
        if (timestamp == null) {
            commentsAdapter.setList(list);
        } else {
            commentsAdapter.addData(list);
        }
        // Load-more stays enabled only when the page came back full at 20 items; a page of 20
        // allows another request and a page of 13 ends paging.
        activityBinding.refreshLayout.setEnableLoadMore(list.size() == 20);
        // The empty footer is removed every time and added back only when the full list has no
        // data.
        commentsAdapter.removeAllFooterView();
        if (commentsAdapter.getData().size() == 0) {
            commentsAdapter.addFooterView(emptyBinding.getRoot());
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until onMomentLoaded has set a positive author uid.
        if (momentUid <= 0) {
            return;
        }
        if (v == headBinding.ivAvatar) {
            // groupUserState is made visible only in the live-room branch of onMomentLoaded, so
            // while it is shown the avatar opens the room instead of the user page.
            if (headBinding.groupUserState.getVisibility() == View.GONE) {
                ActivityNavigator.startUserCenter(this, momentUid);
            }else {
                AVRoomActivity.startRoom(this, roomId);
            }
        }
        if (v == headBinding.ivAvatarCp) {
            // moment is assigned before momentUid in onMomentLoaded, so once the guard above
            // passes it is non-null here.
            ActivityNavigator.startUserCenter(this, moment.getCpUid());
        }
        if (v == headBinding.ivMore) {
            // The popup offers one action plus cancel: report for others' moments, delete for the
            // viewer's own.
            List<DialogButton> buttons = new ArrayList<>(2);
            if (!UserModel.get().isMyself(momentUid)) {
                buttons.add(new DialogButton(getString(R.string.text_share_report), this::reportMoment));
            } else{
                buttons.add(new DialogButton(getString(com.netease.nim.uikit.R.string.delete), this::confirmDeleteMoment));
            }
            getDialogManager().showCommonPopupDialog(buttons, getString(R.string.cancel));
        }
        if (v == headBinding.tvLike) {
            // Sends the current selected state and cached count; the presenter's answer comes back
            // through onListLoaded.
            getMvpPresenter().dynamicLike(uid, momentUid, headBinding.tvLike.isSelected(), likeCount);
        }
        // The comment button and the write-comment holder open the same lazily created input
        // panel.
        if (v == headBinding.tvComment || v == activityBinding.viewWriteCommentHolder) {
            if (commentPanel == null) {
                commentPanel = new CommentInputPanel(MomentDetailActivity.this);
                commentPanel.setSendListener(this);
            }
            commentPanel.show();
        }
        if (v == headBinding.tvGiftCount) {
            if (giftDialog == null) {
                giftDialog = new DynamicGiftDialog(MomentDetailActivity.this);
                giftDialog.setOnDismissListener(this);
            }
            giftDialog.show();
            // Data is set after show, on every open, so a reused dialog gets the current nick,
            // author, avatar and id.
            giftDialog.setData(nick, momentUid, avatar, uid);
        }
        if (v == headBinding.tvAttention) {
            // A selected button means the author is already followed, so it opens a private chat
            // keyed by the author uid as a string; otherwise it asks the presenter to follow.
            if (headBinding.tvAttention.isSelected()) {
                NimP2PMessageActivity.start(this, String.valueOf(momentUid));
            } else {
                getMvpPresenter().attentionFriend(momentUid);
            }
        }
        if (v == headBinding.tvGiftRankSum) {
            SendGiftRankListActivity.Companion.start(this, uid);
        }
        if (v == headBinding.tvCheckMoreHotComment) {
            // Opens the hot comment list with 0 as its first argument, followed by this screen's
            // uid and the author uid.
            HotCommentListActivity.Companion.start(this, 0, uid, momentUid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = ActivityMomentDetailBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());
        // Registered before initView, which starts the first requests; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initTitleBar(R.string.dynamic_details);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The status animation is stopped and the attach listener removed before the header is
        // released.
        headBinding.playingProgress.stopAnimation(true);
        headBinding.getRoot().removeOnAttachStateChangeListener(attachListener);
        super.onDestroy();
        // Each open dialog is dismissed and its reference cleared so none outlives the activity
        // window.
        if (null != commentPanel) {
            commentPanel.dismiss();
            commentPanel = null;
        }
        if (null != replyDialog) {
            replyDialog.dismiss();
            replyDialog = null;
        }
        if (giftDialog != null) {
            giftDialog.dismiss();
            giftDialog = null;
        }
        getDialogManager().dismissDialog();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the gift dialog is given this listener here, so closing it refetches the moment
        // detail and the gift rank to show gifts just sent.
        getMvpPresenter().getDynamicDetail(uid);
        getMvpPresenter().getSendGiftRankList(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraise(PraiseEvent event) {
        // Failed events are ignored; otherwise the attention button takes the same selected state
        // and label rules as onMomentLoaded.
        if (event.isFailed()) return;
        headBinding.tvAttention.setSelected(event.isLiked());
        if (event.isLiked()) {
            headBinding.tvAttention.setText(getString(R.string.private_chat));
        } else {
            headBinding.tvAttention.setText(getString(R.string.attention));
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onMomentDeleted(long id) {
        // Skipped before initView has created the adapters.
        if (commentsAdapter == null) return;
        commentCount = commentCount - 1;
        headBinding.tvComment.setText(String.valueOf(commentCount));
        // With an empty main list the method stops after updating the counter, leaving the preview
        // list unchanged.
        if (CollectionUtils.isEmpty(commentsAdapter.getData())) return;
        // Removes only the first comment with the matching id from each list.
        for (int i = 0; i < commentsAdapter.getData().size(); i++) {
            if (commentsAdapter.getData().get(i).getCommentId() == id) {
                commentsAdapter.removeAt(i);
                break;
            }
        }
        if (previewCommentsAdapter.getData().size() > 0) {
            for (int i = 0; i < previewCommentsAdapter.getData().size(); i++) {
                if (previewCommentsAdapter.getData().get(i).getCommentId() == id) {
                    previewCommentsAdapter.removeAt(i);
                    break;
                }
            }
        }
        // Preview visibility is recomputed with the same rule as onCommentReplied, using the list
        // after removal.
        if (!CollectionUtils.isEmpty(previewCommentsAdapter.getData())) {
            headBinding.ryHotComment.setVisibility(View.VISIBLE);
            headBinding.tvHotComment.setVisibility(View.VISIBLE);
            if (previewCommentsAdapter.getData().size() < 5) {
                headBinding.tvCheckMoreHotComment.setVisibility(View.GONE);
                headBinding.tvCheckAboveHotComment.setVisibility(View.VISIBLE);
            } else {
                headBinding.tvCheckMoreHotComment.setVisibility(View.VISIBLE);
                headBinding.tvCheckAboveHotComment.setVisibility(View.GONE);
            }
        } else {
            headBinding.ryHotComment.setVisibility(View.GONE);
            headBinding.tvHotComment.setVisibility(View.GONE);
            headBinding.tvCheckAboveHotComment.setVisibility(View.GONE);
            headBinding.tvCheckMoreHotComment.setVisibility(View.GONE);
        }
        // When the last comment is removed, the empty footer is added and the whole list redrawn.
        if (CollectionUtils.isEmpty(commentsAdapter.getData())) {
            commentsAdapter.addFooterView(emptyBinding.getRoot());
            commentsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentReplied(CommentResult commentResult) {
        // Fills the hot-comment preview: with fewer than 5 comments the check-more link is
        // replaced by the check-above link, so 3 comments hide check-more and 5 show it; an empty
        // or null list hides the whole section.
        List<CommentInfo> list = commentResult.getCommentList();
        if (!CollectionUtils.isEmpty(list)) {
            headBinding.ryHotComment.setVisibility(View.VISIBLE);
            headBinding.tvHotComment.setVisibility(View.VISIBLE);
            if (list.size() < 5) {
                headBinding.tvCheckMoreHotComment.setVisibility(View.GONE);
                headBinding.tvCheckAboveHotComment.setVisibility(View.VISIBLE);
            }else {
                headBinding.tvCheckMoreHotComment.setVisibility(View.VISIBLE);
                headBinding.tvCheckAboveHotComment.setVisibility(View.GONE);
            }
            previewCommentsAdapter.setList(commentResult.getCommentList());
        }else {
            headBinding.ryHotComment.setVisibility(View.GONE);
            headBinding.tvHotComment.setVisibility(View.GONE);
            headBinding.tvCheckAboveHotComment.setVisibility(View.GONE);
            headBinding.tvCheckMoreHotComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String result) {
        ToastUtils.show(result);
    }

    @Override
    public void showGiftRank(SendGiftRankInfo sendGiftRankInfo) {
        // A null rank leaves the gift section as it was.
        if (sendGiftRankInfo == null) return;
        headBinding.tvGiftTitle.setVisibility(View.VISIBLE);
        headBinding.tvGiftRankSum.setVisibility(View.VISIBLE);
        headBinding.recyclerViewRank.setVisibility(View.VISIBLE);
        // A five-column grid and a new adapter are built on each call.
        headBinding.recyclerViewRank.setLayoutManager(new GridLayoutManager(MomentDetailActivity.this, 5));
        giftRankAdapter = new GridSendGiftRankAdapter();
        headBinding.recyclerViewRank.setAdapter(giftRankAdapter);
        giftRankAdapter.setOnItemClickListener(this::onGiftItemClick);
        // The sum text is two spans: the total with its label in the app color, followed by a
        // second string in the regular text color.
        SpanUtils.with(headBinding.tvGiftRankSum)
                .append(sendGiftRankInfo.getTotal() + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_465afe3c118589de357745a709c0441f))
                .setForegroundColor(ContextCompat.getColor(MomentDetailActivity.this, com.netease.nim.uikit.R.color.appColor))
                .append(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fd735e8ae4752766c00649cd80de0030))
                .setForegroundColor(ContextCompat.getColor(MomentDetailActivity.this, R.color.color_1a1a1a_deffffff))
                .create();
        List<GiftRecordItemInfo> list = sendGiftRankInfo.getList();
        // Four or more real senders turn on the adapter's empty gift icon.
        if (list.size() >= 4) {
            giftRankAdapter.enableEmptyGiftIcon();
        }
        // pad the rank row up to five slots with empty placeholders
        for (int i = 0; i < 5; i++) {
            // Two senders get three placeholders for a total of five items; five or more senders
            // get none, and each placeholder carries a fixed nick string.
            if (i >= sendGiftRankInfo.getList().size()) {
                GiftRecordItemInfo info = new GiftRecordItemInfo();
                info.setEmptyView(true);
                info.setNick(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fd735e8ae4752766c00649cd80de0030));
                list.add(info);
            }
        }
        giftRankAdapter.setList(list);
    }

    private void initView() {
        // The same "uid" extra that start puts in; 0 if it is absent.
        uid = getIntent().getLongExtra("uid", 0L);
        commentsAdapter = new FoldCommentsAdapter();
        commentsAdapter.enableWriterMode();
        activityBinding.recyclerViewComment.setLayoutManager(new LinearLayoutManager(MomentDetailActivity.this));
        activityBinding.recyclerViewComment.setAdapter(commentsAdapter);
        // Load-more starts enabled; each loaded page then enables it only if that page was full.
        activityBinding.refreshLayout.setEnableLoadMore(true);
        activityBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more continues from the cursor and page stored by the last loaded page.
                getMvpPresenter().loadAllCommentList(uid, nextTimestamp, page);
            }
        });
        activityBinding.viewWriteCommentHolder.setOnClickListener(this);
        // Must run after commentsAdapter exists, since it adds the header to it, and before the
        // preview adapter setup below, since it creates that adapter.
        initHeadView();
        // Inflated without a parent; it is attached only as the main list's footer.
        emptyBinding = ItemDynamicCommentEmptyBinding.inflate(LayoutInflater.from(MomentDetailActivity.this));

        // Taps on a row's view_like child toggle the like, plain taps open the reply dialog and
        // long presses open the delete or report menu, in both lists.
        commentsAdapter.addChildClickViewIds(R.id.view_like);
        commentsAdapter.setOnItemChildClickListener(this::onCommentLikeClick);
        commentsAdapter.setOnItemLongClickListener(this::onCommentLongClick);
        commentsAdapter.setOnItemClickListener(this::onCommentItemClick);

        previewCommentsAdapter.addChildClickViewIds(R.id.view_like);
        previewCommentsAdapter.setOnItemChildClickListener(this::onPreviewLikeClick);
        previewCommentsAdapter.setOnItemClickListener(this::onPreviewItemClick);
        previewCommentsAdapter.setOnItemLongClickListener(this::onPreviewLongClick);

        // First load of the hot comments, the first page of comments, the moment detail and the
        // gift rank.
        refreshData();
    }

    private void initHeadView() {
        headBinding = HeadMomentDetailBinding.inflate(LayoutInflater.from(MomentDetailActivity.this));
        headBinding.ivAvatar.setOnClickListener(this);
        headBinding.ivAvatarCp.setOnClickListener(this);
        headBinding.tvCheckMoreHotComment.setOnClickListener(this);
        headBinding.ivMore.setOnClickListener(this);
        headBinding.tvLike.setOnClickListener(this);
        headBinding.tvComment.setOnClickListener(this);
        headBinding.tvGiftCount.setOnClickListener(this);
        headBinding.tvAttention.setOnClickListener(this);
        headBinding.tvGiftRankSum.setOnClickListener(this);
        headBinding.ryHotComment.setLayoutManager(new LinearLayoutManager(MomentDetailActivity.this));
        previewCommentsAdapter = new FoldCommentsAdapter();
        previewCommentsAdapter.enableWriterMode();
        headBinding.ryHotComment.setAdapter(previewCommentsAdapter);
        // The header becomes the first row of the main list, so the whole page scrolls as one
        // list.
        commentsAdapter.addHeaderView(headBinding.getRoot());
        headBinding.etvContent.contentView.setMovementMethod(ClickableLinkMovement.INSTANCE);
        // Starts the playing_progress animation when the header root enters the window and stops
        // it when the root leaves, so it plays only while the header is attached.
        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                SVGAImageView imageView = v.findViewById(R.id.playing_progress);
                if (imageView != null) {
                    imageView.startAnimation();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                SVGAImageView imageView = v.findViewById(R.id.playing_progress);
                if (imageView != null) {
                    imageView.stopAnimation();
                }
            }
        };
        headBinding.getRoot().addOnAttachStateChangeListener(attachListener);
    }

    private void showCommentMenu(CommentInfo commentInfo) {
        if (commentInfo == null) return;
        // The moment's author and the comment's writer are offered deletion; anyone else is
        // offered a report.
        if (UserModel.get().isMyself(momentUid) || commentInfo.getUid() == AuthModel.get().getCurrentUid()) {
            getDialogManager().showOkCancelDialog(getString(R.string.delete_this_comment), () -> deleteComment(commentInfo));
            return;
        }
        // The report flow receives the commenter's uid and the "DYNAMIC_COMMENT" type.
        getDialogManager().showOkCancelDialog(getString(R.string.report_comment), () -> openCommentPage(commentInfo));
    }

    void followUser() {
        // Runs when the delete confirmation is accepted and asks the presenter to delete by this
        // screen's uid.
        getMvpPresenter().deleteMoment(uid);
    }

    void openCommentPage(CommentInfo commentInfo) {
        // Opens the report flow for the comment's writer.
        ActivityNavigator.startUserReport(this, commentInfo.getUid(), "DYNAMIC_COMMENT");
    }

    void deleteComment(CommentInfo commentInfo) {
        // Sends the comment id together with this screen's uid.
        getMvpPresenter().deleteComment(commentInfo.getCommentId(), uid);
    }

    private void confirmDeleteMoment() {
        // Deletion happens only after the OK button of this confirmation.
        getDialogManager().showOkCancelDialog(getString(R.string.delete_this_dynamic), this::followUser);
    }

    private void reportMoment() {
        // Reports the author with the "DYNAMIC" type.
        ActivityNavigator.startUserReport(this, momentUid, "DYNAMIC");
    }

    private void onGiftItemClick(BaseQuickAdapter adapter, View view, int position) {
        GiftRecordItemInfo itemInfo = giftRankAdapter.getData().get(position);
        // Real senders open their user page; placeholder slots open the gift dialog so the viewer
        // can send a gift.
        if (!itemInfo.getEmptyView()) {
            ActivityNavigator.startUserCenter(this, itemInfo.getUid());
        } else {
            if (giftDialog == null) {
                giftDialog = new DynamicGiftDialog(MomentDetailActivity.this);
                giftDialog.setOnDismissListener(this);
            }
            giftDialog.show();
            giftDialog.setData(nick, momentUid, avatar, uid);
        }
    }

    private void playRoomStatusAnimation(SVGAVideoEntity videoItem) throws Throwable {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        // Keeps the drawable when the view is detached, so the attach listener can restart the
        // same animation when the header returns.
        headBinding.playingProgress.setLoops(-1);
        headBinding.playingProgress.setClearsAfterDetached(false);
        // Any running animation is cleared before the new drawable is set and started.
        headBinding.playingProgress.clearAnimation();
        headBinding.playingProgress.setImageDrawable(drawable);
        headBinding.playingProgress.startAnimation();
    }

    private void onCommentLikeClick(BaseQuickAdapter adapter, View view, int position) {
        CommentInfo commentInfo = commentsAdapter.getData().get(position);
        // Sends the comment's current like status; the presenter's answer updates both lists
        // through onFollowStateChanged.
        getMvpPresenter().likeDynamicComment(uid, commentInfo.getCommentId(), commentInfo.isLikeStatus());
    }

    private boolean onCommentLongClick(BaseQuickAdapter adapter, View view, int position) {
        showCommentMenu(commentsAdapter.getData().get(position));
        // Returning true consumes the long press so it is not also handled as a tap.
        return true;
    }

    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        showReplyDialog(commentsAdapter.getData().get(position));
    }

    private void onPreviewLikeClick(BaseQuickAdapter adapter, View view, int position) {
        CommentInfo commentInfo = previewCommentsAdapter.getData().get(position);
        // Same request as the main list, using the preview list's own data index, since the
        // preview has no header.
        getMvpPresenter().likeDynamicComment(uid, commentInfo.getCommentId(), commentInfo.isLikeStatus());
    }

    private void onPreviewItemClick(BaseQuickAdapter adapter, View view, int position) {
        showReplyDialog(previewCommentsAdapter.getData().get(position));
    }

    private boolean onPreviewLongClick(BaseQuickAdapter adapter, View view, int position) {
        showCommentMenu(previewCommentsAdapter.getData().get(position));
        return true;
    }

    private void refreshData() {
        // The cursor and page are reset before the first-page request, so its response replaces
        // the list instead of appending.
        nextTimestamp = null;
        page = 1;
        getMvpPresenter().loadHotCommentList(uid);
        getMvpPresenter().loadAllCommentList(uid, nextTimestamp, page);
        getMvpPresenter().getDynamicDetail(uid);
        getMvpPresenter().getSendGiftRankList(uid);
    }

    private void showReplyDialog(CommentInfo commentInfo) {
        if (commentInfo == null) return;
        if (replyDialog == null) {
            replyDialog = new DynamicReplyCommentDialog(MomentDetailActivity.this);
        }
        // The comment, id and author are set on every open, so a reused dialog always shows the
        // comment just tapped.
        replyDialog.setComment(commentInfo, uid, momentUid);
        replyDialog.show();
    }

    private void sendCommentRequest(String commentStr) {
        // The text has already been checked as non-empty by onCommentSubmit.
        getMvpPresenter().publishComment(uid, commentStr);
    }

}

/*
 * Records a voice clip of up to 60 seconds beside a swipeable stack of text cards, then hands the
 * result back to the caller. Clicks go to RecordingVoicePresenter, which calls back through the
 * VoiceCardView methods. Those methods switch the screen between the three stages of showCount,
 * start the chronometer, feed volume to the wave view and append cards. Cards are used up by
 * swiping or by the change button, and more are requested when fewer than three remain. initView
 * reads bound views, so it runs after setContentView, and it calls initManager before loading
 * cards and share text.
 */
package com.dratavan.erban.audio;

import player.AudioPlayerManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import room.view.VoiceCardView;

import butterknife.BindView;
import butterknife.OnClick;

import voicecard.OnCardSwipeListener;

import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.audio.adapter.CardAdapter;
import com.dratavan.erban.audio.presenter.RecordingVoicePresenter;
import com.dratavan.erban.audio.widget.RingProgressView;
import com.dratavan.erban.audio.widget.VoiceCardItemTouchHelperCallback;
import com.dratavan.erban.audio.widget.VoiceCardLayoutManager;
import com.dratavan.erban.audio.widget.VoiceCardRecyclerView;
import com.dratavan.erban.audio.widget.VoiceWave;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.xchat_android_core.audio.bean.VoiceCardInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import permission.callback.PermissionCallback;

import dialog.DialogManager;

import app.media.PermissionUtils;

/**
 * 录制语音
 */
@CreatePresenter(RecordingVoicePresenter.class)
public class RecordingVoiceActivity extends BaseMvpActivity<VoiceCardView, RecordingVoicePresenter> implements VoiceCardView, View.OnClickListener {

    @BindView(tech.sud.mgp.R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.img_record_right_icon)
    ImageView imgRecordRightIcon;
    @BindView(R.id.iv_record_center_icon)
    ImageView ivRecordCenterIcon;
    @BindView(R.id.iv_voice_card_no_data)
    ImageView ivVoiceCardNoData;
    @BindView(R.id.recycler_view_card)
    VoiceCardRecyclerView recyclerViewCard;
    @BindView(R.id.tv_record_right_icon)
    TextView tvRecordRightIcon;
    @BindView(R.id.tv_record_hint)
    TextView tvRecordHint;
    @BindView(R.id.tv_synchro)
    TextView tvSynchro;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.tv_record_chronometer)
    Chronometer tvRecordChronometer;
    @BindView(R.id.view_progress)
    RingProgressView viewProgress;
    @BindView(R.id.voice_wave)
    VoiceWave voiceWave;

    /**
     * Built over voiceCards itself, so showCardList only has to append to that list and notify.
     */
    private CardAdapter cardAdapter;
    private List<VoiceCardInfo> voiceCards;
    /**
     * -1L means no existing entry was given. It is read from the "voice_id" extra, and
     * getSelectedId turns -1L into null.
     */
    private long voiceId = -1L;

    /**
     * Used by the ItemTouchHelper for finger swipes, and called directly by the change-button
     * animation to draw and finish a swipe in code.
     */
    private VoiceCardItemTouchHelperCallback touchCallback;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Time of the last accepted change-button tap, used to drop taps that come less than 1000 ms
     * later.
     */
    private long lastSwipeTime;

    /**
     * Handed to checkPermission. superPermission passes the current selected state of tv_synchro
     * to the presenter's record action.
     */
    PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void superPermission() {
            getMvpPresenter().onActionClick(tvSynchro.isSelected());
        }
    };

    /**
     * The center record button always goes through this permission check and never calls the
     * presenter directly.
     */
    private void requestRecordPermission() {
        checkPermission(permissionCallback, R.string.ask_again, PermissionUtils.getAudioPermissions());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setFullBlackStatuBar(this, false);
        setContentView(R.layout.activity_recording_voice);
        AudioPlayerManager.getInstance().onHostCreate();
        // The no-data image shows until the first showCardList call reveals the card list.
        showEmptyState(true);
        initView();
    }

    /**
     * Keeps the no-data image and the card list mutually exclusive.
     */
    private void showEmptyState(boolean isEmpty) {
        ivVoiceCardNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        recyclerViewCard.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter free its recording and playback resources before the dialog is
        // closed.
        getMvpPresenter().release();
        getDialogManager().dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels a recording in progress, so no recording continues in the
        // background.
        getMvpPresenter().cancelRecording();
    }

    /**
     * One handler serves every bound click. Each left icon shares its action with its text label,
     * and each right icon does the same.
     */
    @OnClick({tech.sud.mgp.R.id.iv_back, R.id.img_record_left_icon, R.id.iv_record_center_icon, R.id.img_record_right_icon, R.id.tv_record_left_icon, R.id.tv_record_right_icon, R.id.tv_synchro})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case tech.sud.mgp.R.id.iv_back: {
                getMvpPresenter().onBackPressed();
                break;
            }
            case R.id.tv_record_left_icon:
            case R.id.img_record_left_icon: {
                getMvpPresenter().stopPlayback();
                break;
            }
            case R.id.tv_record_right_icon:
            case R.id.img_record_right_icon: {
                getMvpPresenter().togglePlayback();
                break;
            }
            case R.id.tv_synchro: {
                // Only flips the selected state. permissionCallback reads it when recording
                // starts.
                tvSynchro.setSelected(!tvSynchro.isSelected());
                break;
            }
            case R.id.iv_record_center_icon: {
                requestRecordPermission();
                break;
            }
        }
    }

    private void onChronometerTick(Chronometer chronometer) {
        // Whole seconds since the chronometer base; integer division truncates, so 61500 ms gives
        // 61.
        int second = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
        // Shows elapsed time against the fixed 60-second limit, for example "12s / 60s".
        chronometer.setText(String.format(Locale.getDefault(), "%ds / %ds", second, 60));
        viewProgress.post(() -> updateRecordProgress(second));

        // Uses >= so that a tick arriving late, past 60, still stops the recording.
        if (second >= 60) {
            getMvpPresenter().stopRecording();
        }
    }

    private void updateRecordProgress(int second) {
        // Multiplying before dividing keeps integer precision: 30 s gives 50, 45 s gives 75 and 60
        // s gives 100. With the division first, 1/60 would truncate to 0.
        int progress = second * 100 / 60;
        viewProgress.setCurrentProgress(progress);
    }

    private void initView() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgBack.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        imgBack.setLayoutParams(layoutParams);
        // The sync option starts turned on.
        tvSynchro.setSelected(true);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, the current -1L stays as the default.
            voiceId = intent.getLongExtra("voice_id", voiceId);
        }

        // The group shows or hides the left and right playback controls together. showCount hides
        // them in stages 0 and 1 and shows them in stage 2.
        group.setReferencedIds(new int[]{R.id.tv_record_left_icon, R.id.img_record_left_icon, R.id.img_record_right_icon, R.id.tv_record_right_icon});
        voiceCards = new ArrayList<>();

        cardAdapter = new CardAdapter(voiceCards);

        recyclerViewCard.setItemAnimator(new DefaultItemAnimator());
        recyclerViewCard.setAdapter(cardAdapter);


        touchCallback = new VoiceCardItemTouchHelperCallback();
        touchCallback.setSwipeListener(new OnCardSwipeListener() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                Log.e("OnSwipeListener", "onSwiping--->VH = " + viewHolder + "   滑动进度的比例 = " + ratio + "   卡片的滑动方向 = " + (direction == ItemTouchHelper.LEFT ? "左边" : direction == ItemTouchHelper.RIGHT ? "右边" : "未知方向"));
                // Because the absolute ratio is used, both directions fade alike; a ratio of 0.5
                // gives an alpha of 0.9.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);//最小为0.8，最大为1
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int adapterPosition, int direction) {
                Log.e("OnSwipeListener", "onSwiped--->VH = " + viewHolder + "   滑出去的卡片的索引 = " + adapterPosition + "   卡片的滑动方向 = " + (direction == 1 ? "左边" : direction == 4 ? "右边" : "未知方向"));
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_MY_SOUND_TEXT_SWITCH, "切换文案");
                // Restores full opacity so the view is not left faded when it is reused.
                viewHolder.itemView.setAlpha(1);
                cardAdapter.removeItem(adapterPosition);
                // When fewer than three cards remain, the load is posted so it runs after the
                // current swipe handling finishes.
                if (cardAdapter.getItemCount() < 3) {
                    recyclerViewCard.post(() -> loadCards());
                }
            }

            private void loadCards() {
                getMvpPresenter().loadVoiceCards();
            }
        }); //设置滑动事件监听


        itemTouchHelper = new ItemTouchHelper(touchCallback);
        VoiceCardLayoutManager layoutManager = new VoiceCardLayoutManager(recyclerViewCard, itemTouchHelper);
        recyclerViewCard.setLayoutManager(layoutManager);
        // Attaching the helper is what makes finger swipes on the cards possible.
        itemTouchHelper.attachToRecyclerView(recyclerViewCard);

        cardAdapter.setChangeListener(new CardAdapter.OnChangeClickListener() {
            @Override
            public void onChangeClick(RecyclerView.ViewHolder viewHolder) {
                // Debounce: a second tap 600 ms after the last accepted one is ignored.
                if (System.currentTimeMillis() - lastSwipeTime < 1000) {
                    return;
                }
                lastSwipeTime = System.currentTimeMillis();
                // Layout stays frozen while the animation fakes a swipe, and the update listener
                // unfreezes it when the fraction reaches 1.0.
                recyclerViewCard.setLayoutFrozen(true);
                recyclerViewCard.post(new Runnable() {
                    @Override
                    public void run() {
                        // A 0-to-1 animator over 500 ms stands in for a finger dragging the top
                        // card to the left.
                        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                        animator.setTarget(viewHolder.itemView);
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // The swipe is started on the helper before any frames are drawn.
                                itemTouchHelper.startSwipe(viewHolder);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                            }
                        });
                        animator.addUpdateListener(animation -> {
                            float fraction = animation.getAnimatedFraction();
                            // At the final frame, the callback's onSwiped is called with LEFT to
                            // complete the swipe, and layout is unfrozen.
                            if (fraction == 1.0f) {
                                touchCallback.onSwiped(viewHolder, ItemTouchHelper.LEFT);
                                recyclerViewCard.setLayoutFrozen(false);
                            } else {
                                // Each earlier frame draws the card shifted left by its width
                                // times the fraction; at 0.5 a 600 px card moves -300 px.
                                touchCallback.onChildDraw(recyclerViewCard.getCanvas(), recyclerViewCard, viewHolder,
                                        -viewHolder.itemView.getWidth() * fraction, viewHolder.itemView.getTranslationY(), ItemTouchHelper.ACTION_STATE_SWIPE, false);
                            }

                        });
                        animator.setDuration(500);
                        animator.start();

                    }
                });

            }
        });

        // 刷新数据
        showCount(0);
        // The presenter's manager is set up first, then cards and share text are requested.
        getMvpPresenter().initManager();
        getMvpPresenter().loadVoiceCards();
        getMvpPresenter().fetchShareText(4);

    }

    @Override
    public void showAddCard() {
        tvRecordHint.setVisibility(View.GONE);
        tvRecordChronometer.setVisibility(View.VISIBLE);
        tvRecordChronometer.setOnChronometerTickListener(this::onChronometerTick);
        // Setting the base to now makes onChronometerTick start counting from zero.
        tvRecordChronometer.setBase(SystemClock.elapsedRealtime());
        tvRecordChronometer.start();
    }

    @Override
    public void showCardList(List<VoiceCardInfo> cardInfoList) {
        showEmptyState(false);
        // Appends rather than replaces, so new cards go behind those not yet swiped away.
        voiceCards.addAll(cardInfoList);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void showProgress() {
        getDialogManager().showProgressDialog(this);
    }

    @Override
    public void onRetry() {
        // Stops the volume wave and hides it while keeping its space in the layout.
        voiceWave.stopAnim();
        voiceWave.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRefresh() {
        // Only stops the chronometer, and the last shown time stays on screen.
        tvRecordChronometer.stop();
    }

    /**
     * A null intent finishes without a result. A non-null one sets RESULT_OK, which
     * MyVoiceActivity checks before reloading.
     */
    @Override
    public void onNavigate(Intent intent) {
        if (intent != null) {
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onSubmit() {
        // Only onOk acts: it exits the current room through AvRoomModel. onCancel does nothing.
        getDialogManager().showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.upload_voice_content), true, new DialogManager.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onOk() {
                AbsNimLog.e("RecordingVoiceActivity", "showConfirmDialogWithExitRoom -> exitRoom");
                AvRoomModel.get().exitRoom(null);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The cancel callback leaves the screen with no result through onNavigate(null), and the
        // OK callback keeps the user here.
        getDialogManager().showOkCancelDialog(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.tips),
                getString(R.string.voice_tips_save_voice),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.cancel),
                AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.sure),
                false,
                true,
                new DialogManager.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        onNavigate(null);
                    }

                    @Override
                    public void onOk() {

                    }
                });
    }

    @Override
    public Long getSelectedId() {
        // Maps the -1L default to null, so the presenter sees either a real id or no id.
        return voiceId == -1L ? null : voiceId;
    }

    @Override
    public Long getVoiceId() {
        // The id of the adapter's first card, or null when no card is left.
        VoiceCardInfo firstCard = cardAdapter.getFirstCard();
        return firstCard == null ? null : firstCard.getId();
    }

    @Override
    public void showCount(int pageIndex) {
        switch (pageIndex) {
            case 0: {
                viewProgress.setVisibility(View.INVISIBLE);
                ivRecordCenterIcon.setImageResource(R.drawable.selector_ic_recording);
                tvRecordHint.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.recording_tips));
                tvRecordHint.setVisibility(View.VISIBLE);
                tvRecordChronometer.setVisibility(View.INVISIBLE);
                group.setVisibility(View.GONE);
                break;
            }
            case 1: {
                viewProgress.setVisibility(View.VISIBLE);
                ivRecordCenterIcon.setImageResource(R.drawable.selector_ic_recording_end);
                tvRecordHint.setVisibility(View.GONE);
                tvRecordChronometer.setVisibility(View.VISIBLE);
                group.setVisibility(View.GONE);
                break;
            }
            case 2: {
                viewProgress.setVisibility(View.INVISIBLE);
                // Stage 2 leaves the chronometer's visibility as it was, so the final time stays
                // visible.
                ivRecordCenterIcon.setImageResource(R.drawable.ic_recording_finish);
                tvRecordHint.setVisibility(View.GONE);
                group.setVisibility(View.VISIBLE);
                imgRecordRightIcon.setImageResource(R.drawable.selector_ic_recording_listener);
                tvRecordRightIcon.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.listener));
                break;
            }
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // Writes the time without starting the chronometer; 15 becomes "15s / 60s".
        tvRecordChronometer.setVisibility(View.VISIBLE);
        String den = String.format(Locale.getDefault(), "%ds / %ds", pageIndex, 60);
        tvRecordChronometer.setText(den);
    }

    @Override
    public void setEnabled(boolean audioPlay) {
        // Returns early when the views are already unbound, for example if the presenter calls
        // after the screen is gone.
        if (tvRecordRightIcon == null) {
            return;
        }
        // true shows the stop label with the pause icon, and false shows the listen label and
        // icon.
        tvRecordRightIcon.setText(AppContextHolder.getContext().getString(
                audioPlay ? com.luck.picture.lib.R.string.stop_playback : com.luck.picture.lib.R.string.listener));
        imgRecordRightIcon.setImageResource(audioPlay
                ? R.drawable.selector_ic_recording_pause
                : R.drawable.selector_ic_recording_listener
        );
    }

    @Override
    public void setPrice(double volume) {
        if (voiceWave == null) {
            return;
        }
        // The cast truncates, so a volume of 37.9 becomes 37.
        voiceWave.setVolume((int) volume);
    }

    @Override
    public void showEmpty() {
        if (voiceWave == null) {
            return;
        }
        // Shows the wave, starts its animation and resets its level to zero before any volume
        // arrives through setPrice.
        voiceWave.setVisibility(View.VISIBLE);
        voiceWave.startAnim();
        voiceWave.setVolume(0);
    }

}

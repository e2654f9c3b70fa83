/*
 * Runs a screen that shows a stack of voice "bottles" from the server and lets the user like or
 * dislike them, chat with their owner, filter by gender, open their own voice page and reuse an
 * older recording. onCreate picks the gender filter and calls loadBottles, which fetches the
 * region code and then a batch of bottles; onBottlesLoaded shows an error, an empty state or hands
 * the list to BottleContainer. On the first load it also queries the history voice. The container
 * reports each like or dislike back through showMatchResult, and the result can trigger the next
 * batch. Shared state includes the loading flag that blocks re-entry and the per-user
 * "voice_must_limit_" preference, which decides how a like or dislike tap is routed.
 */
package com.dratavan.erban.audio;

import media.AudioFocusManager;
import player.AudioPlayerManager;
import player.PlayerListener;
import player.PlayerListenerHelper;
import media.RetryCallback;
import audio.ShareH5Event;
import media.VoiceMatchManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.Group;

import room.view.LorsaFenView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.audio.view.BottleContainer;
import com.dratavan.erban.audio.widget.VoiceBottleFilterGenderBottomDialog;
import com.dratavan.erban.audio.widget.VoiceLine;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.guide.GuideManager;
import app.lorsafen.LorsaFenOkListener;

import audiosession.AudioSessionManager;

import dialog.DialogManager;

import scheduler.SchedulerProvider;

import com.solnobex.android.asmr.app.AppContextHolder;

/**
 * 声音瓶子
 */

public class LorsaFenActivity extends BaseActivity {
    /**
     * Log tag used by logLoadError.
     */
    private static final String TAG = "LorsaFenActivity";


    @BindView(com.netease.nim.uikit.R.id.title_bar)
    TitleBar titleBar;
    @BindView(com.solnobex.android.asmr.R.id.fl_group_content)
    BottleContainer bottleContainer;
    @BindView(com.solnobex.android.asmr.R.id.tv_my_voice_entrance)
    TextView tvMyVoiceEntrance;

    @BindView(com.solnobex.android.asmr.R.id.layout_my_voice_entrance)
    FrameLayout layoutMyVoiceEntrance;
    @BindView(com.solnobex.android.asmr.R.id.group_voice_layout)
    Group groupVoiceLayout;
    @BindView(com.solnobex.android.asmr.R.id.svga_group_voice_like)
    SVGAImageView svgaGroupVoiceLike;
    @BindView(com.solnobex.android.asmr.R.id.iv_group_dont_like)
    ImageView ivDontLike;
    @BindView(com.solnobex.android.asmr.R.id.iv_group_like)
    ImageView ivLike;
    @BindView(com.solnobex.android.asmr.R.id.fl_status_parent)
    FrameLayout flStatusParent;

    /**
     * Created lazily on the first entrance animation and reused after that, so the slide distance
     * stays the one measured the first time; onDestroy cancels it and sets it to null.
     */
    private TranslateAnimation translateAnimation;
    private AlphaAnimation alphaAnimation;
    /**
     * Set by loadBottles and cleared only in onBottlesLoaded while the activity is alive; while it
     * is true, loadBottles, the gender filter action and the my-voice entrance all return at once.
     */
    private boolean loading;
    /**
     * Gender code passed to every loadBottles call, including retries; it is restored from and
     * saved to a preference keyed by the current uid.
     */
    private int filterGender;

    /**
     * Belongs to the most recently shown history voice dialog; it is null until that dialog has
     * been shown once.
     */
    private ImageView ivVoiceBarPlay;
    /**
     * Wave view of the current history dialog; the previous one is stopped before this reference
     * is replaced.
     */
    private VoiceLine voiceLine;
    /**
     * Wave view inside the loading status layout; it is stopped before a new loading layout
     * replaces it and again in onDestroy.
     */
    private VoiceLine loadingVoiceLine;

    /**
     * Built on the first tap and reused afterwards, so the initial selection it gets is
     * filterGender at that moment.
     */
    private VoiceBottleFilterGenderBottomDialog genderDialog;
    /**
     * Set only in onCreate, so the history voice is queried once, after the first batch of bottles
     * finishes loading.
     */
    private boolean pendingHistoryCheck;
    /**
     * Supplies the tap animation for both buttons; its isAnimating flag gates repeated dislike
     * taps.
     */
    private ShareH5Event voicePlayHelper = new ShareH5Event();
    /**
     * Copied from the history response and used to choose the must-limit flag when no history bean
     * is returned.
     */
    private boolean hasHistoryVoice;

    private void initView() {

    }

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LorsaFenActivity.class);
        context.startActivity(intent);
    }


    /**
     * Dispatches taps on the like, dislike, chat and my-voice views by view id.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case com.solnobex.android.asmr.R.id.iv_group_dont_like:// 点击 不喜欢
                onLikeClicked(false);
                break;
            case com.solnobex.android.asmr.R.id.iv_group_like:// 点击 喜欢
            case com.solnobex.android.asmr.R.id.svga_group_voice_like:
                onLikeClicked(true);
                break;
            // Both chat views share this branch; nothing happens when the container has no current
            // bottle.
            case com.solnobex.android.asmr.R.id.iv_chat_him:// 发送消息,跳转到IM聊天界面
            case com.solnobex.android.asmr.R.id.tv_chat_him:
                LorsaFenInfo lorsaFenInfo = bottleContainer.getCurrentData();
                if (lorsaFenInfo != null) {
                    // 告诉服务器，用户选择了跳转 IM
                    AudioModel.get().chatHim(lorsaFenInfo.getId())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe();
                    // The server report above is fire-and-forget, with no handlers, so the chat
                    // screen opens whether or not that report succeeds.
                    NimP2PMessageActivity.start(context, String.valueOf(lorsaFenInfo.getUid()));
                }
                break;
            case com.solnobex.android.asmr.R.id.layout_my_voice_entrance:// 点击 我的声音
                // Ignored during a load so the user cannot leave halfway through loading.
                if (loading) {
                    return;
                }
                // 我的声音
                Map<String, String> map = new HashMap<>();
                map.put("from", "声音瓶子");
                StatisticManager.Instance().onEvent(
                        BasicConfig.INSTANCE.getAppContext(),
                        StatisticsProtocol.Event.EVENT_MY_SOUND,
                        "我的声音",
                        map
                );
                // Request code 3: onActivityResult replays the entrance animation for any result
                // and clears the must-limit flag on RESULT_OK with data.
                ActivityNavigator.startMyVoiceForResult(this, 3);
                break;
        }
    }

    /**
     * Retry handler for the error and empty status views; it reloads with the current
     * filterGender, not the value in use when the load failed.
     */
    public class RetryAction implements RetryCallback {
        @Override
        public void onRetry() {
            loadBottles(filterGender);
        }
    }

    @Override
    protected int getStatusBarType() {
        return 5;
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    public void initTitleBar(String title, boolean hasBack) {
        super.initTitleBar(title, hasBack);
        // Adds the gender filter button to the title bar; it is built here because the bound
        // titleBar must already exist when initTitleBar runs.
        titleBar.addAction(new TitleBar.ImageAction(com.solnobex.android.asmr.R.drawable.ic_voice_match_filter_gender, com.solnobex.android.asmr.R.string.voice_match_filter) {
            @Override
            public void performAction(View view) {
                // Ignored while bottles are loading, so the dialog cannot start a second load.
                if (loading) {
                    return;
                }
                if (genderDialog == null) {
                    genderDialog = new VoiceBottleFilterGenderBottomDialog(context, filterGender, data -> {
                        // Choice 1 and choice 2 get their own labels; any other value falls back
                        // to the third label for the statistics event.
                        String string;
                        if (data == 1) {
                            string = AppContextHolder.getContext().getString(R.string.md5_73e33631bd6e7c7c5435fdc9135d8db4);

                        } else if (data == 2) {
                            string = AppContextHolder.getContext().getString(R.string.md5_b378bf8ab8c0260c046e179aaa211976);

                        } else {
                            string = AppContextHolder.getContext().getString(R.string.md5_8441b348c3a6ecdfb0f15d2ad43fedc3);

                        }
                        StatisticManager.Instance().onEvent(
                                StatisticsProtocol.Event.EVENT_SOUND_MATCH_CHOICE_SEX,
                                "选择性别-" + string);
                        filterGender = data;
                        // Saved per uid so the next onCreate starts with this choice instead of
                        // the default opposite gender.
                        SharedPreferenceUtils.put("voice_match_filter_gender_" + AuthModel.get().getCurrentUid(), filterGender);
                        // Stops the bottle that is playing before the stack is replaced.
                        AudioFocusManager.getInstance().getPlayer().stop();

                        loadBottles(data);
                    });
                }
                genderDialog.show();
            }
        });
    }

    /**
     * Logs the choice, then posts 1 for like or 0 for dislike. On success the chain goes on to
     * buildLikeMessage, and either the final message or an error reaches onLikeSent. The chain is
     * disposed on DESTROY.
     */
    @SuppressLint("CheckResult")
    private void sendLikeStatus(LorsaFenInfo matchInfo, boolean likeOrDislike, boolean hasNext) {
        if (likeOrDislike) {
            StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SOUND_MATCH_LIKE,
                    "喜欢");
        } else {
            StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SOUND_MATCH_UNLIKE,
                    "不喜欢");
        }
        // 网络 喜欢或者不喜欢 某条语音
        AudioModel.get().likeOrUnlikeVoice(matchInfo.getId(), likeOrDislike ? 1 : 0)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .flatMap(s -> buildLikeMessage(matchInfo, likeOrDislike, s))
                .subscribe((IMMessage, throwable) -> onLikeSent(hasNext, IMMessage, throwable))
        ;
    }

    /**
     * Plays the local feedback for a like or dislike. A like pauses the current bottle and plays
     * the SVGA effect, and a repeat tap during that effect is dropped. A dislike only pulses its
     * icon and is dropped while the helper is still animating. When delayForRecorded is true (a
     * direct tap), the container is also told the choice; the container callback passes false. The
     * early returns skip that step as well.
     */
    private void showLikeAnimation(boolean like, boolean delayForRecorded) {
        if (like) {
            if (svgaGroupVoiceLike.isAnimating()) {
                return;
            }
            // 喜欢当前语音，暂停当前语音
            bottleContainer.pauseCurrent();
            // 动画 点击 ic 收缩放大动画
            voicePlayHelper.playTapAnimation(ivLike);
            // 动画 播放喜欢动画
            svgaGroupVoiceLike.startAnimation();
        } else {
            if (voicePlayHelper.isAnimating()) {
                return;
            }
            // 动画 点击 ic 收缩放大动画
            voicePlayHelper.playTapAnimation(ivDontLike);
        }
        if (delayForRecorded) {
            bottleContainer.setCurrentPlaying(like);
        }
    }


    /**
     * Plays the history voice. onPrepared activates the audio session and shows the pause icon and
     * moving wave; onCompletion deactivates it and restores the idle state.
     */
    private void playVoiceUrl(String url) {
        AudioPlayerManager.getInstance().play(url, new PlayerListener() {
            @Override
            public void onStart() {
                PlayerListenerHelper.onStart(this);
            }

            @Override
            public void onPrepared() {
                AudioSessionManager.getInstance().setActive(true);
                updatePlaybackState(true);
            }

            @Override
            public void onPlaying(long curPosition) {

            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onPause() {
                PlayerListenerHelper.onPause(this);
            }

            @Override
            public void onCompletion() {
                AudioSessionManager.getInstance().setActive(false);
                updatePlaybackState(false);
            }
        });
    }

    /**
     * The preference defaults to true when it was never written, so a new user's tap goes to the
     * container's setCurrentMuted path. Once a recording or sync has set it to false, the tap
     * plays the like animation directly and then tells the container.
     */
    private void onLikeClicked(boolean likeOrDislike) {
        Boolean mustLimit = (Boolean) SharedPreferenceUtils.get("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
        if (mustLimit) {
            bottleContainer.setCurrentMuted(likeOrDislike);
        } else {
            showLikeAnimation(likeOrDislike, true);
        }
    }

    /**
     * Called from the container's setLoading callback. It logs which variant was shown, then
     * offers a dialog whose OK listener receives this activity.
     */
    private void showRecordDialog(boolean like) {
        if (like) {
            StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SOUND_MATCH_RECORD_POP,
                    "去录制弹窗-喜欢");
        } else {
            StatisticManager.Instance().onEvent(
                    StatisticsProtocol.Event.EVENT_SOUND_MATCH_RECORD_POP,
                    "去录制弹窗-不喜欢");
        }
        String text = like ? AppContextHolder.getContext().getString(R.string.md5_b81ae5b4a5c762108ef8098b1f0aa3fd) :
                AppContextHolder.getContext().getString(R.string.md5_c6e85a133cb26558fb2ce2dcef42f18f);

        getDialogManager().showOkCancelDialog(text, AppContextHolder.getContext().getString(R.string.md5_ceb3a34f3d5e5613adcf73ad9d9ba844),new LorsaFenOkListener(this));
    }

    /**
     * Hides the bottle controls and shows the loading view before any network work. After the
     * region code arrives, a batch is fetched and held back 300 ms. RxJava's delay emits on the
     * computation scheduler, so the second observeOn returns to the main thread before the UI is
     * touched. On error the failure is logged and onBottlesLoaded(null) shows the network error
     * state.
     */
    private void loadBottles(int gender) {
        // 正在加载，需要等待加载完成
        if (loading) {
            return;
        }
        groupVoiceLayout.setVisibility(View.INVISIBLE);
        showLoadingStatus();
        loading = true;
        VoiceMatchManager.getInstance().getRegionCode(context)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(s -> fetchLorsaFenList(gender, s)
                )
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(SchedulerProvider.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onBottlesLoaded, e -> {
                    logLoadError(e);
                    onBottlesLoaded(null);
                })
        ;
    }

    private void showHistoryVoiceDialog(HistoryVoiceInfo.HistoryVoiceBean historyVoiceBean) {
        // Clears the focus state listener so nothing acts on the bottles until the user plays the
        // history voice from this dialog.
        AudioFocusManager.getInstance().setStateListener(null);

        View bottleView = LayoutInflater.from(context).inflate(com.solnobex.android.asmr.R.layout.dialog_custom_voice_match_sync_history_voice, null);

        LinearLayout layoutVoiceBar = bottleView.findViewById(com.solnobex.android.asmr.R.id.layout_voice_bar);
        ivVoiceBarPlay = bottleView.findViewById(com.solnobex.android.asmr.R.id.iv_voice_bar_play);
        if (voiceLine != null) {
            voiceLine.stop();
        }
        voiceLine = bottleView.findViewById(com.solnobex.android.asmr.R.id.layout_voice_line);
        TextView tvVoiceDuration = bottleView.findViewById(com.solnobex.android.asmr.R.id.tv_voice_duration);

        // Shows the length with an "s" suffix, for example 12 becomes "12s".
        tvVoiceDuration.setText(String.format(Locale.getDefault(), "%ds", historyVoiceBean.getVoiceLength()));
        layoutVoiceBar.setOnClickListener(v -> onHistoryPlayClick(historyVoiceBean, v));
        getDialogManager().showCustomViewDialog(bottleView, AppContextHolder.getContext().getString(R.string.md5_4c9741db89ad5a448635b1595310f1a2),AppContextHolder.getContext().getString(R.string.md5_083c62fc884c0d3e2d47cf945460e83e), false, new DialogManager.ConfirmListener() {
            @Override
            public void onCancel() {
                // Cancel stops the preview and opens recording with request code 2 and this
                // history id; when it returns, onActivityResult queries the history voice again.
                stopPlayback();

                StatisticManager.Instance().onEvent(
                        StatisticsProtocol.Event.EVENT_SOUND_MATCH_USE_OLD_POP,
                        "声音瓶子-询问使用弹窗-重新录制");
                ActivityNavigator.startRecordingVoice(LorsaFenActivity.this, 2, historyVoiceBean.getId());
            }

            @Override
            public void onOk() {
                // OK stops the preview and asks the server to reuse this recording.
                stopPlayback();

                StatisticManager.Instance().onEvent(
                        StatisticsProtocol.Event.EVENT_SOUND_MATCH_USE_OLD_POP,
                        "声音瓶子-询问使用弹窗-确定使用");
                syncHistoryVoice(historyVoiceBean.getId());
            }
        });

    }

    /**
     * Toggles the preview: if the player reports playing it stops, otherwise it starts this voice.
     * The state listener re-enables the current bottle when focus is gained.
     */
    private void onHistoryPlayClick(HistoryVoiceInfo.HistoryVoiceBean historyVoiceBean, View view) {
        AudioFocusManager.getInstance().setStateListener(this::resumeBottleOnFocus);
        if (AudioPlayerManager.getInstance().isPlaying()) {
            stopPlayback();
        } else {
            playVoiceUrl(historyVoiceBean.getVoiceUrl());
        }
    }

    /**
     * Cancels any running entrance animation on both views, then posts the start so the layout
     * width has been measured.
     */
    private void playEntranceAnimation() {
        if (layoutMyVoiceEntrance.getAnimation() != null) {
            layoutMyVoiceEntrance.getAnimation().cancel();
            layoutMyVoiceEntrance.clearAnimation();
        }

        if (tvMyVoiceEntrance.getAnimation() != null) {
            tvMyVoiceEntrance.getAnimation().cancel();
            tvMyVoiceEntrance.clearAnimation();
        }
        layoutMyVoiceEntrance.post(() -> startEntranceAnimation());
    }

    private void startEntranceAnimation() {
        if (translateAnimation == null) {
            // Slide distance is width / 3 * 1.8 with integer division first: a width of 300 gives
            // 100 and a 180 px slide, and a width of 200 gives 66 and 118.8 px.
            int animWidth = layoutMyVoiceEntrance.getWidth();
            int end = (animWidth / 3);
            // The Y values are both 1, so the view only moves sideways, with a fixed 1 px vertical
            // offset.
            translateAnimation = new TranslateAnimation(
                    0,
                    end * 1.8f,
                    1,
                    1
            );
            // Both animations wait 2 s, run for 600 ms and keep their end state, so the entrance
            // stays slid away and its text stays faded out.
            translateAnimation.setStartOffset(2000);
            translateAnimation.setDuration(600);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            translateAnimation.setFillAfter(true);
        }
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(1.0f, 0f);
            alphaAnimation.setStartOffset(2000);
            alphaAnimation.setDuration(600);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            alphaAnimation.setFillAfter(true);
        }
        layoutMyVoiceEntrance.startAnimation(translateAnimation);
        tvMyVoiceEntrance.startAnimation(alphaAnimation);
    }

    /**
     * Replaces the status area with the loading layout. The wave is started in a post so it runs
     * after the view is attached.
     */
    private void showLoadingStatus() {
        clearStatusViews();
        View layoutLoading = View.inflate(context, com.solnobex.android.asmr.R.layout.fragment_voice_status_loading, null);

        stopLoadingLine();
        loadingVoiceLine = layoutLoading.findViewById(com.solnobex.android.asmr.R.id.voice_line);
        loadingVoiceLine.post(loadingVoiceLine::start);

        TextView tvText = layoutLoading.findViewById(com.solnobex.android.asmr.R.id.tv_status_text);
        tvText.setText(AppContextHolder.getContext().getString(R.string.md5_c99690da998db7920cfa7d693fdf437a));

        flStatusParent.addView(layoutLoading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the status area with an icon and text. The refresh button is shown only when a
     * retry callback is given, and it calls that callback.
     */
    private void showStatusView(RetryCallback callback, @DrawableRes int iconRes, String text) {
        clearStatusViews();
        View layoutLoading = View.inflate(context, com.solnobex.android.asmr.R.layout.fragment_voice_status, null);

        ImageView ivIcon = layoutLoading.findViewById(com.solnobex.android.asmr.R.id.iv_status_image);
        ivIcon.setImageResource(iconRes);

        TextView tvText = layoutLoading.findViewById(com.solnobex.android.asmr.R.id.tv_status_text);
        tvText.setText(text);

        View tvRefresh = layoutLoading.findViewById(com.solnobex.android.asmr.R.id.stv_refresh);
        if (callback != null) {
            tvRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setOnClickListener(v -> refreshStatus(callback, v));
        } else {
            tvRefresh.setVisibility(View.GONE);
        }

        flStatusParent.addView(layoutLoading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    /**
     * The tapped view is ignored; only the callback runs.
     */
    private static void refreshStatus(RetryCallback callback, View v) {
        callback.onRetry();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 replays the entrance animation for any result, including cancel.
        if (requestCode == 3) {
            playEntranceAnimation();
        }
        // A successful return from request code 1 or 3 with data clears the must-limit flag, so
        // later like and dislike taps go straight to the animation.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
            } else if (requestCode == 3 && data != null) {
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
            }
        }
        // Request code 2 re-queries the history voice for any result code.
        if (requestCode == 2) {
            //查询是否有历史声音
            loadHistoryVoice();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_voice_match);
        // Views must be bound before initTitleBar, which uses titleBar.
        ButterKnife.bind(this);

        // The three audio managers are initialised before any playback and released in onDestroy.
        AudioFocusManager.getInstance().init();
        AudioPlayerManager.getInstance().init();
        VoiceMatchManager.getInstance().init();
        initTitleBar(AppContextHolder.getContext().getString(R.string.md5_30fa3d4fa8fdea60d2f74591bc70d41e), true);
        initView();

        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // 获取登陆用户
        if (userInfo == null) {
            hideStatus();
            toast(AppContextHolder.getContext().getString(R.string.md5_6cb6a07fcab51c6e85a12661937f2016));
            finish();
            return;
        }

        // Default filter is 2 when the user's gender is 1 and 1 for any other value; a stored
        // choice overrides it.
        int filterGender = userInfo.getGender() == 1 ? 2 : 1;
        this.filterGender = (int) SharedPreferenceUtils.get("voice_match_filter_gender_" + AuthModel.get().getCurrentUid(), filterGender);
        pendingHistoryCheck = true;
        // The load result comes back later on the main thread, so the container listener set below
        // is in place before setData runs.
        loadBottles(this.filterGender);
        playEntranceAnimation();
        // 瓶子设置状态监听
        bottleContainer.setOpListener(new LorsaFenView() {
            /**
             * 弹出去录制声音的弹窗
             */
            @Override
            public void setLoading(boolean mustReRecord) {
                // The container decides when a re-record prompt is needed; this only shows the
                // dialog.
                showRecordDialog(mustReRecord);
            }

            /**
             * 处理用户对某个声音的喜欢或者不喜欢
             */
            @Override
            public void showMatchResult(LorsaFenInfo match, boolean matched, boolean showNext) {
                if (showNext) {
                    // With more to load, the controls hide until onBottlesLoaded shows the next
                    // batch.
                    groupVoiceLayout.setVisibility(View.INVISIBLE);
                }
                // 上报喜欢状态并发送消息
                sendLikeStatus(match, matched, showNext);
                // 本地播放喜欢动画
                LorsaFenActivity.this.showLikeAnimation(matched, false);
            }
        });
    }

    /**
     * Sends the result or error to onHistoryVoiceLoaded; the request is disposed on DESTROY.
     */
    private void loadHistoryVoice() {
        AudioModel.get()
                .queryHistoryVoice(AuthModel.get().getCurrentUid())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((info, throwable) -> onHistoryVoiceLoaded(info, throwable))
        ;
    }

    private void stopLoadingLine() {
        if (loadingVoiceLine != null) {
            loadingVoiceLine.stop();
        }
    }

    /**
     * Stops the shared player and resets the icon and wave.
     */
    private void stopPlayback() {
        AudioPlayerManager.getInstance().stop();
        updatePlaybackState(false);
    }

    private void setPlayIcon(boolean isPlaying) {
        ivVoiceBarPlay.setImageResource(isPlaying ? com.solnobex.android.asmr.R.drawable.ic_voice_bar_pause : com.solnobex.android.asmr.R.drawable.ic_voice_bar_play);
    }

    /**
     * The icon change is posted through the play view. The wave is stopped first and restarted
     * only when playing. Both views are null-checked because they exist only after a history
     * dialog has been shown.
     */
    private void updatePlaybackState(boolean isPlaying) {
        if (ivVoiceBarPlay != null) {
            ivVoiceBarPlay.post(() -> setPlayIcon(isPlaying));
        }
        if (voiceLine != null) {
            voiceLine.stop();
            if (isPlaying) {
                voiceLine.start();
            } else {
                voiceLine.stop();
            }
        }
    }

    private void clearStatusViews() {
        flStatusParent.removeAllViews();
    }

    /**
     * Waits 500 ms after the bottles appear before showing the guide.
     */
    private void showGuideDelayed() {
        svgaGroupVoiceLike.postDelayed(this::showGuide, 500L);
    }

    private void showGuide() {
        // The delayed call can run after the activity has gone, so an invalid context ends it
        // early.
        if (!ActivityUtil.isValidContext(context)) {
            return;
        }
        GuideManager guideManager = new GuideManager(context);
        guideManager.showGuide(() -> buildGuideTargets(guideManager));
        // Marks the same key that onBottlesLoaded checks before scheduling the guide.
        GuideManager.markGuideShown("key_guide_voice_match");
    }

    /**
     * Guide targets are the like effect view and the my-voice entrance.
     */
    private List buildGuideTargets(GuideManager guideManager) {
        return guideManager.buildGuideSteps(svgaGroupVoiceLike, layoutMyVoiceEntrance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 设置语音焦点监听
        AudioFocusManager.getInstance().setFocusListener(this::resumeBottleOnState);
    }

    /**
     * Only AUDIOFOCUS_GAIN and AUDIOFOCUS_GAIN_TRANSIENT are handled, and they enable the current
     * bottle; other focus states are ignored.
     */
    private void resumeBottleOnFocus(int state) {
        if (state == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                || state == AudioManager.AUDIOFOCUS_GAIN) {
            bottleContainer.setCurrentEnabled(true);
        }
    }

    /**
     * Same two gain states as above, but they disable the current bottle.
     */
    private void resumeBottleOnState(int state) {
        if (state == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                || state == AudioManager.AUDIOFOCUS_GAIN) {
            bottleContainer.setCurrentEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replaces any state listener set by the history dialog.
        AudioFocusManager.getInstance().setStateListener(this::pauseBottleOnState);
    }

    /**
     * Enables the current bottle on either gain state; other states are ignored.
     */
    private void pauseBottleOnState(int state) {
        if (state == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                || state == AudioManager.AUDIOFOCUS_GAIN) {
            bottleContainer.setCurrentEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The container and SVGA view are released before super.onDestroy; the managers are
        // released after it.
        bottleContainer.release();
        if (svgaGroupVoiceLike != null) {
            if (svgaGroupVoiceLike.isAnimating()) {
                svgaGroupVoiceLike.stopAnimation();
            }
            svgaGroupVoiceLike.clear();
        }
        super.onDestroy();
        AudioFocusManager.getInstance().release();
        AudioPlayerManager.getInstance().release();
        VoiceMatchManager.getInstance().release();
        // Cancelled and set to null so later code sees no cached animation.
        if (translateAnimation != null) {
            translateAnimation.cancel();
            translateAnimation = null;
        }
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
            alphaAnimation = null;
        }
        stopLoadingLine();
        if (voiceLine != null) {
            voiceLine.stop();
        }
    }

    /**
     * Builds a P2P text message to the bottle owner's uid. Only a like sends it; a dislike emits
     * the unsent message so the chain still reaches onLikeSent.
     */
    private static SingleSource<IMMessage> buildLikeMessage(LorsaFenInfo matchInfo, boolean like,
                                                            String s) throws Throwable {
        IMMessage message = MessageBuilder.createTextMessage(String.valueOf(matchInfo.getUid()),
                SessionTypeEnum.P2P, AppContextHolder.getContext().getString(R.string.md5_11b10f1bf0b153a37bfb75ab093d83b6));
        if (like) {
            return IMNetEaseManager.get().sendMessageSingle(message);
        }
        return Single.just(message);
    }

    /**
     * The next batch is requested whenever the bottle container asked for more, also when the
     * call chain failed.
     */
    private void onLikeSent(boolean hasNext, IMMessage message, Throwable throwable) throws Throwable {
        if (throwable != null) {
            if (hasNext) {
                loadBottles(filterGender);
            }
        } else {
            if (hasNext) {
                // 加载下一批数据
                loadBottles(filterGender);
            }
        }
    }

    /**
     * Prints the stack trace and writes the message to the NIM log.
     */
    private static void logLoadError(Throwable e) throws Throwable {
        e.printStackTrace();
        AbsNimLog.e(TAG, "loadingData failed: " + e.getMessage());
    }

    /**
     * Requests a batch size of 10 for the chosen gender.
     */
    private static SingleSource<List<LorsaFenInfo>> fetchLorsaFenList(int gender, String regionCode) throws Throwable {
        return AudioModel.get().getLorsaFenList(gender, 10);
    }

    private void onBottlesLoaded(List<LorsaFenInfo> matchInfos) throws Throwable {
        // Results that arrive while the activity is finishing or destroyed are dropped, and
        // loading is not reset.
        if (!isFinishing() && !isDestroyed()) {
            // The guide is scheduled only when the batch has at least one bottle.
            boolean showGuide = GuideManager.shouldShowGuide("key_guide_voice_match")
                    && !CollectionUtils.isEmpty(matchInfos);
            if (showGuide) {
                showGuideDelayed();
            }

            // Null means the load failed, so the network error view appears with a retry button.
            if (matchInfos == null) {
                groupVoiceLayout.setVisibility(View.INVISIBLE);
                showStatusView(new RetryAction(), com.solnobex.android.asmr.R.drawable.icon_voice_net_error, AppContextHolder.getContext().getString(R.string.md5_216e06800b0906df632b2950484d6d60));
            } else {
                // An empty list shows the no-bottle view, also with a retry button.
                if (matchInfos.size() == 0) {
                    groupVoiceLayout.setVisibility(View.INVISIBLE);
                    showStatusView(new RetryAction(), com.solnobex.android.asmr.R.drawable.icon_voice_no_bottle, AppContextHolder.getContext().getString(R.string.md5_0ba1f136e06d6c299f6c159c93fb545c));
                } else {
                    clearStatusViews();
                    groupVoiceLayout.setVisibility(View.VISIBLE);
                    bottleContainer.setData(matchInfos);
                }
            }

            // The history check runs once, after the first load finishes, whether that load
            // succeeded or not.
            if (pendingHistoryCheck) {
                loadHistoryVoice();
                pendingHistoryCheck = false;
            }
            loading = false;
        }
    }

    private void onHistoryVoiceLoaded(HistoryVoiceInfo historyVoiceInfo, Throwable throwable) throws Throwable {
        // Sets the must-limit flag: true on error or a null response, and true when a history bean
        // is shown, until a sync succeeds. Otherwise it is the inverse of hasVoice, so an existing
        // voice clears the limit.
        if (throwable != null || historyVoiceInfo == null) {
            SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
        } else {
            HistoryVoiceInfo.HistoryVoiceBean historyVoiceBean = historyVoiceInfo.getHistoryVoice();
            hasHistoryVoice = historyVoiceInfo.isHasVoice();
            if (historyVoiceBean != null) {
                showHistoryVoiceDialog(historyVoiceBean);
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
            } else {
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), !hasHistoryVoice);
            }
        }
    }

    /**
     * Starts recording with request code 1 and -1 in place of the history id that the dialog's
     * cancel path passes.
     */
    private void startRecord() {
        ActivityNavigator.startRecordingVoice(LorsaFenActivity.this, 1, -1L);
    }

    private void syncHistoryVoice(long id) {
        // The progress dialog cannot be cancelled and is dismissed on both outcomes. On success
        // the must-limit flag is cleared; on failure the error text is shown in a toast.
        getDialogManager().showProgressDialog(context, AppContextHolder.getContext().getString(R.string.md5_71ead48812e29a7346c4437b9eb02a46), false);
        AudioModel.get().syncHistoryVoice(AuthModel.get().getCurrentUid(), id)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DontWarnObserver<String>() {
                    @Override
                    public void accept(String result, String errorMsg) {
                        super.accept(result, errorMsg);
                        if (errorMsg == null) {
                            getDialogManager().dismissDialog();
                            SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
                        } else {
                            getDialogManager().dismissDialog();
                            ToastUtils.show(errorMsg);
                        }
                    }
                })
        ;

        // Registered immediately, not when the sync ends; it disables the current bottle on focus
        // gain.
        AudioFocusManager.getInstance().setFocusListener(this::pauseBottleOnFocus);

    }

    /**
     * Disables the current bottle on either gain state; other states are ignored.
     */
    private void pauseBottleOnFocus(int state) {
        if (state == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                || state == AudioManager.AUDIOFOCUS_GAIN) {
            bottleContainer.setCurrentEnabled(false);
        }
    }

    /**
     * Public static entry that lets other code start recording with request code 1 for this
     * activity.
     */
    public static void recordVoiceFromActivity(LorsaFenActivity activity) {
        activity.startRecord();
    }
}

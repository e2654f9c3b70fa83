/*
 * Shows a voice-matching screen. It asks the presenter for a match list using a gender filter
 * stored per user, and shows a loading, empty or error status view while the request runs. Results
 * go into a bottle container, where the user likes or skips the top entry. The visibility
 * callbacks (setUserVisibleHint, onResume, onPause, onStop) set the container's visible and
 * top-playing state and report audio state to the presenter, using mute flags read on resume.
 * EventBus events reload the list after login and open the gender dialog. A per-user preference
 * decides whether like taps are routed through the container or applied directly.
 */
package com.dratavan.erban.home.fragment;

import player.AudioPlayerManager;
import audio.ShareH5Event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.audio.widget.HomeBottleContainer;
import com.dratavan.erban.audio.widget.VoiceBottleFilterGenderBottomDialog;
import com.dratavan.erban.audio.widget.VoiceLine;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.presenter.LorsaFenPresenter;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import event.VoiceMatchSelectGenderEvent;

import home.view.LorsaFenView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(LorsaFenPresenter.class)
public class LorsaFenFragment extends BaseMvpFragment<LorsaFenView, LorsaFenPresenter> implements LorsaFenView {

    @BindView(R.id.fl_group_content)
    HomeBottleContainer bottleContainer;
    @BindView(R.id.fl_status_parent)
    FrameLayout flStatusParent;
    @BindView(R.id.iv_group_dont_like)
    ImageView ivDontLike;
    @BindView(R.id.iv_group_like)
    ImageView ivLike;
    @BindView(R.id.group_voice_layout)
    Group groupVoiceLayout;
    @BindView(R.id.svga_group_voice_like)
    SVGAImageView svgaGroupVoiceLike;
    @BindView(R.id.layout_my_voice_entrance)
    View layoutMyVoiceEntrance;
    @BindView(R.id.tv_my_voice_entrance)
    TextView tvMyVoiceEntrance;

    /**
     * Becomes true the first time the fragment is visible to the user and stays true. Until then,
     * setUserVisibleHint, onResume and onStop skip their bottle and audio work.
     */
    private boolean hasBeenShown;
    private VoiceLine voiceLine;
    /**
     * True from loadMatches until onMatchesLoaded or onMatchesFailed runs. While it is set,
     * further loads and the my-voice entrance click are ignored, so only one list request runs at
     * a time.
     */
    private boolean requesting;
    /**
     * Request codes compared in onActivityResult; requestMyVoice is the one passed to
     * startMyVoiceForResult here.
     */
    private final int requestMustLimit = 0x1;
    private final int requestRefresh = 0x2;
    private final int requestMyVoice = 0x3;
    private VoiceBottleFilterGenderBottomDialog genderDialog;
    private ShareH5Event likeHelper = new ShareH5Event();
    private boolean userVisible;
    /**
     * Defaults to 2 and is reloaded from the "voice_match_filter_gender_" preference for the
     * current uid. In onGenderSelected, 1 and 2 map to the two single-gender labels and any other
     * value maps to the all label.
     */
    private int genderFilter = 2;
    /**
     * Both start as true and are refreshed from AudioEngineManager on each logged-in resume. They
     * are then passed unchanged to every updateAudioState call.
     */
    private boolean remoteMuted = true;
    private boolean localMuted = true;

    @Override
    public void initiate(){
        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        getMvpPresenter().checkHistoryVoice();

        // The cast assumes an Integer was stored under this key, as onGenderSelected does; 2 is
        // used when nothing is stored for this uid.
        genderFilter = (int) SharedPreferenceUtils.get("voice_match_filter_gender_" + AuthModel.get().getCurrentUid(), 2);

        // The listener is set before the first load, so the container already has it when data
        // arrives.
        bottleContainer.setOpListener(new OpListener(this));
        loadMatches(genderFilter);
    }

    /**
     * Replaces whatever status view is present with the loading layout. Any earlier VoiceLine is
     * stopped before its reference is overwritten, since the old view is removed and could no
     * longer be reached.
     */
    private void showLoadingStatus(){
        if (flStatusParent == null){
            return;
        }
        flStatusParent.removeAllViews();
        View statusView = View.inflate(getActivity(), R.layout.fragment_voice_status_loading, null);

        if (voiceLine != null){
            voiceLine.stop();
        }

        voiceLine = (VoiceLine) statusView.findViewById(R.id.voice_line);
        // The posted start runs after addView below has attached the status view.
        voiceLine.post(voiceLine::start);

        flStatusParent.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows an image and a message with a refresh button. The button reloads the list with the
     * current filter through onRefreshClick.
     */
    private void showStatus(int imageRes, String txt){
        if (flStatusParent == null){
            return;
        }
        flStatusParent.removeAllViews();

        View statusView = View.inflate(getActivity(), R.layout.fragment_voice_status, null);
        ImageView ivImage = statusView.findViewById(R.id.iv_status_image);
        TextView tvText = statusView.findViewById(R.id.tv_status_text);

        ivImage.setImageResource(imageRes);
        tvText.setText(txt);

        statusView.findViewById(R.id.stv_refresh).setOnClickListener(this::onRefreshClick);

        flStatusParent.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Turns the container's top-playing flag on. It is called when the fragment becomes hidden and
     * on pause.
     */
    private void resumeBottles(){
        if (bottleContainer == null){
            return;
        }
        bottleContainer.setTopPlaying(true);
    }

    /**
     * Turns the top-playing flag off, but only while userVisible is true, so a hidden fragment
     * leaves the flag unchanged.
     */
    private void suspendBottles(){
        if (bottleContainer == null){
            return;
        }
        if (userVisible){
            bottleContainer.setTopPlaying(false);
        }
    }

    @Override
    public int getRootLayoutId(){
        return R.layout.fragment_voice_match;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event){
        if (getMvpPresenter() == null){
            return;
        }
        getMvpPresenter().checkHistoryVoice();

        genderFilter = (int) SharedPreferenceUtils.get("voice_match_filter_gender_" + AuthModel.get().getCurrentUid(), 2);
        loadMatches(genderFilter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLorsaFenSelectGenderEvent(VoiceMatchSelectGenderEvent event){
        // The dialog is built once and reused. It keeps the filter value from its first opening:
        // for example, if it is first opened with 2 and the user then picks 1, the dialog was
        // still created with 2.
        if (genderDialog == null){
            genderDialog = new VoiceBottleFilterGenderBottomDialog(getContext(), genderFilter, gender -> onGenderSelected(gender));
        }

        genderDialog.show();
    }

    /**
     * Logs the choice, saves it under the current uid and reloads the list. Playback is stopped
     * first so the old entry does not keep playing over the new list. If a load is already
     * running, loadMatches returns at once and the saved filter takes effect on the next load.
     */
    private void onGenderSelected(int gender){
        String genderStr = "";

        if (gender == 1){
            genderStr = getString(R.string.text_gender_men);
        } else if (gender == 2){
            genderStr = getString(R.string.text_gender_women);
        } else {
            genderStr = getString(R.string.voice_filter_gender_all);
        }

        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_CHOICE_SEX, "选择性别-" + genderStr);

        genderFilter = gender;
        SharedPreferenceUtils.put("voice_match_filter_gender_" + AuthModel.get().getCurrentUid(), genderFilter);

        getMvpPresenter().stopPlayback();

        loadMatches(genderFilter);
    }

    @OnClick
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.layout_my_voice_entrance:
                // Opening my voice is blocked while a list request is running.
                if (requesting){
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("from", "声音瓶子");

                StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(),
                        StatisticsProtocol.Event.EVENT_MY_SOUND,
                        "我的声音",
                        map);

                ActivityNavigator.startMyVoiceForResult(getActivity(), requestMyVoice);
                break;
            case R.id.svga_group_voice_like:
            case R.id.iv_group_like:
                handleLikeChoice(true);
                break;
            case R.id.iv_group_dont_like:
                handleLikeChoice(false);
                break;
            case R.id.iv_chat_him:
            case R.id.tv_chat_him:{
                LorsaFenInfo info = bottleContainer.getCurrentData();
                if (info != null){
                    // The chatHim request is tied to the fragment's DESTROY event and its result
                    // is not used; the chat screen opens with the entry's uid right away, whatever
                    // that request returns.
                    AudioModel.get().chatHim(info.getId())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe();

                    NimP2PMessageActivity.start(getActivity(), String.valueOf(info.getUid()));
                }
            }break;
        }
    }

    private void handleLikeChoice(boolean like){
        // while the per-user limit flag is set, the container handles the choice instead
        if ((Boolean) SharedPreferenceUtils.get("voice_must_limit_" + AuthModel.get().getCurrentUid(), true)){
            bottleContainer.slideTopBottle(like);
        } else {
            applyLikeAction(like, true);
        }
    }

    /**
     * Passes userVisible to the container. When visible, it also pauses app-wide playback if any
     * is running.
     */
    private void updateBottleVisibility(){
        if (bottleContainer == null){
            return;
        }
        bottleContainer.setVisibleState(userVisible);
        if (userVisible && VoiceApplication.getInstance().isPlaying()){
            VoiceApplication.getInstance().pausePlayback();
        }
    }

    private void onRefreshClick(View v){
        loadMatches(genderFilter);
    }

    @SuppressLint("CheckResult")
    private void loadMatches(int gender){
        if (requesting){
            return;
        }

        if (groupVoiceLayout == null || AuthModel.get().getCurrentUid() <= 0){
            return;
        }

        requesting = true;
        groupVoiceLayout.setVisibility(View.INVISIBLE);
        showLoadingStatus();
        getMvpPresenter().loadMatchList(gender);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);

        if (AuthModel.get().getCurrentUid() <= 0){
            return;
        }

        if (isVisibleToUser){
            hasBeenShown = true;
        }
        if (!hasBeenShown){
            return;
        }
        setUserVisible(isVisibleToUser);
    }

    public void setUserVisible(boolean userVisible){
        if (AuthModel.get().getCurrentUid() <= 0){
            return;
        }

        // Set before updateBottleVisibility and suspendBottles, because both read it.
        this.userVisible = userVisible;

        updateBottleVisibility();
        if (userVisible){
            // Becoming visible reports audio as active, starts the entrance animations and turns
            // top playing off. Becoming hidden reports audio as inactive and turns top playing on.
            getMvpPresenter().updateAudioState(true, remoteMuted, localMuted);
            getMvpPresenter().startAnimations(layoutMyVoiceEntrance, tvMyVoiceEntrance);
            suspendBottles();
        } else {
            getMvpPresenter().updateAudioState(false, remoteMuted, localMuted);
            resumeBottles();
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        if (AuthModel.get().getCurrentUid() <= 0){
            return;
        }

        // The mute flags are read even before the fragment is first shown, so the first
        // setUserVisible call uses current values.
        remoteMuted = AudioEngineManager.get().isRemoteMute();
        localMuted = AudioEngineManager.get().isMute();

        if (!hasBeenShown){
            return;
        }
        updateBottleVisibility();
        suspendBottles();

        getMvpPresenter().startAnimations(layoutMyVoiceEntrance, tvMyVoiceEntrance);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from my voice restarts the entrance animations whatever the result code.
        if (requestCode == requestMyVoice){
            getMvpPresenter().startAnimations(layoutMyVoiceEntrance, tvMyVoiceEntrance);
        }
        // An OK result with data, from either the must-limit or the my-voice request, clears the
        // per-user limit flag. After that, handleLikeChoice applies likes directly instead of
        // sliding through the container.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == requestMustLimit && data != null){
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
            } else if (requestCode == requestMyVoice && data != null){
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
            }
        }

        // The history-voice check is repeated on any result for this request code.
        if (requestCode == requestRefresh){
            getMvpPresenter().checkHistoryVoice();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        updateBottleVisibility();
        resumeBottles();

        getMvpPresenter().stopPlayback();
    }

    @Override
    public void onStop(){
        super.onStop();

        // Audio is reported as inactive only once the fragment has been shown, using the flags
        // read in onResume.
        if (!hasBeenShown){
            return;
        }

        getMvpPresenter().updateAudioState(false, remoteMuted, localMuted);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (svgaGroupVoiceLike != null){
            if (svgaGroupVoiceLike.isAnimating()){
                svgaGroupVoiceLike.stopAnimation();
            }
            svgaGroupVoiceLike.clear();
        }

        if (genderDialog != null){
            genderDialog.dismiss();
            genderDialog = null;
        }

        getDialogManager().dismissDialog();

        AudioPlayerManager.getInstance().release();
    }

    @Override
    public void reloadMatches(){
        loadMatches(genderFilter);
    }

    /**
     * Package-private so that OpListener can call it. A dislike is ignored while the tap animation
     * is running; a like is ignored while the SVGA animation is running. Otherwise a like raises
     * the container's like count and starts both animations. callContainer is true from the tap
     * path, which asks the container to animate the top dismissal, and false when OpListener calls
     * it.
     */
    final void applyLikeAction(boolean like, boolean callContainer) {
        if (!like){
            if (likeHelper.isAnimating()){
                return;
            }
            likeHelper.playTapAnimation(ivDontLike);
        } else {
            if (svgaGroupVoiceLike.isAnimating()){
                return;
            }
            bottleContainer.incrementLikeCount();
            likeHelper.playTapAnimation(ivLike);

            svgaGroupVoiceLike.startAnimation();
        }

        if (callContainer){
            bottleContainer.animateTopDismiss(like);
        }
    }

    @Override
    public void onMatchesLoaded(List<LorsaFenInfo> data){
        long myUid = AuthModel.get().getCurrentUid();

        if (groupVoiceLayout == null || myUid <= 0){
            requesting = false;
            return;
        }

        if (CollectionUtils.isEmpty(data)){
            groupVoiceLayout.setVisibility(View.INVISIBLE);

            String txt = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_0ba1f136e06d6c299f6c159c93fb545c);
            showStatus(R.drawable.icon_voice_no_bottle, txt);
        } else {
            flStatusParent.removeAllViews();

            groupVoiceLayout.setVisibility(View.VISIBLE);
            bottleContainer.setData(data);
        }

        requesting = false;
    }

    @Override
    public void onMatchesFailed(String errorStr){
        if (groupVoiceLayout == null){
            requesting = false;
            return;
        }

        groupVoiceLayout.setVisibility(View.INVISIBLE);
        String txt = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_216e06800b0906df632b2950484d6d60);
        showStatus(R.drawable.icon_voice_net_error, txt);

        requesting = false;
    }
}

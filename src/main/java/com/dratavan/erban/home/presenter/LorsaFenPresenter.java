/*
 * Drives the voice-matching screen for a LorsaFenView: it loads a page of match entries, records
 * like or dislike votes, checks whether the current user has a recorded voice, switches room audio
 * when the screen pauses or resumes, and plays two entry animations. Each network call is a Single
 * bound to the presenter's DESTROY event, and results reach the view only after a check that the
 * view is still attached. A like vote chains into a peer-to-peer IM message, and a successful
 * chain can trigger a reload of the match list. Animations are built once on first use and reused
 * on later calls.
 */
package com.dratavan.erban.home.presenter;

import player.AudioPlayerManager;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.bean.HistoryVoiceInfo;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.music.model.PlayerModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import home.view.LorsaFenView;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.List;

public class LorsaFenPresenter extends BaseMvpPresenter<LorsaFenView> {
    /**
     * Built lazily by initAnimations and reused for every startAnimations call, so one instance
     * may be restarted many times on a view.
     */
    private TranslateAnimation slideAnimation;
    private AlphaAnimation fadeAnimation;

    /**
     * Creates each animation only while its field is still null. The slide moves 48dp along X with
     * Y held at 1 and starts after 1500 ms; the fade goes from opaque to transparent after 1200
     * ms. The fade therefore begins 300 ms before the slide, and fillAfter keeps both views at
     * their final frame.
     */
    private void initAnimations() {
        if (slideAnimation == null) {
            slideAnimation = new TranslateAnimation(0,
                    DensityUtils.dpToPx(48), 1, 1);
            slideAnimation.setStartOffset(1500);
            slideAnimation.setDuration(600);
            slideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            slideAnimation.setFillAfter(true);
        }
        
        if (fadeAnimation == null) {
            fadeAnimation = new AlphaAnimation(1, 0);
            fadeAnimation.setStartOffset(1200);
            fadeAnimation.setDuration(600);
            fadeAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            fadeAnimation.setFillAfter(true);
        }
    }

    // Load Match List
    @SuppressLint("CheckResult")
    public void loadMatchList(int gender) {
        // Loads 10 bottles of the given gender filter.
        AudioModel.get().getLorsaFenList(gender, 10)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((lorsaFenInfos, throwable) -> handleMatchList(lorsaFenInfos, throwable));
    }

    /**
     * Checks the view first because a result can arrive after the view has detached; on error the
     * message goes to the view and the stack trace to the log.
     */
    private void handleMatchList(List<LorsaFenInfo> lorsaFenInfos, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        
        if (throwable == null) {
            getMvpView().onMatchesLoaded(lorsaFenInfos);
        } else {
            getMvpView().onMatchesFailed(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    // Like Match
    @SuppressLint("CheckResult")
    public void likeMatch(LorsaFenInfo info, boolean isLike, boolean sendMsg) {
        // The statistic event is logged before the request, so it is recorded even when the vote
        // call fails.
        if (isLike) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_LIKE, "喜欢");
        } else {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SOUND_MATCH_UNLIKE, "不喜欢");
        }
        
        // The vote code is 1 for like and 0 for dislike.
        AudioModel.get().likeOrUnlikeVoice(info.getId(), isLike ? 1 : 0)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(s -> 
                        sendMatchMessage(info, isLike, s))
                .subscribe((imMessage, throwable) -> 
                        onMessageSent(sendMsg, imMessage, throwable));
    }

    /**
     * Always builds a P2P text message to the entry's uid from a string resource, but sends it
     * only when isLike. A dislike yields the unsent message at once, so the chain still succeeds
     * and onMessageSent runs the same way.
     */
    private static SingleSource<IMMessage> sendMatchMessage(LorsaFenInfo info, boolean isLike, String s) throws Throwable {
        IMMessage message = MessageBuilder.createTextMessage(
            String.valueOf(info.getUid()), 
            SessionTypeEnum.P2P, 
            AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_11b10f1bf0b153a37bfb75ab093d83b6)
        );
        return isLike ? IMNetEaseManager.get().sendMessageSingle(message) : Single.just(message);
    }

    /**
     * Reloads matches only when the caller asked for it, the chain finished without error and the
     * view is still attached; with sendMsg false nothing happens even on success.
     */
    private void onMessageSent(boolean sendMsg, IMMessage imMessage, Throwable throwable) throws Throwable {
        if (throwable == null && getMvpView() != null && sendMsg) {
            getMvpView().reloadMatches();
        }
    }

    // Check History Voice
    @SuppressLint("CheckResult")
    public void checkHistoryVoice() {
        AudioModel.get().queryHistoryVoice(AuthModel.get().getCurrentUid())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((historyVoiceInfo, throwable) -> 
                        saveVoiceLimit(historyVoiceInfo, throwable));
    }

    /**
     * Stores a per-user flag under a key ending in the current uid. It is false when the query
     * says the user has a voice and true when it says not. It is also true when the query fails or
     * returns null, so an unknown state counts as limited.
     */
    private static void saveVoiceLimit(HistoryVoiceInfo historyVoiceInfo, Throwable throwable) throws Throwable {
        if (throwable == null && historyVoiceInfo != null) {
            boolean hasVoice = historyVoiceInfo.isHasVoice();
            SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), !hasVoice);
        } else {
            SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), true);
        }
    }

    // Audio State Management
    public void updateAudioState(boolean isPause, boolean closeLeft, boolean closeRight) {
        // Does nothing outside a room, so the screen can call this whether or not the user has
        // joined one.
        if (!AvRoomDataManager.get().isInRoom()) return;
        
        RoomQueueInfo info = AvRoomDataManager.get()
                .getRoomQueueMemberInfoByAccount(AuthModel.get().getCurrentUid());
        
        // Pausing mutes all remote audio and stops the music player. The local mic is muted and
        // the role set to 2 only when the user holds a seat (member userId above zero) with an
        // unmuted mic.
        if (isPause) {
            AudioEngineManager.get().setRemoteMute(true);
            if (info != null && info.getMChatRoomMember() != null && 
                info.getMChatRoomMember().getUserId() > 0 &&
                info.getMRoomMicInfo() != null && 
                !info.getMRoomMicInfo().isMicMute()) {
                AudioEngineManager.get().setRole(2);
                AudioEngineManager.get().setMute(true);
            }
            PlayerModel.get().stop();
        } else {
            // Resuming sets remote mute from closeLeft. For a seated user with an unmuted mic it
            // also sets role 1 and local mute from closeRight; the music player is not restarted.
            AudioEngineManager.get().setRemoteMute(closeLeft);
            if (info != null && info.getMChatRoomMember() != null && 
                info.getMChatRoomMember().getUserId() > 0 &&
                info.getMRoomMicInfo() != null && 
                !info.getMRoomMicInfo().isMicMute()) {
                AudioEngineManager.get().setRole(1);
                AudioEngineManager.get().setMute(closeRight);
            }
        }
    }

    // Animation Control
    public void startAnimations(View card, TextView login) {
        // Returns with no effect when either view is missing, before any animation is built.
        if (card == null || login == null) return;
        
        initAnimations();
        
        // Cancels and clears a running animation first so the shared instance restarts from its
        // start offset instead of continuing a previous run.
        if (card.getAnimation() != null) {
            card.getAnimation().cancel();
            card.clearAnimation();
        }
        
        if (login.getAnimation() != null) {
            login.getAnimation().cancel();
            login.clearAnimation();
        }

        card.startAnimation(slideAnimation);
        login.startAnimation(fadeAnimation);
    }

    /**
     * Stops the shared audio player only when it reports playing, so repeated calls do nothing.
     */
    public void stopPlayback() {
        if (AudioPlayerManager.getInstance().isPlaying()) {
            AudioPlayerManager.getInstance().stop();
        }
    }
}

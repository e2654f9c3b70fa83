/*
 * A floating music control: a rotating disc that slides out a panel showing the current song name,
 * play/pause and next buttons, a volume slider and a shortcut to the music list. Everything it
 * shows comes from the shared PlayerModel. refreshState reads the current song and play state, and
 * it runs once at construction and again on each player event delivered on the main thread. Clicks
 * call PlayerModel directly and open MusicListActivity when the play list is empty. The slider
 * writes the volume back to the player.
 */
package com.dratavan.tutu.music.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.tutu.music.activity.MusicListActivity;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.event.CurrentMusicUpdateEvent;
import com.dratavan.xchat_android_core.music.event.MusicPauseEvent;
import com.dratavan.xchat_android_core.music.event.MusicPlayingEvent;
import com.dratavan.xchat_android_core.music.event.MusicStopEvent;
import com.dratavan.xchat_android_core.music.model.IPlayerModel;
import com.dratavan.xchat_android_core.music.model.PlayerModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MusicPlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Tapping this layout slides the panel in; musicFlag inside it is the disc that spins while a
     * song is current.
     */
    private FrameLayout musicFlagLayout;
    private ImageView musicFlag;
    private RelativeLayout musicBoxLayout;
    private ImageView musicListMore;
    private ImageView musicPlayPause;
    private SeekBar voiceSeek;
    private TextView musicName;
    private ImageView musicPlayNext;
    /**
     * Full-area click catcher that is shown while the panel is out; tapping it hides the panel
     * again.
     */
    private View bgClickLayout;

    /**
     * Both constructors lead to initView, so the view joins the event bus as soon as it is
     * inflated.
     */
    public MusicPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Registered with EventBus.getDefault() here and removed only in onDetach. The owner must call onDetach,
        // or this view stays registered after it is gone.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_music_player_view, this, true);
        musicFlagLayout = (FrameLayout) findViewById(R.id.music_flag_layout);
        musicFlagLayout.setOnClickListener(this);
        musicFlag = (ImageView) findViewById(R.id.music_flag);
        musicBoxLayout = (RelativeLayout) findViewById(R.id.music_box_layout);
        musicBoxLayout.setOnClickListener(this);
        musicListMore = (ImageView) findViewById(R.id.music_list_more);
        musicListMore.setOnClickListener(this);
        musicPlayPause = (ImageView) findViewById(R.id.music_play_pause);
        musicPlayPause.setOnClickListener(this);
        voiceSeek = (SeekBar) findViewById(R.id.voice_seek);
        // The slider runs from 0 to 100 and starts at the player's current volume. The value is
        // set before the listener is attached, so it is not written back through
        // onProgressChanged.
        voiceSeek.setMax(100);
        voiceSeek.setProgress(PlayerModel.get().getCurrentVolume());
        voiceSeek.setOnSeekBarChangeListener(this);
        musicName = (TextView) findViewById(R.id.music_name);
        musicPlayNext = (ImageView) findViewById(R.id.music_play_next);
        musicPlayNext.setOnClickListener(this);
        bgClickLayout = findViewById(R.id.layout_music_bg_click);
        bgClickLayout.setOnClickListener(this);
        // INVISIBLE at start so the catcher takes no clicks until showBox makes it VISIBLE;
        // hideBox later sets it to GONE.
        bgClickLayout.setVisibility(View.INVISIBLE);
        // Brings the name, icon and disc in line with whatever the player is already doing.
        refreshState();
    }

    public void setImageBg(String url){
    }

    /**
     * Each call loads a fresh rotation and replaces any animation already on musicFlag, so
     * repeated refreshState calls restart the spin instead of stacking it.
     */
    private void startFlagRotation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_quick_anim);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        musicFlag.startAnimation(animation);
    }

    /**
     * Slides the panel left by ScreenUtils.dpToPx of the view's width over 150 ms. The click
     * catcher is removed only once the slide has ended.
     */
    private void hideBox() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(musicBoxLayout, "translationX",
                0, -ScreenUtils.dpToPx(getContext(), getWidth()))
                .setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bgClickLayout.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void stopFlagRotation() {
        musicFlag.clearAnimation();
    }

    /**
     * The icon depends on the state: STATE_PLAY shows ic_music_play and any other state shows
     * ic_music_pause. The disc spins whenever a song is current, even while paused, and stops only
     * when there is no current song.
     */
    private void refreshState() {
        LocalMusicBean mp3Info = PlayerModel.get().getCurrent();
        if (mp3Info != null) {
            musicName.setText(mp3Info.getSongName());
            if (PlayerModel.get().getState() == IPlayerModel.STATE_PLAY) {
                musicPlayPause.setImageResource(R.mipmap.ic_music_play);
            } else {
                musicPlayPause.setImageResource(R.mipmap.ic_music_pause);
            }
            startFlagRotation();
        } else {
            musicName.setText(getContext().getString(R.string.room_music_no_song_playing));
            musicPlayPause.setImageResource(R.mipmap.ic_music_pause);
            stopFlagRotation();
        }
    }

    /**
     * Stops the disc and then unregisters, so player events no longer reach this view.
     */
    public void onDetach(){
        stopFlagRotation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The reverse of hideBox: the panel starts off-screen by the same offset and slides in over
     * 150 ms after a 150 ms delay. The click catcher becomes VISIBLE from the animator's start
     * callback.
     */
    public void showBox() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(musicBoxLayout, "translationX",
                -ScreenUtils.dpToPx(getContext(), getWidth()), 0)
                .setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setStartDelay(150);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                bgClickLayout.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_music_bg_click:
                hideBox();
                break;
            case R.id.music_flag_layout:
                showBox();
                break;
            case R.id.music_list_more:
                MusicListActivity.launch(getContext());
                break;
            case R.id.music_play_pause:
                // A null or empty play list opens MusicListActivity instead of trying to play
                // anything.
                List<LocalMusicBean> list = PlayerModel.get().getPlayerListMusicInfos();
                if (list == null || list.size() <= 0){
                    MusicListActivity.launch(getContext());
                    return;
                }

                //1：播放中，2：已暂停
                int state = PlayerModel.get().getState();
                // Playing pauses, paused calls play(null), and any other state asks the player for
                // the next track.
                if (state == IPlayerModel.STATE_PLAY) {
                    PlayerModel.get().pause();
                } else if (state == IPlayerModel.STATE_PAUSE) {
                    PlayerModel.get().play(null);
                } else {
                    int ret = PlayerModel.get().playNext();
                    // A negative return from playNext is a failure: -3 shows one message and any
                    // other negative value shows another. Both toasts cast the context to
                    // BaseMvpActivity, so this view must sit inside such an activity.
                    if (ret < 0) {
                        if (ret == -3){
                            ((BaseMvpActivity)getContext()).toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c7448c0754a0586efe572330cb341e04));
                        } else {
                            ((BaseMvpActivity)getContext()).toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e003807a0d9a2ac6e310d12aa141e8b3));
                        }
                    }
                }
                break;
            case R.id.music_play_next:
                // Same empty-list check and playNext error handling as play/pause, but this button
                // skips ahead whatever the current state.
                List<LocalMusicBean> list2 = PlayerModel.get().getPlayerListMusicInfos();
                if (list2 == null || list2.size() <= 0){
                    MusicListActivity.launch(getContext());
                    return;
                }
                int ret = PlayerModel.get().playNext();
                if (ret < 0) {
                    if (ret == -3){
                        ((BaseMvpActivity)getContext()).toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c7448c0754a0586efe572330cb341e04));
                    } else {
                        ((BaseMvpActivity)getContext()).toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_e003807a0d9a2ac6e310d12aa141e8b3));
                    }
                }
                break;
        }
    }

    /**
     * All four player event handlers just rerun refreshState on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentMusicUpdate(CurrentMusicUpdateEvent event) {
        refreshState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPause(MusicPauseEvent event) {
        refreshState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlaying(MusicPlayingEvent event) {
        refreshState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicStop(MusicStopEvent event) {
        refreshState();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change is sent to the player, whether or not fromUser is set.
        PlayerModel.get().seekVolume(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

/*
 * Shows a voice clip bar that plays a LorsaFenInfo's voice URL when clicked and stops it on the
 * next click. initView reads the styled attributes once and picks between a standard look and a
 * call-mode look, with mode 1 swapping the animated line for SVGA and heartbeat views. Playback
 * goes through AudioPlayerManager with playCallback, which keeps the playing flag, the info's
 * playing state and the visuals in step, pauses and later resumes background music, reports to
 * AudioSessionManager and forwards events to an optional outside listener. setLorsaFenInfo must be
 * called before a click can start anything, and EventBus registration follows attach and detach.
 */
package com.dratavan.erban.audio.widget;

import player.AudioPlayerManager;
import player.PlayerListener;
import player.PlayerListenerHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.audio.MusicPlayerManager;
import com.solnobex.android.asmr.databinding.LayoutVoiceBarBinding;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;

import java.util.Locale;

import event.AudioPlayStateEvent;

import audiosession.AudioSessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 播放声音栏
 */
public class VoiceBar extends LinearLayout {
    /**
     * Written only by playCallback and read by the click handler and the EventBus handler to
     * choose between starting and stopping.
     */
    private volatile boolean playing;
    private LayoutVoiceBarBinding binding;

    private PlayerListener playListener;

    /**
     * Clip being shown; null until setLorsaFenInfo gets a non-null value, and while it is null,
     * clicks and onPrepared do nothing.
     */
    private LorsaFenInfo matchInfo;
    private boolean callMode;
    /**
     * Display mode from attribute index 0; only the value 1 changes behaviour in this class.
     */
    private int mode;

    public VoiceBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates the layout straight into this LinearLayout, so the bar itself is the parent of
        // the bound views.
        binding = LayoutVoiceBarBinding.inflate(inflater, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VoiceBar);
        float voiceLineWidth = array.getDimension(3, 0);
        boolean hideDuration = array.getBoolean(2, false);
        callMode = array.getBoolean(1, false);
        float svgaWidth = array.getDimension(6, 0);
        int playSize = (int) array.getDimension(4, 0);
        mode = array.getInt(0, 0);
        // Zero sizes, which are the attribute defaults, keep the layout's own sizes.
        if (voiceLineWidth > 0) {
            binding.voiceLine.setLineWidth(voiceLineWidth);
        }
        if (svgaWidth > 0) {
            ViewGroup.LayoutParams layoutParams = binding.ivHeartbeat.getLayoutParams();
            layoutParams.width = (int) svgaWidth;
            binding.ivHeartbeat.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = binding.ivSvga.getLayoutParams();
            layoutParams2.width = (int) svgaWidth;
            binding.ivSvga.setLayoutParams(layoutParams2);
        }
        if (playSize > 0){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivVoiceBarPlay.getLayoutParams();
            layoutParams.width = playSize;
            binding.ivVoiceBarPlay.setLayoutParams(layoutParams);
        }
        // Standard look: the play button stays, tvVoiceDuration is shown or hidden by attribute,
        // and the three call-mode views are hidden; mode 1 also shows the SVGA and heartbeat in
        // place of the voice line.
        if (!callMode) {
            if (hideDuration) {
                binding.tvVoiceDuration.setVisibility(GONE);
            } else {
                binding.tvVoiceDuration.setVisibility(VISIBLE);
                // The text size attribute is read only when the duration is shown, with sp_18 as
                // the fallback, and is applied as raw pixels.
                float durationTextSize = array.getDimension(5, getContext().getResources().getDimension(com.example.resource.R.dimen.sp_18));
                binding.tvVoiceDuration.setTextSize(TypedValue.COMPLEX_UNIT_PX, durationTextSize);
            }
            if (mode == 1){
                binding.ivSvga.setVisibility(VISIBLE);
                binding.ivHeartbeat.setVisibility(VISIBLE);
                binding.voiceLine.setVisibility(GONE);
            }
            binding.tvLeftDuration.setVisibility(GONE);
            binding.ivSvgaRight.setVisibility(GONE);
            binding.ivSvagLine.setVisibility(GONE);
        } else {
            binding.ivSvga.setVisibility(GONE);
            binding.ivHeartbeat.setVisibility(GONE);
            binding.voiceLine.setVisibility(GONE);
            binding.ivVoiceBarPlay.setVisibility(GONE);
            binding.tvVoiceDuration.setVisibility(GONE);
            binding.tvLeftDuration.setVisibility(VISIBLE);
            binding.ivSvgaRight.setVisibility(VISIBLE);
            binding.ivSvagLine.setVisibility(VISIBLE);
        }
        array.recycle();
        // The whole bar is the click target and the playing flag decides the action, so taps
        // before onPrepared has fired call startPlayback again.
        setOnClickListener(view -> {
            if (playing) {
                stopPlayback();
            } else {
                startPlayback();
            }
        });
    }

    /**
     * 播放监听
     */
    private final PlayerListener playCallback = new PlayerListener() {
        @Override
        public void onStop() {
            PlayerListenerHelper.onStop(this);
        }

        @Override
        public void onCompletion() {
            // Undoes what onPrepared set up, in the same order, before telling the outside
            // listener.
            playing = false;
            if (matchInfo != null) {
                matchInfo.setPlaying(false);
            }
            updatePlayState(false);
            resumeBackgroundMusic();
            AudioSessionManager.getInstance().onVoiceStop();
            if (playListener != null) {
                playListener.onCompletion();
            }
        }

        @Override
        public void onError(String errorMsg) {
            if (playListener != null) {
                playListener.onError(errorMsg);
            }
        }

        @Override
        public void onPause() {
            PlayerListenerHelper.onPause(this);
        }

        @Override
        public void onPlaying(long curPosition) {
            if (playListener != null) {
                playListener.onPlaying(curPosition);
            }
        }

        @Override
        public void onPrepared() {
            // Without a current clip nothing is marked as playing and the outside listener is not
            // told.
            if (matchInfo == null) {
                return;
            }
            playing = true;
            matchInfo.setPlaying(true);
            updatePlayState(true);
            // Background music is paused only once the voice is ready, and it is resumed in
            // onCompletion.
            pauseBackgroundMusic();
            AudioSessionManager.getInstance().onVoiceStart();
            if (playListener != null) {
                playListener.onPrepared();
            }
        }
    };

    //是否停止了背景音乐
    private volatile boolean pausedBackgroundMusic;

    /**
     * 暂停背景音乐
     */
    private void pauseBackgroundMusic() {
        // Reset first so a true left over from an earlier clip cannot cause a resume when the
        // music was not playing this time.
        pausedBackgroundMusic = false;
        if (MusicPlayerManager.getInstance().isPlaying()) {
            pausedBackgroundMusic = true;
            MusicPlayerManager.getInstance().pause();
        }
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        if (matchInfo == null) {
            return;
        }
        // Hands the URL and playCallback to the shared player; UI state changes only once the
        // callback reports onPrepared.
        AudioPlayerManager.getInstance().play(matchInfo.getVoiceUrl(), playCallback);
    }

    /**
     * 恢复背景音乐
     */
    private void resumeBackgroundMusic() {
        if (pausedBackgroundMusic) {
            MusicPlayerManager.getInstance().play();
            pausedBackgroundMusic = false;
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // Only asks the shared player to stop; the flag and the visuals change through
        // playCallback, not here.
        AudioPlayerManager.getInstance().stop();
    }

    /**
     * 更新播放状态
     */
    private void updatePlayState(boolean playing) {
        // Mode 1 drives only the SVGA and heartbeat and returns early, leaving the voice line and
        // the right SVGA untouched.
        binding.ivVoiceBarPlay.setImageResource(playing ? R.drawable.ic_voice_bar_play : R.drawable.ic_voice_bar_pause);
        if (mode == 1){
            if (playing) {
                binding.ivSvga.startAnimation();
                binding.ivHeartbeat.setVisibility(GONE);
            } else {
                binding.ivSvga.stopAnimation();
                binding.ivHeartbeat.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (playing) {
            binding.voiceLine.start();
            binding.ivSvgaRight.startAnimation();
            binding.ivSvagLine.setVisibility(GONE);
        } else {
            binding.voiceLine.stop();
            if (callMode) {
                binding.ivSvgaRight.stopAnimation();
                binding.ivSvagLine.setVisibility(VISIBLE);
            }
        }
    }

    public SVGAImageView getSVGAView() {
        // The right SVGA is visible only in call mode, so this returns the SVGA view that belongs
        // to the current look.
        if (binding.ivSvgaRight.getVisibility() == VISIBLE) {
            return binding.ivSvgaRight;
        }
        return binding.ivSvga;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached and unregistered on detach, so a detached bar receives no
        // events.
        EventBus.getDefault().register(this);
    }

    /**
     * 音频系统的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayEvent(AudioPlayStateEvent event) {
        // Only a bar that is playing reacts, so other bars ignore the event; delivered on the main
        // thread.
        if (playing && event.shouldStop()) {
            stopPlayback();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置声音显示的宽度
     *
     * @param voiceLineWidth 宽度
     */
    public void setLineWidth(int voiceLineWidth) {
        // Changes the drawn width of the voice line, unlike setVoiceLineWidth, which changes its
        // layout width.
        binding.voiceLine.setLineWidth(voiceLineWidth);
    }

    /**
     * 设置播放器监听
     *
     * @param playerListener 监听
     */
    public void setOnPlayListener(PlayerListener playerListener) {
        this.playListener = playerListener;
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(int px) {
        binding.tvVoiceDuration.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * 设置声音显示的宽度
     *
     * @param voiceLineWidth 宽度
     */
    public void setVoiceLineWidth(int voiceLineWidth) {
        // Edits the layout params in place without setLayoutParams or requestLayout, so the new
        // width appears on the next layout pass.
        binding.voiceLine.getLayoutParams().width = voiceLineWidth;
    }

    /**
     * 设置信息类
     *
     * @param lorsaFenInfo 信息类
     */
    public void setLorsaFenInfo(LorsaFenInfo lorsaFenInfo) {
        // A null argument is ignored and the previous clip stays.
        if (lorsaFenInfo == null) {
            return;
        }
        this.matchInfo = lorsaFenInfo;
        // When this clip is already playing, the player's listener is pointed back at this bar so
        // that later events from that playback update this view.
        if (matchInfo.isPlaying()) {
            AudioPlayerManager.getInstance().setPlayerListener(playCallback);
        }
        if (matchInfo != null) {
            updatePlayState(matchInfo.isPlaying());
        }
        // Both duration texts show whole seconds, e.g. a length of 15 becomes 15s, formatted in
        // the default locale.
        binding.tvVoiceDuration.setText(String.format(Locale.getDefault(), "%ds", lorsaFenInfo.getVoiceLength()));
        binding.tvLeftDuration.setText(String.format(Locale.getDefault(), "%ds", lorsaFenInfo.getVoiceLength()));
    }
}

package com.dratavan.erban.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solnobex.android.asmr.databinding.LayoutBottomViewBinding;

import java.util.Locale;

import ui.usercard.BottomViewListener;

/**
 * The room's bottom bar (layout_bottom_view): message input, emoji, gifts, private messages,
 * microphone and speaker switches, more operations, the first-charge tip and the time spent in
 * the room for the viewing reward. Clicks go to the BottomViewListener; switch states are shown
 * as the buttons' selected state.
 */
public class BottomView extends FrameLayout {

    private final LayoutBottomViewBinding binding;
    private BottomViewListener listener;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutBottomViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.iconRoomMoreOperation.setOnClickListener(v -> {
            if (listener != null) listener.onMoreClick();
        });
        binding.iconRoomOpenMic.setOnClickListener(v -> {
            if (listener != null) listener.onMicClick();
        });
        binding.iconRoomOpenRemoteMic.setOnClickListener(v -> {
            if (listener != null) listener.onRemoteMuteClick();
        });
        binding.ivRoomMessage.setOnClickListener(v -> {
            if (listener != null) listener.onMessageClick();
        });
        binding.iconRoomFace.setOnClickListener(v -> {
            if (listener != null) listener.onFaceClick();
        });
        binding.iconRoomSendGift.setOnClickListener(v -> {
            if (listener != null) listener.onGiftClick();
        });
        OnClickListener inputClick = v -> {
            if (listener != null) listener.onInputClick();
        };
        binding.tvRoomSendMsgInput.setOnClickListener(inputClick);
        binding.iconRoomSendMsg.setOnClickListener(inputClick);
    }

    public void setBottomViewListener(BottomViewListener listener) {
        this.listener = listener;
    }

    /**
     * Selected means the microphone is open.
     */
    public void setMicBtnOpen(boolean open) {
        binding.iconRoomOpenMic.setSelected(open);
    }

    public void setMicBtnEnable(boolean enable) {
        binding.iconRoomOpenMic.setEnabled(enable);
        binding.iconRoomOpenMic.setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * Selected means the room's sound is on.
     */
    public void setRemoteMuteOpen(boolean open) {
        binding.iconRoomOpenRemoteMic.setSelected(open);
    }

    public void setMoreBtnEnable(boolean enable) {
        binding.iconRoomMoreOperation.setEnabled(enable);
        binding.iconRoomMoreOperation.setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * On a seat the microphone switch is shown.
     */
    public void onUpMic() {
        binding.iconRoomOpenMic.setVisibility(VISIBLE);
    }

    /**
     * Off the seats there is no microphone to switch.
     */
    public void onDownMic() {
        binding.iconRoomOpenMic.setVisibility(GONE);
    }

    public void updateMicState(boolean isOnMic) {
        setMicBtnEnable(isOnMic);
        if (!isOnMic) {
            setMicBtnOpen(false);
        }
    }

    public void setFirstChargeVisible(boolean visible) {
        binding.tvFirstChargeTips.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Time spent in the room, in seconds, shown as minutes and seconds under the reward icon.
     */
    public void setViewTime(int seconds) {
        int value = Math.max(seconds, 0);
        binding.tvRewardTime.setText(String.format(Locale.US, "%02d:%02d", value / 60, value % 60));
        binding.tvRewardTime.setVisibility(VISIBLE);
    }
}

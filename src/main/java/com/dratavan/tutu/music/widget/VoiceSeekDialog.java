/*
 * A bottom sheet with two sliders from 0 to 100, one for music volume and one for recording
 * volume, each beside a percentage label. onCreate reads both starting values from PlayerModel and
 * wires the sliders. It also pins the sheet open and stretches the window with no dim. After that,
 * onProgressChanged sends each move to PlayerModel and updates the matching label.
 */
package com.dratavan.tutu.music.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.music.model.PlayerModel;

public class VoiceSeekDialog extends BottomSheetDialog implements SeekBar.OnSeekBarChangeListener{

    private SeekBar musicVoiceSeek;
    private TextView musicVoiceNumber;
    private TextView recordingVoiceNumber;
    private SeekBar recordingVoiceSeek;
    /**
     * Kept so onCreate can read the sheet's peek height from the resources.
     */
    private Context context;

    public VoiceSeekDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_seek);
        setCanceledOnTouchOutside(true);
        musicVoiceSeek = (SeekBar) findViewById(R.id.music_voice_seek);
        musicVoiceSeek.setMax(100);
        // Progress is set before the listener is attached, so opening the dialog does not write
        // the current volume back to the player.
        musicVoiceSeek.setProgress(PlayerModel.get().getCurrentVolume());
        musicVoiceSeek.setOnSeekBarChangeListener(this);
        recordingVoiceSeek = (SeekBar) findViewById(R.id.voice_seek);
        recordingVoiceSeek.setMax(100);
        recordingVoiceSeek.setProgress(PlayerModel.get().getCurrentRecordingVolume());
        recordingVoiceSeek.setOnSeekBarChangeListener(this);

        musicVoiceNumber = (TextView) findViewById(R.id.music_voice_number);
        recordingVoiceNumber = (TextView) findViewById(R.id.voice_number);
        // Labels show the raw 0–100 value with a percent sign, e.g. a volume of 75 shows "75%".
        musicVoiceNumber.setText(PlayerModel.get().getCurrentVolume() + "%");
        recordingVoiceNumber.setText(PlayerModel.get().getCurrentRecordingVolume() + "%");
        //配置底部弹窗的行为和弹出高度
        FrameLayout bottomSheet = findViewById(carbon.R.id.design_bottom_sheet);
        // The sheet is made non-hideable and skips the collapsed state, so it cannot be dragged
        // away. Its peek height comes from dialog_gift_height and is applied with animation.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) context.getResources()
                    .getDimension(R.dimen.dialog_gift_height), true);
            setDismissWithAnimation(true);
        }
        // Width and height are set to MATCH_PARENT after the content view is set, so the dialog
        // window fills the screen.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        //这一句去除蒙层
        window.setDimAmount(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any seek bar other than musicVoiceSeek is treated as the recording slider. For example,
        // moving that slider to 40 calls seekRecordingVolume(40) and shows "40%".
        if (seekBar == musicVoiceSeek){
            PlayerModel.get().seekVolume(progress);
            musicVoiceNumber.setText(progress + "%");
        } else {
            PlayerModel.get().seekRecordingVolume(progress);
            recordingVoiceNumber.setText(progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

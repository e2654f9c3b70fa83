/*
 * Asks the user for a custom number of minutes and starts a chat-room countdown of that length.
 * The text watcher keeps input at or below 120 minutes. onConfirmClick validates the value and
 * calls startCountdown, which logs a statistics event and subscribes to the room model's countdown
 * request. Success dismisses the dialog and failure shows the error message. The subscription is
 * stored so it can be disposed when the dialog leaves the window.
 */
package com.dratavan.erban.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.avroom.widget.BaseInputDialog;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

public class CustomTimeDialog extends BaseInputDialog {
    private Disposable countdownDisposable;

    public CustomTimeDialog(Context context) {
        super(context, 6);
    }

    @Override
    protected void addTextWatcher() {
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String value = s.toString();
                // Empty input is allowed while typing; the confirm button reports it instead.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                int val = NimAccountUtils.toInt(value);
                int max = 120;
                // Clamp the entered minutes to the maximum
                if (val > max) {
                    String data = String.valueOf(max);
                    etContent.setText(data);
                    etContent.setSelection(data.length());
                    ToastUtils.show(getContext().getString(R.string.tips_max_custom_timer, max));
                }
            }
        });
    }

    @Override
    protected void applyDialogMode() {
        super.applyDialogMode();
        // Number-only input means the field can hold digits but no sign or decimal point.
        etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        etContent.setHint(R.string.hints_timer_custom);
        tvTitle.setText(R.string.title_room_mic_timer_custom);
    }

    @Override
    protected void onCancelClick() {
        dismiss();
    }

    @Override
    protected void onConfirmClick() {
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getContext().getString(R.string.tips_input_timer_custom_time));
            return;
        }
        int val = NimAccountUtils.toInt(content);
        // Zero is rejected with the same message as empty input, so only a positive minute count
        // starts a countdown.
        if (val == 0) {
            ToastUtils.show(getContext().getString(R.string.tips_input_timer_custom_time));
            return;
        }
        // Minutes are converted to seconds, so 30 becomes 1800 and the 120-minute cap gives at
        // most 7200.
        startCountdown(val * 60);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing the request here means neither callback can run against a dialog that is no
        // longer attached.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    private void startCountdown(int timeInSeconds) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_MORE_TIMER_CUSTOM,
                "点击更多-计时器开关-设置时长为自定义的总次数");
        // The request is not started until subscribe, so the field holds the live subscription
        // from then on.
        countdownDisposable = ChatRoomManager.getModel()
                .startCountdown(timeInSeconds)
                .subscribe(this::onCountdownStarted, CustomTimeDialog::onCountdownError);
    }

    private void onCountdownStarted(String res) throws Throwable {
        dismiss();
    }

    /**
     * Static because it uses no dialog state; the dialog stays open so the user can retry.
     */
    private static void onCountdownError(Throwable throwable) throws Throwable {
        ToastUtils.show(throwable.getMessage());
    }
}

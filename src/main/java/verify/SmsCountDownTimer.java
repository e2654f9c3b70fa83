/*
 * Drives a TextView through a countdown started with start(). On each tick, which CountDownTimer
 * delivers every countDownInterval milliseconds, the view becomes unclickable and shows the
 * remaining whole seconds through a formatted string resource in grey. When the timer finishes,
 * the view shows its idle text again, becomes clickable and turns dark.
 */
package verify;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;

public class SmsCountDownTimer extends CountDownTimer{
    private TextView textView;

    /**
     *
     * @param millisInFuture The number of millis in the future from the call
     *   to {link #start()} until the countdown is done and {link #onFinish()}
     *   is called.
     * @param countDownInterval The interval along the way to receive
     *   {link #onTick(long)} callbacks.
     */
    public SmsCountDownTimer(TextView textView,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText(AppContextHolder.getContext().getString(R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
        textView.setClickable(true);
        textView.setTextColor(textView.getResources().getColor(com.solnobex.android.asmr.R.color.color_1A1A1A));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Integer division truncates, so 59500 ms left shows as 59.
        long seconds = millisUntilFinished / 1000;
        textView.setText(AppContextHolder.getContext().getString(com.solnobex.android.asmr.R.string.sms_count_down_tip,seconds));
        textView.setTextColor(textView.getResources().getColor(com.solnobex.android.asmr.R.color.common_text_color_B5B5B5));
        // The formatted text is wrapped again so its first two characters get a grey span; setSpan
        // throws if that text is shorter than two characters.
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textView.getResources().getColor(com.solnobex.android.asmr.R.color.common_text_color_B5B5B5));
        spannableString.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}

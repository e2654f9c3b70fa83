/*
 * Shows a centred popup that names a finished LiveTask. setTask must be called before the dialog
 * is first shown, because onCreate reads the task's description to build the message. Back presses
 * and outside taps are ignored, so the close icon is the only way out. Its click reaches
 * onViewClicked through the binding class.
 */
package com.dratavan.erban.room.widget.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseSdDialog;
import com.dratavan.xchat_android_core.room.bean.LiveTask;

public class RoomDailyTaskFinishedDialog extends BaseSdDialog {

    @BindView(R.id.tv_words)
    TextView wordsView;
    private LiveTask task;

    public RoomDailyTaskFinishedDialog(Context context) {
        super(context);
    }

    public void setTask(LiveTask task) {
        this.task = task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_daily_task_finished);
        ButterKnife.bind(this);
        // With both cancel routes disabled, dismiss in onViewClicked is the only exit.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // The fixed size is given in dp and converted to pixels, so the popup keeps the same
            // physical size across screen densities.
            params.width = ScreenUtils.dpToPx(getContext(), 311.0);
            params.height = ScreenUtils.dpToPx(getContext(), 317.0);
            params.dimAmount = 0.5f;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params );
        }
        // onCreate runs once, on the first show. The task must already be set by then, and a later
        // setTask call does not change the text.
        wordsView.setText(getContext().getString(R.string.text_task_finished, task.getDescription()));
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}

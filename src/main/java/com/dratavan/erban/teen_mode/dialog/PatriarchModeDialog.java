/*
 * Dialog that prompts about teen mode and offers a path into PatriarchModeActivity. onCreate sets
 * the content and the ButterKnife bindings. show() then sizes the window, stores the time of
 * showing for the current uid in shared preferences, and fills in the texts from the cached user's
 * isParentMode. With the mode on, the confirm button reads as close and leads to the settings
 * screen. With it off, a separate set link leads there and confirm only dismisses.
 */
package com.dratavan.erban.teen_mode.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseSdDialog;
import com.dratavan.erban.teen_mode.activity.PatriarchModeActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

public class PatriarchModeDialog extends BaseSdDialog {

    @BindView(R.id.tv_set_pm)
    TextView tvSetPm;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.img_close)
    ImageView imgClose;

    public PatriarchModeDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_patriarch_mode);
        ButterKnife.bind(this);
        // Both a back press and a tap outside dismiss the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.tv_set_pm, R.id.tv_confirm, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_set_pm:
                Intent intent = new Intent(context, PatriarchModeActivity.class);
                context.startActivity(intent);
                dismiss();
                break;
            // The confirm label depends on the mode, so this only navigates when the mode is on;
            // in the off state it is a plain acknowledgement.
            case R.id.tv_confirm:
                UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
                if (userInfo != null && userInfo.isParentMode()) {
                    Intent intentToPM = new Intent(context, PatriarchModeActivity.class);
                    context.startActivity(intentToPM);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        // 窗口获取焦点后强制刷新一次
        if (hasFocus && window != null) {
            View decorView = window.getDecorView();
            if (decorView.getHeight() == 0 || decorView.getWidth() == 0) {
                decorView.requestLayout();
            }
        }
    }

    @Override
    public void show() {
        // super.show() runs first because it creates the dialog and calls onCreate, which binds
        // the views used below; the window attributes are then applied to the live window.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a screen 1080 pixels wide gives a dialog 918 pixels wide.
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.85f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.4f;
            window.setAttributes(params);
        }
        // The key joins a fixed prefix with the current uid, so each account keeps its own
        // last-shown time in milliseconds.
        SharedPreferenceUtils.put("key_youth_model_state" + AuthModel.get().getCurrentUid(), System.currentTimeMillis());

        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo != null && userInfo.isParentMode()) {
            tvConfirm.setSelected(true);
            tvSetPm.setVisibility(View.GONE);
            imgClose.setVisibility(View.VISIBLE);
            tvTips.setText(getContext().getString(R.string.patriarch_mode_close_tips));
            tvConfirm.setText(getContext().getString(R.string.text_close_teen_mode));
        } else {
            tvConfirm.setSelected(false);
            tvSetPm.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.GONE);
            tvTips.setText(getContext().getString(R.string.text_dialog_pm_notice));
            tvConfirm.setText(getContext().getString(R.string.iknow));
        }
    }

}

/*
 * Password screen that both sets a four-character teen-mode password, turning the mode on, and
 * checks it, turning the mode off. init chooses the flow from the cached user's isParentMode. When
 * the mode is on, the title, tips and confirm button are hidden and the fourth typed character
 * submits at once. When it is off, the user enters the password, taps next, enters it again and
 * confirms. Only the confirm button's visibility and its label tell the flows and steps apart, and
 * firstPassword holds the first entry. On success submitPatriarchMode flips the local user flags,
 * broadcasts the change over EventBus, leaves the chat room and closes the screen.
 */
package com.dratavan.erban.teen_mode.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.flag.FlagHolder;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.ActivityPatriarchPwdBinding;
import com.dratavan.erban.base.BaseBindingActivity;
import com.dratavan.xchat_android_core.room.event.ExitRoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import org.greenrobot.eventbus.EventBus;

import annotation.LayoutId;

@LayoutId(R.layout.activity_patriarch_pwd)
public class PatriarchPwdActivity extends BaseBindingActivity<ActivityPatriarchPwdBinding> {

    /**
     * Holds the first entry between the next-step tap and the confirm tap; it stays null until the
     * next-step branch runs.
     */
    private String firstPassword;

    @Override
    protected void init() {
        initTitleBar("");
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // Without a cached user neither flow knows which direction to take, so the screen closes
        // at once.
        if (userInfo == null) {
            toast(R.string.toast_teen_mode_user_info_null);
            finish();
            return;
        }
        mBinding.parentModeHint.setVisibility(View.GONE);
        if (userInfo.isParentMode()) {
            mBinding.parentModeHint.setVisibility(View.VISIBLE);
            mBinding.titleText.setVisibility(View.GONE);
            mBinding.tipsText.setVisibility(View.GONE);
            mBinding.confirmButton.setVisibility(View.GONE);
            // With the title and button hidden, the input is centred and loses the side margins
            // meant for the full form.
            centerPasswordInput();
        }

        mBinding.confirmButton.setOnClickListener(v -> onNextOrConfirmClicked(v));
        mBinding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Four characters is the full length. In unlock mode (button hidden) this submits
                // at once; otherwise it only enables the button. Clearing the field with
                // setText("") also lands here with length 0 and disables the button again.
                if (s.length() == 4) {
                    if (mBinding.confirmButton.getVisibility() == View.GONE) {
                        submitPatriarchMode();
                    } else {
                        setConfirmEnabled(true);
                    }
                } else {
                    setConfirmEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onNextOrConfirmClicked(View view) {
        // The step is chosen by comparing the button's visible label, so editing the next-step
        // string resource also changes this check. Example: type 1234 and tap next, firstPassword
        // becomes "1234" and the field clears; typing 1235 and confirming shows the mismatch toast
        // and keeps the screen open.
        if (getString(R.string.text_teen_mode_next_step).equals(mBinding.confirmButton.getText().toString())) {
            firstPassword = mBinding.passwordInput.getText().toString();
            mBinding.passwordInput.setText("");
            mBinding.titleText.setText(R.string.text_teen_mode_input_pwd_again);
            mBinding.tipsText.setText(R.string.tips_teen_mode_set_pwd);
            mBinding.confirmButton.setText(R.string.text_teen_mode_ok);
        } else {
            // If firstPassword is still null, the comparison is skipped and the entry is submitted
            // as typed.
            if (firstPassword != null && !firstPassword.equals(mBinding.passwordInput.getText().toString())) {
                toast(R.string.toast_teen_mode_pwd_not_right);
                return;
            }
            submitPatriarchMode();
        }
    }

    private void centerPasswordInput() {
        ViewGroup.LayoutParams layoutParams = mBinding.passwordInput.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.leftMargin = 0;
            params.rightMargin = 0;
            mBinding.passwordInput.setLayoutParams(params);
        }
    }

    private void submitPatriarchMode() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null) {
            return;
        }
        String pwd = mBinding.passwordInput.getText().toString();
        // The second argument is the target state: 0 when the mode is currently on (close), 1 when
        // it is off (open). The raw input is passed through DESAndBase64 before sending, and
        // bindToLifecycle ties the request to this activity's lifecycle.
        UserModel.get().openOrClosePatriarchMode(DESAndBase64(pwd), userInfo.isParentMode() ? 0 : 1)
                .compose(bindToLifecycle())
                .subscribe(new DontWarnObserver<String>() {
                    @Override
                    public void accept(String success, String errorMsg) {
                        super.accept(success, errorMsg);
                        // On failure the input is cleared, so the four-character auto-submit can
                        // fire again on the next attempt.
                        if (errorMsg != null) {
                            toast(errorMsg);
                            mBinding.passwordInput.setText("");
                        } else {
                            UserInfo u = UserModel.get().getCacheLoginUserInfo();
                            if (u == null) {
                                return;
                            }
                            // The toast is chosen before the flag is flipped, so a user who was in
                            // the mode sees the closed message.
                            toast(u.isParentMode() ? getString(R.string.toast_teen_mode_closed) : getString(R.string.toast_teen_mode_opened));
                            // 生效
                            u.setParentMode(!u.isParentMode());
                            // 设置密码成功
                            u.setHasSetParentPwd(true);
                            // Posted after the flip, so FlagHolder carries the new state.
                            EventBus.getDefault().post(new FlagHolder(u.isParentMode()));
                            // 退出房间
                            if (EventBus.getDefault().hasSubscriberForEvent(ExitRoomEvent.class)) {
                                // Posted only when something is registered for ExitRoomEvent;
                                // exitRoom on the room model is called either way.
                                EventBus.getDefault().post(new ExitRoomEvent());
                            }
                            AbsNimLog.e("PatriarchPwdActivity", "commit -> exitRoom");
                            ChatRoomManager.getModel().exitRoom(null);
                            // 修改青少年模式刷新个人信息
                            EventBus.getDefault().post(new LoginUserInfoUpdateEvent());
                            finish();
                        }
                    }
                });
    }

    private void setConfirmEnabled(boolean enabled) {
        // Along with enabling, the text colour switches between color_333333 and color_B3B3B3 so
        // the disabled state can be seen.
        mBinding.confirmButton.setEnabled(enabled);
        if (enabled) {
            mBinding.confirmButton.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_333333));
        } else {
            mBinding.confirmButton.setTextColor(getResources().getColor(R.color.color_B3B3B3));
        }
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected int getStatusBarType() {
        return 4;
    }

    @Override
    protected boolean isMaskNightMode() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needAddMask()) {
            addNightModeMask();
        }
    }
}

/*
 * Resets a password with a phone number, a verification code and a new password, sending all three
 * to AuthModel.requestResetPsw. One TextWatcher keeps the submit button enabled only while all
 * three fields are non-empty. The validators run again when a code is requested and when the form
 * is submitted. If the cached login user has a phone, that number is filled in and locked. A code
 * request locks both code buttons, a 60-second countdown runs after success, and onDestroy cancels
 * the timer.
 */
package com.dratavan.erban.ui.login.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityForgetPswBinding;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import app.keyboard.KeyboardUtils;
import verify.CodeValidator;
import verify.PasswordValidator;
import verify.PhoneValidator;

/**
 * <p> 忘记密码界面</p>
 */
public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {

    private ActivityForgetPswBinding binding;
    /**
     * The active resend timer, or null; startCountDown and cancelCountDown keep at most one
     * running.
     */
    private CountDownTimer countDownTimer;

    /**
     * Each validator is reused across checks; after a failed check, its getErrorMessage is shown
     * as a toast.
     */
    private PhoneValidator phoneValidator = new PhoneValidator();
    private PasswordValidator passwordValidator = new PasswordValidator();
    private CodeValidator codeValidator = new CodeValidator();

    /**
     * Shared by etCode, etPhone and etPassword, so any edit rechecks all three fields.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    /**
     * Enables tvModify only when all three fields have text. Validity is checked only when the
     * button is tapped.
     */
    private void updateSubmitButton() {
        if (binding.etCode.getText() != null && !TextUtils.isEmpty(binding.etCode.getText().toString()) &&
                binding.etPhone.getText() != null && !TextUtils.isEmpty(binding.etPhone.getText().toString()) &&
                binding.etPassword.getText() != null && !TextUtils.isEmpty(binding.etPassword.getText().toString())) {
            binding.tvModify.setEnabled(true);
        } else {
            binding.tvModify.setEnabled(false);
        }
    }

    /**
     * 发送验证码
     *
     * @param isVoiceCode 是否语音验证码
     */
    @SuppressLint("CheckResult")
    private void requestSmsCode(boolean isVoiceCode) {
        // A phone that fails PhoneValidator is rejected before any button state changes.
        if (!phoneValidator.checkPhone(binding.etPhone.getText().toString())) {
            toast(phoneValidator.getErrorMessage());
            return;
        }

        String phone = binding.etPhone.getText().toString();
        // Both buttons are locked until the request fails or the countdown finishes.
        binding.tvGetCode.setClickable(false);
        binding.tvVoiceSms.setClickable(false);
        binding.tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a_deffffff));
        binding.tvVoiceSms.setAlpha(.5f);
        // 语音获取验证码
        if (isVoiceCode) {
            // The voice path uses AuthModel.smsLoginCodeVoice and the text path uses
            // CodeModel.sendCode. Both pass the same second argument, 3, and both are bound to the
            // activity lifecycle up to DESTROY.
            AuthModel.get().smsLoginCodeVoice(phone, 3)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((s, throwable) -> {
                        // A null throwable means success: the returned string is shown and the
                        // countdown starts. Otherwise the buttons return to their unlocked colours
                        // and text, and the error message is shown.
                        if (throwable == null) {
                            toast(s);
                            startCountDown();
                        } else {
                            binding.tvGetCode.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
                            binding.tvGetCode.setClickable(true);
                            binding.tvVoiceSms.setClickable(true);
                            binding.tvVoiceSms.setAlpha(1f);
                            binding.tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2_7affffff));
                            toast(throwable.getMessage());
                        }
                    });
        } else {
            CodeModel.get().sendCode(phone, 3)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe((s, throwable) -> {
                        if (throwable == null) {
                            toast(s);
                            startCountDown();
                        } else {
                            // Same recovery as the voice branch, so both request types leave the
                            // buttons in the same state after an error.
                            binding.tvGetCode.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
                            binding.tvGetCode.setClickable(true);
                            binding.tvVoiceSms.setClickable(true);
                            binding.tvVoiceSms.setAlpha(1f);
                            binding.tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2_7affffff));
                            toast(throwable.getMessage());
                        }
                    });
        }
    }


    private void initListeners() {
        binding.ivBack.setOnClickListener(this);
        binding.tvModify.setOnClickListener(this);
        binding.tvGetCode.setOnClickListener(this);
        binding.tvVoiceSms.setOnClickListener(this);

        // One watcher serves all three fields, matching updateSubmitButton's three-way check.
        binding.etCode.addTextChangedListener(textWatcher);
        binding.etPhone.addTextChangedListener(textWatcher);
        binding.etPassword.addTextChangedListener(textWatcher);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        cancelCountDown();
        // Runs for 60 s with one tick per second, showing whole seconds (59,400 ms shows 59). Each
        // tick locks the buttons again, and onFinish unlocks them.
        countDownTimer = new CountDownTimer(60_000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvGetCode.setClickable(false);
                binding.tvVoiceSms.setClickable(false);
                long leftTime = millisUntilFinished / 1000;
                binding.tvGetCode.setText(getString(R.string.sms_count_down_tip, leftTime));
                binding.tvGetCode.setTextColor(ContextCompat.getColor(ForgetPswActivity.this, R.color.color_1a1a1a_deffffff));
                binding.tvVoiceSms.setAlpha(.5f);
            }

            @Override
            public void onFinish() {
                binding.tvGetCode.setText(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
                binding.tvGetCode.setClickable(true);
                binding.tvVoiceSms.setClickable(true);
                binding.tvVoiceSms.setAlpha(1f);
                binding.tvGetCode.setTextColor(ContextCompat.getColor(ForgetPswActivity.this, R.color.color_b2b2b2_7affffff));
            }
        }.start();
    }

    private void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initViews() {
        // With a cached phone, the field is filled and made unfocusable so it cannot be edited. It
        // is still validated on submit.
        if (UserModel.get().getCacheLoginUserInfo() != null && !TextUtils.isEmpty(UserModel.get().getCacheLoginUserInfo().getPhone())) {
            binding.etPhone.setText(UserModel.get().getCacheLoginUserInfo().getPhone());
            binding.etPhone.clearFocus();
            binding.etPhone.setFocusable(false);
            binding.etPhone.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in the order phone, password, code, and the first failure toasts its message
        // and stops. For example, a valid phone with a rejected password never reaches the code
        // check.
        if (v == binding.tvModify) {
            if (!phoneValidator.checkPhone(binding.etPhone.getText().toString())) {
                toast(phoneValidator.getErrorMessage());
                return;
            }
            String phone = binding.etPhone.getText().toString();

            if (!passwordValidator.validate(binding.etPassword.getText().toString())) {
                toast(passwordValidator.getErrorMessage());
                return;
            }
            String password = binding.etPassword.getText().toString();

            if (!codeValidator.checkCode(binding.etCode.getText().toString())) {
                toast(codeValidator.getErrorMessage());
                return;
            }
            String code = binding.etCode.getText().toString();

            // On success, a toast is shown and the screen closes. On error, only the message is
            // shown, so the form stays filled for a retry.
            AuthModel.get().requestResetPsw(phone, code, password)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(String s) {
                            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_b7a0a91d275e15b42bdda20813c92f93));
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            toast(e.getMessage());
                        }
                    });
        }
        if (v == binding.tvGetCode) {
            requestSmsCode(false);
        }
        if (v == binding.tvVoiceSms) {
            requestSmsCode(true);
        }
        // Back only finishes; unlike BinderPhoneActivity, it does not log out.
        if (v == binding.ivBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityForgetPswBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that its callbacks no longer update the views once the activity is
        // destroyed.
        cancelCountDown();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that reach the activity itself, not those consumed by child views, hide the
        // keyboard. The event is still passed on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 触屏收起键盘
            KeyboardUtils.hideKeyboard(this);
        }
        return super.onTouchEvent(event);
    }
}

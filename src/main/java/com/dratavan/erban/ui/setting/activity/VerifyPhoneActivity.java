/*
 * Runs a two-step phone flow on one screen: the user first receives an SMS or voice code for a
 * number and verifies it, then, unless the screen was opened to reset or recover a password, the
 * same views are reset so a new number can be bound. Clicks go through onClick to sendCode or
 * submitVerify. The fields bindMode and codeType record the current step, so after verification
 * submitVerify calls bindPhone and new codes use type 4. A sent code starts a 60-second countdown
 * that locks both send options, and a successful bind shows BindSuccessDialog, whose close
 * callback finishes the activity.
 */
package com.dratavan.erban.ui.setting.activity;

import io.reactivex.rxjava3.functions.Function;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityVerifyPhoneBinding;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.login.BindSuccessDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 修改绑定手机号
 */
public class VerifyPhoneActivity extends BaseActivity implements View.OnClickListener, BindSuccessDialog.CloseListener {

    private ActivityVerifyPhoneBinding binding;
    /**
     * Read from the "isForgetPwd" extra. When true, a verified code returns RESULT_OK to the
     * caller instead of moving to the bind step, and codes are sent with type 6.
     */
    private boolean forgetPwd;
    /**
     * The running 60-second countdown, or null. It is cancelled before a new one starts, when the
     * step changes and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created on the first successful bind and reused, then released in onDestroy.
     */
    private BindSuccessDialog bindSuccessDialog;
    /**
     * False for the verify step and set true by switchToBindPhone; it chooses which request
     * submitVerify sends.
     */
    private boolean bindMode;
    /**
     * Code type sent with each request: 7 by default, 6 when forgetPwd is set at send time, and 4
     * once verification succeeds, so codes requested in the bind step carry type 4.
     */
    private int codeType = 7;
    /**
     * Read from the "resetPwd" extra. When true, a verified code opens ModifyPwdActivity instead
     * of the bind step, and it is checked before forgetPwd.
     */
    private boolean resetPwd;

    /**
     * Opens the screen for a result with request code 1001; the caller gets RESULT_OK only when
     * forgetPwd is true and the code verifies. No "resetPwd" extra is set, so it reads as false.
     */
    public static void startForResult(Activity context, boolean forgetPwd) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra("isForgetPwd", forgetPwd);
        context.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityVerifyPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
    }

    private void initView() {
        initTitleBar(AppContextHolder.getContext().getString(R.string.md5_cb0a7d1f73387d176440be820cf5bb5f));

        // Both extras default to false, which selects the change-phone flow that ends in the bind
        // step.
        forgetPwd = getIntent().getBooleanExtra("isForgetPwd", false);
        resetPwd = getIntent().getBooleanExtra("resetPwd", false);

        // When the cached user already has a phone, it is filled in and locked so the first step
        // can only verify that number; switchToBindPhone later clears and unlocks it.
        if (UserModel.get().getCacheLoginUserInfo() != null && !TextUtils
                .isEmpty(UserModel.get().getCacheLoginUserInfo().getPhone())) {
            binding.etPhone.setText(UserModel.get().getCacheLoginUserInfo().getPhone());
            binding.etPhone.setEnabled(false);
        }

        binding.btnGetCode.setOnClickListener(this);
        binding.btnRegist.setOnClickListener(this);
        binding.tvVoiceSms.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    private void sendCode(boolean voice) {
        // forgetPwd overrides the stored type on every send, including the default 7.
        if (forgetPwd) {
            codeType = 6;
        }
        getDialogManager().showProgressDialog(this, getString(R.string.md5_26b5bd4947df8be257c59dde927b400c));
        String phoneNum = binding.etPhone.getText().toString();
        Single<String> single;
        // Voice and text codes come from different models but share the same codeType and result
        // handling.
        if (voice) {
            single = AuthModel.get().smsLoginCodeVoice(phoneNum, codeType);
        } else {
            single = CodeModel.get().sendCode(phoneNum, codeType);
        }
        // bindToLifecycle ties the request to the activity lifecycle. The two-argument callback
        // gets a null throwable on success, so the branch chooses between starting the countdown
        // and restoring the buttons; both paths dismiss the progress dialog shown above.
        single.compose(bindToLifecycle())
                .subscribe((sendCodeResult, throwable) -> {
                    if (throwable == null) {
                        onSendCodeSuccess();
                    } else {
                        resetSendCodeButton(throwable);
                    }
                });
    }

    private void onSendCodeSuccess() {
        getDialogManager().dismissDialog();
        toast(AppContextHolder.getContext().getString(R.string.md5_d4a3480ac5541e3f296ee7bd836e349a));
        startCountDown();
    }

    /**
     * Restores the send button's text, colour and clickability and re-enables the voice option,
     * then shows the error message, so a failed send can be retried right away.
     */
    private void resetSendCodeButton(Throwable throwable) {
        getDialogManager().dismissDialog();
        binding.btnGetCode.setText(AppContextHolder.getContext().getString(R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
        binding.btnGetCode.setClickable(true);
        // 改变语音验证码
        binding.tvVoiceSms.setClickable(true);
        binding.tvVoiceSms.setAlpha(1f);
        binding.btnGetCode.setTextColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.color_b2b2b2_7affffff));
        toast(throwable.getMessage());
    }

    private void submitVerify() {
        // Both fields must be non-empty before any request is made; each check stops with its own
        // toast.
        if (TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            toast(AppContextHolder.getContext().getString(R.string.md5_a11685cb93439d5d53deaf71afbdb4df));
            return;
        }
        if (TextUtils.isEmpty(binding.etCode.getText().toString())) {
            toast(AppContextHolder.getContext().getString(R.string.md5_4cfbab74b0b2aa2f78172838ecd30a07));
            return;
        }
        if (bindMode) {
            getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(R.string.md5_26b5bd4947df8be257c59dde927b400c));
            // Bind step: sends the current uid, the new number, the code and the session ticket.
            PayModel.get()
                    .bindPhone(String.valueOf(AuthModel.get().getCurrentUid()), binding.etPhone.getText().toString(),
                            binding.etCode.getText().toString(), AuthModel.get().getTicket())
                    .compose(this.bindToLifecycle())
                    .flatMap(new Function<ServiceResult<String>, SingleSource<String>>() {
                        @Override
                        public SingleSource<String> apply(ServiceResult<String> ssiApiResult) throws Exception {
                            // A response flagged unsuccessful becomes an error that carries the
                            // server message, so onError handles transport failures and rejected
                            // binds with one toast.
                            if (ssiApiResult.isSuccess()) {
                                return Single
                                        .just(AppContextHolder.getContext().getString(R.string.md5_69be671786f62ce872f87de1ab761746));
                            } else {
                                return Single.error(new Throwable(ssiApiResult.getMessage()));
                            }
                        }
                    })
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(String bindResult) {
                            getDialogManager().dismissDialog();
                            showBindSuccessDialog();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getDialogManager().dismissDialog();
                            toast(throwable.getMessage());
                        }
                    });
        } else {
            getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(R.string.md5_26b5bd4947df8be257c59dde927b400c));
            // Verify step: checks the code against the number currently in the field.
            PayModel.get().verifyCode(binding.etPhone.getText().toString(), binding.etCode.getText().toString())
                    .compose(bindToLifecycle())
                    .subscribe(new BeanObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            getDialogManager().dismissDialog();
                            // Set before the branches, but it only matters on the bind path, where
                            // the screen stays open and later sends use it.
                            codeType = 4;
                            // resetPwd takes precedence over forgetPwd: the password screen opens
                            // with argument 5 and this one finishes without setting a result.
                            if (resetPwd) {
                                ModifyPwdActivity.start(VerifyPhoneActivity.this,5);
                                finish();
                                return;
                            }
                            // With forgetPwd, the caller of startForResult receives RESULT_OK;
                            // otherwise the screen moves on to the bind step.
                            if (forgetPwd) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                switchToBindPhone();
                            }
                        }

                        @Override
                        public void onErrorMsg(String msg) {
                            getDialogManager().dismissDialog();
                            toast(msg);
                        }
                    });
        }
    }

    private void showBindSuccessDialog() {
        // The dialog is built once and reused. The listener is set on every show so that close()
        // finishes this activity.
        if (bindSuccessDialog == null) {
            bindSuccessDialog = new BindSuccessDialog(this);
        }
        bindSuccessDialog.setCloseListener(this);
        bindSuccessDialog.show();
    }

    /**
     * Turns the verify screen into the bind screen in place: it sets bindMode, changes the title,
     * and clears and unlocks both inputs so a new number can be entered.
     */
    private void switchToBindPhone() {
        bindMode = true;
        initTitleBar(AppContextHolder.getContext().getString(R.string.md5_c820d6e0ac5199a845a0f7e33517eff9));
        // CountDownTimer.cancel does not call onFinish, so the send button's text, colour and
        // clickability are restored by hand below; otherwise the button would stay locked with the
        // old countdown text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.text.setVisibility(View.GONE);
        binding.btnGetCode.setText(getString(com.solnobex.android.asmr.R.string.register_get_phone_code));
        binding.btnGetCode.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.appColor));
        binding.btnGetCode.setClickable(true);
        // 改变语音验证码
        binding.tvVoiceSms.setClickable(true);
        binding.tvVoiceSms.setAlpha(1f);
        binding.btnRegist.setText(AppContextHolder.getContext().getString(R.string.md5_939d5345ad4345dbaabe14798f6ac0f1));
        binding.etPhone.setText("");
        binding.etPhone.setEnabled(true);
        binding.etPhone.requestFocus();
        binding.etCode.setText("");
    }

    private void startCountDown() {
        // Any earlier timer is cancelled first so that two timers never write to the same buttons.
        cancelCountDown();
        // Runs for 60000 ms in total, ticking every 1000 ms. The buttons are locked again on every
        // tick and released only in onFinish.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnGetCode.setClickable(false);
                binding.tvVoiceSms.setClickable(false);
                // Whole seconds left, rounded down by integer division: 59800 ms gives 59.
                long seconds = millisUntilFinished / 1000;
                binding.btnGetCode.setText(getString(com.solnobex.android.asmr.R.string.sms_count_down_tip, seconds));
                binding.btnGetCode.setTextColor(ContextCompat.getColor(VerifyPhoneActivity.this, com.solnobex.android.asmr.R.color.color_1a1a1a_deffffff));
                binding.tvVoiceSms.setAlpha(0.5f);
            }

            @Override
            public void onFinish() {
                binding.btnGetCode.setText(AppContextHolder.getContext().getString(R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
                binding.btnGetCode.setClickable(true);
                // 改变语音验证码
                binding.tvVoiceSms.setClickable(true);
                binding.tvVoiceSms.setAlpha(1f);
                binding.btnGetCode.setTextColor(ContextCompat.getColor(VerifyPhoneActivity.this, com.solnobex.android.asmr.R.color.color_b2b2b2_7affffff));
            }
        };
        countDownTimer.start();
    }

    /**
     * CloseListener callback registered in showBindSuccessDialog; it ends the flow by finishing
     * the activity.
     */
    @Override
    public void close() {
        finish();
    }

    /**
     * Does nothing when no timer exists. Nulling the field makes a later call a no-op.
     */
    private void cancelCountDown() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Opens the screen without a result. resetPwd selects the password-change exit after
     * verification, and forgetPwd stays false.
     */
    public static void start(Context context, boolean resetPwd) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra("resetPwd", resetPwd);
        context.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnGetCode) {
            sendCode(false);
        }
        if (v == binding.btnRegist) {
            submitVerify();
        }
        // The voice option only works while the send button is clickable, which is when no
        // countdown is running.
        if (v == binding.tvVoiceSms && binding.btnGetCode.isClickable()) {
            sendCode(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps onTick from touching the binding after the activity is gone.
        cancelCountDown();

        // Dismisses and drops the dialog so it does not outlive its window.
        if (bindSuccessDialog != null) {
            bindSuccessDialog.dismiss();
            bindSuccessDialog.cancel();
            bindSuccessDialog = null;
        }
    }
}

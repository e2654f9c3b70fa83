/*
 * Makes a logged-in user bind a phone number, either in one step through the ConfigManager
 * singleton's sytaRex flow or by hand with an SMS or voice code sent through BindPhonePresenter.
 * onCreate starts the one-step flow at once. When AccountTypeUtils.enabled is false, it goes
 * straight to onBackPressed instead. Presenter results come back through the BinderPhoneView
 * callbacks, which dismiss the progress dialog or the ConfigManager loading, post a LoginEvent and
 * finish. A 60-second CountDownTimer keeps both code buttons locked after a code is sent. Every
 * onBackPressed also logs the user out, so leaving this screen without binding ends the session.
 */
package com.dratavan.erban.ui.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.databinding.ActivityBinderPhoneBinding;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.login.presenter.BindPhonePresenter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.LoginType;
import com.dratavan.xchat_android_core.auth.entity.OneKeyTokenInfo;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager;
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import account.AccountTypeUtils;
import bindphone.BinderPhoneView;
import logging.AppLogger;
import config.ConfigManager;
import sytarex.OneClickLoginDialogFactory;
import sytarex.AgreementSpanHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.NumberFormat;

@CreatePresenter(BindPhonePresenter.class)
public class BinderPhoneActivity extends BaseMvpActivity<BinderPhoneView, BindPhonePresenter>
        implements BinderPhoneView, View.OnClickListener {
    /**
     * The running resend timer, or null when none is active; cancelCountDown is the only place
     * that stops it and sets it back to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Compared with the codes that sytaRex passes to its two callbacks: successCode lets the
     * one-step flow go on, and cancelCode is checked only in the result callback, where it backs
     * out.
     */
    private final int successCode = 1000, cancelCode = 1011;
    /**
     * Set from the KEY_LOGIN_TYPE extra in onCreate and attached only to the LoginEvent posted
     * after a one-step bind; it stays UNKNOWN when the extra is absent.
     */
    private LoginType loginType = LoginType.UNKNOWN;

    private ActivityBinderPhoneBinding binding;

    /**
     * Manual bind. It refuses to send unless protocolText is selected, and initListeners starts it
     * unselected. The progress dialog shown here is dismissed by onBindPhoneSuccess or
     * onBindPhoneError.
     */
    private void submitBindPhone() {
        if (!binding.protocolText.isSelected()) {
            VoiceApplication.getInstance().showToast(AppContextHolder.getContext().getString(R.string.md5_774cfed894df09cf5373a47eee13071e));
            return;
        }
        getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(R.string.md5_e4758c4934e0dd250fc9584afb9e1155));
        // 根据手机号验证码绑定
        getMvpPresenter().bindPhone(binding.phoneInput.getText().toString(), binding.smsCodeInput.getText().toString());
        // Logged as soon as the request is issued, whatever its outcome.
        LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_BIND_PHONE);
    }

    /**
     * Sends a text code when voice is false and a voice code when it is true, after checking the
     * trimmed phone. The phone must be non-empty, parse as an integer, have a nonzero intValue and
     * be exactly 11 characters long. For example, "12345" parses but fails the length test, and
     * "00000000000" has 11 characters but parses to 0.
     */
    private void requestSmsCode(boolean voice) {
        String phone = binding.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_bcdf37bf1e378288c05df28aa7ac1041));
            return;
        }
        Number number = null;
        try {
            NumberFormat nf = NumberFormat.getIntegerInstance();
            number = nf.parse(phone);
        } catch (Exception e) {
            // A parse failure is only logged; number stays null and the check below rejects the
            // input.
            Log.e("bind phone", e.getMessage(), e);
        }

        if (number == null || number.intValue() == 0 || phone.length() != 11) {
            ToastUtils.show(AppContextHolder.getContext().getString(R.string.md5_18d77151a3c61cf0ccdd8742fe151a25));
            return;
        }
        // Both buttons are locked before the request goes out, so repeated taps cannot send twice.
        // showCodeError unlocks them, or the countdown's onFinish does after showCodeSent.
        binding.getCodeText.setClickable(false);
        binding.voiceSmsText.setClickable(false);
        binding.getCodeText.setTextColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.color_1a1a1a_deffffff));
        binding.voiceSmsText.setAlpha(.5f);

        if (voice) {
            getMvpPresenter().sendVoiceBindCode(phone);
        } else {
            binding.getCodeText.setText(com.solnobex.android.asmr.R.string.tips_requesting_code);
            getMvpPresenter().sendBindCode(phone);
        }
    }

    /**
     * First sytaRex callback. It always clears the loading flag. Any code other than successCode
     * tears down the dialog, and when goBack is true it also leaves and logs out; the exposure
     * event is logged for every code.
     */
    private void handleSignCallback(boolean goBack, int code, String result) {
        ConfigManager.getInstance().setLoading(false);
        if (code != successCode) {
            ConfigManager.getInstance().dismissLoading();
            ConfigManager.getInstance().release();
            if (goBack) {
                onBackPressed();
            }
        }
        LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_QQWX_SIGN_EXPOSURE);
    }

    /**
     * Second sytaRex callback. cancelCode clears loading and backs out without logging a click
     * event. successCode with a result parses it as an OneKeyTokenInfo: a non-empty token starts
     * the bind, and a missing token tears the dialog down. Any other code also tears the dialog
     * down.
     */
    private void handleSytaRexResult(int code, String result) {
        if (code == cancelCode) {
            ConfigManager.getInstance().setLoading(false);
            onBackPressed();
            return;
        }
        if (code == successCode && result != null) {
            Gson gson = new Gson();
            OneKeyTokenInfo tokenInfo = gson.fromJson(result, OneKeyTokenInfo.class);
            if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getToken())) {
                // Loading stays set until onSytaRexSuccess or onSytaRexError clears it.
                ConfigManager.getInstance().setLoading(true);
                bindByOneKeyToken(tokenInfo.getToken());
            } else {
                ConfigManager.getInstance().dismissLoading();
                ConfigManager.getInstance().release();
            }
            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_QQWX_SIGN_CLICK_SIGN);
            return;
        }
        ConfigManager.getInstance().dismissLoading();
        ConfigManager.getInstance().release();
        LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_QQWX_SIGN_CLICK_SIGN);
    }

    /**
     * The outcome arrives through onOneClickBindSuccess or onOneClickBindError.
     */
    private void bindByOneKeyToken(String token) {
        getMvpPresenter().oneClickBindPhone(token);
    }

    private void initListeners() {
        // One watcher is shared by both inputs. It enables the bind button only while both the
        // phone and the code fields are non-empty.
        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (binding.phoneInput.getText() != null && binding.phoneInput.getText().length() > 0 &&
                        binding.smsCodeInput.getText() != null && binding.smsCodeInput.getText().length() > 0) {
                    binding.binderRequestText.setEnabled(true);
                } else {
                    binding.binderRequestText.setEnabled(false);
                }
            }
        };
        binding.protocolText.setSelected(false); // 默认不选中
        AgreementSpanHelper.getInstance().applyAgreementSpans(this, binding.protocolText);
        binding.phoneInput.addTextChangedListener(textWatcher);
        binding.smsCodeInput.addTextChangedListener(textWatcher);
        // The back image re-runs the one-step flow through startSytaRex(true), so it is shown only
        // when that flow is available.
        binding.backImage.setVisibility(AccountTypeUtils.enabled ? View.VISIBLE : View.GONE);
        binding.voiceSmsText.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        binding.binderRequestText.setOnClickListener(this);
        binding.getCodeText.setOnClickListener(this);
    }


    /**
     * goBack is false at startup, so a failed one-step attempt leaves the user on the manual form.
     * It is true from the back image, so a failure there leaves the screen and logs out.
     */
    private void startSytaRex(boolean goBack) {
        if (AccountTypeUtils.enabled) {
            ConfigManager.getInstance().setLoading(true);
            if (VoiceApplication.getInstance().isNightMode()) {
                // The dialog is built with the application context, and isNightMode picks the
                // night variant.
                ConfigManager.getInstance().setDialog(OneClickLoginDialogFactory.buildBindPhoneNightDialog(this.getApplicationContext()));
            } else {
                ConfigManager.getInstance().setDialog(OneClickLoginDialogFactory.buildBindPhoneDialog(this.getApplicationContext()));
            }
            ConfigManager.getInstance().sytaRex(false, (code, result) -> {
                handleSignCallback(goBack, code, result);
            }, (code, result) -> {
                handleSytaRexResult(code, result);
            });
        } else
            onBackPressed();
    }


    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Cancelling first means only one timer ticks, even when a second code is requested.
        cancelCountDown();
        // Runs for 60 s with one tick per second. The remaining time is whole seconds from integer
        // division, so a tick at 59,400 ms shows 59. Every tick locks the buttons again.
        countDownTimer = new CountDownTimer(60_000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                binding.getCodeText.setClickable(false);
                binding.voiceSmsText.setClickable(false);
                long leftTime = millisUntilFinished / 1000;
                binding.getCodeText.setText(getString(com.solnobex.android.asmr.R.string.sms_count_down_tip, leftTime));
                binding.getCodeText.setTextColor(ContextCompat.getColor(BinderPhoneActivity.this, com.solnobex.android.asmr.R.color.color_1a1a1a_deffffff));
                binding.voiceSmsText.setAlpha(.5f);
            }

            @Override
            public void onFinish() {
                // Restores the same unlocked state that showCodeError sets.
                binding.getCodeText.setText(AppContextHolder.getContext().getString(R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
                binding.getCodeText.setClickable(true);
                binding.voiceSmsText.setClickable(true);
                binding.voiceSmsText.setAlpha(1f);
                binding.getCodeText.setTextColor(ContextCompat.getColor(BinderPhoneActivity.this, com.solnobex.android.asmr.R.color.color_b2b2b2_7affffff));
            }
        }.start();
    }

    private void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Posts a LoginEvent without a type, unlike the one-step path, then finishes.
     */
    @Override
    public void onBindPhoneSuccess() {
        getDialogManager().dismissDialog();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_BIND_PHONE_SUCCESS, "点击绑定手机成功的总次数");
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void showCodeSent(String successMsg) {
        // startCountDown's first tick overwrites this text with the countdown.
        binding.getCodeText.setText(getString(com.solnobex.android.asmr.R.string.text_request_code));
        startCountDown();
        toast(successMsg);
    }

    @Override
    public void showCodeError(Throwable throwable) {
        binding.getCodeText.setText(AppContextHolder.getContext().getString(R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
        binding.getCodeText.setClickable(true);
        binding.voiceSmsText.setClickable(true);
        binding.voiceSmsText.setAlpha(1f);
        binding.getCodeText.setTextColor(ContextCompat.getColor(BinderPhoneActivity.this, com.solnobex.android.asmr.R.color.color_b2b2b2_7affffff));
        toast(throwable.getMessage());
    }

    @Override
    public void onOneClickBindSuccess() {
        ConfigManager.getInstance().setLoading(false);
        ConfigManager.getInstance().dismissLoading();
        ConfigManager.getInstance().release();
        LoginEvent event = new LoginEvent();
        event.setType(loginType);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onOneClickBindError(Throwable throwable) {
        // Only clears the loading flag and shows the error. Dismissing and releasing the dialog
        // are left to onDestroy.
        ConfigManager.getInstance().setLoading(false);
        toast(throwable.getMessage());
    }

    @Override
    public void onBindPhoneError(Throwable throwable) {
        getDialogManager().dismissDialog();
        toast(throwable.getMessage());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_BIND_PHONE_FAILED, "点击绑定手机失败的总次数");
    }

    /**
     * Every route here logs out: the system back key, the cancel or failure paths of the sytaRex
     * callbacks, and startSytaRex when it is disabled. The logout result is not observed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppLogger.info("Main", "bind phone -> logout");
        AuthModel.get().logout().subscribe();
    }

    @Override
    public void onClick(View v) {
        // The checks are separate if statements, but a view matches at most one of them.
        if (v == binding.backImage) {
            startSytaRex(true);
        }
        if (v == binding.getCodeText) {
            requestSmsCode(false);
        }
        if (v == binding.voiceSmsText) {
            requestSmsCode(true);
        }
        if (v == binding.binderRequestText) {
            submitBindPhone();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null extra must be the exact name of a LoginType constant, because valueOf throws
        // for any other string.
        if (getIntent() != null) {
            String s = getIntent().getStringExtra("KEY_LOGIN_TYPE");
            if (s != null)
                loginType = LoginType.valueOf(s);
        }

        // Runs before binding is set; startSytaRex and onBackPressed do not touch binding.
        startSytaRex(false);

        binding = ActivityBinderPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // ButterKnife is bound only after setContentView, while views are still reached through
        // binding.
        ButterKnife.bind(this);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and clears the shared ConfigManager dialog, so neither outlives this
        // screen.
        cancelCountDown();
        ConfigManager.getInstance().dismissLoading();
        ConfigManager.getInstance().release();
    }


    /**
     * Finishes on any delivered LoginEvent, including the ones this activity posts itself before
     * calling finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    /**
     * Any logout closes the screen as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent loginEvent) {
        finish();
    }


}

/*
 * Runs the login screen: the user enters an account and password, and sometimes a verification
 * code sent by SMS or voice call, and the login is handed to LoginPresenter. WeChat and QQ logins
 * are offered as well. The password, WeChat and QQ taps all check protocolText first; if it is not
 * selected, a dialog asks the user to agree and keeps the interrupted login as a ProtocolCallback.
 * Presenter results come back through the LoginView callbacks: errors go to handleLoginException,
 * and successes record statistics and finish. onCreate must create the binding before any view
 * work, and onDestroy stops the timer and unregisters from EventBus.
 */
package com.dratavan.erban.ui.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityLoginBinding;
import com.pelridor.erban.upgrade.AppUpgradeHelper;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.common.widget.dialog.CopyInformationDialog;
import com.dratavan.erban.ui.login.presenter.LoginPresenter;
import app.keyboard.KeyboardUtils;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.auth.exception.BanAccountException;
import com.dratavan.xchat_android_core.auth.exception.LoginErrorCollectHelper;
import com.dratavan.xchat_android_core.auth.exception.ShowPhoneCodeException;
import com.dratavan.xchat_android_core.bean.LoginTipsInfo;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.statistic.LogModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager;
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.DeviceUtils;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import verify.PhoneValidator;

import verify.CodeValidator;

import sytarex.AgreementSpanHelper;

import sytarex.ProtocolCallback;

import app.tag.LoginView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import logging.Logger;

/**
 * getMvpPresenter() is used throughout; initViews attaches this activity as the view if the
 * presenter has none yet.
 */
@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements View.OnClickListener, LoginView {

    /**
     * Null until onCreate inflates it, and every view access below depends on it.
     */
    private ActivityLoginBinding binding;

    private PhoneValidator phoneValidator = new PhoneValidator();
    private CodeValidator codeValidator = new CodeValidator();
    private CountDownTimer countDownTimer;
    /**
     * Filled in onCreate from cached init info, or "" if there is none; showContactDialog does
     * nothing while it is empty.
     */
    private String contactWay = "";
    /**
     * Counts taps on titleText; it goes back to 0 only after a log upload, so taps made while
     * storage is unmounted keep adding up.
     */
    private int uploadLogClickCount = 0;
    /**
     * Created on first use with the contactWay of that moment, then reused; its content is never
     * set again.
     */
    private CopyInformationDialog copyInformationDialog;

    /**
     * Shared by the account, password and code fields, so any edit re-evaluates whether the login
     * button is enabled.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            refreshLoginButton();
        }
    };

    /**
     * 确认协议
     */
    public static void onProtocolConfirmed(LoginActivity loginActivity, ProtocolCallback protocolCallback) {
        // Marks the protocol as accepted before running the callback, so later taps in onClick
        // skip the agreement dialog.
        loginActivity.confirmProtocol(protocolCallback);
    }

    /**
     * 提交登录
     */
    private void submitLogin() {
        String phone;
        String password;
        String code;

        // Validation runs on the raw text; on failure the validator's message is shown and nothing
        // is sent.
        if (!phoneValidator.checkRequired(binding.accountEdit.getText().toString())) {
            toast(phoneValidator.getErrorMessage());
            return;
        }
        // Only the account is lowercased; the password is sent exactly as typed.
        phone = binding.accountEdit.getText().toString().toLowerCase();

        password = binding.passwordEdit.getText().toString();

        // The code is validated only while codeLayout is visible; when it is hidden, the code
        // field's text is still read and passed on unchecked.
        if ((binding.codeLayout.getVisibility() == View.VISIBLE) && !codeValidator.checkCode(binding.codeEdit.getText().toString())) {
            toast(codeValidator.getErrorMessage());
            return;
        }

        code = binding.codeEdit.getText().toString();
        KeyboardUtils.hideKeyboard(this, binding.accountEdit);
        KeyboardUtils.hideKeyboard(this, binding.passwordEdit);
        getDialogManager().showProgressDialog(this, getString(com.solnobex.android.asmr.R.string.logging_in));
        // The progress dialog opened above is dismissed by onSuccess, onLoginError or
        // onLoginSuccessEvent.
        getMvpPresenter().passwordLoginChecked(phone, password, code);
    }

    /**
     * 刷新登入按钮是否可用
     */
    private void refreshLoginButton() {
        // Enabled only when account and password are both non-empty and, if the code row is
        // visible, the code is non-empty too. For example, account "a", password "b", visible code
        // row and empty code gives a disabled button.
        if (!TextUtils.isEmpty(binding.accountEdit.getText().toString()) && !TextUtils.isEmpty(binding.passwordEdit.getText().toString())) {
            if (binding.codeLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(binding.codeEdit.getText().toString())) {
                    binding.loginButton.setEnabled(false);
                } else {
                    binding.loginButton.setEnabled(true);
                }
            } else {
                binding.loginButton.setEnabled(true);
            }
        } else {
            binding.loginButton.setEnabled(false);
        }
    }

    /**
     * Three cases: a banned account gets a dialog with a highlighted date, ShowPhoneCodeException
     * may reveal the code row, and any other error is only toasted.
     */
    private void handleLoginException(Throwable throwable) {
        if (throwable instanceof BanAccountException) {
            BanAccountException exception = (BanAccountException) throwable;

            // The exception message is placed between two resource strings.
            String message = AppContextHolder.getContext().getString(R.string.md5_e63199100a4df819684aaea9330785ad) + exception.getMessage() + AppContextHolder.getContext().getString(R.string.md5_c276dd7577787dbd1160e6f23e15617e);

            // The length is taken before the date is appended, so the span below covers only the
            // date. If the text before it is 20 characters long, the colour runs from index 20 to
            // the end.
            int start = message.length();
            SimpleDateFormat dateFormat = new SimpleDateFormat(AppContextHolder.getContext().getString(R.string.md5_f2f6671d9344b67b17dd8914c1a30811), Locale.getDefault());
            // getDate() is read as epoch milliseconds and formatted with the resource pattern in
            // the device locale.
            message += dateFormat.format(new Date(exception.getDate()));
            /**
             * 设置文本内容, 部分字体颜色
             */
            SpannableString spannableString = new SpannableString(message);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.appColor));
            spannableString.setSpan(colorSpan, start, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            getDialogManager().showOkCancelDialog(AppContextHolder.getContext().getString(R.string.md5_e4cb3e92fa980ce0673eb4f0ae4be994), spannableString, AppContextHolder.getContext().getString(R.string.md5_38cf16f2204ffab8a6e0187070558721), AppContextHolder.getContext().getString(R.string.md5_625fb26b4b3340f7872b411f401e754c), null);
        } else if (throwable instanceof ShowPhoneCodeException) {
            // The code row, voice link and timing tip are shown only when the row is still GONE,
            // so repeated exceptions do not change an already visible row.
            boolean isShowPhoneCode = ((ShowPhoneCodeException) throwable).isShowPhoneCode();
            if (isShowPhoneCode && binding.codeLayout.getVisibility() == View.GONE) {
                binding.codeLayout.setVisibility(View.VISIBLE);
                binding.voiceSmsText.setVisibility(View.VISIBLE);
                binding.smsTimeTipText.setVisibility(View.VISIBLE);
                // refreshLoginButton is not called here, so the button stays disabled until the
                // next edit in one of the watched fields.
                binding.loginButton.setEnabled(false);
            }

            toast(throwable.getMessage());
        } else {
            toast(throwable.getMessage());
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(boolean isSendVoiceSMS) {
        // An empty account returns silently, with no toast, and the code triggers stay clickable.
        if (binding.accountEdit.getText() == null || TextUtils.isEmpty(binding.accountEdit.getText()
                .toString())) {
            return;
        }

        String phone = binding.accountEdit.getEditableText().toString();

        // Both code triggers stay disabled until showCodeError or the countdown's onFinish turns
        // them back on. If either never runs, they stay disabled.
        binding.getCodeButton.setClickable(false);
        binding.voiceSmsText.setClickable(false);
        binding.getCodeButton.setTextColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.color_1a1a1a_deffffff));
        binding.voiceSmsText.setAlpha(0.5f);

        // Only the SMS path changes the button text and sends the device id; the voice path sends
        // just the phone number.
        if (isSendVoiceSMS) {
            getMvpPresenter().sendVoiceLoginCode(phone);
        } else {
            binding.getCodeButton.setText(com.solnobex.android.asmr.R.string.tips_requesting_code);
            String deviceId = DeviceUtils.getDeviceId(this);
            getMvpPresenter().sendLoginCode(phone, deviceId);
        }

    }

    /**
     * Unlike loginQq, no progress dialog is opened here.
     */
    private void loginWechat() {
        getMvpPresenter().wxLoginChecked();
    }

    private void loginQq() {
        getDialogManager().showProgressDialog(this, getString(com.solnobex.android.asmr.R.string.waiting_text));
        getMvpPresenter().qqLoginChecked();
    }

    /**
     * The caret position is read before the input type changes and then restored to the end of the
     * text.
     */
    private void togglePasswordVisibility(CompoundButton compoundButton, boolean isShow) {
        int length = binding.passwordEdit.getText().length();
        binding.passwordEdit.setInputType(isShow ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
        binding.passwordEdit.setSelection(length);
    }

    /**
     * Rejects input only when the whole inserted text is exactly one space or one newline: typing
     * " " returns "" and nothing is inserted, while pasting "a b" returns null and is accepted
     * with its space.
     */
    private static CharSequence filterBlankInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.toString().equals(" ") || source.toString()
                .contentEquals("\n")) {
            // 空格和换行不输入
            return "";
        }

        return null;
    }

    /**
     * 确认协议(更新UI)
     */
    private void confirmProtocol(ProtocolCallback protocolCallback) {
        // The selection is set before proceed(), so the resumed login and later taps see the
        // protocol as accepted.
        binding.protocolText.setSelected(true);
        protocolCallback.proceed();
    }

    /**
     * 各种事件回调
     */
    private void bindListeners() {
        // Every click goes to onClick, which tells the views apart by reference.
        binding.loginButton.setOnClickListener(this);
        binding.forgetButton.setOnClickListener(this);
        binding.wxLoginImage.setOnClickListener(this);
        binding.qqLoginImage.setOnClickListener(this);
        binding.getCodeButton.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.customerServiceImage.setOnClickListener(this);
        binding.voiceSmsText.setOnClickListener(this);
        // The button starts disabled; only the text watcher can enable it.
        binding.loginButton.setEnabled(false);

        binding.passwordCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> togglePasswordVisibility(compoundButton, isChecked));
        binding.accountEdit.addTextChangedListener(textWatcher);
        binding.passwordEdit.addTextChangedListener(textWatcher);
        // The blank filter applies only to the password field and replaces any filters it already
        // had.
        binding.passwordEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterBlankInput(source, start, end, dest, dstart, dend)});
        binding.codeEdit.addTextChangedListener(textWatcher);
    }


    /**
     * Each time the dialog is shown, a NEW_USER_CUSTOMER log event is recorded.
     */
    private void showContactDialog() {
        if (TextUtils.isEmpty(contactWay)) return;
        if (TextUtils.isEmpty(contactWay)) return;
        if (copyInformationDialog == null) {
            copyInformationDialog = new CopyInformationDialog(this);
            copyInformationDialog.setContent(contactWay);
        }
        copyInformationDialog.show();
        LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_CUSTOMER);
    }

    private void requestLoginTips() {
        // The result arrives through showLoginTips or showLoginTipsError.
        getMvpPresenter().loadLoginTips();
    }

    /**
     * 用户协议弹框
     */
    private void showProtocolDialog(ProtocolCallback protocolCallback) {
        View contentView = LayoutInflater.from(this)
                .inflate(com.solnobex.android.asmr.R.layout.dialog_login_protocol_remind, null);
        TextView textView = contentView.findViewById(com.solnobex.android.asmr.R.id
                .tvProtocol);
        // Applies the must-agree spans to the dialog's protocol text.
        AgreementSpanHelper.getInstance()
                .applyMustAgreeSpans(this, textView);
        // The confirm listener holds the callback, so the interrupted login can resume after the
        // user agrees.
        getDialogManager().showCustomViewDialog(contentView, getString(com.solnobex.android.asmr.R.string.text_agree), "取消", true, new LoginActivityConfirmListener(this, protocolCallback));
    }

    /**
     * Any running timer is cancelled first, so repeated showCodeSent calls never run two
     * countdowns.
     */
    private void startCountDown() {
        cancelCountDown();
        // 60000 ms in total, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The triggers are disabled again on every tick, so they stay locked for the whole
                // countdown.
                binding.getCodeButton.setClickable(false);
                binding.voiceSmsText.setClickable(false);
                // Integer division: 59800 ms left shows as 59.
                long count = millisUntilFinished / 1000;
                binding.getCodeButton.setText(getString(com.solnobex.android.asmr.R.string.sms_count_down_tip, count));
                binding.getCodeButton.setTextColor(ContextCompat.getColor(LoginActivity.this, com.solnobex.android.asmr.R.color.color_1a1a1a_deffffff));
                binding.voiceSmsText.setAlpha(0.5f);
            }

            @Override
            public void onFinish() {
                // Restores the same clickable state as showCodeError.
                binding.getCodeButton.setText(AppContextHolder.getContext().getString(R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
                binding.getCodeButton.setClickable(true);
                binding.voiceSmsText.setClickable(true);
                binding.voiceSmsText.setAlpha(1f);
                binding.getCodeButton.setTextColor(ContextCompat.getColor(LoginActivity.this, com.solnobex.android.asmr.R.color.color_b2b2b2_7affffff));
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        // The field is set to null after cancelling, so a second call does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initViews() {
        // The protocol starts unaccepted, so the first login tap always asks for agreement.
        binding.protocolText.setSelected(false);
        AgreementSpanHelper.getInstance().applyAgreementSpans(context, binding.protocolText);
        // The code row, voice link and tip stay hidden until a ShowPhoneCodeException reveals
        // them.
        binding.codeLayout.setVisibility(View.GONE);
        binding.voiceSmsText.setVisibility(View.GONE);
        binding.smsTimeTipText.setVisibility(View.GONE);

        if (getMvpPresenter()
                .getMvpView() == null) {
            getMvpPresenter().onAttachMvpView(this);
        }
    }


    @Override
    public void showCodeError(Throwable throwable) {
        // Undoes the lock set by sendVerifyCode so the user can ask again, then shows and logs the
        // error.
        binding.getCodeButton.setText(AppContextHolder.getContext().getString(R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
        binding.getCodeButton.setClickable(true);
        binding.voiceSmsText.setClickable(true);
        binding.voiceSmsText.setAlpha(1f);
        binding.getCodeButton.setTextColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.color_b2b2b2_7affffff));
        toast(throwable.getMessage());
        Logger.e(throwable, "获取短信失败!");
    }

    @Override
    public void onWxLoginError(Throwable throwable) {
        getDialogManager().dismissDialog();
        // The error is recorded under the "微信" channel label before it is handled.
        LoginErrorCollectHelper.getInstance().statistics("微信", throwable);
        handleLoginException(throwable);
    }

    @Override
    public void onLoginError(Throwable throwable) {
        getDialogManager().dismissDialog();
        LoginErrorCollectHelper.getInstance()
                .statistics(AppContextHolder.getContext().getString(R.string.md5_9f9d36327d96efaefe09f6bda9796531), throwable);
        handleLoginException(throwable);
    }

    @Override
    public void onWxLoginSuccess() {
        getDialogManager().dismissDialog();
        // Records the click event and then a login-success event with its source before closing.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_WX_CLICK, "微信登录");
        Map<String, String> map = new HashMap<>();
        map.put("from", "微信登录");
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_SUCCESS, "登录成功", map);
        finish();
    }

    @Override
    public void hideWxLoginLoading() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void showWaiting() {
        // Opens the same waiting dialog that hideWxLoginLoading and the other callbacks dismiss.
        getDialogManager().showProgressDialog(this, getString(com.solnobex.android.asmr.R.string.waiting_text));
    }

    @Override
    public void showLoginTipsError(String message) {
        // Both social login buttons are hidden when the tips cannot be loaded.
        if (binding.wxLoginImage != null) {
            binding.wxLoginImage.setVisibility(View.GONE);
        }
        if (binding.qqLoginImage != null) {
            binding.qqLoginImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onQqLoginSuccess() {
        getDialogManager().dismissDialog();
        // Only the QQ click event is recorded here; no EVENT_LOGIN_SUCCESS is sent, unlike the
        // WeChat and phone paths.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_QQ_CLICK, "QQ登录");
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == binding.loginButton) {
            // The keyboard is hidden before the protocol check, so it is also closed when the
            // agreement dialog appears.
            KeyboardUtils.hideKeyboard(this);
            if (!binding.protocolText.isSelected()) {
                showProtocolDialog(() -> submitLogin());
                return;
            }
            this.submitLogin();
        }
        if (view == binding.forgetButton) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_FORGET_PASSWORD, AppContextHolder.getContext().getString(R.string.md5_4b6711684c942e1be18fb6835b0a595a));
            // 跳转忘记密码页面
            ActivityNavigator.startForgetPsw(this);
        }
        if (view == binding.wxLoginImage) {
            if (!binding.protocolText.isSelected()) {
                showProtocolDialog(() -> loginWechat());
                return;
            }
            // Same call as loginWechat, used when the protocol is already accepted.
            getMvpPresenter().wxLoginChecked();
        }
        if (view == binding.qqLoginImage) {
            if (!binding.protocolText.isSelected()) {
                showProtocolDialog(() -> loginQq());
                return;
            }
            // Same steps as loginQq.
            getDialogManager().showProgressDialog(LoginActivity.this, getString(com.solnobex.android.asmr.R.string.waiting_text));
            getMvpPresenter().qqLoginChecked();
        }
        if (view == binding.getCodeButton) {
            sendVerifyCode(false);
        }
        if (view == binding.titleText) {
            uploadLogClickCount++;
            // The log upload runs on the fifth counted tap, and only if external storage is
            // mounted. Taps 1 to 4 do nothing; tap 5 uploads and resets the count to 0.
            if (uploadLogClickCount >= 5 && Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                LogModel.sendToServer(findViewById(com.solnobex.android.asmr.R.id.upload_log_text)).subscribe();
                uploadLogClickCount = 0;
            }
        }
        if (view == binding.customerServiceImage) {
            showContactDialog();
        }

        if (view == binding.backImage) {
            // The on-screen back button finishes the activity, unlike the hardware back key.
            finish();
        }
        if (view == binding.voiceSmsText) {
            sendVerifyCode(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only cached init info is read here; no request is made.
        InitInfo initInfo = InitialModel.get()
                .getCacheInitInfoOnly();

        contactWay = initInfo != null ? initInfo.getContactWay() : "";

        // initViews runs before bindListeners and requestLoginTips, so the code row is hidden and
        // the presenter attached before any callback can fire.
        initViews();
        bindListeners();
        requestLoginTips();
        // Registered for LoginSuccessEvent; onDestroy unregisters.
        EventBus.getDefault()
                .register(this);
        AppUpgradeHelper.checkUpgradeFromActivity(this, getString(R.string.md5_7de2898d8abeeed067225788673f87c2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped so that ticks no longer touch this activity's views.
        cancelCountDown();
        EventBus.getDefault()
                .unregister(this);
        // The field is cleared only if the dialog was showing.
        if (copyInformationDialog != null && copyInformationDialog.isShowing()) {
            copyInformationDialog.dismiss();
            copyInformationDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key moves the task to the background instead of closing the login
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 回退键返回桌面
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A login completed elsewhere closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        getDialogManager().dismissDialog();
        finish();
    }

    @Override
    public void onSuccess(String data) {
        getDialogManager().dismissDialog();
        // Records the account-login click and a success event with source "手机", then finishes.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_PHONE_CLICK, "账号登录");
        Map<String, String> map = new HashMap<>();
        map.put("from", "手机");
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_SUCCESS, "登录成功", map);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on an empty area of the screen hides the keyboard; the event is still passed to
        // super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(this);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onQqLoginError(Throwable throwable) {
        getDialogManager().dismissDialog();
        // The error is recorded under the "QQ" label before it is handled.
        LoginErrorCollectHelper.getInstance().statistics("QQ", throwable);
        handleLoginException(throwable);
    }

    @Override
    public void showCodeSent(String message) {
        binding.getCodeButton.setText(getString(com.solnobex.android.asmr.R.string.text_request_code));
        // The countdown's first tick replaces the text set just before it.
        startCountDown();
        toast(message);
    }

    @Override
    public void showLoginTips(LoginTipsInfo loginTipsInfo) {
        // Each social button is shown or hidden by its own flag from the server tips.
        binding.wxLoginImage.setVisibility(loginTipsInfo.getShowWechat() ? View.VISIBLE : View.GONE);
        binding.qqLoginImage.setVisibility(loginTipsInfo.getShowQq() ? View.VISIBLE : View.GONE);
    }
}

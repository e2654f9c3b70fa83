/*
 * Drives a phone-number-and-code login screen that also offers WeChat, QQ and SytaRex one-click
 * login, as the view side of an MVP pair. LoginPresenter sends the requests and answers through
 * the LoginView methods here. onCreate reads cached contact info, tries a silent SytaRex login,
 * wires the views, asks for login tips and registers with EventBus; onDestroy tears the same
 * things down. The phone, WeChat and QQ buttons are gated on the agreement view's selected state:
 * while it is unselected, a consent dialog appears, and its OK selects the agreement and then runs
 * the deferred login. The screen finishes only when a LoginSuccessEvent arrives.
 */
package com.dratavan.erban.ui.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.databinding.ActivityPhoneLoginBinding;
import com.pelridor.erban.upgrade.AppUpgradeHelper;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.common.widget.dialog.CopyInformationDialog;
import com.dratavan.erban.ui.login.presenter.LoginPresenter;
import com.dratavan.erban.ui.widget.LoadingDialog;
import app.keyboard.KeyboardUtils;
import com.dratavan.xchat_android_core.auth.entity.OneKeyTokenInfo;
import com.dratavan.xchat_android_core.auth.event.LoginSuccessEvent;
import com.dratavan.xchat_android_core.auth.exception.BanAccountException;
import com.dratavan.xchat_android_core.auth.exception.LoginErrorCollectHelper;
import com.dratavan.xchat_android_core.bean.LoginTipsInfo;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.statistic.LogModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadManager;
import com.dratavan.xchat_android_core.statistic.logupload.LogUploadProtocol;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_library.utils.DeviceUtils;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;

import account.AccountTypeUtils;

import event.CustomerServiceEvent;


import app.activity.ActivityLifecycleTracker;

import logging.Logger;
import app.tag.LoginView;

import config.ConfigManager;

import sytarex.AgreementSpanHelper;
import sytarex.OneClickLoginDialogFactory;
import sytarex.ProtocolCallback;

import verify.CodeValidator;
import verify.PhoneValidator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(LoginPresenter.class)
public class PhoneNumberLoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView, View.OnClickListener {

    /**
     * Result codes compared with the code values that ConfigManager passes to the two
     * openLoginPage callbacks. 1000 is the only success value, and 1011 from the result callback
     * sends the task to the background.
     */
    private static final int RESULT_SUCCESS_CODE = 1000;
    private static final int RESULT_EXIT_CODE = 1011;
    private static final int RESULT_CHANNEL_FAIL_CODE = 1001;
    private static final int RESULT_INFO_FAIL_CODE = 1002;
    private static final int RESULT_NETWORK_BUSY_CODE = 1023;
    private static final int RESULT_FREQUENT_REQUEST_CODE = 1031;

    /**
     * Created lazily by showLoadingDialog and reused afterwards; it covers only the SytaRex wait
     * and is separate from the DialogManager progress dialog that the other logins use.
     */
    private LoadingDialog loadingDialog;
    /**
     * At most one countdown exists at a time, because startCountDown cancels the previous one
     * first; the field is null when none is running.
     */
    private CountDownTimer countDownTimer;

    private PhoneValidator phoneValidator = new PhoneValidator();
    /**
     * Despite its name, this validator checks the SMS code field through checkCode; after a failed
     * check, getErrorMessage supplies the toast text.
     */
    private CodeValidator passwordValidator = new CodeValidator();

    /**
     * Counts taps on viewUploadLog. It resets only after an upload starts, so while storage is
     * unmounted the count stays at 5 or more and every later tap retries.
     */
    private int clickCount = 0;

    private CopyInformationDialog copyInformationDialog;

    /**
     * Filled once in onCreate from cached init info; while it is empty, showCopyInformationDialog
     * returns without showing anything.
     */
    private String contactWay = "";
    private ActivityPhoneLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The cache may hold no init info yet, in which case contactWay falls back to empty and
        // the customer-service dialog stays disabled.
        InitInfo initInfo = InitialModel.get().getCacheInitInfoOnly();
        contactWay = initInfo != null ? initInfo.getContactWay() : "";

        // False keeps this automatic attempt silent on failure. A tap on tvSytaRex passes true
        // instead.
        startSytaRex(false);
        // initViews attaches this activity to the presenter before loadInitialData asks for tips,
        // so showLoginTips or showLoginTipsError has a view to call back.
        initViews();
        bindListeners();
        loadInitialData();
        // Needed for both @Subscribe handlers below; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        AppUpgradeHelper.checkUpgradeFromActivity(this, getString(R.string.md5_7de2898d8abeeed067225788673f87c2));
    }

    private void initViews() {
        // The agreement starts unselected on every creation, so the first gated login tap always
        // shows the consent dialog.
        binding.tvAgreement.setSelected(false);
        AgreementSpanHelper.getInstance().applyAgreementSpans(context, binding.tvAgreement);
        // The view is attached only when none is attached yet, which avoids a second attach.
        if (getMvpPresenter().getMvpView() == null) {
            getMvpPresenter().onAttachMvpView(this);
        }
        // startSytaRex checks the same flag, so hiding the entry and skipping the automatic
        // attempt stay in step.
        binding.tvSytaRex.setVisibility(AccountTypeUtils.sytaRexEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared by both input fields, so an edit to either one re-evaluates whether the login button
     * is enabled.
     */
    private TextWatcher inputWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButtonState();
        }
    };

    private void bindListeners() {
        binding.etPhone.addTextChangedListener(inputWatcher);
        binding.etCode.addTextChangedListener(inputWatcher);
        binding.btnLogin.setOnClickListener(this);
        binding.ivWechatLogin.setOnClickListener(this);
        binding.tvOtherLogin.setOnClickListener(this);
        binding.tvSytaRex.setOnClickListener(this);
        binding.ivQqLogin.setOnClickListener(this);
        binding.tvGetCode.setOnClickListener(this);
        binding.viewUploadLog.setOnClickListener(this);
        binding.tvCustomerService.setOnClickListener(this);
        binding.tvVoiceCode.setOnClickListener(this);
    }

    private void loadInitialData() {
        getMvpPresenter().loadLoginTips();
    }

    /**
     * Shows the customer-service dialog on whichever activity the tracker reports as current,
     * which need not be this one; it does nothing when the tracker or its current activity is
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginCustomerServiceEvent(CustomerServiceEvent customerServiceEvent) {
        ActivityLifecycleTracker activityTracker = VoiceApplication.getInstance().getActivityTracker();
        if (activityTracker != null && activityTracker.getCurrentActivity() != null) {
            showCopyInformationDialog(activityTracker.getCurrentActivity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops its onTick and onFinish from updating this destroyed screen's
        // views.
        cancelCountDown();
        dismissLoadingDialog();
        getDialogManager().dismissDialog();
        EventBus.getDefault().unregister(this);
        // Closes the one-click page and drops its listeners, the same pair of calls that every
        // SytaRex failure path makes.
        ConfigManager.getInstance().closeLoginPage();
        ConfigManager.getInstance().clearListeners();
        dismissCopyInformationDialog();
    }

    @Override
    public void onSuccess(String data) {
        getDialogManager().dismissDialog();
        ConfigManager.getInstance().setLoadingVisible(false);
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_PHONE_CLICK,
                "账号登录");

        Map<String, String> map = new HashMap<>();
        map.put("from", "手机");
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_SUCCESS, "登录成功", map);
    }

    /**
     * Unlike the WeChat and phone paths, QQ success records only the click event, not
     * EVENT_LOGIN_SUCCESS.
     */
    @Override
    public void onQqLoginSuccess() {
        getDialogManager().dismissDialog();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_QQ_CLICK,
                "QQ登录");
    }

    @Override
    public void onWxLoginSuccess() {
        getDialogManager().dismissDialog();
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_WX_CLICK,
                "微信登录");

        Map<String, String> map = new HashMap<>();
        map.put("from", "微信登录");
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_LOGIN_SUCCESS, "登录成功", map);
    }

    @Override
    public void onWxLoginError(Throwable e) {
        getDialogManager().dismissDialog();
        LoginErrorCollectHelper.getInstance().statistics("微信", e);
        showLoginError(e);
    }

    @Override
    public void onQqLoginError(Throwable e) {
        getDialogManager().dismissDialog();
        LoginErrorCollectHelper.getInstance().statistics("QQ", e);
        showLoginError(e);
    }

    /**
     * Unlike the WeChat and QQ error paths, this one also closes the copy-info dialog and the
     * one-click page with its listeners before showing the error.
     */
    @Override
    public void onLoginError(Throwable e) {
        getDialogManager().dismissDialog();
        LoginErrorCollectHelper.getInstance().statistics("手机", e);
        dismissCopyInformationDialog();
        ConfigManager.getInstance().closeLoginPage();
        ConfigManager.getInstance().clearListeners();
        showLoginError(e);
    }

    @Override
    public void hideWxLoginLoading() {
        getDialogManager().dismissDialog();
    }

    @Override
    public void showWaiting() {
        getDialogManager().showProgressDialog(this, getString(com.solnobex.android.asmr.R.string.waiting_text));
    }

    /**
     * A BanAccountException becomes an OK/Cancel dialog whose text is a prefix resource, the
     * exception message, a suffix resource and the formatted ban end date; any other error becomes
     * a toast of its message.
     */
    private void showLoginError(Throwable throwable) {
        if (throwable instanceof BanAccountException) {
            BanAccountException e = (BanAccountException) throwable;

            String warning = AppContextHolder.getContext().getString(R.string.md5_e63199100a4df819684aaea9330785ad) + e.getMessage() + AppContextHolder.getContext().getString(R.string.md5_c276dd7577787dbd1160e6f23e15617e);
            // Length of the text before the date is appended, used as the span start. For example,
            // 20 characters followed by a 16-character date give a colored range of 20 to 36, so
            // only the date is colored.
            int warningLen = warning.length();
            // The ban end date's format is made here, when a ban is shown, not with the screen.
            SimpleDateFormat dateFormat = new SimpleDateFormat(AppContextHolder.getContext().getString(R.string.md5_f2f6671d9344b67b17dd8914c1a30811), Locale.getDefault());
            warning += dateFormat.format(new Date(e.getDate()));

            SpannableString spanString = new SpannableString(warning);
            // 颜色
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.appColor));
            spanString.setSpan(span, warningLen, warning.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            getDialogManager().showOkCancelDialog(AppContextHolder.getContext().getString(R.string.md5_e4cb3e92fa980ce0673eb4f0ae4be994), spanString,
                    AppContextHolder.getContext().getString(R.string.md5_38cf16f2204ffab8a6e0187070558721), AppContextHolder.getContext().getString(R.string.md5_625fb26b4b3340f7872b411f401e754c), null);

        } else {
            toast(throwable.getMessage());
        }
    }

    /**
     * 登录按钮状态更新
     */
    private void updateLoginButtonState() {
        // Enables the button only when both fields are non-empty; the content itself is checked
        // later, in validateAndLogin.
        if ((binding.etPhone.getText() == null) || TextUtils.isEmpty(binding.etPhone.getText().toString())
                || (binding.etCode.getText() == null) || TextUtils.isEmpty(binding.etCode.getText().toString())) {
            binding.btnLogin.setEnabled(false);
        } else {
            binding.btnLogin.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The view checks are separate ifs compared by identity; since each binding view is
        // distinct, one tap matches at most one branch.
        if (v == binding.btnLogin) {
            KeyboardUtils.hideKeyboard(this);
            if (!binding.tvAgreement.isSelected()) {
                // The early return also skips the NEW_USER_REGISTER log, so that event is recorded
                // only when the agreement was already selected at tap time; the WeChat and QQ
                // branches skip their events the same way.
                showProtocolRemindDialog(() -> validateAndLogin());
                return;
            }

            validateAndLogin();

            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_REGISTER);
        }

        if (v == binding.ivWechatLogin) {
            if (!binding.tvAgreement.isSelected()) {
                // The deferred path goes through loginWithWechat, which makes the same
                // wxLoginChecked call as the direct path below.
                showProtocolRemindDialog(() -> loginWithWechat());
                return;
            }

            getMvpPresenter().wxLoginChecked();

            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_CLICK_WEIXIN);
        }

        if (v == binding.ivQqLogin) {
            if (!binding.tvAgreement.isSelected()) {
                showProtocolRemindDialog(() -> loginWithQq());
                return;
            }

            // loginWithQq shows a progress dialog before the presenter call, so the deferred and
            // direct QQ paths behave alike.
            loginWithQq();

            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_CLICK_QQ);
        }

        if (v == binding.tvSytaRex) {
            // True here, unlike the silent automatic attempt in onCreate, so a failed one-click
            // login explains itself with a toast.
            startSytaRex(true);
        }

        if (v == binding.tvGetCode) {
            requestVerificationCode(false);
        }

        if (v == binding.tvOtherLogin) {
            ActivityNavigator.startLogin(this);
        }

        // 连续点击5次上传日志
        if (v == binding.viewUploadLog) {
            // Taps 1 to 4 do nothing; the fifth tap uploads and resets the count to 0, but only if
            // external storage is mounted.
            ++clickCount;
            if (clickCount >= 5) {
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    TextView textView = findViewById(com.solnobex.android.asmr.R.id.upload_log_text);
                    LogModel.sendToServer(textView).subscribe();
                    clickCount = 0;
                }
            }
        }

        if (v == binding.tvCustomerService) {
            showCopyInformationDialog(this);
        }

        if (v == binding.tvVoiceCode) {
            requestVerificationCode(true);
        }
    }

    private void showCopyInformationDialog(Activity activity) {
        // The dialog may be shown on another activity passed in by the event handler. Any earlier
        // instance is dismissed first, so only the newest one remains referenced and open.
        if (TextUtils.isEmpty(contactWay)) {
            return;
        }
        dismissCopyInformationDialog();
        copyInformationDialog = new CopyInformationDialog(activity);
        copyInformationDialog.setContent(contactWay);
        copyInformationDialog.show();
    }

    /**
     * 弹出服务协议
     */
    private void showProtocolRemindDialog(ProtocolCallback action) {
        View dialogView = LayoutInflater.from(this).inflate(com.solnobex.android.asmr.R.layout.dialog_login_protocol_remind, null);
        TextView tvProtocol = dialogView.findViewById(com.solnobex.android.asmr.R.id.tvProtocol);
        AgreementSpanHelper.getInstance().applyMustAgreeSpans(this, tvProtocol);
        // OK goes through PhoneLoginConfirmListener to acceptAgreement, which selects the
        // agreement and then runs the deferred login action.
        getDialogManager().showCustomViewDialog(dialogView, getString(com.solnobex.android.asmr.R.string.text_agree), "取消", true,
                new PhoneLoginConfirmListener(this, action));
    }

    /**
     * Static entry point for PhoneLoginConfirmListener, because markAgreementAndProceed is
     * private.
     */
    public static void acceptAgreement(PhoneNumberLoginActivity activity, ProtocolCallback action) {
        activity.markAgreementAndProceed(action);
    }

    private void dismissCopyInformationDialog() {
        if (copyInformationDialog != null && copyInformationDialog.isShowing()) {
            copyInformationDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        // Does nothing on a dead activity, since a dialog cannot be shown on it.
        if (!ActivityUtil.isActivityAlive(this)) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    private void startSytaRex(boolean showToast) {

        // Returns before showing any loading when SytaRex is disabled or the screen is no longer
        // alive.
        if (!AccountTypeUtils.sytaRexEnabled || !ActivityUtil.isActivityAlive(this)) {
            return;
        }

        // Covers the wait until onSytaRexFinished dismisses it.
        showLoadingDialog();

        // The UI config must be set before openLoginPage so that the page opens in the night or
        // day style matching the app.
        if (VoiceApplication.getInstance().isNightMode()) {
            ConfigManager.getInstance().setUiConfig(OneClickLoginDialogFactory.buildOneClickLoginNightDialog(getApplicationContext()));
        } else {
            ConfigManager.getInstance().setUiConfig(OneClickLoginDialogFactory.buildOneClickLoginDialog(getApplicationContext()));
        }
        // The first callback reports how opening the page ended, with showToast captured from this
        // call; the second delivers the user's result on that page.
        ConfigManager.getInstance().openLoginPage(false, (code, result) -> {
            onSytaRexFinished(showToast, code, result);
        }, (code, bean) -> {
            onSytaRexResult(code, bean);
        });
    }

    /**
     * It always hides both loading indicators and always logs the exposure event; the page is torn
     * down on any code except 1000. For example, 1023 after a tap toasts a network hint but is
     * silent from onCreate, and an unlisted code such as 1005 gets the generic failure toast.
     */
    private void onSytaRexFinished(boolean showToast, int code, String result) {
        ConfigManager.getInstance().setLoadingVisible(false);
        dismissLoadingDialog();
        if (code != RESULT_SUCCESS_CODE) {
            dismissCopyInformationDialog();
            ConfigManager.getInstance().closeLoginPage();
            ConfigManager.getInstance().clearListeners();
        }

        if (showToast) {
            switch (code) {
                case RESULT_NETWORK_BUSY_CODE:
                    toast(getString(com.solnobex.android.asmr.R.string.open_mobile_network));
                    break;
                case RESULT_FREQUENT_REQUEST_CODE:
                    toast(getString(com.solnobex.android.asmr.R.string.frequent_requests));
                    break;
                case RESULT_CHANNEL_FAIL_CODE:
                    toast(getString(com.solnobex.android.asmr.R.string.get_operators_channel_fail));
                    break;
                case RESULT_INFO_FAIL_CODE:
                    toast(getString(com.solnobex.android.asmr.R.string.get_operators_info_fail));
                    break;
                case RESULT_SUCCESS_CODE:
                    break;
                default:
                    toast(getString(com.solnobex.android.asmr.R.string.one_key_login_fail));
                    break;
            }
        }

        LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_SIGN_EXPOSURE);
    }

    private void onSytaRexResult(int code, String data) {
        // Exiting the one-click page sends the whole task to the background rather than falling
        // back to this screen.
        if (code == RESULT_EXIT_CODE) {
            ConfigManager.getInstance().setLoadingVisible(false);
            moveTaskToBack(true);
        } else if (code == RESULT_SUCCESS_CODE && data != null) {
            // The loading stays visible while the presenter checks the token; onSuccess hides it
            // again, and onLoginError closes the page.
            ConfigManager.getInstance().setLoadingVisible(true);
            // An empty JSON string or one without a token reaches the else branch below and counts
            // as a failure.
            OneKeyTokenInfo result = new Gson().fromJson(data, OneKeyTokenInfo.class);
            if (result != null && !TextUtils.isEmpty(result.getToken())) {
                getMvpPresenter().oneClickLoginChecked(result.getToken());
            } else {
                dismissCopyInformationDialog();
                toast(getString(com.solnobex.android.asmr.R.string.one_key_login_fail));
                ConfigManager.getInstance().closeLoginPage();
                ConfigManager.getInstance().clearListeners();
            }

            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_CLICK_SIGN);
        } else {
            dismissCopyInformationDialog();
            toast(getString(com.solnobex.android.asmr.R.string.one_key_login_fail));
            ConfigManager.getInstance().closeLoginPage();
            ConfigManager.getInstance().clearListeners();

            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_CLICK_SIGN);
        }
    }

    private void loginWithWechat() {
        getMvpPresenter().wxLoginChecked();
    }

    private void loginWithQq() {
        getDialogManager().showProgressDialog(this, getString(com.solnobex.android.asmr.R.string.waiting_text));
        getMvpPresenter().qqLoginChecked();
    }

    private void markAgreementAndProceed(ProtocolCallback action) {
        // The selection persists for this screen's lifetime, so later taps skip the consent
        // dialog.
        binding.tvAgreement.setSelected(true);
        action.proceed();
    }

    private void validateAndLogin() {
        // The format is checked on the raw text but the trimmed text is sent; the code is checked
        // and sent untrimmed.
        if ((binding.etPhone.getText() == null) || !phoneValidator.checkRequired(binding.etPhone.getText().toString())
                || !phoneValidator.checkPhone(binding.etPhone.getText().toString())) {
            toast(phoneValidator.getErrorMessage());
            return;
        }

        String phone = binding.etPhone.getText().toString().trim();
        if ((binding.etCode.getText() == null) || !passwordValidator.checkCode(binding.etCode.getText().toString())) {
            toast(passwordValidator.getErrorMessage());
            return;
        }

        String code = binding.etCode.getText().toString();
        KeyboardUtils.hideKeyboard(this, binding.etPhone);
        // This progress dialog stays up until a presenter callback or LoginSuccessEvent dismisses
        // it.
        getDialogManager().showProgressDialog(this, getString(com.solnobex.android.asmr.R.string.logging_in));
        getMvpPresenter().smsLoginChecked(phone, code);
    }

    private void requestVerificationCode(boolean isVoiceCode) {
        // An empty phone field returns silently, with no toast; an invalid one shows the
        // validator's message.
        if (binding.etPhone.getText() == null || TextUtils.isEmpty(binding.etPhone.getText().toString())) {
            return;
        } else if (!phoneValidator.checkPhone(binding.etPhone.getText().toString())) {
            toast(phoneValidator.getErrorMessage());
            return;
        }

        String phone = binding.etPhone.getEditableText().toString();
        // Both code buttons are disabled before the request goes out, and showCodeError or the
        // countdown's onFinish enables them again. This blocks a second request while one is
        // pending.
        binding.tvGetCode.setClickable(false);
        binding.tvVoiceCode.setClickable(false);
        binding.tvGetCode.setTextColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.color_1a1a1a_deffffff));
        binding.tvVoiceCode.setAlpha(0.5f);
        // The voice path leaves the button text unchanged; only the SMS path shows the requesting
        // text and sends the device id.
        if (isVoiceCode) {
            getMvpPresenter().sendVoiceLoginCode(phone);
            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_VOICE_VERIFICATION);
        } else {
            binding.tvGetCode.setText(com.solnobex.android.asmr.R.string.tips_requesting_code);
            String deviceId = DeviceUtils.getDeviceId(this);
            getMvpPresenter().sendLoginCode(phone, deviceId);
            LogUploadManager.INSTANCE.onEvent(LogUploadProtocol.Event.NEW_USER_VERIFICATION_CODE);
        }
    }

    @Override
    public void showCodeSent(String msg) {
        binding.tvGetCode.setText(getString(com.solnobex.android.asmr.R.string.text_request_code));
        // Starts the 60-second wait before another code can be requested.
        startCountDown();
        toast(msg);
    }

    @Override
    public void showCodeError(Throwable e) {
        // Restores both code buttons to the same idle state that the countdown's onFinish sets.
        binding.tvGetCode.setText(AppContextHolder.getContext().getString(R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
        binding.tvGetCode.setClickable(true);
        binding.tvVoiceCode.setClickable(true);
        binding.tvVoiceCode.setAlpha(1f);
        binding.tvGetCode.setTextColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.color_b2b2b2_7affffff));
        toast(e.getMessage());
        Logger.e(e, "获取短信失败!");
    }

    @Override
    public void showLoginTips(LoginTipsInfo info) {
        binding.ivWechatLogin.setVisibility(info.getShowWechat() ? View.VISIBLE : View.GONE);
        binding.ivQqLogin.setVisibility(info.getShowQq() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(this);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and the task moves to the background, so this screen cannot be
        // left by going back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startCountDown() {
        cancelCountDown();

        // Runs for 60000 ms with a tick every 1000 ms. onTick turns the remaining milliseconds
        // into whole seconds by integer division, so 59400 shows as 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Every tick disables both buttons again, so they stay locked even if something
                // enables them during the wait.
                binding.tvGetCode.setClickable(false);
                binding.tvVoiceCode.setClickable(false);
                millisUntilFinished = millisUntilFinished / 1000;
                binding.tvGetCode.setText(getString(com.solnobex.android.asmr.R.string.sms_count_down_tip, millisUntilFinished));
                binding.tvGetCode.setTextColor(ContextCompat.getColor(PhoneNumberLoginActivity.this, com.solnobex.android.asmr.R.color.color_1a1a1a_deffffff));
                binding.tvVoiceCode.setAlpha(0.5f);
            }

            @Override
            public void onFinish() {
                binding.tvGetCode.setText(AppContextHolder.getContext().getString(R.string.md5_029ca60d017c897b7c51e1dd1b6f888b));
                binding.tvGetCode.setClickable(true);
                binding.tvVoiceCode.setClickable(true);
                binding.tvVoiceCode.setAlpha(1f);
                binding.tvGetCode.setTextColor(ContextCompat.getColor(PhoneNumberLoginActivity.this, com.solnobex.android.asmr.R.color.color_b2b2b2_7affffff));
            }
        }.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // The only place this screen finishes; every login route ends with this event.
        getDialogManager().dismissDialog();
        finish();
    }

    @Override
    public void showLoginTipsError(String message) {
        binding.ivWechatLogin.setVisibility(View.GONE);
        binding.ivQqLogin.setVisibility(View.GONE);
    }
}

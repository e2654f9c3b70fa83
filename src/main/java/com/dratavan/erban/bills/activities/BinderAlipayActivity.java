/*
 * Form for binding an Alipay account from an account, real name, ID number and SMS code. Each text
 * change runs updateSubmitState, which toggles the clear icons and enables submit only when the
 * first three fields are non-empty and the code has exactly 5 characters. Submitting also needs
 * agreementAccepted, which only ShowAliPayAgreementEvent sets through EventBus; before that event,
 * tapping submit opens the agreement page instead. The presenter sends the code and performs the
 * bind, and its results come back through the WithdrawResultView callbacks.
 */
package com.dratavan.erban.bills.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.databinding.ActivityBinderAlipayBinding;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.presenter.BinderAlipayPresenter;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.home.bean.ShowAliPayAgreementEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.utils.CountFormatter;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.SimpleTextWatcher;

import org.greenrobot.eventbus.Subscribe;

import java.text.MessageFormat;

import org.greenrobot.eventbus.ThreadMode;

import app.withdraw.WithdrawResultView;

import verify.SmsCountDownTimer;

import event.RefreshEvent;

@CreatePresenter(BinderAlipayPresenter.class)
public class BinderAlipayActivity extends BaseMvpActivity<WithdrawResultView, BinderAlipayPresenter>
        implements WithdrawResultView, View.OnClickListener {
    private ActivityBinderAlipayBinding binding;

    /**
     * At most one timer runs; startCountDown replaces it and onDestroy cancels it.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Once set by the event, it stays true for the life of this activity.
     */
    private boolean agreementAccepted = false;

    /**
     * One watcher is shared by all four inputs, so a change in any of them re-evaluates the whole
     * form.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    private void updateSubmitState() {
        if (binding.aliAccountInput.getText() != null && binding.aliAccountInput.getText().length() > 0) {
            binding.delAccountImage.setVisibility(View.VISIBLE);
        } else {
            binding.delAccountImage.setVisibility(View.GONE);
        }
        if (binding.nameInput.getText() != null && binding.nameInput.getText().length() > 0) {
            binding.deleteNameImage.setVisibility(View.VISIBLE);
        } else {
            binding.deleteNameImage.setVisibility(View.GONE);
        }
        if (binding.idInput.getText() != null && binding.idInput.getText().length() > 0) {
            binding.deleteIdImage.setVisibility(View.VISIBLE);
        } else {
            binding.deleteIdImage.setVisibility(View.GONE);
        }

        // The clear icons' visibility stands in for "field not empty", so this check depends on
        // the three blocks above running first.
        if (binding.delAccountImage.getVisibility() == View.VISIBLE
                && binding.deleteNameImage.getVisibility() == View.VISIBLE
                && binding.deleteIdImage.getVisibility() == View.VISIBLE
                && binding.codeInput.getText() != null
                && binding.codeInput.getText().length() == 5) {
            binding.binderText.setEnabled(true);
            binding.binderText.setTextColor(ContextCompat.getColor(this, R.color.color_1A1A1A));
        } else {
            binding.binderText.setEnabled(false);
            binding.binderText.setTextColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_B5B5B5));
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BinderAlipayActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "uid" and "nick" extras prefill the account and name fields in initView.
     */
    public static void startWithUser(Context context, String uid, String nick) {
        Intent intent = new Intent(context, BinderAlipayActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("nick", nick);
        context.startActivity(intent);
    }

    private void startCountDown() {
        // Cancelling first keeps repeated sends from running two timers; 60000 ms in 1000 ms steps
        // gives 60 ticks.
        cancelCountDown();
        countDownTimer = new SmsCountDownTimer(binding.codeText, 60000L, 1000L);
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void initView() {
        String uid = getIntent().getStringExtra("uid");
        String nick = getIntent().getStringExtra("nick");

        // With the account prefilled, focus moves to the ID field.
        if (!TextUtils.isEmpty(uid)) {
            binding.aliAccountInput.setText(uid);
            binding.delAccountImage.setVisibility(View.VISIBLE);
            binding.idInput.requestFocus();
        } else {
            binding.aliAccountInput.requestFocus();
        }

        if (!TextUtils.isEmpty(nick)) {
            binding.nameInput.setText(nick);
            binding.deleteNameImage.setVisibility(View.VISIBLE);
        }

        binding.binderText.setOnClickListener(this);
        binding.delAccountImage.setOnClickListener(this);
        binding.deleteNameImage.setOnClickListener(this);
        binding.deleteIdImage.setOnClickListener(this);

        binding.codeText.setOnClickListener(this);

        // Watchers are attached after the prefill, so the prefill's setText calls do not run
        // updateSubmitState; the icons are shown by hand above instead.
        binding.idInput.addTextChangedListener(textWatcher);
        binding.codeInput.addTextChangedListener(textWatcher);
        binding.nameInput.addTextChangedListener(textWatcher);
        binding.aliAccountInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onExchangeError(String error) {
        // Restores the request-code text set when sending began and hides the send tip.
        binding.codeText.setText(getString(R.string.text_request_code));
        ToastUtils.show(error);
        binding.sendCodeTipsText.setVisibility(View.GONE);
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
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.binderText) {
            if (agreementAccepted) {
                // Values are trimmed, and any empty one ends the click silently, without the
                // progress dialog.
                String aliAccount = binding.aliAccountInput.getText().toString().trim();
                String realname = binding.nameInput.getText().toString().trim();
                String idNumber = binding.idInput.getText().toString().trim();
                String code = binding.codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(aliAccount) || TextUtils.isEmpty(realname) || TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(code)) {
                    return;
                }
                // The progress dialog is dismissed in onBindSuccess, onBindFail or onDestroy.
                getDialogManager().showProgressDialog(this);
                getMvpPresenter().bindAlipay(aliAccount, realname, idNumber, code);
            } else {
                // Until the agreement event arrives, submit only opens the agreement page.
                CommonWebViewActivity.start(this, UriProvider.getAliPayAgreement());
            }
        }

        if (v == binding.delAccountImage) {
            binding.aliAccountInput.setText("");
            binding.delAccountImage.setVisibility(View.GONE);
        }

        if (v == binding.deleteNameImage) {
            binding.nameInput.setText("");
            binding.deleteNameImage.setVisibility(View.GONE);
        }

        if (v == binding.deleteIdImage) {
            binding.idInput.setText("");
            binding.deleteIdImage.setVisibility(View.GONE);
        }

        if (v == binding.codeText) {
            UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
            // Without a cached login user, the code request does nothing.
            if (userInfo == null) {
                return;
            }
            if (userInfo.isBindPhone() && !TextUtils.isEmpty(userInfo.getPhone())) {
                // The masked number is only shown in the tip; the full number goes to the
                // presenter.
                String phone = CountFormatter.maskRange(userInfo.getPhone(), 3, 7);
                String sendLog = MessageFormat.format(getResources().getString(R.string.tips_bind_alipay_sms_code), phone);
                binding.sendCodeTipsText.setText(sendLog);
                // The button keeps this text until onSendCodeSuccess or onExchangeError resets it.
                binding.codeText.setText(getString(R.string.tips_requesting_code));
                getMvpPresenter().sendBindCode(userInfo.getPhone());
            } else {
                // Shown when the user has no bound phone to send a code to.
                ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_eb6be616f9dca8f771355f0682f400b4));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBinderAlipayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (needAddMask()) {
            addNightModeMask();
        }

        initTitleBar(getString(R.string.add_ali_pay_account));
        initView();
        // Paired with org.greenrobot.eventbus.EventBus.getDefault().unregister(this) in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscription from onCreate, stops the timer and closes any open
        // dialog.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        cancelCountDown();
        getDialogManager().dismissDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAliPayAgreementEvent(ShowAliPayAgreementEvent event) {
        // Delivered on the main thread, so the flag is read and written on the same thread as
        // onClick.
        agreementAccepted = true;
    }


    @Override
    public void onSendCodeSuccess() {
        startCountDown();
        binding.codeText.setText(getString(R.string.text_request_code));
        binding.sendCodeTipsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindSuccess() {
        // The refresh event is posted before finish so listeners can reload the account state.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
        getDialogManager().dismissDialog();
        ToastUtils.show(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_1974fe534902795d1816eb6ec1a1370b));
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_BIND_ALIPAY);
        finish();
    }

    @Override
    public void onBindFail(String msg) {
        getDialogManager().dismissDialog();
        ToastUtils.show(msg);
        // On failure the form stays open with its values kept, so the user can submit again.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_SETTING_BIND_ALIPAY_FAILED);
    }
}

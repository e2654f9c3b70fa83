/*
 * Shows the wallet balance and lets the user exchange it for gold at a stored rate, in amounts
 * that are multiples of 10. onCreate binds the views and reads the current wallet from PayModel,
 * then initView renders the balance and rate and wires the input watcher and the exchange button.
 * As the user types, the watcher validates the amount, previews the gold and enables the button
 * only for a valid amount within the balance. The click repeats those checks and opens
 * PassWordFragment with the amount. exchangeGold2 sends the amount and encoded password through
 * PayModel, and its success path refreshes walletInfo, the views and PayModel's stored wallet.
 */
package com.dratavan.erban.bills.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.presenter.NoteExchangePresenter;
import com.dratavan.erban.ui.widget.password.PassWordFragment;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.CountFormatter;
import mvp.MvpView;

@CreatePresenter(NoteExchangePresenter.class)
public class NoteExchangeActivity extends BaseMvpActivity<MvpView, NoteExchangePresenter> {

    @BindView(com.solnobex.android.asmr.R.id.ivBanner)
    ImageView ivBanner;
    @BindView(com.solnobex.android.asmr.R.id.btn_charge_now)
    Button btnChargeNow;
    @BindView(com.solnobex.android.asmr.R.id.tv_decibel_balance)
    TextView tvDecibelBalance;
    @BindView(com.solnobex.android.asmr.R.id.etInputCount)
    EditText etInputCount;
    @BindView(com.solnobex.android.asmr.R.id.tvCount)
    TextView tvCount;
    @BindView(com.solnobex.android.asmr.R.id.tvRate)
    TextView tvRate;
    @BindView(com.solnobex.android.asmr.R.id.tvExchangeCount)
    TextView tvExchangeCount;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Wallet snapshot taken from PayModel in onCreate and used as the balance limit. While it is
     * null, the click handler refuses every amount and the watcher keeps the button disabled.
     */
    private WalletInfo walletInfo;

    /**
     * Kept so onDestroy can release the views bound in onCreate.
     */
    private Unbinder unbinder;

    @Override
    protected int getStatusBarType() {
        return 4;
    }

    @Override
    protected boolean isTitleBarAutoSteep() {
        return true;
    }

    @Override
    protected boolean isMaskNightMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_note_exchange);
        // Binding has to come before the mask block, because that block uses rlRoot.
        unbinder = ButterKnife.bind(this);
        if (needAddMask()) {
            addNightModeMask();
            rlRoot.setBackgroundColor(getResources().getColor(com.luck.picture.lib.R.color.white));
        }
        initTitleBar(com.solnobex.android.asmr.R.string.text_personal_wallet);
        // Read before initView, which renders from this field.
        walletInfo = PayModel.get().getCurrentWalletInfo();

        initView();
    }

    @Override
    public void initTitleBar(String title) {
        super.initTitleBar(title);
        // The base class may not have created a title bar; without one, the records action is not
        // added.
        if (mTitleBar == null) return;
        // Adds a title-bar action that logs an event and opens NoteExchangeRecordActivity.
        mTitleBar.addAction(new TitleBar.ImageAction(com.solnobex.android.asmr.R.drawable.ic_withdraw_record, com.solnobex.android.asmr.R.string.title_action_records) {
            @Override
            public void performAction(View view) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_EXCHANGE_REDORD, "兑换记录");
                NoteExchangeRecordActivity.start(NoteExchangeActivity.this);
            }
        });
    }

    private void initView() {
        updateWalletViews(walletInfo);
        etInputCount.addTextChangedListener(inputWatcher);
        btnChargeNow.setOnClickListener(this::onExchangeClick);
    }

    /**
     * onClick
     */
    private void onExchangeClick(View view) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_EXCHANGE, "音符兑换");
        String inputStr = etInputCount.getText().toString();
        // Non-digit text returns silently with no toast. An empty string passes this check,
        // because the loop never runs, so the next check handles it.
        if (!isDigitsOnly(inputStr)) {
            return;
        }

        if (StringUtil.isEmpty(inputStr)) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_55aaf993af0f2a2d8be3a38f1f1c8c91));
            return;
        }

        final long inputConsumeCount = Long.parseLong(inputStr);
        // For example, 25 is rejected and 30 is accepted. Zero also satisfies this check.
        if (!isMultipleOf10(inputConsumeCount)) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_46697d42915101acf6513e21a8d7e9bc));
            return;
        }
        // An amount above the current balance, or no wallet at all, is refused.
        if (walletInfo == null || inputConsumeCount > walletInfo.getDiamondNum()) {
            toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9609a0c9ee232bd32dbcb74a4e461a81));
            return;
        }

        // No exchange request is sent here; the amount is only handed to the password dialog.
        PassWordFragment.newInstance(inputConsumeCount)
                .show(getSupportFragmentManager(), "PassWordFragment");
    }

    /**
     * Runs after every edit. It recomputes the gold preview, the input colour and the enabled
     * state of the exchange button.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone "0" is cleared. That setText fires this callback again, and the nested call
            // sees an empty string.
            if (etInputCount.getText().toString().equals("0"))
                etInputCount.setText("");
            String inputStr = etInputCount.getText().toString();
            boolean isCanCharge = false;
            // Empty or non-digit input shows a zero preview in the normal colour and leaves the
            // button disabled.
            if (StringUtil.isEmpty(inputStr) || !isDigitsOnly(inputStr)) {
                tvCount.setText("0");
                etInputCount.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                Long inputCount = Long.parseLong(inputStr);
                if (isMultipleOf10(inputCount)) {
                    // Preview of the gold to be received; with a rate of 10, an input of 30 shows
                    // 300. The long cast drops any fraction.
                    long rechargeCount = (long) (inputCount * SharedPreferenceUtils.getExchangeGoldRate());
                    tvCount.setText("" + rechargeCount);
                    // The button is enabled only when the amount is a multiple of 10 and does not
                    // exceed the balance.
                    if (walletInfo != null && inputCount <= walletInfo.getDiamondNum()) {
                        isCanCharge = true;
                    }
                    etInputCount.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    // An amount that is not a multiple of 10 shows a zero preview and turns the
                    // input red.
                    tvCount.setText("0");
                    etInputCount.setTextColor(getResources().getColor(com.solnobex.android.asmr.R.color.color_FF3852));
                }
            }

            if (isCanCharge) {
                btnChargeNow.setEnabled(true);
                btnChargeNow.setTextColor(ContextCompat.getColor(NoteExchangeActivity.this, com.solnobex.android.asmr.R.color.common_color_1));
            } else {
                btnChargeNow.setEnabled(false);
                btnChargeNow.setTextColor(ContextCompat.getColor(NoteExchangeActivity.this, R.color.color_B5B5B5));
            }
        }
    };

    /**
     * Checks whether a number is a multiple of 10
     *
     * @param tempNum number to check
     */
    private boolean isMultipleOf10(long tempNum) {
        // Inputs reach here only after the digit check, so they are never negative.
        return tempNum % 10 == 0;
    }

    /**
     * Scans from the end and fails on the first non-digit character. Character.isDigit also
     * accepts non-ASCII digits.
     */
    private boolean isDigitsOnly(String inputStr) {
        final int len = inputStr.length();
        for (int i = len - 1; i >= 0; i--)
            if (!Character.isDigit(inputStr.charAt(i)))
                return false;
        return true;
    }

    /**
     * 钱包信息更新视图
     */
    private void updateWalletViews(WalletInfo walletInfo) {
        // With no wallet, the views keep their layout defaults.
        if (walletInfo == null)
            return;
        //计算兑换金币数量
        long intCount = (long) (walletInfo.getDiamondNum() - walletInfo.getDiamondNum() % 10.0);
        // Newlines in the resource text are turned into <br>, because Html.fromHtml ignores raw
        // line breaks.
        String rateStr = getString(com.solnobex.android.asmr.R.string.exchange_gold_tips, String.valueOf(SharedPreferenceUtils.getExchangeGoldRate())).replaceAll("\\n", "<br>");
        // Gold obtainable from the whole exchangeable balance; for example, 40 at a rate of 10
        // gives 400.
        long leftCount = (long) (intCount * SharedPreferenceUtils.getExchangeGoldRate());
        rateStr = rateStr + AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_c40ae047dcfe9c1ceb8e2c0bf66ad81b) + String.format(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3da48799cba74c105fbd770f63ca5594), "" + leftCount);
        //设置兑换比率
        tvRate.setText(Html.fromHtml(rateStr));
        if (tvDecibelBalance != null)
            tvDecibelBalance.setText(CountFormatter.format(walletInfo.getDiamondNum()));

        // Stores the shown wallet back in PayModel, so later getCurrentWalletInfo calls return it.
        PayModel.get().setCurrentWalletInfo(walletInfo);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, NoteExchangeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows a progress dialog, then sends the amount with the password passed through
     * DESAndBase64. Both outcomes dismiss the dialog through the handlers below.
     */
    public void exchangeGold2(long inputConsumeCount, String payPsw) {
        getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_9d9b5a79010b6c50349fa0c5f6ed7bfd));
        PayModel.get().exchangeGold(inputConsumeCount, DESAndBase64(payPsw))
                .subscribe(new BeanObserver<WalletInfo>() {
                    @Override
                    public void onSuccess(WalletInfo data) {
                        onExchangeSuccess(data);
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        onExchangeError(msg);
                    }
                });
    }

    /**
     * Clearing the input triggers the watcher, which resets the preview and disables the button.
     * The balance is then refreshed from the returned wallet.
     */
    public void onExchangeSuccess(WalletInfo data) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_EXCHANGE_SUCCESS, "点击用分贝兑换音符成功的总次数");
        getDialogManager().dismissDialog();
        toast(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_fe4fa68cba417479b6b21f35f2d06fe0));
        // Returns early when the views have already been unbound.
        if (etInputCount == null) return;
        etInputCount.setText("");
        if (data == null) return;
        // Updates the local snapshot so the watcher and click checks use the new balance.
        // updateWalletViews then also stores data in PayModel.
        walletInfo.setDiamondNum(data.getDiamondNum());
        updateWalletViews(data);
    }

    /**
     * Logs the failure, closes the progress dialog and shows the server message as given.
     */
    public void onExchangeError(String message) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_EXCHANGE_FAILED, "点击用分贝兑换音符失败的总次数");
        getDialogManager().dismissDialog();
        toast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields.
        if (unbinder != null) unbinder.unbind();
    }
}

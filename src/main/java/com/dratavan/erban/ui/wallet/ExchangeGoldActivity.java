/*
 * Screen for converting diamonds into gold. onCreate takes the current wallet from PayModel into
 * walletInfo, wires the views and shows the balances; after that, a text watcher recomputes the
 * gold and hammer preview and enables the confirm button on each edit. Confirming re-checks the
 * amount and opens PassWordFragment with it. exchangeGold3 sends the exchange request with the
 * encoded password and refreshes the wallet on success. walletInfo is shared by the watcher, the
 * confirm check and the success handler, and the pending request's Disposable is kept so onDestroy
 * can cancel it.
 */
package com.dratavan.erban.ui.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.widget.password.PassWordFragment;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.CountFormatter;

import io.reactivex.rxjava3.disposables.Disposable;

public class ExchangeGoldActivity extends BaseActivity {

    private TextView diamondNumberView;
    private TextView goldNumberView;

    private EditText exchangeInput;
    private TextView goldExchangeView;
    private TextView hammerExchangeView;
    private Button confirmButton;
    private TextView tipsView;

    /**
     * Wallet snapshot used to cap the exchange amount; while it is null, no amount is accepted.
     */
    private WalletInfo walletInfo;

    /**
     * Set through doOnSubscribe in exchangeGold3 and disposed in onDestroy.
     */
    private Disposable exchangeDisposable;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing a lone '0' fires this watcher again with empty text, which then resets the
            // preview; other leading zeros such as '05' are kept.
            if (exchangeInput.getText().toString().equals("0")) exchangeInput.setText("");
            String exchangeContent = exchangeInput.getText().toString();
            boolean exchangeValid = false;
            if (!StringUtil.isEmpty(exchangeContent) && isDigitsOnly(exchangeContent)) {
                Long diamond = Long.parseLong(exchangeContent);//钻石
                if (isMultipleOfTen(diamond)) { //可以兑换
                    // Gold is the diamond count times the stored rate, truncated to a whole
                    // number. Hammers use integer division before doubling: 2500 gold gives 2500 /
                    // 1000 * 2 = 4, and anything under 1000 gold gives 0.
                    long gold = (long) (diamond * SharedPreferenceUtils.getExchangeGoldRate());
                    goldExchangeView.setText(gold + "");//桥豆
                    hammerExchangeView.setText((gold / 1000 * 2) +  AppContextHolder.getContext().getString(R.string.md5_edf2da789a38cbabeda7794f03d3bed7));  //锤子
                    updateTextColors();

                    //钻石数足够时才可兑换
                    if (walletInfo != null && diamond <= walletInfo.getDiamondNum()) {
                        exchangeValid = true;
                    }
                    exchangeInput.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_333333));
                } else {
                    // Digits that are not a multiple of ten show the zero preview and turn the
                    // input red, and the button stays disabled.
                    goldExchangeView.setText(getString(com.solnobex.android.asmr.R.string.label_zero_start_coin));
                    hammerExchangeView.setText(AppContextHolder.getContext().getString(R.string.md5_ec88ca1d2162006fd7c163e0df1c63ad));  //显示0
                    updateTextColors();
                    exchangeInput.setTextColor(getResources().getColor(com.solnobex.android.asmr.R.color.color_FF3852));
                }
            } else {
                // Empty or non-numeric input resets the preview and keeps the normal input color.
                goldExchangeView.setText(getString(com.solnobex.android.asmr.R.string.label_zero_start_coin));
                hammerExchangeView.setText(AppContextHolder.getContext().getString(R.string.md5_ec88ca1d2162006fd7c163e0df1c63ad));
                updateTextColors();
                exchangeInput.setTextColor(getResources().getColor(com.netease.nim.uikit.R.color.color_333333));
            }

            // The button is enabled only for a multiple of ten that the loaded balance covers;
            // every other input disables it and greys it out.
            if (exchangeValid) {
                confirmButton.setEnabled(true);
                confirmButton.setTextColor(ContextCompat.getColor(ExchangeGoldActivity.this, R.color.white));
            } else {
                confirmButton.setEnabled(false);
                confirmButton.setTextColor(ContextCompat.getColor(ExchangeGoldActivity.this,com.netease.nim.uikit.R.color.color_B5B5B5));
            }
        }
    };

    /**
     * Greys a preview label when it shows its zero text and uses the primary color otherwise, so
     * it must run after each label update.
     */
    private void updateTextColors() {
        if (AppContextHolder.getContext().getString(R.string.md5_ec88ca1d2162006fd7c163e0df1c63ad).equals(hammerExchangeView.getText().toString())) {
            hammerExchangeView.setTextColor(getResources().getColor(com.solnobex.android.asmr.R.color.text_color_secondary));
        } else {
            hammerExchangeView.setTextColor(getResources().getColor(com.solnobex.android.asmr.R.color.text_color_primary));
        }

        if (getString(com.solnobex.android.asmr.R.string.label_zero_start_coin).equals(goldExchangeView.getText().toString())) {
            goldExchangeView.setTextColor(getResources().getColor(com.solnobex.android.asmr.R.color.text_color_secondary));
        } else {
            goldExchangeView.setTextColor(getResources().getColor(com.solnobex.android.asmr.R.color.text_color_primary));
        }
    }

    /**
     * Scans from the end for any non-digit. An empty string has none and so returns true, which is
     * why callers check for emptiness separately.
     */
    private boolean isDigitsOnly(String str) {
        final int len = str.length();
        for (int i = len - 1; i >= 0; i--) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Zero also counts as a multiple of ten.
     */
    private boolean isMultipleOfTen(long num) {
        return (num % 10 == 0);
    }

    private void onConfirmClick(View view) {
        String exchangeContent = exchangeInput.getText().toString();
        // Non-numeric text is rejected without a message; empty text passes this check and is
        // reported by the toast below.
        if (!isDigitsOnly(exchangeContent))
            return;

        if (StringUtil.isEmpty(exchangeContent)) {
            toast(AppContextHolder.getContext().getString(R.string.md5_5c7f86c992bd0b288ff89e50742aa33c));
            return;
        }

        long diamond = Long.parseLong(exchangeContent);//钻石
        if (!isMultipleOfTen(diamond)) {
            toast(AppContextHolder.getContext().getString(R.string.md5_26a912ba3586762633c7e6d160f46b0f));
            return;
        }


        // Repeats the watcher's balance check, since the click reads the input again on its own.
        if (walletInfo == null || diamond > walletInfo.getDiamondNum()) {
            toast(AppContextHolder.getContext().getString(R.string.md5_48cf33e6367be3753c1c5b40423f07b8));
            return;
        }

        // The exchange is not sent here; the fragment receives the amount for the password step.
        PassWordFragment passWordFragment = PassWordFragment.newInstance(diamond);
        passWordFragment.show(getSupportFragmentManager(), "PassWordFragment");
    }

    private void showWalletInfo(WalletInfo walletInfo) {
        if (walletInfo == null)
            return;

        // The hint shows the most gold the balance can buy. The diamond count is rounded down to a
        // multiple of ten and then multiplied by the rate, so 1234 diamonds at a rate of 1 gives
        // 1230.
        long gold = (long) ((long) (walletInfo.getDiamondNum() - walletInfo.getDiamondNum() % 10.0) * SharedPreferenceUtils.getExchangeGoldRate());
        String hamMerCount = gold + "";
        exchangeInput.setHint(String.format(AppContextHolder.getContext().getString(R.string.md5_9bf16b1bce35ac96e3fdaabaa1056658), hamMerCount));
        diamondNumberView.setText(CountFormatter.format(walletInfo.getDiamondNum()));
        goldNumberView.setText(CountFormatter.format(walletInfo.getGoldNum()));

        //刷新兑换数据,只有文案改变， 已经计算好了，所以不用计算了
        goldExchangeView.setText(getString(com.solnobex.android.asmr.R.string.label_zero_start_coin));
        hammerExchangeView.setText(AppContextHolder.getContext().getString(R.string.md5_ec88ca1d2162006fd7c163e0df1c63ad));
        updateTextColors();

        // Stores the shown wallet as PayModel's current wallet, the same value onCreate reads into
        // walletInfo.
        PayModel.get().setCurrentWalletInfo(walletInfo);
    }


    /**
     * Redraws from the walletInfo field without fetching new data.
     */
    private void refreshWalletInfo() {
        showWalletInfo(walletInfo);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    private void initView() {
        diamondNumberView = (TextView) findViewById(com.solnobex.android.asmr.R.id.gew_number);
        goldNumberView = (TextView)findViewById(com.solnobex.android.asmr.R.id.gold_number);

        exchangeInput = (EditText) findViewById(com.solnobex.android.asmr.R.id.gew_exchange_number);
        goldExchangeView = (TextView) findViewById(com.solnobex.android.asmr.R.id.gold_exchange_number);
        hammerExchangeView = (TextView) findViewById(com.solnobex.android.asmr.R.id.tv_hammar_exchange_number);
        confirmButton = (Button) findViewById(com.solnobex.android.asmr.R.id.confirm_exchange);

        tipsView = (TextView) findViewById(com.solnobex.android.asmr.R.id.tv_exchange_gold_tips);

        // The rate is formatted into the tips string, and newlines become <br> tags because the
        // text is rendered with Html.fromHtml.
        String tips = getString(com.solnobex.android.asmr.R.string.exchange_gold_tips, SharedPreferenceUtils.getExchangeGoldRate() + "").replaceAll("\\n", "<br>");
        tipsView.setText(Html.fromHtml(tips + AppContextHolder.getContext().getString(R.string.md5_f9a9291e94250fcdacf3adf79b7db5ee)));

        confirmButton.setOnClickListener(this::onConfirmClick);
        // The watcher is attached only after every view it reads has been found.
        exchangeInput.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_exchange_gold);
        initTitleBar(getString(com.solnobex.android.asmr.R.string.label_exchange_start_diamond));
        // walletInfo must be set before refreshWalletInfo draws it and before any edit reaches the
        // watcher.
        walletInfo = PayModel.get().getCurrentWalletInfo();
        initView();
        refreshWalletInfo();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending exchange from calling back into this destroyed screen.
        if (exchangeDisposable != null) {
            exchangeDisposable.dispose();
            exchangeDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        //使状态栏的文字标志呈现为黑色
        StatusBarUtil.StatusBarLightMode(this);
    }

    /**
     * Shows a progress dialog, then sends the amount and the password passed through DESAndBase64.
     * The subscription is stored in exchangeDisposable so onDestroy can dispose it, and either
     * callback dismisses the dialog.
     */
    public void exchangeGold3(long diamond,String pd){
        getDialogManager().showProgressDialog( this, AppContextHolder.getContext().getString(R.string.md5_9d9b5a79010b6c50349fa0c5f6ed7bfd));

        PayModel.get().exchangeGold(diamond,this.DESAndBase64(pd)).doOnSubscribe(d -> exchangeDisposable = d).subscribe(new BeanObserver<WalletInfo>() {
            @Override
            public void onSuccess(WalletInfo walletInfo) {
                onExchangeSuccess(walletInfo);
            }

            @Override
            public void onErrorMsg(String msg) {
                onExchangeError(msg);
            }
        });
    }

    public void onExchangeSuccess(WalletInfo walletInfo) {
        getDialogManager().dismissDialog();
        toast(AppContextHolder.getContext().getString(R.string.md5_fe4fa68cba417479b6b21f35f2d06fe0));
        // Clearing the input fires the watcher, which resets the preview and disables the button.
        exchangeInput.setText("");
        if (walletInfo==null)
            return;
        //自己刷新钻石数
        this.walletInfo.setDiamondNum(walletInfo.getDiamondNum());
        // Only the diamond count is copied into the walletInfo field; the display and PayModel get
        // the returned wallet as a whole.
        showWalletInfo(walletInfo);

    }

    public void onExchangeError(String error){
        getDialogManager().dismissDialog();
        toast(error);
    }

}

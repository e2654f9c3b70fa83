/*
 * Bottom bar of the gift dialog: a send button for either a GiftInfo or a MagicInfo item, the
 * balance in one of two currencies, recharge links and a quantity picker. A GiftDataEvent of type
 * 4 selects the magic button, and any other type selects the gift button. Consume type 1 selects
 * the gold wallet and 2 the radish wallet; any other value disables sending and shows the update
 * notice. chargeMode, set by the two wallet methods, later decides which page the recharge link
 * opens and which label it gets. Events arrive only between register and unregister.
 */
package com.dratavan.erban.room.widget.gift_dialog.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.room.widget.BaseRoomDataView;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.dialog.NumberInputDialog;
import com.dratavan.erban.utils.SpanTextBuilder;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.event.GiftDataEvent;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.user.UserModel;

import event2.TagHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import popup.EasyPopup;

import screen.ScreenUtils;

public class GiftDialogBottomView extends BaseRoomDataView {
    @BindView(R.id.send_container)
    View sendContainer;
    @BindView(R.id.btn_send)
    Button sendGiftButton;
    @BindView(R.id.btn_sendMagic)
    Button btnSendMagic;
    @BindView(R.id.gift_number_layout)
    View giftNumLayout;
    @BindView(R.id.gift_number_text)
    TextView giftNumberText;
    @BindView(R.id.iv_gift_number_options)
    ImageView giftNumberOptions;
    @BindView(R.id.tv_text_gold)
    TextView tvTextGold;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_first_charge)
    TextView tvFirstCharge;
    /**
     * Quantity popup built once in initNumberDialog; its dismiss listener turns the arrow back.
     */
    EasyPopup numberDialog;
    /**
     * Selected quantity, starting at 1; set only through setGiftNumber by the popup or the manual
     * input dialog.
     */
    int giftNumber = 1;
    /**
     * Wallet snapshot read at construction and replaced on UpdateWalletInfoEvent; while null, the
     * wallet methods skip the balance text.
     */
    private WalletInfo walletInfo;
    private GiftInfo giftInfo;
    private MagicInfo magicInfo;
    /**
     * 0 for the gold wallet, 1 for the radish wallet; it decides the recharge link's label, its
     * visibility and which page it opens.
     */
    private int chargeMode = 0;

    public GiftDialogBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftDialogBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /** 需要升级 */
    private void showNeedUpdate() {
        // Reached for consume types other than 1 and 2, after the caller has disabled its send
        // button; both recharge links are hidden.
        tvRecharge.setVisibility(GONE);
        tvFirstCharge.setVisibility(GONE);
        tvTextGold.setText(getContext().getText(R.string.text_need_update));
    }

    private void showNumberOptions() {
        // The arrow turns 180 degrees here and another 180 on dismiss, so a full open-and-close
        // returns it to where it began.
        giftNumberOptions.animate().rotationBy(180).start();
        int offset = -ScreenUtils.dpToPx(getContext(), 11.0);
        numberDialog.showAtAnchorView(giftNumLayout, 1, 3, 0, offset);
    }

    private void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
        giftNumberText.setText(String.valueOf(giftNumber));
        // Closing the popup also fires its dismiss listener, which turns the arrow back.
        numberDialog.dismiss();
    }

    private void updateGiftButton(GiftInfo giftInfo) {
        // Only one send button is visible at a time. Enabled is reset to true before the switch,
        // so a disable from an earlier unknown consume type does not stick.
        btnSendMagic.setVisibility(GONE);
        sendGiftButton.setVisibility(VISIBLE);
        sendGiftButton.setEnabled(true);
        switch (giftInfo.getConsumeType()) {
            case 1:
                showGoldWallet();
                break;
            case 2:
                showRadishWallet();
                break;
            default:
                sendGiftButton.setEnabled(false);
                showNeedUpdate();
        }
    }

    private void updateMagicButton(MagicInfo magicInfo) {
        sendGiftButton.setVisibility(GONE);
        btnSendMagic.setVisibility(VISIBLE);
        btnSendMagic.setEnabled(true);
        switch (magicInfo.getConsumeType()) {
            case 1:
                showGoldWallet();
                break;
            case 2:
                showRadishWallet();
                break;
            default:
                btnSendMagic.setEnabled(false);
                showNeedUpdate();
        }
    }

    private void setChargeView(String rightText) {
        // Exactly one of the two links shows. When isCharge() is true or the radish wallet is
        // active, the recharge link shows; otherwise the first-charge link does. An empty
        // rightText keeps the recharge link's previous label.
        boolean firstCharge = UserModel.get().getFirstCharge().isCharge();
        if (!TextUtils.isEmpty(rightText))
            tvRecharge.setText(rightText);
        tvRecharge.setVisibility(firstCharge || chargeMode == 1 ? VISIBLE : GONE);
        tvFirstCharge.setVisibility(firstCharge || chargeMode == 1 ? GONE : VISIBLE);
    }

    private void setGoldOrRadishText(GiftDataEvent event) {
        // Type 4 carries a MagicInfo and any other type a GiftInfo; onGetGiftDataEvent uses the
        // same test, so the stored field and the shown button agree.
        if (event.getType() == 4) {
            updateMagicButton(event.getMagicInfo());
        } else {
            updateGiftButton(event.getGiftInfo());
        }
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout before ButterKnife binds, and the
        // popup is built after binding.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_dialog_bottom_view,
                this);
        ButterKnife.bind(view);
        initNumberDialog();
        walletInfo = PayModel.get().getCurrentWalletInfo();
    }

    private void initNumberDialog() {
        numberDialog =
                new EasyPopup(getContext()).setContentView(R.layout.dialog_gift_number).setFocusable(true).apply();
        numberDialog.findViewById(R.id.number_1).setOnClickListener(this::onNumberOptionClicked);
        numberDialog.findViewById(R.id.number_10).setOnClickListener(this::onNumberOptionClicked);
        numberDialog.findViewById(R.id.number_66).setOnClickListener(this::onNumberOptionClicked);
        numberDialog.findViewById(R.id.number_99).setOnClickListener(this::onNumberOptionClicked);
        numberDialog.findViewById(R.id.number_188).setOnClickListener(this::onNumberOptionClicked);
        numberDialog.findViewById(R.id.number_520).setOnClickListener(this::onNumberOptionClicked);
        numberDialog.findViewById(R.id.number_1314).setOnClickListener(this::onNumberOptionClicked);
        // All eight options share one handler that tells them apart by view id.
        numberDialog.findViewById(R.id.number_manual).setOnClickListener(this::onNumberOptionClicked);
        numberDialog.setOnDismissListener(this::resetNumberOptionsArrow);
    }

    private void resetNumberOptionsArrow() {
        giftNumberOptions.animate().rotationBy(180).start();
    }

    /**
     * Applies the typed quantity and closes the input dialog; the popup was already closed when
     * this dialog opened.
     */
    private void onManualNumberPicked(NumberInputDialog dialog, int number) {
        setGiftNumber(number);
        dialog.dismiss();
    }

    private void showRadishWallet() {
        // chargeMode is set before setChargeView because setChargeView reads it to choose which
        // link shows.
        chargeMode = 1;
        setChargeView(getContext().getText(R.string.text_gift_radish_obtain_tips).toString());
        // Without a wallet snapshot only the links change, and the balance line keeps its earlier
        // text.
        if (walletInfo == null) {
            return;
        }
        // The radish balance comes from getMcoinNum and follows the overage label, which is drawn
        // in 50 % white.
        String walletText = getContext().getString(R.string.how_much_radish, walletInfo.getMcoinNum());
        SpanTextBuilder spanText = new SpanTextBuilder();
        spanText.appendSpan(getContext().getText(R.string.gift_wallet_overage),
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white_transparent_50))).append(walletText);
        tvTextGold.setText(spanText.build());
    }

    private void showGoldWallet() {
        // Same flow as showRadishWallet, but with the gold mode, the charge label and getGoldNum.
        chargeMode = 0;
        setChargeView(getContext().getText(R.string.charge).toString());
        if (walletInfo == null) {
            return;
        }
        String walletText = getContext().getString(R.string.how_much_gold, walletInfo.getGoldNum());
        SpanTextBuilder spanText = new SpanTextBuilder();
        spanText.appendSpan(getContext().getText(R.string.gift_wallet_overage),
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white_transparent_50))).append(walletText);
        tvTextGold.setText(spanText.build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGiftDataEvent(GiftDataEvent event) {
        // Only the field matching the event type is replaced; the other keeps its earlier value.
        if (event.getType() == 4) {
            this.magicInfo = event.getMagicInfo();
        } else {
            this.giftInfo = event.getGiftInfo();
        }
        setGoldOrRadishText(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        setChargeView(getContext().getText(chargeMode == 1 ? R.string.text_gift_radish_obtain_tips
                : R.string.charge).toString());
    }

    @Override
    public void register(Context context) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregister(Context context) {
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.gift_number_layout, R.id.tv_first_charge, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gift_number_layout:
                showNumberOptions();
                break;
            case R.id.tv_first_charge:
                // The first-charge URL is posted on the EventBus as a TagHolder, and this view
                // does not open it itself.
                String url =UserModel.get().getFirstCharge().getChargeUrl();
                EventBus.getDefault().post(new TagHolder(url));
                break;
            case R.id.tv_recharge:
                // chargeMode 0 opens the wallet screen and 1 opens the task-center web page.
                if (chargeMode == 0) {
                    MyWalletViewPagerActivity.start(getContext());
                } else if (chargeMode == 1) {
                    CommonWebViewActivity.start(getContext(), UriProvider.getTaskCenter());
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent updateWalletInfoEvent) {
        // Replaces the snapshot without redrawing; the new balance shows the next time a wallet
        // method runs, that is on the next GiftDataEvent.
        walletInfo = PayModel.get().getCurrentWalletInfo();
    }

    public void onNumberOptionClicked(View v) {
        switch (v.getId()) {
            case R.id.number_1:
                setGiftNumber(1);
                break;
            case R.id.number_10:
                setGiftNumber(10);
                break;
            case R.id.number_1314:
                setGiftNumber(1314);
                break;
            case R.id.number_188:
                setGiftNumber(188);
                break;
            case R.id.number_520:
                setGiftNumber(520);
                break;
            case R.id.number_66:
                setGiftNumber(66);
                break;
            case R.id.number_99:
                setGiftNumber(99);
                break;
            // Opens the input dialog and closes the popup at once; the chosen number is applied
            // later through onManualNumberPicked.
            case R.id.number_manual:
                NumberInputDialog dialog = new NumberInputDialog(getContext());
                dialog.setListener(number -> onManualNumberPicked(dialog, number));
                dialog.show();
                numberDialog.dismiss();
                break;
            default:
        }
    }
}

/*
 * Lets the user pick a charge product from a three-column grid, choose a payment channel and start
 * PaymentActivity, then acts on the returned PaymentResult. Two fields are shared between the
 * handlers: selectedCharge, set by showChargeProducts and by product taps and read when charging,
 * and payType, set by the channel layouts and read by the charge button. The charge button feeds
 * onChargeChannelEvent, which opens a progress dialog that onActivityResult dismisses. The balance
 * text is refreshed through the presenter whenever a wallet event arrives, and onResume and
 * successful payments request fresh wallet info.
 */
package com.dratavan.erban.wallet.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.base.BaseMvpFragment;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.recyclerview.decoration.GridSpacingItemDecoration;
import com.dratavan.erban.wallet.adapter.ChargeProductAdapter;
import com.dratavan.erban.wallet.presenter.MyNoteBalancePresenter;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.PaymentActivity;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.PaymentResult;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.FirstCharge;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import java.util.List;

import kc.ChannelEvent;

import wallet.NoteBalanceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.flag.ParentModeBlockEvent;

import dialog.DialogManager;

/**
 * Serves as its own NoteBalanceView and click listener, and MyNoteBalanceFragment_ViewBinding
 * assigns the five views below.
 */
@CreatePresenter(MyNoteBalancePresenter.class)
public class MyNoteBalanceFragment extends BaseMvpFragment<NoteBalanceView, MyNoteBalancePresenter> implements NoteBalanceView, View.OnClickListener {
    @BindView(R.id.tv_note_balance)
    TextView noteBalance;
    @BindView(R.id.btn_charge_now)
    Button chargeNowButton;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.aliPayLayout)
    View aliPayLayout;
    @BindView(R.id.weChatPayLayout)
    View weChatPayLayout;
    private ChargeProductAdapter chargeProductAdapter;
    /**
     * Stays null until the product list loads or a product is tapped, and while it is null a
     * charge request does nothing.
     */
    private ChargeBean selectedCharge;
    /**
     * A value of 0 charges through the "alipay" channel, and any other value uses "wx".
     */
    private int payType = 0;

    public MyNoteBalanceFragment() {
    }

    /**
     * Ignores taps while the list is empty or when the tapped product has an empty name. Otherwise
     * it marks exactly one item selected: tapping position 2 of 6 sets item 2 to true and items 0,
     * 1, 3, 4 and 5 to false, then redraws the whole grid.
     */
    private void onChargeProductClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List<ChargeBean> data = chargeProductAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        if (TextUtils.isEmpty(data.get(position).getProdName())) {
            return;
        }
        //刷新item的选择状态
        selectedCharge = data.get(position);
        for (int i = 0, size = data.size(); i < size; i++) {
            ChargeBean chargeBean = data.get(i);
            chargeBean.isSelected = position == i;
        }
        chargeProductAdapter.notifyDataSetChanged();
    }

    /**
     * The FirstCharge value is not used here, and the result only triggers a redraw of the product
     * grid.
     */
    private void onFirstChargeChecked(FirstCharge charge) throws Throwable {
        chargeProductAdapter.notifyDataSetChanged();
    }

    private void onFirstChargeError(Throwable throwable) throws Throwable {
        toast(throwable.getMessage());
    }

    public static MyNoteBalanceFragment newInstance() {
        return new MyNoteBalanceFragment();
    }

    @SuppressLint("CheckResult")
    private void checkFirstCharge() {
        // The stored flag defaults to FALSE, so the server is asked about a first charge only
        // until this device has a stored true value.
        boolean hadChargedInThisDevice = (Boolean) SharedPreferenceUtils.get("key_share_preference_had_charged", Boolean.FALSE);
        if (!hadChargedInThisDevice) {
            // bindToLifecycle ties the request to the fragment's lifecycle, so its result is not
            // delivered after that lifecycle ends.
            UserModel.get().isFirstCharge()
                    .compose(bindToLifecycle())
                    .subscribe(this::onFirstChargeChecked, this::onFirstChargeError);
        }
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void showNoteBalance(String goldBalance) {
        noteBalance.setText(goldBalance);
    }

    @Override
    public void showChargeProducts(List<ChargeBean> chargeProducts) {
        // A null or empty list leaves the adapter and the current selection unchanged.
        if (!CollectionUtils.isEmpty(chargeProducts)) {
            // Given six products, item 0 is flagged and stored as the selection before setList, so
            // the first draw already shows it highlighted.
            ChargeBean chargeProduct = chargeProducts.get(0);
            // If the first entry is null, the list is still shown, but selectedCharge keeps
            // whatever value it had before.
            if (chargeProduct != null) {
                chargeProduct.isSelected = true;
                selectedCharge = chargeProduct;
            }
            chargeProductAdapter.setList(chargeProducts);
        }
    }

    @Override
    protected boolean getNoDataBgColorNightModeWhite() {
        return true;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_my_note_balance;
    }

    @Override
    public void initiate() {
        chargeNowButton.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        weChatPayLayout.setOnClickListener(this);

        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        chargeProductAdapter = new ChargeProductAdapter();
        recyclerView.setAdapter(chargeProductAdapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(getContext(), 3, 9));
        // Taps are routed only through the cl_charge_product_layout child, which is what reaches
        // onChargeProductClick.
        chargeProductAdapter.addChildClickViewIds(R.id.cl_charge_product_layout);
        chargeProductAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> onChargeProductClick(baseQuickAdapter, view, position));
        // This registration is matched by the unregister in onDestroy, not in onDestroyView.
        EventBus.getDefault().register(this);
        //获取充值列表
        getMvpPresenter().loadChargeList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the progress dialog opened in onChargeChannelEvent before the request code is
        // checked, so any result closes it.
        getDialogManager().dismissDialog();
        // Only request code 1000 is handled, and only when extras are present and a PaymentResult
        // is stored under "key_pay_result".
        if (requestCode == 1000
                && data != null
                && data.getExtras() != null) {
            PaymentResult paymentResult = data.getParcelableExtra("key_pay_result");
            if (paymentResult == null) {
                return;
            }
            switch (NimAccountUtils.toInt(paymentResult.getCode())) {
                // Codes 0 and 9000 share one path: show the message, request fresh wallet info
                // without using the result, and check for a first charge 2000 ms later, posted on
                // recyclerView.
                case 0:
                case 9000:
                    toast(paymentResult.getMsg());
                    //拉取最新的钱包信息
                    PayModel.get().getWalletInfo(AuthModel.get().getCurrentUid())
                            .subscribe();
                    //检查是否是首充
                    recyclerView.postDelayed(this::checkFirstCharge, 2000);
                    break;
                case 25000: {
                    // For this code the message appears in an OK dialog rather than as a toast.
                    getDialogManager().showOkDialog(paymentResult.getMsg(), true);
                    break;
                }
                case 10108: {
                    // This code offers a dialog whose OK button opens the real-name page from
                    // UriProvider in a web view.
                    getDialogManager().showOkCancelDialog(getString(R.string.tips_need_to_certification),
                            getString(R.string.go_to_certification),
                            new DialogManager.ConfirmListener() {
                                @Override
                                public void onOk() {
                                    CommonWebViewActivity.start(MyNoteBalanceFragment.this.getContext(), UriProvider.getTutuRealNamePage());
                                }
                            });
                    break;
                }
                default:
                    // Any other code only shows the result message as a toast.
                    toast(paymentResult.getMsg());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeChannelEvent(ChannelEvent event) {
        // Without a selected product, no dialog opens and no payment starts.
        if (selectedCharge == null) {
            return;
        }

        getDialogManager().showProgressDialog(this.getContext(), false);
        // The product id and amount are passed as strings, and the channel comes from the event.
        PaymentActivity.start(getActivity(), event.getChannel(), String.valueOf(selectedCharge.chargeProdId), String.valueOf(selectedCharge.money));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //充值
            case R.id.btn_charge_now:
                UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                // A parent-mode user is stopped here: only a ParentModeBlockEvent is posted, and
                // no payment starts.
                if (cacheLoginUserInfo != null && cacheLoginUserInfo.isParentMode()) {
                    EventBus.getDefault().post(new ParentModeBlockEvent());
                    return;
                }

                // Calls the handler directly rather than posting to the bus, so the channel is
                // chosen from payType at the moment of the tap.
                if (payType == 0) {
                    onChargeChannelEvent(new ChannelEvent().setChannel("alipay"));
                } else {
                    onChargeChannelEvent(new ChannelEvent().setChannel("wx"));
                }
                break;
            case R.id.aliPayLayout:
                // Swapping both backgrounds keeps exactly one channel layout highlighted.
                payType = 0;
                aliPayLayout.setBackgroundResource(R.drawable.bg_charge_type_selected);
                weChatPayLayout.setBackgroundResource(R.drawable.bg_pay_type_unselect);
                break;
            case R.id.weChatPayLayout:
                payType = 1;
                aliPayLayout.setBackgroundResource(R.drawable.bg_pay_type_unselect);
                weChatPayLayout.setBackgroundResource(R.drawable.bg_charge_type_selected);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        // Both wallet events lead to the same presenter call that refreshes the balance text.
        getMvpPresenter().showGoldBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        getMvpPresenter().showGoldBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests wallet info on every resume, and the returned value is not used here.
        PayModel.get().getWalletInfo(AuthModel.get().getCurrentUid())
                .subscribe();
    }
}

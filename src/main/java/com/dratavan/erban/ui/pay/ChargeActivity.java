/*
 * Shows the user's avatar, nickname and gold balance with a list of charge products, lets the user
 * pick one plus a payment channel, and launches PaymentActivity with them. onCreate finds the
 * views, wires the listeners, then builds the list, which also starts the user-info, wallet and
 * product loads. The selection lives in selectedBean and payChannel, set by list taps and the
 * channel rows and read when charging. Results come back through onActivityResult, for payment or
 * phone binding, and balance changes arrive as EventBus events between onCreate and onDestroy.
 */
package com.dratavan.erban.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.ui.login.activity.BinderPhoneActivity;
import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.wallet.ExchangeGoldActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.recyclerview.decoration.HorizontalDecoration;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.PaymentActivity;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.bean.PaymentResult;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.pay.event.GetWalletInfoEvent;
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.CollectionUtils;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.DialogManager;
import ui.dialog.DialogButton;

/**
 * Des:金币充值界面
 */
public class ChargeActivity extends BaseActivity {
    private RecyclerView recyclerView;

    // 视图
    private ImageView avatarView;
    private TextView nickView;

    private TextView goldView;

    private LinearLayout wxLayout;
    private ImageView wxCheckView;

    private LinearLayout aliLayout;
    private ImageView aliCheckView;

    private TextView exchangeView;
    private TextView chargeView;
    private View cdKeyView;

    // 充值数据
    private ChargeAdapter adapter;
    /**
     * Channel name passed to PaymentActivity; changed only by the two channel rows' listeners,
     * including the automatic alipay click for large amounts.
     */
    private String payChannel = "wx"; // alipay, wx
    /**
     * Product sent on charge; null until a list tap or a loaded item priced 48, and onChargeClick
     * does nothing while it is null.
     */
    private ChargeBean selectedBean;
    /**
     * Once true, the exchange button skips phone binding and goes straight to password setup even
     * if the cached info still reports no phone.
     */
    private boolean phoneBoundOnResult; // 绑定成功后走
    /**
     * Matched in onActivityResult to tell a bind-phone result apart from a payment result.
     */
    private final int bindPhoneRequestCode = 200; // 绑定手机的requestCode

    private void initViews() {
        avatarView = findViewById(R.id.civ_head);
        nickView = findViewById(R.id.tv_name);
        goldView = findViewById(R.id.tv_gold);
        wxLayout = findViewById(R.id.ll_wx);
        wxCheckView = findViewById(R.id.iv_sel_wx);
        aliLayout = findViewById(R.id.ll_zfb);
        aliCheckView = findViewById(R.id.iv_sel_zfb);
        exchangeView = findViewById(R.id.tv_exchange);
        chargeView = findViewById(R.id.tv_charge);
        cdKeyView = findViewById(R.id.layout_cd_key_charge);
    }

    /**
     * Must run after initViews, because loadUserInfo, called here, writes to avatarView and
     * nickView.
     */
    private void initRecycler() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChargeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HorizontalDecoration(DensityUtils.dpToPx(this, 10.0F), true, true));
        adapter.setOnItemClickListener((adapter, view, position) -> onChargeItemClick(adapter, view, position));
        loadUserInfo();
        loadChargeList();
    }

    /**
     * Marks the tapped item as the only selected one and stores it in selectedBean. Taps on an
     * item with an empty product name, such as the placeholder appended in onChargeListLoaded, are
     * ignored.
     */
    private void onChargeItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ChargeBean> list = this.adapter.getData();
        if (CollectionUtils.isEmpty(list)) return;
        if (TextUtils.isEmpty(list.get(position).getProdName())) return;

        selectedBean = list.get(position);

        int count = list.size();
        for (int i = 0; i < count; i++) {
            list.get(i).isSelected = i == position;
        }
        this.adapter.notifyDataSetChanged();

        // Amounts of 30000 or more hide the wx row and click the alipay row so payChannel becomes
        // alipay; money 30000 switches, 29999 shows wx again. Picking a smaller amount later shows
        // wx but leaves payChannel as it was until a row is tapped.
        if (selectedBean.getMoney() >= 30000) {
            wxLayout.setVisibility(View.GONE);
            wxCheckView.setImageResource(R.mipmap.common_ic_unchecked);
            aliCheckView.setImageResource(R.mipmap.common_ic_checked);
            aliLayout.performClick();
        } else {
            wxLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onChargeClick(View v) {
        if (selectedBean == null) return;
        // The progress dialog is dismissed in onActivityResult, which runs for every returning
        // result.
        getDialogManager().showProgressDialog(this, false);
        // Product id and money are passed as strings.
        PaymentActivity.start(this, payChannel, String.valueOf(selectedBean.chargeProdId), String.valueOf(selectedBean.money));
    }

    /**
     * Menu route to gold exchange: phone and payment password both bound opens the exchange
     * screen, phone only opens ModifyPwdActivity with 3, and no phone opens BinderPhoneActivity
     * without a request code, so that result never reaches the bindPhoneRequestCode branch.
     */
    private void openExchangeGold() {
        if (UserModel.get().getCacheLoginUserInfo().isBindPhone() && UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
            startActivity(new Intent(this, ExchangeGoldActivity.class));
        } else if (UserModel.get().getCacheLoginUserInfo().isBindPhone()) {
            ModifyPwdActivity.start(this, 3);
        } else {
            startActivity(new Intent(this, BinderPhoneActivity.class));
        }
    }

    private void openCdKeyCharge() {
        CDKEYChargeActivity.start(this);
    }

    /**
     * Popup offering gold exchange and code redemption, with a cancel label.
     */
    private void showChargeMenu(View v) {
        DialogButton diamondButton = new DialogButton(getString(R.string.charge_diamond),
                () -> {
                    openExchangeGold();
                });
        DialogButton cdkeyButton = new DialogButton(getString(R.string.charge_cd_code),
                () -> {
                    openCdKeyCharge();
                });
        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(diamondButton);
        buttons.add(cdkeyButton);
        getDialogManager().showCommonPopupDialog(buttons, getString(R.string.cancel), false);
    }

    private void bindListeners() {
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChannel = "wx";
                wxCheckView.setImageResource(R.mipmap.common_ic_checked);
                aliCheckView.setImageResource(R.mipmap.common_ic_unchecked);
            }
        });
        aliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChannel = "alipay";
                wxCheckView.setImageResource(R.mipmap.common_ic_unchecked);
                aliCheckView.setImageResource(R.mipmap.common_ic_checked);
            }
        });
        exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_EXCHANGE,
                        AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_2dbe1419dad2f9e0f0f5569395dcad83));
                // Same checks as openExchangeGold, except that binding is started for a result and
                // the phoneBoundOnResult flag sends a freshly bound user to password setup instead
                // of binding again.
                if (UserModel.get().getCacheLoginUserInfo().isBindPhone() && UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
                    startActivity(new Intent(ChargeActivity.this, ExchangeGoldActivity.class));
                } else if (!UserModel.get().getCacheLoginUserInfo().isBindPhone() && !phoneBoundOnResult) {
                    startActivityForResult(new Intent(ChargeActivity.this, BinderPhoneActivity.class), bindPhoneRequestCode);
                } else {
                    ModifyPwdActivity.start(ChargeActivity.this, 3);
                }
            }
        });
        chargeView.setOnClickListener(v -> onChargeClick(v));
        cdKeyView.setOnClickListener(v -> showChargeMenu(v));
    }

    private void showGold(WalletInfo goldNum) {
        // A null wallet shows " 0"; both branches put a leading space before the number.
        goldView.setText(goldNum != null ? " " + goldNum.getGoldNum() : " 0");
    }

    /**
     * Pre-selects every item whose money is 48 and makes the last such item selectedBean; if none
     * matches, selectedBean keeps its previous value. A null or empty list returns before the
     * adapter is touched.
     */
    public void onChargeListLoaded(List<ChargeBean> list) {
        if (list == null || list.size() <= 0) return;
        int count = list.size();
        for (int i = 0; i < count; i++) {
            ChargeBean bean = list.get(i);
            bean.isSelected = bean.getMoney() == 48;
            if(48 == bean.getMoney()) selectedBean = bean;
        }

        // Appends a placeholder with an empty product name; the adapter hides its gold layout and
        // taps on it are ignored. list.add requires the list from PayModel to be mutable.
        ChargeBean cdkeyExchangeBean = new ChargeBean(0);
        cdkeyExchangeBean.setChannel(0);
        cdkeyExchangeBean.setChargeProdId("0");
        cdkeyExchangeBean.setGiftGoldNum(0);
        cdkeyExchangeBean.setProdName("");
        list.add(cdkeyExchangeBean);
        adapter.setList(list);
    }

    public void onChargeListError(String error) {
        toast(error);
    }

    /**
     * Returns early with no cached user, leaving the header and balance unset.
     */
    public void loadUserInfo() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        if (userInfo == null) return;
        ImageLoadUtils.loadRectAvatar(userInfo.getAvatar(), avatarView, 20);
        nickView.setText(userInfo.getNick());

        PayModel.get().getWalletInfo(userInfo.getUid())
                .subscribe(new SingleObserver<WalletInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the base class's mCompositeDisposable.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(WalletInfo walletInfo) {
                        showGold(walletInfo);
                    }

                    // Errors are swallowed, leaving the balance text as it was.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void loadChargeList() {
        // Unlike the wallet load, this subscription is not added to mCompositeDisposable.
        PayModel.get().getChargeList(1).subscribe(new BeanObserver<List<ChargeBean>>() {
                    @Override
                    public void onSuccess(List<ChargeBean> list) {
                        onChargeListLoaded(list);
                    }

                    @Override
                    public void onErrorMsg(String error) {
                        onChargeListError(error);
                    }
                });
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismisses the progress dialog from onChargeClick for every returning request, phone
        // binding included.
        getDialogManager().dismissDialog();

        // Request code 1000 carries a PaymentResult under key_pay_result; a missing intent, extras
        // or result does nothing beyond dismissing the dialog.
        if (requestCode == 1000) {
            if (data != null && data.getExtras() != null) {
                PaymentResult result = data.getParcelableExtra("key_pay_result");
                if (result != null) {
                    // Code 10108, compared as a string, offers the real-name verification page;
                    // any other code toasts the message and asks PayModel for the wallet again.
                    if (Objects.equals(result.getCode(), String.valueOf(10108))) {
                        getDialogManager().showOkDialog(getString(R.string.tips_need_to_certification), getString(R.string.go_to_certification), new DialogManager.ConfirmListener() {
                            @Override
                            public void onOk() {
                                CommonWebViewActivity.start(ChargeActivity.this, UriProvider.getTutuRealNamePage());
                            }
                        });
                    } else {
                        toast(result.getMsg());
                        // The Single is subscribed with no observer, so this line does not redraw
                        // goldView itself; only the wallet event handlers below or loadUserInfo do
                        // that.
                        PayModel.get().getWalletInfo(AuthModel.get().getCurrentUid()).subscribe();
                    }
                }
            }
        }

        if (requestCode == bindPhoneRequestCode) {
            // Only a successful bind sets the flag and moves on to password setup; a cancelled
            // bind leaves the flag false.
            if (resultCode == RESULT_OK) {
                phoneBoundOnResult = true; // 绑定成功返回时缓存的用户信息可能尚未刷新
                ModifyPwdActivity.start(this, 3);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        initTitleBar(getString(R.string.label_charge_gold));
        // Order matters: listeners and list setup both use the views found by initViews.
        initViews();
        bindListeners();
        initRecycler();
        // Registered after the first loads start and unregistered in onDestroy, so wallet events
        // outside that span are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both wallet events ignore their payload and redraw from PayModel's cached wallet, skipping
     * the redraw when it is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfo(GetWalletInfoEvent event) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo == null) return;
        showGold(walletInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletInfoUpdate(UpdateWalletInfoEvent event) {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo == null) return;
        showGold(walletInfo);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }
}

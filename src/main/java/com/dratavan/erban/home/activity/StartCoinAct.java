/*
 * Shows a two-tab record screen whose content depends on the byte "type" extra. For two of the
 * types it also inflates action buttons from ViewStubs. Type 1 adds a charge button. Type 2 adds
 * exchange and withdraw buttons, whose handlers check phone binding and payment password before
 * opening their target screen. Both of those flows may detour through BinderPhoneActivity, whose
 * result returns to onActivityResult, where the request code tells which flow to resume.
 * withdrawPending and bindPhoneDone carry state between the click, the asynchronous check and that
 * result.
 */
package com.dratavan.erban.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.avroom.adapter.RoomContributeListAdapter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.bills.activities.WithdrawActivity;
import com.dratavan.erban.bills.fragmemt.GiftOutputFragment;
import com.dratavan.erban.bills.fragmemt.StartCoinFragment;
import com.dratavan.erban.bills.fragmemt.StartCoinGiftRecordFrg;
import com.dratavan.erban.bills.presenter.StartCoinPresenter;
import com.dratavan.erban.ui.login.activity.BinderPhoneActivity;
import com.dratavan.erban.ui.pay.ChargeActivity;
import com.dratavan.erban.ui.radish.RadishRecordFragment;
import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity;
import com.dratavan.erban.ui.wallet.ExchangeGoldActivity;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;

import navigator.CommonNavigator;

import app.indicator.MagicIndicatorBinder;
import app.withdraw.BillListView;
import ui.tab.TabIndicatorAdapter;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import mvp.MvpView;

@CreatePresenter(StartCoinPresenter.class)
public class StartCoinAct extends BaseMvpActivity<MvpView, StartCoinPresenter> implements CommonNavigator.OnNavigatorSelectedListener {

    /**
     * Filled by StartCoinAct_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.vp_bill_gift_income_group)
    ViewPager mViewPager;
    @BindView(R.id.mi_bill)
    MagicIndicator viewIndicator;

    /**
     * Returned by ButterKnife.bind, and onDestroy calls unbind on it.
     */
    private Unbinder unbinder;

    /**
     * Chooses the tabs and buttons. Types 1 and 2 use StartCoinFragment with codes 1/2 and 3/4,
     * type 3 uses RadishRecordFragment, and type 4 uses the gift output and gift record lists.
     */
    private byte type;
    private ViewStub chargeStub;
    private ViewStub diamondStub;

    /**
     * Request codes that onActivityResult uses to tell the flows apart: 200 marks a phone bind
     * started by exchange, and 100 one started by withdraw.
     */
    private final int bindPhoneRequestCode = 200;
    private final int withdrawRequestCode = 100;
    /**
     * Set on each withdraw click and cleared by the check callback that handles it, so one click
     * leads to at most one navigation.
     */
    private boolean withdrawPending;
    private Button withdrawButton;
    private Button exchangeButton;
    /**
     * Set once a phone bind from the exchange flow returns OK. Later exchange clicks then skip
     * binding even if the cached user still reports no phone.
     */
    private boolean bindPhoneDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarLightModes(true);
        setContentView(R.layout.activity_start_coin);
        unbinder = ButterKnife.bind(this);
        // A missing extra defaults to type 1.
        type = getIntent().getByteExtra("type", (byte) 1);

        List<String> strings = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        String title = "";
        // Any other type leaves the title empty and both lists empty, so the pager has no pages.
        switch (type) {
            case 1:
                title = getString(R.string.label_start_coin);
                strings.add(getString(R.string.label_out));
                strings.add(getString(R.string.label_in));
                // Each StartCoinFragment gets a string code. The out page comes first and the in
                // page second, matching the label_out and label_in titles.
                fragments.add(StartCoinFragment.newInstance("1"));
                fragments.add(StartCoinFragment.newInstance("2"));
                // Runs after setContentView, because the button setup looks up its stub in the
                // inflated layout.
                setupChargeButton();
                break;
            case 2:
                title = getString(R.string.label_start_diamond);
                strings.add(getString(R.string.label_out));
                strings.add(getString(R.string.label_in));
                fragments.add(StartCoinFragment.newInstance("3"));
                fragments.add(StartCoinFragment.newInstance("4"));
                setupDiamondButtons();
                break;
            case 3:
                // These titles are read from another module's string resources through the
                // application context.
                title = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_3caf9af4b2bbfccb1e12561cf45219f3);
                strings.add(getString(R.string.label_out));
                strings.add(getString(R.string.label_in));
                fragments.add(RadishRecordFragment.newInstance((byte) 1));
                fragments.add(RadishRecordFragment.newInstance((byte) 2));
                break;
            case 4:
                title = AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_a03ad558c6d0827fb14055169d3d3543);
                strings.add(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_68cc49d1620bbb830370bdc765fe55c8));
                strings.add(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_f52b4993dbabb8ba38906dd59c92d418));
                fragments.add(new GiftOutputFragment());
                fragments.add(new StartCoinGiftRecordFrg());
                break;
        }
        initTitleBar(title);
        // The fragments and the titles line up by index, so each tab shows its own page.
        RoomContributeListAdapter mAdapter = new RoomContributeListAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(mAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setmNavigatorSelectedListener(this);

        // 设置 indicatorAdapter
        TabIndicatorAdapter adapter = new TabIndicatorAdapter();
        adapter.setTitles(strings);
        // Tab taps move the pager through selectPage.
        adapter.setTabListener(this::selectPage);
        commonNavigator.setAdapter(adapter);

        viewIndicator.setNavigator(commonNavigator);
        MagicIndicatorBinder.bind(viewIndicator, mViewPager);
    }

    private void selectPage(int index) {
        mViewPager.setCurrentItem(index);
    }

    /**
     * Casts the current page's fragment to BillListView and calls hideLoading on it. Any
     * exception, such as a ClassCastException from a page of another kind, is caught and printed,
     * so the tap has no further effect.
     */
    private void scrollToTop() {
        try {
            if (mViewPager != null) {
                int currentPage = mViewPager.getCurrentItem();
                RoomContributeListAdapter adapter = (RoomContributeListAdapter) mViewPager.getAdapter();
                if (adapter != null) {
                    BillListView listView = (BillListView) adapter.getItem(currentPage);
                    if (listView != null) {
                        listView.hideLoading();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 充值音符可见
     */
    private void setupChargeButton() {
        // The null check skips a layout that has no charge stub. The inflated charge button opens
        // ChargeActivity.
        chargeStub = (ViewStub) findViewById(R.id.vs_btn_charge);
        if (chargeStub != null) {
            View inflate = chargeStub.inflate();
            Button charge = (Button) inflate.findViewById(R.id.btn_charge);
            if (charge != null) {
                charge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StartCoinAct.this, ChargeActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /***
     * 钻石功能可见
     */
    private void setupDiamondButtons() {
        diamondStub = (ViewStub) findViewById(R.id.vs_btn_start_diamond);
        if (diamondStub != null) {
            View inflate = diamondStub.inflate();
            //兑换音符
            exchangeButton = (Button) inflate.findViewById(R.id.btn_exchange);
            if (exchangeButton != null) {
                exchangeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_EXCHANGE,"音符兑换");
                        // 音符兑换
                        // 没绑定手机，要求跳转手机绑定页面，否则跳转修改密码
                        if (UserModel.get().getCacheLoginUserInfo() == null) {
                            // Without a cached login user, the click does nothing.
                            return;
                        }
                        // A bound phone and a payment password are both needed to open
                        // ExchangeGoldActivity directly.
                        if (!UserModel.get().getCacheLoginUserInfo().isBindPhone() || !UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
                            // If the phone is bound, either in the cache or by this activity's
                            // bind flow, only the password is missing, so ModifyPwdActivity opens
                            // with mode 3. Otherwise binding comes first, and onActivityResult
                            // continues to the password screen.
                            if (UserModel.get().getCacheLoginUserInfo().isBindPhone() || bindPhoneDone) {
                                // 已绑定手机，修改密码
                                ModifyPwdActivity.start(StartCoinAct.this, 3);
                            } else {
                                // 绑定手机并且修改密码
                                startActivityForResult(new Intent(StartCoinAct.this, BinderPhoneActivity.class), bindPhoneRequestCode);
                            }
                        } else {
                            startActivity(new Intent(StartCoinAct.this, ExchangeGoldActivity.class));
                        }
                    }
                });
            }

            //提现
            withdrawButton = (Button) inflate.findViewById(R.id.btn_withdraw);
            if (withdrawButton != null) {
                withdrawButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_CASH_OUT,"分贝提现");
                        // 音符提现
                        withdrawPending = true;
                        // The server check answers asynchronously: success goes to
                        // onCashOutSucceeded and error to onCashOutFailed. Binding to DESTROY
                        // drops the answer if the activity is gone.
                        AuthModel.get().isBindPhone()
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new SingleObserver<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_CASH_OUT_SUCCESS,"点击分贝提现成功的总次数");
                                        onCashOutSucceeded();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_POCKET_CASH_OUT_FAILED,"点击分贝提现失败的总次数");
                                        onCashOutFailed(e.getMessage());
                                    }
                                });
                        // The button stays disabled until one of the check callbacks re-enables
                        // it, which blocks repeat clicks while the check runs.
                        withdrawButton.setClickable(false);
                    }
                });
            }
        }
    }

    /***
     * 检查完成
     */
    public void onCashOutSucceeded() {
        if (UserModel.get().getCacheLoginUserInfo() == null) {
            return;
        }
        withdrawButton.setClickable(true);
        // A callback with no click waiting for it only re-enables the button.
        if (!withdrawPending) {
            return;
        }
        // Even after the server check succeeds, the cached user must have both a phone and a
        // payment password. Otherwise the password screen opens instead of WithdrawActivity.
        withdrawPending = false;
        // 检查通过,直接跳转音符提现页面
        if (!UserModel.get().getCacheLoginUserInfo().isBindPhone() || !UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
            // 没绑定手机或支付密码，跳转修改密码
            ModifyPwdActivity.start(StartCoinAct.this, 3);
        } else {
            // 跳转音符提现
            startActivity(new Intent(StartCoinAct.this, WithdrawActivity.class));
        }
    }

    /***
     * 检查完成
     */
    public void onCashOutFailed(String s) {
        // Any error from the check is treated as an unbound phone, which leads to the bind screen
        // with request code 100.
        withdrawButton.setClickable(true);
        if (!withdrawPending) {
            return;
        }
        withdrawPending = false;
        // 未绑定手机，跳转绑定页面
        startActivityForResult(new Intent(StartCoinAct.this, BinderPhoneActivity.class), withdrawRequestCode);
    }

    @Override
    public void onNavigatorSelected(int index) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues a flow. A cancelled bind leaves the user on this screen and
        // leaves bindPhoneDone unchanged.
        if (requestCode == withdrawRequestCode && resultCode == RESULT_OK) {
            // 绑定手机完成后去提现
            Intent intent = new Intent(this, WithdrawActivity.class);
            startActivity(intent);
        } else if (requestCode == bindPhoneRequestCode && resultCode == RESULT_OK) {
            // 绑定手机完成后修改密码
            bindPhoneDone = true;
            ModifyPwdActivity.start(StartCoinAct.this, 3);
        }
    }

    @OnClick({
            R.id.iv_goto_top
    })
    void onClick(View view) {
        // Only the go-to-top view is routed here.
        switch (view.getId()) {
            case R.id.iv_goto_top:
                scrollToTop();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding runs after super.onDestroy, and the check skips a null unbinder.
        if (unbinder != null) unbinder.unbind();
    }


}

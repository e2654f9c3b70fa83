/*
 * Shows the user's red-packet balance, sign-up count and charge bonus, a scrolling marquee of
 * recent draws, and links to bonus web pages on the IM server. onCreate registers with EventBus,
 * sets up the title bar and views, then loadData fires two requests. The packet-info request is
 * subscribed without an observer, and the screen fields are filled in onGetRedInfo from
 * GetRedInfoEvent. The draw-list result feeds the marquee, which falls back to a fixed list on an
 * empty list or an error. A withdraw tap sets withdrawPending and checks phone binding; whichever
 * result handler runs first clears the flag, so a later callback for the same tap does nothing.
 */
package com.dratavan.erban.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.StatusBarUtil;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.bills.activities.RedBagBillsActivity;
import com.dratavan.erban.ui.login.activity.BinderPhoneActivity;
import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.marqueeview.MarqueeView;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.redPacket.RedPacketModel;
import com.dratavan.xchat_android_core.redPacket.bean.RedDrawListInfo;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfo;
import com.dratavan.xchat_android_core.redPacket.event.GetRedInfoEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedBagActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled either from the draw list or from the fixed default list; both paths replace the
     * whole list.
     */
    private MarqueeView marqueeView;
    private TextView redMoneyText;
    private TextView shareCountText;
    private TextView shareText;
    private TextView redRankText;
    private TextView redRuleText;
    private TextView redMethodText;
    private LinearLayout peopleLayout;
    private LinearLayout shareBonusLayout;

    private TextView withdrawText;

    /**
     * Last data received from GetRedInfoEvent; null until the first successful event arrives.
     */
    private RedPacketInfo redPacketInfo;

    /**
     * Set true on a withdraw tap and cleared by gotoModifyPwd or gotoBindPhone, each of which acts
     * only while it is true.
     */
    private boolean withdrawPending;

    /**
     * Wired as the title bar's left click in initTitleBar.
     */
    private void onBackClick(View view) {
        finish();
    }

    // 独霸栏显示
    private void showDrawList(List<RedDrawListInfo> redDrawListInfos) {
        // A null or empty list falls back to the default list. Otherwise each entry is nick, a
        // localized separator text, then packet count; for example nick "A" with packetNum 5
        // becomes "A" + separator + "5".
        if (redDrawListInfos != null && redDrawListInfos.size() > 0) {
            List<String> tmp = new ArrayList<>();
            for (int i = 0; i < redDrawListInfos.size(); i++) {
                tmp.add(redDrawListInfos.get(i).getNick() + AppContextHolder.getContext().getString(R.string.md5_6e7fd2de9b2b6cba0797ee7e66f7337a) + redDrawListInfos.get(i).getPacketNum());
            }
            marqueeView.startWithList(tmp);
        } else {
            //默认显示
            showDefaultList();
        }
    }

    /**
     * An empty or null url is ignored; otherwise the url goes to the web view screen as the "url"
     * extra.
     */
    private void openWebPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Eighteen fixed strings from resources, used whenever there are no real draw entries.
     */
    private void showDefaultList() {
        List<String> tmp = new ArrayList<>();
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_8af1e81bf4960c0bb59d00f16fefab60));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_a20ea0aa63c9ee118230b321f97da4a4));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_b4955d758361bf1dc19b48226a2c2406));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_16c43f75fcc6012e01ead8982fd93ee6));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_c658ced94cbc192cb4d18a8fecc764b1));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_af0eb0bad47e729e806ba99ecb5dcd6e));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_455b2f0dbd15d5fb7db5cb82ec5876a7));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_3620e395d2b2c3e1496a0180b8d01634));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_4a669e31d240e2e65b6ee889f2818357));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_f586442033d978d6232e473834c98e06));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_45641617a2f7100b2d45eb11348468b2));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_2cf7e74da9b3c0515b14531bd7fac20d));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_c55fa2bde0d14a0e4d93ee04ef381731));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_6be10331707133959e5f00a4b2322366));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_e534ddc9583ca5d2a64df812c5d3eb35));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_2329a5608740eebe682554f9052727e0));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_c78757656946348a72fe26b1bf5ec074));
        tmp.add(AppContextHolder.getContext().getString(R.string.md5_51dfd8dd9659d3055a052d41eff58722));
        marqueeView.startWithList(tmp);
    }

    private void initData() {
        loadData();
    }

    /**
     * Needs setContentView to have run first. All six clickable views share this activity as
     * listener, so onClick tells them apart by view id.
     */
    private void initViews() {
        marqueeView = findViewById(com.solnobex.android.asmr.R.id.marqueeView);
        redMoneyText = findViewById(com.solnobex.android.asmr.R.id.tv_red_money);
        shareCountText = findViewById(com.solnobex.android.asmr.R.id.tv_share_count);
        shareText = findViewById(com.solnobex.android.asmr.R.id.tv_share);
        redRankText = findViewById(com.solnobex.android.asmr.R.id.tv_red_rank);
        redRuleText = findViewById(com.solnobex.android.asmr.R.id.tv_red_rule);
        redMethodText = findViewById(com.solnobex.android.asmr.R.id.tv_red_method);
        peopleLayout = findViewById(com.solnobex.android.asmr.R.id.ll_people);
        shareBonusLayout = findViewById(com.solnobex.android.asmr.R.id.ll_share_bonus);
        withdrawText = findViewById(com.solnobex.android.asmr.R.id.tv_withdraw);
        redRankText.setOnClickListener(this);
        redRuleText.setOnClickListener(this);
        redMethodText.setOnClickListener(this);
        peopleLayout.setOnClickListener(this);
        shareBonusLayout.setOnClickListener(this);
        withdrawText.setOnClickListener(this);
    }

    /**
     * The packet-info call's result is not observed here; the balance fields are only updated in
     * onGetRedInfo.
     */
    private void loadData() {
        RedPacketModel.get().getRedPacketInfo().subscribe();
        RedPacketModel.get().getRedDrawList()
                .subscribe(new BeanObserver<List<RedDrawListInfo>>() {
            @Override
            public void onSuccess(List<RedDrawListInfo> redDrawListInfos) {
                showDrawList(redDrawListInfos);
            }

            @Override
            public void onErrorMsg(String showMsg) {
                showDefaultList();
            }
        });
    }

    /**
     * Runs when the phone-binding check succeeds. If no withdraw tap is pending it returns;
     * otherwise it clears the flag. It opens payment password setup (mode 3) only when the cached
     * login user has no payment password bound, and otherwise navigates nowhere.
     */
    public void gotoModifyPwd() {
        if (!withdrawPending) {
            return;
        } else {
            withdrawPending = false;
        }
        if(!UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd()) {
            ModifyPwdActivity.start(this, 3); //设置密码
        }
    }

    /**
     * Runs when the phone-binding check fails. Like gotoModifyPwd it acts only once per pending
     * tap, then opens the phone binding screen.
     */
    public void gotoBindPhone(String error) {
        if (!withdrawPending) {
            return;
        } else {
            withdrawPending = false;
        }
        startActivity(new Intent(this, BinderPhoneActivity.class));
    }

    /**
     * The title bar is looked up in the content view, so this must run after setContentView. It
     * sets a white, transparent, immersive bar whose right text action opens the red-bag bills
     * screen.
     */
    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(com.netease.nim.uikit.R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.white));
            mTitleBar.setLeftImageResource(com.solnobex.android.asmr.R.drawable.arrow_left_white);
            mTitleBar.setBackgroundColor(getResources().getColor(com.solnobex.android.asmr.R.color.transparent));
            mTitleBar.setLeftClickListener(this::onBackClick);
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.white));
        mTitleBar.addAction(new TitleBar.TextAction(AppContextHolder.getContext().getString(R.string.md5_dd47caef557141a179f11a1922ef2872)) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(RedBagActivity.this, RedBagBillsActivity.class));
            }
        });
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Stays empty for the withdraw button and unknown ids, so no web page is opened for them.
        String tag = "";
        switch (v.getId()) {
            case com.solnobex.android.asmr.R.id.tv_red_rank:
                // Each page url is IM_SERVER_URL plus a module path, with the current uid as the
                // uid query parameter.
                tag = UriProvider.IM_SERVER_URL + "/modules/bonus/rankList.html?uid=" + AuthModel.get().getCurrentUid();
                break;
            case com.solnobex.android.asmr.R.id.tv_red_rule:
                tag = UriProvider.IM_SERVER_URL + "/modules/bonus/fight.html?uid=" + AuthModel.get().getCurrentUid();
                break;
            case com.solnobex.android.asmr.R.id.tv_red_method:
                tag = UriProvider.IM_SERVER_URL + "/modules/bonus/secret.html?uid=" + AuthModel.get().getCurrentUid();
                break;
            case com.solnobex.android.asmr.R.id.ll_people:
                tag = UriProvider.IM_SERVER_URL + "/modules/bonus/invitation.html?uid=" + AuthModel.get().getCurrentUid();
                break;
            case com.solnobex.android.asmr.R.id.ll_share_bonus:
                tag = UriProvider.IM_SERVER_URL + "/modules/bonus/revenue.html?uid=" + AuthModel.get().getCurrentUid();
                break;
            case com.solnobex.android.asmr.R.id.tv_withdraw:
                // Set before the request starts so that the result handler sees a pending tap.
                withdrawPending = true;
                // bindUntilEvent(DESTROY) drops the result if the activity is destroyed before the
                // reply arrives, so no screen is started from a dead activity.
                AuthModel.get().isBindPhone()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String phone) {
                                gotoModifyPwd();
                            }

                            @Override
                            public void onError(Throwable e) {
                                gotoBindPhone(e.getMessage());
                            }
                        });
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(tag)) {
            openWebPage(tag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solnobex.android.asmr.R.layout.activity_red_bag);
        // Registered before initData starts the packet-info request, so the GetRedInfoEvent it
        // leads to is not missed.
        EventBus.getDefault().register(this);
        initTitleBar(AppContextHolder.getContext().getString(R.string.md5_6e2b176194b35869a91355b19d344d87));
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching views of a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it writes to TextViews. On failure it toasts the error
     * and keeps the values already shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRedInfo(GetRedInfoEvent event) {
        if (event.isFailed()) {
            toast(event.getError());
            return;
        }
        redPacketInfo = event.getData();
        if (redPacketInfo != null) {
            // Share count and charge bonus are shown as the number followed by a localized suffix
            // text.
            redMoneyText.setText(String.valueOf(redPacketInfo.getPacketNum()));
            shareCountText.setText(String.valueOf(redPacketInfo.getRegisterCout() + AppContextHolder.getContext().getString(R.string.md5_465afe3c118589de357745a709c0441f)));
            shareText.setText(String.valueOf(redPacketInfo.getChargeBonus() + AppContextHolder.getContext().getString(R.string.md5_c16655df815cf59b03075baa5999a2bf)));
        }
    }

    /**
     * Makes the status bar transparent and switches it to light mode over the base setup.
     */
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarLightMode(this);
    }

}

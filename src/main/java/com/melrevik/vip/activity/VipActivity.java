/*
 * Shows the VIP purchase screen: the user's VIP status, a three-column grid of price plans, a
 * horizontal row of privileges, a banner, and a choice between two payment methods. Cached login
 * data fills the header before any network reply arrives. Each onResume asks the presenter for
 * plans and banners again. The presenter's replies come back through the VipView overrides. Those
 * fill the shared catalogs list and selectedIndex, which the grid click handler and startPayment
 * read. A purchase launches PaymentActivity, and its result returns through onActivityResult,
 * which shows outcome dialogs and refreshes both the plans and the cached user.
 */
package com.melrevik.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrevik.vip.adapter.VipItemAdapter;
import com.melrevik.vip.adapter.VipPrivilegeAdapter;
import com.melrevik.vip.presenter.VipPresenter;
import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.databinding.ActivityVipBinding;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.home.adapter.BannerAdapter;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.pay.PaymentActivity;
import com.dratavan.xchat_android_core.pay.bean.PaymentResult;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.vip.bean.VipChargeprodBean;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import view.VipView;

import app.media.ImageLoader;

import app.util.flag.ParentModeBlockEvent;
import dialog.DialogManager;

/**
 * The annotation binds VipPresenter as this activity's presenter, which getMvpPresenter returns.
 */
@CreatePresenter(VipPresenter.class)
public class VipActivity extends BaseMvpActivity<VipView, VipPresenter> implements VipView, View.OnClickListener {
    /**
     * Sent unchanged as the last argument of every PaymentActivity.start call.
     */
    private final int tabType = 1;
    /**
     * Replaced by the list from each charge reply, so the grid adapter and this field hold the
     * same plan objects.
     */
    private List<VipChargeprodBean.CatalogsBean> catalogs = new ArrayList<>();
    /**
     * Set only inside showVipStatus, so it stays null until the first charge reply arrives.
     */
    private VipChargeprodBean chargeProd;
    private VipItemAdapter itemAdapter;
    private List<VipChargeprodBean.PrivilegeBean> privileges;
    private VipPrivilegeAdapter privilegeAdapter;
    private ActivityVipBinding binding;
    /**
     * Index of the selected plan. It starts at 1, so the second plan is preselected once plans
     * load. Every read checks it against -1 and the list size before use.
     */
    private int selectedIndex = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }

    /**
     * The long stored under "uid" is read back in onCreate, where a start without it yields 0.
     */
    public static void startWithUid(Context context, long uid) {
        Intent intent = new Intent(context, VipActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (needAddMask()) addNightModeMask();
        initTitleBar(com.solnobex.android.asmr.R.string.pay_vip);
        initView();
        // A missing extra gives 0, so gainCharge always gets the current uid plus either the
        // passed uid or 0.
        long uid = getIntent().getLongExtra("uid", 0);
        // Runs once per creation, unlike the charge and banner loads, which repeat on every
        // onResume.
        getMvpPresenter().gainCharge(AuthModel.get().getCurrentUid(), uid);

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
    protected int getStatusBarType() {
        // Status bar style code handed to the base activity, which decides what 4 means.
        return 4;
    }

    /**
     * Fills the header from cached user data, then wires both adapters to empty lists that later
     * replies replace. Alipay is the default selection; startPayment reads only the WeChat view's
     * selected state, so this default means "alipay".
     */
    private void initView() {
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        if (cacheLoginUserInfo != null) {

            showUserVipStatus(cacheLoginUserInfo);
            ImageLoader.loadRoundedImage(VoiceApplication.getContext(), cacheLoginUserInfo.getAvatar(), this.binding.ivAvatar, 8);
            // A null or empty nick shows as an empty string instead of null.
            String nick = TextUtils.isEmpty(cacheLoginUserInfo.getNick()) ? "" : cacheLoginUserInfo.getNick();
            binding.nameText.setText(nick);
        }
        itemAdapter = new VipItemAdapter(this, catalogs);
        // Three plans per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvVipItem.setLayoutManager(gridLayoutManager);
        binding.rvVipItem.setAdapter(itemAdapter);
        binding.tvOpenVip.setOnClickListener(this);
        binding.openVipButton.setOnClickListener(this);
        binding.viewAliPay.setOnClickListener(this);
        binding.viewWxPay.setOnClickListener(this);

        binding.viewAliPay.setSelected(true);
        binding.viewWxPay.setSelected(false);
        binding.imgAliCheck.setVisibility(View.VISIBLE);
        binding.imgWxCheck.setVisibility(View.GONE);
        privileges = new ArrayList<>();
        privilegeAdapter = new VipPrivilegeAdapter(this, privileges);
        binding.rvPrivilege.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvPrivilege.setAdapter(privilegeAdapter);
        // Click listener is set after the adapter exists; clicks index into the catalogs field,
        // not the adapter's copy.
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCatalogItemClick(adapter, view, position);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up status changes made after returning from the
        // payment screen.
        refreshVipData();
    }

    private void refreshVipData() {
        getMvpPresenter().loadChargeInfo(String.valueOf(AuthModel.get().getCurrentUid()));
        getMvpPresenter().loadVipBanner();
    }

    /**
     * Order matters: showVipStatus writes the button text first, and showPriceSpan then overwrites
     * it when a discount exists.
     */
    @Override
    public void showChargeInfo(VipChargeprodBean chargeProdBean) {
        if (chargeProdBean == null) return;

        showVipStatus(chargeProdBean);
        //初始化vip会员商品价格信息
        List<VipChargeprodBean.CatalogsBean> priceCatalogs = chargeProdBean.getCatalogs();
        // The price line is built from the second plan, matching the default selectedIndex of 1,
        // and only when at least two plans exist.
        if (priceCatalogs != null && priceCatalogs.size() > 1) {
            showPriceSpan(priceCatalogs.get(1));
        }
        this.privileges = chargeProdBean.getPermissions();
        privilegeAdapter.setList(this.privileges);
        this.catalogs = chargeProdBean.getCatalogs();
        if (catalogs == null) return;
        itemAdapter.setList(catalogs);
        // Keeps the earlier choice when it is still in range. For example, with selectedIndex 2
        // and three plans, the third plan stays selected across reloads.
        if (selectedIndex != -1 && selectedIndex < catalogs.size()) {
            catalogs.get(selectedIndex).setSelect(true);
            binding.tvRechargeItemDesc.setText(catalogs.get(selectedIndex).getFirstGiftTips());
        } else {
            // Fallback when the stored index is out of range: picks 1 if more than one plan
            // exists, otherwise 0. A reload that returns a single plan while index 1 was stored
            // therefore moves the selection to 0.
            int select = catalogs.size() > 1 ? 1 : 0;
            catalogs.get(select).setSelect(true);
            binding.tvRechargeItemDesc.setText(catalogs.get(select).getFirstGiftTips());
            selectedIndex = select;
        }

    }

    @Override
    public void showChargeInfoError(String err) {
        ToastUtils.show(err);
    }

    /**
     * Makes the banner visible and builds a fresh adapter on every call, replacing the previous
     * one.
     */
    @Override
    public void showBanners(List<BannerInfo> banners) {
        binding.rpvBanner.setVisibility(View.VISIBLE);
        BannerAdapter adapter = new BannerAdapter(banners, this, binding.rpvBanner);
        binding.rpvBanner.setAdapter(adapter);
    }

    /**
     * Updates the adapter's highlight, the stored index, the gift tip and the button texts in that
     * order. It re-applies the status from the last charge reply so the button text is reset
     * before showPriceSpan may overwrite it.
     */
    private void onCatalogItemClick(BaseQuickAdapter adapter, View view, int position) {
        itemAdapter.selectItem(position);
        selectedIndex = position;
        VipChargeprodBean.CatalogsBean catalogsBean = catalogs.get(position);
        binding.tvRechargeItemDesc.setText(catalogsBean.getFirstGiftTips());
        showVipStatus(chargeProd);
        showPriceSpan(catalogsBean);
    }

    /**
     * Same branching as showVipStatus, but reads the cached UserInfo, so the header has text
     * before the charge reply arrives.
     */
    private void showUserVipStatus(UserInfo userInfo) {
        if (userInfo == null) return;
        if (userInfo.isMeVip()) {
            // The day count is joined with a suffix string. For a count of 30, the coloured span
            // covers "30" plus that suffix inside the formatted sentence.
            String days = userInfo.getVip() + AppContextHolder.getContext().getString(R.string.md5_249aba763258bbe488af3e79a381d265);
            String vipDay = getString(com.solnobex.android.asmr.R.string.vip_days, days);
            // indexOf locates where the format placed the day text so only that part is coloured;
            // the span starts at index and runs days.length() characters.
            int index = vipDay.indexOf(days);
            SpannableString spannableString = new SpannableString(vipDay);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(com.solnobex.android.asmr.R.color.color_654934));
            spannableString.setSpan(colorSpan, index, index + days.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.remindDay.setText(spannableString);
            binding.openVipButton.setText(com.solnobex.android.asmr.R.string.renew_now);
            binding.tvOpenVip.setText(com.solnobex.android.asmr.R.string.renew);
        } else if (userInfo.isVipOver()) {
            binding.remindDay.setText(com.solnobex.android.asmr.R.string.vip_is_over);
            binding.tvOpenVip.setText(com.solnobex.android.asmr.R.string.renew);
        } else {
            binding.remindDay.setText(com.solnobex.android.asmr.R.string.not_open_vip);
            binding.openVipButton.setText(com.solnobex.android.asmr.R.string.get_vip_privilege);
            binding.tvOpenVip.setText(com.solnobex.android.asmr.R.string.open_vip_now);
        }
        // Checked after the other branches, so a permanent member's remind text always replaces
        // whatever they set.
        if (userInfo.mePermanentVip())
            binding.remindDay.setText(AppContextHolder.getContext().getString(R.string.md5_559a3545d3c1528a40093c9de4fd0aee));
    }

    /**
     * Mirror of showUserVipStatus driven by the charge reply. It also stores the reply in
     * chargeProd for later grid clicks.
     */
    private void showVipStatus(VipChargeprodBean prodBean) {
        chargeProd = prodBean;
        if (prodBean.isVip()) {
            String days = prodBean.getDays() + AppContextHolder.getContext().getString(R.string.md5_249aba763258bbe488af3e79a381d265);
            String vipDay = getString(com.solnobex.android.asmr.R.string.vip_days, days);
            int index = vipDay.indexOf(days);
            SpannableString spannableString = new SpannableString(vipDay);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(com.solnobex.android.asmr.R.color.color_654934));
            spannableString.setSpan(colorSpan, index, index + days.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.remindDay.setText(spannableString);
            binding.openVipButton.setText(com.solnobex.android.asmr.R.string.renew_now);
            binding.tvOpenVip.setText(com.solnobex.android.asmr.R.string.renew);
        } else if (prodBean.isVipOver()) {
            binding.remindDay.setText(com.solnobex.android.asmr.R.string.vip_is_over);
            binding.tvOpenVip.setText(com.solnobex.android.asmr.R.string.renew);
        } else {
            binding.remindDay.setText(com.solnobex.android.asmr.R.string.not_open_vip);
            binding.openVipButton.setText(com.solnobex.android.asmr.R.string.get_vip_privilege);
            binding.tvOpenVip.setText(com.solnobex.android.asmr.R.string.open_vip_now);
        }
        if (prodBean.isPermanentVip()) {
            binding.remindDay.setText(AppContextHolder.getContext().getString(R.string.md5_559a3545d3c1528a40093c9de4fd0aee));
        }
    }

    /**
     * Shows price plus savings only when originalPrice exceeds price. With originalPrice 30 and
     * price 18, savePrice is 12 and the second line formats 12 in red at 12sp under a 17sp price
     * line. With equal prices it returns, leaving the button text from showVipStatus.
     */
    private void showPriceSpan(VipChargeprodBean.CatalogsBean bean) {
        int savePrice = bean.getOriginalPrice() - bean.getPrice();
        if (savePrice <= 0) return;
        SpanUtils.with(binding.openVipButton)
                .append(getString(com.solnobex.android.asmr.R.string.open_vip_now))
                .append(" ")
                .append(getString(com.solnobex.android.asmr.R.string.charge_number, bean.getPrice()))
                .setFontSize(getResources().getDimensionPixelSize(com.example.resource.R.dimen.sp_17))
                .append("\n")
                .append(String.format(Locale.getDefault(), AppContextHolder.getContext().getString(R.string.md5_d4d8be5cf6c7242b0d1373395fc9cf14), savePrice))
                .setFontSize(getResources().getDimensionPixelSize(com.example.resource.R.dimen.sp_12))
                .setForegroundColor(ContextCompat.getColor(this, com.solnobex.android.asmr.R.color.color_C10000))
                .create();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dismisses the progress dialog shown by startPayment before any result is inspected,
        // including results that are ignored.
        getDialogManager().dismissDialog();
        // Only request code 1000 with a non-null extras bundle is handled; a missing
        // "key_pay_result" parcel ends handling silently.
        if (requestCode == 1000 && data != null && data.getExtras() != null) {
            PaymentResult result = data.getParcelableExtra("key_pay_result");
            if (result == null) {
                return;
            }
            int code = NimAccountUtils.toInt(result.getCode());
            switch (code) {
                // Code 10108 offers a dialog whose OK opens the real-name page in a web view.
                case 10108:
                    //跳转到认证中心
                    getDialogManager().showOkCancelDialog(getString(com.solnobex.android.asmr.R.string.tips_need_to_certification),
                            getString(com.solnobex.android.asmr.R.string.go_to_certification),
                            new DialogManager.ConfirmListener() {
                                @Override
                                public void onOk() {
                                    CommonWebViewActivity.start(VipActivity.this, UriProvider.getTutuRealNamePage());
                                }
                            });
                    break;
                // Code 25000 shows the message in an OK-only dialog and does not reload plans.
                case 25000:
                    getDialogManager().showOkDialog(result.getMsg(), true);
                    break;
                // Every other code, including success, shows the message as a toast and reloads
                // plans and banners.
                default:
                    toast(result.getMsg());
                    refreshVipData();
                    break;
            }
            // Success is either the string "9000" or a numeric code of 0; either one refreshes the
            // cached user so the header status changes. The subscription has no handlers attached.
            if (result.getCode().equals("9000") || code == 0) {
                //如果成功，修改本地会员状态
                UserModel.get().updateCurrentUserInfo().subscribe();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both open buttons share the payment path; the two pay views toggle selection and check
        // marks as a pair, so exactly one method is marked.
        switch (v.getId()) {
            case com.solnobex.android.asmr.R.id.tv_open_vip:
            case com.solnobex.android.asmr.R.id.open_vip_btn: {
                UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
                // A parent-mode user gets a ParentModeBlockEvent posted on the default bus and no
                // payment starts.
                if (cacheLoginUserInfo != null && cacheLoginUserInfo.isParentMode()) {
                    EventBus.getDefault().post(new ParentModeBlockEvent());
                    return;
                }
                startPayment();
                break;
            }
            case com.solnobex.android.asmr.R.id.view_wx_pay: {
                binding.viewWxPay.setSelected(true);
                binding.viewAliPay.setSelected(false);
                binding.imgAliCheck.setVisibility(View.GONE);
                binding.imgWxCheck.setVisibility(View.VISIBLE);
                break;
            }
            case com.solnobex.android.asmr.R.id.view_ali_pay: {
                binding.viewWxPay.setSelected(false);
                binding.viewAliPay.setSelected(true);
                binding.imgAliCheck.setVisibility(View.VISIBLE);
                binding.imgWxCheck.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * 发起支付操作
     */
    private void startPayment() {
        // Payment type comes only from the WeChat view's selected state: "wx" when selected,
        // otherwise "alipay".
        String payType = binding.viewWxPay.isSelected() ? "wx" : "alipay";
        // The non-cancelable progress dialog stays up until onActivityResult dismisses it.
        getDialogManager().showProgressDialog(this, false);
        // Payment starts only when selectedIndex points inside a loaded plan list. The plan id and
        // price (as a string) are passed along with tabType.
        if (selectedIndex != -1 && catalogs != null && selectedIndex < catalogs.size()) {
            VipChargeprodBean.CatalogsBean catalogBean = catalogs.get(selectedIndex);
            PaymentActivity.start(this, payType, catalogBean.getChargeProdId(), String.valueOf(catalogBean.getPrice()), tabType);
        }
    }


}

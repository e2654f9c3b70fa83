/*
 * Builds the wallet page in code inside the inflated layout's root: a vertical column holding a
 * title bar, a hidden banner image, a tab strip and a ViewPager with the two balance fragments.
 * After the views exist, onCreate asks the presenter to refresh the wallet and load the
 * first-charge banner. The presenter answers through the WalletView callbacks implemented here:
 * showFirstChargeBanner fills or hides the banner, and showError shows a toast.
 */
package com.dratavan.erban.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.databinding.ActivityMyWalletViewPagerBinding;
import com.dratavan.erban.avroom.adapter.RoomContributeListAdapter;
import com.dratavan.erban.base.BaseMvpActivity;
import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.base.factory.CreatePresenter;
import com.dratavan.erban.ui.im.DeepLinkRouter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.wallet.fragment.MyDecibelBalanceFragment;
import com.dratavan.erban.wallet.fragment.MyNoteBalanceFragment;
import com.dratavan.erban.wallet.presenter.MyWalletPresenter;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;

import java.util.ArrayList;
import java.util.List;

import wallet.WalletView;

/**
 * My wallet: the note balance (charging) and the decibel balance (exchange and withdrawal) in
 * two tabs, with the first-charge banner above them when the server offers one. The wallet is
 * refreshed from the server on opening.
 */
@CreatePresenter(MyWalletPresenter.class)
public class MyWalletViewPagerActivity extends BaseMvpActivity<WalletView, MyWalletPresenter> implements WalletView {

    /**
     * Created in onCreate and kept GONE until showFirstChargeBanner gets a non-empty banner list;
     * the presenter callbacks rely on it being set.
     */
    private ImageView bannerImage;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, since Android requires
     * that flag to start an activity from a non-activity context such as the application.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletViewPagerActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMyWalletViewPagerBinding binding = ActivityMyWalletViewPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The layout holds only its root; the page is built inside it from top to bottom.
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        binding.getRoot().addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TitleBar titleBar = new TitleBar(this);
        // initTitleBar finds the bar under this id.
        titleBar.setId(com.netease.nim.uikit.R.id.title_bar);
        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        initTitleBar(getString(R.string.text_personal_wallet));

        bannerImage = new ImageView(this);
        bannerImage.setAdjustViewBounds(true);
        bannerImage.setVisibility(View.GONE);
        content.addView(bannerImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        SlidingTabLayout tabLayout = (SlidingTabLayout) getLayoutInflater().inflate(R.layout.layout_wallet_tab, content, false);
        // Fixed tab strip height of 44 dp converted to pixels: with a density of 3.0 this gives
        // 132 px.
        content.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (44 * getResources().getDisplayMetrics().density)));

        ViewPager viewPager = new ViewPager(this);
        // A fixed id, so the pages restored with the activity find their container again.
        viewPager.setId(R.id.view_pager);
        // Height 0 with weight 1 makes the pager take all the height left below the title bar,
        // banner and tabs.
        content.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        List<Fragment> fragments = new ArrayList<>();
        // Page order fixes tab order: note balance at index 0 and decibel balance at index 1,
        // matching the titles passed to setViewPager below.
        fragments.add(MyNoteBalanceFragment.newInstance());
        fragments.add(MyDecibelBalanceFragment.newInstance());
        viewPager.setAdapter(new RoomContributeListAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, new String[]{
                getString(R.string.wallet_tab_note), getString(R.string.wallet_tab_decibel)});

        // Called last so that bannerImage already exists when the presenter reports the banner
        // back.
        getMvpPresenter().refreshRemoteWalletInfo();
        getMvpPresenter().loadFirstChargeBanner();
    }

    /**
     * Shows the first banner of the first-charge offer; a tap follows its link.
     */
    @Override
    public void showFirstChargeBanner(HomeBannerInfo homeBannerInfo) {
        // A null info, a null list or an empty list all hide the banner, including one shown by an
        // earlier call.
        if (homeBannerInfo == null || homeBannerInfo.getFirstPageBannerVos() == null
                || homeBannerInfo.getFirstPageBannerVos().isEmpty()) {
            bannerImage.setVisibility(View.GONE);
            return;
        }
        // Only the first banner is shown; any further ones in the list are ignored.
        BannerInfo banner = homeBannerInfo.getFirstPageBannerVos().get(0);
        bannerImage.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadImage(banner.getBannerPic(), bannerImage);
        // The listener captures this banner, so a later call replaces both the picture and the
        // link target.
        bannerImage.setOnClickListener(v -> DeepLinkRouter.jumpToPage(this, banner.getSkipType(), banner.getSkipUri()));
    }

    @Override
    public void showError(String message) {
        toast(message);
    }
}

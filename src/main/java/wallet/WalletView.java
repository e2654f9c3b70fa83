package wallet;

import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;

import mvp.MvpView;

/**
 * The wallet screen, as MyWalletPresenter drives it.
 */
public interface WalletView extends MvpView {

    void showFirstChargeBanner(HomeBannerInfo homeBannerInfo);

    void showError(String message);
}

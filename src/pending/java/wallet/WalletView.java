package wallet;

import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;

import mvp.MvpView;

/**
 * The wallet screen: the first-charge banner and load errors.
 */
public interface WalletView extends MvpView {

    void showFirstChargeBanner(HomeBannerInfo homeBannerInfo);

    void showError(String message);
}

package vip;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.vip.bean.VipChargeprodBean;

import java.util.List;

import mvp.MvpView;

/**
 * The VIP page: the VIP charge products, the banners, and a load error.
 */
public interface VipView extends MvpView {

    void onVipInfoLoaded(VipChargeprodBean chargeProdBean);

    void showBanners(List<BannerInfo> banners);

    void showError(String err);
}

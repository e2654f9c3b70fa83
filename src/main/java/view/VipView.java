/*
 * Callbacks a presenter uses to hand the VIP screen its charge product details, a charge load
 * error message, or its banner list.
 */
package view;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.vip.bean.VipChargeprodBean;

import mvp.MvpView;

import java.util.List;

/**
 * The VIP screen, as VipPresenter drives it.
 */
public interface VipView extends MvpView {

    void showChargeInfo(VipChargeprodBean chargeProdBean);

    void showChargeInfoError(String err);

    void showBanners(List<BannerInfo> banners);
}

/*
 * Lombok data holder for the home page's top and first-page banners, its tab titles and a rank
 * switch string.
 */
package com.dratavan.xchat_android_core.family.bean;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class HomeBannerInfo {

    private List<BannerInfo> topBanners;
    private ArrayList<BannerInfo> firstPageBannerVos;
    private List<HomeTitleInfo> firstPageTabVos;
    private String rankSwitch;

    public boolean isEmpty() {
        // Only firstPageBannerVos and firstPageTabVos are checked, using CollectionUtils.isEmpty;
        // data with topBanners or rankSwitch alone still counts as empty.
        return CollectionUtils.isEmpty(firstPageBannerVos) && CollectionUtils.isEmpty(firstPageTabVos);
    }
}

/*
 * Supplies pages for a looping RollPagerView banner from a list of BannerInfo. Each page inflates
 * a fresh layout and loads the banner picture. When the banner carries a list object, the page
 * also shows a horizontal RecyclerView of its entries, with a right margin that depends on whether
 * the list is single-type. cornerRadius and bannerType stay -1 until set; they change how the
 * image is rounded and scaled and which statistics event a click reports, and apply only to pages
 * built after they are set. A click goes through MediaActions.handleBanner before logging.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solnobex.android.asmr.R;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.utils.MediaActions;
import com.dratavan.erban.widget.InterceptRecyclerView;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.FirstPageBannerListInfoVo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {
    private List<BannerInfo> banners;
    private Context context;
    /**
     * -1 means no radius was set, leaving the layout's own corners.
     */
    private int cornerRadius = -1;

    /**
     * -1 matches no case in onBannerClick, so clicks log no event until a type is set.
     */
    private int bannerType = -1;

    public BannerAdapter(List<BannerInfo> banners, Context context, RollPagerView viewPager) {
        super(viewPager);
        this.context = context;
        this.banners = banners;
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = banners;
        // Replacing the list and notifying lets the looping pager recount its pages through
        // getRealCount.
        notifyDataSetChanged();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages rather than failing.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_page_item, container, false);
        // With no data, the bare inflated layout is returned, so the pager still gets a view for
        // the position.
        if (CollectionUtils.isEmpty(banners)) {
            return view;
        }
        InterceptRecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        RoundedImageView roundedImageView = view.findViewById(R.id.img_banner);
        final BannerInfo bannerInfo = banners.get(position);
        if (bannerInfo == null) {
            return view;
        }

        ImageLoadUtils.loadImage(bannerInfo.getBannerPic(), roundedImageView);
        // 有列表则显示列表
        if (bannerInfo.getListVo() != null) {
            recyclerView.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            // Single-type lists get a 15dp right margin and others 44dp; the changed params are
            // set back on the view afterwards.
            boolean isSingle = bannerInfo.getListVo().isSingleListType();
            if (isSingle) {
                params.rightMargin =  context.getResources().getDimensionPixelOffset(com.example.resource.R.dimen.dp_15);
            } else {
                params.rightMargin =  context.getResources().getDimensionPixelOffset(com.example.resource.R.dimen.dp_44);
            }
            recyclerView.setLayoutParams(params);
            // A new child adapter is built for every page, because each page is inflated fresh.
            BaseQuickAdapter<FirstPageBannerListInfoVo, BaseViewHolder> adapter = new BannerHeadItemAdapter(isSingle);
            recyclerView.setAdapter(adapter);
            adapter.setList(bannerInfo.getListVo().getInfoVos());
        } else { //没有则隐藏列表
            recyclerView.setVisibility(View.GONE);
        }

        //设置 圆角
        if (cornerRadius != -1) {
            // Type 3 images are fitted whole instead of using the layout's scale type, but only
            // when a radius is also set.
            if (bannerType == 3) {
                roundedImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            roundedImageView.setCornerRadius(cornerRadius);
        }
        // The click captures this page's banner and position, so each page reports its own banner.
        view.setOnClickListener(v -> {
           onBannerClick(bannerInfo, position, v);
        });
        return view;
    }

    private void onBannerClick(BannerInfo bannerInfo, int position, View view) {
        MediaActions.handleBanner(context,bannerInfo);
        // Types 2 to 6 each log one event; any other type, including the unset -1, logs nothing.
        switch (bannerType) {
            case 2:
                //首页 banner
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_BANNER1);
                break;
            case 3:
                //房间送礼界面banner
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_PANEL_FIRST_RECHARGE);
                break;
            case 4:
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_BANNER2);
                break;
            case 5:
                //派对
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_BANNER);
                break;
            case 6:
                //视频-礼包
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_VIDEO_NEW_PEOPLE_VIP_RECHARGE);
            default:
                break;
        }
    }
}

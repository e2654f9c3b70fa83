/*
 * Feeds a looping banner with five fixed ranking pages, picked by position: rich, glamour, lover,
 * sweetness and notable. Each page inflates the same layout, sets its own background and fills a
 * horizontal list from the shared rank data. The list uses a single-avatar or a paired-avatar item
 * adapter. A tap on a page opens a web detail page for that ranking, while the more button opens
 * the full ranking list.
 */
package com.dratavan.erban.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.home.activity.RankingListActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.widget.InterceptRecyclerView;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.home.bean.HomeAllRank;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRankBannerAdapter extends LoopPagerAdapter {
    /**
     * Positions 0 to 4 give the page order. As constants they serve as switch labels in both
     * getView and onBannerClick, which must agree on them.
     */
    private final int richIndex = 0;
    private final int glamourIndex = 1;
    private final int loverIndex = 2;
    private final int sweetnessIndex = 3;
    private final int notableIndex = 4;

    private HomeAllRank rank;
    private Context context;

    public HomeRankBannerAdapter(HomeAllRank rank, Context ctx, RollPagerView viewPager) {
        super(viewPager);
        this.context = ctx;
        this.rank = rank;
    }

    /**
     * Always five, matching the index constants, whatever the rank data holds.
     */
    @Override
    public int getRealCount() {
        return 5;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_party_rank, container, false);
        ImageView ivBg = view.findViewById(R.id.img_bg);
        RecyclerView recyclerView = (InterceptRecyclerView) view.findViewById(R.id.recycler_view);
        View viewMore = view.findViewById(R.id.view_more);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        switch (position) {
            case richIndex: {
                ivBg.setImageResource(R.drawable.icon_rich_bg);
                recyclerView.setAdapter(new HomeRankItemAdapter(rank.getDayRich()));
                // Logs a statistics event whenever getView builds this page.
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_RANK_TADAY);
            }
            break;
            case glamourIndex: {
                ivBg.setImageResource(R.drawable.icon_glamour_bg);
                recyclerView.setAdapter(new HomeRankItemAdapter(rank.getDayGlamour()));
            }
            break;
            case loverIndex: {
                ivBg.setImageResource(R.drawable.icon_lover_bg);
                // Relation pages show only the first entry of their list. When CollectionUtils
                // reports the list empty, the adapter gets an empty list instead.
                List<RoomRankHalfHourRankInfo> data = new ArrayList<>();
                if (!CollectionUtils.isEmpty(rank.getLover())) {
                    data.add(rank.getLover().get(0));
                }
                recyclerView.setAdapter(new HomeRankRelationItemAdapter(data));
            }
            break;
            case sweetnessIndex: {
                ivBg.setImageResource(R.drawable.icon_sweetness_bg);
                List<RoomRankHalfHourRankInfo> data = new ArrayList<>();
                if (!CollectionUtils.isEmpty(rank.getSweetness())) {
                    data.add(rank.getSweetness().get(0));
                }
                recyclerView.setAdapter(new HomeRankRelationItemAdapter(data));
            }
            break;
            case notableIndex: {
                ivBg.setImageResource(R.mipmap.bg_fame_hall_banner);
                recyclerView.setAdapter(new HomeRankItemAdapter(rank.getNotable()));
            }
            default:
                break;
        }
        viewMore.setOnClickListener(this::onMoreClick);
        // The position is captured, so a tap on the page body opens the detail page for this page,
        // while a tap on the more view opens the general ranking list.
        view.setOnClickListener(v -> onBannerClick(position, v));
        return view;
    }

    private void onMoreClick(View v) {
        RankingListActivity.Companion.start(context);
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_PARTY_RANK_ALL);
    }

    /**
     * Maps each page to its web detail page: glamour and sweetness use getRankDetails with 1 and
     * 2, lover uses the relation details with 4, and rich and notable have their own URIs.
     */
    private void onBannerClick(int position, View v) {
        switch (position) {
            case richIndex: {
                CommonWebViewActivity.start(context, UriProvider.getRichRankDetails());
            }
            break;
            case glamourIndex: {
                CommonWebViewActivity.start(context, UriProvider.getRankDetails(1));
            }
            break;
            case loverIndex: {
                CommonWebViewActivity.start(context, UriProvider.getRankRelationDetails(4));
            }
            break;
            case sweetnessIndex: {
                CommonWebViewActivity.start(context, UriProvider.getRankDetails(2));
            }
            break;
            case notableIndex:{
                CommonWebViewActivity.start(context, UriProvider.getFameHallRank());
            }
            break;
            default:
                break;
        }

    }
}

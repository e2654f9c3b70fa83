/*
 * Renders the home ranking section as a list of cards, one per ranking kind, all sharing the
 * item_rank_list layout. convert reads the item type, from 1 to 9, gives the card's nested
 * recycler either a horizontal row or a three-column grid, and then hands off to the bind method
 * for that kind. Each bind method fills the logo and title and attaches a new inner adapter over
 * the item's entries. It also makes the whole card open the matching detail page in
 * CommonWebViewActivity through an open method. Types 1, 2 and 8 use HomeRankItemAdapter, and all
 * other types use HomeRankRelationItemAdapter.
 */
package com.dratavan.erban.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.widget.InterceptRecyclerView;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.home.bean.RankingListMultiInfo;
import com.dratavan.xchat_android_core.room.bean.RoomRankHalfHourRankInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;

/**
 * Each data element carries its item type and a list of RoomRankHalfHourRankInfo entries for that
 * ranking.
 */
public class RankingListAdapter extends BaseMultiItemQuickAdapter<RankingListMultiInfo<List<RoomRankHalfHourRankInfo>>, BaseViewHolder> {
    public RankingListAdapter(List<RankingListMultiInfo<List<RoomRankHalfHourRankInfo>>> data) {
        super(data);
        // All nine types map to the same layout. The cards differ only in the layout manager and
        // content chosen in convert, and a type not registered here has no layout.
        addItemType(1, R.layout.item_rank_list);
        addItemType(2, R.layout.item_rank_list);
        addItemType(3, R.layout.item_rank_list);
        addItemType(4, R.layout.item_rank_list);
        addItemType(5, R.layout.item_rank_list);
        addItemType(6, R.layout.item_rank_list);
        addItemType(7, R.layout.item_rank_list);
        addItemType(8, R.layout.item_rank_list);
        addItemType(9, R.layout.item_rank_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingListMultiInfo<List<RoomRankHalfHourRankInfo>> item) {
        // A null item leaves the recycled card exactly as it was last bound.
        if (item == null) return;

        // The layout manager is replaced on every bind, because a recycled card may last have
        // shown a type that needs the other arrangement.
        InterceptRecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Types 1 (glamour), 2 (rich) and 8 (fame hall) get a horizontal row. Types 3 (lover), 4
        // (intimate), 5 (master), 6 (sister), 7 (friend) and 9 (confidant) get a three-column
        // grid.
        switch (item.getItemType()) {
            case 1: {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                bindGlamourRank(helper, item, recyclerView);
                break;
            }
            case 2: {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                bindRichRank(helper, item, recyclerView);
                break;
            }
            case 3: {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                bindLoverRank(helper, item, recyclerView);
                break;
            }
            case 4: {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                bindIntimateRank(helper, item, recyclerView);
                break;
            }
            case 5: {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                bindMasterRank(helper, item, recyclerView);
                break;
            }
            case 6: {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                bindSisterRank(helper, item, recyclerView);
                break;
            }
            case 7: {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                bindFriendRank(helper, item, recyclerView);
                break;
            }
            case 8: {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                bindFameHallRank(helper, item, recyclerView);
                break;
            }
            case 9: {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                bindConfidantRank(helper, item, recyclerView);
                break;
            }
        }
    }

    /**
     * 日魅力榜首页点击
     */
    private void openGlamourRank(View view) {
        // No open method reads its view parameter; each one only starts CommonWebViewActivity with
        // a URL from UriProvider. The glamour and intimate pages both use getRankDetails, with
        // different arguments.
        CommonWebViewActivity.start(getContext(), UriProvider.getRankDetails(1));
    }

    /**
     * 日富豪榜首页点击
     */
    private void openRichRank(View view) {
        // The rich ranking uses its own URL builder, which takes no argument.
        CommonWebViewActivity.start(getContext(), UriProvider.getRichRankDetails());
    }

    /**
     * 名人堂排行榜首页点击
     */
    private void openFameHallRank(View view) {
        // The fame hall also has its own URL builder with no argument.
        CommonWebViewActivity.start(getContext(), UriProvider.getFameHallRank());
    }

    /**
     * 日好友榜首页点击
     */
    private void openFriendRank(View view) {
        // The relation rankings share getRankRelationDetails, with a different argument for each.
        // Friend, lover, master, sister and confidant need distinct values to reach distinct
        // pages.
        CommonWebViewActivity.start(getContext(), UriProvider.getRankRelationDetails(6));
    }

    /**
     * 日情侣榜首页点击
     */
    private void openLoverRank(View view) {
        CommonWebViewActivity.start(getContext(), UriProvider.getRankRelationDetails(4));
    }

    /**
     * 日师徒榜首页点击
     */
    private void openMasterRank(View view) {
        CommonWebViewActivity.start(getContext(), UriProvider.getRankRelationDetails(8));
    }

    /**
     * 日姐妹榜首页点击
     */
    private void openSisterRank(View view) {
        CommonWebViewActivity.start(getContext(), UriProvider.getRankRelationDetails(7));

    }

    /**
     * 日亲密榜首页点击
     */
    private void openIntimateRank(View view) {
        CommonWebViewActivity.start(getContext(), UriProvider.getRankDetails(2));
    }

    /**
     * 日密友榜首页点击
     */
    private void openConfidantRank(View view) {
        CommonWebViewActivity.start(getContext(), UriProvider.getRankRelationDetails(10));
    }

    /**
     * 日密友榜
     */
    private void bindConfidantRank(BaseViewHolder helper, RankingListMultiInfo<List<RoomRankHalfHourRankInfo>> item, RecyclerView recyclerView) {
        // An empty or null list returns before the logo, title, inner adapter or click listener
        // are set. In that case only the layout manager chosen in convert is applied to the card.
        List<RoomRankHalfHourRankInfo> list = item.getData();
        if (CollectionUtils.isEmpty(list)) return;
        ImageLoadUtils.loadDefaultImage((ImageView) helper.getView(R.id.img_logo), R.drawable.icon_rank_confidant);
        helper.setText(R.id.tv_title, getContext().getString(R.string.day_confidant_rank));
        // A new inner adapter is built on every bind, so the nested list shows only this item's
        // entries.
        recyclerView.setAdapter(new HomeRankRelationItemAdapter(list));
        // The whole card, not an inner row, opens the confidant page.
        helper.itemView.setOnClickListener(view -> openConfidantRank(view));
    }

    /**
     * 日魅力榜
     */
    private void bindGlamourRank(BaseViewHolder helper, RankingListMultiInfo<List<RoomRankHalfHourRankInfo>> item, RecyclerView recyclerView) {
        // The glamour, rich and fame hall cards use HomeRankItemAdapter in a horizontal row,
        // unlike the relation rankings.
        List<RoomRankHalfHourRankInfo> list = item.getData();
        if (CollectionUtils.isEmpty(list)) return;
        helper.setText(R.id.tv_title, getContext().getString(R.string.day_glamour_rank));
        ImageLoadUtils.loadDefaultImage((ImageView) helper.getView(R.id.img_logo), R.drawable.icon_rank_day_glamour);
        recyclerView.setAdapter(new HomeRankItemAdapter(list));
        helper.itemView.setOnClickListener(view -> openGlamourRank(view));
    }

    /**
     * 日富豪榜
     */
    private void bindRichRank(BaseViewHolder helper, RankingListMultiInfo<List<RoomRankHalfHourRankInfo>> item, RecyclerView recyclerView) {
        // Same steps as the glamour card, with the rich logo, title and detail page.
        List<RoomRankHalfHourRankInfo> list = item.getData();
        if (CollectionUtils.isEmpty(list)) return;
        ImageLoadUtils.loadDefaultImage((ImageView) helper.getView(R.id.img_logo), R.drawable.icon_rank_day_rich);
        helper.setText(R.id.tv_title, getContext().getString(R.string.day_rich_rank));
        recyclerView.setAdapter(new HomeRankItemAdapter(list));
        helper.itemView.setOnClickListener(view -> openRichRank(view));
    }

    /**
     * 名人堂排行榜
     */
    private void bindFameHallRank(BaseViewHolder helper, RankingListMultiInfo<List<RoomRankHalfHourRankInfo>> item, RecyclerView recyclerView) {
        // Same empty check, but the fame hall logo comes from mipmap rather than drawable
        // resources.
        List<RoomRankHalfHourRankInfo> list = item.getData();
        if (CollectionUtils.isEmpty(list)) return;
        helper.setText(R.id.tv_title, getContext().getString(R.string.day_list_of_fame_hall));
        ImageLoadUtils.loadDefaultImage((ImageView) helper.getView(R.id.img_logo), R.mipmap.icon_rank_day_fame_hall);
        recyclerView.setAdapter(new HomeRankItemAdapter(list));
        helper.itemView.setOnClickListener(view -> openFameHallRank(view));
    }

    /**
     * 日好友榜
     */
    private void bindFriendRank(BaseViewHolder helper, RankingListMultiInfo<List<RoomRankHalfHourRankInfo>> item, RecyclerView recyclerView) {
        // The friend, lover, master, sister, intimate and confidant cards all use
        // HomeRankRelationItemAdapter in the three-column grid.
        List<RoomRankHalfHourRankInfo> list = item.getData();
        if (CollectionUtils.isEmpty(list)) return;
        ImageLoadUtils.loadDefaultImage((ImageView) helper.getView(R.id.img_logo), R.drawable.icon_rank_friend);
        helper.setText(R.id.tv_title, getContext().getString(R.string.day_friend_rank));
        recyclerView.setAdapter(new HomeRankRelationItemAdapter(list));
        helper.itemView.setOnClickListener(view -> openFriendRank(view));
    }

    /**
     * 日情侣榜
     */
    private void bindLoverRank(BaseViewHolder helper, RankingListMultiInfo<List<RoomRankHalfHourRankInfo>> item, RecyclerView recyclerView) {
        // Same empty check and order as the other relation cards, with the lover logo, title and
        // page.
        List<RoomRankHalfHourRankInfo> list = item.getData();
        if (CollectionUtils.isEmpty(list)) return;
        ImageLoadUtils.loadDefaultImage((ImageView) helper.getView(R.id.img_logo), R.drawable.icon_rank_lover);
        helper.setText(R.id.tv_title, getContext().getString(R.string.day_list_of_lovers));
        recyclerView.setAdapter(new HomeRankRelationItemAdapter(list));
        helper.itemView.setOnClickListener(view -> openLoverRank(view));
    }

    /**
     * 日师徒榜
     */
    private void bindMasterRank(BaseViewHolder helper, RankingListMultiInfo<List<RoomRankHalfHourRankInfo>> item, RecyclerView recyclerView) {
        // The master card follows the same pattern with its own logo, title and detail page.
        List<RoomRankHalfHourRankInfo> list = item.getData();
        if (CollectionUtils.isEmpty(list)) return;
        ImageLoadUtils.loadDefaultImage((ImageView) helper.getView(R.id.img_logo), R.drawable.icon_rank_master);
        helper.setText(R.id.tv_title, getContext().getString(R.string.day_master_rank));
        recyclerView.setAdapter(new HomeRankRelationItemAdapter(list));
        helper.itemView.setOnClickListener(view -> openMasterRank(view));
    }

    /**
     * 日姐妹榜
     */
    private void bindSisterRank(BaseViewHolder helper, RankingListMultiInfo<List<RoomRankHalfHourRankInfo>> item, RecyclerView recyclerView) {
        // The sister card follows the same pattern, with icon_rank_sister as its logo.
        List<RoomRankHalfHourRankInfo> list = item.getData();
        if (CollectionUtils.isEmpty(list)) return;
        ImageLoadUtils.loadDefaultImage((ImageView) helper.getView(R.id.img_logo), R.drawable.icon_rank_sister);
        helper.setText(R.id.tv_title, getContext().getString(R.string.day_sister_rank));
        recyclerView.setAdapter(new HomeRankRelationItemAdapter(list));
        helper.itemView.setOnClickListener(view -> openSisterRank(view));

    }

    /**
     * 日亲密榜
     */
    private void bindIntimateRank(BaseViewHolder helper, RankingListMultiInfo<List<RoomRankHalfHourRankInfo>> item, RecyclerView recyclerView) {
        // The intimate card uses the relation adapter but opens its page through getRankDetails,
        // not getRankRelationDetails.
        List<RoomRankHalfHourRankInfo> list = item.getData();
        if (CollectionUtils.isEmpty(list)) return;
        ImageLoadUtils.loadDefaultImage((ImageView) helper.getView(R.id.img_logo), R.drawable.icon_rank_sweetness);
        helper.setText(R.id.tv_title, getContext().getString(R.string.day_intimate_rank));
        recyclerView.setAdapter(new HomeRankRelationItemAdapter(list));
        helper.itemView.setOnClickListener(view -> openIntimateRank(view));
    }
}

/*
 * Builds the category page from HomeCategoryMultiInfo rows of four registered types: 1 is a tag
 * grid, 2 a titled audio grid with a "more" link, 3 a rotating banner of recommended anchors, and
 * 4 a layout that gets no binding here. Every bind of types 1 to 3 creates a fresh nested adapter.
 * Clicking an audio item opens AudioPlayingActivity with the whole audio list and the clicked
 * index, and "more" opens the tag page by tag id.
 */
package com.dratavan.erban.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.solnobex.android.asmr.R;
import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.xchat_android_core.home.bean.AudioListInfo;
import com.dratavan.xchat_android_core.home.bean.HomeCategoryListInfo;
import com.dratavan.xchat_android_core.home.bean.HomeCategoryMultiInfo;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.TagsInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;

public class HomeCategoryAdapter extends BaseMultiItemQuickAdapter<HomeCategoryMultiInfo, BaseViewHolder> {

    /**
     * These numbers must match the values item.getItemType() returns; the switch in convert uses
     * the same literals.
     */
    public HomeCategoryAdapter() {
        addItemType(1, R.layout.item_home_category_tag);
        addItemType(2, R.layout.item_home_recommend);
        addItemType(3, R.layout.item_home_category_banner);
        addItemType(4, R.layout.item_home_recommend_change);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategoryMultiInfo item) {
        if (item == null) {
            return;
        }

        // Only types 1, 2 and 3 are bound here, so a type 4 row shows its layout as inflated.
        switch (item.getItemType()) {
            case 1:
                convertTags(helper, item);
                break;
            case 2:
                convertAudioList(helper, item);
                break;
            case 3:
                convertBanner(helper, item);
                break;
        }
    }

    private void convertTags(BaseViewHolder helper, HomeCategoryMultiInfo item) {
        // A type 1 row is cast to HomeCategoryListInfo. An empty tag list returns before the
        // RecyclerView is touched, so a recycled row keeps its previous grid.
        List<TagsInfo> list = ((HomeCategoryListInfo) item.getData()).getTags();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Each bind sets a new 4-column GridLayoutManager and a new adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(new HomeCategoryTagItemAdapter(list));
    }

    private void convertAudioList(BaseViewHolder helper, HomeCategoryMultiInfo item) {
        // instanceof is false for null, so null data or data of another type returns here.
        if (!(item.getData() instanceof AudioListInfo)) {
            return;
        }

        AudioListInfo data = (AudioListInfo) item.getData();
        if (data == null) {
            return;
        }

        //分类标签
        TextView tagName = helper.getView(R.id.tvTitle);
        String name = data.getTagName();
        tagName.setText(name == null ? "" : name);

        // The same list object goes to HomeRecommendMediaAdapter and, on click, to
        // AudioPlayingActivity, so click positions index the same elements the grid shows.
        List audioList = data.getAudioVos();
        BaseQuickAdapter audioAdapter = new HomeRecommendMediaAdapter(audioList);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // The audio grid uses three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(audioAdapter);
        // The lambda captures this row's audioList, so the clicked position maps into the list
        // this nested adapter shows.
        audioAdapter.setOnItemClickListener((adapter, view, position) -> {
            onAudioItemClick(audioList, adapter, view, position);
        });
        View more = helper.getView(R.id.tvMore);
        more.setOnClickListener(view -> {
            onMoreClick(data, view);
        });
    }


    private void convertBanner(BaseViewHolder helper, HomeCategoryMultiInfo item) {
        RollPagerView rollPagerView = helper.getView(R.id.roll_view);
        if (item == null) {
            rollPagerView.setVisibility(View.GONE);
            return;
        }
        // Type 3 rows are cast to HomeCategoryListInfo. An empty anchor list hides the banner
        // instead of showing an empty pager.
        List<HomeRoom> list = ((HomeCategoryListInfo) item.getData()).getRecommendedAnchor();
        if (CollectionUtils.isEmpty(list)) {
            rollPagerView.setVisibility(View.GONE);
            return;
        }

        RecommendGuideBannerAdapter adapter = new RecommendGuideBannerAdapter(getContext(), rollPagerView, list);
        // No hint view is passed. The banner waits 8000 ms between pages and animates each change
        // over 500 ms.
        rollPagerView.setHintView(null);
        rollPagerView.setAdapter(adapter);
        rollPagerView.setPlayDelay(8000);
        rollPagerView.setAnimationDurtion(500);
        // The banner is made VISIBLE explicitly because an earlier bind of this recycled view may
        // have hidden it.
        rollPagerView.setVisibility(View.VISIBLE);
    }

    private void onAudioItemClick(List audioList, BaseQuickAdapter adapter, View view, int position) {
        if (CollectionUtils.isEmpty(audioList)) {
            return;
        }
        // The adapter's context is cast to Activity, so the RecyclerView must be hosted with an
        // Activity context. The position is the index within audioList.
        AudioPlayingActivity.startPlayList((Activity) getContext(), audioList, position);
    }

    /**
     * Only the tag id is passed on to the tag page.
     */
    private void onMoreClick(AudioListInfo audioInfo, View view) {
        ActivityNavigator.startHomeCategoryTag(getContext(), audioInfo.getTagId());
    }
}

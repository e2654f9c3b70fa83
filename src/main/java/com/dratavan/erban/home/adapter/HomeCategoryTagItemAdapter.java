/*
 * Binds each tag entry of a RecyclerView list to a name text and a picture. Tapping a row sends a
 * statistics event for the tag and then opens the category page for that tag id.
 */
package com.dratavan.erban.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.home.bean.TagsInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 标签子分类adapter
public class HomeCategoryTagItemAdapter extends BaseRecyclerViewAdapter<TagsInfo> {

    public HomeCategoryTagItemAdapter(@Nullable List<TagsInfo> data) {
        super(R.layout.item_home_category_tag_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagsInfo item) {
        // An empty or null name leaves the text view untouched, so a recycled row can still show
        // the name bound for an earlier item.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_name, item.getName());
        }
        ImageLoadUtils.loadImage(item.getTagPic(), (ImageView) helper.getView(R.id.img_pic));

        helper.itemView.setOnClickListener(v -> reportAndOpenTag(item, v));
    }

    /**
     * The event carries the tag id, turned into a string, and the tag name, and it is sent before
     * navigation starts.
     */
    private void reportAndOpenTag(TagsInfo item, View v) {
        Map<String, String> map = new HashMap<>();
        map.put("tagId", String.valueOf(item.getTag()));
        map.put("tagName", item.getName());
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_CLASS_TAG, "分类-标签", map);
        ActivityNavigator.startHomeCategoryTag(getContext(), item.getTag());
    }
}

/*
 * Base multi-type adapter for user profile tabs that registers layouts for item types 0, 1 and 2
 * and binds only type 2, a section title. UserInfoCarAdapter calls super.convert first, so title
 * rows are bound before its own type 7 rows.
 */
package com.dratavan.erban.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.utils.SpanUtils;
import com.dratavan.xchat_android_core.bean.GiftTitleInfo;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.dratavan.xchat_android_library.adapters.BaseMultiItemRecyclerViewAdapter;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import java.util.List;

/**
 * <p> 座驾、礼物 父Adapter </p>
 *
 */
public abstract class UserTabBaseAdapter extends BaseMultiItemRecyclerViewAdapter<UserInfoItem> {

    public UserTabBaseAdapter(Context context, List<UserInfoItem> list) {
        super(list);
        addItemType(0, R.layout.layout_none);
        addItemType(1, R.layout.layout_gift_div);
        addItemType(2, R.layout.layout_gift_title);
    }

    /**
     * Types 0 and 1 are left as inflated and only type 2 is filled; a null item is skipped.
     */
    @Override
    protected void convert(BaseViewHolder helper, UserInfoItem item) {
        if (item == null) {
            return;
        }
        if (item.getItemType() == 2) {
            bindGiftTitle(helper, item);
        }
    }

    /**
     * Expects the item data to be a GiftTitleInfo. The count is shown in parentheses, so a num of
     * 12 reads (12).
     */
    public void bindGiftTitle(BaseViewHolder helper, UserInfoItem item) {
        GiftTitleInfo data = (GiftTitleInfo) item.getData();
        helper.setText(R.id.tv_title_text, data.getTitle());
        if (data.isShowNum()) {
            helper.setVisible(R.id.tv_count, true);
            helper.setText(R.id.tv_count, "(" + data.getNum() + ")");
        } else {
            helper.setVisible(R.id.tv_count, false);
        }

        TextView textView = helper.getView(R.id.tv_more);
        if (data.isShowMore()) {
            textView.setVisibility(View.VISIBLE);
            // With a positive gift number, the more label is built as three colored parts
            // separated by 5dp spaces: a gray label, the number in bold in a second color, and a
            // gray trailing text. A number of 0 or below shows only the more string. The built
            // text is finished by create() on the view passed to with().
            SpanUtils spanUtils = SpanUtils.with(textView);
            if (data.getGiftNumber() > 0) {
                spanUtils.append(getContext().getString(R.string.light_number))
                        .setForegroundColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999))
                        .appendSpace(DensityUtils.dpToPx(5f))
                        .append(String.valueOf(data.getGiftNumber()))
                        .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_FEAD30))
                        .setBold()
                        .appendSpace(DensityUtils.dpToPx(5f))
                        .append(getContext().getString(R.string.gift_text_placeholder))
                        .setForegroundColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_999999));
            } else {
                spanUtils.append(getContext().getString(R.string.more));
            }
            spanUtils.create();
        } else {
            textView.setVisibility(View.GONE);
        }

    }
}

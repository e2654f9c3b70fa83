/*
 * Binds one gift cell: its image, its name, a price line chosen by consume type, and badge icons
 * driven by the item's flags. convert does not set the selection styling directly; each bound
 * holder observes the item's select LiveData, and updateSelectState restyles the cell whenever
 * that value changes. The adapter remembers which LiveData and observer each holder is attached
 * to, so rebinding a recycled holder detaches it from the previous item first. setLifecycleOwner
 * must be called before any cell binds.
 */
package com.dratavan.erban.room.widget.gift_dialog.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.erban.ui.utils.ImageLoadUtils;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> 礼物item的适配器 </p>
 *
 */
public class GiftAdapter extends BaseRecyclerViewAdapter<GiftInfo> {
    /**
     * Owner passed to every LiveData.observe call in convert, so it bounds how long the selection
     * observers stay active.
     */
    protected LifecycleOwner lifecycleOwner;

    /**
     * One entry per view holder, holding the LiveData and observer from its latest bind, so the
     * next bind of that holder can remove them.
     */
    private final Map<BaseViewHolder, Pair<LiveData<Boolean>, Observer<Boolean>>> selectObservers = new HashMap<>();

    public GiftAdapter() {
        super(R.layout.list_item_gift);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftInfo item) {
        super.convert(helper, item);
        ImageLoadUtils.loadImage(item.getGiftUrl(), (ImageView) helper.getView(R.id.gift_image));
        helper.setText(R.id.gift_name, item.getGiftName());

        switch (item.getConsumeType()) {
            case 1://1: 金币礼物  2: 萝卜礼物
                helper.setText(R.id.gift_gold,
                        getContext().getString(R.string.how_much_gold, item.getGoldPrice()));
                break;
            case 2 : // 萝卜
                helper.setText(R.id.gift_gold,
                        getContext().getString(R.string.how_much_radish, item.getGoldPrice()));
                break;
            case 3:
                // Type 3 hides the price line instead of showing an amount.
                helper.setGone(R.id.gift_gold, true);
                break;
            default:
                helper.setText(R.id.gift_gold, getContext().getResources().getString(R.string.unknown));
                break;
        }

        String specialPic = item.getSpecialPic();
        helper.setGone(R.id.icon_gift_special, TextUtils.isEmpty(specialPic));
        if (!TextUtils.isEmpty(specialPic))
            ImageLoadUtils.loadImage(specialPic, (ImageView) helper.getView(R.id.icon_gift_special));

        helper
                .setGone(R.id.icon_gift_exclusive, true)
                .setGone(R.id.icon_gift_new, !item.isHasLatest())
                .setGone(R.id.icon_gift_limit_time, !item.isHasTimeLimit())
                .setGone(R.id.icon_gift_effect, !item.isHasEffect())
        ;
        LiveData<Boolean> liveData = item.getSelectData();
        // Without removing the earlier observer, a recycled holder would also react to the
        // previous gift's selection and show the wrong highlight.
        Pair<LiveData<Boolean>, Observer<Boolean>> old = selectObservers.get(helper);
        if (old != null) old.first.removeObserver(old.second);
        Observer<Boolean> observer = (isSelect) -> updateSelectState(helper, isSelect);
        liveData.observe(lifecycleOwner, observer);
        selectObservers.put(helper, new Pair<>(liveData, observer));
    }

    /**
     * When selected, the highlight view shows and the name and price switch to the warmer colours;
     * when unselected, they go back to white and half-transparent white.
     */
    private void updateSelectState(BaseViewHolder helper, Boolean isSelect) {
        helper.setVisible(R.id.view_room_gift_select, isSelect)
                .setTextColor(R.id.gift_name, ContextCompat.getColor(getContext(), isSelect ? R.color.color_ffd3ac : R.color.white))
                .setTextColor(R.id.gift_gold, ContextCompat.getColor(getContext(), isSelect ? R.color.color_a5ffd9b7 : R.color.white_transparent_50));
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}

/*
 * Uses the same paging pattern as the gift grid, but for magic items. Each outer item is a page of
 * MagicInfo shown in a fixed four-column grid through a new MagicAdapter on every bind. A tap
 * records the magic as selected in GiftDataManager and posts a GiftDataEvent whose type is always
 * 4.
 */
package com.dratavan.erban.room.widget.gift_dialog.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.gift.data.GiftDataManager;
import com.dratavan.xchat_android_core.gift.event.GiftDataEvent;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class GridMagicItemAdapter extends BaseRecyclerViewAdapter<List<MagicInfo>> {
    /**
     * Passed to each page's MagicAdapter when the page binds, so set it before pages bind.
     */
    protected LifecycleOwner lifecycleOwner;

    public GridMagicItemAdapter() {
        super(R.layout.dialog_fragment_gift_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, List<MagicInfo> giftInfos) {
        super.convert(holder, giftInfos);

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.grid_view);
        // The grid never scrolls by itself; a page of six magic items fills one row of 4 and one
        // row of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        MagicAdapter adapter = new MagicAdapter();
        adapter.setLifecycleOwner(getLifecycleOwner());
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        adapter.setNewData(giftInfos);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Uses no instance state; the position indexes the inner adapter's data, which is cast to
     * MagicInfo.
     */
    private static void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        MagicInfo item = (MagicInfo) adapter1.getData().get(position);
        GiftDataManager.getInstance().selectMagic(item);
        // type 4: magic
        EventBus.getDefault().post(new GiftDataEvent().setType(4).setMagicInfo(item));
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}

/*
 * Each outer item is one page, a list of gifts, drawn as a fixed four-column grid backed by a new
 * inner gift adapter on every bind. The type field chooses that inner adapter and how a tap is
 * recorded, and the lifecycle owner is passed down so the inner cells can observe selection. A tap
 * marks the gift as selected in GiftDataManager, then posts a GiftDataEvent with the same type and
 * the gift on the default EventBus.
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
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.data.GiftDataManager;
import com.dratavan.xchat_android_core.gift.event.GiftDataEvent;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class GridGiftItemAdapter extends BaseRecyclerViewAdapter<List<GiftInfo>> {
    /**
     * Picks the inner adapter and the selection path: 5 is backpack, 3 noble, 1 special, and any
     * other value plain. Call setType before pages are bound.
     */
    protected int type = 0;
    /**
     * Read at each page bind and given to the inner adapter, so it must be set before pages bind.
     */
    protected LifecycleOwner lifecycleOwner;

    public GridGiftItemAdapter() {
        super(R.layout.dialog_fragment_gift_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, List<GiftInfo> giftInfos) {
        super.convert(holder, giftInfos);

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.grid_view);
        // With four columns, a page of ten gifts lays out as rows of 4, 4 and 2. Both scroll
        // directions are turned off, so the grid never scrolls by itself.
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

        GiftAdapter adapter = createAdapter();
        adapter.setLifecycleOwner(getLifecycleOwner());
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        adapter.setNewData(giftInfos);
        recyclerView.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        GiftInfo item = (GiftInfo) adapter1.getData().get(position);
        // type 5: backpack gifts
        if (type == 5) {
            // Backpack picks use a different selection call from every other tab.
            GiftDataManager.getInstance().selectBackpackGift(item);
        } else {
            GiftDataManager.getInstance().selectGift(item);
        }

        // Posted after the selection call, and the event carries the tab type along with the gift.
        EventBus.getDefault().post(new GiftDataEvent().setType(type).setGiftInfo(item));
    }

    private GiftAdapter createAdapter() {
        switch (type) {
            case 5:
                return new BackpackGiftAdapter();
            case 3:
                return new NobleGiftAdapter();
            case 1:
                return new SpecialGiftAdapter();
            default:
                return new GiftAdapter();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}

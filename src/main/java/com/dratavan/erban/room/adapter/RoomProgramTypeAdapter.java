/*
 * Shows program types as selectable labels and keeps exactly one of them marked. The selection
 * lives in each item's selected flag, which convert reads, and setSelectedPosition moves it
 * between rows.
 */
package com.dratavan.erban.room.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.room.bean.RoomProgramTypeInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class RoomProgramTypeAdapter extends BaseRecyclerViewAdapter<RoomProgramTypeInfo> {
    /**
     * The index assumed to be selected; it starts at 0 but nothing here sets item 0's flag.
     */
    private int selectedPosition = 0;

    public RoomProgramTypeAdapter() {
        super(R.layout.item_room_program_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RoomProgramTypeInfo item) {
        super.convert(helper, item);
        helper.getView(R.id.tv_type).setSelected(item.isSelected());
        helper.setText(R.id.tv_type, item.getName());
    }

    /**
     * Both indices must be valid in getData(), otherwise get throws. For example, going from 0 to
     * 3 clears item 0, sets item 3, then redraws rows 0 and 3. Passing the current index clears
     * and resets the same item, leaving it selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        int oldPos = this.selectedPosition;
        getData().get(this.selectedPosition).setSelected(false);
        this.selectedPosition = selectedPosition;
        getData().get(this.selectedPosition).setSelected(true);
        notifyItemChanged(oldPos);
        notifyItemChanged(this.selectedPosition);
    }
}

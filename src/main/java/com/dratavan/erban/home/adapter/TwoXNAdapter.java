/*
 * Binding-based adapter for home rooms that runs the base class's binding and then, on every bind,
 * colours the row's living icon white and starts its animation.
 */
package com.dratavan.erban.home.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.databinding.ItemHomeTwoNBinding;
import com.dratavan.erban.bindadapter.BaseAdapter;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

public class TwoXNAdapter extends BaseAdapter<HomeRoom> {
    protected TwoXNAdapter() {
        super(0, 0);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        super.convert(helper, item);
        // The cast requires the holder's binding to be an ItemHomeTwoNBinding; any other binding
        // type throws ClassCastException.
        ItemHomeTwoNBinding binding = (ItemHomeTwoNBinding) helper.getBinding();
        binding.livingIcon.setColor(Color.WHITE);
        binding.livingIcon.startAnimation();
    }
}

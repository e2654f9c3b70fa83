/*
 * Binds each noble-privilege entry to an item row, setting the icon image view's background from
 * the entry's icon resource and filling the name text.
 */
package com.dratavan.erban.room.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

import app.noble.NobleFixInfo;

public class NoblePrivilegeAdapter extends BaseRecyclerViewAdapter<NobleFixInfo> {

    public NoblePrivilegeAdapter() {
        super(R.layout.item_noble_privilege);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NobleFixInfo item) {
        // The icon value is passed to setBackgroundResource, so getIcon must return a drawable
        // resource id rather than a URL.
        super.convert(helper, item);
        ((ImageView)helper.getView(R.id.img_noble)).setBackgroundResource(item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
    }
}

/*
 * Binds home tab titles and highlights the one at selectedPosition with the selected text state
 * and a separate background. The extra title image appears only for the tab whose id equals
 * allTabId.
 */
package com.dratavan.erban.home.adapter;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_core.family.bean.HomeTitleInfo;
import com.dratavan.xchat_android_library.adapters.BaseRecyclerViewAdapter;

public class HomeTabTitleAdapter extends BaseRecyclerViewAdapter<HomeTitleInfo> {
    /**
     * Adapter position of the highlighted tab, starting at the first tab.
     */
    private int selectedPosition = 0;
    /**
     * The only tab id that shows img_title.
     */
    private final int allTabId = 122;

    public HomeTabTitleAdapter() {
        super(R.layout.item_home_tab_title);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleInfo item) {
        if (item == null) return;
        TextView tvTitle = helper.getView(R.id.tv_title);
        ConstraintLayout clParent = helper.getView(R.id.cl_parent);

        tvTitle.setText(item.getName() != null ? item.getName() : "");

        // The comparison uses the holder's adapter position, so the highlight follows list order
        // rather than any tab id.
        if (helper.getAdapterPosition() == selectedPosition) {
            tvTitle.setSelected(true);
            clParent.setBackgroundResource(R.drawable.bg_26ffd24a_11);
        } else {
            tvTitle.setSelected(false);
            clParent.setBackgroundResource(R.drawable.bg_f0f0f0_11);
        }

        // setGone with true hides the image, so it is hidden for every tab whose id is not 122.
        helper.setGone(R.id.img_title, item.getTabId() != allTabId);

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Everything is refreshed, because both the old and the new selected rows must be rebound
        // and the old index is not kept.
        notifyDataSetChanged();
    }
}

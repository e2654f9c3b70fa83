/*
 * Factory for a gift tab with indicator type 0, so it uses the gift adapter, and tab type 1, which
 * is passed to requestGiftInfoList.
 */
package com.dratavan.erban.room.widget.gift_dialog.fragment;

import android.os.Bundle;

public class NormalGiftListFragment extends GiftListFragment {

    public static NormalGiftListFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type_indicator", 0);
        bundle.putInt("key_tab_type", 1);
        NormalGiftListFragment fragment = new NormalGiftListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

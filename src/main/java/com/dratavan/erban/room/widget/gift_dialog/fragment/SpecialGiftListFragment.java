/*
 * Factory for a gift tab with indicator type 1, so it uses the gift adapter, and a tab type of 2
 * when isFree is true or 4 otherwise.
 */
package com.dratavan.erban.room.widget.gift_dialog.fragment;

import android.os.Bundle;

public class SpecialGiftListFragment extends GiftListFragment {

    public static SpecialGiftListFragment newInstance(boolean isFree) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_tab_type", isFree ? 2 : 4);
        bundle.putInt("key_type_indicator", 1);
        SpecialGiftListFragment fragment = new SpecialGiftListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Looks up the gift list page stored under the given index and asks it to reload its gifts, doing
 * nothing when no page is stored there.
 */
package com.dratavan.erban.room.widget.gift_dialog.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.room.widget.gift_dialog.fragment.GiftListFragment;

import java.util.Map;
import mvp.MvpView;

public class GiftDialogPresenter extends BaseMvpPresenter<MvpView> {
    public void refreshGiftFragment(Map<Integer, GiftListFragment> map, int currentItem) {
        GiftListFragment giftListFragment = map.get(currentItem);
        if (giftListFragment == null) return;
        giftListFragment.loadGifts();
    }
}

/*
 * Loads the backpack gift list through GiftModel.requestKnapsackGiftInfoList and reuses the
 * parent's paging and display path. The request lives until the fragment's DESTROY event. A result
 * is wrapped in a GiftListInfo for showGiftList, and an error switches to the failed layout and is
 * logged.
 */
package com.dratavan.erban.room.widget.gift_dialog.fragment;

import android.annotation.SuppressLint;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.gift.bean.GiftListInfo;

import java.util.List;

public class BackpackGiftListFragment extends GiftListFragment {

    @Override
    @SuppressLint("CheckResult")
    public void loadGifts() {
        showLoading();
        startLoadingAnimation();
        GiftModel.get().requestKnapsackGiftInfoList()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::onBackpackGiftsLoaded, this::onBackpackLoadError);
    }

    /**
     * Wraps the bare list because showGiftList reads gifts only through GiftListInfo.getGift; an
     * empty or null list therefore still ends in the empty layout.
     */
    private void onBackpackGiftsLoaded(List<GiftInfo> list) throws Throwable {
        GiftListInfo giftListInfo = new GiftListInfo();
        giftListInfo.setGift(list);
        showGiftList(giftListInfo);
    }

    /**
     * Logs under its own tag so backpack failures can be told apart from the parent's tab-typed
     * messages.
     */
    private void onBackpackLoadError(Throwable throwable) throws Throwable {
        showLoadFailed();
        throwable.printStackTrace();
        AbsNimLog.e("BackpackGiftListFragmen", "load backpack gift data error: " + throwable.getMessage());
    }
}

/*
 * Loads magic items from MagicModel.getRemoteMagicList and shows them through the parent's magic
 * adapter and state layouts. Instead of a lifecycle binding, it keeps the subscription in a field.
 * A new load disposes the previous request, so only one is active at a time, and onDestroyView
 * disposes it before the views are released. Items are split into pages the same way the parent
 * splits gifts, and errors show the failed layout.
 */
package com.dratavan.erban.room.widget.gift_dialog.fragment;

import android.annotation.SuppressLint;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

public class MagicGiftListFragment extends GiftListFragment {

    /**
     * Holds the current remote request; null before the first load and after onDestroyView.
     */
    private Disposable magicListDisposable;

    @Override
    @SuppressLint("CheckResult")
    public void loadGifts() {
        showLoading();
        startLoadingAnimation();
        // Cancels an earlier request so a slower old response cannot overwrite the result of this
        // one.
        if (magicListDisposable != null) magicListDisposable.dispose();
        magicListDisposable = MagicModel.get().getRemoteMagicList()
                .subscribe(this::onMagicListLoaded, this::onMagicLoadError);
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView so no callback can reach views that are being torn
        // down.
        if (magicListDisposable != null) {
            magicListDisposable.dispose();
            magicListDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Uses magicAdapter, which onFindViews creates only when isMagicTab is true; a null or empty
     * list shows the empty layout.
     */
    private void onMagicListLoaded(List<MagicInfo> magics) throws Throwable {
        if (CollectionUtils.isEmpty(magics)) {
            showEmpty();
            return;
        }

        List<MagicInfo> curPage = new ArrayList<>();
        List<List<MagicInfo>> pageList = new ArrayList<>();
        for (int i = 0; i < magics.size(); i++) {
            curPage.add(magics.get(i));
            // Same split as the parent: 20 items give pages of 9, 8 and 3, since the first page
            // closes at index 8.
            if (i > 0 && i % 8 == 0) {
                pageList.add(curPage);
                curPage = new ArrayList<>();
            }
        }
        if (!curPage.isEmpty()) {
            pageList.add(curPage);
        }

        magicAdapter.setNewData(pageList);

        // With only one page the indicator count is not set.
        if (pageList.size() > 1)
            indicatorView.setPageCount(pageList.size());

        showContent();
    }

    private void onMagicLoadError(Throwable throwable) throws Throwable {
        showLoadFailed();
        throwable.printStackTrace();
        AbsNimLog.e("MagicGiftListFragment", "load magic error: " + throwable.getMessage());
    }
}

/*
 * Loads chat bubble dress items and hands DecorationListView a list. The list is a title row
 * followed by the noble bubbles or, when there are none, a single EmptyItem. The call is bound to
 * the presenter's DESTROY event and uses no RxHelper transformer. Errors reach the user only as a
 * toast of the exception message.
 */
package com.dratavan.erban.decoration.presenter;

import android.annotation.SuppressLint;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.decoration.bean.EmptyItem;
import com.dratavan.xchat_android_core.decoration.bean.StoreDressList;
import com.dratavan.xchat_android_core.decoration.bean.TitleItem;
import com.dratavan.xchat_android_core.decoration.model.DressModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import decorationview.DecorationListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class ChatBubblesPresenter extends BaseMvpPresenter<DecorationListView> {

    public void loadChatBubbles() {
        DressModel.get().loadChatBubbles()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .map(bubbles -> buildBubbleList(bubbles))
                .subscribe(bubbles -> showBubbles(bubbles), error -> showLoadError(error));
    }

    private static List buildBubbleList(StoreDressList bubbles) throws Throwable {

        List list = new ArrayList();

        // Only the nobles list is read from StoreDressList. When that list is empty, no title is
        // added and the result becomes the lone EmptyItem below.
        if (!CollectionUtils.isEmpty(bubbles.getNobles())) {
            list.add(new TitleItem(AppContextHolder.getContext().getString(R.string
                    .md5_38daa017d222dbeb268af2091c89774e)));
            list.addAll(bubbles.getNobles());
        }

        if (CollectionUtils.isEmpty(list)) {
            list.add(new EmptyItem());
        }
        return list;
    }

    private void showBubbles(List list) throws Throwable {
        getMvpView().showItems(list);
    }

    private void showLoadError(Throwable error) throws Throwable {
        getMvpView().showToast(error.getMessage());
    }
}

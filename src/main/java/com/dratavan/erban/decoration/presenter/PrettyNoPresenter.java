/*
 * Lists pretty numbers and buys them for the current user. loadPrettyNos fetches the list bound to
 * the DESTROY event, and buildPrettyNoItems adds a title or a placeholder before the view shows
 * it. buyPrettyNo sends a purchase; on success it toasts the returned string and reloads the list.
 * A FailReasonException gives the view its code and message, and any other failure becomes a
 * toast.
 */
package com.dratavan.erban.decoration.presenter;

import android.annotation.SuppressLint;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.bean.EmptyItem;
import com.dratavan.xchat_android_core.decoration.bean.TitleItem;
import com.dratavan.xchat_android_core.decoration.model.PrettyModel;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import decorationview.PrettyNoView;

import java.util.ArrayList;
import java.util.List;

public class PrettyNoPresenter extends BaseMvpPresenter<PrettyNoView> {

    /**
     * The server's result string is used directly as the toast text, then the whole list is
     * fetched again.
     */
    private void onBuySuccess(String s) {
        getMvpView().showToast(s);
        loadPrettyNos();
    }

    private void onBuyError(Throwable throwable) {
        // Only FailReasonException carries a code, so it is routed to onPurchaseFailed with both
        // code and message. Every other error is shown as plain toast text.
        if (throwable instanceof FailReasonException) {
            FailReasonException exception = (FailReasonException) throwable;
            getMvpView().onPurchaseFailed(exception.getCode(), exception.getMessage());
        } else {
            getMvpView().showToast(throwable.getMessage());
        }
    }

    /**
     * An empty or missing list returns early with just an EmptyItem and no title. Otherwise one
     * title leads the entries, so 3 numbers become 4 items.
     */
    private static List buildPrettyNoItems(List items) {
        List<Object> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(items)) {
            list.add(new EmptyItem());
            return list;
        }
        TitleItem titleItem = new TitleItem(AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_6a2e6e011aa944045f1ab9717b342b53));
        list.add(titleItem);
        list.addAll(items);
        return list;
    }

    private void showPrettyNos(List result) {
        getMvpView().showPrettyNos(result);
    }

    private void showError(Throwable throwable) {
        getMvpView().showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void buyPrettyNo(int productId) {
        PrettyModel.get().buyPrettyNo(AuthModel.get().getCurrentUid(), productId)
                .compose(this.<String>bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(result -> onBuySuccess(result),
                        throwable -> onBuyError(throwable));
    }

    @SuppressLint("CheckResult")
    public void loadPrettyNos() {
        // The fixed arguments 1 and 100 are passed on every load, including the reload after a
        // purchase.
        PrettyModel.get().loadPrettyNoList(1, 100)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .map(list -> buildPrettyNoItems(list))
                .subscribe(result -> showPrettyNos(result),
                        throwable -> showError(throwable));
    }

}

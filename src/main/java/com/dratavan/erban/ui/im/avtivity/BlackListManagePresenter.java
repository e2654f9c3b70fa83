/*
 * Presenter for the blacklist management list: it loads pages of blacklisted users and removes
 * accounts from the blacklist, passing each outcome to the attached BlackListView. Requests are
 * disposed when the presenter is destroyed, and callbacks do nothing once no view is attached.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.annotation.SuppressLint;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;

import java.util.List;

public class BlackListManagePresenter extends BaseMvpPresenter<BlackListView> {
    @SuppressLint("CheckResult")
    public void loadBlackList(int page) {
        // The requested page number is captured and handed back with the list, so the view gets
        // the page that produced these results.
        BlackListPresenter.getInstance().getBlackListPage(page)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((userInfoList, throwable) -> onListLoaded(page, userInfoList, throwable));
    }

    @SuppressLint("CheckResult")
    public void removeFromBlackList(String accountId) {
        // Relation 0 removes the account, the same call AddBlackListPresenter uses to unblock.
        IMFriendModel.get().setBlackRelation(accountId, 0)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((aBoolean, throwable) -> onRemoveResult(aBoolean, throwable));
    }

    private void onListLoaded(int page, List userInfoList, Throwable e) throws Throwable {
        if (getMvpView() == null) {
            return;
        } else {
            if (e != null) {
                getMvpView().onError(e);
            } else {
                getMvpView().showBlackList(userInfoList, page);
            }
        }
    }

    private void onRemoveResult(Boolean aBoolean, Throwable e) throws Throwable {
        if (getMvpView() == null) {
            return;
        } else {
            if (e == null) {
                // No list data is passed back on success; the view only receives
                // onRefreshComplete.
                getMvpView().onRefreshComplete();
            } else {
                getMvpView().showToast(VoiceApplication.instance.getString(R.string.remove_failed_from_blacklist));
                e.printStackTrace();
            }
        }
    }
}

/*
 * Pages through the new-user list for a plain MvpView, handing itself to a PagedLoader as the page
 * source. refresh and loadMore return the pager's Singles to the caller, who subscribes, and
 * fetchPage is the hook that turns a page index into a HomeModel request.
 */
package com.dratavan.erban.home.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import video.ext.PagedLoader;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import mvp.MvpView;

public class NewUserListPresenter extends BaseMvpPresenter<MvpView> implements PagedLoader.PageSource<List<UserInfo>> {

    PagedLoader<List<UserInfo>> pager = new PagedLoader<>(this);

    public Single<List<UserInfo>> refresh(){
        return pager.reset().compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    public Single<List<UserInfo>> loadMore(){
        return pager.next().compose(bindUntilEvent(PresenterEvent.DESTROY));
    }

    @Override
    public Single<List<UserInfo>> fetchPage(int pageIndex) {
        // The page index and 20 are both sent as strings; this request also carries its own
        // DESTROY binding.
        return HomeModel.get().loadNewUserList(String.valueOf(pageIndex), String.valueOf(20))
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }
}

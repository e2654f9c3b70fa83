/*
 * Pages through KTV rooms with the same shape as the new-user list: this presenter is the
 * PagedLoader's page source, and refresh and loadMore return the pager's Singles for the caller to
 * subscribe to.
 */
package com.dratavan.erban.home.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.xchat_android_core.home.bean.KTVRoom;
import com.dratavan.xchat_android_core.home.model.HomeModel;

import video.ext.PagedLoader;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import mvp.MvpView;

/**
 * K歌厅
 *
 */
public class NewestKTVRoomFragmentPresenter extends BaseMvpPresenter<MvpView>
        implements PagedLoader.PageSource<List<KTVRoom>>{

    PagedLoader<List<KTVRoom>> pager = new PagedLoader<>(this);

    public Single<List<KTVRoom>> refresh(){
        return pager.reset();
    }

    public Single<List<KTVRoom>> loadMore(){
        return pager.next();
    }

    @Override
    public Single<List<KTVRoom>> fetchPage(int pageIndex) {
        // The index, 10 and 1 are sent as strings; binding here uses bindToLifecycle, and refresh
        // and loadMore add none of their own.
        return HomeModel.get().loadKTVList(String.valueOf(pageIndex), String.valueOf(10), String.valueOf(1))
                .compose(bindToLifecycle());
    }
}

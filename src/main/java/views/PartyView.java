package views;

import com.dratavan.xchat_android_core.home.bean.HomeItem;

import mvp.MvpView;

import java.util.List;

/**
 * The party (room recommendation) page: its feed items page by page, or the error of a load.
 */
public interface PartyView extends MvpView {

    /** The items of the given page; page 1 replaces the feed. */
    void onGetData(List<HomeItem> homeInfoList, int page);

    void onError(Throwable throwable);
}

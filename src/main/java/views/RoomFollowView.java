package views;

import com.dratavan.xchat_android_core.home.bean.HomeFootPrintInfo;

import mvp.MvpView;

/**
 * The followed rooms and the footprint (visited rooms) history, page by page.
 */
public interface RoomFollowView extends MvpView {

    void onFollowRoomsLoaded(HomeFootPrintInfo info, int currentPage);

    void onMoreFootPrintLoaded(HomeFootPrintInfo info, int currentPage);

    /** The refresh ended without a result. */
    void onRefreshComplete();

    void onLoadError(String error);
}

package app.callback;

import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;

import mvp.MvpView;

/**
 * 首页相册页面行为
 */
public interface HomeAlbumActions extends MvpView {

    /**
     * Called with the error message when creating the album fails.
     */
    void onAddAlbumFailed(String error);

    void onAddAudioListFailed(String error);

    void onAudioListAdded();

    void onAlbumAdded(HomeAlbumInfo album);
}

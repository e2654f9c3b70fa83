package app.callback;

import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;

import mvp.MvpView;

/**
 * 首页相册项监听
 */
public interface HomeAlbumItemListener extends MvpView {

    /**
     * Receives the album as saved; onAlbumEditFailed receives the error message.
     */
    void onAlbumEdited(HomeAlbumInfo album);

    void onAlbumEditFailed(String error);
}

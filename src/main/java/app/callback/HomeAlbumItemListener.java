package app.callback;

import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;

import mvp.MvpView;

/**
 * 首页相册项监听
 */
public interface HomeAlbumItemListener extends MvpView {

    /**
     * Receives the whole album object, whereas name edits report only the new text.
     */
    void onAlbumAdded(HomeAlbumInfo album);

    void onAlbumNameEdited(String name);
}

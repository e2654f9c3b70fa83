package app.callback;

import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;

import mvp.MvpView;

/**
 * 首页相册页面行为
 */
public interface HomeAlbumActions extends MvpView {

    /**
     * Called with the uploaded photo's URL, unlike onPhotoSelected, which receives a local path.
     */
    void onPhotoUploaded(String photoUrl);

    void onPhotoSelected(String photoPath);

    void onRefresh();

    void onAlbumItemClicked(HomeAlbumInfo album);
}

/*
 * Callbacks a presenter uses to give the home album screen its album, collection and paged lists,
 * the results of removing or uncollecting an album by id, and error messages.
 */
package app.callback;

import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;

import java.util.List;

import mvp.MvpView;

/**
 * 首页相册页面View
 */
public interface HomeAlbumView extends MvpView {

    void showAlbumList(List<HomeAlbumInfo> albums);

    void showCollectList(List<HomeAlbumInfo> albums);

    void onCollectCancelled(long albumId);

    void onAlbumRemoved(long albumId);

    void onDeleteAlbumFailed(String error);

    void onLoadFailed(String error);

    void showPagedAlbums(List<HomeAlbumInfo> albums, int page);

    void showErrorMessage(String errorMsg);
}

/*
 * Callbacks for a saved local-music list: loading it, deleting one entry and fetching a total
 * count, each reported through a success method and a failure method that carries a message.
 */
package com.dratavan.xchat_android_core.music.view;

import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;

import mvp.MvpView;

import java.util.List;

public interface ILocalMusicListView extends MvpView {

    @Override
    void showToast(String message);

    void onDeleteSuccess(LocalMusicBean localMusicBean, int index);

    void onDeleteFail(String msg);

    void onGetListSuccess(List<LocalMusicBean> list, int positon);

    void onGetListFail(String msg);

    //获取本地音乐总数
    void onGetCountFail(String msg);

    void onGetCountSuccess(int count);
}

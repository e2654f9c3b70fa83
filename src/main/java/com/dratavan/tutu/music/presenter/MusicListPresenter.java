package com.dratavan.tutu.music.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.xchat_android_core.music.view.IMusicListView;

/**
 * Presenter of the music list screen, which holds the local and shared music tabs; the tabs load
 * their lists through their own presenters.
 */
public class MusicListPresenter extends BaseMvpPresenter<IMusicListView> {
}

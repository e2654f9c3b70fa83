/*
 * Adds no members; everything it offers comes from BaseMvpPresenter.
 */
package com.dratavan.erban.audio.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import mvp.MvpView;

public class PlayerMediaListPresenter extends BaseMvpPresenter<MvpView> {
}

package com.dratavan.erban.home.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import mvp.MvpView;

/**
 * The message tab's presenter: its two pages load their own data, so it holds no state and makes
 * no requests.
 */
public class MainMsgFragmentPresenter extends BaseMvpPresenter<MvpView> {
}

/*
 * Adds nothing to BaseMvpPresenter; the view is a plain MvpView.
 */
package com.dratavan.erban.home.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import mvp.MvpView;

public class MyNewProductionFragmentPresenter extends BaseMvpPresenter<MvpView> {
}

/*
 * Presenter with no members of its own, typed to the plain MvpView.
 */
package com.dratavan.erban.radish.signin.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import mvp.MvpView;

public class SignInPresenter extends BaseMvpPresenter<MvpView> {
}

package com.dratavan.erban.radish.signin.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;

/**
 * Presenter with no members. Its view type is Object.
 */
public class SignInPresenter extends BaseMvpPresenter<Object> {
}

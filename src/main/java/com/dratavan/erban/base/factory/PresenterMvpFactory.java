/*
 * Contract that lets callers supply their own way of building a presenter for a given view type.
 */
package com.dratavan.erban.base.factory;

import com.dratavan.erban.base.AbstractMvpPresenter;

import mvp.MvpView;

/**
 * //构建Presenter的工厂类，用于外部定制自己的Prersenter
 */

public interface PresenterMvpFactory<V extends MvpView, P extends AbstractMvpPresenter<V>> {
    P createMvpPresenter();
}

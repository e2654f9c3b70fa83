/*
 * Contract for an object that holds a replaceable presenter factory and hands out the presenter
 * for its view type.
 */
package com.dratavan.erban.base.factory;

import com.dratavan.erban.base.AbstractMvpPresenter;

import mvp.MvpView;

/**
 * //Presenter代理接口，用于设置Presenter工厂并获取Presenter
 */

public interface PresenterProxyInterface<V extends MvpView, P extends AbstractMvpPresenter<V>> {


    void setPresenterFactory(PresenterMvpFactory<V, P> creater);

    PresenterMvpFactory<V, P> getPresenterFactory();

    P getMvpPresenter();
}

/*
 * A concrete presenter base whose create and destroy hooks only call through to
 * AbstractMvpPresenter, giving subclasses a plain type to extend.
 */
package com.dratavan.erban.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import mvp.MvpView;

public class BaseMvpPresenter<V extends MvpView> extends AbstractMvpPresenter<V> {

    public BaseMvpPresenter() {
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);

    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}

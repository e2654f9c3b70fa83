/*
 * Adds no behaviour of its own: both lifecycle overrides only call the superclass, so it acts
 * exactly like BaseMvpPresenter bound to a plain MvpView.
 */
package com.dratavan.erban.home.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratavan.erban.base.BaseMvpPresenter;
import mvp.MvpView;

public class FindFragmentPresenter extends BaseMvpPresenter<MvpView> {
    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}

/*
 * Base for search result pages: it holds a protected keyword for subclasses and gives initiate an
 * empty body by default.
 */
package com.dratavan.erban.search.fragment;

import com.dratavan.erban.base.AbstractMvpPresenter;
import com.dratavan.erban.base.BaseMvpFragment;

import mvp.MvpView;

public class SearchResultFragment <V extends MvpView, P extends AbstractMvpPresenter<V>> extends BaseMvpFragment<V, P> {
    protected String keyword;

    @Override
    public void initiate() {

    }
}

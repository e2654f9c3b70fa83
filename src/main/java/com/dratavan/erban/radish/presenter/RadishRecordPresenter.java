/*
 * Presenter for RadishRecordActivity, which calls loadRecordData once at the end of onCreate.
 */
package com.dratavan.erban.radish.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import mvp.MvpView;

public class RadishRecordPresenter extends BaseMvpPresenter<MvpView> {

    public void loadRecordData() {

    }
}

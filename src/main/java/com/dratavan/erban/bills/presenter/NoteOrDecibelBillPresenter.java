/*
 * Adds nothing to the base presenter beyond fixing its view type to MvpView.
 */
package com.dratavan.erban.bills.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import mvp.MvpView;

public class NoteOrDecibelBillPresenter extends BaseMvpPresenter<MvpView> {
}

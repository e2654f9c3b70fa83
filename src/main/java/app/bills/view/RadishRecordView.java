/*
 * MVP view contract through which a presenter shows a text message or delivers a loaded radish
 * record list.
 */
package app.bills.view;

import com.dratavan.xchat_android_core.bills.bean.RadishRecordListInfo;

import mvp.MvpView;

/**
 * Radish record view interface.
 */
public interface RadishRecordView extends MvpView {

    void showMessage(String message);

    void onRecordListLoaded(RadishRecordListInfo result);
}

package com.dratavan.erban.avroom.presenter;

import com.dratavan.erban.base.AbstractMvpPresenter;
import mvp.MvpView;

/**
 * 30分钟接口
 */
public class RoomRankHalfHourPresenter extends AbstractMvpPresenter<MvpView> {
}

package com.dratavan.erban.avroom.presenter;

import com.dratavan.erban.base.AbstractMvpPresenter;

/**
 * 30分钟接口
 */
public class RoomRankHalfHourPresenter extends AbstractMvpPresenter<Object> {
}

/*
 * Contract for the startup-configuration model: init and loadInitInfo fetch configuration as an
 * RxJava Single, getters expose switches and values taken from it, and getCacheInitInfo and
 * getCacheInitInfoOnly read stored copies. In InitialModel, initApi must run before either fetch.
 */
package com.dratavan.xchat_android_core.initial;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.initial.bean.BoxInfo;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

public interface IInitialModel extends IModel {

    boolean isPurseSwitchOn();

    Single<InitInfo> init(boolean force);

    boolean isReportSwitch();

    void initApi();

    Single<BoxInfo> getBoxInfo();

    boolean isShuMeiSwitch();

    boolean isYiDunSwitch();

    boolean isRoomSwitch();

    InitInfo getCacheInitInfo();

    boolean isCaptchaSwitch();

    SplashComponent getLocalSplashVo();

    Single<InitInfo> loadInitInfo();

    int getTeenagerMode();

    long getTimeDiff();

    int getChatRoomSdkType();

    Map<String, String> getLoverMap();

    InitInfo getCacheInitInfoOnly();
}

/*
 * Loads the selectable program tags for a user and saves a live notice built from tags, type,
 * content and a start time. Tags arrive as RoomSettingTabInfo and are converted one by one to
 * RoomProgramTypeInfo for the view. The save is checked locally before any request is sent. Both
 * requests are bound to the presenter's DESTROY event.
 */
package com.dratavan.erban.room.presenter;

import app.room.callback.RoomProgramTypeCallback;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.room.bean.RoomProgramTypeInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomLiveNoticeEditPresenter extends BaseMvpPresenter<RoomProgramTypeCallback> {
    @SuppressLint("CheckResult")
    public void loadTags(int uid) {
        RoomSettingModel.getInstance()
                .requestTagAll(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((tags, throwable) -> {
                    if (throwable != null) {
                        getMvpView().showToast(throwable.getMessage());
                        return;
                    }

                    // A null tag list still yields an empty list, so showProgramTypes is called on
                    // every successful response.
                    List<RoomProgramTypeInfo> programs = new ArrayList<>();
                    if (tags != null) {
                        for (RoomSettingTabInfo tab : tags) {
                            programs.add(RoomProgramTypeInfo.convert(tab));
                        }
                    }
                    getMvpView().showProgramTypes(programs);
                });
    }

    @SuppressLint("CheckResult")
    public void saveNotice(String tags, String noticeType, String noticeContent, long timeMillis) {
        // If any of the three strings is null or empty, no request is sent and the missing-fields
        // toast in the else branch is shown instead.
        if (!TextUtils.isEmpty(tags) && !TextUtils.isEmpty(noticeType) && !TextUtils.isEmpty(noticeContent)) {
            // A start time earlier than now is rejected; one equal to the current millisecond
            // passes.
            if (timeMillis < System.currentTimeMillis()) {
                getMvpView().showToast(BasicConfig.INSTANCE.getString(R.string.toast_live_time_wrong));
                return;
            }

            // The server receives the time as text formatted by TimeUtils with this template, not
            // as milliseconds.
            String time = TimeUtils.formatTimeTemplate(timeMillis, "year/mon/day hour:min");
            RoomSettingModel.getInstance()
                    .saveRoomNotice(tags, noticeType, noticeContent, time)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe((s, throwable) -> {
                        if (throwable == null) {
                            // On success the view is told to show its empty state.
                            getMvpView().showEmptyState();
                        } else {
                            getMvpView().showToast(throwable.getMessage());
                        }
                    });
        } else {
            getMvpView().showToast(AppContextHolder.getContext().getString(R.string.md5_db5102be78ed57c8a4d140bf116e19d3));
        }
    }
}

/*
 * Loads the current user's voice list into a LorsaFenListView and shows progress while the request
 * runs. The subscription is disposed at the presenter's DESTROY event.
 */
package com.dratavan.erban.audio.presenter;

import room.view.LorsaFenListView;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioModel;
import com.dratavan.xchat_android_core.audio.bean.LorsaFenInfo;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import java.util.List;

public class MyVoicePresenter extends BaseMvpPresenter<LorsaFenListView> {

    public void loadMyVoices() {

        // Called without a null check, so the view must be attached when loadMyVoices runs.
        getMvpView().showProgress();

        AudioModel.get().getMyVoiceInfoList(AuthModel.get().getCurrentUid())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new DontWarnObserver<List<LorsaFenInfo>>() {
                    @Override
                    public void accept(List<LorsaFenInfo> lorsaFenInfos, String errorMsg) {
                        super.accept(lorsaFenInfos, errorMsg);
                        // The result may arrive after the view detaches. Otherwise progress is
                        // hidden and the list is shown without checking errorMsg.
                        if (getMvpView() == null) return;
                        getMvpView().hideProgress();
                        getMvpView().showMatchList(lorsaFenInfos);
                    }
                });
    }

}

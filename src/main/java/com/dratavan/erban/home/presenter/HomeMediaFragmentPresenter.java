/*
 * Presenter for a paged media list on the home page, plus sharing an audio and reporting a share.
 * Page loads go through NewHomeFragmentModel with the current user's uid and are bound to DESTROY.
 * The handler returns the page number with the data, so the view knows which page the items belong
 * to. Share results are shown as toasts by a static callback that needs no view.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import cn.sharesdk.framework.Platform;

import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_library.utils.ToastUtils;

import home.view.HomeMediaView;

import java.util.List;

public class HomeMediaFragmentPresenter extends BaseMvpPresenter<HomeMediaView> {
    /**
     * Does nothing when no view is attached. Otherwise an error goes to onLoadError with its
     * message, and a success delivers the list along with the requested page.
     */
    private void handleMediaListResult(int pageNum, List mediaList, Throwable e) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (e != null) {
            getMvpView().onLoadError(e.getMessage());
            e.printStackTrace();
        } else {
            getMvpView().onMediaListLoaded(mediaList, pageNum);
        }
    }

    private static void showShareResult(String message, Throwable error) throws Throwable {
        if (error != null) {
            error.printStackTrace();
            ToastUtils.show(error.getMessage());
        } else {
            ToastUtils.show(message);
        }
    }

    @SuppressLint("CheckResult")
    public void loadMediaList(int type, int pageNum) {
        // The page size is fixed at 20. The presenter does not track pageNum, so the view must
        // pass the page it wants.
        NewHomeFragmentModel.getInstance().getPlayerMediaMore(type, AuthModel.get().getCurrentUid(), pageNum, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((l, e) -> handleMediaListResult(pageNum, l, e));

    }

    @SuppressLint("CheckResult")
    public void shareAudio(Platform platform, MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return;
        }
        // Not bound to the presenter lifecycle; the toast shows either the returned text or the
        // error message.
        ShareModel.get().shareAudio(platform,
                mediaInfo.getMediaId()+"",
                mediaInfo.getTitle(),
                mediaInfo.getName(),
                mediaInfo.getAudioUrl(),
                UriProvider.getAudioShareUrl(),
                mediaInfo.getCover())
                .subscribe((s, throwable) -> showShareResult(s, throwable));
    }

    /**
     * Always reports with the fixed arguments 3 and 1; the response is discarded.
     */
    public void reportShare() {
        AudioProductionModel.getInstance().shareInfo(3, 1)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe();
    }
}

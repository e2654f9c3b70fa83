/*
 * Presenter for the home category screen. It fetches the category list and, for a given category,
 * a fresh set of audios. Both requests are bound to DESTROY, and their handlers do nothing when no
 * view is attached. Failures are reported differently: a list failure passes the whole Throwable
 * to showLoadError, while an audio failure only shows its message as a toast.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel;
import com.dratavan.xchat_android_core.home.bean.HomeCategoryListInfo;

import home.view.HomeCategoryView;

import java.util.List;

/**
 * <p> 首页分类</p>
 */
public class HomeCategoryFragmentPresenter extends BaseMvpPresenter<HomeCategoryView> {
    private void handleCategoryListResult(HomeCategoryListInfo response, Throwable error) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (error == null) {
            getMvpView().showCategoryInfo(response);
        } else {
            getMvpView().showLoadError(error);
            error.printStackTrace();
        }
    }

    /**
     * typeId and name come from the caller, not from the response, and are passed back so the view
     * knows which category to update.
     */
    private void handleCategoryAudioResult(int typeId, String name, List categoryList, Throwable error) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (error == null) {
            getMvpView().updateTagAudios(categoryList, typeId, name);
        } else {
            getMvpView().showToast(error.getMessage());
            error.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void loadHomeCategories() {
        NewHomeFragmentModel.getInstance()
                .getHomeCategoryList()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((r, e) -> handleCategoryListResult(r, e));

    }

    @SuppressLint("CheckResult")
    public void loadCategoryAudio(int typeId, String name) {
        NewHomeFragmentModel.getInstance()
                .getCategoryAudioChange(typeId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((r, e) -> handleCategoryAudioResult(typeId, name, r, e));
    }
}

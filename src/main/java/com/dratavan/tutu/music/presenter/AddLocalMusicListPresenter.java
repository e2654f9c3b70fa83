/*
 * Scans the device for local music and saves a chosen batch into the local music database,
 * reporting each outcome to the attached view. Both jobs are Rx streams from LocalMusicDbModel,
 * bound to the presenter's DESTROY event and passed through RxHelper.handleSchedulers. The
 * scanning flag stops a second scan from starting while one is running. Destroying the presenter
 * disposes any scan and the last pending save.
 */
package com.dratavan.tutu.music.presenter;

import android.content.Context;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.db.model.LocalMusicDbModel;
import com.dratavan.xchat_android_core.music.view.IAddLocalMusicListView;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class AddLocalMusicListPresenter extends BaseMvpPresenter<IAddLocalMusicListView> {
    private Disposable saveDisposable;
    private Disposable scanDisposable;
    /**
     * Set by startScan and cleared by onScanResult or stopScan; it is the only guard against
     * overlapping scans.
     */
    private boolean scanning = false;

    /**
     * Handles the batch save result: with no view attached the outcome is dropped, otherwise the
     * added ids or the error go to the view.
     */
    private void onAddAllResult(List<Long> addedIds, Throwable throwable) throws Exception{
        if (getMvpView() == null){
            return;
        }
        if (throwable == null) {
            getMvpView().addAllSuccess(addedIds);
        } else {
            getMvpView().addAllFail(throwable);
        }
    }


    /**
     * scanning is cleared before the view check, so a finished scan re-enables startScan even when
     * no view is attached. onScanningComplete is sent before both the success and the failure
     * call.
     */
    private void onScanResult(List<LocalMusicBean> localMusicBeans, Throwable throwable) throws Exception{
        scanning = false;
        if (getMvpView() == null) {
            return;
        }
        getMvpView().onScanningComplete();
        if (throwable == null) {
            getMvpView().onScanningLocalMusicSuccess(localMusicBeans);
        } else {
            getMvpView().onScanningLocalMusicFail(throwable);
        }
    }

    /**
     * Each call replaces saveDisposable, so onDestroyPresenter disposes only the most recent save;
     * earlier saves still end through the DESTROY binding.
     */
    public void batchAddLocalMusic(Context context,List<LocalMusicBean> localMusicBeans) {
        saveDisposable = LocalMusicDbModel.getInstance()
                .batchAddToDB(localMusicBeans)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .compose(RxHelper.handleSchedulers())
                .subscribe(this::onAddAllResult);
    }

    public boolean isScanning(){
        return scanning;
    }


    /**
     * Repeat calls while a scan runs return at once. Unlike the batch save, errors pass through
     * RxHelper.handleException before reaching onScanResult.
     */
    public void startScan(){
        if (scanning) {
            return;
        }
        scanning = true;

        scanDisposable = LocalMusicDbModel.getInstance()
                .scanLocalMusicBeans()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .compose(RxHelper.handleException())
                .compose(RxHelper.handleSchedulers())
                .subscribe(this::onScanResult);
    }

    /**
     * Clearing the flag first lets a later startScan begin at once. A disposed scan never reaches
     * onScanResult, so the view gets no onScanningComplete for it.
     */
    public void stopScan() {
        scanning = false;
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
    }


    @Override
    public void onDestroyPresenter() {
        // Both the scan and the save subscription are disposed before the base class does its own
        // teardown.
        stopScan();
        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
        super.onDestroyPresenter();
    }
}

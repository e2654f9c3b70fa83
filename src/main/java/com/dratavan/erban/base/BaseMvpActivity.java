/*
 * An abstract activity base that forwards each lifecycle callback to a BaseMvpProxy, which
 * supplies the presenter through a factory built from the concrete class. On create it restores
 * the proxy's saved bundle, then creates the presenter and attaches this activity as its view. On
 * save it stores the proxy's bundle under a fixed key.
 */
package com.dratavan.erban.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratavan.erban.base.factory.PresenterMvpFactory;
import com.dratavan.erban.base.factory.PresenterMvpFactoryImpl;
import com.dratavan.erban.base.factory.PresenterProxyInterface;

import mvp.MvpView;

public abstract class BaseMvpActivity<V extends MvpView, P extends AbstractMvpPresenter<V>>
        extends BaseActivity
        implements PresenterProxyInterface<V, P>, MvpView {

    public static final boolean DEBUG = false;
    private static final String KEY_SAVE_PRESENTER = "key_save_presenter";
    private static final String TAG_LOG = "Super-mvp";

    /**
     * True from onSaveInstanceState until the next onResume, so subclasses can tell whether state
     * has already been saved.
     */
    protected boolean afterOnSavedInstanceState = false;

    private BaseMvpProxy<V, P> mMvpProxy;
    private final String activityName;

    public BaseMvpActivity() {
        // getClass() here returns the concrete subclass, so the factory is derived from that type
        // before onCreate runs.
        mMvpProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.createFactory(getClass()));
        this.activityName = this.getClass().getName();
    }

    /**
     * The body is empty, so every log call in this class produces no output.
     */
    private void logInfo(String msg) {
    }

    @Override
    public P getMvpPresenter() {
        logInfo(activityName + " V getMvpPresenter...");
        return mMvpProxy.getMvpPresenter();
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        logInfo(activityName + " V getPresenterFactory...");
        return mMvpProxy.getPresenterFactory();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logInfo(activityName + " V onCreate...");
        logInfo(activityName + " V onCreate... mProxy=" + mMvpProxy);
        logInfo(activityName + " V onCreate... this=" + this.hashCode());
        // The saved bundle is handed to the proxy before its onCreate; on a first launch
        // savedInstanceState is null and nothing is restored.
        if (savedInstanceState != null) {
            mMvpProxy.onRestoreInstanceState(savedInstanceState.getBundle(KEY_SAVE_PRESENTER));
        }
        mMvpProxy.onCreate();
        // The cast is unchecked, so the concrete activity must itself implement V.
        mMvpProxy.onAttachView((V) this);
    }

    @Override
    protected void onDestroy() {
        // In onPause, onStop and onDestroy the proxy is notified before super, mirroring the
        // after-super order used by onCreate, onStart and onResume.
        mMvpProxy.onDestroy();
        super.onDestroy();
        logInfo(activityName + " V onDestroy...");
    }

    @Override
    protected void onPause() {
        mMvpProxy.onPause();
        super.onPause();
        logInfo(activityName + " V onPause...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        logInfo(activityName + " V onResume...");
        mMvpProxy.onResume();
        afterOnSavedInstanceState = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logInfo(activityName + " V onSaveInstanceState...");
        final Bundle savedBundle = mMvpProxy.onSaveInstanceState();
        // Uses the same key that onCreate reads back on recreation.
        outState.putBundle(KEY_SAVE_PRESENTER, savedBundle);
        afterOnSavedInstanceState = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        logInfo(activityName + " V onStart...");
        mMvpProxy.onStart();
    }

    @Override
    protected void onStop() {
        mMvpProxy.onStop();
        super.onStop();
        logInfo(activityName + " V onStop...");
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        logInfo(activityName + " V setPresenterFactory...");
        mMvpProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public void showToast(String msg) {
        // Satisfies MvpView by routing to BaseActivity's toast.
        toast(msg);
    }
}

package com.dratavan.erban.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dratavan.erban.base.factory.PresenterMvpFactory;
import com.dratavan.erban.base.factory.PresenterMvpFactoryImpl;
import com.dratavan.erban.base.factory.PresenterProxyInterface;

import mvp.MvpView;

/**
 * BaseFragment with a presenter: the presenter named by {@code @CreatePresenter} is created in
 * onCreate, attached to this fragment once its view exists (before onFindViews), and follows the
 * fragment through start, resume, pause, stop and destroy via BaseMvpProxy.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends AbstractMvpPresenter<V>> extends BaseFragment
        implements PresenterProxyInterface<V, P>, MvpView {

    private static final String KEY_SAVE_PRESENTER = "key_save_presenter";

    private final BaseMvpProxy<V, P> mMvpProxy;

    public BaseMvpFragment() {
        // Built in the constructor so the factory is resolved from the runtime subclass and
        // exists before onCreate creates or restores the presenter.
        mMvpProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.createFactory(getClass()));
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        mMvpProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mMvpProxy.getPresenterFactory();
    }

    @Override
    public P getMvpPresenter() {
        return mMvpProxy.getMvpPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved presenter state reaches the proxy before the presenter is created.
        if (savedInstanceState != null) {
            mMvpProxy.onRestoreInstanceState(savedInstanceState.getBundle(KEY_SAVE_PRESENTER));
        }
        mMvpProxy.onCreate();
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Subclasses implement V; the presenter gets this fragment as its view before
        // onFindViews and onSetListener run.
        mMvpProxy.onAttachView((V) this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mMvpProxy.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMvpProxy.onResume();
    }

    @Override
    public void onPause() {
        mMvpProxy.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mMvpProxy.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The view is gone: the presenter stops reporting to it until a new view is attached.
        mMvpProxy.onDetachMvpView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mMvpProxy.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(KEY_SAVE_PRESENTER, mMvpProxy.onSaveInstanceState());
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }
}

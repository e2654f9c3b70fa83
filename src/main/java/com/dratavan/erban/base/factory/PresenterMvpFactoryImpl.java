package com.dratavan.erban.base.factory;

import com.dratavan.erban.base.AbstractMvpPresenter;

import mvp.MvpView;

/**
 * Builds the presenter named by the host class's {@link CreatePresenter} annotation.
 */
public class PresenterMvpFactoryImpl<V extends MvpView, P extends AbstractMvpPresenter<V>> implements PresenterMvpFactory<V, P> {

    private final Class<P> mPresenterClass;

    private PresenterMvpFactoryImpl(Class<P> presenterClass) {
        this.mPresenterClass = presenterClass;
    }

    /**
     * @return a factory for the annotated presenter, or null when the class carries no
     * {@link CreatePresenter}.
     */
    @SuppressWarnings("unchecked")
    public static <V extends MvpView, P extends AbstractMvpPresenter<V>> PresenterMvpFactoryImpl<V, P> createFactory(Class<?> viewClazz) {
        CreatePresenter annotation = viewClazz.getAnnotation(CreatePresenter.class);
        Class<P> aClass = null;
        if (annotation != null) {
            aClass = (Class<P>) annotation.value();
        }
        return aClass == null ? null : new PresenterMvpFactoryImpl<>(aClass);
    }

    @Override
    public P createMvpPresenter() {
        try {
            return mPresenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Presenter creation failed, check that " + mPresenterClass.getName()
                    + " has a public no-argument constructor", e);
        }
    }
}

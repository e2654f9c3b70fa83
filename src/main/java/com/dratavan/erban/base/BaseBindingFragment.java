package com.dratavan.erban.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import annotation.LayoutId;

/**
 * BaseFragment whose view is the layout named by its {@link LayoutId} annotation, inflated
 * through data binding into mBinding.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BaseFragment {

    protected T mBinding;

    @Override
    public int getRootLayoutId() {
        // Every subclass carries LayoutId; without it this throws NullPointerException.
        return getClass().getAnnotation(LayoutId.class).value();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getRootLayoutId(), container, false);
        mView = mBinding.getRoot();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinding != null) {
            mBinding.unbind();
        }
    }
}

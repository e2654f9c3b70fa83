package com.dratavan.erban.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import annotation.LayoutId;

/**
 * Activity whose content is the layout named by its {@link LayoutId} annotation, inflated through
 * data binding into mBinding before init() runs. It is the click listener its layouts bind to.
 */
public abstract class BaseBindingActivity<T extends ViewDataBinding> extends BaseActivity implements View.OnClickListener {

    protected T mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass carries LayoutId; without it this throws NullPointerException.
        LayoutId layoutId = getClass().getAnnotation(LayoutId.class);
        mBinding = DataBindingUtil.setContentView(this, layoutId.value());
        init();
    }

    protected abstract void init();

    @Override
    public void onClick(View v) {
    }
}

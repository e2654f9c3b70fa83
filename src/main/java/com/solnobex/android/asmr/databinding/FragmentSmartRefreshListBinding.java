/*
 * Implements ViewBinding for a SmartRefreshLayout root, where getRoot returns the rootLayout
 * field; the class offers no inflate or bind method.
 */
package com.solnobex.android.asmr.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSmartRefreshListBinding implements ViewBinding {

    @NonNull
    private SmartRefreshLayout rootLayout;

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootLayout;
    }

}

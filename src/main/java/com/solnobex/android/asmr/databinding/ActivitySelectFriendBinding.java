/*
 * Declares the data-binding base for the select friend screen. It holds the title bar, indicator
 * and view pager as final public fields. A subclass passes those views, together with its local
 * field count, up through the protected constructor.
 */
package com.solnobex.android.asmr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.base.TitleBar;
import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

public abstract class ActivitySelectFriendBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final MagicIndicator viewIndicator;
    @NonNull
    public final ViewPager viewPager;
    protected ActivitySelectFriendBinding(Object bindingComponent, View root, int localFieldCount
        , TitleBar titleBar
        , MagicIndicator viewIndicator
        , ViewPager viewPager
        ) {
        // The parent class receives the field count it uses to track observed fields.
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.viewIndicator = viewIndicator;
        this.viewPager = viewPager;
    }
                
}

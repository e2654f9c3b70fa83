/*
 * Base for status-page fragments: it holds one click listener set from outside, attaches it to the
 * root view after creation unless a subclass already gave the root a listener, and drops it when
 * the view is destroyed.
 */
package com.dratavan.erban.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.utils.ToastUtils;

/**
 * <p> 状态页基类 </p>
 *
 */
public abstract class AbsStatusFragment extends Fragment {

    protected View.OnClickListener clickListener;

    public void showNetworkError() {
        ToastUtils.show(R.string.str_network_not_capable);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because the listener is cleared here, setClickListener must be called again before the
        // next view is created.
        this.clickListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, keeping any root listener a subclass set there.
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(clickListener);
        }
    }
}

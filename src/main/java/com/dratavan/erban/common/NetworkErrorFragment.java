/*
 * Shows a network-error page. A tap on the root is passed to the shared click listener only while
 * the device is connected; otherwise a toast is shown. A retry button appears when a retry
 * listener was set beforehand. The layout comes from the LAYOUTID argument, with the default error
 * layout as fallback.
 */
package com.dratavan.erban.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

/**
 * <p> 错误页 </p>
 *
 */
public class NetworkErrorFragment extends AbsStatusFragment {

    private int layoutId;
    private View.OnClickListener retryListener;

    private View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Offline taps stop here, so the outer listener fires only once a connection exists.
            if (!NetworkUtils.isConnected(getActivity())) {
                showNetworkError();
                return;
            }

            if (null != clickListener) clickListener.onClick(v);
        }
    };

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, and the check below turns 0 into the
            // default layout.
            layoutId = bundle.getInt("LAYOUTID");
        } else {
            layoutId = R.layout.fragment_network_error;
        }
        if (layoutId <= 0) {
            layoutId = R.layout.fragment_network_error;
        }
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, parent, false);
        view.setOnClickListener(defaultClickListener);
        TextView retryView = view.findViewById(R.id.btn_ok);
        // The retry listener is read only here, so setRetryListener must be called before the view
        // is created for the button to show.
        if (retryListener != null) {
            retryView.setVisibility(View.VISIBLE);
            retryView.setOnClickListener(retryListener);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

/*
 * Reuses the no-data layout as a failure page, swapping in the failure icon and the
 * unstable-network message. Taps on the whole page are routed through a connectivity check. The
 * factories carry the style values in the fragment's arguments through to onCreateView.
 */
package com.dratavan.erban.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.utils.NetworkUtils;

/**
 * <p> 重新加载页 </p>
 * Failure icon and message; a click reloads through the click listener when the network is up
 * and only toasts while it is down.
 */
public class ReloadFragment extends AbsStatusFragment {

    private static final String KEY_BACKGROUND_RES = "BACKGROUND_RES";
    private static final String KEY_STYLE = "STYLE";
    private static final String KEY_COLOR = "COLOR";

    public static ReloadFragment newInstance(int backgroundRes, int style) {
        // Passing 0 as the colour leaves the background to backgroundRes.
        return newInstanceWithColor(backgroundRes, style, 0);
    }

    public static ReloadFragment newInstanceWithColor(int backgroundRes, int style, int color) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BACKGROUND_RES, backgroundRes);
        bundle.putInt(KEY_STYLE, style);
        bundle.putInt(KEY_COLOR, color);
        ReloadFragment fragment = new ReloadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Held in a field so that one listener serves the page. It checks the network state when the
     * page is clicked, not when the page was built.
     */
    private final View.OnClickListener reloadClickListener = v -> {
        if (!NetworkUtils.isConnected(getActivity())) {
            showNetworkError();
            return;
        }
        // With no clickListener set, a tap while online does nothing.
        if (clickListener != null) clickListener.onClick(v);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        int backgroundRes = bundle == null ? 0 : bundle.getInt(KEY_BACKGROUND_RES);
        // Missing arguments read as 0, which leaves the layout's own background in place.
        int color = bundle == null ? 0 : bundle.getInt(KEY_COLOR);

        View view = inflater.inflate(R.layout.fragment_no_data_large_iv, parent, false);
        ((ImageView) view.findViewById(R.id.no_data_icon)).setImageResource(R.drawable.icon_common_failure);
        TextView text = view.findViewById(R.id.no_data_text);
        text.setText(R.string.network_unstable_please_check);
        // Same precedence as the loading page: a non-zero colour first, then a positive resource
        // id.
        if (color != 0) {
            view.setBackgroundColor(color);
        } else if (backgroundRes > 0) {
            view.setBackgroundResource(backgroundRes);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The root click goes through the network check before reaching clickListener.
        view.setOnClickListener(reloadClickListener);
    }
}

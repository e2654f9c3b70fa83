/*
 * Puts a NetworkErrorFragment into an activity's R.id.status_layout through the activity's support
 * fragment manager, with the activity's load listener as its click listener and the caller's retry
 * listener.
 */
package com.dratavan.erban.base;

import android.annotation.SuppressLint;
import android.view.View;

import com.solnobex.android.asmr.R;
import com.dratavan.erban.common.NetworkErrorFragment;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.log.DebugLog;

/**
 * Shows the network error page with a retry button in an activity's R.id.status_layout.
 */
public class NetworkErrorHelper {

    /**
     * Same string as BaseFragment.STATUS_TAG, so the page is found under the same tag.
     */
    private static final String STATUS_TAG = "STATUS_TAG";

    @SuppressLint("ResourceType")
    public static void showNetworkError(BaseActivity activity, View.OnClickListener retryListener) {
        // Does nothing once the activity is finishing or destroyed.
        if (!ActivityUtils.isActivityAlive(activity)) return;
        View layoutView = activity.findViewById(R.id.status_layout);
        if (layoutView == null || layoutView.getId() <= 0) {
            DebugLog.w(activity, "had not set layout id ");
            return;
        }
        NetworkErrorFragment fragment = new NetworkErrorFragment();
        fragment.setClickListener(activity.getLoadListener());
        fragment.setRetryListener(retryListener);
        // replace drops any page already in status_layout; commitAllowingStateLoss lets the call
        // run after state is saved.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(layoutView.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }
}

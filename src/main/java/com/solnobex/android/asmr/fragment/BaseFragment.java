/*
 * Gives subclasses a shared fragment lifecycle. On attach it creates a permission requester. On
 * create it records the host activity and the display size in pixels. On create-view it inflates
 * the layout from getLayoutId and then calls initViews, so subclasses can look up their views in
 * rootView. On destroy it calls the releaseResources cleanup hook, and on every resume it sets the
 * empty button and loading bar from the application's play list and playing state.
 */
package com.solnobex.android.asmr.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.IndexPair;
import com.tbruyelle.rxpermissions3.RxPermissions;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base fragment with common functionality
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreate from getActivity, so it is null during onAttach and before.
     */
    protected Activity hostActivity;
    protected View rootView;
    private RxPermissions rxPermissions;

    // Screen dimensions
    public int screenWidth;
    /**
     * Filled in onCreate from the default display metrics, in raw pixels.
     */
    public int screenHeight;

    // Empty button and loading bar
    public ImageButton emptyButton;
    public ProgressBar loadingBar;

    // Callback data keys
    public String callBackData1 = "call_back_data1";
    public String callBackData2 = "call_back_data2";
    public String callBackData3 = "call_back_data3";
    /**
     * Plain key strings that subclasses can use when passing data back. Nothing in this class
     * reads them.
     */
    public String callBackDataInt = "call_back_data_int";

    // State flags
    public boolean pendingRefresh = false;
    /**
     * When false, updateEmptyView returns at once and leaves both views untouched.
     */
    public boolean buttonToggleEnabled = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The requester is built on the fragment itself, so it needs the fragment attached before
        // it is used.
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();

        // Get screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Uses getActivity() directly; onCreate runs after onAttach, so the fragment already has a
        // host here.
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container only supplies layout params. rootView must be set before initViews runs, so
        // subclasses can look up their views in it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return rootView;
    }

    /**
     * Get layout ID for this fragment
     */
    protected abstract int getLayoutId();

    /**
     * Initialize views in this fragment
     */
    protected abstract void initViews();

    public void releaseResources() {
        // Override in child classes if needed
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the framework's own destroy handling; subclasses put their cleanup in
        // releaseResources rather than overriding this.
        releaseResources();
    }

    /**
     * Update empty view visibility based on play list state.
     */
    private void updateEmptyView() {
        // Subclasses that never assign emptyButton skip this method. Any subclass that does assign
        // it must also assign loadingBar, because loadingBar is used without a check.
        if (!buttonToggleEnabled || emptyButton == null) return;

        // Three cases. An empty or null list shows the button. A playing list shows the loading
        // bar. A non-empty list that is not playing shows the button again.
        if (VoiceApplication.getInstance().playList == null || VoiceApplication.getInstance().playList.size() == 0) {
            emptyButton.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        } else if (VoiceApplication.getInstance().isPlaying()) {
            emptyButton.setVisibility(View.GONE);
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            emptyButton.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Override this in child classes to handle the event
     */
    @Subscribe
    public void onEvent(IndexPair indexPair) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment reflects the current playback state.
        updateEmptyView();
    }
}

/*
 * A base for the app's fragments that turns lifecycle callbacks into subclass hooks, keeps flags
 * for view and pause state, and swaps status pages into the view. onCreate builds the permission
 * requester and the disposable container before it passes the arguments on, so both exist before
 * any view is built. onActivityCreated restores saved state and only then runs initiate. Each
 * full-page status method commits its page under one shared tag through the child fragment
 * manager, so a new page replaces the last and hideStatus removes whichever is showing. The
 * connectivity callbacks only log, and only while this fragment is the top active one.
 */
package com.dratavan.erban.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnobex.android.asmr.R;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.components.support.RxFragment;
import com.dratavan.erban.common.AbsStatusFragment;
import com.dratavan.erban.common.LoadingFragment;
import com.dratavan.erban.common.NetworkErrorFragment;
import com.dratavan.erban.common.NoDataFragment;
import com.dratavan.erban.common.ReloadFragment;
import com.dratavan.erban.common.widget.StatusLayout;
import com.dratavan.erban.reciever.ConnectiveChangedReceiver;
import com.dratavan.xchat_android_library.utils.ActivityUtils;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.log.DebugLog;

import dialog.DialogManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Fragment base: inflates getRootLayoutId() (or the view a subclass returns from onCreateView),
 * binds ButterKnife, then runs onInitArguments, onFindViews, onSetListener and initiate in that
 * order. It swaps status pages (loading, no data, network error, reload) into the child view
 * R.id.status_layout under STATUS_TAG, and toasts through ToastUtils.
 */
public abstract class BaseFragment extends RxFragment implements KeyEvent.Callback,
        IDataStatus, ConnectiveChangedReceiver.ConnectiveListener,
        FragmentManager.OnBackStackChangedListener, IAcitivityBase {

    /**
     * One tag for every status page; replace and findFragmentByTag in hideStatus depend on all
     * pages using this same string.
     */
    protected static final String STATUS_TAG = "STATUS_TAG";
    /**
     * Simple name of the runtime subclass, so each subclass gets its own log tag without declaring
     * one.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set in onCreateView and again in onViewCreated, so it also holds a view that a subclass
     * built itself.
     */
    protected View mView;
    /**
     * Nothing in this class clears it after detach.
     */
    protected Context mContext;
    /**
     * True only between onViewCreated and onDestroyView.
     */
    protected boolean mIsViewCreated;
    /**
     * False until the first onDestroyView and reset by the next onViewCreated; unlike
     * !mIsViewCreated it is still false before any view exists.
     */
    protected boolean isDestroyView;
    /**
     * True from onPause until the next onResume.
     */
    protected boolean isOnPause;
    /**
     * Made only by this class's onCreateView, so it stays null for subclasses that build their own
     * view; nulled after unbind so it is released once.
     */
    protected Unbinder unbinder;
    /**
     * Built in onCreate, so checkPermission must not run before onCreate.
     */
    protected RxPermissions rxPermissions;
    /** Subscriptions that live as long as the fragment: made in onCreate, disposed in onDestroy. */
    protected CompositeDisposable mCompositeDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Normally onAttach has already set it; getContext covers the case where it is still null.
        if (mContext == null) {
            mContext = getContext();
        }
        rxPermissions = new RxPermissions(this);
        mCompositeDisposable = new CompositeDisposable();
        // Runs before any view exists; getArguments gives null when the fragment has no arguments,
        // and that null is passed on.
        onInitArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses that build their own view (view binding) override this and skip the layout id.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        // ButterKnife fields are bound against the freshly inflated view and released through the
        // Unbinder in onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass that returned its own view still finds it in mView.
        mView = view;
        isDestroyView = false;
        mIsViewCreated = true;
        // onFindViews runs before onSetListener, so listeners can be set on views that were
        // already found.
        onFindViews();
        onSetListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gets the same Bundle as onCreate (null on a first start) and runs before initiate, so
        // initiate can use restored values.
        restoreState(savedInstanceState);
        initiate();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Added here and removed in onStop, so onBackStackChanged fires only while the fragment is
        // started.
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        getChildFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onDestroyView() {
        // The flags change first, before the ButterKnife fields are unbound and the view is
        // released.
        mIsViewCreated = false;
        isDestroyView = true;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            // Disposes every subscription added during the fragment's life; the field is then
            // null, so later code must not add to it.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * Hook called from onCreate with getArguments(); the default does nothing.
     */
    protected void onInitArguments(Bundle bundle) {
    }

    protected void restoreState(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Subclasses either return a real layout id or override onCreateView.
     */
    public int getRootLayoutId() {
        return 0;
    }

    @Override
    public void onFindViews() {
    }

    @Override
    public void onSetListener() {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Target of getLoadListener, so taps on the reload, no-data and network-error pages land here;
     * the default does nothing.
     */
    public void onReloadData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key callback in this class returns false, so no event is consumed.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return false;
    }

    @Override
    public void onBackStackChanged() {
    }

    public BaseActivity getBaseActivity() {
        // The host must be a BaseActivity or the cast throws ClassCastException; it returns null
        // while detached.
        return (BaseActivity) getActivity();
    }

    public DialogManager getDialogManager() {
        FragmentActivity context = getActivity();
        // Reuses the activity's DialogManager when the host is a BaseActivity; any other host, or
        // a null activity, gets a new DialogManager on each call.
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context).getDialogManager();
        }
        return new DialogManager(context);
    }

    @SuppressLint("CheckResult")
    public Observable<Boolean> checkPermission(String... permissions) {
        // Emits one Boolean, true only when every requested permission is granted; nothing is
        // asked until the caller subscribes.
        return rxPermissions.request(permissions);
    }

    protected boolean checkActivityValid() {
        // Each status method checks this first, so nothing is committed once the host activity is
        // gone.
        return ActivityUtils.isActivityAlive(getActivity());
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(getActivity());
    }

    public boolean checkNetToast() {
        // When offline it toasts the no-network message and returns false; true means the caller
        // may go on.
        if (!isNetworkAvailable()) {
            toast(R.string.str_network_not_capable);
            return false;
        }
        return true;
    }

    protected boolean isAndroid6_0() {
        // Android 6.0 is API level 23.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True while resumed, visible and user-visible, unless a child other than a status page is
     * showing on top.
     */
    public boolean isTopActive() {
        // The fragment must be resumed, added and shown with its view visible, and marked
        // user-visible.
        if (!(isResumed() && isVisible() && getUserVisibleHint())) {
            return false;
        }
        FragmentManager fm = getChildFragmentManager();
        // Example: visible children [LoadingFragment, a hidden ChildA] give true, while any
        // visible child that is not a status page gives false; null entries are skipped.
        int count = fm.getFragments().size();
        for (int i = 0; i < count; i++) {
            Fragment child = fm.getFragments().get(i);
            if (child == null) continue;
            if (child instanceof AbsStatusFragment) continue;
            if (child.isVisible()) return false;
        }
        return true;
    }

    /**
     * Passed to NoDataFragment.setDarkMode in showNoData; a subclass overrides it to return true.
     */
    protected boolean getNoDataBgColorNightModeWhite() {
        return false;
    }

    @Override
    public void change2NoConnection() {
        if (isTopActive()) {
            DebugLog.d(this, "change2NoConnection");
        }
    }

    @Override
    public void connectiveMobileData() {
        if (isTopActive()) {
            DebugLog.d(this, "connectiveMobileData");
        }
    }

    @Override
    public void connectiveWifi() {
        if (isTopActive()) {
            DebugLog.d(this, "connectiveWifi");
        }
    }

    @Override
    public void wifiChange2MobileData() {
    }

    @Override
    public void mobileDataChange2Wifi() {
        if (isTopActive()) {
            DebugLog.d(this, "mobileDataChange2Wifi");
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Every click on a status page routes to onReloadData.
        return v -> onReloadData();
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    @Override
    public void showLoading() {
        showLoading(0, 0);
    }

    @Override
    public void showLoading(int backgroundRes, int progressBg) {
        // getView() is null before onCreateView and after onDestroyView; the container overload
        // then returns without effect.
        showLoading(getView(), backgroundRes, progressBg);
    }

    @Override
    public void showLoading(View container) {
        showLoading(container, 0, 0);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showLoading(View container, int backgroundRes, int progressBg) {
        // Unlike showReload and showNoData, a null container returns here silently, with no log.
        if (!checkActivityValid() || container == null) {
            return;
        }
        // View.findViewById also matches the view itself, so the container may be the
        // status_layout.
        View statusLayout = container.findViewById(R.id.status_layout);
        if (statusLayout == null || statusLayout.getId() <= 0) {
            return;
        }
        // replace removes the fragment already in status_layout, so loading swaps out an earlier
        // error or no-data page; commitAllowingStateLoss also works after onSaveInstanceState, at
        // the cost that this change can be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), LoadingFragment.newInstance(backgroundRes, progressBg), STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @Override
    public void showReload(int backgroundRes, int backgroundColor) {
        showReload(getView(), backgroundRes, backgroundColor);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showReload(View container, int backgroundRes, int backgroundColor) {
        if (!checkActivityValid()) {
            return;
        }
        if (container == null) {
            DebugLog.e(this, "showReload view is NULL");
            return;
        }
        View statusLayout = container.findViewById(R.id.status_layout);
        if (statusLayout == null || statusLayout.getId() <= 0) {
            DebugLog.e(this, "had not set layout id ");
            return;
        }
        AbsStatusFragment reloadFragment = ReloadFragment.newInstance(backgroundRes, backgroundColor);
        // Taps on the page run onReloadData through getLoadListener.
        reloadFragment.setClickListener(getLoadListener());
        getChildFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), reloadFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showNoData() {
        showNoData(0, "");
    }

    @Override
    public void showNoData(CharSequence noDataTips) {
        showNoData(0, noDataTips);
    }

    @Override
    public void showNoData(int noDataPic, CharSequence noDataTips) {
        showNoData(getView(), noDataPic, noDataTips);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(View container, int noDataPic, CharSequence content) {
        if (!checkActivityValid()) {
            return;
        }
        if (container == null) {
            DebugLog.e(this, "showNoData view is NULL");
            return;
        }
        View statusLayout = container.findViewById(R.id.status_layout);
        if (statusLayout == null || statusLayout.getId() <= 0) {
            DebugLog.e(this, "had not set layout id ");
            return;
        }
        NoDataFragment noDataFragment = NoDataFragment.newInstanceDefaultLayout(noDataPic, content);
        // The listener and dark mode are set on the instance before the commit, so they are in
        // place before the fragment attaches.
        noDataFragment.setClickListener(getLoadListener());
        noDataFragment.setDarkMode(getNoDataBgColorNightModeWhite());
        getChildFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), noDataFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showNoLogin() {
    }

    @Override
    public void showNetworkErr() {
        // With a null retry listener the page still gets getLoadListener as its click listener.
        showNetworkErr(null);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNetworkErr(View.OnClickListener retryListener) {
        if (!checkActivityValid()) {
            return;
        }
        // Always uses the fragment's own view; there is no container overload.
        if (getView() == null) {
            DebugLog.e(this, "showNetworkErr view is NULL");
            return;
        }
        View statusLayout = getView().findViewById(R.id.status_layout);
        if (statusLayout == null || statusLayout.getId() <= 0) {
            DebugLog.e(this, "had not set layout id ");
            return;
        }
        NetworkErrorFragment networkErrorFragment = new NetworkErrorFragment();
        networkErrorFragment.setClickListener(getLoadListener());
        // Both the page listener and the caller's retryListener, which may be null, go to the
        // page.
        networkErrorFragment.setRetryListener(retryListener);
        getChildFragmentManager().beginTransaction()
                .replace(statusLayout.getId(), networkErrorFragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showPageError(int count) {
        // count goes to StatusLayout.showError with getLoadMoreListener, which is null here unless
        // a subclass overrides it.
        showPageError(getView(), count);
    }

    @Override
    public void showPageError(View container, int count) {
        if (!checkActivityValid() || container == null) {
            return;
        }
        // Paging states use the loading_more footer instead of status_layout and change its
        // StatusLayout in place, with no fragment transaction.
        View more = container.findViewById(R.id.loading_more);
        if (more == null) {
            DebugLog.e(this, "showPageError more is NULL");
            return;
        }
        // The parent of loading_more must be a StatusLayout.
        ((StatusLayout) more.getParent()).showError(count, getLoadMoreListener());
    }

    @Override
    public void showPageLoading() {
        if (!checkActivityValid() || getView() == null) {
            return;
        }
        // Same footer lookup as showPageError, but only against the fragment's own view.
        View more = getView().findViewById(R.id.loading_more);
        if (more == null) {
            DebugLog.e(this, "showPageLoading more is NULL");
            return;
        }
        ((StatusLayout) more.getParent()).showLoading();
    }

    @Override
    public void hideStatus() {
        // Only the page tagged STATUS_TAG is removed; other child fragments stay.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            // Committed allowing state loss like the show methods, so hiding also works after
            // state is saved.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void toast(int resId) {
        // Short duration by default.
        toast(resId, Toast.LENGTH_SHORT);
    }

    public void toast(int resId, int duration) {
        // Uses the application context, so it does not need getActivity().
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), resId, duration);
    }

    public void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public void toast(String msg, int duration) {
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), msg, duration);
    }
}

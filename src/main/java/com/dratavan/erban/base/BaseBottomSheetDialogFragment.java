/*
 * Bottom-sheet dialog fragment base that acts as the view of an MVP presenter. A BaseMvpProxy,
 * built in the constructor from a factory for the concrete class, owns the presenter and is driven
 * from each lifecycle callback; its state is saved under a fixed key and restored in onCreate. The
 * fragment also holds an Rx subscription container from attach to detach and binds views with
 * ButterKnife. It shows loading, empty, network-error and reload screens by replacing a child
 * fragment inside the view with id status_layout under one shared tag, so hideStatus can find and
 * remove whichever screen is current.
 */
package com.dratavan.erban.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.solnobex.android.asmr.R;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.dratavan.erban.base.factory.PresenterMvpFactory;
import com.dratavan.erban.base.factory.PresenterMvpFactoryImpl;
import com.dratavan.erban.base.factory.PresenterProxyInterface;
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

import mvp.MvpView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * V is the view type the presenter drives; the fragment passes itself as V when the view is
 * created, so a concrete subclass must implement V.
 */
public abstract class BaseBottomSheetDialogFragment<V extends MvpView, P extends AbstractMvpPresenter<V>> extends BottomSheetDialogFragment
        implements PresenterProxyInterface<V, P>,
        KeyEvent.Callback,
        IDataStatus, ConnectiveChangedReceiver.ConnectiveListener,
        FragmentManager.OnBackStackChangedListener, IAcitivityBase {

    private final static String TAG_LOG = "Super-mvp";
    private final static String KEY_SAVE_PRESENTER = "key_save_presenter";
    /**
     * Created in the constructor so the factory exists before any lifecycle callback; every
     * presenter call from this class goes through it.
     */
    private BaseMvpProxy<V, P> mMvpProxy;
    protected final String TAG = getClass().getSimpleName();
    /**
     * True only between onViewCreated and onDestroyView.
     */
    protected boolean mIsViewCreated;
    /**
     * Set in onDestroyView and not cleared in this class, so it stays true even if a new view is
     * created later.
     */
    protected boolean isDestroyView;
    Unbinder unbinder;
    /**
     * Non-null only between onAttach and onDetach, so anything added to it outside that window
     * fails with a NullPointerException.
     */
    protected CompositeDisposable compositeDisposable;
    protected View mView;
    protected Context mContext;
    /**
     * True from onPause until the next onResume.
     */
    protected boolean isOnPause;
    /**
     * Tag used for every status child fragment; the no-data, network-error and reload paths pass
     * the same literal string, so hideStatus finds any of them.
     */
    protected static final String STATUS_TAG = "STATUS_TAG";
    /**
     * Assigned in onCreate, so checkPermission cannot be used before then.
     */
    protected RxPermissions rxPermissions;
    private String mFragmentName = getClass().getName();

    public BaseBottomSheetDialogFragment() {
        super();
        // getClass() is the runtime subclass, so the factory is created for that subclass rather
        // than for this base.
        mMvpProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.createFactory(getClass()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the subclass's options menu, but false is still returned so the event
        // is not reported as handled.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showOptionsMenu();
        }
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

    public void onNewIntent(Intent intent) {
    }

    protected void showOptionsMenu() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> factory) {
        logInfo(mFragmentName + " V setPresenterFactory...");
        mMvpProxy.setPresenterFactory(factory);
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        logInfo(mFragmentName + " V getPresenterFactory...");
        return mMvpProxy.getPresenterFactory();
    }

    @Override
    public P getMvpPresenter() {
        logInfo(mFragmentName + " V getMvpPresenter...");
        return mMvpProxy.getMvpPresenter();
    }

    private void logInfo(String msg) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logInfo(mFragmentName + " V onCreate...");
        logInfo(mFragmentName + " V onCreate... mProxy=" + mMvpProxy);
        logInfo(mFragmentName + " V onCreate... this=" + this.hashCode());
        if (savedInstanceState != null) {
            // The saved presenter bundle reaches the proxy before its onCreate runs; getBundle
            // yields null when nothing was stored under the key.
            mMvpProxy.onRestoreInstanceState(savedInstanceState.getBundle(KEY_SAVE_PRESENTER));
        }
        mMvpProxy.onCreate();
        mContext = getContext();
        rxPermissions = new RxPermissions(this);
        // getArguments() is null when no arguments were set, so overrides must handle a null
        // bundle.
        onInitArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getRootLayoutId returns 0 in this class, so a subclass must override it or inflation
        // fails.
        mView = inflater.inflate(getRootLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment's own onDestroy.
        mMvpProxy.onDestroy();
        super.onDestroy();
        logInfo(mFragmentName + " V onDestroy...");
    }

    @Override
    public void onDestroyView() {
        mIsViewCreated = false;
        this.isDestroyView = true;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing cancels every subscription added while attached; the field is nulled so a
        // later onAttach builds a fresh container.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    protected void onInitArguments(Bundle arguments) {
    }

    protected void restoreState(@Nullable Bundle savedInstanceState) {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restoreState runs before initiate, so subclass state is back in place when initiate
        // starts.
        restoreState(savedInstanceState);
        initiate();
    }

    @Override
    public void onStart() {
        super.onStart();
        logInfo(mFragmentName + " V onStart...");
        mMvpProxy.onStart();
        // Registered here and removed in onStop, so onBackStackChanged only fires while the
        // fragment is started.
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public void onStop() {
        mMvpProxy.onStop();
        super.onStop();
        logInfo(mFragmentName + " V onStop...");
        getChildFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast is unchecked; the presenter is attached before onFindViews and onSetListener
        // run, in that order.
        mMvpProxy.onAttachView((V) this);
        mIsViewCreated = true;
        onFindViews();
        onSetListener();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logInfo(mFragmentName + " V onSaveInstanceState...");
        Bundle bundle = mMvpProxy.onSaveInstanceState();
        outState.putBundle(KEY_SAVE_PRESENTER, bundle);
    }

    @Override
    public void onPause() {
        mMvpProxy.onPause();
        super.onPause();
        logInfo(mFragmentName + " V onPause...");
        // Set after the proxy and the framework have handled the pause.
        isOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        logInfo(mFragmentName + " V onResume...");
        mMvpProxy.onResume();
        // Cleared only after the presenter has been resumed.
        isOnPause = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Shows the no-network toast and returns false when offline, true otherwise, so callers can
     * guard a request with one call.
     */
    public boolean checkNetToast() {
        if (!isNetworkAvailable()) {
            toast(R.string.str_network_not_capable);
            return false;
        }
        return true;
    }


    /**
     * Active means resumed, visible, user-visible hint set, and not covered by a child. Children
     * are checked in list order and the first decisive one wins: a null entry or a status fragment
     * means not covered, any other visible child means covered, hidden children are skipped.
     * Example: [hidden A, visible B] gives false; [status fragment, visible B] gives true because
     * the status fragment comes first.
     */
    public boolean isTopActive() {
        if (!(isResumed() && isVisible() && getUserVisibleHint())) {
            return false;
        } else {
            FragmentManager fm = getChildFragmentManager();
            if (fm == null) return true;
            int count;
            if (fm.getFragments() == null) {
                count = 0;
            } else {
                count = fm.getFragments().size();
            }
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    Fragment child = fm.getFragments().get(i);
                    if (child == null) return true;
                    if (child instanceof AbsStatusFragment) return true;
                    if (child.isVisible()) return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onFindViews() {
    }

    @Override
    public void onSetListener() {
    }

    @Override
    public void change2NoConnection() {
        // The network callbacks only log, and only when this fragment is top-active.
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
    public void wifiChange2MobileData() {

    }

    @Override
    public void connectiveWifi() {
        if (isTopActive()) {
            DebugLog.d(this, "connectiveWifi");
        }
    }

    @Override
    public void mobileDataChange2Wifi() {
        if (isTopActive()) {
            DebugLog.d(this, "mobileDataChange2Wifi");
        }
    }

    @Override
    public void onBackStackChanged() {
    }


    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity and returns null when
        // detached.
        return (BaseActivity) getActivity();
    }


    /**
     * 0 means no layout; subclasses return their own, which needs a status_layout view for the
     * status screens to appear.
     */
    public int getRootLayoutId() {
        return 0;
    }

    /**
     * Passed to NoDataFragment.setDarkMode when the empty screen is built.
     */
    protected boolean getNoDataBgColorNightModeWhite() {
        return false;
    }


    @SuppressLint("CheckResult")
    public Observable<Boolean> checkPermission(String... permissions) {
        // Relies on rxPermissions from onCreate.
        return rxPermissions.request(permissions);
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(getActivity());
    }

    protected boolean isAndroid6_0() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public void showNoData() {
        showNoData(0, "");

    }

    @Override
    public void showNoData(CharSequence noDataTips) {
        showNoData(0, noDataTips);

    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(View container, int noDataPic, CharSequence content) {
        // Nothing is shown once ActivityUtils reports the host activity as not alive.
        if (!checkActivityValid()) {
            return;
        }
        if (container == null) {
            DebugLog.e(this, "jdoe, showNoData view is NULL");
            return;
        }
        View container_content = container.findViewById(R.id.status_layout);
        // With no status_layout, or one whose id is 0 or below, there is no slot for the screen,
        // so the call only logs.
        if (container_content == null || container_content.getId() <= 0) {
            DebugLog.e(this, "jdoe, had not set layout id ");
            return;
        }
        NoDataFragment noDataFragment = NoDataFragment.newInstanceDefaultLayout(noDataPic, content);
        noDataFragment.setClickListener(getLoadListener());
        noDataFragment.setDarkMode(getNoDataBgColorNightModeWhite());

        // replace drops whatever status fragment is in the slot; commitAllowingStateLoss lets this
        // run even after state has been saved, at the cost that the change can be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(container_content.getId(), noDataFragment, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    @Override
    public void showNoData(int noDataPic, CharSequence noDataTips) {
        showNoData(getView(), noDataPic, noDataTips);
    }

    @Override
    public void showNoLogin() {

    }

    @Override
    public void showNetworkErr() {
        // Passes a null retry listener, so only the shared load listener is set.
        showNetworkErr(null);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNetworkErr(View.OnClickListener retryListener) {
        if (!checkActivityValid()) {
            return;
        }
        if (getView() == null) {
            DebugLog.e(this, "jdoe, showNetworkErr view is NULL");
            return;
        }
        // The slot lookup uses getView() rather than a passed container, unlike the other status
        // screens.
        View container = getView().findViewById(R.id.status_layout);
        if (container == null || container.getId() <= 0) {
            DebugLog.e(this, "jdoe, had not set layout id ");
            return;
        }
        NetworkErrorFragment networkErrorFragment = new NetworkErrorFragment();
        networkErrorFragment.setClickListener(getLoadListener());
        networkErrorFragment.setRetryListener(retryListener);

        getChildFragmentManager().beginTransaction()
                .replace(container.getId(), networkErrorFragment, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {
        // Zeros are passed through to LoadingFragment.newInstance unchanged.
        showLoading(0, 0);
    }

    @Override
    public void showLoading(int backgroundRes, int progressBg) {
        showLoading(getView(), backgroundRes, progressBg);
    }

    @SuppressLint("ResourceType")
    protected void showLoading(View container, int backgroundRes, int progressBg,
                               int backgroundColor) {
        if (!checkActivityValid()) {
            return;
        }
        if (container == null) {
            return;
        }
        View container_content = container.findViewById(R.id.status_layout);
        // Unlike the other status methods, a missing slot returns silently without logging.
        if (container_content != null
                && container_content.getId() > 0) {
            // A backgroundColor of 0 selects plain newInstance; any other value uses the styled
            // factory. Example: showLoading(view, 5, 6) forwards backgroundColor 0, so
            // newInstance(5, 6) is used.
            LoadingFragment loadingFragment = backgroundColor == 0 ?
                    LoadingFragment.newInstance(backgroundRes,
                            progressBg) : LoadingFragment
                    .newInstanceWithStyle(backgroundRes, progressBg,
                            backgroundColor);
            getChildFragmentManager().beginTransaction()
                    .replace(container_content.getId(),
                            loadingFragment, STATUS_TAG)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Every status method checks this before touching the child fragment manager.
     */
    protected boolean checkActivityValid() {
        return ActivityUtils.isActivityAlive(getActivity());
    }

    @Override
    public void showLoading(View container) {
        showLoading(container, 0, 0);
    }

    @Override
    public void showLoading(View container, int backgroundRes, int progressBg) {
        showLoading(container, backgroundRes, progressBg, 0);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showReload() {
        showReload(0, 0);
    }

    @SuppressLint("ResourceType")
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
            DebugLog.e(this, "jdoe, showReload view is NULL");
            return;
        }

        View container_content = container.findViewById(R.id.status_layout);
        if (container_content == null || container_content.getId() <= 0) {
            DebugLog.e(this, "jdoe, had not set layout id ");
            return;
        }
        // Typed as AbsStatusFragment, so isTopActive treats it as not covering this fragment.
        AbsStatusFragment reloadFragment = ReloadFragment
                .newInstance(backgroundRes, backgroundColor);
        reloadFragment.setClickListener(getLoadListener());

        getChildFragmentManager().beginTransaction()
                .replace(container_content.getId(),
                        reloadFragment, "STATUS_TAG")
                .commitAllowingStateLoss();
    }

    @Override
    public void hideStatus() {
        // Finds the current status screen through the shared tag; if none is showing, only a
        // warning is logged.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        } else {
            DebugLog.w(this, "jdoe, status fragment is NULL");
        }
    }


    public void onReloadData() {
    }

    /**
     * Reuses the host BaseActivity's DialogManager when there is one; otherwise a new
     * DialogManager is built on every call, so nothing is shared between calls.
     */
    protected DialogManager getDialogManager() {
        FragmentActivity context = getActivity();
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context).getDialogManager();
        }
        return new DialogManager(context);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // A new listener on each call; a click on a status screen calls onReloadData, which
        // subclasses override to load again.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadData();
            }
        };
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        // null by default, so showPageError passes no load-more handler unless a subclass
        // overrides this.
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    public void toast(int resId) {
        toast(resId, Toast.LENGTH_SHORT);
    }

    public void toast(int resId, int duration) {
        // Uses the application context, so toasts do not need this fragment to be attached.
        Context appContext = BasicConfig.INSTANCE.getAppContext();
        ToastUtils.show(appContext, appContext.getString(resId), duration);
    }

    public void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public void toast(String msg, int duration) {
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), msg, duration);
    }

    @Override
    public void showPageError(int count) {
        showPageError(getView(), count);
    }

    @Override
    public void showPageError(View container, int count) {
        if (!checkActivityValid()) {
            return;
        }

        if (container == null) {
            DebugLog.e(this, "jdoe, showReload view is NULL");
            return;
        }

        // Page status works through the loading_more view rather than the status_layout slot.
        View more = container.findViewById(R.id.loading_more);
        if (more == null) {
            DebugLog.e(this, "jdoe, showReload more is NULL");
            return;
        }

        // The parent of loading_more is cast to StatusLayout; any other parent type throws
        // ClassCastException.
        StatusLayout layout = (StatusLayout) more.getParent();
        layout.showError(count, getLoadMoreListener());
    }

    @Override
    public void showPageLoading() {
        if (!checkActivityValid()) {
            return;
        }

        if (getView() == null) {
            DebugLog.e(this, "jdoe, showReload view is NULL");
            return;
        }

        View more = getView().findViewById(R.id.loading_more);
        if (more == null) {
            DebugLog.e(this, "jdoe, showReload more is NULL");
            return;
        }

        // Same lookup as showPageError, but always on getView() and with no count.
        StatusLayout layout = (StatusLayout) more.getParent();
        layout.showLoading();
    }
}

/*
 * A shared base activity that subclasses extend for common screen behaviour. onCreate styles the
 * status and navigation bars through the getStatusBarType and related hooks, and subscribes to
 * chat-room events until onDestroy. setContentView binds ButterKnife views and can pad a title
 * view under the status bar. Status screens (loading, no data, reload, network error) are swapped
 * into a status_layout container under STATUS_TAG, and hideStatus removes them. Key, home and
 * activity-result events go to the first visible BaseFragment first. Room helpers and the dialog
 * manager are created lazily, and onDestroy releases the helpers.
 */
package com.dratavan.erban.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.R;
import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.dratavan.erban.common.AbsStatusFragment;
import com.dratavan.erban.common.LoadingFragment;
import com.dratavan.erban.common.NetworkErrorFragment;
import com.dratavan.erban.common.NoDataFragment;
import com.dratavan.erban.common.ReloadFragment;
import com.dratavan.erban.common.permission.PermissionDescriptionFragment;
import com.dratavan.erban.common.widget.StatusLayout;
import com.dratavan.erban.reciever.ConnectiveChangedReceiver;
import com.dratavan.erban.room.helper.EnterRoomHelper;
import com.dratavan.erban.room.helper.OpenRoomHelper;
import com.dratavan.erban.ui.widget.DefaultToolBar;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.LoginUtils;
import com.dratavan.xchat_android_library.utils.log.DebugLog;
import com.dratavan.xchat_android_library.utils.NetworkUtils;
import com.dratavan.xchat_android_library.utils.ToastUtils;
import com.dratavan.xchat_android_library.utils.ActivityUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.lang.reflect.Method;
import java.util.List;

import app.activity.NotifyDialogQueue;
import app.event2.EventBus;
import app.media.PermissionUtils;
import permission.callback.PermissionCallback;
import permission.callback.PermissionHelper;

import dialog.DialogManager;

import dialog.InsufficientAssetDialogs;

import crypto.DesCipher;

import scheduler.SchedulerProvider;

import statusbar.TintManager;

/**
 * Implements IDataStatus for the status-screen methods, the connectivity listener callbacks and
 * DialogManagerInterface. Many protected methods return fixed defaults so subclasses can override
 * them to change the styling.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IDataStatus,
        ConnectiveChangedReceiver.ConnectiveListener, DialogManagerInterface {
    /**
     * Values returned by getStatusBarType and switched on in handleSteepBarV2.
     * STATUS_BAR_TYPE_NONE has no case there, so that type leaves the bars as the window theme set
     * them.
     */
    public static final int STATUS_BAR_TYPE_NONE = 0;
    public static final int STATUS_BAR_TYPE_DRAW_COLOR_DARK_FONT = 1;
    public static final int STATUS_BAR_TYPE_DRAW_COLOR_WHITE_FONT = 2;
    public static final int STATUS_BAR_TYPE_TRAN_LAYOUT_WHITE_FONT = 3;
    public static final int STATUS_BAR_TYPE_TRAN_LAYOUT_DARK_FONT = 4;
    public static final int STATUS_BAR_TYPE_TRAN_LAYOUT_NAVIGATION = 5;
    public static final int STATUS_BAR_TYPE_TRAN_LAYOUT_DAY_NIGHT = 6;
    /**
     * Set by every initTitleBar overload from the title_bar id. It stays null when the layout has
     * no such view, and each overload checks for that.
     */
    protected TitleBar mTitleBar;
    protected DefaultToolBar mToolBar;
    /**
     * Created on first use by getDialogManager and then reused by the room helpers, the permission
     * tips dialog and the progress dialog driven from onResume.
     */
    private DialogManager mDialogManager;
    /**
     * The only tag used for status fragments. Each show method calls replace into status_layout,
     * so at most one is attached, and hideStatus finds it by this tag.
     */
    protected static final String STATUS_TAG = "STATUS_TAG";

    /**
     * Assigned to this in onCreate. Anything that reads it earlier, such as a room helper built
     * before onCreate, would get null.
     */
    protected Context context;
    /**
     * Created in onCreate and disposed and nulled in onDestroy. It holds the chat-room
     * subscription that feeds onReceiveChatRoomEvent.
     */
    protected CompositeDisposable mCompositeDisposable;
    protected EnterRoomHelper enterRoomHelper;
    /**
     * Only setContentView(int) assigns this, so layouts set through other overloads are not
     * unbound in onDestroy.
     */
    protected Unbinder unbinder;

    protected OpenRoomHelper openRoomHelper;

    /**
     * Guard so that repeated need-charge events while the dialog is up do not stack more dialogs.
     * Either dialog button clears it.
     */
    private boolean isShowingChargeDialog;

    /**
     * Static entry point that lets other classes open the app settings screen for a given activity
     * through its private openSettings.
     */
    public static void openPermissionSettings(BaseActivity activity) {
        activity.openSettings();
    }

    /**
     * Gives the status bar a solid white colour. The translucent flag is cleared and the
     * draw-backgrounds flag is added, because otherwise setStatusBarColor has no visible effect.
     */
    private void configStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.white));
    }

    /**
     * Walks the fragment list from its end, so it returns the most recently added BaseFragment
     * even when it is hidden. For example, with fragments [A (BaseFragment), B (plain)] it returns
     * A. It returns null when there is none.
     */
    private Fragment getLastFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && (fragment instanceof BaseFragment)) {
                    return fragment;
                }
            }
        }
        return null;
    }

    private void openSettings() {
        // Request code 0 is passed along with this activity to the settings helper.
        PermissionUtils.openAppSettings(this, 0);
    }

    /**
     * Adds the status bar height to the view's height and top padding, so its content sits below a
     * status bar drawn over the layout. The left, right and bottom padding are read before posting
     * so they are kept. The work is posted because getHeight is 0 until layout. For example, a
     * measured height of 48 px with a 24 px bar gives a height of 72 and a top padding of 24. If
     * no view has the id, nothing changes.
     */
    private void setTitleBarViewTopPadding() {
        int titleBarViewResId = getTitleBarViewResId();
        View titleBarView = findViewById(titleBarViewResId);
        if (titleBarView != null) {
            int left = titleBarView.getPaddingLeft();
            int right = titleBarView.getPaddingRight();
            int bottom = titleBarView.getPaddingBottom();
            titleBarView.post(() -> {
                int h = titleBarView.getHeight();
                titleBarView.getLayoutParams().height = h + TitleBar.getStatusBarHeight();
                titleBarView.setPadding(left, TitleBar.getStatusBarHeight(), right, bottom);
            });
        }
    }

    /**
     * Reached only through room event code 16. The dialog uses a new DialogManager rather than the
     * shared one. OK opens the wallet screen, and both buttons record a statistic event and clear
     * the guard.
     */
    private void onNeedCharge() {
        if (isShowingChargeDialog) return;
        isShowingChargeDialog = true;
        new DialogManager(this).showOkCancelDialog(
                AppContextHolder.getContext().getString(R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca),
                AppContextHolder.getContext().getString(R.string.md5_7775986172b33feee55d8fdf948b1d23),
                AppContextHolder.getContext().getString(R.string.md5_38cf16f2204ffab8a6e0187070558721),
                AppContextHolder.getContext().getString(R.string.md5_625fb26b4b3340f7872b411f401e754c), true, new DialogManager.ConfirmListener() {
                    @Override
                    public void onCancel() {
                        isShowingChargeDialog = false;
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_GIVING_CLICK_CANCEL);
                    }

                    @Override
                    public void onOk() {
                        isShowingChargeDialog = false;
                        MyWalletViewPagerActivity.start(context);
                        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_GIFT_GIVING_CLICK_DETERMINE);
                    }
                });
    }

    /**
     * Delegates to DesCipher.encrypt and returns its result. Any exception is printed and yields
     * an empty string, so callers get "" instead of an exception.
     */
    public String DESAndBase64(String val) {
        String base64Str = "";
        try {
            base64Str = DesCipher.encrypt(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64Str;
    }

    /**
     * Always sets a white status bar colour. On API 23 and above it replaces every system UI flag
     * with either the light-status-bar flag or VISIBLE, which also clears layout flags set earlier
     * by handleSteepBarV2.
     */
    public void StatusBarLightModes(boolean lightMode) {
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        if (SDK_INT >= 23) {
            if (lightMode) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * The status bar is made transparent first so the mask covers it as well. The mask view is
     * inflated without a parent and appended last to the content root, so it draws above the
     * content that is already there.
     */
    protected void addNightModeMask() {
        setStatusBarColor(com.solnobex.android.asmr.R.color.transparent);
        View maskView = LayoutInflater.from(this).inflate(com.solnobex.android.asmr.R.layout.view_night_mode_mask, null);
        ViewGroup rootViewGroup = (ViewGroup) getWindow().findViewById(android.R.id.content);
        if (rootViewGroup != null) {
            rootViewGroup.addView(maskView);
        }
    }

    /**
     * Hook that returns true by default. Nothing in this class reads it.
     */
    public boolean blackStatusBar() {
        return true;
    }

    /**
     * Only evaluates isTopActive. Subclasses override this to react when the connection is lost,
     * and connectiveMobileData and connectiveWifi follow the same pattern.
     */
    @Override
    public void change2NoConnection() {
        isTopActive();
    }

    /**
     * Used by the status-screen methods so that no fragment transaction starts on an activity that
     * is finishing or destroyed.
     */
    protected boolean checkActivityValid() {
        return ActivityUtils.isActivityAlive(this);
    }

    /**
     * Shows the no-network toast through the application context and returns the availability, so
     * a caller can write if (!checkNetToast()) return.
     */
    public boolean checkNetToast() {
        boolean isNetAvailable = isNetworkAvailable();
        if (!isNetAvailable) {
            ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), com.solnobex.android.asmr.R.string.str_network_not_capable);
        }
        return isNetAvailable;
    }

    /**
     * Cold Observable: the check and any dialog happen on each subscription, not when this method
     * is called. With every permission already held it emits true and completes. Otherwise a
     * description dialog is shown, and only the grant path emits. The code here never emits false,
     * so a denial leaves subscribers without any item.
     */
    @SuppressLint("CheckResult")
    public Observable<Boolean> checkPermission(String... permissions) {
        return Observable.create(emitter -> {
            if (PermissionUtils.hasPermissions(this, permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                PermissionDescriptionFragment noticeDialog = new PermissionDescriptionFragment(permissions, 0, new PermissionCallback() {
                    @Override
                    public void superPermission() {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    // Inside the anonymous class, this refers to the PermissionCallback, not the
                    // activity, so that object is what gets passed to requestPermission.
                    public void superDenied() {
                        PermissionHelper.requestPermission(this);
                    }
                }, this::showPermissionTipsDialog);
                // DialogFragment.show commits a normal transaction, so the subscription must run
                // on the main thread and before the state is saved.
                noticeDialog.show(getSupportFragmentManager(), "PermissionDescriptionFragment");
            }
        });
    }

    /**
     * Callback form. When every permission is held, callback.superPermission runs at once and a
     * null callback is tolerated. Otherwise the callback is handed to the description dialog,
     * which calls it later.
     */
    @SuppressLint("CheckResult")
    public void checkPermission(PermissionCallback callback, int msgResId, String[] permissions) {
        boolean hasPermission = PermissionUtils.hasPermissions(this, permissions);
        if (hasPermission) {
            if (callback != null)
                callback.superPermission();
        } else {
            PermissionDescriptionFragment dialog = new PermissionDescriptionFragment(permissions, 0, callback, this::showPermissionTipsDialog);
            dialog.show(getSupportFragmentManager(), "PermissionDescriptionFragment");
        }
    }

    /**
     * Array-typed alias. The array is passed straight through as the varargs of checkPermission.
     */
    @SuppressLint("CheckResult")
    public Observable<Boolean> checkPermissions(String[] permissions) {
        return checkPermission(permissions);
    }

    @Override
    public void connectiveMobileData() {
        isTopActive();
    }

    @Override
    public void connectiveWifi() {
        isTopActive();
    }

    @Override
    public DialogManager getDialogManager() {
        // setCancelable(false) is applied only when the instance is created, so later changes to
        // the instance persist across calls.
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
            mDialogManager.setCancelable(false);
        }
        return mDialogManager;
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // A new listener is built on each call, and each one calls onReloadDate. The
        // network-error, no-data and reload fragments get it, so a subclass that overrides
        // onReloadDate handles the retry.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadDate();
            }
        };
    }

    @Override
    public View.OnClickListener getLoadMoreListener() {
        // Null by default. showPageError passes it to StatusLayout.showError, so a subclass
        // supplies one to make that error view clickable.
        return null;
    }

    @Override
    public View.OnClickListener getNoMobileLiveDataListener() {
        return null;
    }

    /**
     * Status bar colour resource used only by the two DRAW_COLOR types in handleSteepBarV2.
     */
    protected int getStatusBarColorRes() {
        return R.color.app_bg_color;
    }

    /**
     * Reads the status_bar_height resource id by reflection on the platform's internal dimen
     * class, then resolves it to pixels. Any failure is printed and leaves the result at 0.
     */
    protected int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight = getResources().getDimensionPixelSize(height);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * The default makes handleSteepBarV2 draw getStatusBarColorRes, with the font mode chosen by
     * night mode.
     */
    protected int getStatusBarType() {
        return STATUS_BAR_TYPE_DRAW_COLOR_DARK_FONT;
    }

    /**
     * Subclasses that return a real view id while isTitleBarAutoSteep is true get that view padded
     * below the status bar in setContentView.
     */
    protected int getTitleBarViewResId() {
        return 0;
    }

    /**
     * Returns the first visible fragment in the list order, of any type, which need not be the one
     * added last. Callers check for BaseFragment themselves. It returns null when none is visible.
     */
    public Fragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible()) {
                    return fragment;
                }
            }
        }

        return null;
    }

    /**
     * Name of the newest back stack entry. It is null when the stack is empty or when that entry
     * was added without a name.
     */
    public String getTopFragmentName() {
        FragmentManager fm = getSupportFragmentManager();
        String name = null;
        if (fm.getBackStackEntryCount() > 0) {
            name = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        }
        return name;
    }

    /**
     * The helper is built on first use with the context set in onCreate and the shared dialog
     * manager. It is then reused until onDestroy releases it.
     */
    public void handleEnterRoom(long roomId) {
        if (enterRoomHelper == null) {
            enterRoomHelper = new EnterRoomHelper(context, getDialogManager());
        }
        enterRoomHelper.enterRoomById(roomId);
    }

    public void handleEnterRoom(long roomId, boolean isPlay, int typeMusic, long uid, String url) {
        if (enterRoomHelper == null) {
            enterRoomHelper = new EnterRoomHelper(context, getDialogManager());
        }
        enterRoomHelper.enterRoom(roomId, isPlay, typeMusic, uid, url);
    }

    /**
     * Shares openRoomHelper with openGameRoom: this path calls the quiet certification check, and
     * that one calls the check with a dialog.
     */
    public void handleOpenRoom() {
        if (openRoomHelper == null) {
            openRoomHelper = new OpenRoomHelper(context, getDialogManager());
        }
        openRoomHelper.checkCertificationQuietly();
    }

    /**
     * onCreate calls this only on API 23 and above, and the early return covers subclasses that
     * call it directly. Each type sets the bar colours and then the system UI flags. Types 5 and 6
     * also make the navigation bar transparent.
     */
    protected void handleSteepBarV2() {
        if (!isAndroid6_0()) return;
        switch (getStatusBarType()) {
            case STATUS_BAR_TYPE_DRAW_COLOR_DARK_FONT:
                setStatusBarColor(getStatusBarColorRes());
                // The second argument is true except in night mode.
                StatusBarUtil.StatusBarModeV2(this, !VoiceApplication.getInstance().isNightMode(), false);
                break;
            case STATUS_BAR_TYPE_DRAW_COLOR_WHITE_FONT:
                setStatusBarColor(getStatusBarColorRes());
                recoverStatusBar(false);
                break;
            case STATUS_BAR_TYPE_TRAN_LAYOUT_WHITE_FONT:
                setStatusBarColor(com.solnobex.android.asmr.R.color.transparent);
                recoverStatusBar(true);
                break;
            case STATUS_BAR_TYPE_TRAN_LAYOUT_DARK_FONT:
                setStatusBarColor(com.solnobex.android.asmr.R.color.transparent);
                StatusBarUtil.StatusBarModeV2(this, true, true);
                break;
            case STATUS_BAR_TYPE_TRAN_LAYOUT_NAVIGATION:
                setStatusBarColor(com.solnobex.android.asmr.R.color.transparent);
                setNavigationColor(com.solnobex.android.asmr.R.color.transparent);
                // 1808 is chosen only when isDarkNavigation is true and the SDK is 26 or higher.
                // Otherwise 1792 is used. The light-status-bar flag is then added on top.
                int flags = isDarkNavigation() && Build.VERSION.SDK_INT >= 26 ? 1808 : 1792;
                getWindow().getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (!isDarkStatusBar()) {
                    int finalFlags = flags;
                    // Posting runs after the flags above have been applied. ORing with 0 leaves
                    // finalFlags unchanged, so the final state is the same flags without the
                    // light-status-bar flag.
                    getWindow().getDecorView().post(() -> {
                        getWindow().getDecorView().setSystemUiVisibility(finalFlags | 0);
                    });
                }
                break;
            case STATUS_BAR_TYPE_TRAN_LAYOUT_DAY_NIGHT:
                setStatusBarColor(com.solnobex.android.asmr.R.color.transparent);
                setNavigationColor(com.solnobex.android.asmr.R.color.transparent);
                int tmp = isDarkNavigation() && Build.VERSION.SDK_INT >= 26 ? 1808 : 1792;
                boolean night = VoiceApplication.getInstance().isNightMode();
                // In night mode the light-status-bar flag is left off. In day mode it is added,
                // then removed again by the posted call unless isDarkStatusBar is true.
                getWindow().getDecorView().setSystemUiVisibility(night ? tmp : tmp | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (!isDarkStatusBar()) {
                    int finalTmp = tmp;
                    getWindow().getDecorView().post(() -> {
                        getWindow().getDecorView().setSystemUiVisibility(finalTmp | 0);
                    });
                }
                break;
        }
    }

    /**
     * Hides the keyboard only when some view has focus, because the window token is taken from
     * that view.
     */
    public void hideIME() {
        View view = getCurrentFocus();
        if (view != null) {
            hideIME(view);
        }
    }

    public void hideIME(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void hideStatus() {
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing. The
        // removal may then be lost if the activity is restored.
        final Fragment statusFragment = getSupportFragmentManager().findFragmentByTag(STATUS_TAG);
        if (statusFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(statusFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * This form sets no title and no left click listener. The bar is immersive only when
     * isTitleBarAutoSteep is true and the SDK is 23 or higher.
     */
    public void initTitleBar() {
        mTitleBar = findViewById(com.netease.nim.uikit.R.id.title_bar);
        if (null != mTitleBar) {
            if (isTitleBarAutoSteep() && isAndroid6_0()) {
                mTitleBar.setImmersive(true);
            } else {
                mTitleBar.setImmersive(false);
            }
            mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            mTitleBar.setTitleColor(getResources().getColor(com.solnobex.android.asmr.R.color.text_primary));
        }
    }

    public void initTitleBar(int titleRes) {
        initTitleBar(getResources().getString(titleRes));
    }

    public void initTitleBar(int titleRes, boolean isDarkBack) {
        initTitleBar(getResources().getString(titleRes), isDarkBack);
    }

    public void initTitleBar(String title) {
        initTitleBar(title, false);
    }

    /**
     * This overload always turns immersive off and ignores isMaskNightMode. A null action adds
     * nothing.
     */
    public void initTitleBar(String title, TitleBar.Action action) {
        mTitleBar = findViewById(com.netease.nim.uikit.R.id.title_bar);
        if (null != mTitleBar) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(false);
            mTitleBar.setTitleColor(getResources().getColor(com.solnobex.android.asmr.R.color.back_font));
            mTitleBar.setLeftImageResource(com.solnobex.android.asmr.R.mipmap.common_ic_back);
            mTitleBar.setLeftClickListener(view -> onLeftClickListener());

            if (action != null) {
                mTitleBar.addAction(action);
            }
        }
    }

    /**
     * isDarkBack picks a white title, a white back icon and a transparent common background.
     * Otherwise the back_font colours are used, with the _1 variants and a white background when
     * isMaskNightMode is true. For example, with isDarkBack true and the mask off, the title is
     * white and the back icon is common_ic_back_white.
     */
    public void initTitleBar(String title, boolean isDarkBack) {
        mTitleBar = findViewById(com.netease.nim.uikit.R.id.title_bar);
        if (null != mTitleBar) {
            mTitleBar.setTitle(title);
            if (isTitleBarAutoSteep() && isAndroid6_0()) {
                mTitleBar.setImmersive(true);
            } else {
                mTitleBar.setImmersive(false);
            }
            if (isMaskNightMode()) {
                mTitleBar.setTitleColor(getResources().getColor(isDarkBack ? R.color.white : com.solnobex.android.asmr.R.color.back_font_1));
                mTitleBar.setLeftImageResource(isDarkBack ? com.solnobex.android.asmr.R.mipmap.common_ic_back_white : com.solnobex.android.asmr.R.mipmap.common_ic_back_1);
                mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                mTitleBar.setTitleColor(getResources().getColor(isDarkBack ? R.color.white : com.solnobex.android.asmr.R.color.back_font));
                mTitleBar.setLeftImageResource(isDarkBack ? com.solnobex.android.asmr.R.mipmap.common_ic_back_white : com.solnobex.android.asmr.R.mipmap.common_ic_back);
            }
            if (isDarkBack) {
                mTitleBar.setCommonBackgroundColor(getResources().getColor(com.solnobex.android.asmr.R.color.transparent));
            }
            mTitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClickListener();
                }
            });
        }
    }

    /**
     * Same as the two-argument overload, but with bold true the title is set through the bold
     * setTitle variant.
     */
    public void initTitleBar(String title, boolean bold, boolean isDarkBack) {
        mTitleBar = findViewById(com.netease.nim.uikit.R.id.title_bar);
        if (null != mTitleBar) {
            if (bold) mTitleBar.setTitle(title, true);
            else mTitleBar.setTitle(title);
            if (isTitleBarAutoSteep() && isAndroid6_0()) {
                mTitleBar.setImmersive(true);
            } else {
                mTitleBar.setImmersive(false);
            }
            if (isMaskNightMode()) {
                mTitleBar.setTitleColor(getResources().getColor(isDarkBack ? R.color.white : com.solnobex.android.asmr.R.color.back_font_1));
                mTitleBar.setLeftImageResource(isDarkBack ? com.solnobex.android.asmr.R.mipmap.common_ic_back_white : com.solnobex.android.asmr.R.mipmap.common_ic_back_1);
                mTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                mTitleBar.setTitleColor(getResources().getColor(isDarkBack ? R.color.white : com.solnobex.android.asmr.R.color.back_font));
                mTitleBar.setLeftImageResource(isDarkBack ? com.solnobex.android.asmr.R.mipmap.common_ic_back_white : com.solnobex.android.asmr.R.mipmap.common_ic_back);
            }
            if (isDarkBack) {
                mTitleBar.setCommonBackgroundColor(getResources().getColor(com.solnobex.android.asmr.R.color.transparent));
            }
            mTitleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClickListener();
                }
            });
        }
    }

    public void initToolBar(int titleRes) {
        initToolBar(getString(titleRes));
    }

    /**
     * Does nothing when the layout has no toolbar view. The navigation arrow goes to
     * onLeftClickListener, which by default finishes the activity.
     */
    public void initToolBar(CharSequence title) {
        mToolBar = (DefaultToolBar) findViewById(R.id.toolbar);
        if (null != mToolBar) {
            mToolBar.setCenterTitle(title);
            mToolBar.setNavigationIcon(com.solnobex.android.asmr.R.drawable.arrow_left);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClickListener();
                }
            });
        }
    }

    protected boolean isAndroid6_0() {
        // VERSION_CODES.M is API 23. Most of the status bar code here returns early below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    protected boolean isDarkNavigation() {
        return false;
    }

    protected boolean isDarkStatusBar() {
        return false;
    }

    protected boolean isMaskNightMode() {
        return false;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(this);
    }

    protected boolean isTitleBarAutoSteep() {
        return false;
    }

    /**
     * True only when this activity is on top and no fragment is added. Any added fragment counts,
     * hidden or not, so a single shown DialogFragment makes this false. An empty or null list
     * gives true.
     */
    public boolean isTopActive() {
        if (isTopActivity()) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments == null || fragments.size() == 0) {
                return true;
            } else {
                int size = fragments.size();
                for (int i = 0; i < size; i++) {
                    if (fragments.get(i) != null && fragments.get(i).isAdded()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public boolean isTopActivity() {
        return ActivityUtils.isTopActivity(this);
    }

    protected boolean isValid() {
        // Checks the activity's own state directly, whereas checkActivityValid goes through
        // ActivityUtils.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void mobileDataChange2Wifi() {
    }

    public boolean needAddMask() {
        // Needs both the application night mode and the subclass opt-in. isMaskNightMode is false
        // by default, so this is false unless a subclass overrides it.
        return VoiceApplication.getInstance().isNightMode() && isMaskNightMode();
    }

    protected boolean needSteepStateBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first visible BaseFragment sees the result before super's own dispatch.
        Fragment fragment = getTopFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before navigating back. Any exception from the superclass, for
        // example when popping the fragment stack after state was saved, is logged instead of
        // crashing.
        hideIME();
        try {
            super.onBackPressed();
        } catch (Exception e) {
            DebugLog.e(this, e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mCompositeDisposable = new CompositeDisposable();
        // setBgColor returns a drawable resource id. Only positive values are applied, so the
        // default 0 keeps the theme background.
        if (setBgColor() > 0)
            getWindow().setBackgroundDrawableResource(setBgColor());
        if (isAndroid6_0()) {
            handleSteepBarV2();
        } else {
            getWindow().setStatusBarColor(getResources().getColor(com.solnobex.android.asmr.R.color.black));
        }
        // The subscription delivers on the main thread and lives until onDestroy disposes it. It
        // runs in addition to the one made in onResume, so while resumed each event reaches both
        // onReceiveChatRoomEvent and onRoomEventReceived.
        mCompositeDisposable.add(
                ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(chatResult -> {
                            if (chatResult == null) {
                                return;
                            }
                            onReceiveChatRoomEvent(chatResult);
                        }));
    }

    @Override
    protected void onDestroy() {
        // Views are unbound and the helpers are released and nulled before super.onDestroy. A
        // later call to a handle* method would build a fresh helper.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (openRoomHelper != null) {
            openRoomHelper.release();
            openRoomHelper = null;
        }

        if (enterRoomHelper != null) {
            enterRoomHelper.release();
            enterRoomHelper = null;
        }

        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }

        super.onDestroy();
        AbsNimLog.i(getClass().getName(), "onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first visible BaseFragment can consume the key by returning true. Otherwise the
        // activity handles it.
        Fragment fragment = getTopFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            boolean consume = ((BaseFragment) fragment).onKeyDown(keyCode, event);
            if (consume)
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onLeftClickListener() {
        finish();
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Applies only to the action bar menu whose class is MenuBuilder. setOptionalIconsVisible
        // is called by reflection so overflow items show their icons. Any failure is ignored and
        // the menu opens normally.
        if (featureId == Window.FEATURE_ACTION_BAR && menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // A BaseFragment can consume home. Otherwise home acts as back, and true is returned
            // in both cases.
            case android.R.id.home:
                Fragment fragment = getTopFragment();
                if (fragment != null && fragment instanceof BaseFragment) {
                    boolean consume = fragment.onOptionsItemSelected(item);
                    if (consume)
                        return true;
                }
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticManager.Instance().onPause(this);
    }

    /**
     * Empty hook fed by the subscription made in onCreate. It receives only non-null events on the
     * main thread.
     */
    protected void onReceiveChatRoomEvent(RoomEvent chatResult) {

    }

    public void onReloadDate() {
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onResume() {
        super.onResume();
        StatisticManager.Instance().onResume(this);

        // Both subscriptions are bound until PAUSE, so each resume creates them again without
        // duplicates. The strings "show" and "hide" toggle the shared progress dialog, other
        // strings are ignored, and errors are swallowed.
        EventBus.getInstance().toObservable(String.class)
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(s -> {
                    if ("show".equals(s)) {
                        getDialogManager().showProgressDialog(this, AppContextHolder.getContext().getString(R.string.md5_9d9b5a79010b6c50349fa0c5f6ed7bfd), true);
                    } else if ("hide".equals(s)) {
                        getDialogManager().dismissDialog();
                    }
                }, throwable -> {
                });

        ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onRoomEventReceived);

    }

    /**
     * Handles three event codes: 16 opens the guarded charge dialog, 36 toasts the event's
     * message, and 54 shows the insufficient-asset dialog with a null second argument. Any other
     * code is ignored.
     */
    public void onRoomEventReceived(RoomEvent roomEvent) {
        switch (roomEvent.getEvent()) {
            case 16:
                onNeedCharge();
                break;
            case 36:
                ToastUtils.show(roomEvent.getMessage());
                break;
            case 54:
                InsufficientAssetDialogs.showDialog(this, null);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The queued notify dialogs and the level-up dialog are dismissed every time this activity
        // stops.
        NotifyDialogQueue.getInstance().dismissDialogs();
        NotifyDialogQueue.getInstance().dismissLevelUpDialog();
    }

    public void openGameRoom() {
        if (openRoomHelper == null) {
            openRoomHelper = new OpenRoomHelper(context, getDialogManager());
        }
        openRoomHelper.checkCertificationWithDialog();
    }

    /**
     * Pops the entry with this name and every entry above it. A name that is not on the stack pops
     * nothing, while a null name with the inclusive flag pops the whole stack.
     */
    public void popFragment(String fragmentTag) {
        getSupportFragmentManager().popBackStack(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * First applies 9216 or 8192 depending on whiteFont. The posted call then replaces these with
     * 1024 for white font, or 0 otherwise, so the posted value is the final state.
     */
    public void recoverStatusBar(boolean whiteFont) {
        if (!isAndroid6_0()) return;
        getWindow().getDecorView().setSystemUiVisibility(whiteFont ? 9216 : 8192);
        getWindow().getDecorView().post(() -> {
            int swd = 0;
            if (whiteFont) swd |= 1024;
            getWindow().getDecorView().setSystemUiVisibility(swd);
        });
    }

    protected boolean sameTitleBarColor() {
        return false;
    }

    /**
     * Drawable resource id for the window background. 0 or less means onCreate leaves it
     * unchanged.
     */
    protected int setBgColor() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView because the bound views only exist after
        // inflation.
        unbinder = ButterKnife.bind(this); //绑定到butterknife
        // The padding is applied only when isTitleBarAutoSteep is true and the SDK is 23 or
        // higher, matching when initTitleBar turns immersive on.
        if (isTitleBarAutoSteep()) {
            if (isAndroid6_0()) {
                setTitleBarViewTopPadding();
            }
        }
    }

    public void setNavigationColor(int colorRes) {
        if (!isAndroid6_0()) return;
        getWindow().setNavigationBarColor(getResources().getColor(colorRes));
    }

    /**
     * Makes the status bar translucent and tints both bars with a fully transparent colour through
     * TintManager.
     */
    protected void setStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TintManager mTintManager = new TintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setNavigationBarTintEnabled(true);
        mTintManager.setTintColor(Color.parseColor("#00000000"));
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared, otherwise
     * the window ignores setStatusBarColor. The argument is a colour resource, not a colour value.
     */
    public void setStatusBarColor(int colorRes) {
        if (!isAndroid6_0()) return;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusBarColor = getResources().getColor(colorRes);
        getWindow().setStatusBarColor(statusBarColor);
    }

    protected boolean shouldConfigStatusBar() {
        return true;
    }

    /**
     * Unlike the other status methods, this one does not check checkActivityValid before replacing
     * the status_layout content with the given fragment.
     */
    public void showCustomFragment(Fragment fragment) {
        View layoutView = findViewById(com.solnobex.android.asmr.R.id.status_layout);
        if (layoutView == null || layoutView.getId() <= 0) {
            DebugLog.w(this, "xuwakao, had not set layout id ");
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(layoutView.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * A null argument falls back to the focused view. It returns quietly when nothing has focus.
     */
    public void showIME(View edittext) {
        if (edittext == null) {
            edittext = getCurrentFocus();
            if (edittext == null) {
                return;
            }
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void showLoading() {
        showLoading(0, 0);
    }

    @Override
    @SuppressLint("ResourceType")
    public void showLoading(int statusFlag, int style) {
        // Returns when the activity is no longer alive or when status_layout is missing or has no
        // positive id. LoadingFragment then replaces any current status fragment.
        if (!checkActivityValid()) return;
        View layoutView = findViewById(com.solnobex.android.asmr.R.id.status_layout);
        if (layoutView == null || layoutView.getId() <= 0) {
            DebugLog.w(this, "xuwakao, had not set layout id ");
            return;
        }
        Fragment fragment = LoadingFragment.newInstance(statusFlag, style);
        getSupportFragmentManager().beginTransaction().replace(layoutView.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showLoading(View view) {
        showLoading(view, 0, 0);
    }

    @Override
    public void showLoading(View view, int statusFlag, int style) {

    }

    public void showLoginDialog() {
        LoginUtils.showLoginDialog(this);
    }

    @Override
    @SuppressLint("ResourceType")
    public void showNetworkErr() {
        if (!checkActivityValid()) return;
        View layoutView = findViewById(com.solnobex.android.asmr.R.id.status_layout);
        if (layoutView == null || layoutView.getId() <= 0) {
            DebugLog.w(this, "xuwakao, had not set layout id ");
            return;
        }
        AbsStatusFragment fragment = new NetworkErrorFragment();
        // Tapping the error view calls onReloadDate through getLoadListener.
        fragment.setClickListener(getLoadListener());
        getSupportFragmentManager().beginTransaction().replace(layoutView.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showNetworkErr(View.OnClickListener clickListener) {
        // This overload does not use status_layout. It hands the caller's listener to
        // NetworkErrorHelper.
        NetworkErrorHelper.showNetworkError(this, clickListener);
    }

    @Override
    public void showNoData() {
        // Resource 0 and an empty message are passed to the default no-data layout.
        showNoData(0, "");
    }

    @Override
    @SuppressLint("ResourceType")
    public void showNoData(int resId, CharSequence errorMsg) {
        if (!checkActivityValid()) return;
        View layoutView = findViewById(com.solnobex.android.asmr.R.id.status_layout);
        if (layoutView == null || layoutView.getId() <= 0) {
            DebugLog.w(this, "xuwakao, had not set layout id ");
            return;
        }
        AbsStatusFragment fragment = NoDataFragment.newInstanceDefaultLayout(resId, errorMsg);
        fragment.setClickListener(getLoadListener());
        getSupportFragmentManager().beginTransaction().replace(layoutView.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showNoData(View view, int resId, CharSequence errorMsg) {

    }

    @Override
    public void showNoData(CharSequence errorMsg) {
        showNoData(0, errorMsg);
    }

    @Override
    public void showNoLogin() {

    }

    @Override
    public void showPageError(int flag) {
        // loading_more must be the direct child of a StatusLayout, because its parent is cast
        // without a check. showPageLoading has the same requirement.
        if (!checkActivityValid()) return;
        View view = findViewById(com.solnobex.android.asmr.R.id.loading_more);
        if (null == view) {
            DebugLog.w(this, "xuwakao, showReload more is NULL");
            return;
        }
        StatusLayout statusLayout = (StatusLayout) view.getParent();
        statusLayout.showError(flag, getLoadMoreListener());
    }

    @Override
    public void showPageError(View view, int resId) {

    }

    @Override
    public void showPageLoading() {
        if (!checkActivityValid()) return;
        View view = findViewById(com.solnobex.android.asmr.R.id.loading_more);
        if (null == view) {
            DebugLog.w(this, "xuwakao, showReload more is NULL");
            return;
        }
        StatusLayout statusLayout = (StatusLayout) view.getParent();
        statusLayout.showLoading();
    }

    /**
     * Passed as a method reference to every permission description dialog. It uses the shared
     * non-cancelable dialog manager, with ConfirmDialog handling the button.
     */
    protected void showPermissionTipsDialog() {
        getDialogManager().showOkCancelDialog(getString(com.solnobex.android.asmr.R.string.permission_tips_title), getString(com.solnobex.android.asmr.R.string.permission_tips_content), getString(com.solnobex.android.asmr.R.string.permission_tips_go_setting), true, new ConfirmDialog(this));
    }

    @Override
    public void showReload() {
        showReload(0, 0);
    }

    public void showReload(@ColorInt int color) {
        // Uses the default flag and style of 0 with an explicit colour.
        showReload(0, 0, color);
    }

    @Override
    @SuppressLint("ResourceType")
    public void showReload(int statusFlag, int style) {
        if (!checkActivityValid()) return;
        View layoutView = findViewById(com.solnobex.android.asmr.R.id.status_layout);
        if (layoutView == null || layoutView.getId() <= 0) {
            DebugLog.w(this, "xuwakao, had not set layout id ");
            return;
        }
        AbsStatusFragment fragment = ReloadFragment.newInstance(statusFlag, style);
        // Tapping the reload view calls onReloadDate through getLoadListener.
        fragment.setClickListener(getLoadListener());
        getSupportFragmentManager().beginTransaction().replace(layoutView.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * This variant checks only that status_layout exists, not that its id is positive, then shows
     * the coloured reload fragment.
     */
    public void showReload(int statusFlag, int style, @ColorInt int color) {
        if (!checkActivityValid()) return;
        View layoutView = findViewById(com.solnobex.android.asmr.R.id.status_layout);
        if (layoutView == null) {
            DebugLog.w(this, "xuwakao, had not set layout id ");
            return;
        }
        AbsStatusFragment fragment = ReloadFragment.newInstanceWithColor(statusFlag, style, color);
        fragment.setClickListener(getLoadListener());
        getSupportFragmentManager().beginTransaction().replace(layoutView.getId(), fragment, STATUS_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public void showReload(View view, int resId, int style) {

    }

    public void toast(int messageId) {
        // A duration of 0 is passed on to ToastUtils. Both toast forms show through the
        // application context, so they work after the activity has finished.
        toast(messageId, 0);
    }

    public void toast(int stringId, int duration) {
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), stringId, duration);
    }

    public void toast(String message) {
        toast(message, 0);
    }

    public void toast(String message, int duration) {
        ToastUtils.show(BasicConfig.INSTANCE.getAppContext(), message, duration);
    }

    /**
     * Empty hook for subclasses. Nothing in this class calls it.
     */
    protected void updateBottomBar(boolean visible) {
    }

    /**
     * Empty default, like mobileDataChange2Wifi. Subclasses override it to react to the network
     * type switching.
     */
    @Override
    public void wifiChange2MobileData() {
    }

}
